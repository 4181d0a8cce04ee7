/*
 * Implements the engine operations over JDBC. Each of startService, restartService and stopService
 * takes a connection from the inherited getConnection(getDSN()), compares the id with the
 * ServiceIDConstants values, and hands the connection to the matching method of a fresh
 * StartService, RestartService or StopService. Each then closes the connection in a finally block.
 * sinkOnlineOfflineData runs two database-specific inserts on one statement, commits when
 * auto-commit is off, and then calls RestartService.getServiceMessage. The static logger is the
 * only state that methods share; no call order between the methods is required.
 */
package com.zaldetor.services.dao.impl;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.services.RestartService;
import com.zaldetor.services.ServiceException;
import com.zaldetor.services.ServiceIDConstants;
import com.zaldetor.services.StartService;
import com.zaldetor.services.StopService;
import com.zaldetor.services.dao.IEngineDAO;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCEngineDAO extends AbstractJDBCDAO implements IEngineDAO {

	/**
	 * The logger is shared by every instance; each operation logs the requested id at debug level
	 * before doing any work.
	 */
	private static final Log logger = LogFactory.getLog(JDBCEngineDAO.class
			.getName());

	/**
	 * @param serviceId
	 * @return boolean
	 * @throws ServiceException
	 */
	public boolean startService(String serviceId) throws ServiceException {

		logger.debug("in start Service " + serviceId);

		// con stays null until getConnection returns, so the finally block closes a connection
		// only if one was actually opened.
		Connection con = null;

		try {

			// The connection is opened before the id is examined, so a null or unknown id still
			// opens and closes a connection.
			con = getConnection(getDSN());

			// These are independent if tests, not else-if, so all thirteen comparisons run each
			// time. A null or unmatched id skips every call and falls through to return true. The
			// null check comes first so that equals is never called on null.
			if (serviceId != null && serviceId.equals(ServiceIDConstants.BPMSERVICE)) {
				// A new StartService is built only inside a matching branch and then dropped; the
				// only thing passed to it is the connection.
				StartService startService = new StartService();
				startService.BPMService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.IMPORTMANAGER)) {
				StartService startService = new StartService();
				startService.ImportManagerService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.DATATRANSFERPM)) {
				StartService startService = new StartService();
				startService.DataTransferPMService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.HASHING)) {
				StartService startService = new StartService();
				startService.HashingService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.SETMATCH)) {
				StartService startService = new StartService();
				startService.SetMatchService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.STRENGTH)) {
				StartService startService = new StartService();
				startService.StrengthService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.PRIMEMATCH)) {
				StartService startService = new StartService();
				startService.PrimeMatchService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.DATATRANSFERSM)) {
				StartService startService = new StartService();
				startService.DataTransferSMService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.GROUPING)) {
				StartService startService = new StartService();
				startService.ClusteringService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.DOCUMENTINDEXWATCHER)) {
				StartService startService = new StartService();
				startService.DocumentIndexWatcherService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.MERGING)) {
				StartService startService = new StartService();
				startService.MergingService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.LOGGINGSERVICE)) {
				StartService startService = new StartService();
				startService.LoggingService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.ACTIVEMQ)) {
				StartService startService = new StartService();
				startService.ACTIVEMQService(con);
			}

			// true here only means that no DAOException reached this point. The outcome of the
			// StartService call is not inspected.
			return true;
		} catch (DAOException e) {

			// A DAOException is swallowed and yields false.
			return false;
		} finally {
			// The finally block runs on every path, including the returns above. A SQLException
			// from close is caught and ignored, so it cannot replace the value being returned.
			try {
				if (con != null) {
					con.close();
				}

			} catch (SQLException sqle) {

			}

		}

	}

	/**
	 * @param serviceId
	 * @return boolean
	 * @throws ServiceException
	 */
	public boolean restartService(String serviceId) throws ServiceException {

		logger.debug("in restart Service " + serviceId);

		
		Connection con = null;

		try {

			// This acquisition sits inside the try, so a DAOException from getConnection is also
			// caught below and turned into false.
			con = getConnection(getDSN());

			// This uses the same dispatch as startService. Only the matching id runs, a null
			// id or an unknown id returns true, and a DAOException returns false.
			if (serviceId != null && serviceId.equals(ServiceIDConstants.BPMSERVICE)) {

				RestartService restartService = new RestartService();
				restartService.BPMService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.IMPORTMANAGER)) {

				RestartService restartService = new RestartService();
				restartService.ImportManagerService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.DATATRANSFERPM)) {

				RestartService restartService = new RestartService();
				restartService.DataTransferPMService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.HASHING)) {

				RestartService restartService = new RestartService();
				restartService.HashingService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.SETMATCH)) {

				RestartService restartService = new RestartService();
				restartService.SetMatchService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.STRENGTH)) {

				RestartService restartService = new RestartService();
				restartService.StrengthService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.PRIMEMATCH)) {

				RestartService restartService = new RestartService();
				restartService.PrimeMatchService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.DATATRANSFERSM)) {

				RestartService restartService = new RestartService();
				restartService.DataTransferSMService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.GROUPING)) {

				RestartService restartService = new RestartService();
				restartService.ClusteringService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.DOCUMENTINDEXWATCHER)) {

				RestartService restartService = new RestartService();
				restartService.DocumentIndexWatcherService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.MERGING)) {

				RestartService restartService = new RestartService();
				restartService.MergingService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.LOGGINGSERVICE)) {

				RestartService restartService = new RestartService();
				restartService.LoggingService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.ACTIVEMQ)) {

				RestartService restartService = new RestartService();
				restartService.ACTIVEMQService(con);
			}

			return true;
		} catch (DAOException e) {

			return false;
		} finally {
			try {
				if (con != null) {
					con.close();
				}

			} catch (SQLException sqle) {

			}

		}

	}

	/**
	 * @param serviceId
	 * @return boolean
	 * @throws ServiceException
	 */
	public boolean stopService(String serviceId) throws ServiceException {

		logger.debug("in Stop Service " + serviceId);
		

		Connection con = null;
		// status starts false, so a null or unknown id makes stopService return false.
		// startService and restartService return true in that case.
		boolean status = false;

		try {

			con = getConnection(getDSN());

			if (serviceId != null && serviceId.equals(ServiceIDConstants.BPMSERVICE)) {
				StopService stopService = new StopService();
				// Unlike start and restart, stop passes on the boolean returned by the matching
				// StopService method. For example, if BPMService returns false, stopService
				// returns false.
				status = stopService.BPMService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.IMPORTMANAGER)) {
				StopService stopService = new StopService();
				status = stopService.ImportManagerService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.DATATRANSFERPM)) {
				StopService stopService = new StopService();
				status = stopService.DataTransferPMService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.HASHING)) {
				StopService stopService = new StopService();
				status = stopService.HashingService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.SETMATCH)) {
				StopService stopService = new StopService();
				status = stopService.SetMatchService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.STRENGTH)) {
				StopService stopService = new StopService();
				status = stopService.StrengthService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.PRIMEMATCH)) {
				StopService stopService = new StopService();
				status = stopService.PrimeMatchService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.DATATRANSFERSM)) {
				StopService stopService = new StopService();
				status = stopService.DataTransferSMService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.GROUPING)) {
				StopService stopService = new StopService();
				status = stopService.ClusteringService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.DOCUMENTINDEXWATCHER)) {
				StopService stopService = new StopService();
				status = stopService.DocumentIndexWatcherService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.MERGING)) {
				StopService stopService = new StopService();
				status = stopService.MergingService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.LOGGINGSERVICE)) {
				StopService stopService = new StopService();
				status = stopService.LoggingService(con);
			}
			if (serviceId != null && serviceId.equals(ServiceIDConstants.ACTIVEMQ)) {
				StopService stopService = new StopService();
				status = stopService.ACTIVEMQService(con);
			}
			return status;
		} catch (DAOException e) {

			// When a DAOException is thrown, the assignment in the throwing branch never
			// completes. status therefore still holds false, its initial value, because only one
			// branch can match a given id.
			return status;
		} finally {
			try {
				if (con != null) {
					con.close();
				}

			} catch (SQLException sqle) {

			}

		}

	}

	public void sinkOnlineOfflineData() throws ServiceException {

		Connection con = null;
		logger.debug("Inside sinkOnlineOfflineData restart method" + con);

		RestartService rs = null;
		
		
		Statement stmt = null;
		
		try {
			
			// The query text is picked by indexing the constant arrays with getDBType(), so that
			// value must be a valid index into both WORKERSTATUSINSERT and ENGINESTATUSINSERT. An
			// out-of-range index throws ArrayIndexOutOfBoundsException, which the generic catch
			// below logs.
			String workerQuery = EngineServiceSQLQueryConstants.WORKERSTATUSINSERT[this
					.getDBType()];
			
			String engineQuery = EngineServiceSQLQueryConstants.ENGINESTATUSINSERT[this
					.getDBType()];
			
			con = getConnection(getDSN());
			
			// One Statement serves both updates. It is closed in the finally block, before the
			// connection.
			stmt = con.createStatement();
			
			// executeUpdate returns a row count, so flag is true when at least one row was
			// inserted. The worker insert runs first; if it throws, the engine insert never
			// executes.
			boolean flag = stmt.executeUpdate(workerQuery) > 0; 
			boolean flag1 = stmt.executeUpdate(engineQuery) > 0;
			
			// This test only controls logging. The commit and getServiceMessage still run even
			// when one of the inserts affected zero rows.
			if(flag && flag1){
				logger.debug("Inserted into p_cdap_app,engine_status and workershutdown tables sucessfully");
				logger.debug("p_cdap_online table truncated sucessfully");		
			}
			// The commit comes before getServiceMessage, so both inserted rows are already
			// committed when that call runs. It runs only when auto-commit is off.
			if (!con.getAutoCommit()) {
				con.commit();
			}
			
			// getServiceMessage is reached only after both inserts and any commit have succeeded.
			// An exception anywhere earlier skips it.
			rs = new RestartService();
			rs.getServiceMessage();
		
		} catch (DAOException e) {
			e.printStackTrace();
			logger.error("Error while sending to queue" + e);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("Error while sending to queue" + e);
		}
		finally{
			// The statement and the connection are released whether the try block completed or
			// failed. A SQLException raised while closing is only printed.
			try {
				if (stmt != null) {
					stmt.close();
				}
				if (con != null) {
					con.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	
	}
}
