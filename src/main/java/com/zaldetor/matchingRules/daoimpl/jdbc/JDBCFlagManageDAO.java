/*
 * Reads the active flag definitions into DTOs and replaces the active set in one transaction. The
 * replace step marks every active row inactive and inserts one row per DTO. It then runs a cluster
 * cleanup and sets ISEFFECTIVE to 'Y' or 'N' by domain code. Both methods take a connection from
 * the base class via getConnection(getDSN()) and report every failure as a DAOException carrying a
 * message key.
 */
package com.zaldetor.matchingRules.daoimpl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.grouping.common.util.RemoveSystemHandler;
import com.zaldetor.matchingRules.common.dto.FlagManageDTO;
import com.zaldetor.matchingRules.dao.IFlagManageDAO;
import com.zaldetor.util.EnumDBType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCFlagManageDAO extends AbstractJDBCDAO implements IFlagManageDAO {

	private static final Log logger = LogFactory.getLog(JDBCFlagManageDAO.class.getName());

	/**
	 * Returns one DTO per row whose ISACTIVE is 'Y', filling the five fields in select-column
	 * order.
	 */
	@Override
	public List<FlagManageDTO> getFeedValues() throws DAOException {
		if (logger.isDebugEnabled() == true) {
			logger.debug("In  getFeedFlagValues Method");
		}
		logger.info("inside feedflag Details ");
			
		FlagManageDTO Flagdto=null;
		List<FlagManageDTO> flagList=null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StringBuffer flagQuery1 = new StringBuffer();
		flagQuery1.append("SELECT FLAG_NAME,FLAG_CODE,DOMAIN_NAME,DOMAIN_CODE,ISEFFECTIVE FROM psx_flag_manage_defn_t where ISACTIVE='Y'");
		
		

		try {
			conn = getConnection(getDSN());			

			// A null connection throws errors.database.unavailable, which the DAOException handler
			// below rethrows with that same key.
			if (conn == null) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}
			
			logger.debug("Got connection trying to getFlag details");
			
			pstmt = conn.prepareStatement(flagQuery1.toString());

		logger.debug("The Flag Query is:" + flagQuery1.toString());
			
		
			
			rs = pstmt.executeQuery();

			if (rs == null) {
				logger.debug("The result set is null");
				throw new DAOException("errors.internalError");
			}
			
			// The list is created only after the query runs, so a table with no active rows yields
			// an empty list rather than null.
			flagList=new ArrayList<FlagManageDTO>();
			while (rs.next()) {
				Flagdto = new FlagManageDTO();
				Flagdto.setFlagName(rs.getString(1));
				Flagdto.setFlagCode(rs.getString(2));
				Flagdto.setDomainName(rs.getString(3));
				Flagdto.setDomainCode(rs.getString(4));
				Flagdto.setIsEffective(rs.getString(5));
				
				logger.debug("flagname"+rs.getString(1));
				flagList.add(Flagdto);
				
			}

		} catch (SQLException sqlex) 
		{
			sqlex.printStackTrace();
			logger.error("DataBase error while getting roles: " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} 
		catch (DAOException daoex) 
		{
			logger.error("DAOException while getting roles: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} 
		catch (Exception ex) 
		{
			logger.error("Error while getting roles: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		}
		 finally 
		{
			// Runs on success and on every exception path, so the connection, statement and result
			// set are released either way.
			closeDBHandles(conn, pstmt, rs);
		}

		return flagList;

	}

	/**
	 * Callers get no status back: the method returns null whenever it finishes, and any failure
	 * arrives as a DAOException after a rollback.
	 */
	@Override
	public String FlaginserttValues(List<FlagManageDTO> flagdto,String [] domainCodeArray) throws DAOException {
		int[] rows = null;
		if (logger.isDebugEnabled() == true) {
			logger.debug("In insert values of bstatus Method");
		}
		Connection conn = null;
        PreparedStatement batchPS= null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StringBuffer statusQuery = new StringBuffer();
		statusQuery.append("INSERT INTO").append(" psx_flag_manage_defn_t ");
		
		statusQuery.append(" (DOMAIN_NAME,DOMAIN_CODE,PARAM_CODE,UPDATED_TS,ISACTIVE,FLAG_NAME,FLAG_CODE) ");
		statusQuery.append(" VALUES (");
		// Only the domain name and code are bound from each DTO. PARAM_CODE, ISACTIVE, FLAG_NAME
		// and FLAG_CODE are literals, so all inserted rows share those values.
		statusQuery.append(" ?,?,'601',");
		// current timestamp function depends on the database vendor
		if(EnumDBType.ORACLE.getDbType()==getDBType())
          {
    	  statusQuery.append("SYSTIMESTAMP");
        }
        if(EnumDBType.MYSQL.getDbType()==getDBType())
        {
           statusQuery.append("CURRENT_TIMESTAMP()");
        }
        if(EnumDBType.SQLSERVER.getDbType()==getDBType())
        {
           statusQuery.append("GETDATE()");
        }
        statusQuery.append(",'Y','FEED_SYSTEM','14')");
		
		
try {
			
			conn = getConnection(getDSN());
			// With auto-commit off, the deactivation, inserts, cleanup statements and effective
			// updates stay uncommitted until the commit below, or are undone by a rollback in a
			// catch block.
			conn.setAutoCommit(false);
			if (conn != null) {
				logger.debug("Got connection trying to getstatus");
				// deactivate all current flag rows before inserting the new set
				String updateQuery="update psx_flag_manage_defn_t  set  ISACTIVE='N' where ISACTIVE='Y'";
				logger.debug("update Query" + updateQuery.toString());
				batchPS= conn.prepareStatement(updateQuery);
				logger.debug("after update query************>");
				batchPS.executeUpdate();
				logger.debug("The get status Query is:" + statusQuery.toString());
				pstmt = conn.prepareStatement(statusQuery.toString());

				// Adds one batch entry per DTO, so the batch size equals flagdto.size().
				for(int i=0;i<flagdto.size();i++)
				{
				pstmt.setString(1, flagdto.get(i).getDomainName());
				pstmt.setString(2, flagdto.get(i).getDomainCode());
				logger.debug("insert FEED VALUES" + flagdto.get(i).getDomainName());
				pstmt.addBatch();
				}

				rows = pstmt.executeBatch();
				
				
			 // The handler is given the open connection after the inserts and before the commit.
			 RemoveSystemHandler removeSystemHandler= new RemoveSystemHandler();
		     removeSystemHandler.deleteInactiveROSRecordsFromClusters(conn,"sm_flag_manage_psxid");
		
				

		        logger.debug("-------->rows count " + rows.length + "------>flagdto size" + flagdto.size());
				
			}
			// executeBatch returns one update count per batched entry, so a completed batch of 3
			// DTOs gives length 3. Any other length throws, and the handler rolls everything back.
			if(rows.length!=flagdto.size())
			{
				logger.error("No Record is inserted into the dabase");
				throw new DAOException("errors.internalError");
				
			}
			// The new rows are committed together with the effective flag updates below.

		
			logger.debug("Demographics info inserted successfully with request id as : " + rows.length);
			
		
		   statusQuery.delete(0, statusQuery.length());
		   if(pstmt!=null)
		   {
		   pstmt.close();
		   }
		   // Clearing the buffer first lets it be reused for the IN-list update, with one
		   // placeholder per domain code.
		   statusQuery.append("update psx_flag_manage_defn_t   set iseffective='Y' where  ISACTIVE='Y'  and domain_code  in ( ");
		   

		for(String domainCode:domainCodeArray)
		{
		statusQuery.append("?,");
		}
		// The trailing comma is removed, so three codes turn "?,?,?," into "?,?,?". An empty array
		// leaves no comma, so deleteCharAt(-1) throws and the generic handler rolls back.
		statusQuery.deleteCharAt(statusQuery.lastIndexOf(","));
		statusQuery.append(")");
		 
		 pstmt = conn.prepareStatement(statusQuery.toString());
		 for(int i=0;i<domainCodeArray.length;i++)
		 {
			 pstmt.setString(i + 1, domainCodeArray[i]);
		 }
		 pstmt.executeUpdate();
		 
		 if(pstmt!=null)
		 {
			 pstmt.close();
		 }
           statusQuery.delete(0, statusQuery.length());

		   // This is the complement of the previous update, so after both run every active row has
		   // ISEFFECTIVE set to 'Y' or 'N'.
		   statusQuery.append("update psx_flag_manage_defn_t   set iseffective='N' where  ISACTIVE='Y'  and domain_code not in ( ");
		
		for(String domainCode:domainCodeArray)
		{
		statusQuery.append("?,");
		
		}
		statusQuery.deleteCharAt(statusQuery.lastIndexOf(","));
		statusQuery.append(")");
		 
		 pstmt = conn.prepareStatement(statusQuery.toString());
		 for(int i=0;i<domainCodeArray.length;i++)
		 {
			 pstmt.setString(i + 1, domainCodeArray[i]);
		 }
		 pstmt.executeUpdate();
		 // A single commit makes the whole replacement visible at once.
		 conn.commit();
		

		} 
		catch (SQLException sqlex) 
		{
			try {
				// Undoes the deactivation and any inserts before the error is translated to
				// errors.internalError.
				conn.rollback();
				
				
			} catch (SQLException e) {
				
				e.printStackTrace();
			}
			sqlex.printStackTrace();
			logger.error("DataBase error while getting roles: " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} 
		catch (DAOException daoex) {
			try {
				conn.rollback();
			} catch (SQLException e1) {
				
				e1.printStackTrace();
			}
			daoex.printStackTrace();
			logger.error("DAOException while getting roles: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} 
		catch (Exception ex) {
			try {
				if (conn != null) {
					conn.rollback();
				}
			} catch (SQLException e2) {
				
				e2.printStackTrace();
			}
			logger.error("Error while getting roles: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} 
		finally {
			// Each handle is closed only if it was opened. A failure while closing is logged and
			// not rethrown, so it never replaces the method's result or exception.
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (batchPS != null) {
					batchPS.close();
				}
				
				if (conn != null) {
					conn.close();
				}

			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: " + sqle.getMessage());
			}
		}

		return null;
	
	}

}
