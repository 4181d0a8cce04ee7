/*
 * Singleton front for the performance-configuration DAO: most methods fetch the DAO from
 * DAOFactoryUtil and hand their arguments straight to it. updatePropertyChanges is the exception:
 * it owns a transaction, getting a connection through getDSN, then getConnection, then
 * getDataSource, and passing that connection to the DAO. The DAO gets the connection with
 * auto-commit off, and this class commits, rolls back and closes it. getDSN maps the database type
 * from PsxServiceLocator to a data-source config key, which getDataSource looks up. commit and
 * rollback are small helpers that wrap a SQLException in a plain Exception.
 */
package com.zaldetor.enginemonitor.business;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.enginemonitor.dao.IPerformanceConfigurationDAO;
import com.zaldetor.service.LocatorException;
import com.zaldetor.service.PsxServiceLocator;
import com.zaldetor.util.EnumDBType;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/***
 * @see PerformanceConfigurationManager class will have all the methods related
 *      for communicating to tomcat Memory Utility dao layer
 */
public class PerformanceConfigurationManager {
	/**
	 * Shared by every instance and used by the error paths of updatePropertyChanges, getConnection
	 * and getDSN.
	 */
	private final static Log logger = LogFactory
			.getLog(PerformanceConfigurationManager.class.getName());
	private static PerformanceConfigurationManager instance = null;

	private PerformanceConfigurationManager() {

	}

	/**
	 * Lazy creation is synchronized, so concurrent first callers still get one shared instance.
	 */
	public static synchronized PerformanceConfigurationManager getInstance() {
		if (instance == null) {
			instance = new PerformanceConfigurationManager();
		}
		return instance;

	}

	/***
	 * Method to get Module Names
	 * 
	 * @return
	 * @throws Exception
	 */

	public Map<String, List<String>> getModuleNames(String type[])
			throws Exception {
		IPerformanceConfigurationDAO perfConfigsDAO = DAOFactoryUtil
				.getPerformanceConfigsDAO();
		return perfConfigsDAO.getModuleNames(type);

	}

	/***
	 * Method to update Property Changes
	 * 
	 * @return
	 * @throws Exception
	 */

