/*
 * Reads and writes request data through JDBC: insertRequestDetails batches detail rows and an
 * optional psx_request_t header row in one transaction. The read methods return profiles, the
 * latest requests from a query stored in the database, the labelled details of one request, and
 * the message-event to HL7 category map. Every data method resolves its DataSource through getDSN,
 * which picks a config key from the configured DB type, and opens its own connection, which it
 * closes in a finally block. Errors are logged and rethrown as DAOException, mostly carrying a
 * message key such as errors.internalError. Date values read back become dd-MM-yyyy text under a
 * rule chosen by getDBType.
 */
package com.zaldetor.dao.impl.jdbc;

import com.zaldetor.common.util.DateCommonUtils;
import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IRequestDAO;
import com.zaldetor.model.RequestProfiles;
import com.zaldetor.service.PsxServiceLocator;
import com.zaldetor.util.EnumDBType;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Has no fields besides the static logger, so each method works only from its arguments and the
 * connection it opens and closes itself.
 */
public class JDBCRequestDAO implements IRequestDAO
{
	private static final Log logger = LogFactory
			.getLog(JDBCRequestDAO.class.getName());

	/**
	 * Inserts the rows for one request and returns requestId unchanged. Each entry of
	 * insertQueries is an INSERT whose column list is parsed from its own text. columnsMap maps a
	 * column name to the ordered keys whose values, looked up in valuesMap, fill that column row
	 * by row. The last two placeholders of every query take requestId and psxId. When
	 * queryTypeFlag is set, a psx_request_t header row is also written, reading profileType,
	 * profileName and Event_type from valuesMap.
	 */
	@Override
	public String insertRequestDetails(List<String> insertQueries,
			HashMap<Object, Object> valuesMap,
			HashMap<String, List<String>> columnsMap, String userId,
			String requestId, long psxId, boolean queryTypeFlag,
			boolean reqTypeFlag) throws DAOException
	{

		DataSource ds = null;
		Connection con = null;
		PreparedStatement pstmt = null;
		Statement stmt = null;
		ResultSet rs = null;
		int[] noRows = null;
		StringBuffer sbuf = new StringBuffer();
		StringBuffer instQuery = new StringBuffer();
		try
		{
			// Null or blank identifiers and null or empty collections are rejected before any
			// connection is opened. The DAOException raised here reaches the DAOException handler
			// below, which keeps its message key.
			if (insertQueries == null || valuesMap == null
					|| columnsMap == null || requestId == null
					|| StringCommonUtils.isBlank(requestId)
					|| StringCommonUtils.isBlank(String.valueOf(psxId))
					|| userId == null || StringCommonUtils.isBlank(userId))
			{
				throw new DAOException("errors.missing.parameters");
			}
			else if (insertQueries.size() == 0 || valuesMap.size() == 0
					|| columnsMap.size() == 0)
			{
				throw new DAOException("errors.missing.parameters");
			}

			ds = PsxServiceLocator.getInstance().lookupDataSourceByConfigKey(
					getDSN());
			con = ds.getConnection();
			if (con == null)
			{
				throw new DAOException("connection is null");
			}
			// With auto-commit off, every batch and the optional header row form one unit: nothing
			// is committed unless all of them succeed, and the finally block rolls back whatever
			// is left uncommitted.
			con.setAutoCommit(false);
			for (int i = 0; i < insertQueries.size(); i++)
			{
				logger.info("insert query is:" + insertQueries.get(i));
				// The table name is the text between 'INTO ' and the first '(', and the columns
				// are split on commas inside the first parentheses, with no trimming. For 'INSERT
				// INTO T1(A,B,REQUEST_ID,PSX_ID) VALUES(?,?,?,?)' this gives T1 and [A, B,
				// REQUEST_ID, PSX_ID]. A space before '(' would stay part of the table name.
				String tableName = insertQueries.get(i).substring(
						insertQueries.get(i).indexOf("INTO") + 5,
						insertQueries.get(i).indexOf("("));
				String[] col = insertQueries
						.get(i)
						.substring(insertQueries.get(i).indexOf("(") + 1,
								insertQueries.get(i).indexOf(")")).split(",");

				// Closing the previous query's statement before preparing the next keeps only one
				// open at a time; the last one is closed in finally.
				if (pstmt != null)
					pstmt.close();
				pstmt = con.prepareStatement(insertQueries.get(i));

				// The row count for this query is the size of the first column's key list.
				// Example: with A→[a1,a2] and B→[b1], row 0 binds the values of a1 and b1, and row
				// 1 binds the value of a2 with SQL NULL for B, because B's list is too short.
				for (int k = 0; k < columnsMap.get(col[0]).size(); k++)
				{
					for (int j = 0; j < col.length; j++)
					{
						if (!col[j].equalsIgnoreCase("REQUEST_ID")
								&& !col[j].equalsIgnoreCase("PSX_ID"))
						{
							List<String> valuesList = columnsMap.get(col[j]);
							if (k <= valuesList.size() - 1)
							{
								// sbuf collects the text of each bound value, with a null value
								// appended as the text 'null', so the checks below can tell
								// whether the row carries any data.
								sbuf.append(valuesMap.get(valuesList.get(k)));
								pstmt.setObject(j + 1,
										valuesMap.get(valuesList.get(k)));
							}
							else
							{
								pstmt.setObject(j + 1, null);
							}
						}
					}
					// Rows for psx_cust_dg_req_t are always batched, even when every value is
					// null.
					if (tableName.equalsIgnoreCase("psx_cust_dg_req_t"))
					{
						sbuf.toString().replaceAll("", "null");
						// requestId and psxId go into the last two placeholders, so REQUEST_ID and
						// PSX_ID must be the final two columns of the query; for the same reason,
						// their positions are skipped in the binding loop above.
						pstmt.setObject(col.length - 1, requestId);
						pstmt.setObject(col.length, psxId);
						pstmt.addBatch();
					}
					else
					{
						// For every other table a row is batched only if removing the text 'null'
						// leaves something, meaning at least one bound value was non-null;
						// all-null rows are dropped.
						if (sbuf.toString().replaceAll("null", "").length() != 0)
						{
							pstmt.setObject(col.length - 1, requestId);
							pstmt.setObject(col.length, psxId);
							pstmt.addBatch();
						}
					}
					// Clearing sbuf per row keeps one row's values from deciding whether the next
					// row is batched.
					sbuf.delete(0, sbuf.length());
				}
				// Runs the rows batched for this query; the length of the returned array is logged
				// as the row count.
				noRows = pstmt.executeBatch();
				logger.info("Row inserted into table...." + noRows.length
						+ " requestId.." + requestId);
			}
			if (queryTypeFlag)
			{// This block of code is executed only in case of demographics
				// search.
				instQuery
						.append("INSERT INTO psx_request_t(REQUEST_ID,REQUEST_TYPE,REQUEST_STATUS,USER_ID,PROFILE_ID,PROFILE_NAME,PSX_ID,EVENT_TYPE,FEED_SYS_ID) ");
				// The statement built here has six placeholders. REQUEST_ID comes first. The
				// literal 'A' fills the REQUEST_TYPE position, and 'T' (reqTypeFlag true) or 'P'
				// fills the REQUEST_STATUS position. Then come USER_ID, PROFILE_ID, PROFILE_NAME,
				// PSX_ID and EVENT_TYPE, with the literal 'UI' for FEED_SYS_ID.
				instQuery.append("VALUES(?")
						.append(",'").append("A").append("','");
				if (reqTypeFlag)
					instQuery.append("T");
				else
					instQuery.append("P");

				instQuery.append("',?,?,?,");
				instQuery.append("?,?,'")
						.append("UI").append("')");
				logger.info(instQuery.toString());
				PreparedStatement insertStmt = con.prepareStatement(instQuery
						.toString());
				// Assigning to stmt lets the finally block close this statement.
				stmt = insertStmt;
				insertStmt.setString(1, requestId);
				// userId is stored upper-cased. profileName and Event_type pass through
				// String.valueOf, so a missing key is stored as the text 'null', while profileType
				// is bound as the raw map value.
				insertStmt.setString(2, userId.toUpperCase());
				insertStmt.setObject(3, valuesMap.get("profileType"));
				insertStmt.setString(4,
						String.valueOf(valuesMap.get("profileName")));
				insertStmt.setLong(5, psxId);
				insertStmt.setString(6,
						String.valueOf(valuesMap.get("Event_type")));
				int rowsInsert = insertStmt.executeUpdate();
				// Throwing here before the commit leaves the detail batches uncommitted, and the
				// finally block rolls them back.
				if (rowsInsert < 1)
				{
					logger.debug("No Record is inserted into the dabase");
					throw new DAOException("errors.internalError");
				}
				con.commit();
				logger.debug("Demographics info inserted successfully with request id as : "
						+ requestId);
			}
			else
			{
				// Without the header row, the detail batches are committed on their own.
				con.commit();
			}
		}
		catch (SQLException sqlex)
		{
			sqlex.printStackTrace();
			logger.error("SQLException while inserting request details: "
					+ sqlex.getMessage());
			// SQL failures are reported under the generic key errors.internalError; the driver's
			// message only reaches the log.
			throw new DAOException("errors.internalError");
		}
		catch (DAOException daoex)
		{
			daoex.printStackTrace();
			logger.error("DAOException while inserting request details: "
					+ daoex.getMessage());
			// Rethrowing a new DAOException with the same message keeps the original key, such as
			// errors.missing.parameters, for the caller.
			throw new DAOException(daoex.getMessage());
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			logger.error("Exception while inserting request details: "
					+ ex.getMessage());
			throw new DAOException("errors.internalError");
		}
		finally
		{
			try
			{
				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
				if (pstmt != null)
					pstmt.close();
				if (con != null)
				{
					try
					{
						// Auto-commit is still off on every path that got past
						// setAutoCommit(false). On failure the rollback undoes pending work; after
						// a successful commit it finds nothing pending. Auto-commit is restored
						// before the connection is closed.
						if (!con.getAutoCommit())
						{
							con.rollback();
							con.setAutoCommit(true);
						}
					}
					finally
					{
						// The nested finally closes the connection even when rollback or restoring
						// auto-commit throws.
						con.close();
					}
				}
			}
			catch (SQLException sqlex)
			{
				// Close failures are only logged, so they never replace an exception already
				// thrown from the try block.
				logger.debug("Error in closing DBHandles.."
						+ sqlex.getMessage());
			}
		}
		return requestId;
	}

