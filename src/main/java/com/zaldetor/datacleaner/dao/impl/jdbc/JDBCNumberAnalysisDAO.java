/*
 * Computes descriptive statistics for numeric columns of a database table with plain JDBC
 * statements. One pass over a SELECT from buildSelectQuery collects sum, maximum, minimum, a
 * running geometric mean and a running mean with squared-deviation total for each result column.
 * Percentiles are then fetched one at a time by ranking queries in getFloorValue and getCeilValue,
 * and getQuartiles interpolates between them. When the data set is not the whole table and a
 * companion table with a _STATS suffix is found, every query joins it on PROFILING_UNIQUEID and
 * keeps only values whose flag is 'Y' or 'N' (per the filter) or null.
 */
package com.zaldetor.datacleaner.dao.impl.jdbc;

import com.zaldetor.datacleaner.dto.Column;
import com.zaldetor.datacleaner.dto.NumberAnalysisDTO;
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
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCNumberAnalysisDAO {
 private static final Log logger = LogFactory.getLog(JDBCNumberAnalysisDAO.class.getName());
 
 /**
  * Only the statements opened here are closed; the connection stays with the caller. An
  * SQLException, including one from a percentile query, is rethrown as a DAOException with the key
  * error.InternalError. DAOExceptions from the existence checks pass through unchanged, as does
  * one from buildSelectQuery, which runs before the try.
  */
 public List<NumberAnalysisDTO> numberAnalysisOfColumns(Connection conn,String tableName, List<Column> selectedColumnsList, ProfilerInfoDTO profilerInfoDTO) throws DAOException {
 	
	 	logger.debug(" Entered into numberAnalysisOfColumns with No Of Cols :  "  + selectedColumnsList.size());
		Statement stmt = null;
		ResultSet rs = null;
		NumberAnalysisDTO numberAnalysisDTO = null;
		List<NumberAnalysisDTO> numberAnalysisDTOList = new ArrayList<NumberAnalysisDTO>();
		String query = null;
		// A desired percentile of 0 skips the extra percentile, and desiredPercentileValue then
		// stays 0 for every column.
		double desiredPercentile = profilerInfoDTO.getProfiler().getDesiredPercentile();
		int filterValue = profilerInfoDTO.getSelectedDataSet();
		logger.debug("Filter type:" + filterValue);
		query = buildSelectQuery(conn,selectedColumnsList,tableName,profilerInfoDTO.getSelectedDataSet());
		double[][] results;
		double [] mean;
		double[] sd;
		int colCount;
		double [] colValue;
		double[][] percentilesArray;
		double desiredPercentileValue [] ;
		try{
			logger.debug("Select Query:" + query);
			stmt = conn.createStatement();
			rs = stmt.executeQuery(query);
			colCount = rs.getMetaData().getColumnCount();
			// Per column, index 0 holds the sum, 1 the maximum, 2 the minimum and 3 the geometric
			// mean. sd holds the running sum of squared deviations (Welford's M2), not a
			// deviation.
			results = new double[colCount][4];
		
			mean = new double[colCount];
			sd = new double[colCount];
			colValue = new double[colCount];
			percentilesArray = new double[colCount][100];
			desiredPercentileValue = new double [colCount];
			long[] rowCount = new long[colCount];
			long count = 0;
			String[] columnNames = new String[colCount];
			
			rs.setFetchSize(1500);
			while(rs.next()){
				for(int i=0;i<colCount;i++){
				    	// Names come from result-set metadata, so they are the select-list
				    	// aliases; when the query returns no rows they stay null.
				    	columnNames[i]= rs.getMetaData().getColumnName(i + 1);
						colValue[i] = rs.getDouble(i+1);
						// Nulls are tested with getString because getDouble returns 0 for SQL
						// NULL. Skipping them keeps null cells, including values the filtered
						// query turned into NULL, out of every statistic and out of rowCount.
						if(rs.getString(i+1)!=null){
							rowCount[i]++;
							count++;
							// The first non-null value seeds max, min and geometric mean, so a
							// column of only negative values does not keep the array's initial 0
							// as its maximum.
							if(rowCount[i]==1){
								results[i][3] = Math.pow(colValue[i], 1.0/rowCount[i]);
								results[i][2] = rs.getDouble(i+1);
								results[i][1] = colValue[i];
							}else{
								// Updates the geometric mean as G(n) = G(n-1)^((n-1)/n) times
								// x^(1/n), so the product of all values is never held. For 2 then
								// 8: G(1) = 2, and G(2) = 2^(1/2) times 8^(1/2) = 1.414 times
								// 2.828 = 4.
								results[i][3] = Math.pow(Math.pow(results[i][3], 1.0/rowCount[i]),(rowCount[i]-1.0)) * Math.pow(colValue[i], 1.0/rowCount[i]);
							}
							results[i][0] = (results[i][0])+colValue[i];
							if(results[i][1]<colValue[i])results[i][1] = colValue[i];
							if(results[i][2]>colValue[i])results[i][2] = colValue[i];

							// Welford update, traced for 2 then 8. The first row gives mean 2 and
							// sd 0. The second gives delta 6, mean 5 and sd 0 + 6 times (8 - 5) =
							// 18, so the variance below is 18 / (2 - 1) = 18.
							double delta = colValue[i] - mean[i];
							mean[i] += delta / rowCount[i];
							sd[i] = sd[i] + delta * (colValue[i] - mean[i]);
						}
				}
			}
			
			// Index k of each row holds the kth percentile for k = 5, 10, ..., 100; index 0 is
			// never filled.
			percentilesArray = new double[colCount][100 + 1];
			// Each percentile costs one getQuartiles call, which runs two ranking queries and two
			// existence checks. A column therefore needs 80 statements for the 20 fixed
			// percentiles, plus 4 when a desired percentile is set. The table name comes from each
			// Column, not from the tableName argument.
			for(int i = 0; i<selectedColumnsList.size(); i++){
				logger.debug(" The desired Percentile should be calculated for the percentile " + desiredPercentile );
				logger.debug(" The no : of rows are   .............   "  + rowCount[i]);
				if(desiredPercentile != 0){
					// Rank follows p/100 times (n - 1) + 1. With 10 non-null values and p = 25 the
					// rank is 0.25 times 9 + 1 = 3.25, which falls between the 3rd and 4th
					// smallest values.
					double percentileRank = (desiredPercentile/100) * ( (double)rowCount[i] - 1 ) + 1;
					logger.debug(" The percentile rank is " + percentileRank);
					desiredPercentileValue[i] = getQuartiles(conn,selectedColumnsList.get(i).getTableName(),selectedColumnsList.get(i).getName(),rowCount[i],percentileRank,filterValue);
				}
				for(int numerator = 5;numerator < 100 + 1 ; numerator+=5){
					double rank = (numerator/100.0) * ( (double)rowCount[i] - 1 ) + 1 ;
					logger.debug(" The rank sent is " + rank);
					percentilesArray[i][numerator] = getQuartiles(conn, selectedColumnsList.get(i).getTableName(),selectedColumnsList.get(i).getName(),rowCount[i],rank,filterValue);
				}
			}
			
			
				for(int i=0;i<colCount;i++){
					logger.debug(" column:- " + columnNames[i] + " Sum:" + results[i][0]
							+ "  Max:" + results[i][1] + "   Min:" + results[i][2] + "  Mean:"
							+ mean[i] + " Geometric Mean :" + results[i][3]+
							" Variance: " + sd[i]/(rowCount[i]-1) + "  Standard Deviation:" + Math.sqrt(sd[i]/(rowCount[i]-1)));
					numberAnalysisDTO = new NumberAnalysisDTO();
					numberAnalysisDTO.setColumnName(columnNames[i]);
					numberAnalysisDTO.setHighestValue(results[i][1]);
					numberAnalysisDTO.setLowestValue(results[i][2]);
					numberAnalysisDTO.setSum(results[i][0]);
					numberAnalysisDTO.setMean(mean[i]);
					// Variance and standard deviation divide by rowCount - 1 (sample variance), so
					// a column with one non-null value yields 0/0, which is NaN.
					numberAnalysisDTO.setStandardDeviation(Math.sqrt(sd[i]/(rowCount[i]-1)));
					numberAnalysisDTO.setVariance(sd[i]/(rowCount[i]-1));
					numberAnalysisDTO.setGeometricMean(results[i][3]);
					
					
					// Decile k reads index 10k and quartile k reads index 25k, so quartile 4 is
					// the 100th percentile, the value at the highest rank.
					numberAnalysisDTO.setDecile1(percentilesArray[i][10]);
					numberAnalysisDTO.setDecile2(percentilesArray[i][20]);
					numberAnalysisDTO.setDecile3(percentilesArray[i][30]);
					numberAnalysisDTO.setDecile4(percentilesArray[i][40]);
					numberAnalysisDTO.setDecile6(percentilesArray[i][60]);
					numberAnalysisDTO.setDecile7(percentilesArray[i][70]);
					numberAnalysisDTO.setDecile8(percentilesArray[i][80]);
					numberAnalysisDTO.setDecile9(percentilesArray[i][90]);
					
					numberAnalysisDTO.setQuartile1(percentilesArray[i][25]);
					numberAnalysisDTO.setQuartile2(percentilesArray[i][50]);
					numberAnalysisDTO.setQuartile3(percentilesArray[i][75]);
					numberAnalysisDTO.setQuartile4(percentilesArray[i][100]);
					numberAnalysisDTO.setDesiredPercentileValue(desiredPercentileValue[i]);
					numberAnalysisDTOList.add(numberAnalysisDTO);
				}
				 }
			 catch (SQLException e) {
					logger.debug(" Exception occurred while performing the Number Analysis ");
				throw new DAOException("error.InternalError");
			}
		finally{
			// Closing the main statement also closes its result set, which stays open while the
			// percentile queries run.
			DBConnection.closeStatement(stmt);
			query = null;
		}
	    logger.debug(" Leaving the NumberAnalysisDAO with list Size : " + numberAnalysisDTOList.size());
	    return numberAnalysisDTOList;
	}
	
	 
 /**
  * Interpolates linearly between the values at FLOOR(rank) and CEIL(rank). With rank 3.25, value
  * 10 at rank 3 and value 14 at rank 4, the result is 10 + 0.25 times (14 - 10) = 11. A
  * whole-number rank makes both queries hit the same row, so that value comes back unchanged.
  */
 private double getQuartiles(Connection conn,String tableName,String columnName, long rowCount,double rank,int filterType) throws SQLException,DAOException{
	 logger.debug(" Entered into getQuartiles() Method with rank --------------- " + rank);
	 double[] floorRankValues = getFloorValue(conn,tableName,columnName,rank,filterType);
	 double valueOFCeilRank = getCeilValue(conn,tableName,columnName,rank,filterType);
	 return floorRankValues[0] + (rank - floorRankValues[1]) * ((valueOFCeilRank - (floorRankValues[0])));
 }
 
 /**
  * Returns the value at rank FLOOR(rank) together with that rank as read back from the query.
  * Ordering by the column and then ROWNUM makes ties distinct, so DENSE_RANK numbers the rows 1,
  * 2, 3 like positions. If no row has that rank, both entries stay 0.
  */
 private double[] getFloorValue(Connection conn,String TableName, String columnName,double rank,int filterType) throws SQLException,DAOException{
	logger.debug(" Entered into getFloorValue  ");
	Statement stmt = null;
	ResultSet rs=null; 
	StringBuffer queryBuff = new StringBuffer(500);
	double[] floorValues =new double[2];
	boolean isTableExists = false;
	// The filtered join is used only when the _STATS table holds at least one non-null value for
	// this column; otherwise the whole table is ranked.
	isTableExists =  doesTableExists(conn,TableName.concat("_STATS"),columnName); 

	if(filterType != BusinessConstants.DATA_SET_ALL && isTableExists)
	{
		queryBuff.append(" SELECT * FROM ( SELECT a.").append(columnName);
		queryBuff.append(" , DENSE_RANK() OVER (ORDER BY a.").append(columnName).append(" , ROWNUM) AS RANK FROM ");
		queryBuff.append(TableName).append(" a, ").append(TableName).append("_STATS b ");
		queryBuff.append(" where A.PROFILING_UNIQUEID =b.PROFILING_UNIQUEID and ");
		// DATA_SET_FILTERED keeps rows flagged 'Y' and any other non-ALL filter keeps rows flagged
		// 'N'; rows whose flag is null are kept either way.
		queryBuff.append("(B.").append(columnName).append("='").append((filterType == BusinessConstants.DATA_SET_FILTERED? "Y":"N"));
		queryBuff.append("' OR B.").append(columnName).append(" IS NULL)");
		queryBuff.append(" ORDER BY A.").append(columnName).append(" ) WHERE RANK=FLOOR(");
		queryBuff.append(rank).append(")");
		logger.debug(" The Floor query to be executed is " + queryBuff.toString());
	}else
	{
	queryBuff.append(" SELECT * FROM ( SELECT ").append(columnName);
	queryBuff.append(" , DENSE_RANK() OVER (ORDER BY ").append(columnName).append(" , ROWNUM) AS RANK FROM ");
	queryBuff.append(TableName).append(" ORDER BY ").append(columnName).append(" ) WHERE RANK=FLOOR(");
	queryBuff.append(rank).append(")");
	logger.debug(" The Floor query to be executed is " + queryBuff.toString());
	}
	try {
		stmt = conn.createStatement();
		rs = stmt.executeQuery(queryBuff.toString());
		// Ranks are distinct, so at most one row is expected; if more arrive, the last one read
		// wins.
		while(rs.next()){
			floorValues[0] = rs.getDouble(1);
			floorValues[1] = rs.getLong(2);
		}
		return floorValues;
	} catch (SQLException e) {
		logger.error(" Exceprion Occurred While fetching the Floor Value "+e.getMessage());
		throw e;
	} finally {
		DBConnection.closeStatement(stmt);
	}
	
 }
 /**
  * Mirrors getFloorValue with CEIL(rank) and returns only the value, or 0 when no row has that
  * rank.
  */
 private double getCeilValue(Connection conn,String TableName, String columnName,double rank,int filterType) throws SQLException,DAOException{
	 logger.debug(" Entered into getCeilValue  ");
	 Statement stmt = null;
	 ResultSet rs=null; 
	 StringBuffer queryBuff = new StringBuffer(500);
	 double ceilRankValue = 0.0;
	 boolean isTableExists = false;
	 isTableExists =  doesTableExists(conn,TableName.concat("_STATS"),columnName);
	 if(filterType != BusinessConstants.DATA_SET_ALL && isTableExists)
		{
		 queryBuff=queryBuff.append(" SELECT * FROM ( SELECT a.").append(columnName);
		 queryBuff.append(" , DENSE_RANK() OVER (ORDER BY a.").append(columnName).append(" , ROWNUM) AS RANK FROM ");
		 queryBuff.append(TableName).append(" a, ").append(TableName).append("_STATS b ");
		 queryBuff.append(" where A.PROFILING_UNIQUEID =b.PROFILING_UNIQUEID and ");
		 queryBuff.append("(B.").append(columnName).append("='").append((filterType == BusinessConstants.DATA_SET_FILTERED?"Y":"N"));
		 queryBuff.append("' OR B.").append(columnName).append(" IS NULL)");
		 queryBuff.append(" ORDER BY A.").append(columnName).append(" ) WHERE RANK=CEIL(");
		 queryBuff.append(rank).append(")");
		 logger.debug(" The CEIL query to be executed is " + queryBuff.toString());
		}else
		{
	 queryBuff.append(" SELECT * FROM ( SELECT ").append(columnName);
	 queryBuff.append(" , DENSE_RANK() OVER (ORDER BY ").append(columnName).append(" , ROWNUM) AS RANK FROM ");
	 queryBuff.append(TableName).append(" ORDER BY ").append(columnName).append(" ) WHERE RANK=CEIL(");
	 queryBuff.append(rank).append(")");
	 logger.debug(" The Floor query to be executed is " + queryBuff.toString());
	 }
	 try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(queryBuff.toString());
			while(rs.next()){
				ceilRankValue = rs.getDouble(1);
			}
			return ceilRankValue;
		} catch (SQLException e) {
			logger.error(" Exceprion Occurred While fetching the Floor Value "+e.getMessage());
			throw e;
		} finally {
			DBConnection.closeStatement(stmt);
		}
 }
 
 // filterType 1 selects clean data ('Y'), 2 dirty data ('N'), 3 all data
 private static String buildSelectQuery(Connection conn,List<Column> columnNames,String tableName,int filterType) throws DAOException{
 	StringBuffer stringBuffer = null;
 	
 	try{
 		boolean isTableExisted = false;
 		if(filterType == BusinessConstants.DATA_SET_FILTERED || filterType == BusinessConstants.DATA_SET_UNFILTERED)
			isTableExisted = JDBCProfilerUtils.doesTableExists(conn,tableName+"_stats");
 		 stringBuffer = new StringBuffer(500);
 		stringBuffer.append("select ");
		
		for(Column column : columnNames){
			if(!column.getName().equals("profiling_uniqueid")){
				if(filterType != BusinessConstants.DATA_SET_ALL && isTableExisted){
					// Values whose stats flag does not match become NULL under their own column
					// alias, so the main loop skips them just as it skips real nulls.
					stringBuffer.append(" case when (B.").append(column.getName());
					stringBuffer.append("='").append((filterType == BusinessConstants.DATA_SET_FILTERED?"Y":"N")).append("'").append(" OR B.").append(column.getName());
					stringBuffer.append(" IS NULL) THEN A.").append(column.getName());
					stringBuffer.append(" ELSE NULL ").append(" END ").append(column.getName()).append(", ");
				}else{
					// DATE columns are rendered as dd-MM-yyyy text, but only in the unfiltered
					// form.
					if(column.getType()==Types.DATE){
						stringBuffer.append(" to_char(").append(column.getName()).append(",'").append("dd-MM-yyyy").append("'), ");
					}
					else{
						stringBuffer.append(column.getName()).append(", ");
					}
				}
			}
		}
		// Removes the trailing ", " left by the last appended column.
		stringBuffer.delete(stringBuffer.length() - 2, stringBuffer.length());
		stringBuffer.append(" from ").append(tableName);
		if(filterType != BusinessConstants.DATA_SET_ALL && isTableExisted){
			stringBuffer.append(" A, ").append(tableName).append("_stats");
			stringBuffer.append(" B");
			stringBuffer.append(" where A.").append("profiling_uniqueid");
			stringBuffer.append(" = B.").append("profiling_uniqueid");
		}
		logger.debug("Prepared Query :" + stringBuffer.toString());
		return stringBuffer.toString();
 	}finally{
		stringBuffer = null;
 	}
 	   }
 
 /**
  * Counts the non-null values of columnName in the stats table. It returns true only when the
  * table exists and that column has at least one non-null entry, so an empty table or an all-null
  * column gives false.
  */
 public static boolean doesTableExists(Connection conn,String statsTableName,String columnName) throws DAOException{

	ResultSet rs = null;

	StringBuffer sBuffer = new StringBuffer();

	sBuffer.append("select count(");
	sBuffer.append(columnName);
	sBuffer.append(") from ").append(statsTableName);
	String doesTblExitsQry = sBuffer.toString();
	logger.debug("Qry to check stats Table Exists or not:" + doesTblExitsQry);
	Statement stm = null;
	boolean tableExists = false;
	try{
		stm = conn.createStatement();
		rs = stm.executeQuery(doesTblExitsQry);
		if(rs.next() && rs.getLong(1)>0){
			tableExists = true;
		}
		logger.debug("Table Exists:" + tableExists);
	}catch(SQLException sqlExp){
		// 942: table or view does not exist (Oracle); other drivers report SQLState 42S02
		if(sqlExp.getErrorCode() != 942 && !"42S02".equals(sqlExp.getSQLState())){
			logger.error("Error while creating the Stats Table for the given Source Table:" + sqlExp.getMessage());
			// Any other SQL error, for example one about a missing column, becomes a DAOException
			// instead of a false result.
			throw new DAOException("error.internalError");
		}else{
			tableExists = false;
		}		
	}finally{
		DBConnection.closeStatement(stm);
		sBuffer = null;
	}
	logger.debug("Leaving table Exists with boolean:" + tableExists);
	return tableExists;
}
}
