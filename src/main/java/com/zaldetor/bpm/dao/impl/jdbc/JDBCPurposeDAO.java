/*
 * Reads and writes three related tables over JDBC: service definitions in service_defn, purposes
 * in purpose_defn, and ordered workscope steps in workscope_defn, which are tied to a purpose by a
 * shared work id. Each method takes its own connection from getConnection(getDSN()), runs its
 * statements, maps rows into BpmDTO objects or string lists, and closes its handles in finally.
 * Write methods switch off autocommit and call commit only after a positive or non-zero row count.
 * New ids come from Oracle sequences via NEXTVAL when getDBType() matches EnumDBType.ORACLE, and
 * from ZaldetorSequence on the same connection otherwise. Errors are logged and rethrown as
 * DAOException carrying a message key such as errors.internalError.
 */
package com.zaldetor.bpm.dao.impl.jdbc;

import com.zaldetor.bpm.dao.IPurposeDAO;
import com.zaldetor.bpm.dto.BpmDTO;
import com.zaldetor.bpm.util.ZaldetorSequence;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.util.EnumDBType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The class keeps no per-instance state, only a static logger, and every method acquires and
 * releases its own connection, so calls do not depend on each other's order.
 */
public class JDBCPurposeDAO extends AbstractJDBCDAO implements IPurposeDAO {