	/**
	 * Returns the active profiles for a purpose as RequestProfiles objects, newest PROFILE_ID
	 * first; an empty list means no match. For purpose STRVALUES the second filter is USER_ID,
	 * otherwise it is MATCH_PURPOSE, so the unused one of userId and matchPurpose only takes part
	 * in the blank check. All three arguments must be non-blank or errors.missing.parameters is
	 * thrown.
	 */
	@Override
	public List<RequestProfiles> getProfilesList(String profilePurpose,
			String userId, String matchPurpose) throws DAOException
	{
		logger.debug("In getProfilesList method");
		DataSource ds = null;
		List<RequestProfiles> profileList = new ArrayList<RequestProfiles>();
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String getProfilesQry = null;
		if (!(StringCommonUtils.isBlank(profilePurpose))
				&& !(StringCommonUtils.isBlank(userId))
				&& !(StringCommonUtils.isBlank(matchPurpose))
				&& profilePurpose != null && userId != null
				&& matchPurpose != null)
		{

			if (profilePurpose.equals("STRVALUES"))
			{
				getProfilesQry = "SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,PROFILE_PURPOSE,USER_ID,MR_TARGET "
						+ "FROM psx_mr_profiles_t WHERE ACTIVE='Y' AND PROFILE_PURPOSE=? AND USER_ID=?  ORDER BY PROFILE_ID desc";
			}
			else
			{
				getProfilesQry = "SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,PROFILE_PURPOSE,USER_ID "
					+ "FROM psx_mr_profiles_t WHERE ACTIVE='Y' AND PROFILE_PURPOSE=? AND MATCH_PURPOSE=? ORDER BY PROFILE_ID desc";
			}

			try
			{
				ds = PsxServiceLocator.getInstance().lookupDataSourceByConfigKey(
						getDSN());
				con = ds.getConnection();
				if (con == null)
				{
					logger.error("Could not get DB connection!");
					throw new DAOException("errors.database.unavailable");
				}

				pstmt = con.prepareStatement(getProfilesQry);

				pstmt.setString(1, profilePurpose);
				// The second placeholder must follow the same branch as the query text chosen
				// above, or the value would filter the wrong column.
				if (profilePurpose.equals("STRVALUES"))
					pstmt.setString(2, userId);
				else
					pstmt.setString(2, matchPurpose);

				rs = pstmt.executeQuery();
				if (rs != null)
				{
					while (rs.next())
					{
						RequestProfiles reqProfile = new RequestProfiles();
						reqProfile.setProfileId(rs.getLong("PROFILE_ID"));
						reqProfile.setProfileName(rs.getString("PROFILE_NAME"));
						reqProfile.setProfileDesc(rs.getString("PROFILE_DESC"));
						reqProfile.setUpdatedBy(rs.getString("UPDATED_BY"));
						reqProfile.setProfilePurpose(rs
								.getString("PROFILE_PURPOSE"));
						reqProfile.setUserId(rs.getString("USER_ID"));
						profileList.add(reqProfile);
					}
				}
				else
				{
					logger.error("Error While Getting all Profiles");
				}
			}
			catch (SQLException sqlex)
			{
				sqlex.printStackTrace();
				logger.error("DataBase error while getting ProfilesList: "
						+ sqlex.getMessage());
				throw new DAOException("errors.internalError");
			}
			catch (DAOException dex)
			{
				dex.printStackTrace();
				logger.error("DAOException  while getting ProfilesList: " + dex.getMessage());
				throw new DAOException(dex.getMessage());
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				logger.error("Exception  while getting ProfilesList: " + ex.getMessage());
				throw new DAOException("errors.internalError");
			}
			finally
			{
				try
				{
					if (rs != null)
						rs.close();
					if (pstmt != null)
						pstmt.close();
					if (con != null)
						con.close();
				}
				catch (SQLException sqlex)
				{
					logger.debug("Error in closing DBHandles.."
							+ sqlex.getMessage());
				}
			}
		}
		else
		{
			logger.error("Insufficient Parameters/Data");
			throw new DAOException("errors.missing.parameters");
		}
		return profileList;
	}

