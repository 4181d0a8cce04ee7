/*
 * Builds and runs SQL that reports, per column, how often each distinct value occurs in a table,
 * and returns one ValueDistributionDTO per column in input order. valueDistribution picks a mode
 * from the profiler's distribution type and gets the base grouped select from buildSelectQuery. It
 * appends grouping, filtering and ordering, then hands the text to an executeValueDistribution
 * overload, which turns rows into 'value(count)' strings keyed by rank. buildSelectQuery may first
 * call doesTableExists to decide whether to join the companion '<table>_stats' table and keep only
 * rows flagged 'Y' or 'N' for the column. The SQL relies on Oracle's rownum and to_char.
 */
package com.zaldetor.datacleaner.dao.impl.jdbc;

import com.zaldetor.datacleaner.dto.Column;
import com.zaldetor.datacleaner.dto.ValueDistributionDTO;
import com.zaldetor.dao.DAOException;
import com.zaldetor.datacleaner.util.DBConnection;
import com.zaldetor.datacleaner.util.Profiler;
import com.zaldetor.datacleaner.util.BusinessConstants;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCValueDistributionDAO
{
	private static final Log logger = LogFactory.getLog(JDBCValueDistributionDAO.class.getName());
	
	/**
	 * Method to execute the value distribution query for either top N or bottom N or both.
	 * 
	 * @param conn
	 * @param tableName
	 * @param columns
	 * @param profiler
	 * @param selectedFilter
	 * @throws DAOException
	 */
	public List<ValueDistributionDTO> valueDistribution(final Connection conn, final String tableName, final List<Column> columns, final Profiler profiler, final int selectedFilter) throws DAOException
	{
		
		// Results are appended one per column in the order of columns; a distribution type other
		// than "0", "1" or "2" returns this list empty.
		List<ValueDistributionDTO> valueDistributionDTOList = new ArrayList<ValueDistributionDTO>();
		int count = 0;
		StringBuilder buildQuery = new StringBuilder(128);
		StringBuilder query = new StringBuilder(128);
		// Type "1": every distinct value with its row count, most frequent first.
		if (profiler.getDistributionType().equalsIgnoreCase("1")) {
			for (int i = 0; i < columns.size(); i++) {
				// buildQuery is shared across columns, so it is emptied before each column's query
				// is built.
				buildQuery.delete(0, buildQuery.length());
				buildQuery.append(JDBCValueDistributionDAO.buildSelectQuery(conn, columns.get(i), tableName, selectedFilter));
				buildQuery.append(" group by A.");
				buildQuery.append(columns.get(i).getName());
				buildQuery.append(" order by num desc");
				logger.debug("built query is :::::: " + buildQuery.toString());
				valueDistributionDTOList.add(executeValueDistribution(conn, buildQuery, tableName, columns.get(i).getName()));
				count ++;
			}
		} else if (profiler.getDistributionType().equalsIgnoreCase("2")) {
			// Type "2": only values seen more than minRepeatCount times; with minRepeatCount 1 the
			// clause is count(*)>1, so values occurring once are dropped.
			int minRepeatCount = profiler.getMinRepeatCount();
			
			for (int i = 0; i < columns.size(); i++) {
				buildQuery.delete(0, buildQuery.length());
				buildQuery.append(JDBCValueDistributionDAO.buildSelectQuery(conn, columns.get(i), tableName, selectedFilter));
				buildQuery.append(" group by A.");
				buildQuery.append(columns.get(i).getName());
				buildQuery.append(" having count(*)>");
				buildQuery.append(minRepeatCount);
				buildQuery.append(" order by num desc");
				logger.debug("built query is :::::: " + buildQuery.toString());
				valueDistributionDTOList.add(executeValueDistribution(conn, buildQuery, tableName, columns.get(i).getName()));
			}

		} else if (profiler.getDistributionType().equalsIgnoreCase("0")) {
			// Type "0": the top N and bottom N values by frequency, fetched with two queries per
			// column.
			int topValue = profiler.getTopNRequired();
			int bottomValue = profiler.getBottomNRequired();
			buildQuery.delete(0, buildQuery.length());
			StringBuilder diffWhereConditions = new StringBuilder(50);
			for (int i = 0; i < columns.size(); i++) {
				// The grouped select is wrapped so rownum can limit its ordered rows; the text is
				// left ending in ' order by num' and each prepare method finishes the ordering and
				// the closing parenthesis.
				buildQuery.append("select * from (");
				buildQuery.append(JDBCValueDistributionDAO.buildSelectQuery(conn, columns.get(i), tableName, selectedFilter));
				buildQuery.append(" group by A.");
				buildQuery.append(columns.get(i).getName());
				buildQuery.append(" order by num");//this query will return all the distinct values on the selectedColumn
				
				// diffWhereConditions is scratch space for the top query, whose text is copied
				// into query before the builder is emptied and reused for the bottom query;
				// swapping these steps would lose the top query text.
				diffWhereConditions.delete(0, diffWhereConditions.length());
				query.delete(0, query.length());
				query.append(prepareTopValuesQuery(buildQuery, diffWhereConditions, columns.get(i).getName(), topValue));
				logger.debug("query:"+query);
				diffWhereConditions.delete(0, diffWhereConditions.length());
				diffWhereConditions = prepareBottomValuesQuery(buildQuery, diffWhereConditions,columns.get(i).getName() ,  bottomValue );
				logger.debug("query:"+diffWhereConditions);
				
				
				// Example for column CITY, table T, all values, top 3 and bottom 2: the top query
				// is 'select * from (select  A.CITY, count(*) as num from T A  group by A.CITY
				// order by num desc, A.CITY) where rownum<4' and the bottom one ends 'order by
				// num, A.CITY desc) where rownum<3'.
				valueDistributionDTOList.add(executeValueDistribution(conn, query, diffWhereConditions, tableName, columns.get(i).getName()));
				// Emptied after use so the next column's text starts with the wrapper.
				buildQuery.delete(0, buildQuery.length());
			}
		}
		return valueDistributionDTOList;
	}

	/**
	 * Method that is used to build the main query for all the filters like Include valid/invalid,all values and mandatory.
	 * 
	 * @param conn
	 * @param columnNames
	 * @param tableName
	 * @param filterType
	 * @throws DAOException
	 */
	private static String buildSelectQuery(final Connection conn, final Column columnNames, final String tableName, final int filterType) throws DAOException
	{ 
		logger.debug("filter value..:"+filterType);
		StringBuffer stringBuffer = null;
		boolean isTableExisted = false;
		// The stats table is probed only for the filtered and unfiltered choices; any other filter
		// leaves isTableExisted false and so never adds the join.
		if (filterType == BusinessConstants.DATA_SET_FILTERED || filterType == BusinessConstants.DATA_SET_UNFILTERED) {
			isTableExisted = doesTableExists(conn, tableName + "_stats",columnNames.getName());
		}
		try {
			// A column named profiling_uniqueid, in any case, gets no query and the method returns
			// null; that column is the join key to the stats table.
			if (!columnNames.getName().equalsIgnoreCase("profiling_uniqueid")) {
				stringBuffer = new StringBuffer(500);
				stringBuffer.append("select ");
	
				// DATE columns are selected as text formatted dd-MM-yyyy through to_char.
				if (columnNames.getType() == Types.DATE) {
					stringBuffer.append(" to_char(A.").append(columnNames.getName()).append(",'").append("dd-MM-yyyy").append("'),").append("  count(*) as num, ");
				} else {
					stringBuffer.append(" A.");
					stringBuffer.append(columnNames.getName()).append(", count(*) as num, ");
				}
	
				// Drops the trailing ', ' so the select list ends with 'count(*) as num'.
				stringBuffer.delete(stringBuffer.length() - 2, stringBuffer.length());
				stringBuffer.append(" from ").append(tableName).append(" A ");
	
				// The stats join is added only when the filter is not DATA_SET_ALL and
				// doesTableExists found rows; otherwise every row of the table is counted.
				if (filterType == BusinessConstants.DATA_SET_ALL || !isTableExisted) {
					// for all the values
				} else {
					// for include Valid/invalid
					stringBuffer.append(" , ").append(tableName).append("_stats");
					stringBuffer.append(" B");
					stringBuffer.append(" where A.").append("profiling_uniqueid");
					stringBuffer.append(" = B.").append("profiling_uniqueid");
					stringBuffer.append(" and B.").append(columnNames.getName());
					// B's column of the same name holds the flag: DATA_SET_FILTERED keeps rows
					// flagged 'Y' and DATA_SET_UNFILTERED keeps 'N'.
					stringBuffer.append("= '").append(filterType == BusinessConstants.DATA_SET_FILTERED ? "Y" : "N").append("' ");
				}
	
				logger.debug("Prepared Query :" + stringBuffer.toString());	
				return stringBuffer.toString();
			}	
		} finally {
			stringBuffer = null;
		}
		return null;
	}
	
	/**
	 * Method is used to construct the top N values query from the main query
	 * 
	 * @param mainQuery
	 * @param prepareQuery
	 * @param columnName
	 * @param topValue
	 */
	public static StringBuilder prepareTopValuesQuery(StringBuilder mainQuery, StringBuilder prepareQuery, String columnName, int topValue)
	{
		// Appends to prepareQuery and returns that same builder. It completes ' order by num' as
		// 'order by num desc, A.<column>', so ties are broken by value ascending, and
		// rownum<topValue+1 keeps topValue rows: topValue 5 gives rownum<6, rows 1 to 5.
		prepareQuery.append(mainQuery);
		prepareQuery.append(" desc, A.");
		prepareQuery.append(columnName);
		prepareQuery.append(") where rownum<");
		prepareQuery.append(topValue + 1);
		return prepareQuery;
	}

	/**
	 * Method is used to up construct the bottom N value query from the main query
	 * 
	 * @param mainQuery
	 * @param prepareQuery
	 * @param columnName
	 * @param bottomValue
	 */
	public static StringBuilder prepareBottomValuesQuery(StringBuilder mainQuery, StringBuilder prepareQuery, String columnName, int bottomValue)
	{
		// Mirror of the top query: ascending count puts the least frequent values first, ties are
		// broken by value descending, and rownum<bottomValue+1 keeps bottomValue rows.
		prepareQuery.append(mainQuery);
		prepareQuery.append(", A.");
		prepareQuery.append(columnName);
		prepareQuery.append(" desc)");
		prepareQuery.append(" where rownum<");
		prepareQuery.append(bottomValue + 1);
		return prepareQuery;
	}

	/**
	 * Method to execute top N as well as bottom N values query.
	 * 
	 * @param conn
	 * @param queryForTopValues
	 * @param queryForBottomValues
	 * @param tableName
	 * @param columnName
	 */
	public static ValueDistributionDTO executeValueDistribution(final Connection conn, final StringBuilder queryForTopValues, final StringBuilder queryForBottomValues, final String tableName, final String columnName) throws DAOException
	{
		Statement stmt = null;
		ResultSet rs = null;
		int index = 0;
		ValueDistributionDTO valueDistributionDTOobj = new ValueDistributionDTO();
		try {
			// A null connection skips all querying and returns a DTO with no fields set.
			if (conn != null) {
				// LinkedHashMaps keyed from 1 so iteration follows rank order.
				Map<Integer, String> topValuesMap = new LinkedHashMap<Integer, String>();
				Map<Integer, String> bottomValuesMap = new LinkedHashMap<Integer, String>();
				stmt = conn.createStatement();
				rs = stmt.executeQuery(queryForTopValues.toString());
				while (rs.next()) {
					index++;
					// Each row becomes 'value(count)', e.g. 'PARIS(12)'; a NULL value yields
					// 'null(12)'.
					topValuesMap.put(index, rs.getString(1) + "(" + rs.getString(2) + ")");
				}

				// Executing a second query on the same Statement closes the first ResultSet under
				// JDBC, so only this one is left for closeDBHandles.
				rs = stmt.executeQuery(queryForBottomValues.toString());
				index = 0;
				while (rs.next()) {

					// Rows already present among the top values, compared as whole 'value(count)'
					// strings, are skipped, and index counts only kept rows, so bottom keys run
					// 1..n without gaps. If a column has 3 distinct values and both limits are 5,
					// all 3 are top values and the bottom map is empty.
					if (!topValuesMap.containsValue(rs.getString(1) + "(" + rs.getString(2) + ")")) {
						index++;
						bottomValuesMap.put(index, rs.getString(1) + "(" + rs.getString(2) + ")");

					}

				}
				valueDistributionDTOobj.setColumnName(columnName);
				valueDistributionDTOobj.setTableName(tableName);
				valueDistributionDTOobj.setTopValues(topValuesMap);
				valueDistributionDTOobj.setBottomValues(bottomValuesMap);
			}
		} catch (SQLException sqle) {
			// Any SQL failure is logged and rethrown as DAOException with key error.internalError;
			// handles are closed either way.
			logger.error("Error while fetching topN and bottomN values:" + sqle.getMessage());
			throw new DAOException("error.internalError");
		} finally {
			DBConnection.closeDBHandles(rs, stmt);
		}
		return valueDistributionDTOobj;
	}

	/**
	 * Single-query variant used by types "1" and "2": every row goes into the top-values map keyed
	 * 1..n in result order, and the bottom map is never set.
	 */
	public ValueDistributionDTO executeValueDistribution(final Connection conn, final StringBuilder query, final String tableName, final String columnName) throws DAOException
	{
		Statement stmt = null;
		ResultSet rs = null;
		int index = 0;
		ValueDistributionDTO valueDistributionDTOobj = new ValueDistributionDTO();
		try {
			if (conn != null) {
				Map<Integer, String> topValuesMap = new LinkedHashMap<Integer, String>();
				stmt = conn.createStatement();
				rs = stmt.executeQuery(query.toString());
				while (rs.next()) {
					index++;
					topValuesMap.put(index, rs.getString(1) + "(" + rs.getString(2) + ")");
				}
				valueDistributionDTOobj.setColumnName(columnName);
				valueDistributionDTOobj.setTableName(tableName);
				valueDistributionDTOobj.setTopValues(topValuesMap);
			}
		} catch (SQLException sqle) {
			logger.error("Error while fetching topN and bottomN values:" + sqle.getMessage());
			throw new DAOException("error.internalError");
		} finally {
			DBConnection.closeDBHandles(rs, stmt);
		}
		return valueDistributionDTOobj;
	}
	
	/**
	 * This is method is used to check whether stats Table for the source Table exists or not.
	 * 
	 * @param statsTableName
	 * @exception  				DAOException	Exception occurred while fetching the records .
	 */
	public static boolean doesTableExists(final Connection conn, final String statsTableName , final String columnName) throws DAOException
	{
		ResultSet rs = null;
		StringBuffer sBuffer = new StringBuffer();

		// Counts non-null values of the column in the stats table, so the result is true only when
		// the table exists and holds at least one non-null entry for that column; an empty table
		// gives false.
		sBuffer.append("select count(");
		sBuffer.append(columnName);
        sBuffer.append(") from ").append(statsTableName);
        String doesTblExitsQry = sBuffer.toString();

		logger.debug("Qry to check stats Table Exists or not:" + doesTblExitsQry);

		Statement stm = null;
		boolean tableExists = false;
		try {
			stm = conn.createStatement();
			rs = stm.executeQuery(doesTblExitsQry);
            
			if (rs.next()) {
				if (rs.getLong(1) > 0) {
					tableExists = true;
				}
			}
			logger.debug("Table Exists:" + tableExists);
		} catch (SQLException sqlExp) {
			// A missing table, Oracle error 942 or SQLState 42S02, yields false; any other SQL
			// error is logged and raised as DAOException.
			if (sqlExp.getErrorCode() != 942 && !"42S02".equals(sqlExp.getSQLState()))// 942- ORA-00942: table or view
				// does not exist; other drivers report SQLState 42S02
			{
				logger.error("Error while creating the Stats Table for the given Source Table:" + sqlExp.getMessage());
				throw new DAOException("error.internalError");
			}
			tableExists = false;
		} finally {
			DBConnection.closeStatement(stm);

			sBuffer = null;
		}

		logger.debug("Leaving table Exists with boolean:" + tableExists);
		return tableExists;
	}
	
}
