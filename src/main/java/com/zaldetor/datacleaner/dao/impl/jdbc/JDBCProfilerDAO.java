/*
 * Profiles database columns over JDBC: startProcess takes a list of profiler requests, dispatches
 * each by its Profiler value to a matching perform method, and returns the result lists in a map
 * keyed by profiler. Each perform method groups the requested columns by table through
 * getTableColumnsMap, takes a connection from DBConnection, and either hands each table to another
 * JDBC DAO or, for regular-expression and range profiling, streams the rows itself through one
 * matcher per column. When the request's mark flag is set, each row's per-column Y/N outcome is
 * batched into an update of a '<table>_stats' table keyed by profiling_uniqueid. The select for
 * that path is ordered by profiling_uniqueid so the running row count lines up with that key.
 * markProfiler calls JDBCProfilerUtils for each requested column whose table has no
 * '<table>_stats' table yet. Every table and column name placed into generated SQL passes through
 * quoteIdentifier first.
 */
package com.zaldetor.datacleaner.dao.impl.jdbc;

import com.zaldetor.datacleaner.dao.IDataProfileDAO;
import com.zaldetor.datacleaner.dto.Column;
import com.zaldetor.im.dto.DBConfigDTO;
import com.zaldetor.datacleaner.dto.DomainAnalyserResultsDTO;
import com.zaldetor.datacleaner.dto.NumberAnalysisDTO;
import com.zaldetor.datacleaner.dto.PatternFinderDTO;
import com.zaldetor.datacleaner.dto.ProfilerInfoDTO;
import com.zaldetor.datacleaner.dto.RangeProfilerDTO;
import com.zaldetor.datacleaner.dto.RegExpDTO;
import com.zaldetor.datacleaner.dto.StandardMeasuresResultDTO;
import com.zaldetor.datacleaner.dto.StringAnalysisDTO;
import com.zaldetor.datacleaner.dto.ValueDistributionDTO;
import com.zaldetor.dao.DAOException;
import com.zaldetor.datacleaner.util.ClientCommonUtils;
import com.zaldetor.datacleaner.util.DBConnection;
import com.zaldetor.datacleaner.util.DateRangeProfiler;
import com.zaldetor.datacleaner.util.IRangeProfiler;
import com.zaldetor.datacleaner.util.NumberRangeProfiler;
import com.zaldetor.datacleaner.util.Profiler;
import com.zaldetor.datacleaner.util.RegExpMatcher;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This file contains all the JDBC profiler related API'S 
 * methods
 */

public class JDBCProfilerDAO implements IDataProfileDAO {
	private static final Log logger = LogFactory
			.getLog(JDBCProfilerDAO.class);

	/**
	 * Sample driver that reads the column metadata of one object through getColumnsList and prints
	 * each Column it gets back.
	 */
	public static void main1(String... args) throws Exception {
		DBConfigDTO dbConfigDTO = new DBConfigDTO();
		dbConfigDTO.setDbClassName("oracle.jdbc.OracleDriver");
		dbConfigDTO.setDbURL("jdbc:oracle:thin:@203.0.113.6:1522:cpcs");
		dbConfigDTO.setUserName("sample_user");
		dbConfigDTO.setPassword("<password>");
		List<Column> columns = new JDBCProfilerDAO().getColumnsList(
				dbConfigDTO, "CUST_FOLIO");
		for (Column column : columns) {
			System.out.println(column);
		}
		logger.debug("main End");
	}