	public boolean updatePropertyChanges(String moduleName,
			HashMap moduleDetails, int type) throws Exception {
		Connection conn = null;
		IPerformanceConfigurationDAO perfConfigsDAO = null;
		boolean isUpdated = false;
			try {
				// The connection comes from the data source picked for the current database type,
				// so this method needs no name from its caller.
				conn = this.getConnection(this.getDSN());
				// Turning off auto-commit lets the DAO's statements stay pending until the commit
				// below, so one rollback can undo all of them.
				conn.setAutoCommit(false);
				if (conn == null) {
					logger.error("Could not get database connection!");
					throw new Exception("errors.database.unavailable");
				}
				perfConfigsDAO = DAOFactoryUtil.getPerformanceConfigsDAO();
				// The DAO runs on this caller-owned connection and must not close it; this method
				// closes it in the finally block.
				isUpdated = perfConfigsDAO.updatePropertyChanges(moduleName,
						moduleDetails, type, conn);
				// Changes are committed only when the DAO reports success; on false nothing is
				// committed and false is returned.
				if (isUpdated) {
					conn.commit();
				}

				
		} catch (SQLException sqlex) {
			// Each catch block rolls back and then rethrows as DAOException; only the DAOException
			// branch keeps the original message, the others replace it with the key
			// errors.internalError.
			if (conn != null) {
				conn.rollback();
			}
			logger
					.error("DataBase error while inserting all details and the transaction is rollback: "
							+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			if (conn != null) {
				conn.rollback();
			}
			logger
					.error("DAOException while inserting all details and the transaction is rollback: "
							+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception e) {
			if (conn != null) {
				conn.rollback();
			}
			logger.debug("Error while adding the details and the transaction is rollback: "
							+ e.getMessage());
			throw new DAOException("errors.internalError");
		} finally {

			// Runs on success and on failure, so the connection goes back to its source whether or
			// not an exception escapes.
			if (conn != null) {
				conn.close();
			}
		}
		return isUpdated;
	}

	
	/***
	 * Method to get ranges
	 * 
	 * @return
	 * @throws Exception
	 */
	public HashMap getRanges() throws Exception
	{
		// Passes straight through; the raw HashMap comes from the DAO unchanged.
		IPerformanceConfigurationDAO iPerformanceConfigurationDAO = DAOFactoryUtil.getPerformanceConfigsDAO();
		return iPerformanceConfigurationDAO.getRanges();
		
	}
	
	
	/***
	 * Method to get PropValuesFromDB
	 * 
	 * @return
	 * @throws Exception
	 */
	public HashMap getPropValuesFromDB() throws Exception
	{
		IPerformanceConfigurationDAO iPerformanceConfigurationDAO = DAOFactoryUtil.getPerformanceConfigsDAO();
		return iPerformanceConfigurationDAO.getPropValuesFromDB();
		
	}
	

	/**
	 * Opens a new connection on each call; the caller owns it and must close it.
	 */
	public Connection getConnection(String dsName) throws DAOException {
		Connection mconn = null;

		if (mconn == null) {
			DataSource ds = getDataSource(dsName);
			try {
				mconn = ds.getConnection();
			} catch (SQLException sqle) {
				logger.error("Error while getting connection: "
						+ sqle.getMessage());
				// The SQLException detail goes only to the log; callers see the fixed key
				// errors.creating.connectionpool.
				throw new DAOException("errors.creating.connectionpool");
			}
		}
		return mconn;
	}
	/**
	 * Get database type i.e Oracle, Sql Server and MySql
	 * 
	 * @throws Exception
	 */
	public int getDBType() throws Exception{

		// Returns the same code that getDSN compares against the EnumDBType values.
		return PsxServiceLocator.getDB();
	}
	/**
	 * The following method is used for getting DSN Name from Service Locator
	 *
	 * @return String DsnName
	 * @throws DAOException
	 */
	public String getDSN() throws DAOException {
		String DsnName = null;
		try {
			// For example, if this returns the value of EnumDBType.MYSQL.getDbType(), the result
			// is "jdbc.mysqlds". A type matching none of the three checks leaves the result null.
			int DbType = PsxServiceLocator.getDB();
			if (EnumDBType.ORACLE.getDbType()==DbType) {
				DsnName = "jdbc.oracleds";
			} else if (EnumDBType.MYSQL.getDbType()==DbType) {
				DsnName = "jdbc.mysqlds";
			} else if (EnumDBType.SQLSERVER.getDbType()==DbType) {
				DsnName = "jdbc.sqlserverds";
			}
			return DsnName;
		} catch (NumberFormatException e) {
			logger.error("Error while converting the DbType "
					+ e.getMessage());
			// Any failure here, including a lookup error in PsxServiceLocator, becomes a
			// DAOException whose message starts with a fixed prefix.
			throw new DAOException("Error while converting the DbType "
					+ e.getMessage());
		}
		catch (Exception e) {
			logger
					.error("Error while getting the DSN "
							+ e.getMessage());
			throw new DAOException("Error while getting the DSN "
					+ e.getMessage());
		}
	}

	public DataSource getDataSource(String dsName) throws DAOException {
		DataSource ds = null;
		try {
			// The name is a config key such as "jdbc.oracleds" from getDSN, not a JNDI path.
			ds = PsxServiceLocator.getInstance().lookupDataSourceByConfigKey(
					dsName);
			return ds;
		} catch (LocatorException le) {
			throw new DAOException(le.getMessage());
		}
	}
    /**
     * Does not close the connection; the caller remains responsible for it.
     */
    public void commit(Connection con) throws Exception {
	    try {
	    	con.commit();
	    } catch (SQLException ex) {
	        throw new Exception(ex);
	    }
    }
    public void rollback(Connection con) throws Exception {
	    try {
	    	con.rollback();
	    } catch (SQLException ex) {
	        throw new Exception(ex);
	    }
    }
    /**
     * To edit memory values
     * @param serviceTextName
     * @param minMem
     * @param maxMem
     * @param serviceType
     * @return
     * @throws Exception
     */
	public boolean updateMemoryValues(String serviceTextName,String minMem, String maxMem, String serviceType)throws Exception
	{
		// Unlike updatePropertyChanges, this runs on whatever connection handling the DAO uses
		// itself, with no transaction from this class.
		IPerformanceConfigurationDAO perfConfigsDAO = DAOFactoryUtil.getPerformanceConfigsDAO();
		return perfConfigsDAO.updateMemoryValues(serviceTextName, minMem, maxMem, serviceType);

	}
	/**
	 * To display memory values for selected service
	 * @param serviceTextName
	 * @param serviceType
	 * @return
	 * @throws Exception
	 */
	
	
	public List<String> displayMemoryValues(String serviceTextName,String serviceType) throws Exception{
		IPerformanceConfigurationDAO perfConfigsDAO = DAOFactoryUtil.getPerformanceConfigsDAO();
		return perfConfigsDAO.displayMemoryValues(serviceTextName,serviceType);
		
		
	}
	
	
}
