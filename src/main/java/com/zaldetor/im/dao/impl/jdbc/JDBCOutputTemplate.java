/*
 * Reads table and column metadata from a database described by a ConnectionInfo and maps each
 * table name to its list of output Field definitions, keeping the database's own type names.
 * getSchemaTablesMap validates the connection details, connects through getConnection, lists the
 * tables in the upper-cased user-name schema, then reads the columns of each table. Types come
 * from TYPE_NAME without being reduced to generic names, and columns report auto-increment only
 * when the product is MySQL. Tables with fewer than two columns are skipped, and the connection is
 * closed before returning.
 */
package com.zaldetor.im.dao.impl.jdbc;

import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.dao.DAOException;
import com.zaldetor.im.dto.ConnectionInfo;
import com.zaldetor.im.jaxb.output.Field;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * @DAO method of get the output mysql / oracle data types.
 *
 */
public class JDBCOutputTemplate {
	
	/**
	 * Static and mutable, so it is shared by every instance of this class; a HashMap provides no
	 * synchronization.
	 */
	public static final Map<String, Map<String, List<Field>>> mapOfSchemaTableMap = new HashMap<String, Map<String, List<Field>>>();
	
	private static final Log logger = LogFactory.getLog(JDBCOutputTemplate.class.getName());
	
	
	public Map<String, List<Field>> getSchemaTablesMap(ConnectionInfo connectionInfoDTO,
			String tableNamePattern) throws DAOException {

		logger.info("In getSchemaTablesMap(), connectionInfoDTO: "+connectionInfoDTO
				+", tableNamePattern: "+tableNamePattern);

		java.util.Map<String, List<Field>> mapOfSchemaTabMap = null;

		// All four connection values must be non-blank before any connection is attempted.
		if((connectionInfoDTO == null)||
				(StringCommonUtils.isBlank(connectionInfoDTO.getUserName()))||
				(StringCommonUtils.isBlank(connectionInfoDTO.getPassword()))||
				(StringCommonUtils.isBlank(connectionInfoDTO.getUrl()))||
				(StringCommonUtils.isBlank(connectionInfoDTO.getDriverClass()))){
			logger.error("Insufficent Parameters");
			throw new DAOException("Insufficent Parameters");
		}

		Connection conn = null;
		ResultSet rs = null;
		String[] objectTypes={"TABLE"};

		try{
			conn = getConnection(connectionInfoDTO);

			if(conn == null){
				logger.error("Could not get Database Connection!!");
				throw new DAOException("Could not get Database Connection!!");
			}
			if (logger.isDebugEnabled()) logger.debug("got database connection");
			DatabaseMetaData  dbMetaData	= conn.getMetaData();
			if (logger.isDebugEnabled()) logger.debug("got database metadata");
			logger.info("Database type: "+dbMetaData.getDatabaseProductName());
			// Every database type searches the upper-cased user-name schema, so a user named app
			// reads tables from schema APP.
			rs = dbMetaData.getTables(null, connectionInfoDTO.getUserName().toUpperCase(), tableNamePattern, objectTypes);
			List<String> tablesList = new ArrayList<String>();
			mapOfSchemaTabMap = new HashMap<String, List<Field>>();

			while(rs.next()) {
				tablesList.add(rs.getString(3));
			}

			// Finding no matching table is raised as an error, not returned as an empty result.
			if(tablesList.size() <1){
				logger.error("Tables Not defined in database user: "+connectionInfoDTO.getUserName()
						+", with tableNamePattern: "+tableNamePattern);
				throw new DAOException("Tables Not defined in database user: "
						+connectionInfoDTO.getUserName()+", with tableNamePattern: "+tableNamePattern);
			}

			if(logger.isDebugEnabled()){
				logger.debug("Got database tables, no of tables: "+tablesList.size());
			}
			for (String tableName : tablesList) {
				// Columns are matched by table name in the same schema the tables were read from.
				rs.close();
				rs = dbMetaData.getColumns(null, connectionInfoDTO.getUserName().toUpperCase(),tableName, null);
				List<Field> listOfFields = new ArrayList<Field>();
				int slNo = 0;
				while(rs.next()) {
					slNo++;
					Field field = new Field();
					field.setSlno(slNo);
					field.setName(rs.getString(4));
					// Column 6 is TYPE_NAME, the database's own name for the type, such as
					// VARCHAR2 or int, so no mapping is applied.
					field.setDatatype(rs.getString(6));
					field.setPrecision(rs.getInt(7));
					// The product name is fetched again for each column; only a name equal to
					// mySql, ignoring case, leads to reading column 23, IS_AUTOINCREMENT, where
					// YES sets the flag.
					if("mySql".equalsIgnoreCase(dbMetaData.getDatabaseProductName())){
						field.setIsautonumber("YES".equalsIgnoreCase(rs.getString(23)));
					}else{
						field.setIsautonumber(false);	
					}
					field.setScale(rs.getInt(9));
					listOfFields.add(field);
				}

				// A table with zero or one column is logged and left out of the map.
				if(listOfFields.size() > 1){
					if(logger.isDebugEnabled()){
						logger.debug("Table Name: "+tableName+", No of columns: "+listOfFields.size());
					}
					mapOfSchemaTabMap.put(tableName, listOfFields);
				}else{
					logger.warn("The tables in which columns are are not defined ,those are being skipped: "+tableName);
				}
			}
		}catch(SQLException sqle){
			logger.error("SQLException while getting given Schema details: "+sqle.getMessage());
			throw new DAOException("Unable to get schema details: "+sqle.getMessage());
		}catch(DAOException daoe){
			logger.error("DAOException while getting given Schema details: "+daoe.getMessage());
			throw daoe;
		}catch(Exception e){
			logger.error("Error while getting given Schema details: "+e.getMessage());
			throw new DAOException("Unable to get schema details: "+e.getMessage());
		}finally {
			// Close failures are only logged, so they do not replace the result or an exception
			// already thrown.
			try	{
				if (rs != null)
					rs.close();
				if (conn != null)
					conn.close();
			}catch (SQLException sqle){
				logger.error("SQLException while closing database handlings: "+sqle.getMessage());
			}
		}

		if(mapOfSchemaTabMap == null){
			logger.error("map Of Schema Tables is null");
			throw new DAOException("Tables not defined in database user: "
					+connectionInfoDTO.getUserName());
		}
		logger.info("Leaving getSchemaTablesMap() with mapOfSchemaTabMap:"+mapOfSchemaTabMap.size());
		return mapOfSchemaTabMap;
	}

	/**
	 * Gets handle to Database Connection.
	 * @param connectionInfoDTO
	 * @return
	 * @throws SQLException
	 */
	public Connection getConnection(ConnectionInfo connectionInfoDTO) throws SQLException {
		Connection conn = null;
		String driverClass = null;
		String url = null;
		String userName = null;
		String password = null;
		try	{
			driverClass = connectionInfoDTO.getDriverClass();
			url = connectionInfoDTO.getUrl();
			userName = connectionInfoDTO.getUserName();
			password = connectionInfoDTO.getPassword();		
			
			// Loading the driver class by name lets it register with DriverManager before the
			// connection is made.
			Class.forName(driverClass);
			conn = DriverManager.getConnection(url, userName, password);
			return conn;
		}catch (Exception e){
			logger.error("Error while getting Database Connection: "+e.getMessage());
			// Any failure, including a missing driver class, is rethrown as a SQLException that
			// carries only the original message.
			throw new SQLException("Error while getting Database Connection: "+e.getMessage());
		}
	}

}
