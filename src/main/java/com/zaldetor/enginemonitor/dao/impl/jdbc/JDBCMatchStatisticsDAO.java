/*
 * Builds match statistics for reporting. getAllEventTypes lists the event types, and the two
 * report methods turn grouped counts from psx_request_t into label-to-count maps, either for one
 * event type or for the special value "ALL". Each method opens its own connection, and both report
 * methods check their event type before connecting. Connection, statement and result set are
 * always handed to the inherited closeDBHandles in a finally block. Errors are rethrown as a
 * DAOException with a message key: "errors.missingParameters" for a blank event type,
 * "errors.database.unavailable" for a null connection, and "errors.internalError" otherwise.
 */
package com.zaldetor.enginemonitor.dao.impl.jdbc;

import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.enginemonitor.dao.IMatchStatisticsDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * This <code>JDBCMatchStatisticsDAO</code> class used for match statistics
 * </p>
 * 
 */
public class JDBCMatchStatisticsDAO extends AbstractJDBCDAO implements
		IMatchStatisticsDAO {

	private static final Log logger = LogFactory
			.getLog(JDBCMatchStatisticsDAO.class.getName());

	/**
	 * Method : getAllEventTypes
	 * 
	 * <p>
	 * To fetch the event type lists from psx_msg_event_t
	 * </p>
	 * Throws a DAOException if no event type exists
	 * 
	 * @return eventtypeLists
	 * @throws DAOException
	 * 
	 */
	@Override
	public List<String> getAllEventTypes() throws DAOException {
		logger.debug("In JDBCMatchStatisticsDAO getAllEventTypes method");
		List<String> eventTypeslist = null;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;

		try {
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("The Connection Object is null");
				throw new DAOException("errors.database.unavailable");
			} else {
				logger.debug("Got connection object");

				stmt = conn.createStatement();
				// Rows come back in database order and the query has no DISTINCT, so a repeated
				// event_type appears more than once in the list.
				rs = stmt.executeQuery("select event_type from psx_msg_event_t");
				eventTypeslist = new ArrayList<String>();
				while (rs.next()) {

					// Values that StringCommonUtils.isNotBlank rejects are skipped, so they never
					// reach the list.
					if (StringCommonUtils.isNotBlank(rs.getString(1))) {
						eventTypeslist.add(rs.getString(1));
					}
					
				}
				// An empty list counts as an error. The DAOException thrown here is caught below
				// and rethrown with the same "errors.internalError" key, so callers never receive
				// an empty list.
				if (eventTypeslist.size() == 0) {
					logger.error("Events does not Exist");
					throw new DAOException("errors.internalError");
				}
			}
		} catch (SQLException sqlex) {
			logger.error("DataBase error while getting Event types: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting Event types: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting Event types: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeDBHandles(conn, stmt, rs);
		}
		return eventTypeslist;
	}

	/**
	 * Method : getEventTypeReportData
	 * 
	 * <p>
	 * To get the event types data
	 * </p>
	 * 
	 * @param eventType
	 * @return eventTypesDataMap
	 * @throws DAOException
	 * 
	 */
	@Override
	public Map<String, Integer> getEventTypeReportData(String eventType)
			throws DAOException {
		logger.debug("In JDBCMatchStatisticsDAO getEventTypeReportData method");

		Map<String, Integer> eventTypesDataMap = null;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			// The check runs before getConnection, so a blank event type fails without opening a
			// connection.
			if (StringCommonUtils.isBlank(eventType)) {
				logger.error("Missing Parameters");
				throw new DAOException("errors.missingParameters");
			}

			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("The Connection Object is null");
				throw new DAOException("errors.database.unavailable");
			} else {
				logger.debug("Got connection object");
				stmt = conn.createStatement();

				// A label is added only when a matching row exists, so a label with no rows is
				// absent from the map rather than mapped to 0, and callers must handle missing
				// keys.
				eventTypesDataMap = new HashMap<String, Integer>();
				// Each entry drives one query. "0" and "1" select that exact match_count, "2"
				// stands for every count above 1, and "'E'" is quoted because it is spliced into
				// the SQL text as a string literal. Only requests with request_status 'C' are
				// counted.
				String[] matchCountarr = { "0", "1", "2", "'E'" };
				for (int i = 0; i < matchCountarr.length; i++) {
					// For "ALL" (in any case) the single plain Statement is reused; each new
					// executeQuery on it closes its previous ResultSet.
					if (eventType.equalsIgnoreCase("ALL")) {
						if (matchCountarr[i].equalsIgnoreCase("2")) {
							rs = stmt
									.executeQuery("select count(*) ,event_type,match_count,request_status from psx_request_t where request_status='C' group by event_type , match_count , request_status having match_count >1");
						} else {
							rs = stmt
									.executeQuery("select count(*) ,event_type,match_count,request_status from psx_request_t where request_status='C' group by event_type , match_count , request_status having match_count="
											+ matchCountarr[i]);
						}
					} else {
						// the previous statement is closed so only the last one is left for the finally block
						stmt.close();
						// For one event type, the value is bound as a parameter, while the match
						// count comes only from the fixed array above.
						PreparedStatement pstmt;
						if (matchCountarr[i].equalsIgnoreCase("2")) {
							pstmt = conn
									.prepareStatement("select count(*) ,event_type,match_count,request_status from psx_request_t where request_status='C' group by event_type , match_count , request_status having match_count >1 and event_type=?");
						} else {
							pstmt = conn
									.prepareStatement("select count(*) ,event_type,match_count,request_status from psx_request_t where request_status='C' group by event_type , match_count , request_status having match_count="
											+ matchCountarr[i]
											+ " and event_type=?");
						}
						// Storing the prepared statement in stmt lets the next iteration's
						// stmt.close() or the finally block release it.
						stmt = pstmt;
						pstmt.setString(1, eventType);
						rs = pstmt.executeQuery();
					}
					// Rows map to labels by match_count: 0 is New Records, 1 is Unique Match
					// Records, E is Error, and anything else is Duplicate Match Record. Rows that
					// share a label (several event types under ALL, or several counts above 1) are
					// summed. MySQL also returns the E rows for match_count=0 ('E' compares as 0),
					// so they are counted from the 'E' query only.
					while (rs.next()) {
						// Example for one event type with completed rows for match_count 0 (5
						// requests), 1 (3), 2 (2) and 3 (1): the result is New Records 5, Unique
						// Match Records 3, Duplicate Match Record 3.
						if (rs.getString(3).equalsIgnoreCase("0")) {
							eventTypesDataMap.put("New Records", rs.getInt(1) + eventTypesDataMap.getOrDefault("New Records", 0));
						} else if (rs.getString(3).equalsIgnoreCase("1")) {
							eventTypesDataMap.put("Unique Match Records",
									rs.getInt(1) + eventTypesDataMap.getOrDefault("Unique Match Records", 0));

						}
						// For E cell
						else if (rs.getString(3).equalsIgnoreCase("E")) {
							if (matchCountarr[i].equals("'E'")) {
								eventTypesDataMap.put("Error",
										rs.getInt(1) + eventTypesDataMap.getOrDefault("Error", 0));
							}
						} else {
							eventTypesDataMap.put("Duplicate Match Record",
									rs.getInt(1) + eventTypesDataMap.getOrDefault("Duplicate Match Record", 0));
						}
					}
				}
			}
		} catch (SQLException sqlex) {
			logger.error("DataBase error while getting request status : "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting request status: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting request status: "
					+ ex.getMessage());
			ex.printStackTrace();
			throw new DAOException("errors.internalError");
		} finally {
			closeDBHandles(conn, stmt, rs);
		}
		return eventTypesDataMap;
	}

	/**
	 * Counts requests per request_status. For "ALL" it covers every request; otherwise it groups
	 * by status and event type and filters the event type in HAVING, so each status still appears
	 * once. Unlike getEventTypeReportData, no status filter applies. Each status becomes a key
	 * holding its count: rows (10, 'C') and (2, 'E') give {C=10, E=2}, and no rows give an empty
	 * map.
	 */
	@Override
	public Map<String, Integer> getStatusReportData(String eventType)
			throws DAOException {
		logger.debug("In JDBCMatchStatisticsDAO getStatusReportData method");
		Map<String, Integer> statusDataMap = null;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			if (StringCommonUtils.isBlank(eventType)) {
				logger.error("Missing Parameters");
				throw new DAOException("errors.missingParameters");
			}
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("The Connection Object is null");
				throw new DAOException("errors.database.unavailable");
			} else {
				logger.debug("Got connection object");
				stmt = conn.createStatement();
				if (eventType.equalsIgnoreCase("ALL")) {
					rs = stmt
							.executeQuery("select count(*),request_status from psx_request_t group by request_status");
				} else {
					// As in getEventTypeReportData, the plain Statement is closed and replaced by
					// the prepared one, so the finally block releases the statement actually used.
					stmt.close();
					PreparedStatement pstmt = conn
							.prepareStatement("select count(*),request_status from psx_request_t group by request_status,event_type having event_type=?");
					stmt = pstmt;
					pstmt.setString(1, eventType);
					rs = pstmt.executeQuery();
				}

				statusDataMap = new HashMap<String, Integer>();
				while (rs.next()) {
					statusDataMap.put(rs.getString(2), rs.getInt(1));
				}
			}
		} catch (SQLException sqlex) {
			logger.error("DataBase error while getting request status : "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting request status: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting request status: "
					+ ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeDBHandles(conn, stmt, rs);
		}
		return statusDataMap;
	}
}
