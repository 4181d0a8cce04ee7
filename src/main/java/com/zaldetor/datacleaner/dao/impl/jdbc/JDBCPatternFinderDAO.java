/*
 * Groups the distinct values of each column of one table by a shape pattern. patternFinding runs
 * the count-per-value query from buildSelectQuery for each column and hands every value and its
 * count to findPatterns. findPatterns encodes the value's runs of letters, digits and separators
 * as a key and files the value under that key in an insertion-ordered map. Each queried column
 * yields one PatternFinderDTO holding that map. findPatterns and mapModifier keep their working
 * state in instance fields, so calls on one instance overwrite each other's state.
 */
package com.zaldetor.datacleaner.dao.impl.jdbc;

import com.zaldetor.datacleaner.dto.Column;
import com.zaldetor.datacleaner.dto.PatternFinderDTO;
import com.zaldetor.datacleaner.dto.ProfilerInfoDTO;
import com.zaldetor.dao.DAOException;
import com.zaldetor.datacleaner.util.DBConnection;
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

public class JDBCPatternFinderDAO {
	private static final Log logger = LogFactory
			.getLog(JDBCPatternFinderDAO.class.getName());
	/**
	 * Scratch state for mapModifier; the previous-comma positions start at -1 so the first field
	 * begins at index 0.
	 */
	int mapValueDelimIndex = 0, newValueDelimIndex = 0;
	double mapValueCount = 0, newValueCount = 0;
	int mapValueDelimPos = -1, newValueDelimPos = -1;
	StringBuilder valueBuilder = new StringBuilder(50);
	/**
	 * Scratch state for findPatterns: charCount counts a run of letters only, intCount a run
	 * holding a digit, and count how often runChar, the run's first character, occurs in it.
	 */
	int charCount = 0, intCount = 0, code = 0, length = 0, count = 0,
			wordCount = 0;
	boolean hasLetter = false;
	char[] chars = null;
	char runChar = '\0';
	/**
	 * Reset only when a separator differs from the character before it, so it is not cleared
	 * between findPatterns calls.
	 */
	int repeatCount = 0;
	/**
	 * strBuilder collects the pattern key; tempBuilder collects run lengths and is then reused to
	 * format the running total.
	 */
	StringBuilder strBuilder = new StringBuilder(25);
	StringBuilder tempBuilder = new StringBuilder(25);
	String key = null, value = null;

	/**
	 * A SQLException on any column aborts the whole call with DAOException after that column's
	 * handles are closed; a null connection just yields no DTOs.
	 */
	public List<PatternFinderDTO> patternFinding(Connection conn,String source ,
			ProfilerInfoDTO profilerInfoDTO) throws DAOException 
	{
		Statement stmt = null;
		ResultSet rs = null;
		StringBuilder query = new StringBuilder(128);
		int columnType = -1, columnCount = 0;
		String columnName = null;
		List<PatternFinderDTO> patternFinderDTOList = new ArrayList<PatternFinderDTO>();
		for (columnCount = 0; columnCount < profilerInfoDTO.getColumns()
				.size(); columnCount++) 
		{
			columnName = profilerInfoDTO.getColumns().get(columnCount).getName();
			columnType = profilerInfoDTO.getColumns().get(columnCount)
					.getType();
			// Only the columns of the given table are read from it.
			if (columnName.equalsIgnoreCase("profiling_uniqueid")
					|| !source.equals(profilerInfoDTO.getColumns().get(columnCount).getTableName()))
				continue;
			query.delete(0, query.length());
			query.append(buildSelectQuery(conn, profilerInfoDTO.getColumns().get(
					columnCount), source, profilerInfoDTO
					.getSelectedDataSet()));
			logger.debug("built query is ::::" + query);
			try {
				if (conn != null) {
					stmt = conn.createStatement();
					rs = stmt.executeQuery(query.toString());
					StringBuilder stringPatternProvider = new StringBuilder(50);
					PatternFinderDTO patternFinderDTO = new PatternFinderDTO();
					Map<String, List<String>> map = new LinkedHashMap<String, List<String>>();
					List<String> list = new ArrayList<String>();
					stringPatternProvider.delete(0, stringPatternProvider
							.length());
					rs.setFetchSize(500);
					map.clear();
					// Each row is one distinct value: column 1 holds its count, column 2 the
					// value, with dates already formatted as dd-MM-yyyy.
					while (rs.next()) 
					{
						// Names are set only here, so a column with no rows still gets a DTO, with
						// an empty map and no names.
						patternFinderDTO.setTableName(source);
						patternFinderDTO.setColumnName(columnName);
						// Other column types and null values leave the map unchanged.
						if ((rs.getInt(1) > 0)
								&& (columnType == Types.VARCHAR
										|| columnType == Types.CHAR
										|| columnType == Types.NUMERIC
										|| columnType == Types.DATE
										|| columnType == Types.TIMESTAMP)
								&& rs.getString(2)!=null)
						findPatterns(rs.getString(2),map,rs.getLong(1),list);
					}
				System.out.println("MAP SIZE:::"+map.size());
				patternFinderDTO.setPatterns(map);
				patternFinderDTOList.add(patternFinderDTO);
				}
			} catch (SQLException sqle) {
				logger.error("Error while fetching pattern matches :"
						+ sqle.getMessage());
				sqle.printStackTrace();
				throw new DAOException("error.internalError");
			} finally {
				DBConnection.closeDBHandles(rs, stmt);
			}
		}
		return patternFinderDTOList;
	}

