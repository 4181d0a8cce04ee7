/*
 * Lists the tables and columns used for hashing, and replaces the stored hash properties of a
 * module. Each public method opens its own connection from getConnection(getDSN()), runs a query
 * that is either picked by getDBType() or built here, and closes the result set, statement and
 * connection in finally. insertHashProperties runs an update and a batch of inserts in one
 * transaction. It commits only at the end; on every other path rollbackQuietly undoes the work.
 * SQL and other failures are logged and rethrown as a DAOException that carries a message key.
 */
package com.zaldetor.cleansing.dao.impl.jdbc;

import com.zaldetor.cleansing.common.dto.HashMappingDTO;
import com.zaldetor.cleansing.common.dto.HashPropertiesDTO;
import com.zaldetor.cleansing.dao.IHashDAO;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The JDBCHashDAO class contains all the methods that 
 * accesses the database to fetch the table and column names 
 * and to insert the hash properties.
 */
public class JDBCHashDAO extends AbstractJDBCDAO implements IHashDAO {

	/** Logger object */
	private static final Log logger = LogFactory.getLog(JDBCHashDAO.class.getName());
	
	/**
	 * This method is used to query the database to fetch the table names.
	 * @return List of HashMappingDTO which contains the table names.
	 * @throws DAOException Data access exception
	 */
	public List<HashMappingDTO> getTableNames() throws DAOException { 
		logger.debug("In getTableNames method.....");

		List<HashMappingDTO> tableslist = null;

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;	
		 

		// Every exception raised in this block, including the DAOException for a missing
		// connection, is caught below and rethrown as a new DAOException, so callers only ever see
		// DAOException message keys.
		try {			 
			StringBuffer getTablesQuery = new StringBuffer(200);
			// GET_TABLESQUERY is an array indexed by getDBType(), so each database type reads the
			// query text stored at its own index.
			getTablesQuery.append(CleansingSQLQueryConstants.GET_TABLESQUERY[getDBType()]);
			logger.debug("Query String=" + getTablesQuery.toString());			 
			conn = getConnection(getDSN()); 
			if (conn == null) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("connection found");
			pstmt = conn.prepareStatement(getTablesQuery.toString());  
			rs = pstmt.executeQuery();
			 
			// The list is created only after the query has run, so a query that finds no rows
			// returns an empty list rather than null.
			tableslist = new ArrayList<HashMappingDTO>();
			while (rs.next()) {
				HashMappingDTO hashMappingDTO = new HashMappingDTO();
				// The column label "table_name" must match a column that the query returns, or
				// getString throws and the call fails with errors.internalError.
				hashMappingDTO.setTablename(rs.getString("table_name"));
				logger.debug(" Table Name="+rs.getString("table_name"));
				tableslist.add(hashMappingDTO);
			} 
		} catch (SQLException sqlex) {
			logger.error("DataBase error while getting column names: "	+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error(	"DAOException while getting column names: "	+ daoex.getMessage(),daoex);
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting column names: " + ex.getMessage());		
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (rs != null) rs.close();
				if (pstmt != null) pstmt.close();
				if (conn != null) conn.close();
			} catch (SQLException sql) {
				logger	.error("Error while closing DB handles: "+ sql.getMessage());
			}
		}
		return tableslist;		
	}	
	
