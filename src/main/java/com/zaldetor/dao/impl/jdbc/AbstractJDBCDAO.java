package com.zaldetor.dao.impl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.service.LocatorException;
import com.zaldetor.service.PsxServiceLocator;
import com.zaldetor.util.EnumDBType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Types;
import java.util.Collection;
import java.util.Map;

import javax.sql.DataSource;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract database access object
 */
public abstract class AbstractJDBCDAO {

	/**
	 * Only stored and returned by the accessors below; nothing in this class reads it to decide
	 * anything.
	 */
	private boolean isDbChecked = false;
	
	/**
	 * The one connection cached per DAO instance. getConnection, setConnection, commit, rollback
	 * and finalize all act on it, so every call on this instance shares one transaction.
	 */
	protected Connection mconn;

	private static final Log logger = LogFactory.getLog(AbstractJDBCDAO.class.getName());

	/**
	 * Lookup data source based on name provided as configuration key
	 * 
	 * @param dsName
	 *            is data source name
	 * @return {@link javax.sql.DataSource DataSource}
	 * @throws DAOException
	 */
	public DataSource getDataSource(String dsName) throws DAOException {
		DataSource ds = null;
		try {
			// The name is a configuration key, not a JNDI name. A lookup failure is logged here
			// and rethrown as DAOException carrying only the locator's message.
			ds = PsxServiceLocator.getInstance()
					.lookupDataSourceByConfigKey(dsName);
			return ds;
		} catch (LocatorException le) {
			logger.error("Check config! Could not locate datasource with name: "
					+ dsName);
			throw new DAOException(le.getMessage());
		}
	}

	/**
	 * Like getDataSource(String dsName), it gets {@link java.sql.Connection
	 * Connection} based on data source name.
	 * 
	 * @param dsName
	 *            is data source name
	 * @return {@link java.sql.Connection Connection}
	 * @throws DAOException
	 */
	public Connection getConnection(String dsName) throws DAOException {
		// The connection is opened once and then reused. Once mconn is set, dsName is ignored, so
		// a later call with a different name returns the first connection.
		if (mconn == null) {
			DataSource ds = getDataSource(dsName);

			try {
				mconn = ds.getConnection();
			} catch (SQLException sqle) {
				logger.error("Error while getting connection: "
						+ sqle.getMessage());
				// The caller gets the fixed key "errors.creating.connectionpool"; the driver's
				// message appears only in the log line above.
				throw new DAOException("errors.creating.connectionpool");
			}
		}
		return mconn;
	}

	public int getDBType() throws DAOException {
		return com.zaldetor.service.PsxServiceLocator.getDB();
	}

	public String getDSN() throws DAOException {
		int dbType = 0;
		String dsName = null;

		try {
			// obtain DSN name
			dbType = com.zaldetor.service.PsxServiceLocator.getDB();
			dsName = null;
			// Only Oracle, MySQL and SQL Server map to a name. Any other db type returns null
			// without an exception, so callers must check for null.
			if (EnumDBType.ORACLE.getDbType() == dbType) {
				dsName = "jdbc.oracleds";
			} else if (EnumDBType.MYSQL.getDbType() == dbType) {
				dsName = "jdbc.mysqlds";
			} else if (EnumDBType.SQLSERVER.getDbType() == dbType) {
				dsName = "jdbc.sqlserverds";
			}
		} catch (NumberFormatException e) {
			logger.error("Error while converting the DbType " + e.getMessage());
			throw new DAOException("Error while converting the DbType "
					+ e.getMessage());
		} catch (Exception e) {
			logger.error("Error while getting the DSN " + e.getMessage());
			throw new DAOException("Error while getting the DSN "
					+ e.getMessage());
		}
		return dsName;
	}

	/**
	 * Set {@link java.sql.Connection Connection}
	 * 
	 * @param connection
	 */
	protected void setConnection(Connection connection) {
		// The previous cached connection is closed before being replaced, so this instance never
		// holds two open connections.
		if (mconn != null) {
			closeConnection(mconn);
		}
		mconn = connection;
	}