	/**
	 * Gets the latest requests
	 * 
	 * @return Map<String,List<Object>> - Map of column names to the latest
	 *         requests values
	 * @throws DAOException
	 */
	@Override
	public Map<String, List<Object>> getLatestRequests(int size)
			throws DAOException
	{
		// Works in two steps on one Statement. First the SQL text stored in
		// psx_dyn_dsply_latest_rec_t is read. Then that text is run, and at most size rows of its
		// result are returned column by column.
		DataSource ds = null;
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		StringBuffer getLstReQryBuf = new StringBuffer();
		// Read once, so every cell is converted under the same database rule in convertValues.
		int dbtype = getDBType();
		Map<String, List<Object>> latestReqMap = new LinkedHashMap<String, List<Object>>();
		List<Object> valuesList = null;
		// size is checked to be non-negative and limits the rows returned.
		if (size >= 0)
		{
			try
			{
				ds = PsxServiceLocator.getInstance().lookupDataSourceByConfigKey(
						getDSN());
				con = ds.getConnection();
				if (con == null)
				{
					logger.error("Could not get DB connection!");
					throw new DAOException("errors.database.unavailable");
				}

				getLstReQryBuf
						.append("SELECT QUERY FROM psx_dyn_dsply_latest_rec_t");
				stmt = con.createStatement();
				rs = stmt.executeQuery(getLstReQryBuf.toString());
				if (rs != null)
				{
					// Every row's QUERY value is concatenated without a separator into one
					// statement. A query stored across several rows must therefore be split so the
					// pieces join correctly, and the rows are read in whatever order the database
					// returns.
					getLstReQryBuf.delete(0, getLstReQryBuf.length());
					while (rs.next())
					{
						getLstReQryBuf.append(rs.getString(1));
					}
					rs.close();
				}

				logger.debug("Latest requests query is.."
						+ getLstReQryBuf.toString());
				// Runs the loaded text as it is, with no parameters, so what it selects is decided
				// entirely by the table contents.
				rs = stmt.executeQuery(getLstReQryBuf.toString());
				if (rs != null)
				{
					// The result is column-major: each column name maps to a list with one value
					// per row, in row order. LinkedHashMap keeps the columns in first-seen order.
					// Columns with the same name share one list. At most size rows are read.
					for (int row = 0; row < size && rs.next(); row++)
					{
						int columnCount = rs.getMetaData().getColumnCount();
						for (int i = 1; i <= columnCount; i++)
						{

							String columnName = rs.getMetaData()
									.getColumnName(i);
							Object obj = rs.getObject(columnName);
							if (latestReqMap.containsKey(columnName))
							{
								// convertValues returns dd-MM-yyyy text for date values and null
								// otherwise; in that case the raw object is stored, and SQL NULL
								// is stored as null.
								String convtValue = convertValues(obj, dbtype);
								if (convtValue != null)
									latestReqMap.get(columnName).add(
											convtValue);
								else
									latestReqMap.get(columnName).add(obj);

							}
							else
							{
								valuesList = new ArrayList<Object>();
								String convtValue = convertValues(obj, dbtype);
								if (convtValue != null)
									valuesList.add(convtValue);
								else
									valuesList.add(obj);

								latestReqMap.put(columnName, valuesList);

							}
						}
					}
				}
				else
				{
					logger.error("Error While Getting the latest Requests");
				}
				logger.debug("Map is..." + latestReqMap);
			}
			catch (SQLException sqlex)
			{
				sqlex.printStackTrace();
				logger.error("DataBase error while getting latest requests: "
						+ sqlex.getMessage());
				throw new DAOException("errors.internalError");
			}
			catch (DAOException dex)
			{
				dex.printStackTrace();
				logger.error("DAOException  while getting latest requests: "
						+ dex.getMessage());
				throw new DAOException(dex.getMessage());
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				logger.error("Exception  while getting latest requests: "
						+ ex.getMessage());
				throw new DAOException("errors.internalError");
			}
			finally
			{
				try
				{
					if (rs != null)
						rs.close();
					if (stmt != null)
						stmt.close();
					if (con != null)
						con.close();
				}
				catch (SQLException sqlex)
				{
					logger.debug("Error in closing DBHandles.."
							+ sqlex.getMessage());
				}
			}
		}
		else
		{
			logger.error("Insufficient Parameters/Data");
			throw new DAOException("errors.missing.parameters");
		}
		// The map is empty when size is 0 or the stored query returns no rows; the caller gets the
		// empty map rather than an exception.
		if (latestReqMap.size() != 0)
		{
			logger.debug("Leaving getLatestRequests with list size:"
					+ latestReqMap.size());
		}
		return latestReqMap;
	}