	/**
	 * Builds a query that counts the occurrences of each distinct value of
	 * the given column, optionally restricted to rows marked 'Y' (type 1) or
	 * 'N' (type 2) in the stats table.
	 * 
	 * @param conn
	 *            DB connection
	 * @param columnNames
	 *       	  Column
	 * @param tableName
	 * 
	 * @param filterType
	 *            Selected DataSet Type
	 * @return String - query, or null for the unique id column
	 * @throws DAOException
	 *             if any exception occured
	 */
	private static String buildSelectQuery(Connection conn, Column columnNames,
			String tableName, int filterType) throws DAOException {
		StringBuffer stringBuffer = null;
		try {
			boolean isTableExisted = false;
			// The stats table is looked up only for the filtered and unfiltered data sets; without
			// it, or for any other filter type, every row is counted.
			if (filterType == BusinessConstants.DATA_SET_FILTERED || filterType == BusinessConstants.DATA_SET_UNFILTERED)
				isTableExisted = JDBCProfilerUtils.doesTableExists(conn,
						tableName + "_stats");
			if (!columnNames.getName().equalsIgnoreCase("profiling_uniqueid")) {
				stringBuffer = new StringBuffer(500);
				stringBuffer.append("select ");
				if (columnNames.getType() == Types.DATE) {
					stringBuffer.append(" count(*), to_char(A.").append(
							columnNames.getName()).append(",'").append(
							"dd-MM-yyyy").append("'), ");
				} else {
					stringBuffer.append(" count(*), A.");
					stringBuffer.append(columnNames.getName()).append(", ");
				}
				// Strips the trailing ', ', e.g. 'select  count(*), A.NAME, ' becomes 'select
				// count(*), A.NAME'.
				stringBuffer.delete(stringBuffer.length() - 2, stringBuffer
						.length());
				stringBuffer.append(" from ").append(tableName).append(" A ");
				// The join keeps only rows whose flag for this column is 'Y' or 'N', so rows with
				// a NULL flag are not counted.
				if (filterType != BusinessConstants.DATA_SET_ALL && isTableExisted) {
					stringBuffer.append(" , ").append(tableName).append(
							"_stats");
					stringBuffer.append(" B");
					stringBuffer.append(" where A.").append("profiling_uniqueid");
					stringBuffer.append(" = B.").append("profiling_uniqueid");
					stringBuffer.append(" and B.").append(columnNames.getName());
					stringBuffer.append("= '").append(filterType == BusinessConstants.DATA_SET_FILTERED ? "Y" : "N").append("' ");
				}
				stringBuffer.append(" group by A.");
				stringBuffer.append(columnNames.getName());
				logger.debug("Prepared Query :" + stringBuffer.toString());
				String query = stringBuffer.toString();
				stringBuffer =null;
				return query;
			}
		} catch(Throwable e){
			stringBuffer = null;
			throw e;
		}
		String query = null;
		stringBuffer =null;
		return  query;
	}
	
