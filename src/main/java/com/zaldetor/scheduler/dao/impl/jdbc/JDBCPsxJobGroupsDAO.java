/*
 * Maintains rows of psx_jobgroups_dtl_t (group id, name, value) and reads purpose_defn into an
 * id-to-description map over JDBC. The add, update and delete methods validate their input, then
 * pass SQL plus values in placeholder order to the inherited executeUpdate, whose boolean they
 * return. getAllJobGroups and getAllPurposeIds each open their own connection, run a fixed query,
 * build the result and release handles in finally. Apart from static constants and the logger, the
 * class keeps no state between calls.
 */
package com.zaldetor.scheduler.dao.impl.jdbc;

import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.scheduler.dao.IPsxJobGroupsDAO;
import com.zaldetor.scheduler.model.PsxJobGroup;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCPsxJobGroupsDAO extends AbstractJDBCDAO implements IPsxJobGroupsDAO {

	
	/**
	 * These are 1-based positions matching the select-list order in getAllJobGroups, and
	 * populateDto reads by them.
	 */
	private static final int COLUMN_JOBGROUP_ID = 1;
	private static final int COLUMN_JOBGROUP_NAME = 2;
	private static final int COLUMN_JOBGROUP_VALUE = 3;
	
	private static final Log logger = LogFactory.getLog(
			JDBCPsxJobGroupsDAO.class.getName());
	
	/**
	 * The group must be non-null, with an id of at least 1 and a non-blank name; the value may be
	 * blank. The three arguments follow the column order of the INSERT placeholders.
	 */
	@Override
	public boolean addJobGroup(PsxJobGroup psxJobGroup) throws DAOException {
		if (psxJobGroup == null || psxJobGroup.getJobGroupId() < 1
				|| StringCommonUtils.isBlank(psxJobGroup.getJobGroupName())) {
			logger.error("Insufficient parameters to add JOB GROUP!");
			throw new DAOException("errors.missing.parameters");
		}
		return executeUpdate("INSERT INTO psx_jobgroups_dtl_t (JOBGROUP_ID,JOBGROUP_NAME,JOBGROUP_VALUE) VALUES (?,?,?)",
				psxJobGroup.getJobGroupId(), psxJobGroup.getJobGroupName(), psxJobGroup.getJobGroupValue());
	}

	@Override
	public boolean updateJobGroup(PsxJobGroup psxJobGroup) throws DAOException {
		if (psxJobGroup == null || psxJobGroup.getJobGroupId() < 1
				|| StringCommonUtils.isBlank(psxJobGroup.getJobGroupName())) {
			logger.error("Insufficient parameters to update JOB GROUP!");
			throw new DAOException("errors.missing.parameters");
		}
		// The argument order differs from the insert: name and value fill the SET placeholders,
		// and the id comes last for the WHERE clause.
		return executeUpdate("UPDATE psx_jobgroups_dtl_t SET JOBGROUP_NAME=?, JOBGROUP_VALUE=? WHERE JOBGROUP_ID=?",
				psxJobGroup.getJobGroupName(), psxJobGroup.getJobGroupValue(), psxJobGroup.getJobGroupId());
	}

	@Override
	public boolean deleteJobGroup(long jobGroupId) throws DAOException {
		// An id below 1 is rejected before executeUpdate is called.
		if (jobGroupId < 1) {
			logger.error("Insufficient parameters to delete JOB GROUP!");
			throw new DAOException("errors.missing.parameters");
		}
		return executeUpdate("DELETE FROM psx_jobgroups_dtl_t WHERE JOBGROUP_ID=?", jobGroupId);
	} 

	
	/**
	 * Returns every group in ascending id order; the query takes no parameters and has no row cap.
	 */
	@Override
	public Collection<PsxJobGroup> getAllJobGroups() throws DAOException {
		if (logger.isDebugEnabled()) {
			logger.debug("In getAllJobGroups ");
		}
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Collection<PsxJobGroup> jobGroups = null;
		try {			
			if (logger.isDebugEnabled()) {
				logger.debug("got required parameters to get JOB GROUP details getAllJobGroups: ");
			}
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}
			if (logger.isDebugEnabled()) {
				logger.debug("got connection , trying to get JOB GROUP details");
			}
			String SQL = new StringBuilder("SELECT ").
			append("JOBGROUP_ID,JOBGROUP_NAME,JOBGROUP_VALUE").
			append(" FROM ").
			append("psx_jobgroups_dtl_t").
			append(" ORDER BY JOBGROUP_ID ASC").
			toString();			
			if (logger.isDebugEnabled()) {
				logger.debug("getAllJobGroups Query: " + SQL);
			}
			stmt = conn.prepareStatement(SQL);			
			rs = stmt.executeQuery();
			// The result is never null on success; it is an empty list when the table has no rows.
			jobGroups = fetchMultiResults(rs);
		} catch (SQLException sqlex) {
			logger.error("SQLException while getting JOB GROUP details ByDynamicSelect: " + sqlex.getMessage());
			// Uses the same error-key mapping as the file-detail DAO: a message containing
			// ORA-00947 maps to the insufficient-params key, and anything else maps to
			// errors.internalError.
			if (sqlex.getMessage() != null && sqlex.getMessage().contains("ORA-00947")) {
				throw new DAOException("errors.jobactivity.insufficient.queryparams");
			} else {
				throw new DAOException("errors.internalError");
			}
		} catch (DAOException daoex) {
			logger.error("DAOException while getting JOB GROUP details ByDynamicSelect: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting JOB GROUP details ByDynamicSelect: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeDBHandles(conn, stmt, rs);
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Leaving getAllJobGroups(),  " + buildLogForCollectionsObject(jobGroups));
		}
		return jobGroups;
	}
	
	/**
	 * Builds one PsxJobGroup per row in result-set order, which preserves the ORDER BY.
	 */
	protected Collection<PsxJobGroup> fetchMultiResults(ResultSet rs) throws SQLException {
		Collection<PsxJobGroup> resultList = new ArrayList<PsxJobGroup>();
		while (rs.next()) {
			PsxJobGroup jobGroup = new PsxJobGroup();
			populateDto(jobGroup, rs);
			resultList.add(jobGroup);
		}
		return resultList;
	}
	
	protected void populateDto(PsxJobGroup jobGroup, ResultSet rs) throws SQLException {
		jobGroup.setJobGroupId(rs.getLong(COLUMN_JOBGROUP_ID));
		jobGroup.setJobGroupName(rs.getString(COLUMN_JOBGROUP_NAME));
		jobGroup.setJobGroupValue(rs.getString(COLUMN_JOBGROUP_VALUE));
	}
	
	/**
	 * Method for getting HashMap with Key as purpose id and value as purpose description
	 */
	@Override
	public HashMap<String,String> getAllPurposeIds() throws DAOException {
		// Failures follow the same pattern as the other methods: a DAOException key passes
		// through, and SQL or other errors become errors.internalError.
		if (logger.isDebugEnabled()) {
			logger.debug("In getAllPurposeIds ");
		}
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		HashMap<String, String> purposeMap = null;
		try {						
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("got connection , trying to get purpose details");
			StringBuilder SQL = new StringBuilder("SELECT ").
			append("PURPOSE_ID,PURPOSE").
			append(" FROM ").
			append("purpose_defn").
			append(" ORDER BY PURPOSE_ID ASC");						
			logger.debug("getAllPurposeIds Query: " + SQL.toString());
			// A plain Statement is used because the query has no parameters.
			stmt = conn.createStatement();			
			rs = stmt.executeQuery(SQL.toString());
			// The map is created only after the query succeeds. A repeated PURPOSE_ID keeps the
			// last row's description, and because this is a HashMap, the ORDER BY order is not
			// kept.
			purposeMap = new HashMap<String, String>();
			while(rs.next()) {
				purposeMap.put(rs.getString(1), rs.getString(2));
			}			
		} catch (SQLException sqlex) {
			logger.error("SQLException while getting purpose details : " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting purpose details: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting purpose details: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeDBHandles(conn, stmt, rs);
		}
		if (logger.isDebugEnabled()) {
			// This log line runs only when no exception was thrown, since every catch rethrows.
			logger.debug("Leaving getAllPurposeIds(),  " + purposeMap);
		}
		return purposeMap;
	}
	
}