	/**
	 * Sample driver that builds column requests by hand, runs startProcess and logs the result
	 * rows for each profiler present in the returned map.
	 */
	public static void main(String... args) throws Exception {
		System.out.println("In main");
		DBConfigDTO dbConfigDTO = new DBConfigDTO();
		dbConfigDTO.setDbClassName("oracle.jdbc.OracleDriver");
		dbConfigDTO.setDbURL("jdbc:oracle:thin:@203.0.113.6:1522:cpcs");
		dbConfigDTO.setUserName("sample_user");
		dbConfigDTO.setPassword("<password>");
		DBConnection.getInstance().getConnection(dbConfigDTO);
		List<ProfilerInfoDTO> profilesList = new ArrayList<ProfilerInfoDTO>();
		String regExpression = "[a-zA-Z1-9]+";
		List<Column> columns = new ArrayList<Column>();

		Column column = new Column();
		column.setName("SNO");
		column.setTableName("USER_DEFN");
		column.setRegExpression(regExpression);
		column.setFromNumber(1);
		column.setToNumber(100);
		// Type 2 is the value of java.sql.Types.NUMERIC, so performRangeAnalysis keeps this column
		// and gives it a NumberRangeProfiler.
		column.setType(2);
		column.setFromString("1");
		column.setToString("100");
		columns.add(column);
		column = new Column();
		column.setName("FOLIO_NO");
		column.setTableName("CUST_FOLIO");
		column.setRegExpression(regExpression);
		column.setFromNumber(5000);
		column.setToNumber(9000);
		column.setType(2);
		column.setFromString("5000");
		column.setToString("9000");
		columns.add(column);

		column = new Column();
		column.setName("BIRTH_DATE");
		column.setTableName("CUST_FOLIO");
		column.setRegExpression(regExpression);
		column.setFromNumber(10);
		column.setToNumber(90);
		column.setFromString("10");
		column.setToString("90");
		column.setFromDateString("11/12/1980");
		column.setToDateString("11/12/2009");
		// A Types.DATE column is read back as dd-MM-yyyy text and gets a DateRangeProfiler, which
		// receives the from/to date strings set above.
		column.setType(Types.DATE);
		columns.add(column);
		ProfilerInfoDTO profilerInfoDTO = new ProfilerInfoDTO();
		ProfilerInfoDTO profilerInfoDTO1 = new ProfilerInfoDTO();
		ProfilerInfoDTO profilerInfoDTO2 = new ProfilerInfoDTO();
		ProfilerInfoDTO profilerInfoDTO3 = new ProfilerInfoDTO();
		profilerInfoDTO.setProfiler(Profiler.STANDARD_MEASURES);
		Profiler profiler1 = Profiler.REGEXP_MATCHER;
		profiler1.setRegExpression("");
		profilerInfoDTO1.setProfiler(profiler1);
		Profiler profiler2 = Profiler.RANGE_PROFILER;
		profilerInfoDTO2.setProfiler(profiler2);
		profilerInfoDTO3.setProfiler(Profiler.STANDARD_MEASURES);
		profilerInfoDTO.setColumns(columns);
		profilerInfoDTO1.setColumns(columns);
		profilerInfoDTO2.setColumns(columns);
		profilerInfoDTO3.setColumns(columns);
		// The submitted list holds only the RANGE_PROFILER request, so only that branch of the
		// result loop below can find an entry in the map.
		profilesList.add(profilerInfoDTO2);
		JDBCProfilerDAO jdbcProfilerDAO = new JDBCProfilerDAO();
		try {
			long start = System.currentTimeMillis();

			Map<Profiler, Object> map = jdbcProfilerDAO.startProcess(
					dbConfigDTO, profilesList);

			System.out.println("time taken **********:"
					+ (System.currentTimeMillis() - start));
			// Each map value is a list whose element type depends on its key, so every branch
			// casts only after checking which profiler the key is.
			Set<Profiler> set = map.keySet();
			for (Profiler profiler : set) {
				logger.debug("Profiler :" + profiler.name());
				List<StandardMeasuresResultDTO> standardsList = null;
				if (profiler == Profiler.STANDARD_MEASURES) {
					standardsList = (List<StandardMeasuresResultDTO>) map
							.get(profiler);
					logger
							.debug("TableName   ColumnName   RowCount   NullCount   EmptyCount   Highest   Lowest ");
					for (StandardMeasuresResultDTO standardMeasuresResultDTO : standardsList) {
						logger.debug("tn "
								+ standardMeasuresResultDTO.getTableName()
								+ " cn "
								+ standardMeasuresResultDTO.getColumnName()
								+ " rc "
								+ standardMeasuresResultDTO.getRowCount()
								+ " nc "
								+ standardMeasuresResultDTO
										.getNullValueCount()
								+ " ec "
								+ standardMeasuresResultDTO
										.getEmptyValueCount()
								+ " hi "
								+ standardMeasuresResultDTO.getHighestValue()
								+ " lo "
								+ standardMeasuresResultDTO.getLowestValue());
					}
				}
				List<RegExpDTO> regExpList = null;
				if (profiler == Profiler.REGEXP_MATCHER) {
					regExpList = (List<RegExpDTO>) map.get(profiler);
					logger
							.debug("TableName   ColumnName   RowCount   matches unmatches ");
					for (RegExpDTO standardMeasuresResultDTO : regExpList) {
						logger.debug("tn "
								+ standardMeasuresResultDTO.getTableName()
								+ " cn "
								+ standardMeasuresResultDTO.getColumnName()
								+ " rc "
								+ standardMeasuresResultDTO.getTotalCount()
								+ " nc "
								+ standardMeasuresResultDTO.getMatchesCount()
								+ " ec "
								+ standardMeasuresResultDTO
										.getUnMatchesCount());
					}
				}
				List<RangeProfilerDTO> rangeProfilerList = null;
				if (profiler == Profiler.RANGE_PROFILER) {
					rangeProfilerList = (List<RangeProfilerDTO>) map
							.get(profiler);
					logger
							.debug("TableName   ColumnName   RowCount   matches unmatches ");
					for (RangeProfilerDTO standardMeasuresResultDTO : rangeProfilerList) {
						logger.debug("tn "
								+ standardMeasuresResultDTO.getTableName()
								+ " cn "
								+ standardMeasuresResultDTO.getColumnName()
								+ " rc "
								+ standardMeasuresResultDTO.getTotalCount()
								+ " nc "
								+ standardMeasuresResultDTO.getMatchedValues()
										.size());

					}
				}
			}
		} catch (Exception e) {
			// Failures are logged and printed here; main does not rethrow, so the driver ends
			// normally after an error.
			logger.error("Error _________" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * This method is to start the process for profiling data.
	 * 
	 * @param dbConfigDTO
	 * @param profilerInfoList
	 * @return
	 * @throws DAOException
	 */
	@Override
	public Map<Profiler, Object> startProcess(DBConfigDTO dbConfigDTO,
			List<ProfilerInfoDTO> profilerInfoList) throws DAOException {
		// Results are keyed by Profiler, so two requests for the same profiler share one key and
		// the later result replaces the earlier one; for example, two STANDARD_MEASURES requests
		// leave a single list, from the second request.
		final Map<Profiler, Object> analysisMap = new HashMap<Profiler, Object>();
		try {
			for (ProfilerInfoDTO profilerInfoDTO : profilerInfoList) {
				// The local class reads analysisMap and dbConfigDTO from the enclosing method,
				// which is why both are final or effectively final.
				class ProfilerThread extends Thread {
					ProfilerInfoDTO profilerInfoDTO;

					ProfilerThread(ProfilerInfoDTO profilerInfoDTO) {
						this.profilerInfoDTO = profilerInfoDTO;
					}

					ProfilerThread(ProfilerInfoDTO profilerInfoDTO,
							ThreadGroup group) {
						super(group, profilerInfoDTO.getProfiler().getValue());
						this.profilerInfoDTO = profilerInfoDTO;
					}

					@Override
					public void run() {
						try {
							// Each case stores the list returned by its perform method under its
							// own key; a Profiler value with no case here adds nothing to the map.
							switch (profilerInfoDTO.getProfiler()) {
							case STANDARD_MEASURES: {
								analysisMap.put(Profiler.STANDARD_MEASURES,
										performStandardAnalysis(dbConfigDTO,
												profilerInfoDTO));
								break;
							}
							case REGEXP_MATCHER: {
								analysisMap.put(
										Profiler.REGEXP_MATCHER,
										performRegExpMatchAnalysis(dbConfigDTO,
												profilerInfoDTO));
								break;
							}
							case RANGE_PROFILER: {
								analysisMap.put(Profiler.RANGE_PROFILER,
										performRangeAnalysis(dbConfigDTO,
												profilerInfoDTO));
								break;
							}
							case STRING_ANALYSIS: {
								analysisMap
										.put(Profiler.STRING_ANALYSIS,
												performStringAnalysis(
														dbConfigDTO,
														profilerInfoDTO));
								break;
							}
							case VALUE_DISTRIBUTION: {
								analysisMap.put(Profiler.VALUE_DISTRIBUTION,
										performValueDistribution(dbConfigDTO,
												profilerInfoDTO));
								break;
							}
							case PATTERN_FINDER:
							{
								logger.debug("performing pattern matching distribution");
								analysisMap.put(Profiler.PATTERN_FINDER,
										performPatternFind(dbConfigDTO,profilerInfoDTO));
								break;
							}
							case NUMBER_ANALYSIS: {
								analysisMap.put(Profiler.NUMBER_ANALYSIS,
										performNumberAnalysis(dbConfigDTO,
												profilerInfoDTO));
								break;
							}
							case DOMAIN_VALUES_MATCHER:
							{
								logger.debug("performing Domain Values Matcher");
								analysisMap.put(Profiler.DOMAIN_VALUES_MATCHER,
												performDomainAnalysis(dbConfigDTO, profilerInfoDTO));
								break;
							}
							} 

						} catch (Exception e) {
						    // An exception from any perform method is logged and swallowed inside
						    // run, so a failing profiler just leaves its key out of the map and
						    // later requests in the list still run.
						    logger.error("error while profiler "+profilerInfoDTO.getProfiler().getValue()+" message :"+e.getMessage());
							e.printStackTrace();
						}
					}
				}
				ProfilerThread profilerThread = new ProfilerThread(
						profilerInfoDTO);
				// run() is called directly rather than start(), so each profiler executes on the
				// calling thread, one after another in list order, and the map is complete when
				// the loop ends.
				profilerThread.run();
			}
		} catch (Throwable e) {
			// The Throwable is rethrown unchanged; since run already catches Exception, what
			// reaches here comes from the loop itself.
			throw e;
		}
		return analysisMap;
	}

	/**
	 * This method will profile the data w.r.t.standard Measures.
	 * 
	 * @param dbConfigDTO
	 * @param profilerDTO
	 * @return
	 * @throws DAOException
	 */
	private List<StandardMeasuresResultDTO> performStandardAnalysis(
			DBConfigDTO dbConfigDTO, ProfilerInfoDTO profilerDTO)
			throws DAOException {

		// The connection is taken before the try so that the finally block can close it whether or
		// not the delegate throws.
		Connection conn = DBConnection.getInstance().getConnection(dbConfigDTO);
		List<StandardMeasuresResultDTO> resultList = new ArrayList<StandardMeasuresResultDTO>();
		try {
			Map<String, List<Column>> tableColumnsMap = getTableColumnsMap(profilerDTO);
			// Tables are visited in HashMap key order, so results for different tables may come
			// back in a different order from the requested columns.
			for (String tableName : tableColumnsMap.keySet()) {
				// Each table's columns go to JDBCStandardMeasuresDAO in one call, together with
				// the selected data set, and the returned rows are appended to the result.
				resultList
						.addAll(JDBCStandardMeasuresDAO.getStandardMeasuresForTable1(conn,
								tableName, tableColumnsMap.get(tableName),
								profilerDTO.getSelectedDataSet()));
			}

		} finally {
			DBConnection.closeConnection(conn);
		}
		logger.debug("leaving performStandardAnalysis with list size:"
				+ resultList.size());
		return resultList;
	}

	/**
	 * This method will perform RegExpMatchAnalysis.
	 * 
	 * @param dbConfigDTO
	 * @param profilerDTO
	 * @return
	 * @throws DAOException
	 */
	private List<RegExpDTO> performRegExpMatchAnalysis(DBConfigDTO dbConfigDTO,
			ProfilerInfoDTO profilerDTO) throws DAOException {
		logger.debug("Performing RegExpAnalysis ");
		List<RegExpDTO> resultList = new ArrayList<RegExpDTO>();
		Map<String, List<Column>> tableColumnsMap = getTableColumnsMap(profilerDTO);
		boolean[] tempMatchResults = null;
		PreparedStatement pstmt = null;
		String result = null;
		Statement stmt = null;
		ResultSet rs = null;
		// One RegExpMatcher per column, in the same order as the select list, so result-set column
		// i+1 always feeds matcher i.
		RegExpMatcher standardArray[] = null;

		Connection conn = DBConnection.getInstance().getConnection(dbConfigDTO);
		try {

			for (String tableName : tableColumnsMap.keySet()) {
				List<Column> columns = tableColumnsMap.get(tableName);
				standardArray = new RegExpMatcher[columns.size()];
				for (int i = 0; i < columns.size(); i++) {
					Column column = columns.get(i);
					standardArray[i] = new RegExpMatcher(column
							.getRegExpression(), column.getName(), column
							.isAlike());
				}
				// Handles left over from the previous table are closed before new ones are opened,
				// so only the last table's handles are still open when the finally block runs.
				DBConnection.closeResultSet(rs);
				if (stmt != null)
					stmt.close();
				DBConnection.closeStatement(pstmt);
				stmt = conn.createStatement();
				String query = buildSelectQuery(columns, tableName, profilerDTO
						.isMarkFlag());
				logger.debug("Query :" + query + " \t time "
						+ System.currentTimeMillis());
				rs = stmt.executeQuery(query);
				// The fetch size is a hint that asks the driver to pull about 2000 rows per round
				// trip over this large scan.
				rs.setFetchSize(2000);
				// The update statement is prepared only when marking, and pstmt is used only under
				// the same flag further down.
				if (profilerDTO.isMarkFlag())
					pstmt = prepareUpdateStatemtnt(conn, columns, tableName);
				int i = 0, count = 0;
				while (rs.next()) {
					// A fresh array holds the current row's per-column match outcome, which
					// addToBatch turns into Y/N parameters.
					tempMatchResults = new boolean[columns.size()];
					count++;
					for (i = 0; i < columns.size(); i++) {
						result = rs.getString(i + 1);
						// wasNull checks the value just read by getString, and a SQL NULL is
						// passed to the matcher as null.
						if (rs.wasNull()) {
							result = null;
						}
						tempMatchResults[i] = standardArray[i].add(result);
					}
					if (profilerDTO.isMarkFlag()) {
						// count is the 1-based number of the row just read and is used as
						// profiling_uniqueid, so the n-th row of the ordered select updates the
						// stats row whose id is n.
						addToBatch(tempMatchResults, count, pstmt);
					}
					// Batches go out every 10000 rows; with 25000 rows, batches are sent after
					// rows 10000 and 20000, and the flush after the loop sends the last 5000.
					if (count % 10000 == 0 && profilerDTO.isMarkFlag()) {
						pstmt.executeBatch();
						logger.debug("Batch updated ");
					}
					// Every 50000 rows the running state of each matcher is logged as a progress
					// trace.
					if (count % 50000 == 0) {
						logger.debug(new Date().toString() + " REGEXP ANALYSIS "
								+ count + " records processed");
						for (RegExpMatcher standardMeasures : standardArray) {
							logger.debug(standardMeasures);
						}
					}
				}
				// Sends the rows batched since the last multiple of 10000.
				if (profilerDTO.isMarkFlag()) {
					pstmt.executeBatch();
				}
				for (RegExpMatcher standardMeasures : standardArray) {
					RegExpDTO regExpDTO = new RegExpDTO();
					regExpDTO.setMatchesCount(standardMeasures
							.getMatchedCount());
					regExpDTO.setUnMatchesCount(standardMeasures
							.getUnMatchedCount());
					regExpDTO.setMatchedValues(standardMeasures
							.getMatchedValues());
					regExpDTO.setUnMatchedValues(standardMeasures
							.getUnMatchedValues());
					// The total is derived rather than read from a counter: for example, 800
					// matched plus 200 unmatched gives a total of 800 + 200 = 1000.
					regExpDTO
							.setTotalCount(standardMeasures.getMatchedCount()
									+ standardMeasures.getUnMatchedCount());
					regExpDTO.setColumnName(standardMeasures.getColumnName());
					regExpDTO.setTableName(tableName);
					resultList.add(regExpDTO);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			logger.error("Error while fetching data :" + e.getMessage()
					+ ":cause :" + e.getCause());
			throw new DAOException("error.internalError");
		}
		catch (Exception e) {
			e.printStackTrace();
			logger.error("Error..... while fetching data :" + e.getMessage()
					+ ":cause :" + e.getCause());
			throw new DAOException("error.internalError");
		} finally {
			// The update statement is closed separately because closeDBHandles receives only the
			// connection, the plain statement and the result set.
			DBConnection.closeStatement(pstmt);
			DBConnection.closeDBHandles(conn, stmt, rs);
		}
		logger.debug("leaving performRegExpMatchAnalysis with list size:"
				+ resultList.size());
		return resultList;
	}

	/**
	 * This method will perform RangeProfiling analysis.
	 * 
	 * @param dbConfigDTO
	 * @param profilerDTO
	 * @return
	 * @throws DAOException
	 */
	private List<RangeProfilerDTO> performRangeAnalysis(DBConfigDTO dbConfigDTO,
			ProfilerInfoDTO profilerDTO) throws DAOException {
		List<RangeProfilerDTO> resultList = new ArrayList<RangeProfilerDTO>();
		Map<String, List<Column>> tableColumnsMap = getTableColumnsMap(profilerDTO);
		Connection conn = DBConnection.getInstance().getConnection(dbConfigDTO);
		// result holds the current NUMERIC value; it is boxed to an Integer when passed to the
		// profiler.
		int result = -1;
		Statement stmt = null;
		ResultSet rs = null;
		boolean[] tempMatchResults;
		PreparedStatement pstmt = null;
		IRangeProfiler standardArray[] = null;
		try {
			for (String tableName : tableColumnsMap.keySet()) {
				// Only NUMERIC and DATE columns get a range profiler; columns of any other type
				// are left out of the select and the results.
				List<Column> columns = new ArrayList<Column>();
				for (Column column : tableColumnsMap.get(tableName)) {
					if (column.getType() == Types.NUMERIC || column.getType() == Types.DATE)
						columns.add(column);
				}
				// This array runs parallel to the filtered list, so the select list, the profilers
				// and the Y/N update parameters all follow the same column order.
				standardArray = new IRangeProfiler[columns.size()];
				for (int i = 0; i < columns.size(); i++) {
					if (columns.get(i).getType() == Types.NUMERIC) {
						standardArray[i] = new NumberRangeProfiler(columns
								.get(i));
					} else if (columns.get(i).getType() == Types.DATE) {
						standardArray[i] = new DateRangeProfiler(columns.get(i));
					}
				}
				// A table with no NUMERIC or DATE columns is skipped before any query runs, so
				// buildSelectQuery is never given an empty list from here.
				if (standardArray.length == 0) {
					continue;
				}
				DBConnection.closeResultSet(rs);
				if (stmt != null)
					stmt.close();
				DBConnection.closeStatement(pstmt);
				stmt = conn.createStatement();
				boolean markedFlag = profilerDTO.isMarkFlag();
				// The select covers only the filtered columns, so the stats update prepared below
				// sets only those columns as well.
				String query = buildSelectQuery(columns, tableName, markedFlag);
				logger.debug("Query :" + query + " \t time "
						+ System.currentTimeMillis());
				rs = stmt.executeQuery(query);
				rs.setFetchSize(2000);
				int i = 0, count = 0;
				if (markedFlag)
					pstmt = prepareUpdateStatemtnt(conn, columns, tableName);
				while (rs.next()) {
					count++;
					tempMatchResults = new boolean[columns.size()];
					for (i = 0; i < columns.size(); i++) {
						if (columns.get(i).getType() == Types.NUMERIC) {
							// NUMERIC values are read with getInt, and a NULL goes to the
							// profiler as null; DATE values arrive as dd-MM-yyyy text from the
							// to_char in the select.
							result = rs.getInt(i + 1);
							// getInt returns 0 for a SQL NULL, so wasNull is checked to pass null
							// instead; a NULL in a NUMERIC column reaches the profiler as null,
							// not as 0.
							tempMatchResults[i] = standardArray[i]
									.add(rs.wasNull() ? null : result);
						} else
							tempMatchResults[i] = standardArray[i]
									.add(rs.getString(i + 1));
					}

					if (markedFlag) {
						addToBatch(tempMatchResults, count, pstmt);
					}

					// Same flushing rule as in performRegExpMatchAnalysis: one batch per 10000
					// rows, plus a final flush after the loop.
					if (count % 10000 == 0 && markedFlag) {
						pstmt.executeBatch();
						logger.debug("Batch updated ");
					}

					if (count % 50000 == 0) {
						logger.debug(new Date().toString() + " RANGE ANALYSIS "
								+ count + " records processed");
						for (IRangeProfiler standardMeasures : standardArray) {
							logger.debug(standardMeasures);
						}
					}
				}
				if (markedFlag) {
					pstmt.executeBatch();
				}
				logger.debug("After performing analysis : time "
						+ System.currentTimeMillis());

				// Each result takes its matched and unmatched values through
				// ClientCommonUtils.getMatchedResultsMap, and its totals come straight from the
				// profiler.
				for (IRangeProfiler standardMeasures : standardArray) {
					RangeProfilerDTO rangeProfilerDTO = new RangeProfilerDTO();
					rangeProfilerDTO.setMatchedValues(ClientCommonUtils
							.getMatchedResultsMap(standardMeasures
									.getMatchedValues()));
					rangeProfilerDTO.setUnMatchedValues(ClientCommonUtils
							.getMatchedResultsMap(standardMeasures
									.getUnMatchedValues()));
					rangeProfilerDTO.setMatchedCount(standardMeasures
							.getMatchedCount());
					logger.debug("Total range matched count "
							+ standardMeasures.getMatchedCount());
					rangeProfilerDTO.setTotalCount(standardMeasures
							.getTotalCount());
					rangeProfilerDTO.setColumnName(standardMeasures
							.getColumnName());
					rangeProfilerDTO.setTableName(tableName);
					resultList.add(rangeProfilerDTO);
				}
				// The array is cleared before the next table builds its own.
				standardArray = null;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			logger.error("Error while fetching data :" + e.getMessage()
					+ ":cause :" + e.getCause());
			throw new DAOException("error.internalError");
		} finally {
			DBConnection.closeStatement(pstmt);
			DBConnection.closeDBHandles(conn, stmt, rs);
		}
		logger.debug("leaving performRangeAnalysis with list size :"
				+ resultList.size());
		return resultList;
	}

	private List<RangeProfilerDTO> performRangeAnalysisUsingGroupBy(
			DBConfigDTO dbConfigDTO, ProfilerInfoDTO profilerDTO)
			throws DAOException {
		List<RangeProfilerDTO> resultList = new ArrayList<RangeProfilerDTO>();
		Map<String, List<Column>> tableColumnsMap = getTableColumnsMap(profilerDTO);
		Connection conn = DBConnection.getInstance().getConnection(dbConfigDTO);
		int result = 0;
		Statement stmt = null;
		ResultSet rs = null;
		IRangeProfiler rangeProfiler = null;
		String query = null;
		try {
			for (String tableName : tableColumnsMap.keySet()) {
				List<Column> columns = tableColumnsMap.get(tableName);
				for (Column column : columns) {
					// Handles left from the previous column are closed before each new group-by
					// query.
					DBConnection.closeDBHandles(rs, stmt);
					stmt = conn.createStatement();
					query = buildSelectQuery(column, tableName);
					logger.debug("Query :" + query + " \t time "
							+ System.currentTimeMillis());
					rs = stmt.executeQuery(query);
					rs.setFetchSize(2000);
					int count = 0;
					if (column.getType() == Types.NUMERIC) {
						rangeProfiler = new NumberRangeProfiler(column);
					} else if (column.getType() == Types.DATE) {
						rangeProfiler = new DateRangeProfiler(column);
					}
					while (rs.next()) {
						result = rs.getInt(1);
						if (rs.wasNull()) {
							result = 0;
						}
						rangeProfiler.add(result, rs.getInt(2));
						count++;
						if (count % 100000 == 0) {
							logger.debug(new Date().toString() + " " + count
									+ " records processed");
						}
					}
					logger.debug(new Date().toString() + " " + count
							+ " records processed");

					RangeProfilerDTO rangeProfilerDTO = new RangeProfilerDTO();
					rangeProfilerDTO.setTotalCount(rangeProfiler
							.getTotalCount());
					rangeProfilerDTO.setColumnName(rangeProfiler
							.getColumnName());
					rangeProfilerDTO.setTableName(tableName);
					resultList.add(rangeProfilerDTO);
				}

				logger.debug("After performing analysis : time "
						+ System.currentTimeMillis());
			}
		} catch (SQLException e) {
			e.printStackTrace();
			logger.error("Error while fetching data :" + e.getMessage()
					+ ":cause :" + e.getCause());
			throw new DAOException("error.internalError");
		} finally {
			DBConnection.closeDBHandles(conn, stmt, rs);
		}
		logger.debug("leaving performRangeAnalysisUsingGroupBy with list size :"
				+ resultList.size());
		return resultList;
	}

	/**
	 * Hands each table to JDBCPatternFinderDAO.patternFinding with the whole request, and joins
	 * the returned lists over one shared connection.
	 */
	private List<PatternFinderDTO> performPatternFind(DBConfigDTO dbConfigDTO, ProfilerInfoDTO profilerDTO) throws DAOException{

		logger.debug("entered into pattern matching analysis");
		Connection conn = DBConnection.getInstance().getConnection(dbConfigDTO);
		List<PatternFinderDTO> patternFinderList = new ArrayList<PatternFinderDTO>();
		Map<String, List<Column>> tableColumnsMap = getTableColumnsMap(profilerDTO);
		JDBCPatternFinderDAO patternFinderDAOObj =new JDBCPatternFinderDAO();
		try {
		for(int i=0;i<1;i++)
		{
			for(String tableName : tableColumnsMap.keySet()) 
			{
				patternFinderList.addAll(patternFinderDAOObj.patternFinding(conn, tableName, profilerDTO));   
			}
		}
		} finally {
			// The shared connection is closed even if a table's pattern search throws.
			DBConnection.closeConnection(conn);
		}
		logger.debug("patternFinderList....::"+patternFinderList.size());
		return patternFinderList;			
	}
		
	private List<String> getColumnNames(List<Column> columns) {
		List<String> names = new ArrayList<String>();
		for (Column column : columns) {
			names.add(column.getName());
		}
		return names;
	}

	private List<StandardMeasuresResultDTO> performPatternAnalysis(
			Connection conn, ProfilerInfoDTO profilerDTO) throws DAOException {

		List<StandardMeasuresResultDTO> resultList = new ArrayList<StandardMeasuresResultDTO>();
		Map<String, List<Column>> tableColumnsMap = getTableColumnsMap(profilerDTO);
		for (String tableName : tableColumnsMap.keySet()) {
		}
		logger.debug("leaving performStandardAnalysis with list size:"
				+ resultList.size());
		return resultList;
	}

	private List<StringAnalysisDTO> performStringAnalysis(
			DBConfigDTO dbConfigDTO, ProfilerInfoDTO profilerDTO)
			throws DAOException {
        System.out.println("ENTER INTO PERFORM PERFORMSTRINGANALYSIS");
		List<StringAnalysisDTO> resultList = new ArrayList<StringAnalysisDTO>();
		Map<String, List<Column>> tableColumnsMap = getTableColumnsMap(profilerDTO);
		Connection conn = DBConnection.getInstance().getConnection(dbConfigDTO);
		try {
			for (String tableName : tableColumnsMap.keySet())
			{
				// Each table's columns and the selected data set go to JDBCStringAnalysis, and the
				// rows it returns are appended.
				resultList.addAll(JDBCStringAnalysis.getStringAnalysis(conn,
						tableName, tableColumnsMap.get(tableName),
						profilerDTO.getSelectedDataSet()));
			}
		} finally {
			DBConnection.closeConnection(conn);
		}
		logger.debug("leaving performStringAnalysis with list size:"
				+ resultList.size());

		return resultList;
	}

	private List<NumberAnalysisDTO> performNumberAnalysis(
			DBConfigDTO dbConfigDTO, ProfilerInfoDTO profilerDTO)
			throws DAOException {

		logger.debug(" Entered into Number Analysis ");
		List<NumberAnalysisDTO> numberAnalysisDTOList = new ArrayList<NumberAnalysisDTO>();

		Map<String, List<Column>> tableColumnsMap = getTableColumnsMap(profilerDTO);
		logger.debug("");
		JDBCNumberAnalysisDAO numberAnalysisDAOObj = new JDBCNumberAnalysisDAO();
		Connection conn = DBConnection.getInstance().getConnection(dbConfigDTO);

		try {
			for (String tableName : tableColumnsMap.keySet()) {

				// The whole request is passed along with each table's columns, so the
				// number-analysis DAO sees the request's own settings.
				numberAnalysisDTOList.addAll(numberAnalysisDAOObj
						.numberAnalysisOfColumns(conn, tableName,
								tableColumnsMap.get(tableName), profilerDTO));

			}
		} finally {
			DBConnection.closeConnection(conn);
		}

		logger.debug(" Leaving the method of Number Analysis with list size "
				+ numberAnalysisDTOList.size());
		return numberAnalysisDTOList;

	}

	

	private List<ValueDistributionDTO> performValueDistribution(
			DBConfigDTO dbConfigDTO, ProfilerInfoDTO profilerDTO)
			throws DAOException {

		List<ValueDistributionDTO> valueDistributionList = new ArrayList<ValueDistributionDTO>();
		
		Map<String, List<Column>> tableColumnsMap = getTableColumnsMap(profilerDTO);
		Profiler profiler = profilerDTO.getProfiler();
		// The profiler value and the selected data set are both passed to the value-distribution
		// DAO for every table.
		JDBCValueDistributionDAO valueDistributionDAOObj = new JDBCValueDistributionDAO();
		Connection conn = DBConnection.getInstance().getConnection(dbConfigDTO);

		try {
			for (String tableName : tableColumnsMap.keySet()) {
				valueDistributionList.addAll(valueDistributionDAOObj
						.valueDistribution(conn, tableName, tableColumnsMap
								.get(tableName), profiler, profilerDTO
								.getSelectedDataSet()));
			}
		} finally {
			DBConnection.closeConnection(conn);
		}
		return valueDistributionList;

	}
	private List<DomainAnalyserResultsDTO[]> performDomainAnalysis(
			DBConfigDTO dbConfigDTO, ProfilerInfoDTO profilerDTO)
			throws DAOException {

		// Unlike the other perform methods, this list is not flattened: each element is the whole
		// result array for one table.
		List<DomainAnalyserResultsDTO[]> domainRangeAnalyserOfcolumnsList = new ArrayList<DomainAnalyserResultsDTO[]>();

		Map<String, List<Column>> tableColumnsMap = getTableColumnsMap(profilerDTO);
		JDBCDomainMatcherDAO jdbcDomainRangeDAOObj = new JDBCDomainMatcherDAO();
		profilerDTO.getProfiler();
		Connection conn = DBConnection.getInstance().getConnection(dbConfigDTO);
		try{
			for (String tabelName : tableColumnsMap.keySet()) {
				// One result array is added for each table; each call is passed that table's
				// columns together with the mark flag.
				domainRangeAnalyserOfcolumnsList.add(jdbcDomainRangeDAOObj
						.getDomainStatistics(conn, tabelName, tableColumnsMap
								.get(tabelName), profilerDTO.isMarkFlag()));
			}
		} finally {
			DBConnection.closeConnection(conn);
		}
		return domainRangeAnalyserOfcolumnsList;
	}
	private List<String> getDBOjectsList(DBConfigDTO dbConfigDTO,
			boolean getTables, boolean getViews) throws Exception {
		logger.debug(" In the method of getting the DBOjects List ******* ");
		Connection conn = null;
		ResultSet rs = null;
		Statement stmt = null;
		StringBuffer strBuff = new StringBuffer();
		String errorMessage = null;
		List<String> dbObjectsList = new ArrayList<String>();
		try {
			DBConnection dbConnection = DBConnection.getInstance();
			conn = dbConnection.getConnection(dbConfigDTO);
			logger.debug("Got Connection ");
			stmt = conn.createStatement();
			strBuff.append(" select * from tab where tabtype in (");
			if (getTables && getViews) {
				strBuff.append("'TABLE', 'VIEW'");
			} else {
				if (getTables) {
					strBuff.append("'TABLE'");
				} else if (getViews) {
					strBuff.append("'VIEW'");
				}
			}
			strBuff.append(") order by tname asc ");
			logger.debug("The Query to get dbObjectsList is ************* "
					+ strBuff.toString());

			rs = stmt.executeQuery(strBuff.toString());

			while (rs.next()) {
				dbObjectsList.add(rs.getString(1));
			}
		} catch (SQLException sqlExp) {
			logger
					.debug("Exception in executing the query to fetch dbObjects"
							+ sqlExp.getErrorCode());
			if (sqlExp.getErrorCode() == 936) {
				errorMessage = "error.missingExpression";

			} else if (sqlExp.getErrorCode() == 1017) {
				errorMessage = "error.invalidUserName/Password";
			} else {
				errorMessage = "error.Connection";
			}
			throw new DAOException(errorMessage);
		} catch (Exception e) {
			logger
					.debug("Exception in getting DBConnection() while fetching dbObjects");
			throw e;
		} finally {
			DBConnection.closeDBHandles(conn, stmt, rs);
		}
		logger
				.debug(" The no: of dbObjects in the list are ********* "
						+ dbObjectsList.size());
		return dbObjectsList;
	}

	/**
	 * Reads column metadata by running "select * from" the named object and walking its
	 * ResultSetMetaData; no rows are read.
	 */
	public List<Column> getColumnsList(DBConfigDTO dbConfigDTO,
			String dbObjectName) throws Exception {
		logger.debug(" In getting the Columns method :  ");
		Connection conn = null;
		ResultSet rs = null;
		Statement stmt = null;
		StringBuffer strBuff = new StringBuffer();
		Column column = null;
		List<Column> columnsList = new ArrayList<Column>();
		try {
			DBConnection dbConnection = DBConnection.getInstance();
			conn = dbConnection.getConnection(dbConfigDTO);
			logger.debug("Got Connection " + conn);
			stmt = conn.createStatement();
			// The object name is quoted part by part through quoteIdentifier before it goes into
			// the SQL text.
			strBuff.append(" select * from " + quoteIdentifier(dbObjectName));
			logger.debug(" The Query to be executed is  " + strBuff.toString());
			rs = stmt.executeQuery(strBuff.toString());
			ResultSetMetaData rsmd = rs.getMetaData();
			for (int i = 1; i <= rsmd.getColumnCount(); i++) {
				// The profiling_uniqueid column is left out, so it is never offered as a column to
				// profile.
				if (rsmd.getColumnName(i).equalsIgnoreCase(
						"profiling_uniqueid")) {
					continue;
				}
				column = new Column();
				column.setTableName(rsmd.getTableName(i));
				column.setType(rsmd.getColumnType(i));
				column.setName(rsmd.getColumnName(i));
				// The length stored is the driver's display size, held as a string.
				column.setLength(rsmd.getColumnDisplaySize(i) + "");
				int nullable = rsmd.isNullable(i);
				// Only ResultSetMetaData.columnNullable (1) sets isnull true; columnNoNulls (0)
				// and columnNullableUnknown (2) both set it false.
				if (nullable == 1) {
					column.setIsnull(true);
				} else {
					column.setIsnull(false);
				}
				columnsList.add(column);
			}
		} catch (SQLException sqlExp) {
			logger.debug("SQL Exception in getting the ColumnsList "
					+ sqlExp.getMessage());
			// SQL errors become a DAOException carrying the driver's message; other exceptions,
			// such as a failed connection, propagate unchanged.
			throw new DAOException(sqlExp.getMessage());
		} finally {
			DBConnection.closeDBHandles(conn, stmt, rs);
		}
		logger.debug("Leaving the ProfilerDAO with list size @@@@@ "
				+ columnsList.size());
		return columnsList;
	}

	private int getResult(PreparedStatement pstmt, String columnName)
			throws DAOException {
		logger.debug("In getResult for :" + columnName);
		int result = 0;
		ResultSet rs = null;
		try {
			pstmt.setString(1, columnName);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				logger.debug("long value :" + rs.getObject(1));
				result = rs.getInt(1);
				if (rs.wasNull()) {
					return 0;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			logger.error("Error while fetching data " + e.getMessage()
					+ ":code :" + e.getErrorCode());
			throw new DAOException("error.internalError");
		} finally {
			DBConnection.closeResultSet(rs);
		}
		logger.debug("leaving getResult :" + result);
		return result;
	}

	private Map<String, List<String>> getTableColumnNamesMap(
			ProfilerInfoDTO profilerInfoDTO) {
		List<Column> columns = profilerInfoDTO.getColumns();
		Map<String, List<String>> tableColumnsMap = new HashMap<String, List<String>>();
		for (Column column : columns) {
			String tableName = column.getTableName();
			String columnName = column.getName();
			List<String> columnNames = null;
			if (tableColumnsMap.containsKey(tableName)) {
				columnNames = tableColumnsMap.get(tableName);
			} else {
				columnNames = new ArrayList<String>();
			}
			columnNames.add(columnName);
			tableColumnsMap.put(tableName, columnNames);
		}
		return tableColumnsMap;
	}

	/**
	 * Groups the requested columns by table while keeping request order within each table; for
	 * example, columns A on T1, B on T2 and C on T1 give {T1: [A, C], T2: [B]}.
	 */
	private Map<String, List<Column>> getTableColumnsMap(
			ProfilerInfoDTO profilerInfoDTO) {
		List<Column> columns = profilerInfoDTO.getColumns();
		Map<String, List<Column>> tableColumnsMap = new HashMap<String, List<Column>>();
		for (Column column : columns) {
			String tableName = column.getTableName();
			List<Column> columnNames = null;
			if (tableColumnsMap.containsKey(tableName)) {
				columnNames = tableColumnsMap.get(tableName);
			} else {
				columnNames = new ArrayList<Column>();
			}
			columnNames.add(column);
			tableColumnsMap.put(tableName, columnNames);
		}
		return tableColumnsMap;
	}

	void findPattern(String[] args) {
	}

	/**
	 * Builds a quoted identifier one dot-separated part at a time, so a qualified name keeps its
	 * dots while each part is quoted or left bare on its own.
	 */
	private static String quoteIdentifier(String name) {
		// The limit of -1 keeps empty parts, so "T." splits into "T" and "", and the empty part is
		// emitted as "" in double quotes.
		String[] parts = name.split("\\.", -1);
		// The initial capacity leaves room for one pair of quotes per part.
		StringBuilder sb = new StringBuilder(name.length() + 2 * parts.length);
		for (int i = 0; i < parts.length; i++) {
			String part = parts[i];
			if (i > 0) {
				sb.append('.');
			}
			// A part stays bare if it starts with a letter and holds only letters, digits, _, $
			// and #, or if it is already fully double-quoted; for example, "scott.CUST_FOLIO" is
			// returned unchanged.
			if (part.matches("[\\p{Alpha}][\\p{Alnum}_$#]*")
					|| part.matches("\"[^\"]+\"")) {
				sb.append(part);
			} else if (part.indexOf('"') < 0) {
				sb.append('"').append(part).append('"');
			} else {
				throw new IllegalArgumentException("Invalid identifier: " + name);
			}
		}
		return sb.toString();
	}

	/**
	 * This method will build the select query over the given columns; dates
	 * are read as dd-MM-yyyy text.
	 * 
	 * @param columnNames
	 * @param tableName
	 * @param isMarked
	 * @return
	 */
	public String buildSelectQuery(List<Column> columnNames, String tableName,
			boolean isMarked) {
		StringBuffer stringBuffer = null;
		try {
			stringBuffer = new StringBuffer(500);
			stringBuffer.append("select ");
			for (Column column : columnNames) {
				// DATE columns are turned into text with to_char and the dd-MM-yyyy mask, which is
				// why performRangeAnalysis reads them with getString.
				if (Types.DATE == column.getType()) {
					stringBuffer.append(" to_char(").append(quoteIdentifier(column.getName()))
							.append(",'").append("dd-MM-yyyy")
							.append("'), ");
				} else {
					stringBuffer.append(quoteIdentifier(column.getName())).append(", ");
				}
			}

			// Removes the ", " left after the last column. For example, SNO (NUMERIC) and
			// BIRTH_DATE (DATE) on CUST_FOLIO, marked, give: select SNO,
			// to_char(BIRTH_DATE,'dd-MM-yyyy') from CUST_FOLIO order by profiling_uniqueid.
			stringBuffer
					.delete(stringBuffer.length() - 2, stringBuffer.length());
			stringBuffer.append(" from ").append(quoteIdentifier(tableName));

			// When marking, the rows come back in profiling_uniqueid order, which the row counter
			// passed to addToBatch depends on.
			if (isMarked) {
				stringBuffer.append(" order by ").append(
						"profiling_uniqueid");
			}
			logger.debug("Prepared Query :" + stringBuffer.toString());
			return stringBuffer.toString();
		} finally {
			stringBuffer = null;
		}

	}

	/**
	 * This method adds one Y/N flag per column for the given record to the
	 * update batch.
	 * 
	 * @param flags
	 * @param recordID
	 * @param pstmt
	 */
	public void addToBatch(boolean[] flags, int recordID,
			PreparedStatement pstmt) throws DAOException {
		try {
			// Parameters 1 to n are the column flags and parameter n+1 is the WHERE key, matching
			// the placeholders built by prepareUpdateStatemtnt over the same column list; for
			// example, flags [true, false] with record 7 bind "Y", "N", 7.
			for (int i = 0; i < flags.length; i++) {
				pstmt.setString(i + 1, (flags[i] ? "Y" : "N"));
			}
			pstmt.setInt(flags.length + 1, recordID);
			pstmt.addBatch();
		} catch (SQLException e) {
			logger.error("Error while batch update " + e.getMessage());
			e.printStackTrace();
		}
	}

	public PreparedStatement prepareUpdateStatemtnt(Connection conn,
			List<Column> columns, String tableName) {
		StringBuffer stringBuffer = null;
		PreparedStatement pstmt = null;
		try {
			stringBuffer = new StringBuffer(500);
			// The "_stats" suffix is added before quoting, so "SCOTT.T" becomes SCOTT.T_stats and
			// only the last part of the name gains the suffix.
			stringBuffer.append("update ").append(quoteIdentifier(tableName + "_stats"))
					.append(" set ");
			for (Column column : columns) {
					// The stats table must have a column with the same name as each profiled
					// column; for example, SNO and FOLIO_NO on CUST_FOLIO give: update
					// CUST_FOLIO_stats set SNO=?, FOLIO_NO=? WHERE profiling_uniqueid = ?.
					stringBuffer.append(quoteIdentifier(column.getName())).append("=?, ");

			}
			stringBuffer
					.delete(stringBuffer.length() - 2, stringBuffer.length());

			stringBuffer.append(" WHERE ").append(
					"profiling_uniqueid").append(
					" = ?");
			logger.debug("Prepared Query :" + stringBuffer.toString());
			try {
				// If preparing fails, the error is logged and rethrown unchecked.
				pstmt = conn.prepareStatement(stringBuffer.toString());
			} catch (SQLException e) {
				logger.error("Error while updte " + e.getMessage());
				e.printStackTrace();
				throw new IllegalStateException(e);
			}

		} finally {
			stringBuffer = null;
		}
		return pstmt;
	}

	/**
	 * Builds a group-by query that returns each distinct value with its count; count(column)
	 * leaves NULLs out, so the NULL group reports 0.
	 */
	public String buildSelectQuery(Column column, String tableName) {
		StringBuffer stringBuffer = null;
		try {
			stringBuffer = new StringBuffer(500);
			stringBuffer.append("select ");
			String columnName = quoteIdentifier(column.getName());

			// The select list formats a DATE with to_char, but the group by uses the raw column,
			// so rows are grouped by the stored value rather than by the formatted text; for
			// example, FOLIO_NO on CUST_FOLIO gives: select FOLIO_NO, count(FOLIO_NO) from
			// CUST_FOLIO group by FOLIO_NO.
			if (Types.DATE == column.getType()) {
				stringBuffer.append(" to_char(").append(columnName)
						.append(",'").append("dd-MM-yyyy")
						.append("') ");
			} else {
				stringBuffer.append(columnName);
			}

			stringBuffer.append(", count(").append(columnName).append(
					") from ").append(quoteIdentifier(tableName));
			stringBuffer.append(" group by ").append(columnName);

			logger.debug("Prepared Query :" + stringBuffer.toString());
			return stringBuffer.toString();
		} finally {
			stringBuffer = null;
		}
	}
/**
 * This method will call to add unique ID and primary key to table and prepare stats table for updating columns.
 * @param dbConfigDTO
 * @param profilerDTO
 * @throws DAOException
 */
	@Override
	public void markProfiler(DBConfigDTO dbConfigDTO, ProfilerInfoDTO profilerDTO) throws DAOException {
		// The connection is shared by all the checks and setup calls, and the finally block closes
		// it even if one of them throws.
		Connection conn = DBConnection.getInstance().getConnection(dbConfigDTO);
		try {
			List<Column> columns = profilerDTO.getColumns();
			// The check runs once per requested column, not once per table, so a table listed with
			// several columns is checked several times; the two setup calls run only when no
			// '<table>_stats' table is found.
			for (Column column : columns) {
					if (!JDBCProfilerUtils.doesTableExists(conn,
							column.getTableName()
									+ "_stats")) 
					{
						JDBCProfilerUtils.addUniqueIDToSource(conn, column.getTableName());
						JDBCProfilerUtils.prepareStatsTable(conn, column.getTableName());
					} 
			}
		} finally {
			DBConnection.closeConnection(conn);
		}
	}
}