	/*
	 * It converts the date to different format in case of oracle and other
	 * databases separately
	 */

	private String convertValues(Object obj, int dbtype)
	{
		// Returns dd-MM-yyyy text for a date value, or null to tell the caller to keep the
		// original object; null input always gives null.
		String conValue = null;
		// On Oracle any java.util.Date matches, which includes java.sql.Date and
		// java.sql.Timestamp, since both extend it.
		if (EnumDBType.ORACLE.getDbType() == dbtype)
		{
			if (obj != null)
			{
				if (obj instanceof java.util.Date)
				{
					conValue = DateCommonUtils.getFormattedUTILDate(
							(java.util.Date) obj, "dd-MM-yyyy");
					System.out.println(conValue);
				}
			}
		}
		else
		{
			if (obj != null)
			{
				// On other databases only a value whose class name equals java.sql.TimeStamp
				// ignoring case, that is java.sql.Timestamp, is converted. Its string form is
				// parsed with the pattern yyyy-MM-dd into a java.sql.Date and reformatted. Any
				// other value, java.sql.Date included, gives null and is kept raw.
				if (obj.getClass().getName()
						.equalsIgnoreCase("java.sql.TimeStamp"))
				{

					java.sql.Date dateObj = DateCommonUtils.getSqlDate(
							String.valueOf(obj), "yyyy-MM-dd");
					conValue = DateCommonUtils.getFormattedDate(dateObj,
							"dd-MM-yyyy");
					System.out.println(conValue);
				}
			}
		}
		return conValue;

	}

