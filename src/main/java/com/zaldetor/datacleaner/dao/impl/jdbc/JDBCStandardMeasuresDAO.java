/*
 * Computes per-column profiling measures for one table (lowest and highest value, null and empty
 * counts, row count) and returns one StandardMeasuresResultDTO per column.
 * getStandardMeasuresForTable gets all of them from a single aggregate query built by
 * buildSelectQueryForColumns. getStandardMeasuresForTable1 instead streams raw values from
 * buildSelectQuery into one StandardMeasures accumulator per column, optionally filtered through a
 * companion <table>_stats table. The private single-value helpers each build one small query and
 * read its value through getResult. Queries are assembled by concatenating the given table and
 * column names, and the methods close only the result sets and statements they open, never the
 * caller's connection.
 */
package com.zaldetor.datacleaner.dao.impl.jdbc;

import com.zaldetor.datacleaner.dto.Column;
import com.zaldetor.datacleaner.dto.StandardMeasuresResultDTO;
import com.zaldetor.dao.DAOException;
import com.zaldetor.datacleaner.util.DBConnection;
import com.zaldetor.datacleaner.util.StandardMeasures;
import com.zaldetor.datacleaner.util.BusinessConstants;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCStandardMeasuresDAO {

	private static final Log logger = LogFactory.getLog(JDBCStandardMeasuresDAO.class
			.getName());

	/**
	 * Slices the single result row of one aggregate query into one DTO per column, in columnNames
	 * order; the list needs at least one column for the built SQL to be valid.
	 */
	public static List<StandardMeasuresResultDTO> getStandardMeasuresForTable(
			Connection conn, String tableName, List<Column> columnNames)
			throws DAOException {
		List<StandardMeasuresResultDTO> resultList = new ArrayList<StandardMeasuresResultDTO>();
		Statement stmt = null;
		ResultSet rs = null;
		String query;

		try {

			stmt = conn.createStatement();
			query = buildSelectQueryForColumns(columnNames, tableName);
			logger.debug("Query :"+query);
			rs = stmt.executeQuery(query);

			logger.debug("default fetch size :"+stmt.getFetchSize());
			rs.setFetchSize(1000);
			logger.debug("default fetch size after :"+stmt.getFetchSize());
			while (rs.next()) {
				// Position 1 is count(*) total_count, and a table-wide aggregate yields one row,
				// so every DTO gets the same row count.
				int rowCount=rs.getInt(1);
				// each column contributes four result columns: min, max, null count, empty count
				for ( int i = 0 ; i < columnNames.size() ; i++){
					StandardMeasuresResultDTO standardMeasuresResultDTO = new StandardMeasuresResultDTO();
					// For the second column (i = 1) the reads are positions 6, 7, 8 and 9;
					// changing the per-column layout in buildSelectQueryForColumns means changing
					// these offsets too.
					standardMeasuresResultDTO.setLowestValue(rs.getString(((i*4)+2)));
					standardMeasuresResultDTO.setHighestValue(rs.getString(((i*4)+3)));
					standardMeasuresResultDTO.setNullValueCount(rs.getInt(((i*4)+4)));
					standardMeasuresResultDTO.setEmptyValueCount(rs.getInt(((i*4)+5)));
					standardMeasuresResultDTO.setRowCount(rowCount);
					standardMeasuresResultDTO.setColumnName(columnNames.get(i).getName());
					standardMeasuresResultDTO.setTableName(tableName);
					resultList.add(standardMeasuresResultDTO);
				}
			}

		} catch (Exception e) {
			// Any Exception, not just SQLException, is reported as a DAOException; only its
			// message is logged and it is not attached as a cause.
			logger.error("Error while getStandardMeasuresForTable "
					+ e.getMessage());
			throw new DAOException("error.internalError");
		} finally {
			DBConnection.closeDBHandles(rs, stmt);
		}

		return resultList;
	}

	/**
	 * dataSetType chooses between every row and the subset flagged in <table>_stats (see
	 * buildSelectQuery); the measures are computed in Java by StandardMeasures rather than by SQL
	 * aggregates.
	 */
	public static List<StandardMeasuresResultDTO> getStandardMeasuresForTable1(
			Connection conn, String tableName, List<Column> columnNames,int dataSetType)
			throws DAOException {
		List<StandardMeasuresResultDTO> resultList = new ArrayList<StandardMeasuresResultDTO>();
		// One accumulator per requested column, indexed like columnNames.
		StandardMeasures[] standardArray = new StandardMeasures[columnNames.size()];
		for (int i=0;i<columnNames.size();i++)
		{
			standardArray[i] = new StandardMeasures(columnNames.get(i));
		}
		
		String result=null;
		Statement stmt = null;
		ResultSet rs = null;
		StandardMeasuresResultDTO standardMeasuresResultDTO;
		try {

			stmt = conn.createStatement();
			String query = buildSelectQuery(conn, columnNames, tableName, dataSetType); 
			
			logger.debug("default fetch size :"+stmt.getFetchSize());
			// Set on the statement before execution so the driver uses the 2000-row fetch hint
			// from the first round trip.
			stmt.setFetchSize(2000);
			logger.debug("default fetch size after :"+stmt.getFetchSize());
			logger.debug("Query :"+query);
			rs = stmt.executeQuery(query);
			int count=0;
			while (rs.next()) {
				for (int i=0;i<columnNames.size();i++)
				{
					// Result position i+1 lines up with columnNames.get(i) only while the list
					// holds no profiling_uniqueid column, because buildSelectQuery leaves that
					// column out.
					result = rs.getString(i+1);
					// '-1' is the marker buildSelectQuery emits for values the _stats flag
					// excludes; it is dropped in the filtered modes, together with any real value
					// of -1, while DATA_SET_ALL counts every value.
					if(dataSetType==BusinessConstants.DATA_SET_ALL||!"-1".equalsIgnoreCase(result))
					{
						standardArray[i].add(result);
					}
				}
				count++;
				// Progress is logged at every multiple of 100000 rows, e.g. at 100000 and 200000.
				if(count%100000==0){
					logger.debug(((new Date()).toString())+" STANDARD ANALYSIS "+count+" records processed");
				}
			} 
			for (StandardMeasures standardMeasures : standardArray){
				standardMeasuresResultDTO = new StandardMeasuresResultDTO();
				standardMeasuresResultDTO.setNullValueCount(standardMeasures.getNullCount());
				standardMeasuresResultDTO.setEmptyValueCount(standardMeasures.getEmptyCount());
				standardMeasuresResultDTO.setHighestValue(standardMeasures.getHighestValue());
				standardMeasuresResultDTO.setLowestValue(standardMeasures.getLowestValue());
				// The row count comes from the accumulator rather than from a count query.
				standardMeasuresResultDTO.setRowCount(standardMeasures.getRowCount());
				standardMeasuresResultDTO.setColumnName(standardMeasures.getColumn().getName());
				standardMeasuresResultDTO.setTableName(tableName);
				resultList.add(standardMeasuresResultDTO);
			}

		} catch (SQLException e) {
			// Only SQLException is converted here; other runtime exceptions leave the method
			// unwrapped, with the handles still closed by finally.
			e.printStackTrace();
			logger.error("Error while fetching data :"+e.getMessage()+":cause :"+e.getCause());
			throw new DAOException("error.internalError");
		} finally {
			DBConnection.closeDBHandles(rs, stmt);
		}
		return resultList;
	}

	/**
	 * count(*) always returns one row, so getResult hands parseInt a number string rather than
	 * null.
	 */
	private static int getNullValueCount(Connection conn, String tableName,
			String columnName) throws DAOException {
		int count = 0;
		StringBuffer stringBuffer = null;
		try {
			stringBuffer = new StringBuffer(500);
			stringBuffer.append(" select count(*) ");
			stringBuffer.append(" from ").append(tableName);
			stringBuffer.append(" where ").append(columnName).append(
					" is null ");
			String query = stringBuffer.toString();
			logger.debug("Null values count query :" + query);
			count = Integer.parseInt(getResult(conn, query));
		} finally {
			stringBuffer = null;
		}
		logger.debug("leaving getNullValueCount :" + count + " time "
				+ System.currentTimeMillis());
		return count;
	}

	/**
	 * Matches the empty-string literal, unlike the trim-based empty count built by
	 * buildSelectQueryForColumns.
	 */
	private static int getEmptyValueCount(Connection conn, String tableName,
			String columnName) throws DAOException {
		int count = 0;
		StringBuffer stringBuffer = null;
		try {
			stringBuffer = new StringBuffer(500);
			stringBuffer.append(" select count(*) ");
			stringBuffer.append(" from ").append(tableName);
			stringBuffer.append(" where ").append(columnName).append(" ='' ");
			String query = stringBuffer.toString();
			logger.debug("Empty values count query :" + query);
			count = Integer.parseInt(getResult(conn, query));
		} finally {
			stringBuffer = null;
		}
		logger.debug("leaving getEmptyValueCount :" + count + " time "
				+ System.currentTimeMillis());
		return count;
	}

	/**
	 * When columnType names DATE (any case) the query becomes select to_char(max(col)
	 * ,'dd/mm/yyyy')  from T; on an empty table or an all-null column max is NULL and null is
	 * returned.
	 */
	private static String getHighestValue(Connection conn, String tableName,
			String columnName, String columnType) throws DAOException {
		String highestValue = null;
		StringBuffer stringBuffer = null;
		try {
			stringBuffer = new StringBuffer(500);
			stringBuffer.append(" select ");

			if ("DATE".equalsIgnoreCase(columnType)) {
				stringBuffer.append("to_char(");
			}
			stringBuffer.append("max(").append(columnName).append(") ");
			if ("DATE".equalsIgnoreCase(columnType)) {
				stringBuffer.append(",'dd/mm/yyyy') ");
			}
			stringBuffer.append(" from ").append(tableName);

			String query = stringBuffer.toString();
			logger.debug("Highest value query :" + query);
			highestValue = getResult(conn, query);
		} finally {
			stringBuffer = null;
		}
		logger.debug("leaving getHighestValue :" + highestValue + " time "
				+ System.currentTimeMillis());
		return highestValue;
	}

	/**
	 * Mirror of getHighestValue using min.
	 */
	private static String getLowestValue(Connection conn, String tableName,
			String columnName, String columnType) throws DAOException {
		String lowestValue = null;
		StringBuffer stringBuffer = null;
		try {
			stringBuffer = new StringBuffer(500);
			stringBuffer.append(" select ");
			if ("DATE".equalsIgnoreCase(columnType)) {
				stringBuffer.append("to_char(");
			}
			stringBuffer.append("min(").append(columnName).append(") ");
			if ("DATE".equalsIgnoreCase(columnType)) {
				stringBuffer.append(",'dd/mm/yyyy') ");
			}

			stringBuffer.append(" from ").append(tableName);
			String query = stringBuffer.toString();
			logger.debug("Lowest value query :" + query);
			lowestValue = getResult(conn, query);
		} finally {
			stringBuffer = null;
		}
		logger.debug("leaving getLowestValue :" + lowestValue + " time "
				+ System.currentTimeMillis());
		return lowestValue;
	}

	public static int getRowCount(Connection conn, String tableName)
			throws DAOException {
		int count = 0;
		StringBuffer stringBuffer = null;
		try {
			stringBuffer = new StringBuffer(500);
			stringBuffer.append("select count(*) from ").append(tableName);
			String query = stringBuffer.toString();
			logger.debug("Row count query :" + query);
			count = Integer.parseInt(getResult(conn, query));
		} finally {
			stringBuffer = null;
		}
		logger.debug("leaving getRowCount :" + count + " time "
				+ System.currentTimeMillis());
		return count;
	}

	/**
	 * Returns the first column of the last row read, stopping at the first SQL NULL so that null
	 * comes back; with no rows it also returns null. For the single-row aggregates sent here this
	 * is simply that row's value.
	 */
	private static String getResult(Connection conn, String query)
			throws DAOException {
		String result = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(query);
			while (rs.next()) {
				result = rs.getString(1);
				if (rs.wasNull()) {
					break;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			logger.error("Error while fetching data :"+e.getMessage()+":cause :"+e.getCause());
			throw new DAOException("error.internalError");
		} finally {
			DBConnection.closeDBHandles(rs, stmt);
		}
		return result;
	}

	/**
	 * Each name gets ', ' appended and the last two characters are cut off, so ["id","name"] and T
	 * give select id, name from T; the list must not be empty.
	 */
	public static String buildSelectQueryForColumnNames(
			List<String> columnNames, String tableName) {
		StringBuffer stringBuffer = null;
		try {
			StringBuffer builder = new StringBuffer(500);
			builder.append("select ");
			for (String string : columnNames) {
				builder.append(string).append(", ");
			}
			builder.delete(builder.length() - 2, builder.length());
			builder.append(" from ").append(tableName);
			return builder.toString();
		} finally {
			stringBuffer = null;
		}
	}
	/**
	 * Result layout is total_count followed by four expressions per column, the order
	 * getStandardMeasuresForTable reads them in.
	 */
	public static String buildSelectQueryForColumns(
			List<Column> columnNames, String tableName) {
		StringBuffer stringBuffer = null;
		try {
			StringBuffer builder = new StringBuffer(500);
			builder.append("select count(*) total_count,  ");
			String columnName = null;
			for (Column column : columnNames) {
				columnName = column.getName();
				// DATE is detected by JDBC type code here, while the single-value helpers compare
				// a type name.
				if(column.getType()==Types.DATE){
					builder.append(" to_char(min(").append(columnName).append("),'dd/mm/yyyy'), ");
					builder.append(" to_char(max(").append(columnName).append("),'dd/mm/yyyy'), ");
				}else{
					builder.append(" min(").append(columnName).append("), max(").append(columnName).append("), ");
				}
				// count(col) skips NULLs, so count(*)-count(col) is the null count;
				// count(trim(col)) also skips values whose trimmed form is NULL, so the empty
				// count is the non-null values that trim to NULL, such as whitespace-only strings
				// on databases that treat '' as NULL.
				builder.append(" count(*)-count(").append(columnName).append(") ").append(columnName).append("_null_count, ");
				builder.append(" count(").append(columnName).append(")-count(trim(").append(columnName).append(")) ").append(columnName).append("_empty_count, ");
			}
			// Drops the trailing ', ' left by the last column.
			builder.delete(builder.length() - 2, builder.length());
			builder.append(" from ").append(tableName);
			return builder.toString();
		} finally {
			stringBuffer = null;
		}
	}

	/**
	 * Builds the row-level select for getStandardMeasuresForTable1, with one output column per
	 * non-id column in list order; the _stats lookup runs only for DATA_SET_FILTERED or
	 * DATA_SET_UNFILTERED.
	 */
	private static String buildSelectQuery(Connection conn, List<Column> columnNames, String tableName, int filterType) throws DAOException {
		StringBuffer stringBuffer = null;
		try {
			boolean isTableExisted = false;
			if(filterType==BusinessConstants.DATA_SET_FILTERED||filterType==BusinessConstants.DATA_SET_UNFILTERED){
				isTableExisted = JDBCProfilerUtils.doesTableExists(conn, tableName+"_stats");
			}
			StringBuffer builder = new StringBuffer(500);
			builder.append("select ");
			Iterator< Column > it = columnNames.iterator();
			Column column=null;
			while(it.hasNext())
			{
				column = it.next();
				// profiling_uniqueid serves only as the join key and is never selected.
				if(!column.getName().equalsIgnoreCase("profiling_uniqueid"))
				{
					if(filterType==BusinessConstants.DATA_SET_ALL||!isTableExisted)// filterType 3 or no _stats table: select the plain column values
					{
						if(column.getType()==Types.DATE){
							// Same dd-MM-yyyy text as the joined branch, not the dd/mm/yyyy of the
							// aggregate queries.
							builder.append(" to_char(").append(column.getName()).append(",'").append("dd-MM-yyyy").append("'), ");
						}
						else{
							builder.append(column.getName()).append(", ");
						}
					}
					else{// otherwise keep the value only where the _stats flag matches the filter ('Y' for filterType 1, 'N' else) or is null
						// For column age under DATA_SET_FILTERED this emits case when (B.age='Y'
						// OR B.age IS NULL) THEN to_char(A.age) ELSE '-1'  END age,
						builder.append(" case when (B."); 
						builder.append(column.getName());
						builder.append("='").append(filterType==BusinessConstants.DATA_SET_FILTERED? "Y" : "N").append("' OR B.").append(column.getName());
						builder.append(" IS NULL) THEN ");
						// dates as dd-MM-yyyy text, as StandardMeasures parses them; other types as text, like the '-1' below
						builder.append(column.getType()==Types.DATE ? "to_char(A."+column.getName()+",'dd-MM-yyyy')" : "to_char(A."+column.getName()+")");
						builder.append(" ELSE '-1' ").append(" END ").append(column.getName()).append(", ");
					}
				}
			}
			builder.delete(builder.length() - 2, builder.length());
			builder.append(" from ").append(tableName);
			if(!(filterType==BusinessConstants.DATA_SET_ALL)&&isTableExisted)// join with the _stats table on the unique id
			{
				// Gives e.g. from T A, T_stats B where A.profiling_uniqueid =
				// B.profiling_uniqueid, which the A. and B. prefixes above depend on.
				builder.append(" A, ").append(tableName).append("_stats");
				builder.append(" B");
				builder.append(" where A.").append("profiling_uniqueid");
				builder.append(" = B.").append("profiling_uniqueid");
			}
			logger.debug("Prepared Query :"+builder.toString());
			return builder.toString();
		  
		} finally {
			stringBuffer = null;
		}
	
	}

}