	/**
	 * This method is used to query the database to fetch the column names corresponding to the table names.
	 * @param tablename Table names to fetch the columns for
	 * @return  List of HashMappingDTO which contains column names.
	 * @throws DAOException Data access exception
	 */
	public List<HashMappingDTO> getColumnNames(String[] tablename)
			throws DAOException {
		logger.debug("In getColumnNames method....."+tablename);	
		
		List<HashMappingDTO> columnslist = null;
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;	

		try {
			// A null array is rejected before any connection is opened, so no handles need closing
			// on this path.
			if (tablename == null) {
				throw new DAOException("errors.missing.parameters");
			}	
			StringBuffer getColumnsQuery = new StringBuffer(200);
			getColumnsQuery.append("select  ");
			getColumnsQuery.append("column_name,table_name ");
			getColumnsQuery.append(" from psx_dedupe_columns where table_name in (");
			logger.debug("Array Length="+tablename.length);
			// One placeholder is added per table name, with a comma after every name but the last;
			// for example, three names give "in (?,?,?)".
			for (int i = 0; i < tablename.length; i++) {
				getColumnsQuery.append("?");				
				if(i != tablename.length-1)
					getColumnsQuery.append(",");
			}
			getColumnsQuery.append(")");			
			logger.debug("Query String="+getColumnsQuery.toString());			
			conn = getConnection(getDSN()); 
			if (conn == null) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}			
			logger.debug("connection found");
			pstmt = conn.prepareStatement(getColumnsQuery.toString());
			
			// Parameters are bound from index 1 in array order, which matches the placeholders
			// built above.
			for (int i = 0; i < tablename.length; i++) {
				pstmt.setString(i+1, tablename[i]);
			}		
			
			rs = pstmt.executeQuery();				
			columnslist = new ArrayList<HashMappingDTO>();
			while (rs.next()) {
				HashMappingDTO hashMappingDTO = new HashMappingDTO();
				logger.debug(" Column Name="+rs.getString("column_name"));
				hashMappingDTO.setColumnName(rs.getString("column_name"));
				// Index 2 is table_name, the second item in the select list built above.
				logger.debug(" Column Name="+rs.getString(2));
				// Rows whose table is cust_dg_t, compared without case, get the prefix "a." and
				// all other rows get "b."; for example, column X in cust_dg_t becomes "a.X".
				if(rs.getString(2).equalsIgnoreCase("cust_dg_t"))
					hashMappingDTO.setDecodeColumnName("a."+rs.getString("column_name"));
				else
					hashMappingDTO.setDecodeColumnName("b."+rs.getString("column_name"));
				columnslist.add(hashMappingDTO);							
				
			}			
		} catch (SQLException sqlex) {
			logger.error("DataBase error while getting column names: "	+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error(	"DAOException while getting column names: "	+ daoex.getMessage(),daoex);
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting column names: " + ex.getMessage());		
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (rs != null) rs.close();
				if (pstmt != null) pstmt.close();
				if (conn != null) conn.close();
			} catch (SQLException sql) {
				logger	.error("Error while closing DB handles: "+ sql.getMessage());
			}
		}
		return columnslist;
	}
	/**
	 * This method updates the existing hash properties of the given module in the table,
	 * then inserts the given hash properties to the database.
	 * @param hashingProperties HashPropertiesDTO list which contains the orpkeys,orpvalues.
	 * @param module Module the properties belong to
	 * @return boolean which indicates whether inserting is done or not.
	 * @throws DAOException Data access exception
	 */ 
	public boolean insertHashProperties(
			List<HashPropertiesDTO> hashingProperties, String module)
			throws DAOException {
		logger.debug("In insertHashProperties method.....");

		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null; 
		boolean result = true;
		int updateCount = 0;
		boolean committed = false;
		try {
			// Both arguments are checked before a connection is taken, so a null input never
			// leaves a transaction open.
			if (hashingProperties == null || module==null) {
				throw new DAOException("errors.missing.parameters");
			}
			con = getConnection(getDSN());

			if (con == null) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.internalError");
			}
			// With auto-commit off, the update and all the inserts form one unit, and none of them
			// is visible until the commit below.
			con.setAutoCommit(false);

			Iterator<HashPropertiesDTO> insertItr = hashingProperties.iterator();
			// sl fills the first insert parameter, numbering the rows 1, 2, 3 in list order.
			int sl = 1;	
			
			StringBuffer updateQuery = new StringBuffer();
			updateQuery.append(CleansingSQLQueryConstants.UPDATE_PROP_QUERY[getDBType()]);
			logger.debug("updateQuery="+updateQuery.toString());
			pstmt = con.prepareStatement(updateQuery.toString());
			// The update query takes the module as its only parameter.
			pstmt.setString(1, module);
			updateCount = pstmt.executeUpdate();				
			// This test is true for any count of zero or more, so the inserts run whether or not
			// any row was updated; only a negative count reaches the else branch.
			if (updateCount > 0 || updateCount == 0) {
				// The update statement is closed before pstmt is reassigned, because finally
				// closes only the statement that pstmt holds at the end.
				pstmt.close();
				pstmt = con.prepareStatement(CleansingSQLQueryConstants.INSERT_PROP_QUERY[getDBType()]);
				while(insertItr.hasNext()) {
					HashPropertiesDTO dto = insertItr.next();
					String key = dto.getOrpKey();
					String value = dto.getOrpValue();						
					// A null key or value in any DTO aborts the whole call; nothing has been
					// committed, so finally also rolls back the update.
					if (key == null || value == null) {
						throw new DAOException("errors.missing.parameters");
					}						
					pstmt.setInt(1, sl++);					
					pstmt.setString(2, key);
					pstmt.setString(3, value);
					pstmt.setString(4, module);
					pstmt.addBatch();
				}
				
				// executeBatch returns one count per batch entry, so four DTOs must give an array
				// of length four or the work is rolled back.
				int[] insertCount = pstmt.executeBatch();
				logger.debug("Hash Properties size:"+insertCount.length);	
				if (insertCount.length != hashingProperties.size()) {
					con.rollback();
					throw new DAOException("errors.internalError");  //$NON-NLS-1$
				}
			} else {
				logger.debug("Error while updating rows");		
				throw new DAOException("errors.internalError");
			}
			
			result = true;
			
			
			con.commit();
			// Setting this flag tells finally that the work is committed and must not be rolled
			// back.
			committed = true;

		} catch (SQLException sqlex) {
			logger	.error("DataBase error while inserting hash properties: "	+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while inserting hash properties: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while inserting hash properties: " + ex.getMessage());
			
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (rs != null) rs.close();
				if (pstmt != null) pstmt.close();
				// The rollback runs before close, so any uncommitted update and inserts are
				// discarded on every failure path.
				if (!committed) rollbackQuietly(con);
				if (con != null) con.close();
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: " + sqle.getMessage());
			}
		}
		return result;
	}

	/**
	 * Rolls back the pending work on the connection, logging any error.
	 * @param con Connection to roll back, may be null
	 */
	private void rollbackQuietly(Connection con) {
		// The null guard lets finally call this method even when no connection was obtained.
		if (con == null) return;
		try {
			con.rollback();
		} catch (SQLException sqle) {
			logger.error("Error while rolling back: " + sqle.getMessage());
		}
	}
}
