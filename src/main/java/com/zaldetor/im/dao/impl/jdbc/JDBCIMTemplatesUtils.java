/*
 * Reads table and column metadata from a database described by a ConnectionInfo, and maps each
 * table name to a list of output Field definitions. getSchemaTablesMap validates the connection
 * details, connects through getConnection, lists the tables that match a name pattern, then reads
 * the columns of each table. Each JDBC type code is reduced to one of three generic names: NUMBER,
 * DATE or VARCHAR. Tables with fewer than two columns are left out of the map. A connection is
 * opened for each call and closed in the finally block, so no state is kept between calls.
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
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCIMTemplatesUtils  {

	private static final Log logger = LogFactory.getLog(JDBCIMTemplatesUtils.class.getName());
	/**
	 * Compared case-insensitively with the connection's RDBMS type to decide whether the table
	 * lookup is restricted to a schema.
	 */
	private static final String SQLSERVER_RDBMS_TYPE="sqlserver";
	private static final String DATA_TYPE_NUMBER="NUMBER";
	private static final String DATA_TYPE_DATE="DATE";
	private static final String DATA_TYPE_VARCHAR="VARCHAR";


	public Map<String, List<Field>> getSchemaTablesMap(ConnectionInfo connectionInfoDTO,
			String tableNamePattern) throws DAOException {

		logger.info("In getSchemaTablesMap(), connectionInfoDTO: "+connectionInfoDTO
				+", tableNamePattern: "+tableNamePattern);

		java.util.Map<String, List<Field>> mapOfSchemaTabMap = null;

		// All four connection values must be non-blank, as judged by StringCommonUtils.isBlank,
		// before any connection is attempted; for example, a missing password fails at once with a
		// DAOException.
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
		// Restricts getTables to ordinary tables, so views and system tables are not listed.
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

			// For SQL Server the schema argument is null, so tables in every schema visible to the
			// login match; for other types the upper-cased user name is the schema, so user scott
			// searches schema SCOTT.
			if(SQLSERVER_RDBMS_TYPE.equalsIgnoreCase(connectionInfoDTO.getRdbmsType())){
				rs = dbMetaData.getTables(null, null, tableNamePattern, objectTypes);
			}else{
				rs = dbMetaData.getTables(null, connectionInfoDTO.getUserName().toUpperCase(), tableNamePattern, objectTypes);
			}
			List<String> tablesList = new ArrayList<String>();
			mapOfSchemaTabMap = new HashMap<String, List<Field>>();

			while(rs.next()) {
				// Column 3 of the getTables result is TABLE_NAME.
				tablesList.add(rs.getString(3));
			}
			rs.close();

			// An empty table list is raised as an error rather than returned as an empty map.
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
				// The column lookup uses the upper-cased user name as the schema for every RDBMS
				// type, unlike the table lookup above.
				rs = dbMetaData.getColumns(null, connectionInfoDTO.getUserName().toUpperCase(), tableName, null);
				List<Field> listOfFields = new ArrayList<Field>();
				// Serial numbers restart at 1 for each table and follow the order in which
				// getColumns returns the columns.
				int slNo = 0;
				while(rs.next()) {
					slNo++;
					Field field = new Field();
					field.setSlno(slNo);
					field.setName(rs.getString(4));
					// Column 5 is DATA_TYPE, a java.sql.Types code: a BIGINT column becomes
					// NUMBER, a TIMESTAMP becomes DATE, and any unlisted code, such as CHAR, CLOB
					// or BOOLEAN, becomes VARCHAR.
					if((Types.NUMERIC == rs.getInt(5))||(Types.BIGINT == rs.getInt(5))||
							(Types.DECIMAL == rs.getInt(5))||(Types.TINYINT == rs.getInt(5))||
							(Types.SMALLINT == rs.getInt(5))||(Types.INTEGER == rs.getInt(5))||
							(Types.FLOAT == rs.getInt(5))||(Types.DOUBLE == rs.getInt(5))){
						field.setDatatype(DATA_TYPE_NUMBER);
					}else if((Types.DATE == rs.getInt(5)) || (Types.TIME == rs.getInt(5)) ||
							(Types.TIMESTAMP == rs.getInt(5))){
						field.setDatatype(DATA_TYPE_DATE);
					}else{
						field.setDatatype(DATA_TYPE_VARCHAR);
					}
					// Column 7 is COLUMN_SIZE and column 9 is DECIMAL_DIGITS.
					field.setPrecision(rs.getInt(7));
					// Auto-numbering is not detected here; every field is marked as not
					// auto-numbered.
					field.setIsautonumber(false);
					field.setScale(rs.getInt(9));
					listOfFields.add(field);
				}
				rs.close();

				// Only tables with at least two columns are kept; a one-column table is logged and
				// skipped rather than added with a single field.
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
			logger.error(sqle,sqle);
			logger.error("SQLException while getting given Schema details: "+sqle.getMessage());
			throw new DAOException("Unable to get schema details: "+sqle.getMessage());
		}catch(DAOException daoe){
			logger.error("DAOException while getting given Schema details: "+daoe.getMessage());
			throw daoe;
		}catch(Exception e){
			logger.error("Error while getting given Schema details: "+e.getMessage());
			throw new DAOException("Unable to get schema details: "+e.getMessage());
		}finally {
			// Close failures are only logged, so they never replace the method's result or an
			// exception already thrown.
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
			
			// Loading the driver class by name lets it register with DriverManager before the URL
			// is resolved.
			Class.forName(driverClass);
			conn = DriverManager.getConnection(url, userName, password);
			return conn;
		}catch (Exception e){
			logger.error("Error while getting Database Connection: "+e.getMessage());
			// Every failure, including an unknown driver class or a null ConnectionInfo, is
			// rethrown as a SQLException that carries only the original message.
			throw new SQLException("Error while getting Database Connection: "+e.getMessage());
		}
	}

}
