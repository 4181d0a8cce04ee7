/*
 * Stores and reads report process definitions in the psx_rpt_process_defn table, where each row
 * holds a process id, a name, a method name and a class name. Each method takes a connection from
 * the inherited getConnection using the data source name from getDSN, runs one prepared statement,
 * and passes the connection, statement and result set to closeDBHandles in its finally block. SQL
 * errors, validation failures and other exceptions all leave the methods as a DAOException
 * carrying a message key, so callers deal with a single exception type.
 */
package com.zaldetor.scheduler.dao.impl.jdbc;

import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.scheduler.dao.IPsxJobProcessDAO;
import com.zaldetor.scheduler.model.PsxJobProcess;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * This is JDBC based implementation of interface defined for PsxJobProcessDAO.
 */
public class JDBCPsxJobProcessDAO extends AbstractJDBCDAO implements
		IPsxJobProcessDAO {

	private static final Log logger = LogFactory.getLog(JDBCPsxJobProcessDAO.class.getName());

	/**
	 * These are 1-based JDBC column positions that match the column order in both SELECT
	 * statements of this class, so reordering those column lists means changing these values too.
	 */
	public static final int COLUMN_RPT_PROCESS_ID = 1;

	public static final int COLUMN_RPT_PROCESS_NM = 2;

	public static final int COLUMN_PROCESS_METHOD_NAME = 3;

	public static final int COLUMN_PROCESS_CLASS_NAME = 4;

	/**
	 * Inserts one process definition and returns true. Every path that does not insert a row
	 * throws DAOException instead, so false is never returned. The id must be at least 1 and the
	 * class and process names must be non-blank, while the method name is not checked. For
	 * example, an id of 0 fails at the guard with errors.missing.parameters before any connection
	 * is taken.
	 */
	@Override
	public boolean addJobProcessDetails(PsxJobProcess psxJobProcess) throws DAOException {
		if (logger.isDebugEnabled()) {
			logger.debug("In addJobProcessDetails, psxJobProcess" + psxJobProcess);
		}

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		boolean isJobProcessAdded = false;

		try
		{
			if ((psxJobProcess != null) && (psxJobProcess.getProcessId() >= 1)
					&& (!(StringCommonUtils.isBlank(psxJobProcess.getProcessClassName())))
					&& (!(StringCommonUtils.isBlank(psxJobProcess.getProcessName())))) {
				if (logger.isDebugEnabled()) logger.debug("Got required params to add job PROCESS details, trying to get connection..");

				// A null connection is turned into errors.database.unavailable here, rather than
				// failing later at prepareStatement.
				conn = this.getConnection(this.getDSN());
				if (conn == null) {
					logger.error("Could not get database connection!");
					throw new DAOException("errors.database.unavailable");
				}

				if (logger.isDebugEnabled()) 
					logger.debug("got connection , trying to add job PROCESS details");
			
				final String SQL_INSERT_JOB_PROCESS_DETAILS = new StringBuilder("INSERT INTO ")
																.append(" ")
																.append("psx_rpt_process_defn")
																.append(" (RPT_PROCESS_ID,RPT_PROCESS_NM,PROCESS_METHOD_NAME,PROCESS_CLASS_NAME) VALUES(?,?,?,?)").toString();

				if (logger.isDebugEnabled()) 
					logger.debug("addJobActivity Query: " + SQL_INSERT_JOB_PROCESS_DETAILS);
			
				stmt = conn.prepareStatement(SQL_INSERT_JOB_PROCESS_DETAILS);

				// Parameter indexes follow the column list of the INSERT: id, name, method name,
				// then class name.
				stmt.setLong(1, psxJobProcess.getProcessId());
				stmt.setString(2, psxJobProcess.getProcessName());
				stmt.setString(3, psxJobProcess.getProcessMethodName());
				stmt.setString(4, psxJobProcess.getProcessClassName());

				int insertCount = stmt.executeUpdate();

				// if number of rows affected are zero, do not return
				// success
				if (insertCount < 1) {
					logger.error("After addJobActivity rowcount is < 1!!");
					throw new DAOException("errors.internalError");
				}
				isJobProcessAdded = true;
			} else {
				logger.error("Insufficient Parameters to add job PROCESS details");
				throw new DAOException("errors.missing.parameters");
			}
		} catch (SQLException sqlex) {
			logger.error("SQLException while adding job PROCESS details: " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			// Any DAOException thrown in the try, including the validation and row-count ones
			// above, is rethrown as a new DAOException with the same message key, so callers see
			// that key rather than errors.internalError.
			logger.error("DAOException while adding job PROCESS details: " + daoex.getMessage());
			daoex = new DAOException(daoex.getMessage());
			throw daoex;
		} catch (Exception ex) {
			logger.error("Error while adding job PROCESS details: "	+ ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			// This runs on success and after every throw. No result set is opened in this method,
			// so rs is still null when it is passed.
			closeDBHandles(conn, stmt, rs);
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Leaving addJobActivity, isJobProcessAdded: " + isJobProcessAdded);
		}

		return isJobProcessAdded;
	}

	/**
	 * Looks up the class name stored for one process id. Keys below 1 fail with
	 * errors.missing.parameters, and an id with no row fails with
	 * errors.scheduler.jobprocessclass.unavailable. A returned value is therefore whatever an
	 * existing row holds in PROCESS_CLASS_NAME.
	 */
	@Override
	public String getJobProcessClass(int jobProceesKey) throws DAOException {
		if (logger.isDebugEnabled()) logger.debug("In getJobProcessClass(), jobProcessKey: " + jobProceesKey);
	
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String className = null;

		try {
			if (jobProceesKey >= 1) {

				if (logger.isDebugEnabled()) {
					logger.debug("Got required params to get job process class, trying to get connection..");
				}

				conn = this.getConnection(this.getDSN());
				if (conn == null) {
					logger.error("Could not get database connection!");
					throw new DAOException("errors.database.unavailable");
				}

				if (logger.isDebugEnabled()) logger.debug("got connection , trying to get job process class name");

				final String SELECT_CLASS_NAME_SQL = new StringBuilder("SELECT ")
													.append(" ")
													.append("RPT_PROCESS_ID,")
													.append("RPT_PROCESS_NM, ")
													.append("PROCESS_METHOD_NAME, ")
													.append("PROCESS_CLASS_NAME ")
													.append(" FROM ")
													.append("psx_rpt_process_defn")
													.append(" WHERE RPT_PROCESS_ID=?").toString();
			
				
				if (logger.isDebugEnabled()) logger.debug("getJobProcessClass Query: " + SELECT_CLASS_NAME_SQL);
				pstmt = conn.prepareStatement(SELECT_CLASS_NAME_SQL);
				pstmt.setInt(1, jobProceesKey);
				rs = pstmt.executeQuery();
				// Only the first row is read; if several rows share the id, the rest are ignored.
				if ((rs != null) && (rs.next())) {

					if (logger.isDebugEnabled()) logger.debug("got result set,trying to populate job process class");

					// Index 4 is PROCESS_CLASS_NAME because the SELECT lists all four columns in
					// the order of the COLUMN_ constants.
					className = rs.getString(COLUMN_PROCESS_CLASS_NAME);
				} else {
					logger.error("Job process class name not available for job procees id: " + jobProceesKey);
					throw new DAOException("errors.scheduler.jobprocessclass.unavailable");
				}
			} else {
				logger.error("Insufficient Parameters to get job process class");
				throw new DAOException("errors.missing.parameters");
			}
		} catch (SQLException sqlex) {
			logger.error("SQLException error while getting job process class name : " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			// This keeps the key of the missing-row or validation error instead of mapping it to
			// errors.internalError.
			logger.error("DAOException while getting job process class name : " + daoex.getMessage());
			daoex = new DAOException(daoex.getMessage());
			throw daoex;
		} catch (Exception ex) {
			logger.error("Error while getting job process class name : "+ ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeDBHandles(conn, pstmt, rs);
		}
		logger.info("Leaving getJobProcessClass(), jobProcessClassName: "+ className);
		return className;
	}

	/**
	 * Reads every process definition with no filter and no ORDER BY, so the list order is whatever
	 * the database returns. Each row becomes a new PsxJobProcess filled through the COLUMN_
	 * indexes. JDBC executeQuery returns a result set rather than null, so the list is created,
	 * and it is empty when the table has no rows.
	 */
	@Override
	public List<PsxJobProcess> getJobProcessNames() throws DAOException {
		logger.trace("In getJobProcessNames() ");
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<PsxJobProcess> jobProcNamesList = null;
		PsxJobProcess jobProcees = null;
		try {
			conn = this.getConnection(this.getDSN());
			if (conn == null) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}

			if (logger.isDebugEnabled()) logger.debug("got connection, trying to get all job process classes details");
			

			final String SELECT_JOBPROCESS_CLASS_DETAILS = new StringBuilder("SELECT ")
																.append("RPT_PROCESS_ID,")
																.append("RPT_PROCESS_NM, ")
																.append("PROCESS_METHOD_NAME, ")
																.append("PROCESS_CLASS_NAME")
																.append(" FROM  ")
																.append("psx_rpt_process_defn")
																.append(" ").toString();

			if (logger.isDebugEnabled()) logger.debug("getJobProcessNames Query: "+ SELECT_JOBPROCESS_CLASS_DETAILS);
			
			pstmt = conn.prepareStatement(SELECT_JOBPROCESS_CLASS_DETAILS);
			rs = pstmt.executeQuery();

			if (rs != null) {
				if (logger.isDebugEnabled()) {
					logger.debug("got result set,trying to populate job process class details");
				}
				jobProcNamesList = new ArrayList<PsxJobProcess>();

				while (rs.next()) {
					// A fresh object is needed for each row because every one is kept in the list.
					jobProcees = new PsxJobProcess();
					jobProcees.setProcessId(rs.getInt(COLUMN_RPT_PROCESS_ID));
					jobProcees.setProcessName(rs.getString(COLUMN_RPT_PROCESS_NM));
					jobProcees.setProcessMethodName(rs.getString(COLUMN_PROCESS_METHOD_NAME));
					jobProcees.setProcessClassName(rs.getString(COLUMN_PROCESS_CLASS_NAME));
					jobProcNamesList.add(jobProcees);
				}
			}
		} catch (SQLException sqlex) {
			logger.error("SQLException error while getting all job process class detals : "	+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting all job process class detals : "	+ daoex.getMessage());
			daoex = new DAOException(daoex.getMessage());
			throw daoex;
		} catch (Exception ex) {
			logger.error("Error while getting all job process class detals : "	+ ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeDBHandles(conn, pstmt, rs);
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Leaving  getJobProcessNames(), "+ buildLogForCollectionsObject(jobProcNamesList));
		}
		return jobProcNamesList;

	}
}
