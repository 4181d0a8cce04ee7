/*
 * JDBC data access that runs caller-supplied quality-check SQL and returns the result as rows of
 * strings, and that loads stored query definitions for a query type and database kind. The report
 * methods take a connection from the DSN, prepare the caller's SQL, optionally bind string
 * parameters, and hand the result set to fetchPsxDataQuality, which builds a header row of column
 * names followed by the data rows. getDataQualityQueryDetails maps the current database type code
 * to a name, stores it in the dbName field, and queries psx_dataquality_t, with fetchMultiResults
 * and populateDto turning each row into a numbered DTO. Each query method closes result set,
 * statement and connection in finally and reports failures as a DAOException carrying a message
 * key.
 */
package com.zaldetor.dataquality.dao.impl.jdbc;

import com.zaldetor.common.util.DateCommonUtils;
import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.dataquality.dao.IPsxDataQualityDAO;
import com.zaldetor.dataquality.dto.PsxDataQualityDTO;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCPsxDataQualityDAO extends AbstractJDBCDAO implements IPsxDataQualityDAO  {

	
	private static final Log logger = LogFactory.getLog(JDBCPsxDataQualityDAO.class.getName());

	/**
	 * Written by getDataQualityQueryDetails on each call just before it is bound as the DB_TYPE
	 * parameter; as instance state it holds whatever the most recent call set.
	 */
	String dbName;
	
	/**
	 * Maps the numeric database type code to the name stored in the DB_TYPE column: 1 gives
	 * ORACLE, 2 MYSQL, 3 SQLSERVER, and any other code returns null.
	 */
	public String getDataBase(int dataBaseType) {

		if (dataBaseType == 1) {
			return "ORACLE";
		} else if (dataBaseType == 2) {
			return "MYSQL";
		} else if (dataBaseType == 3) {
			return  "SQLSERVER";
		}

		return null;
	
	}	
	
	
	/**
	 * method to get Psx Data Quality Query Result
	 * 
	 * @return
	 * @throws DAOException
	 */
	public List<List<String>> getPsxDataQualityReport(
			String qualityCheckQuery) throws DAOException {
		// Runs the caller's SQL as given, with nothing bound, so the text must carry no
		// placeholders; the result starts with a column-name row.
		if (logger.isDebugEnabled())
			logger.debug("In getPsxDataQualityReport() ,qualityCheckQuery: "
					+ qualityCheckQuery );

		// need to validate the params passed
		if (StringCommonUtils.isBlank(qualityCheckQuery) ) {
			logger.error("Insufficient Data");
			throw new DAOException("errors.missing.parameters");
		}

		// Stays null only when an exception is raised, and every catch below rethrows, so a normal
		// return always carries a list.
		List<List<String>> qualityCheckList = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			
			conn = getConnection(getDSN());
			if (conn == null) {
				logger
						.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}


			pstmt = conn.prepareStatement(qualityCheckQuery);
			rs = pstmt.executeQuery();

			if (rs == null) {
				logger.error("Result set is null!");
				throw new DAOException("errors.rs.null");
			}

			if (logger.isTraceEnabled())
				logger.trace("got resultset, trying to populate data");

			qualityCheckList = fetchPsxDataQuality(rs);
			
			
			if (logger.isTraceEnabled())
				logger.trace("got psxData quality report list");
		} catch (SQLException sqle) {
			logger.error("SQLException while getting PsxDataQualityReport: "
					+ sqle.getMessage());
			// Starts from the generic key and swaps in a more specific one when the driver message
			// contains one of the listed Oracle error codes; the checks run in order and the first
			// match wins, so a message with none of them keeps errors.internalError.
			String errorKey = "errors.internalError";
			if(sqle.getMessage() != null  && sqle.getMessage().contains("ORA-00942")){
				errorKey = "errors.table.unavailable";
			}else if(sqle.getMessage() != null  && sqle.getMessage().contains("ORA-00904")){
				errorKey = "errors.column.unavailable";
			}else if(sqle.getMessage() != null  && sqle.getMessage().contains("ORA-00947")){
				errorKey = "errors.quality.insuffcient.params";
			}else if(sqle.getMessage() != null  && sqle.getMessage().contains("ORA-00936")){
				errorKey = "errors.incomplete.query";
			}else if(sqle.getMessage() != null  && sqle.getMessage().contains("ORA-00903")){
				errorKey = "errors.eneter.tablename";
			}else if(sqle.getMessage() != null  && sqle.getMessage().contains("ORA-00933")){
				errorKey = "errors.query.not.properly.ended";
			}
			// Only the key travels upward; the SQLException itself is not attached.
			throw new DAOException(errorKey);
		} catch (DAOException daoex) {
			logger.error("DAOException while getting PsxDataQualityReport: "
					+ daoex.getMessage());
			// The DAOExceptions raised above for a missing connection or null result set, and
			// those from fetchPsxDataQuality, arrive here and are rethrown as a new exception with
			// the same message key.
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting PsxDataQualityReport: "
					+ ex.getMessage());
			// Any other failure, such as a runtime exception, collapses into the generic
			// internal-error key.
			throw new DAOException("errors.internalError");
		} finally {
			// Runs on success and failure alike and releases resources in the reverse of the order
			// they were opened; any not yet created are still null when these calls run.
			closeResultSet(rs);
			closeStatement(pstmt);
			closeConnection(conn);
		}

		if (qualityCheckList == null ) {
			logger
					.info("Leaving getPsxDataQualityReport(), with null ");
		} else {
			logger
					.info("Leaving getPsxDataQualityReport(), with list size "
							+qualityCheckList.size());
		}

		return qualityCheckList;
	}
	
	/**
	 * method to getPsxDataQualityReport
	 * 
	 * @param qualityCheckQuery
	 * @return List<List<String>>
	 */
	public List<List<String>> getPsxDataQualityReport(
			String qualityCheckQuery, String[] parameterValues) throws DAOException {
		// Same flow as the single-argument version, but it also demands a non-empty parameter
		// array and binds it to the statement's placeholders before executing.
		if (logger.isDebugEnabled())
			logger.debug("In getPsxDataQualityReport() ,qualityCheckQuery: "
					+ qualityCheckQuery + " ,parameterValues : "+ parameterValues);

		// need to validate the params passed
		if (StringCommonUtils.isBlank(qualityCheckQuery) ||  parameterValues == null ||  parameterValues.length == 0) {
			logger.error("Insufficient Data");
			throw new DAOException("errors.missing.parameters");
		}

		List<List<String>> qualityCheckList = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			
			conn = getConnection(getDSN());
			if (conn == null) {
				logger
						.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}

			
			pstmt = conn.prepareStatement(qualityCheckQuery);
			int paramsLength = parameterValues.length;
			// JDBC parameter positions are 1-based, so array index i goes to placeholder i+1; for
			// values {"A","B"} the first ? receives A and the second B. Every value is bound
			// through setString, whatever the column's type.
			for (int i = 0; i < paramsLength; i++) {
				pstmt.setString(i + 1, parameterValues[i]);
			}

			rs = pstmt.executeQuery();

			if (rs == null) {
				logger.error("Result set is null!");
				throw new DAOException("errors.rs.null");
			}

			if (logger.isTraceEnabled())
				logger.trace("got resultset, trying to populate data");

			qualityCheckList = fetchPsxDataQuality(rs);
						
			if (logger.isTraceEnabled())
				logger.trace("got psxData quality report list");
		} catch (SQLException sqle) {
			logger.error("SQLException while getting PsxDataQualityReport: "
					+ sqle.getMessage());
			// Same Oracle-code mapping as the single-argument method, so the two lists stay in
			// step.
			String errorKey = "errors.internalError";
			if(sqle.getMessage() != null  && sqle.getMessage().contains("ORA-00942")){
				errorKey = "errors.table.unavailable";
			}else if(sqle.getMessage() != null  && sqle.getMessage().contains("ORA-00904")){
				errorKey = "errors.column.unavailable";
			}else if(sqle.getMessage() != null  && sqle.getMessage().contains("ORA-00947")){
				errorKey = "errors.quality.insuffcient.params";
			}else if(sqle.getMessage() != null  && sqle.getMessage().contains("ORA-00936")){
				errorKey = "errors.incomplete.query";
			}else if(sqle.getMessage() != null  && sqle.getMessage().contains("ORA-00903")){
				errorKey = "errors.eneter.tablename";
			}else if(sqle.getMessage() != null  && sqle.getMessage().contains("ORA-00933")){
				errorKey = "errors.query.not.properly.ended";
			}
			throw new DAOException(errorKey);
		} catch (DAOException daoex) {
			logger.error("DAOException while getting PsxDataQualityReport: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting PsxDataQualityReport: "
					+ ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeResultSet(rs);
			closeStatement(pstmt);
			closeConnection(conn);
		}

		if (qualityCheckList == null ) {
			logger
					.info("Leaving getPsxDataQualityReport(), with null ");
		} else {
			logger
					.info("Leaving getPsxDataQualityReport(), with list size "
							+qualityCheckList.size());
		}

		return qualityCheckList;
	}
	
	/**
	 * Loads the stored quality-check definitions for one query type, limited to rows whose DB_TYPE
	 * names the database this DAO is connected to, as reported by getDBType.
	 */
	public List<PsxDataQualityDTO> getDataQualityQueryDetails(String queryType) throws DAOException {
		if (logger.isDebugEnabled())
			logger.debug("In getDataQualityQueryDetails() ,queryType: "
					+ queryType);

		// need to validate the params passed
		if (StringCommonUtils.isBlank(queryType)) {
			logger.error("Insufficient Data");
			throw new DAOException("errors.missing.parameters");
		}

		List<PsxDataQualityDTO> queriesList = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}
			
			int dbType = getDBType();
			// Must run before the binding below because it supplies the second placeholder; an
			// unrecognised type code yields null here and so a null DB_TYPE binding.
			dbName = getDataBase(dbType);
			
			// populateDto reads this column list by position 1 to 4, so reordering it changes
			// which DTO field each value lands in.
			String selQuery = "SELECT QUERY_NAME, QUEUE_DESC, SELECT_QUERY, QUERY_TYPE FROM psx_dataquality_t where QUERY_TYPE=? and DB_TYPE=?";

			logger.info("Data Quality Queris Query: " + selQuery);

			pstmt = conn.prepareStatement(selQuery);
			pstmt.setString(1, queryType);
			pstmt.setString(2, dbName);
			rs = pstmt.executeQuery();

			if (rs == null) {
				logger.error("Result set is null!");
				throw new DAOException("errors.rs.null");
			}

			if (logger.isTraceEnabled())
				logger.trace("got resultset, trying to populate data");

			queriesList = fetchMultiResults(rs);

			if (logger.isTraceEnabled())
				logger.trace("got psxData quality report list");
		} catch (SQLException sqle) {
			logger.error("SQLException while getting Queries Details: "
					+ sqle.getMessage());
			// Unlike the report methods, the SQLException is wrapped whole rather than mapped to a
			// message key, and the DAOException branch below likewise wraps the caught exception.
			throw new DAOException(sqle);
		} catch (DAOException daoex) {
			logger.error("DAOException while getting PsxDataQualityReport: "
					+ daoex.getMessage());
			throw new DAOException(daoex);
		} catch (Exception ex) {
			logger.error("Error while getting PsxDataQualityReport: "
					+ ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeResultSet(rs);
			closeStatement(pstmt);
			closeConnection(conn);
		}

		if (queriesList == null) {
			logger.info("Leaving getDataQualityQueryDetails(), with null ");
		} else {
			logger.info("Leaving getDataQualityQueryDetails(), with list size "
					+ queriesList.size());
		}

		return queriesList;
	}

	



	/**
	 * Method to fetch PsxDataQuality Data
	 * 
	 * @param rs
	 * @return
	 * @throws DAOException
	 */
	private List<List<String>> fetchPsxDataQuality(ResultSet rs)
			throws DAOException {

		// Builds a table of strings: element 0 holds the column names from the metadata and each
		// later element holds one row, so a query returning no rows yields a list of size 1
		// holding only the header.
		List<List<String>> qualityCheckList = null;
		ResultSetMetaData rsMetaData = null;
		ArrayList<String> columnNamesList = null;
		ArrayList<String> dataList = null;
		
		try {

			rsMetaData = rs.getMetaData();
			
			if (rsMetaData == null) {
				logger.error("Could not get Result set meta data!");
				throw new DAOException("errors.rsmetadata.null");
			}

			if (logger.isTraceEnabled())
				logger
						.trace("got resultset meta data, trying to populate table columns");
			
			qualityCheckList = new ArrayList<List<String>>();

			columnNamesList = new ArrayList<String>();
			int columnCount = rsMetaData.getColumnCount();
			if (logger.isDebugEnabled())
				logger.debug("Columns count : " + columnCount);
			// Metadata columns are 1-based, running from 1 to columnCount inclusive; the same
			// range is used for every data row so each row lines up with the header.
			for (int i = 1; i <= columnCount; i++) {
				if (logger.isDebugEnabled())
					logger.debug("Column No: " + i + " Column Name: "
							+ rsMetaData.getColumnName(i));
				columnNamesList.add(rsMetaData.getColumnName(i));
			}
			qualityCheckList.add(columnNamesList);
			if (logger.isTraceEnabled())
				logger.trace("Got Column Names List , trying to populate data");

			while (rs.next()) {
				dataList = new ArrayList<String>();
				for (int i = 1; i <= columnCount; i++) {
					//column type 91 is date and 93 is timestamp
					if(rsMetaData.getColumnType(i) == 91){
						if(rs.getDate(i)!= null){
							dataList.add(DateCommonUtils.getFormattedSQLDate(rs.getDate(i),"dd-MM-yyyy"));
						}else{
							dataList.add("");
						}
					}else if(rsMetaData.getColumnType(i) == 93){
						if(rs.getTimestamp(i)!=null){
							// The timestamp is turned into a java.sql.Date and formatted with the
							// date-only dd-MM-yyyy pattern, so the time of day is dropped; a
							// timestamp of 5 March 2021 14:30 appears as 05-03-2021, the same as a
							// DATE column would.
							dataList.add(DateCommonUtils.getFormattedSQLDate(new Date(rs.getTimestamp(i).getTime()),"dd-MM-yyyy"));
						}else{
							dataList.add("");
						}
					}else {
						// All other column types are read as text through getString, so numbers
						// appear in the driver's string form.
						dataList.add(rs.getString(i));
					}
				}
				qualityCheckList.add(dataList);
			}

			if (logger.isTraceEnabled())
				logger.trace("got data list");

			
		} catch (SQLException sqle) {
			logger.error("SQLException while getting fetching Data: "
					+ sqle.getMessage());
			// Failures here become DAOException keys, which the calling report method catches in
			// its DAOException branch and rethrows with the same key.
			throw new DAOException("errors.internalError");
		}catch (DAOException daoex) {
			logger.error("DAOException while getting fetching Data: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting fetching Data: "
					+ ex.getMessage());
			throw new DAOException("errors.internalError");
		}

		return qualityCheckList;
	}

	// fetch all results from resultSet

	protected List<PsxDataQualityDTO> fetchMultiResults(ResultSet rs)
			throws SQLException {
		// Walks every row and assigns serial numbers from 1 in result-set order; the SELECT has no
		// ORDER BY, so that order is whatever the database returns.
		List<PsxDataQualityDTO> resultList = new ArrayList<PsxDataQualityDTO>();
		int i = 1;
		while (rs.next()) {
			PsxDataQualityDTO psxDataQualityDTO = new PsxDataQualityDTO();
			populateDto(psxDataQualityDTO, rs, i);
			resultList.add(psxDataQualityDTO);
			i++;
		}
		return resultList;
	}

	// populate DTO with data
	protected void populateDto(PsxDataQualityDTO psxDataQualityDTO,
			ResultSet rs, int slNo) throws SQLException {

		// Reads by position to match the SELECT in getDataQualityQueryDetails: 1 QUERY_NAME, 2
		// QUEUE_DESC as the description, 3 SELECT_QUERY as the query text, 4 QUERY_TYPE; the
		// serial number comes from the caller's counter, not from the database.
		psxDataQualityDTO.setQueryName(rs.getString(1));
		psxDataQualityDTO.setQueryDesc(rs.getString(2));
		psxDataQualityDTO.setQuery(rs.getString(3));
		psxDataQualityDTO.setQueryType(rs.getString(4));
		psxDataQualityDTO.setQuerySno(slNo);
	}
	
}