	/**
	 * 
	 * Gets the request details
	 * 
	 * @param reqId
	 *            - View request details
	 * @param queryList
	 *            -- Holds the queries to get the details
	 * @return reqDetailsMap - Map containing all the details
	 * @throws DAOException
	 */
	@Override
	public Map<String, Object> getRequestDetails(String reqId,
			List<String> queryList, HashMap<String, List<String>> headerNamesMap)
			throws DAOException
	{
		// Builds one flat map of header label to value for a request. Query i of queryList is
		// paired with position i. The first query's columns are labelled in order from the
		// custPrimary list, while later queries pick their label list by the value in their first
		// column. The request's profile_id is added last under profileType, the same key
		// insertRequestDetails reads from valuesMap.
		logger.info("In getRequestDetails method");
		DataSource ds = null;
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		StringBuffer sbuf = new StringBuffer();
		Map<String, Object> reqDetailsMap = new LinkedHashMap<String, Object>();
		int dbtype = getDBType();
		// reqId is the only argument checked here; a null queryList or headerNamesMap ends in
		// errors.internalError through the generic handler.
		if (!(StringCommonUtils.isBlank(reqId)) && reqId != null)
		{
			try
			{
				ds = PsxServiceLocator.getInstance().lookupDataSourceByConfigKey(
						getDSN());
				con = ds.getConnection();
				if (con == null)
				{
					logger.error("Could not get DB connection!");
					throw new DAOException("errors.database.unavailable");
				}
				for (int i = 0; i < queryList.size(); i++)
				{
					// ' WHERE REQUEST_ID=?' is appended to each query text, so the text must
					// accept a trailing WHERE clause. sbuf is emptied after preparing so the next
					// query starts clean.
					sbuf.append(queryList.get(i)).append(" WHERE REQUEST_ID=?");
					logger.info("RequestDetail query..." + sbuf.toString());
					// Closing the previous iteration's result set and statement first keeps only
					// one of each open.
					if (rs != null)
						rs.close();
					if (stmt != null)
						stmt.close();
					PreparedStatement detailStmt = con.prepareStatement(sbuf.toString());
					detailStmt.setString(1, reqId);
					stmt = detailStmt;
					rs = detailStmt.executeQuery();
					sbuf.delete(0, sbuf.length());
					if (rs != null)
					{
						// Only the pass where j equals i does any work, and it then breaks.
						// Queries at or beyond headerNamesMap.size() therefore run, but their rows
						// are ignored.
						for (int j = 0; j < headerNamesMap.size(); j++)
						{
							if (i == j && j == 0)
							{
								while (rs.next())
								{
									int columnCount = rs.getMetaData()
											.getColumnCount();
									int count = 0;
									// Columns map by position: column k gets the label at index
									// k-1 of the custPrimary list, so that list needs at least as
									// many labels as the query has columns. If several rows match,
									// later rows overwrite earlier values.
									for (int k = 1; k <= columnCount; k++)
									{
										String columnName = rs.getMetaData()
												.getColumnName(k);
										Object obj = rs.getObject(columnName);
										// Dates get the same dd-MM-yyyy conversion as
										// convertValues, and any other non-null value is stored as
										// its String form.
										if (EnumDBType.ORACLE.getDbType() == dbtype)
										{
											if (obj != null)
											{
												if (obj instanceof java.util.Date)
												{
													String dateValue = DateCommonUtils
															.getFormattedUTILDate(
																	(java.util.Date) obj,
																	"dd-MM-yyyy");
													System.out
															.println(dateValue);
													reqDetailsMap
															.put(headerNamesMap
																	.get("custPrimary")
																	.get(count),
																	dateValue);
												}
												else
													reqDetailsMap
															.put(headerNamesMap
																	.get("custPrimary")
																	.get(count),
																	String.valueOf(obj));
											}
											else
												reqDetailsMap
														.put(headerNamesMap
																.get("custPrimary")
																.get(count),
																obj);

										}
										else
										{
											if (obj != null)
											{
												if (obj.getClass()
														.getName()
														.equalsIgnoreCase(
																"java.sql.TimeStamp"))
												{

													java.sql.Date dateObj = DateCommonUtils
															.getSqlDate(
																	String.valueOf(obj),
																	"yyyy-MM-dd");
													String dateValue = DateCommonUtils
															.getFormattedDate(
																	dateObj,
																	"dd-MM-yyyy");
													System.out
															.println(dateValue);
													reqDetailsMap
															.put(headerNamesMap
																	.get("custPrimary")
																	.get(count),
																	dateValue);
												}
												else
													reqDetailsMap
															.put(headerNamesMap
																	.get("custPrimary")
																	.get(count),
																	String.valueOf(obj));
											}
											else
												reqDetailsMap
														.put(headerNamesMap
																.get("custPrimary")
																.get(count),
																obj);
										}
										count++;
									}
								}
								break;
							}
							else if (i == j && j >= 1)
							{
								String type=null;
								// Each row picks its label list by its first column's value: a row
								// starting with the value X uses headerNamesMap.get(X), and that
								// first column is itself stored under index 0 of the list. Columns
								// past the end of the list are dropped, and values are stored as
								// raw objects without date formatting.
								while (rs.next())
								{
									int columnCount = rs.getMetaData()
											.getColumnCount();
									int count = 0;
									for (int k = 1; k <= columnCount; k++)
									{
										String columnName = rs.getMetaData()
												.getColumnName(k);
										Object obj = rs.getObject(columnName);
										if(k==1)
										{
											type=String.valueOf(obj);
										}
										if(type!=null)
										{
											if(count<=headerNamesMap.get(type).size()-1)
											reqDetailsMap.put(
												headerNamesMap.get(type).get(count),
												obj);
										}
										count++;
									}
								}
								break;
							}
						}
					}
				}
				// The last detail statement is closed here because the profile lookup reuses the
				// stmt and rs variables.
				rs.close();
				stmt.close();
				sbuf.append(
						"SELECT profile_id FROM psx_request_t WHERE REQUEST_ID=?");
				PreparedStatement profileStmt = con.prepareStatement(sbuf.toString());
				profileStmt.setString(1, reqId);
				stmt = profileStmt;
				rs = profileStmt.executeQuery();
				sbuf.delete(0, sbuf.length());
				if (rs != null)
				{
					// Only the first matching row is used; with no row, the profileType key is
					// left absent.
					if (rs.next())
					{

						Object obj = rs.getObject(1);
						reqDetailsMap.put("profileType", obj);
					}
				}
			}
			catch (SQLException sqlex)
			{
				sqlex.printStackTrace();
				logger.error("DataBase error while getting requests details: "
						+ sqlex.getMessage());
				throw new DAOException("errors.internalError");
			}
			catch (DAOException dex)
			{
				dex.printStackTrace();
				logger.error("DAOException getting requests details: "
						+ dex.getMessage());
				throw new DAOException(dex.getMessage());
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				logger.error("Exception getting requests details: "
						+ ex.getMessage());
				throw new DAOException("errors.internalError");
			}
			finally
			{
				try
				{
					if (rs != null)
						rs.close();
					if (stmt != null)
						stmt.close();
					if (con != null)
						con.close();
				}
				catch (SQLException sqlex)
				{
					logger.debug("Error in closing DBHandles.."
							+ sqlex.getMessage());
				}
			}
		}
		else
		{
			logger.error("Insufficient Parameters/Data");
			throw new DAOException("errors.missing.parameters");
		}
		logger.info("Leaving getRequestDetails method with detailsMap:"
				+ reqDetailsMap);
		return reqDetailsMap;
	}