	/**
	 * Encodes str as a pattern key and records it in map, whose list holds the total count as a
	 * string at index 0, then one 'value(count)' entry per value. Letter-only runs become 'a',
	 * digit-only runs '9' and mixed runs '?', with '+' when longer than one. 'x' and '0' mark a
	 * run of one repeated character, and separators are copied. For example 'AB-12' gives 'a+-9+'
	 * and '777' gives '0+'.
	 */
	public void findPatterns(String str, Map<String, List<String>> map,
			long eachPatternCount, List<String> list) {
		try {
			charCount = 0;
			intCount = 0;
			code = 0;
			hasLetter = false;
			wordCount = 0;
			strBuilder.delete(0, strBuilder.length());
			tempBuilder.delete(0, tempBuilder.length());
			chars = str.toCharArray();
			length = chars.length;
			count = 0;
			runChar = length > 0 ? chars[0] : '\0';
			for (int i = 0; i < length; i++) 
			{
					if (runChar == chars[i])
						count++;
					code = (int) chars[i];
					// Only ASCII A-Z and a-z count as letters; any other character, accented
					// letters included, is handled as a separator.
					if ((code > 64 && code < 91) || (code > 96 && code < 123)) 
					{
						hasLetter = true; wordCount++;
						// A letter after a digit extends the digit run, so both 'A1' and '1A' end
						// in intCount and encode as '?+'.
						if (intCount > 0) {intCount++; charCount=0; }
						else charCount++;
					} 
					else if (code > 47 && code < 58) 
					{
						if (charCount > 0) { intCount+=charCount; charCount=0 ; wordCount=0;}
						wordCount++; intCount = intCount + 1;
					} else {
						// A separator closes the open run: its code goes to strBuilder and its
						// length to tempBuilder.
						if (intCount > 0) {
							if (intCount == 1) {
								if (!hasLetter) {
									if (intCount == count && count > 1)
										strBuilder.append("0");
									else
										strBuilder.append("9");
								} else {
									strBuilder.append("?");    // alpha-numeric runs are denoted by ?
									hasLetter = false;
								}
							} else {
								if (!hasLetter) {
									if (intCount == count && count > 1)
										strBuilder.append("0+");
									else
										strBuilder.append("9+");
								} else {
									strBuilder.append("?+");
									hasLetter = false;
								}
							}
							tempBuilder.append(intCount);
							tempBuilder.append(",");
							intCount = 0;
						} else if (charCount > 0) {
							if (charCount == 1) {
								if (charCount == count && count > 1)
									strBuilder.append("x");
								else
									strBuilder.append("a");
							} else {
								if (charCount == count && count > 1)
									strBuilder.append("x+");
								else
									strBuilder.append("a+");
							}
							tempBuilder.append(charCount);
							tempBuilder.append(",");
							charCount = 0;
							hasLetter = false;
						}
						// compare with previous char, for consequent occurring chars
						if (i > 0	&& chars[i - 1] == chars[i]) {
							if (repeatCount < 1) {
								strBuilder.append("+"); // appending + character to denote a repeated separator
							}
							repeatCount++;
							tempBuilder.append(repeatCount);
							tempBuilder.append(",");
						} else {
							strBuilder.append(chars[i]);
							repeatCount = 0;
							tempBuilder.append("1");
							tempBuilder.append(",");
						}
						if ((i + 1) < length) {
							runChar = chars[i+1]; count = 0;
						}
					}
			}
			// Closes a run still open at the end of the string with the same codes.
			if (charCount > 0) {
				if (charCount == 1) {
					if (charCount == count && count > 1)
						strBuilder.append("x");
					else
						strBuilder.append("a");
				} else {
					if (charCount == count && count > 1)
						strBuilder.append("x+");
					else
						strBuilder.append("a+");
				}
				tempBuilder.append(charCount);
				tempBuilder.append(",");
				charCount = 0;
			} else if (intCount > 0) {
				if (intCount == 1) {
					if (!hasLetter) {
						if (intCount == count && count > 1)
							strBuilder.append("0");
						else
							strBuilder.append("9");
					} else
						strBuilder.append("?");
				} else {
					if (!hasLetter) {
						if (intCount == count && count > 1)
							strBuilder.append("0+");
						else
							strBuilder.append("9+");
					} else
						strBuilder.append("?+");
				}
				tempBuilder.append(intCount);
				tempBuilder.append(",");
				intCount = 0;
			}
			// A known pattern gets this count added to its total at index 0, e.g. '5' plus 3 gives
			// '8', and the value is appended.
			if (map.containsKey(strBuilder.toString())) {
				tempBuilder.delete(0, tempBuilder.length());
				tempBuilder.append(eachPatternCount
						+ Long.parseLong(map.get(strBuilder.toString()).get(0)));
				map.get(strBuilder.toString()).set(0, tempBuilder.toString());
				map.get(strBuilder.toString()).add(
						str + "(" + eachPatternCount + ")");
			} else {
				// Reassigning the parameter gives each new pattern its own list; the caller's list
				// is not filled.
				list = new ArrayList<String>();
				list.add(Long.toString(eachPatternCount));
				list.add(str + "(" + eachPatternCount + ")");
				map.put(strBuilder.toString(), list);
			}
		} catch (Exception e) {
			logger.error("Error while finding patterns:" + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Merges two comma-separated number lists field by field. Each field before the last becomes
	 * the larger of the two values, formatted as a double, and the last fields are added as longs:
	 * '2,1,5' and '3,1,7' give '3.0,1.0,12.0'. The loop follows mapValue's commas, so newValue
	 * needs at least as many. On a parse error the partial result is logged and returned. The
	 * shared valueBuilder itself is returned and is cleared on the next call.
	 */
	public StringBuilder mapModifier(String mapValue, String newValue) {
		try {
			mapValueDelimIndex = 0;
			newValueDelimIndex = 0;
			mapValueCount = 0;
			newValueCount = 0;
			mapValueDelimPos = -1;
			newValueDelimPos = -1;
			valueBuilder.delete(0, valueBuilder.length());
			mapValueDelimIndex = mapValue.indexOf(",");
			newValueDelimIndex = newValue.indexOf(",");
			while (mapValueDelimIndex != -1) {
				mapValueCount = Double.parseDouble(mapValue.substring(
						mapValueDelimPos + 1, mapValueDelimIndex));
				newValueCount = Double.parseDouble(newValue.substring(
						newValueDelimPos + 1, newValueDelimIndex));
				if (mapValueCount <= newValueCount) {
					valueBuilder.append(newValueCount);
					valueBuilder.append(",");
				} else {
					valueBuilder.append(mapValueCount);
					valueBuilder.append(",");
				}
				mapValueDelimPos = mapValueDelimIndex;
				newValueDelimPos = newValueDelimIndex;
				mapValueDelimIndex = mapValue.indexOf(",",
						mapValueDelimIndex + 1);
				newValueDelimIndex = newValue.indexOf(",",
						newValueDelimIndex + 1);
			}
			mapValueCount = Long.parseLong(mapValue.substring(
					mapValueDelimPos + 1, mapValue.length()))
					+ Long.parseLong(newValue.substring(newValueDelimPos + 1,
							newValue.length()));
			valueBuilder.append(mapValueCount);
		} catch (Exception e) {
			logger.error("Error while finding patterns:" + e.getMessage());
			e.printStackTrace();
		}
		return valueBuilder;
	}
}
