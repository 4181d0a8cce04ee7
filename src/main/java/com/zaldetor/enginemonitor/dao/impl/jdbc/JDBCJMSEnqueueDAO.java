/*
 * Reads configuration data over JDBC: getQueueNames maps each service description in service_defn
 * to its queue name, and getDbDetails copies the connection's DatabaseMetaData into a
 * DbDetailsDTO. Each method opens its own connection through the inherited getConnection(getDSN())
 * and closes it in a finally block, so the two share no state and can be called in any order.
 * Failures reach the caller only as a DAOException carrying a message key:
 * "errors.database.unavailable" when no connection is returned, and "errors.internalError" for SQL
 * or other errors.
 */
package com.zaldetor.enginemonitor.dao.impl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.enginemonitor.common.dto.DbDetailsDTO;
import com.zaldetor.enginemonitor.common.dto.HashStatus;
import com.zaldetor.enginemonitor.dao.IJMSEnqueueDAO;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <code>JDBCJMSEnqueueDAO</code> extends AbstractJDBCDAO class and implements
 * IJMSEnqueueDAO interface. This <code>JDBCJMSEnqueueDAO</code> class reads
 * the queue names and the database details.
 */
public class JDBCJMSEnqueueDAO extends AbstractJDBCDAO implements IJMSEnqueueDAO {

	private static final Log logger = LogFactory
			.getLog(JDBCJMSEnqueueDAO.class.getName());

	/**
	 * Method : getQueueNames
	 * 
	 * <p>
	 * Get the queue names from the service_defn table, keyed by service
	 * description
	 * </p>
	 * 
	 * @return Map<String, String>
	 * @throws DAOException
	 * 
	 */
	@Override
	public Map<String, String> getQueueNames()
			throws DAOException {
		if (logger.isDebugEnabled()) {
			logger.debug("In getQueueName Method");
		}
		HashStatus status = null;
		// The map starts empty, so a table with no rows yields an empty map rather than null;
		// being a HashMap, its iteration order does not follow the table.
		Map<String, String> queueNames = new HashMap<String, String>();
		Connection conn = null;
		Statement pstmt = null;
		ResultSet rs = null;
		StringBuffer queuesQuery = new StringBuffer();

		queuesQuery
				.append("SELECT service_desc, queue_name FROM service_defn");

		try {
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("The Connection Object is null");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("Got connection trying to getstatus");
			pstmt = conn.createStatement();
			logger.debug("The get status Query is:" + queuesQuery.toString());

			rs = pstmt.executeQuery(queuesQuery.toString());
			logger.debug("rs==" + rs);

			if (rs == null) {
				logger.debug("The result set is null");
			} else {
				while (rs.next()) {
					// Each key is the description with " Queue" appended, so a row ("Orders",
					// "ORD.Q") becomes "Orders Queue" -> "ORD.Q". When a description repeats, only
					// the last row read is kept. A null description becomes the key "null Queue"
					// through string concatenation.
					queueNames.put(rs.getString(1)+" Queue", rs.getString(2));
				}
			}

		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
			logger.error("DataBase error while getting roles: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			// The null-connection DAOException thrown inside the try lands here and is rethrown
			// with the same message, so callers see "errors.database.unavailable" rather than the
			// internal-error key.
			logger.error("DAOException while getting roles: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting roles: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			// Handles are closed in the reverse order of opening. A close failure is only logged,
			// so it never replaces the returned map or a DAOException already being thrown.
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
				if (conn != null)
					conn.close();
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		return queueNames;
	}

	/**
	 * @return the database and driver details from the connection metadata
	 * @throws DAOException
	 */
	@Override
	public DbDetailsDTO getDbDetails() throws DAOException {
		if (logger.isDebugEnabled()) {
			logger.debug("In  getDbDetails Method");
		}
		// The DTO is created before connecting but is returned only when every metadata read
		// succeeds; any failure throws instead.
		DbDetailsDTO dbdto = new DbDetailsDTO();
		Connection conn = null;
		try {
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("The Connection Object is null");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("Got connection trying to getstatus");

			// Each value is read from the driver's metadata for this live connection, so the URL
			// and user name reflect the data source in use rather than anything stored in a table.
			DatabaseMetaData dbMetaData = conn.getMetaData();

			dbdto.setUrl(dbMetaData.getURL());
			dbdto.setUserName(dbMetaData.getUserName());
			dbdto.setDbMajorVersion(dbMetaData.getDatabaseMajorVersion());
			dbdto.setDbMinorVersion(dbMetaData.getDatabaseMinorVersion());
			dbdto.setDbProductName(dbMetaData.getDatabaseProductName());
			dbdto.setDbProductVersion(dbMetaData.getDatabaseProductVersion());
			dbdto.setDriverMajorVer(dbMetaData.getDriverMajorVersion());
			dbdto.setDriverMinorVer(dbMetaData.getDriverMinorVersion());
			dbdto.setDriverName(dbMetaData.getDriverName());
			dbdto.setDriverVersion(dbMetaData.getDriverVersion());
			dbdto.setJdbcMajorVer(dbMetaData.getJDBCMajorVersion());
			dbdto.setJdbcMinorVer(dbMetaData.getJDBCMinorVersion());

		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
			logger.error("DataBase error while getting roles: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting roles: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting roles: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				// Only the connection is opened here, so it is the only handle to close.
				if (conn != null)
					conn.close();
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		return dbdto;
	}

}