	/**
	 * Close {@link java.sql.Connection Connection}
	 * 
	 * @param conn
	 */
	public void closeConnection(Connection conn) {
		try {
			// Null and already-closed connections are skipped. A close failure is only logged, so
			// cleanup in finally blocks never throws.
			if (conn != null && !conn.isClosed())
				conn.close();
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	/**
	 * Close {@link java.sql.ResultSet ResultSet}
	 * 
	 * @param rs
	 */
	public void closeResultSet(ResultSet rs) {
		if (rs != null) {
			try {
				rs.close();
			} catch (SQLException e) {
				logger.error(e);
			}
		}
	}

	/**
	 * Close {@link java.sql.Statement Statement}
	 * 
	 * @param stmt
	 */
	public void closeStatement(Statement stmt) {
		if (stmt != null) {
			try {
				stmt.close();
			} catch (SQLException e) {
				// Statement close failures are logged at warn, while result set and connection
				// failures are logged at error.
				logger.warn(e);
			}
		}
	}

	/**
	 * Close {@link java.sql.Connection Connection} &
	 * {@link java.sql.Statement Statement}
	 * 
	 * @param conn
	 * @param stmt
	 */
	public void closeDBHandles(Connection conn, Statement stmt) {
		closeStatement(stmt);
		closeConnection(conn);
	}

	/**
	 * Close {@link java.sql.Connection Connection},
	 * {@link java.sql.Statement Statement} &
	 * {@link java.sql.ResultSet ResultSet}
	 * 
	 * @param conn
	 * @param stmt
	 * @param rs
	 */
	public void closeDBHandles(Connection conn, Statement stmt, ResultSet rs) {
		// Dependents are closed before their owner: result set, then statement, then connection.
		closeResultSet(rs);
		closeStatement(stmt);
		closeConnection(conn);
	}

	/**
	 * Returns the warnings reported on the connection
	 * 
	 * @param conn
	 * @return warnings as text, or null if there are none
	 * @throws DAOException
	 */
	public String getWarnings(Connection conn) throws DAOException {
		SQLWarning warn = null;
		try {
			// check for Warnings
			if ((warn = conn.getWarnings()) == null)
				return null;

			// Only the first SQLWarning is rendered; warnings chained through getNextWarning are
			// not included.
			return warn.toString();
		} catch (SQLException sqle) {
			throw new DAOException(sqle);
		}
	}

	/**
	 * Execute SQL
	 * 
	 * @param sql
	 * @param dsName
	 * @return {@link java.sql.ResultSet ResultSet}
	 * @throws DAOException
	 */
	public ResultSet execSQL(String sql, String dsName) throws DAOException {
		// Uses the cached connection if one is already open, otherwise opens it from dsName.
		Connection conn = getConnection(dsName);
		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.createStatement();
			boolean isResult = stmt.execute(sql);

			// execute() returns false when the first result is not a result set
			if (!isResult)
				return null;

			rs = stmt.getResultSet();
			CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
			crs.populate(rs);
			return crs;
		} catch (SQLException sqle) {
			throw new DAOException(sqle);
		} finally {
			closeDBHandles(conn, stmt);
			mconn = null;
		}
	}

	/**
	 * Runs one insert, update or delete with the given values on a connection of its own; true
	 * when it touched a row.
	 */
	protected boolean executeUpdate(String sql, Object... sqlParams) throws DAOException {
		Connection conn = null;
		PreparedStatement stmt = null;
		try {
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}
			stmt = conn.prepareStatement(sql);
			for (int i = 0; i < sqlParams.length; i++) {
				stmt.setObject(i + 1, sqlParams[i]);
			}
			return stmt.executeUpdate() > 0;
		} catch (SQLException sqlex) {
			logger.error("SQLException while running " + sql + ": " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeDBHandles(conn, stmt);
			mconn = null;
		}
	}

	/**
	 * Commit transaction
	 * 
	 * @throws DAOException
	 */
	public void commit() throws DAOException {
		try {
			// Requires a prior getConnection or setConnection, because mconn is used without a
			// null check.
			mconn.commit();
		} catch (java.sql.SQLException ex) {
			logger.error(ex);
			throw new DAOException(ex);
		}
	}

	/**
	 * Rollback transaction
	 * 
	 * @throws DAOException
	 */
	public void rollback() throws DAOException {
		try {
			if (mconn != null)
				mconn.rollback();
		} catch (java.sql.SQLException ex) {
			logger.error(ex);
			throw new DAOException(ex);
		}
	}

	/**
	 * Close connection forcefully if application doesn't
	 */
	@Override
	protected void finalize() throws Throwable {
		// Last-resort close for a connection the caller never released; the warning marks that
		// path in the logs.
		if (mconn != null) {
			// try close JDBC Connection
			closeConnection(mconn);
			logger.warn("Closing JDBC connection in finalize method of AbstractJDBCDAO!");
		}
		// Called last so superclass finalization runs after this class's connection is released.
		super.finalize();
	}

	
	public boolean isDbChecked() {
		return isDbChecked;
	}

	public void setDbChecked(boolean isDbChecked) {
		this.isDbChecked = isDbChecked;
	}
	
	/**
	 * Builds a log suffix describing size, never contents. For example, a 3-element list gives "
	 * with Collections Object size: 3" and null gives " with null".
	 */
	public static String buildLogForCollectionsObject(Collection<?> paramCollections){
		String log = null;
		if(paramCollections==null){
			log=" with null";
		}else{
			if(paramCollections.size()==0){
				log=" with empty Collections Object: ";
			}else{
				log=" with Collections Object size: "+paramCollections.size();
			}
		}
		return log;
	}
    /**
     * Same format as the collection variant. For example, a 2-entry map gives " with map size: 2".
     */
    public static String buildLogForMapObject(Map<?,?> paramMap){
		String log = null;
		if(paramMap==null){
			log=" with null";
		}else{
			if(paramMap.size()==0){
				log=" with empty map: ";
			}else{
				log=" with map size: "+paramMap.size();
			}
		}
		return log;
	}

    /**
     * Reads a BLOB or LONGVARBINARY column into a byte array
     * @param rs
     * @param columnIndex
     * @return column content, or null if the column is null
     * @throws SQLException
     */
    public byte[] getBlobColumn(ResultSet rs, int columnIndex) throws SQLException{
    	byte[] bcol=null;
    	InputStream is=null;
    	ByteArrayOutputStream bos=null;
    	try{
		    ResultSetMetaData rsmd = rs.getMetaData();
			int type=rsmd.getColumnType(columnIndex);
			// LONGVARBINARY is read directly with getBytes, which returns null for SQL NULL. Every
			// other type is read as a Blob stream.
			if(type==Types.LONGVARBINARY){
				bcol=rs.getBytes(columnIndex);
			}else{
	    		Blob blob=rs.getBlob(columnIndex);
	    		if(blob!=null){
	    	    	is = blob.getBinaryStream();
	    	    	if(is!=null){
		    	    	bos = new ByteArrayOutputStream();
				    	// A 64-byte chunk is copied per read. For example, a 150-byte blob takes
				    	// three reads of 64, 64 and 22 bytes, and the loop ends when read returns
				    	// -1.
				    	byte[] buffer = new byte[64];
				    	int c = is.read(buffer);
				    	while(c>0){
				    		bos.write(buffer, 0, c);
				    		c = is.read(buffer);
				    	}					    		    
						bcol=bos.toByteArray();
	    	    	}			    	
	    		}
			}
			}catch(IOException ioe){
				logger.error("Error reading BlobColumn: "+ioe.getMessage());
				// The IOException is rewrapped so this method only declares SQLException; only its
				// message is carried over.
				throw new SQLException("Error reading BLOB column: "+ioe.getMessage());
			}finally{
				try{
					// Close errors are swallowed so they cannot replace the result or the
					// exception already in flight.
					if(bos!=null)
						bos.close();
					if(is!=null)
						is.close();	
				}catch(IOException ioex){
					// ignore errors while closing streams
				}
			}
			// Null when the column is SQL NULL, the Blob is null, or its stream is null.
			return bcol;
    }

}
