/*
 * Reads scheduler users and job run records through JDBC and maps each result row into a
 * PsxUsersDTO or PsxJobDTO list. Both query methods follow the same steps. They get a connection
 * from the inherited getConnection with getDSN, then prepare and execute one SELECT. They copy
 * every row into a new DTO and hand the connection, statement and result set to closeDBHandles in
 * a finally block. The job query text is chosen at run time from getDBType, and callers see any
 * failure only as a DAOException carrying a message key.
 */
package com.zaldetor.scheduler.dao.impl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.scheduler.common.dto.PsxJobDTO;
import com.zaldetor.scheduler.common.dto.PsxUsersDTO;
import com.zaldetor.scheduler.dao.IPsxReportsDAO;
import com.zaldetor.util.EnumDBType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

                    public class JDBCPsxReportsDAO extends AbstractJDBCDAO implements IPsxReportsDAO {

	/**
	 * Inner-joins each user definition to its role links and role rows, so a user with two roles
	 * yields two rows and a user with no role link yields none; no parameters are bound, so the
	 * text is prepared as is.
	 */
	private final String SQL_SELECT_USER_LIST = new StringBuilder("SELECT USRDFN.USERNAME,")
			.append("USRDFN.USER_ID,USRDFN.USER_TYPE,USRDFN.ACS_CD,USRDFN.ACTIVE_STATUS,")
			.append("USRDFN.LAST_LOGIN_DT,USRDFN.CREATED_BY,USRDFN.CREATION_DT,USRDFN.END_DT,")
			.append("USRDFN.PASSWORD,USRDFN.SNO,").append("RLS.NAME, RLS.ROLE_ID ").append("FROM   ")
			.append("psx_user_defn_t").append("  USRDFN,   ")
			.append("psx_user_roles_t").append(" USRRLS,   ")
			.append("psx_roles_t").append(" RLS  ")
			.append("WHERE USRDFN.SNO= USRRLS.USER_SNO AND USRRLS.ROLE_ID= RLS.ROLE_ID").toString();
	private static final Log logger = LogFactory.getLog(JDBCPsxReportsDAO.class.getName());
	/**
	 * Single-letter activity status codes that findAllJobsByLatestRunEndDt compares
	 * case-insensitively against the STATUS column to choose the display text.
	 */
	private static final String PSX_ACTIVITY_STATUS_ACTIVE = "A";
	private static final String PSX_ACTIVITY_STATUS_INACTIVE = "I";
	private static final String PSX_ACTIVITY_STATUS_COMPLETED = "C";

	@Override
	public  List<PsxUsersDTO> findAllUsers() throws DAOException {
		logger.trace("In findAllUsers()");
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// Stays null only if the statement yields no result set; otherwise callers get a list,
		// possibly empty.
		List<PsxUsersDTO> usersList=null;
		try {

			if (logger.isDebugEnabled()) {
				logger.debug("Got required params to get all user details , trying to get connection..");
			}
			// A null connection becomes a DAOException here, which the DAOException handler below
			// catches and rethrows with the same message key.
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}

			if (logger.isDebugEnabled()) {
				logger.debug("got connection , trying to get all user details ");
			}

			if (logger.isDebugEnabled()) {
				logger.debug("findAllUsers Query: " + SQL_SELECT_USER_LIST);
			}

			pstmt = conn.prepareStatement(SQL_SELECT_USER_LIST);

			pstmt.execute();
			rs = pstmt.getResultSet();
			if (rs != null) {
				usersList = new ArrayList<PsxUsersDTO>();
				while (rs.next()) {
					PsxUsersDTO userDto= new  PsxUsersDTO();
					userDto.setUserName(rs.getString("USERNAME"));
					userDto.setUserId(rs.getString("USER_ID"));
					userDto.setUserType(rs.getString("USER_TYPE"));
					
					// Only an ACTIVE_STATUS of Y in either case maps to Active; null or any other
					// value maps to Inactive, so 'y' gives Active and 'X' gives Inactive.
					if (rs.getString("ACTIVE_STATUS")!=null && rs.getString("ACTIVE_STATUS").equalsIgnoreCase("Y")) {
					    userDto.setStatus("Active");
					} else {
						userDto.setStatus("Inactive");
					}
					userDto.setLastLoginDate(rs.getString("LAST_LOGIN_DT"));
					userDto.setAcsCode(rs.getString("ACS_CD"));
					userDto.setUserRole(rs.getString("NAME"));
					userDto.setCreatedBy(rs.getString("CREATED_BY"));
					userDto.setCreationDate(rs.getTimestamp("CREATION_DT"));
					userDto.setEndDate(rs.getTimestamp("END_DT"));
					userDto.setPassword(rs.getString("PASSWORD"));
					// getLong returns 0 for a SQL NULL, so a missing SNO or ROLE_ID reads as 0
					// rather than failing.
					userDto.setSno(rs.getLong("SNO"));
					userDto.setUserGroupCd(null);
					userDto.setRoleId(rs.getLong("ROLE_ID"));
					usersList.add(userDto);
				}

			}

		} catch (SQLException sqlex) {
			logger.error("SQLException while getting user details: "
					+ sqlex.getMessage());
			// SQL failures reach the caller only as the generic errors.internalError key; the
			// driver message goes to the error log.
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting user details: "
					+ daoex.getMessage());
			// Rethrown as a new DAOException with the original message, so the
			// errors.database.unavailable key raised above reaches the caller unchanged.
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting user details: " + ex.getMessage());
			// Any other runtime failure during mapping also becomes errors.internalError.
			throw new DAOException("errors.internalError");
		} finally {
			// Runs whether the query succeeds or throws, so the handles are handed to
			// closeDBHandles before the list is returned or the exception propagates.
			closeDBHandles(conn, pstmt, rs);
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Leaving the getAllUsersList, " + buildLogForCollectionsObject(usersList));
		}
		return usersList;
	}

	@Override
	public  List<PsxJobDTO> findAllJobsByLatestRunEndDt() throws DAOException{
		
		logger.trace("In findAllJobsByLatestRunEndDt()");
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<PsxJobDTO> jobsList=null;
		String sql = null;
		try {

			if (logger.isDebugEnabled()) {
				logger.debug("Got required params to get all jobs  details , trying to get connection..");
			}
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}

			if (logger.isDebugEnabled()) {
				logger.debug("got connection , trying to get all jobs details ");
			}

			// The SQL text depends on getDBType; the Oracle variant wraps a ranked subquery so
			// that each job keeps only the rows of its latest run.
			if (EnumDBType.ORACLE.getDbType() == this.getDBType()) {
				StringBuilder sb = new StringBuilder();
				sb.append("SELECT JOB_NAME,DESCRIPTION,START_DT,RUN_END_DT,END_DT,STATUS,NEXT_RUN_DT,LOG_MESSAGE,RUN_START_DT,");
				sb.append("CREATED_BY, CREATION_DT, CURR_IN,EXPR_DT,JOB_GROUP,JOB_PATH,NO_OF_TRYS,SCHEDULE_CRON,SCHEDULE_INTERVAL, TRIGGER_TYPE ");
				sb.append("  FROM (");
				sb.append(" SELECT a.RUN_END_DT,a.NEXT_RUN_DT,a.STATUS,a.LOG_MESSAGE,a.RUN_START_DT, b.START_DT,b.END_DT,b.JOB_ID,b.JOB_NAME,b.DESCRIPTION, ");
				sb.append("b.CREATED_BY, b.CREATION_DT, b.CURR_IN, b.EXPR_DT, b.JOB_GROUP, b.JOB_PATH,b.NO_OF_TRYS, ");
				sb.append("b.SCHEDULE_CRON, b.SCHEDULE_INTERVAL, b.TRIGGER_TYPE ");
				// dense_rank numbers each job's activity rows by run end time, newest first. The
				// formatted string sorts in the same order as the time because its fields are
				// fixed width and run from year down to second. Two rows that share the newest end
				// time both get rank 1 and both are returned.
				sb.append(",dense_rank() over (PARTITION BY b.JOB_ID ORDER by to_char(a.run_end_dt,'YYYY/MM/DD HH24:MI:SS') DESC) AS RNK ");
				sb.append("FROM  ").append("psx_job_activity_t").append("  a, ");
				sb.append("psx_job_defn_t").append("  b ");
				sb.append("WHERE a.EVENT_ID= b.JOB_ID) WHERE RNK=1");
				sql = sb.toString();
			}
			// The MySQL text has no ranking: it returns every activity row whose job definition
			// has STATUS 'A', each joined to that definition.
			if (EnumDBType.MYSQL.getDbType() == this.getDBType()) {
				{
					StringBuilder sb = new StringBuilder();
					sb.append("SELECT a.RUN_END_DT,a.NEXT_RUN_DT,a.STATUS,a.LOG_MESSAGE,a.RUN_START_DT, b.START_DT,b.END_DT,b.JOB_ID,b.JOB_NAME,b.DESCRIPTION, ");
					sb.append("b.CREATED_BY, b.CREATION_DT, b.CURR_IN, b.EXPR_DT, b.JOB_GROUP, b.JOB_PATH,b.NO_OF_TRYS, ");
					sb.append("b.SCHEDULE_CRON, b.SCHEDULE_INTERVAL, b.TRIGGER_TYPE ");
					sb.append("FROM    ").append("psx_job_activity_t").append("  a, ");
					sb.append("psx_job_defn_t").append("  b ");
					sb.append("WHERE a.EVENT_ID= b.JOB_ID AND B.STATUS='A'");
					sql = sb.toString();
				}
			}
			// SQL Server uses the same text as the MySQL branch.
			if(EnumDBType.SQLSERVER.getDbType() == this.getDBType()){
				{
					StringBuilder sb= new StringBuilder();
					sb.append("SELECT a.RUN_END_DT,a.NEXT_RUN_DT,a.STATUS,a.LOG_MESSAGE,a.RUN_START_DT, b.START_DT,b.END_DT,b.JOB_ID,b.JOB_NAME,b.DESCRIPTION, ");
					sb.append("b.CREATED_BY, b.CREATION_DT, b.CURR_IN, b.EXPR_DT, b.JOB_GROUP, b.JOB_PATH,b.NO_OF_TRYS, ");
					sb.append("b.SCHEDULE_CRON, b.SCHEDULE_INTERVAL, b.TRIGGER_TYPE ");
					sb.append("FROM    ").append("psx_job_activity_t").append("  a, ");
					sb.append("psx_job_defn_t").append("  b ");
					sb.append("WHERE a.EVENT_ID= b.JOB_ID AND B.STATUS='A'");
					sql = sb.toString();
				}
			}

			if (logger.isDebugEnabled()) {
				logger.debug(" Job List Select query: " + sql);
			}

			pstmt = conn.prepareStatement(sql);

			pstmt.execute();
			rs = pstmt.getResultSet();
			if (rs != null) {
				jobsList = new ArrayList<PsxJobDTO>();
				while (rs.next()) {
					PsxJobDTO jobDto= new  PsxJobDTO();
					jobDto.setJobName(rs.getString("JOB_NAME"));
					jobDto.setJobDescription(rs.getString("DESCRIPTION"));
					jobDto.setStartDate(rs.getTimestamp("START_DT"));
					jobDto.setEndDate(rs.getTimestamp("END_DT"));
					
					if (rs.getString("STATUS").equalsIgnoreCase(PSX_ACTIVITY_STATUS_ACTIVE)) {
					    jobDto.setStatus("Active");
					} else if(rs.getString("STATUS").equalsIgnoreCase(PSX_ACTIVITY_STATUS_INACTIVE)) {
						jobDto.setStatus("Inactive");
					} else if(rs.getString("STATUS").equalsIgnoreCase(PSX_ACTIVITY_STATUS_COMPLETED)){
						jobDto.setStatus("Completed");
					}else{
					jobDto.setStatus("Deleted");
				}
					// The run end time of the activity row becomes the DTO's last execution time,
					// and NEXT_RUN_DT becomes its next execution time.
					jobDto.setLastEexcTime(rs.getTimestamp("RUN_END_DT"));
					jobDto.setNextEexcTime(rs.getTimestamp("NEXT_RUN_DT"));
					jobDto.setLogMessage(rs.getString("LOG_MESSAGE"));
					jobDto.setRunStartDate(rs.getTimestamp("RUN_START_DT"));
					jobDto.setCreatedBy(rs.getString("CREATED_BY"));
					jobDto.setCreationDate(rs.getTimestamp("CREATION_DT"));
					jobDto.setCurrIn(rs.getLong("CURR_IN"));
					jobDto.setExprDate(rs.getTimestamp("EXPR_DT"));
					jobDto.setJobGroup(rs.getString("JOB_GROUP"));
					jobDto.setJobPath(rs.getString("JOB_PATH"));
					jobDto.setNoOfTrys(rs.getLong("NO_OF_TRYS"));
					jobDto.setScheduleCron(rs.getString("SCHEDULE_CRON"));
					jobDto.setScheduleInterval(rs.getLong("SCHEDULE_INTERVAL"));
					jobDto.setTriggerType(rs.getString("TRIGGER_TYPE"));
					
					jobsList.add(jobDto);
				}

			}

		} catch (SQLException sqlex) {
			logger.error("SQLException while getting jobs details: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting jobs details: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting jobs details: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeDBHandles(conn, pstmt, rs);
		}
		// Logged at info level on every call, unlike findAllUsers, which builds its collection log
		// only when debug is enabled.
		logger.info("Leaving the findAllJobsByLatestRunEndDt," + buildLogForCollectionsObject(jobsList));
		return jobsList;
		
	}


}
