/*
 * Profiles the text of each requested column. It streams the values selected by
 * JDBCProfilerUtils.buildSelectQuery and feeds each kept value to one StringAnalysis instance,
 * which fills thirteen long counters per column. It then turns those counters into one
 * StringAnalysisDTO per column. Values equal to the '-1' marker are skipped unless filterType is
 * DATA_SET_ALL. Counters are copied as ints, the case and non-letter figures become truncated
 * percentages of the character total, and the two averages are rounded quotients.
 */
package com.zaldetor.datacleaner.dao.impl.jdbc;

import com.zaldetor.datacleaner.dto.Column;
import com.zaldetor.datacleaner.dto.StringAnalysisDTO;
import com.zaldetor.dao.DAOException;
import com.zaldetor.datacleaner.util.StringAnalysis;
import com.zaldetor.datacleaner.util.BusinessConstants;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCStringAnalysis {
	private static final Log logger = LogFactory
	.getLog(JDBCStringAnalysis.class.getName());

	static long results[][];

	public static List<StringAnalysisDTO> getStringAnalysis(Connection con,
			String tableName, List<Column> columnNames,int filterType)
			throws DAOException {
		// One row per column in list order. Slots 0 to 3 feed max chars, min chars, char count and
		// max white spaces; 4 and 5 feed the case percentages and 6 the non-letter figure; 7 to 10
		// feed word count, max words, min words and min white spaces; 11 is the divisor of both
		// averages, and 12 is the numerator of the white-space average.
		long results[][] = new long[columnNames.size()][13];
		int upperCaseTemp = 0;
		int lowerCaseTemp = 0;
		int charCountTemp = 0;
		float upperCase = 0;
		float lowerCase = 0;
		int nonLetterTemp = 0;
		float nonLetter = 0;
		float avgChars = 0;
		int avgCharsTemp = 0;
		int avgWhiteSpacesTemp = 0;
		float avgWhiteSpaces = 0;
		int nonLetterChars = 0;

		float avgCharsRound = 0;
		float avgWhiteSpacesRound = 0;
		int lowerCaseRound = 0;
		int upperCaseRound = 0;
		int nonLetterRound = 0;

		List<StringAnalysisDTO> resultList = new ArrayList<StringAnalysisDTO>();
		StringBuffer sb = new StringBuffer(200);

		Statement st = null;
		ResultSet rs = null;
		// init and secondary both receive the column count before any value is passed in.
		StringAnalysis stringAnlysis = new StringAnalysis();        			
		stringAnlysis.init(columnNames.size());
		stringAnlysis.secondary(columnNames.size());
		try {
			String query = JDBCProfilerUtils.buildSelectQuery(con, columnNames, tableName, filterType); 
			
			st = con.createStatement();
			logger.debug(query);
			rs = st.executeQuery(query);

			rs.setFetchSize(1000);

			String s = null;
			while (rs.next()) {
				// Result-set positions are 1-based while counter rows are 0-based, hence i-1.
				for(int i = 1;i<=columnNames.size();i++){
					s = rs.getString(i);
					if(filterType == BusinessConstants.DATA_SET_ALL || !"-1".equalsIgnoreCase(s)){
						// The returned array replaces results, so whatever comes back is what
						// later values and the DTO loop see.
						results = stringAnlysis.getStringAnalysis(i-1, s, results);
					}
				}
			}

			for (int i = 0; i < results.length; i++){
				StringAnalysisDTO stringAnalysisDTO = new StringAnalysisDTO();
				stringAnalysisDTO.setColumnName(columnNames.get(i).getName());
				stringAnalysisDTO.setTableName(tableName);
				stringAnalysisDTO.setMaxChars((int)results[i][0]);
				stringAnalysisDTO.setMinChars((int)results[i][1]);
				stringAnalysisDTO.setCharCount((int)results[i][2]);
				stringAnalysisDTO.setMaxWhiteSpaces((int)results[i][3]);
				upperCaseTemp = (int)results[i][4];
				charCountTemp = (int)results[i][2];
				// Float division, so no ArithmeticException: 30 upper-case of 120 characters gives
				// 25.0, cast to 25; if both are zero the NaN casts to 0.
				upperCase = (float)upperCaseTemp/charCountTemp*100;
				upperCaseRound = (int)upperCase;
				stringAnalysisDTO.setUpperCaseChars(upperCaseRound);  //truncated percentage

				lowerCaseTemp = (int)results[i][5];
				lowerCase =  (float)lowerCaseTemp/charCountTemp*100;
				lowerCaseRound = (int)lowerCase;
				stringAnalysisDTO.setLowerCaseChars(lowerCaseRound); //truncated percentage

				nonLetterTemp = (int)results[i][6];
				nonLetter = (float)nonLetterTemp/charCountTemp*100;
				// The value set is 100 minus the slot-6 percentage: slot 6 at 90 of 120 characters
				// gives 75.0, so 25 is stored.
				nonLetterChars = (int) (100-nonLetter);

				stringAnalysisDTO.setNonLettersChars(nonLetterChars);
				stringAnalysisDTO.setWordCount((int)results[i][7]);
				stringAnalysisDTO.setMaxWords((int)results[i][8]);
				stringAnalysisDTO.setMinWords((int)results[i][9]);
				stringAnalysisDTO.setMinWhiteSpaces((int)results[i][10]);
				avgCharsTemp = (int)results[i][11];
				// 125 characters over a divisor of 8 gives 15.625, which Math.round turns into the
				// int 16 and which is then widened back to float.
				avgChars = (float)charCountTemp/avgCharsTemp;
				avgCharsRound = Math.round(avgChars);

				stringAnalysisDTO.setAvgChars(avgCharsRound);   //get rounded value
				avgWhiteSpacesTemp = (int)results[i][12];
				avgWhiteSpaces = (float)avgWhiteSpacesTemp/avgCharsTemp;
				avgWhiteSpacesRound = Math.round(avgWhiteSpaces);
				stringAnalysisDTO.setAvgWhiteSpaces(avgWhiteSpacesRound); //get rounded value
				resultList.add(stringAnalysisDTO);
			}

		} catch (SQLException e) {
			e.printStackTrace();
			logger.error("Error while fetching data :"+e.getMessage()+":cause :"+e.getCause());
			throw new DAOException("error.internalError");
		} finally {
			// Each close is tried separately so a failing result-set close still lets the
			// statement close, and close errors are only logged at debug level.
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					logger.debug("Error closing result set :" + e.getMessage());
				}
			}
			if (st != null) {
				try {
					st.close();
				} catch (SQLException e) {
					logger.debug("Error closing statement :" + e.getMessage());
				}
			}
		}
		return resultList;
	}

}
