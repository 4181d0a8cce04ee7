/*
 * Maintains message-queue name records in psx_mqnames_dtl_t, keyed by MQ_ID. Add, update and
 * delete check their input, then pass one SQL statement and its parameter values to the inherited
 * executeUpdate and return its result. The listing method manages its own connection and maps rows
 * through fetchMultiResults and populateDto, which read columns by the COLUMN_ indexes. Invalid
 * input and database failures surface as DAOException with a message key.
 */
package com.zaldetor.scheduler.dao.impl.jdbc;

import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.scheduler.dao.IPsxMQNamesDAO;
import com.zaldetor.scheduler.model.PsxMQName;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCPsxMQNamesDAO extends AbstractJDBCDAO implements IPsxMQNamesDAO {
	/**
	 * These are the 1-based positions of the columns in the getAllMQNames SELECT list, and
	 * populateDto depends on this order.
	 */
	public static final int COLUMN_MQNAME_ID = 1;
	public static final int COLUMN_MQNAME_NAME = 2;
	public static final int COLUMN_MQ_BROKER_NAME = 3;
	public static final int COLUMN_CREATED_BY = 4;
	public static final int COLUMN_CREATED_DATE = 5;

	
	private static final Log logger = LogFactory.getLog(JDBCPsxMQNamesDAO.class.getName());

	/**
	 * Requires an id of at least 1 and a non-blank queue name, while the broker name and creator
	 * are passed through unchecked. The values are listed in the order of the five placeholders.
	 */
	@Override
	public boolean addPsxMQName(PsxMQName psxMQName) throws DAOException {
		if (psxMQName == null || psxMQName.getMqueueId() < 1
				|| StringCommonUtils.isBlank(psxMQName.getMqueueName())) {
			logger.error("Insufficient parameters to add Mq Name!");
			throw new DAOException("errors.missing.parameters");
		}
		// A missing creation date defaults to the current time, as for a new job.
		return executeUpdate("INSERT INTO psx_mqnames_dtl_t (MQ_ID,MQ_NAME,BROKER_NAME,CREATED_BY,CREATION_DT) VALUES (?,?,?,?,?)",
				psxMQName.getMqueueId(), psxMQName.getMqueueName(), psxMQName.getBrokerName(), psxMQName.getCreateBy(),
				new Timestamp(psxMQName.getCreationDate() == null ? System.currentTimeMillis() : psxMQName.getCreationDate().getTime()));
	}

	/**
	 * Changes only MQ_NAME and BROKER_NAME for the given id, leaving the creator and creation date
	 * as stored. The id comes last because it fills the WHERE placeholder.
	 */
	@Override
	public boolean updatePsxMQName(PsxMQName psxMQName) throws DAOException {
		if (psxMQName == null || psxMQName.getMqueueId() < 1
				|| StringCommonUtils.isBlank(psxMQName.getMqueueName())) {
			logger.error("Insufficient parameters to update Mq Name!");
			throw new DAOException("errors.missing.parameters");
		}
		return executeUpdate("UPDATE psx_mqnames_dtl_t SET MQ_NAME=?, BROKER_NAME=? WHERE MQ_ID=?",
				psxMQName.getMqueueName(), psxMQName.getBrokerName(), psxMQName.getMqueueId());
	}

	/**
	 * Ids below 1 are rejected before any SQL runs; for example, 0 gives
	 * errors.missing.parameters.
	 */
	@Override
	public boolean deleteMQName(long mqueueId) throws DAOException {
		if (mqueueId < 1) {
			logger.error("Insufficient parameters to delete Mq Name!");
			throw new DAOException("errors.missing.parameters");
		}
		return executeUpdate("DELETE FROM psx_mqnames_dtl_t WHERE MQ_ID=?", mqueueId);
	}


	/**
	 * Returns all rows ordered by MQ_ID ascending, and the result is an empty collection when
	 * there are no rows.
	 */
	@Override
	public Collection<PsxMQName> getAllMQNames() throws DAOException {
		if (logger.isDebugEnabled()) {
			logger.debug("In getAllMQNames ");
		}

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String SQL = null;
		Collection<PsxMQName> jobGroups = null;
	
		try 
		{

			if (logger.isDebugEnabled()) {
				logger.debug("got required parameters to get Mq Name details getAllMQNames: ");
			}

			conn = this.getConnection(this.getDSN());
			if (conn == null) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}

			if (logger.isDebugEnabled()) {
				logger.debug("got connection , trying to get Mq Name details");
			}

			SQL = new StringBuilder("SELECT ")
																.append("MQ_ID,")
																.append("MQ_NAME,")
																.append("BROKER_NAME,")
																.append("CREATED_BY,")
																.append("CREATION_DT")
																.append(" FROM ")
																.append("psx_mqnames_dtl_t")
																.append(" ")
																.append("ORDER BY MQ_ID ASC").toString();

			if (logger.isDebugEnabled()) {
				logger.debug("getAllMQNames Query: " + SQL);
			}
			stmt = conn.prepareStatement(SQL);

			rs = stmt.executeQuery();

			jobGroups = fetchMultiResults(rs);

		} catch (SQLException sqlex) {
			logger.error("SQLException while getting Mq Name details ByDynamicSelect: "	+ sqlex.getMessage());
			// A message carrying ORA-00947 is reported as
			// errors.jobactivity.insufficient.queryparams, and any other SQL error becomes
			// errors.internalError. The null check keeps contains from being called on a null
			// message.
			if ((sqlex.getMessage() != null)
					&& (sqlex.getMessage().contains("ORA-00947"))) {
				throw new DAOException("errors.jobactivity.insufficient.queryparams");
			} else {
				throw new DAOException("errors.internalError");
			}
		} catch (DAOException daoex) {
			logger.error("DAOException while getting Mq Name details ByDynamicSelect: " + daoex.getMessage());
			daoex = new DAOException(daoex.getMessage());
			throw daoex;
		} catch (Exception ex) {
			logger.error("Error while getting Mq Name details ByDynamicSelect: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeDBHandles(conn, stmt, rs);
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Leaving getAllMQNames(),  "+ buildLogForCollectionsObject(jobGroups));
		}
		return jobGroups;
	}
	
	/**
	 * Advances the cursor to the end and turns each row into a new PsxMQName, while the caller
	 * still owns and closes the result set. Because it is protected, a subclass can override the
	 * row mapping.
	 */
	protected Collection<PsxMQName> fetchMultiResults(ResultSet rs) throws SQLException {
		Collection<PsxMQName> resultList = new ArrayList<PsxMQName>();

		while (rs.next()) {

			PsxMQName mqName = new PsxMQName();

			populateDto(mqName, rs);

			resultList.add(mqName);
		}
		return resultList;
	}
	
	protected void populateDto(PsxMQName mqName, ResultSet rs)
			throws SQLException {

		// The id is read as a long, matching the long id that deleteMQName takes.
		mqName.setMqueueId(rs.getLong(COLUMN_MQNAME_ID));
		
		mqName.setMqueueName(rs.getString(COLUMN_MQNAME_NAME));
		
		mqName.setBrokerName(rs.getString(COLUMN_MQ_BROKER_NAME));
		
		mqName.setCreateBy(rs.getString(COLUMN_CREATED_BY));
		
		// Converts the timestamp to java.sql.Date with the same millisecond value. A SQL NULL
		// stays null instead of failing in getTime.
		Timestamp created = rs.getTimestamp(COLUMN_CREATED_DATE);
		mqName.setCreationDate(created == null ? null : new java.sql.Date(created.getTime()));

	}

}