	/**
	 * Read message events and their category from DB
	 * 
	 */

	@Override
	public HashMap<String, String> loadMsgEvents() throws DAOException
	{
		// Returns every Event_Type mapped to its HL7Category; if an event type appears more than
		// once, the last row read wins. Failures are rethrown with the underlying message rather
		// than a message key.
		logger.info("In loadMsgEvents method");
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		HashMap<String, String> msgEventsMap = null;
		DataSource ds = null;

		try
		{

			ds = PsxServiceLocator.getInstance().lookupDataSourceByConfigKey(
					getDSN());
			conn = ds.getConnection();
			if (conn == null)
			{
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}

			StringBuilder sBuilder = new StringBuilder(
					"SELECT Event_Type,HL7Category FROM psx_msg_event_t ");
			logger.debug("Query is:" + sBuilder.toString());
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sBuilder.toString());
			msgEventsMap = new HashMap<String, String>();
			while (rs.next())
			{
				msgEventsMap.put(rs.getString(1), rs.getString(2));
			}

		}
		catch (SQLException sqlex)
		{
			sqlex.printStackTrace();
			logger.error("DataBase error while  loading MsgEvents: "
					+ sqlex.getMessage());
			throw new DAOException(sqlex.getMessage());
		}
		catch (Exception ex)
		{

			ex.printStackTrace();
			logger.error("Error while loading MsgEvents: " + ex.getMessage());
			throw new DAOException(ex.getMessage());
		}
		finally
		{
			try
			{
				if (stmt != null)
					stmt.close();
				if (rs != null)
					rs.close();
				if (conn != null)
					conn.close();
			}
			catch (SQLException sqle)
			{
				sqle.printStackTrace();
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		logger.debug("Leaving loadMsgEvents with result:"
				+ msgEventsMap.size());
		return msgEventsMap;
	}

	/**
	 * Method to get the DataSource config key for the configured DB type.
	 * 
	 * @throws DAOException
	 */
	public String getDSN() throws DAOException
	{
		// Maps the configured DB type to a data-source config key: Oracle to jdbc.oracleds, MySQL
		// to jdbc.mysqlds and SQL Server to jdbc.sqlserverds. Any other type returns null, which
		// each data method passes straight to lookupDataSourceByConfigKey.
		String dsnName = null;
		try
		{
			int dbType = PsxServiceLocator.getDB();
			if (EnumDBType.ORACLE.getDbType() == dbType)
			{
				dsnName = "jdbc.oracleds";
			}
			else if (EnumDBType.MYSQL.getDbType() == dbType)
			{
				dsnName = "jdbc.mysqlds";
			}
			else if (EnumDBType.SQLSERVER.getDbType() == dbType)
			{
				dsnName = "jdbc.sqlserverds";
			}

		}
		catch (NumberFormatException e)
		{
			logger.error("Error while converting the DbType " + e.getMessage());
			throw new DAOException("Error while converting the DbType "
					+ e.getMessage());
		}
		catch (Exception e)
		{
			logger.error("Error while getting the DSN " + e.getMessage());
			throw new DAOException("Error while getting the DSN "
					+ e.getMessage());
		}

		return dsnName;
	}

	/**
	 * Method to get the configured DB type.
	 * 
	 * @throws DAOException
	 */
	public int getDBType() throws DAOException
	{
		// Unlike getDSN, this passes any exception from PsxServiceLocator.getDB through unchanged.
		// getLatestRequests and getRequestDetails call it to choose the date conversion.
		return PsxServiceLocator.getDB();

	}

}