	/**
	 * One logger is shared by all instances; debug lines are guarded by isDebugEnabled only at
	 * method entry.
	 */
	private static final Log logger = LogFactory.getLog(JDBCPurposeDAO.class
			.getName());

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zaldetor.bpm.dao.IPurposeDAO#getValues()
	 */
	public List<BpmDTO> getValues() throws DAOException {
		// Returns every service_defn row ordered by service_id, one BpmDTO per row with
		// service_desc stored as the work description; an empty table gives an empty list, and the
		// list stays null only if the driver returns a null result set.
		if (logger.isDebugEnabled()) {
			logger.debug("In get values Method");
		}
		BpmDTO bpm = null;
		List<BpmDTO> bpmList = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StringBuffer query = new StringBuffer();
		query
				.append(" select service_id,service_desc,WORKING_COMPONENT,QUEUE_NAME,SERVICE_HINT,LOGGING from ");
		query.append("service_defn");
		query.append(" order by service_id");
		try {

			conn = getConnection(getDSN());
			// A null connection becomes the errors.database.unavailable key, which the
			// DAOException branch below rethrows with the same message.
			if (conn == null) {
				logger.error("The Connection Object is null");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("Got connection trying to getstatus");
			pstmt = conn.prepareStatement(query.toString());
			logger.debug("The get status Query is:" + query.toString());
			rs = pstmt.executeQuery();
			if (rs == null) {
				logger.debug("The result set is null");
			} else {

				bpmList = new ArrayList<BpmDTO>();
				// Columns are read by position, so the order of the select list must match these
				// getter indexes, e.g. index 6 is LOGGING.
				while (rs.next()) {
					bpm = new BpmDTO();
					bpm.setServiceId(rs.getInt(1));
					bpm.setWorkDesc(rs.getString(2));
					bpm.setWorkingComponent((rs.getString(3)));
					bpm.setQueueName(rs.getString(4));
					bpm.setServiceHint(rs.getString(5));
					bpm.setIsLogging(rs.getString(6));
					logger.debug("the string is " + rs.getString(1));
					bpmList.add(bpm);
				}
			}

		} catch (SQLException sqlex) {
			// The caller sees only the errors.internalError key; the SQL detail is kept in the log
			// message.
			logger.error("DataBase error while getting values: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting values: "
					+ daoex.getMessage());
			// Caught ahead of the general Exception branch so a key such as
			// errors.database.unavailable reaches the caller unchanged instead of becoming
			// errors.internalError.
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting values: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			// Handles are closed in reverse order of opening; a close failure is logged rather
			// than thrown, so it does not replace the return value or the exception already in
			// flight.
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (conn != null) {
					conn.close();
				}

			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		return bpmList;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zaldetor.bpm.dao.IPurposeDAO#insertValues(java.util.List,
	 * java.lang.String)
	 */
	public boolean insertValues(List<BpmDTO> list, String description)
			throws DAOException {

		// Creates one purpose_defn row under a fresh work id plus one workscope_defn row per list
		// entry under that same id, in one transaction; returns true and commits only when at
		// least one workscope row was written, so an empty list returns false without calling
		// commit.
		boolean fileInserted = false;
		if (logger.isDebugEnabled()) {
			logger.debug("In insertValues Method");
		}

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int count = 0;
		// -1 marks "no id yet"; it stays -1 if the Oracle sequence query yields no row and is
		// rejected at the check below.
		long workId = -1;

		StringBuffer purposeQuery = new StringBuffer();

		try {
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("The Connection Object is null");
				throw new DAOException("errors.database.unavailable");
			}
			// Autocommit is off so the purpose insert and all workscope inserts are committed
			// together by the single commit further down.
			conn.setAutoCommit(false);
			// On Oracle the work id is read first from WORKID_SEQUENCE through DUAL because it
			// must be bound into both inserts, while the purpose id is drawn inside the insert
			// text via PURPOSEID_SEQUENCE.NEXTVAL and is never read back.
			if (EnumDBType.ORACLE.getDbType() == getDBType()) {
				String worlIdQuery = "SELECT WORKID_SEQUENCE.NEXTVAL WORKID FROM DUAL";
				pstmt = conn.prepareStatement(worlIdQuery);
				rs = pstmt.executeQuery();
				if (rs.next()) {
					workId = rs.getLong(1);
				}
				// Closed here because rs and pstmt are reused for the insert statement that
				// follows.
				rs.close();
				pstmt.close();

				purposeQuery.append("insert into ");
				purposeQuery.append("purpose_defn");
				purposeQuery
						.append("  (PURPOSE_ID,PURPOSE,WORK_ID) ");
				purposeQuery.append(" values(");
				purposeQuery.append("PURPOSEID_SEQUENCE");
				purposeQuery.append(".NEXTVAL,?,?)");
			} else {

				// On non-Oracle databases both ids come from ZaldetorSequence on the same
				// connection, and the work id is taken before the purpose id.
				ZaldetorSequence workid_seq = ZaldetorSequence.getSequence(
						"WORKID_SEQ", conn);
				workId = workid_seq.nextValue();
				ZaldetorSequence purposeid_seq = ZaldetorSequence.getSequence(
						"PURPOSEID_SEQ", conn);
				purposeQuery.append("insert into ");
				purposeQuery.append("purpose_defn");
				purposeQuery.append(" (PURPOSE_ID,PURPOSE,WORK_ID) ");
				purposeQuery.append(" values(");
				// The purpose id is placed in the SQL text as a literal, so if nextValue returns
				// 42 the text ends "values(42,?,?)"; only PURPOSE and WORK_ID are bound
				// parameters.
				purposeQuery.append(purposeid_seq.nextValue());
				purposeQuery.append(",?,?)");
			}
			// Checked after both branches so either id source that left workId at -1 stops the
			// method before any row is inserted.
			if (workId == -1) {

				logger.error("Unable to get WorkId");
				throw new DAOException("Unable to get WorkId");
			}

			logger.info("add purpose defination Query: " + purposeQuery);

			pstmt = conn.prepareStatement(purposeQuery.toString());

			pstmt.setString(1, description);
			pstmt.setLong(2, workId);

			int updateCount = pstmt.executeUpdate();
			// A count below 1 is only logged; the method carries on to the workscope inserts.
			if (updateCount < 1) {
				logger.error("Purpose not added updateCount<1");

			}
			logger.info("Purpose Added successfully, workId: " + workId);
			StringBuffer workScopeQuery = new StringBuffer();

			workScopeQuery.append(" insert into ");
			workScopeQuery.append("workscope_defn");
			workScopeQuery
					.append(" (WORK_SEQ,WORK_ID,SERVICE_ID,SERVICE_HINT,LOGGING,IS_FINAL_SERVICE,WORK_DESC) values(?,?,?,?,?,?,?)");
			logger.info("Add WorkScope Query :" + workScopeQuery);
			pstmt.close();
			// The purpose statement is closed above before pstmt is reassigned, so only this
			// statement is open during the loop.
			pstmt = conn.prepareStatement(workScopeQuery.toString());
			// Each entry supplies its own WORK_SEQ, SERVICE_ID, logging flag, final-service flag
			// and description, while WORK_ID is the same value for every row.
			for (int i = 0; i < list.size(); i++) {

				pstmt.setInt(1, list.get(i).getWorkSeq());
				pstmt.setLong(2, workId);
				pstmt.setInt(3, list.get(i).getServiceId());
				// A null, empty or whitespace-only hint is stored as SQL NULL, e.g. "  " becomes
				// NULL, while a non-blank hint such as " x " is stored untrimmed.
				if (list.get(i).getServiceHint() != null
						&& !(list.get(i).getServiceHint().trim().equals(""))) {
					pstmt.setString(4, list.get(i).getServiceHint());
				} else {
					pstmt.setString(4, null);
				}
				pstmt.setString(5, list.get(i).getIsLogging());
				pstmt.setString(6, list.get(i).getIsFinalService());
				pstmt.setString(7, list.get(i).getWorkDesc());

				// Row counts are summed across entries, e.g. three entries that each insert one
				// row give 3, which then decides commit and the return value.
				count += pstmt.executeUpdate();
			}

			if (count != 0) {
				logger.debug("Number of records added:" + count);
				fileInserted = true;
				logger.debug("Records Added successfully");
				conn.commit();
			} else {
				fileInserted = false;
			}

		} catch (SQLException sqlex) {
			logger.error("DataBase error while inserting values: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while inserting values: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while inserting values: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (pstmt != null) {
					pstmt.close();
				}
				if (conn != null) {
					conn.close();
				}

			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		return fileInserted;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zaldetor.bpm.dao.IPurposeDAO#getPurposes()
	 */
	public List<BpmDTO> getPurposes() throws DAOException {
		// Lists every purpose_defn row ordered by work_id, with the purpose text stored as the
		// DTO's work description and work_id as its work id; an empty table gives an empty list.
		if (logger.isDebugEnabled()) {
			logger.debug("In get purposes Method");
		}
		BpmDTO bpm = null;
		List<BpmDTO> bpmList = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StringBuffer query = new StringBuffer();
		query.append("select purpose,work_id from ");
		query.append("purpose_defn");
		query.append("  order by work_id");
		try {

			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("The Connection Object is null");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("Got connection trying to getpurposes");
			pstmt = conn.prepareStatement(query.toString());
			logger.debug("The get purpose Query is:" + query.toString());
			rs = pstmt.executeQuery();
			if (rs == null) {
				logger.debug("The result set is null");
			} else {

				bpmList = new ArrayList<BpmDTO>();
				while (rs.next()) {
					bpm = new BpmDTO();
					// Only description and work id are set; the other BpmDTO fields keep whatever
					// defaults the DTO has.
					bpm.setWorkDesc(rs.getString(1));
					bpm.setWorkId(rs.getInt(2));
					logger.debug("the string is " + rs.getString(1));
					bpmList.add(bpm);
				}
			}

		} catch (SQLException sqlex) {
			logger.error("DataBase error while getting purposes: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting purposes: "
					+ daoex.getMessage());
			// Rebuilt with the same message so an errors.database.unavailable key reaches the
			// caller unchanged.
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting purposes: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (conn != null) {
					conn.close();
				}

			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		return bpmList;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zaldetor.bpm.dao.IPurposeDAO#getWorkScopeValues(int)
	 */
	public List<BpmDTO> getWorkScopeValues(int workId) throws DAOException {
		// Returns the workscope rows of one work id ordered by work_seq, joined to purpose_defn so
		// each DTO also carries the purpose text.
		if (logger.isDebugEnabled()) {
			logger.debug("In get workscope values Method");
		}
		// Keyed by work_desc with value logging then hint, each followed by a comma: logging "Y"
		// and hint "h1" give "Y,h1,", a null hint gives "Y,null,", and a repeated work_desc keeps
		// the later row's value.
		Map<String, String> map = new HashMap<String, String>();
		BpmDTO bpm = null;
		List<BpmDTO> bpmList = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StringBuffer query = new StringBuffer();
		query
				.append("select a.work_seq,a.service_id,a.service_hint,a.logging,a.work_desc,b.purpose ");
		query.append("from ");
		query.append("workscope_defn");
		query.append(" a,");
		query.append("purpose_defn");
		query
				.append(" b where a.work_id=b.work_id and ");
		// The join is an inner join, so workscope rows whose work id has no purpose_defn row are
		// not returned.
		query.append(" a.work_id=? order by work_seq");

		try {

			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("The Connection Object is null");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("Got connection trying to get workscope values");
			pstmt = conn.prepareStatement(query.toString());
			// The work id is bound as the only placeholder, after the join condition.
			pstmt.setInt(1, workId);
			logger.debug("The get purpose Query is:" + query.toString());
			rs = pstmt.executeQuery();
			if (rs == null) {
				logger.debug("The result set is null");
			} else {

				bpmList = new ArrayList<BpmDTO>();
				while (rs.next()) {
					bpm = new BpmDTO();
					bpm.setWorkSeq(rs.getInt(1));
					bpm.setServiceId(rs.getInt(2));
					bpm.setServiceHint(rs.getString(3));
					bpm.setIsLogging(rs.getString(4));
					bpm.setWorkDesc(rs.getString(5));
					bpm.setPurposeDesc(rs.getString(6));
					// Columns 3, 4 and 5 are fetched again here, so the map holds the same values
					// as the DTO fields set above.
					map.put(rs.getString(5), rs.getString(4) + ","
							+ rs.getString(3) + ",");

					logger.debug("the string is " + rs.getString(1));
					bpmList.add(bpm);
				}
				// the map of all rows is carried on the first entry
				if (!bpmList.isEmpty()) {
					// With no rows the list stays empty and the map is not attached anywhere.
					bpmList.get(0).setMap(map);
				}
			}

		} catch (SQLException sqlex) {
			logger.error("DataBase error while getting workscope values: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting workscope values: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting workscope values: "
					+ ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (conn != null) {
					conn.close();
				}

			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		// Null only when the driver returned a null result set; otherwise a list, possibly empty.
		return bpmList;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zaldetor.bpm.dao.IPurposeDAO#updateValues(java.util.List,
	 * java.lang.String, int)
	 */
	public boolean updateValues(List<BpmDTO> list, String description,
			int workId) throws DAOException {
		// Replaces the text of the purpose with the given work id and its whole workscope in one
		// transaction: update the purpose, delete every workscope row for that id, then insert the
		// list entries afresh.
		logger.info("in the update values");
		boolean fileInserted = false;
		if (logger.isDebugEnabled()) {
			logger.debug("In update Method");
		}

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int count = 0;

		try {
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("The Connection Object is null");
				throw new DAOException("errors.database.unavailable");
			}
			conn.setAutoCommit(false);

			// A work id of -1 is refused before any statement is prepared, so nothing is changed
			// for it.
			if (workId == -1) {

				logger.error("Unable to get WorkId");
				throw new DAOException("Unable to get WorkId");
			}
			StringBuffer updateQuery = new StringBuffer();

			updateQuery.append("update ");
			updateQuery.append("purpose_defn");
			updateQuery.append(" set  purpose=? where work_id=?");

			logger.info("update purpose defination Query: " + updateQuery);

			pstmt = conn.prepareStatement(updateQuery.toString());

			pstmt.setString(1, description);
			pstmt.setLong(2, workId);

			int updateCount = pstmt.executeUpdate();
			// A count below 1 is only logged; the delete and inserts for this work id still run.
			if (updateCount < 1) {
				logger.error("Purpose not updated updateCount<1");

			}
			logger.info("Purpose updated successfully, workId: " + workId);
			StringBuffer deleteQuery = new StringBuffer();
			deleteQuery.append("delete from ");
			deleteQuery.append("workscope_defn");
			deleteQuery.append("  where work_id=?");
			pstmt.close();
			pstmt = conn.prepareStatement(deleteQuery.toString());
			pstmt.setInt(1, workId);
			// A delete count of 0 is normal when the purpose had no workscope rows yet; it is
			// logged and the inserts continue.
			int deleteCount = pstmt.executeUpdate();
			if (deleteCount < 1) {
				logger.error("Purpose not deleted");

			}
			logger.info("Purpose deleted successfully, workId: " + workId);
			StringBuffer workScopeQuery = new StringBuffer();

			workScopeQuery.append(" insert into ");
			workScopeQuery.append("workscope_defn");
			workScopeQuery
					.append("  (WORK_SEQ,WORK_ID,SERVICE_ID,SERVICE_HINT,LOGGING,IS_FINAL_SERVICE,WORK_DESC) values(?,?,?,?,?,?,?)");
			logger.info("Add WorkScope Query :" + workScopeQuery);
			pstmt.close();
			pstmt = conn.prepareStatement(workScopeQuery.toString());
			// Entries are bound exactly as in insertValues, including blank hints becoming SQL
			// NULL.
			for (int i = 0; i < list.size(); i++) {

				pstmt.setInt(1, list.get(i).getWorkSeq());
				pstmt.setLong(2, workId);
				pstmt.setInt(3, list.get(i).getServiceId());
				if (list.get(i).getServiceHint() != null
						&& !(list.get(i).getServiceHint().trim().equals(""))) {
					pstmt.setString(4, list.get(i).getServiceHint());
				} else {
					pstmt.setString(4, null);
				}
				pstmt.setString(5, list.get(i).getIsLogging());
				pstmt.setString(6, list.get(i).getIsFinalService());
				pstmt.setString(7, list.get(i).getWorkDesc());

				count += pstmt.executeUpdate();
			}

			// With an empty list count stays 0, the method returns false and commit is not called,
			// so the purpose update and delete above are not committed by this method.
			if (count != 0) {
				logger.debug("Number of records added:" + count);
				fileInserted = true;
				logger.debug("Records Added successfully");
				conn.commit();
			} else {
				fileInserted = false;
			}

		} catch (SQLException sqlex) {
			logger.error("DataBase error while updating values: "
					+ sqlex.getMessage());
			// Only this SQL branch rolls back, undoing the purpose update and workscope delete
			// made on this connection; a rollback failure is logged so the DAOException below is
			// still thrown.
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException rbex) {
					logger.error("Error while rolling back: "
							+ rbex.getMessage());
				}
			}
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while updating values: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger
					.error("Error while getting updating values: "
							+ ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (pstmt != null) {
					pstmt.close();
				}
				if (conn != null) {
					conn.close();
				}

			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		return fileInserted;

	}

	/**
	 * Adds one service_defn row with a newly generated service id and the five given values;
	 * returns true and commits when the insert reports at least one row.
	 */
	public boolean insertServices(String servDesc, String workComp,
			String queueName, String serviceHint, String isLogging)
			throws DAOException {

		boolean fileInserted = false;
		if (logger.isDebugEnabled()) {
			logger.debug("In insertServices Method");
		}

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		// -1 marks "no id yet" and is rejected below before the insert is built.
		long serviceId = -1;

		try {
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("The Connection Object is null");
				throw new DAOException("errors.database.unavailable");
			}
			conn.setAutoCommit(false);
			// Oracle reads SERVICE_SEQUENCE.NEXTVAL through DUAL; other databases take the next
			// value of the ZaldetorSequence named SERVICE_SEQ on this same connection.
			if (EnumDBType.ORACLE.getDbType() == getDBType()) {
				String serviceIdQuery = "SELECT SERVICE_SEQUENCE.NEXTVAL SERVICEID FROM DUAL";
				pstmt = conn.prepareStatement(serviceIdQuery);

				rs = pstmt.executeQuery();
				if (rs.next()) {
					serviceId = rs.getLong(1);
				}
				// Closed here because rs and pstmt are reused for the insert.
				rs.close();
				pstmt.close();
			} else {
				ZaldetorSequence servid_seq = ZaldetorSequence.getSequence(
						"SERVICE_SEQ", conn);
				serviceId = servid_seq.nextValue();
			}
			if (serviceId == -1) {

				logger.error("Unable to get serviceId");
				throw new DAOException("Unable to get serviceId");
			}
			StringBuffer purposeQuery = new StringBuffer();
			purposeQuery.append("INSERT INTO ");
			purposeQuery.append("service_defn");
			purposeQuery.append(" (SERVICE_ID, SERVICE_DESC, WORKING_COMPONENT,");
			purposeQuery.append("QUEUE_NAME,SERVICE_HINT,LOGGING )");
			purposeQuery.append(" VALUES ( ");
			// The id is written into the SQL text as a literal, e.g. 17 gives "VALUES (
			// 17,?,?,?,?,? )", leaving five bound parameters.
			purposeQuery.append(serviceId);
			purposeQuery.append(",?,?,?,?,? )");

			logger.info("add service definition Query: " + purposeQuery);

			pstmt = conn.prepareStatement(purposeQuery.toString());

			pstmt.setString(1, servDesc);
			pstmt.setString(2, workComp);
			pstmt.setString(3, queueName);
			// The hint is bound as given, so a blank string is stored as blank, unlike the
			// workscope inserts that map blank hints to NULL.
			pstmt.setString(4, serviceHint);
			pstmt.setString(5, isLogging);

			// executeUpdate returns the inserted row count, so any value above 0 counts as success
			// and triggers the commit.
			fileInserted = pstmt.executeUpdate() > 0;
			if (fileInserted) {

				logger.debug("Records Added successfully");
				conn.commit();
			}
		} catch (SQLException sqlex) {
			logger.error("DataBase error while inserting services: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while inserting services: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger
					.error("Error while inserting services: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (pstmt != null) {
					pstmt.close();
				}
				if (conn != null) {
					conn.close();
				}

			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		return fileInserted;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zaldetor.bpm.dao.IPurposeDAO#updateServices(java.lang.String,
	 * java.lang.String, java.lang.String, java.lang.String, java.lang.String,
	 * int)
	 */
	public boolean updateServices(String servDesc, String workComp,
			String queueName, String serviceHint, String isLogging,
			int serviceId) throws DAOException {

		// Overwrites the five descriptive columns of the service_defn row with the given id;
		// returns true and commits only when the update matched at least one row.
		boolean fileInserted = false;
		if (logger.isDebugEnabled()) {
			logger.debug("In update service Method");
		}

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		List<String> list = null;
		StringBuffer query;
		try {
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("The Connection Object is null");
				throw new DAOException("errors.database.unavailable");
			}
			// Autocommit is off, so the update below takes effect only through the commit that
			// follows a positive count.
			conn.setAutoCommit(false);
			list = new ArrayList<String>();
			query = new StringBuffer();
			query
					.append("SELECT SERVICE_DESC,WORKING_COMPONENT,QUEUE_NAME,");
			query.append("SERVICE_HINT,LOGGING FROM ");
			query.append("service_defn");
			query.append(" where SERVICE_ID=? ");
			pstmt = conn.prepareStatement(query.toString());
			// The service's current column values are read by id into list before the update is
			// prepared.
			pstmt.setInt(1, serviceId);

			rs = pstmt.executeQuery();
			if (rs.next()) {
				list.add(rs.getString(1));
				list.add(rs.getString(2));
				list.add(rs.getString(3));
				list.add(rs.getString(4));
				list.add(rs.getString(5));
			}
			rs.close();
			pstmt.close();
			// A service id of 0 is refused with DAOException before the update statement is
			// prepared.
			if (serviceId == 0) {

				logger.error("Unable to get serviceId");
				throw new DAOException("Unable to get serviceId");
			}
			StringBuffer purposeQuery = new StringBuffer();
			purposeQuery.append("UPDATE ");
			purposeQuery.append("service_defn");
			purposeQuery
					.append(" set SERVICE_DESC=?,WORKING_COMPONENT=?,");
			purposeQuery
					.append("QUEUE_NAME=?,SERVICE_HINT=?,LOGGING=? ");
			purposeQuery.append(" WHERE SERVICE_ID=? ");

			logger.info("update service definition Query: " + purposeQuery);

			pstmt = conn.prepareStatement(purposeQuery.toString());

			pstmt.setString(1, servDesc);
			pstmt.setString(2, workComp);
			pstmt.setString(3, queueName);
			pstmt.setString(4, serviceHint);
			pstmt.setString(5, isLogging);
			// The id is bound last because SERVICE_ID is the sixth placeholder, in the WHERE
			// clause after the five SET columns.
			pstmt.setInt(6, serviceId);

			// No matching row gives a count of 0, so the method returns false without calling
			// commit.
			int count = pstmt.executeUpdate();
			if (count > 0) {
				fileInserted = true;
				logger.debug("Records Added successfully");
				conn.commit();
			}
		} catch (SQLException sqlex) {
			logger.error("DataBase error while updating services: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while updating services: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while updating services: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (pstmt != null) {
					pstmt.close();
				}
				if (conn != null) {
					conn.close();
				}

			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		return fileInserted;
	}

	/**
	 * Returns the five columns of one service as strings in select order: description, working
	 * component, queue name, hint and logging flag.
	 */
	public List<String> getServiceVal(int serviceId) throws DAOException {

		boolean fileInserted = false;
		if (logger.isDebugEnabled()) {
			logger.debug("In update service Method");
		}

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		List<String> list = null;
		StringBuffer query;
		try {
			// Read-only, so autocommit is left as the connection provides it.
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("The Connection Object is null");
				throw new DAOException("errors.database.unavailable");
			}
			list = new ArrayList<String>();
			query = new StringBuffer();
			query
					.append("SELECT SERVICE_DESC,WORKING_COMPONENT,QUEUE_NAME,");
			query.append("SERVICE_HINT,LOGGING FROM ");
			query.append("service_defn");
			query.append("  where SERVICE_ID=? ");
			pstmt = conn.prepareStatement(query.toString());
			pstmt.setInt(1, serviceId);
			rs = pstmt.executeQuery();
			// At most one row is read; an unknown id yields an empty list rather than an
			// exception, and null columns are added as null entries.
			if (rs.next()) {
				list.add(rs.getString(1));
				list.add(rs.getString(2));
				list.add(rs.getString(3));
				list.add(rs.getString(4));
				list.add(rs.getString(5));
			}

		} catch (SQLException sqlex) {
			logger
					.error("DataBase error while getting service values: "
							+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting  service values: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting service values: "
					+ ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			// A close failure is logged and the list already built is still returned.
			try {
				if (pstmt != null) {
					pstmt.close();
				}
				if (conn != null) {
					conn.close();
				}

			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		return list;
	}
}
