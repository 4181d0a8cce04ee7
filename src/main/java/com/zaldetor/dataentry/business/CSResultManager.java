package com.zaldetor.dataentry.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.common.dto.CCSearch;
import com.zaldetor.dataentry.common.dto.CustomerSearchResult;
import com.zaldetor.dataentry.dao.ICustomerDAO;
import com.zaldetor.service.LocatorException;
import com.zaldetor.service.PsxServiceLocator;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class contains business logic for manipulating data
 * 
 *
 */
public class CSResultManager {

	/**
	 * Static logger shared by the single instance; error paths log here before rethrowing.
	 */
	private static final Log logger = LogFactory.getLog(CSResultManager.class.getName());
	/**
	 * Instance state on a singleton: every caller shares these two flags, and their accessors are
	 * not synchronized.
	 */
	private boolean isMysqlDb = false;
	private boolean isDbChecked = false;

	private static CSResultManager instance;

	private CSResultManager() {

	}

	/**
	 * Get instance of CSResultManager class
	 * 
	 * @return CSResultManager
	 */
	public synchronized static CSResultManager getInstance() {

		// Lazy creation is safe only because getInstance is synchronized; without that, two
		// threads could each build an instance.
		if (instance == null) {
			instance = new CSResultManager();
		}
		return instance;
	}

	/**
	 * Get source customers - fetch is based on search paramaters provided
	 * 
	 * @return List
	 * @throws Exception
	 */
	public List<CustomerSearchResult> getSourceSearchResults(CCSearch ccSrcObj)
			throws Exception {

		// A DAO is obtained on every call and never cached here, so each search uses whatever the
		// factory currently returns.
		ICustomerDAO customerDAO = DAOFactoryUtil.getCustomerDAO();
		return customerDAO.getSourceSearchResults(ccSrcObj);
	}
	
	public List<CustomerSearchResult> getCustomerMatches(String reqId)throws Exception {
		
		ICustomerDAO customerDAO = DAOFactoryUtil.getCustomerDAO();
		return customerDAO.getCustomerMatches(reqId);	
		
	}

	/**
	 * Locate data source from service locator using the string passed in
	 * 
	 * @param dsName
	 * @return
	 * @throws Exception
	 */
	public DataSource getDataSource(String dsName) throws Exception {

		DataSource ds = null;
		try {
			ds = PsxServiceLocator.getInstance()
					.lookupDataSourceByConfigKey(dsName);
		} catch (LocatorException le) {

			logger.error("Check config! Could not locate datasource with name: "
					+ dsName);
			// The rethrown Exception carries only the locator's message, not the LocatorException
			// as its cause.
			throw new Exception(le.getMessage());
		}
		return ds;
	}

	/**
	 * Get a connection to the DB using the data source name passed-in
	 * 
	 * @param dsName
	 * @return
	 * @throws Exception
	 */
	public Connection getConnection(String dsName) throws Exception {

		Connection con = null;
		DataSource ds = getDataSource(dsName);
		try {
			// A null ds from the locator would fail here with NullPointerException, which the
			// SQLException handler does not catch.
			con = ds.getConnection();
		} catch (SQLException sqle) {
			logger.error("Error while getting connection: " + sqle.getMessage());
			// Unlike getDataSource, this wraps the SQLException itself, so the cause stays
			// attached.
			throw new Exception(sqle);
		}
		return con;
	}

	/**
	 * Commits a transaction
	 * 
	 * @param con
	 * @throws Exception
	 */
	public void commit(Connection con) throws Exception {

		try {
			// con must be non-null; a null throws NullPointerException, which is not wrapped or
			// logged.
			con.commit();
		} catch (SQLException ex) {
			logger.error(ex);
			throw new Exception(ex);
		}
	}

	/**
	 * Rolls back a transaction
	 * 
	 * @param con
	 * @throws Exception
	 */
	public void rollback(Connection con) throws Exception {

		try {
			con.rollback();
		} catch (SQLException ex) {
			logger.error(ex);
			throw new Exception(ex);
		}
	}

	/**
	 * Closes DB connection
	 * 
	 * @param conn
	 */
	public void closeConnection(Connection conn) {

		// Null-tolerant and never throws; a failed close is only logged as a warning, so it can
		// sit in a finally block without hiding an earlier exception.
		if (conn != null) {
			try {
				conn.close();
			} catch (SQLException e) {
				logger.warn(e);
			}
		}
	}

	public void setMysqlDb(boolean isMysqlDb) {
		this.isMysqlDb = isMysqlDb;
	}

	public boolean isDbChecked() {
		return isDbChecked;
	}

	public void setDbChecked(boolean isDbChecked) {
		this.isDbChecked = isDbChecked;
	}

}
