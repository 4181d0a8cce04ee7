/*
 * Runs a caller-supplied set of SELECT statements for a source or a target search and nests the
 * rows of the later statements under the rows of the first. For each search a private builder
 * appends a WHERE clause with join and filter conditions to every statement. The public method
 * then runs statements one onward, keeping their rows as string lists keyed by statement index,
 * and runs statement zero last, attaching to each of its rows the secondary rows whose last column
 * holds the same whole number. The database type from the service locator picks both the data
 * source key and the date SQL dialect. Each call opens and closes its own connection.
 */
package com.zaldetor.dao.impl.jdbc;

import com.zaldetor.common.dto.CCSearch;
import com.zaldetor.common.dto.SourceResultDTO;
import com.zaldetor.common.dto.TargetResultDTO;
import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IResultDAO;
import com.zaldetor.service.PsxServiceLocator;
import com.zaldetor.util.EnumDBType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds no instance state, so one object can serve concurrent calls; every method works only on
 * its arguments and locals.
 */
public class JDBCResultDAO implements IResultDAO{

	/**
	 * Shared class-level logger; most query text and intermediate maps are written at debug level
	 * only.
	 */
	private static final Log logger = LogFactory
			.getLog(JDBCResultDAO.class.getName());

	/* (non-Javadoc)
	 * @see com.zaldetor.dao.IResultDAO#getSourceSearchResults(com.zaldetor.common.dto.CCSearch, java.util.List)
	 */
	public List<SourceResultDTO> getSourceSearchResults(
			CCSearch ccSrcObj, List<String> srcQueryList) throws DAOException {
		DataSource ds = null;
		Connection con =null;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		SourceResultDTO srcResultDTO=null;
		List<SourceResultDTO> srcResultList=null;
		List<String> sourcePrmResultList=null;
		List<List<String>> sourceSecdryResultList=null;
		List<List<String>> totSrcList=null;
		// Filled by the first loop and read by the second; for every primary row it holds all rows
		// of every secondary statement, so matching scans the whole list each time.
		Map<String,List<List<String>>> sourceSecdryMap=new LinkedHashMap<String,List<List<String>>>();
		Map<String,List<List<String>>> totalSrcSecdryMap=null;
		try{
			// A null criteria object or statement list fails fast with a message key rather than
			// reaching the query builder.
			if(ccSrcObj==null || srcQueryList==null){
				logger.error("Insufficient Parameters/Data");
				throw new DAOException("errors.missing.parameters");
			}
			// The data source key comes from getDSN, which returns null for an unrecognised
			// database type.
			ds=PsxServiceLocator.getInstance().lookupDataSourceByConfigKey(getDSN());
			con=ds.getConnection();
			if(con==null)
			{
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}
			// Index zero of the returned list is the primary statement; indexes one onward are
			// secondary statements whose rows get nested under primary rows.
			List<String> modfyQueryList=getSourceSrchQuery(ccSrcObj,srcQueryList);
			// Secondary statements run before the primary one so their rows are already in
			// sourceSecdryMap when primary rows are matched.
			for(int i=1;i<modfyQueryList.size();i++){
				logger.debug("queries with added ccSearObj parameters"+modfyQueryList.get(i));
				pstmt=con.prepareStatement(modfyQueryList.get(i));
				// Placeholders are bound in the same order getSourceSrchQuery appends them:
				// request id, day range, request date, user id. Changing the order in one method
				// without the other binds values to the wrong columns.
				int incr =0;
				if(StringCommonUtils.isNotBlank(ccSrcObj.getRequestId()))
				{
					incr++;
					pstmt.setString(incr, ccSrcObj.getRequestId());
				}
				if(ccSrcObj.getDateRange()>0)
				{
					incr++;
					pstmt.setInt(incr, ccSrcObj.getDateRange());
				}
				if (StringCommonUtils.isNotBlank(ccSrcObj.getRequestDt()))
				{
					incr++;
					pstmt.setString(incr, ccSrcObj.getRequestDt());
				}
				if(!ccSrcObj.isIncludeOtherUsers())
				{
					incr++;
					pstmt.setString(incr, ccSrcObj.getUserId());
				}
				rs=pstmt.executeQuery();
				if (rs != null) {
					sourceSecdryResultList=new ArrayList<List<String>>();
					while (rs.next()) {
						List<String> objectList=new ArrayList<String>();
						// Every column is stored with String.valueOf, so an SQL NULL becomes the
						// text "null".
						int columnCount=rs.getMetaData().getColumnCount();
						for (int j = 1; j <= columnCount; j++) {
							
								Object obj=rs.getObject(j);
								objectList.add(String.valueOf(obj));
							}
						sourceSecdryResultList.add(objectList);
					}
					// The key "SrcSecdryDetails" plus the statement index is reused in each
					// primary row's map, so callers can look up secondary results by the same key.
					sourceSecdryMap.put("SrcSecdryDetails"+i, sourceSecdryResultList);
					rs.close();
					pstmt.close();
				}
				logger.debug(sourceSecdryMap);
			}
			// Only index zero passes the check and the loop breaks after it, so the primary
			// statement runs exactly once.
			for(int i=0;i<modfyQueryList.size();i++)
			{
				if(i!=0){
					continue;
				}
				logger.debug("primary customer query is: "+modfyQueryList.get(i));
				pstmt=con.prepareStatement(modfyQueryList.get(i));
				int incr =0;
				if(StringCommonUtils.isNotBlank(ccSrcObj.getRequestId()))
				{
					incr++;
					pstmt.setString(incr, ccSrcObj.getRequestId());
				}
				if(ccSrcObj.getDateRange()>0)
				{
					incr++;
					pstmt.setInt(incr, ccSrcObj.getDateRange());
				}
				if (StringCommonUtils.isNotBlank(ccSrcObj.getRequestDt()))
				{
					incr++;
					pstmt.setString(incr, ccSrcObj.getRequestDt());
				}
				if(!ccSrcObj.isIncludeOtherUsers())
				{
					incr++;
					pstmt.setString(incr, ccSrcObj.getUserId());
				}
				rs=pstmt.executeQuery();
				if (rs != null) {
					srcResultList=new ArrayList<SourceResultDTO>();
					while (rs.next()) {
						srcResultDTO=new SourceResultDTO();
						sourcePrmResultList=new ArrayList<String>();
						// A fresh map per primary row, in statement order, holds only the
						// secondary rows that belong to this row.
						totalSrcSecdryMap=new LinkedHashMap<String, List<List<String>>>();
						int columnCount=rs.getMetaData().getColumnCount();
						for (int j = 1; j <= columnCount; j++) {
							Object obj=rs.getObject(j);
							sourcePrmResultList.add(String.valueOf(obj));
							
							// For every column the inner loop re-puts each key, but only on the
							// last column is totSrcList rebuilt, so the values left in the map are
							// the ones built on the last column.
							for (int n=1;n<modfyQueryList.size();n++) 
					        {
								if(j==columnCount){
									totSrcList=new ArrayList<List<String>>();
									if(sourceSecdryMap.get("SrcSecdryDetails"+n)!=null)
									{
										for(int inner=0;inner<sourceSecdryMap.get("SrcSecdryDetails"+n).size();inner++){
											
											// Index of the last column of the secondary row, which
											// carries the id used for matching.
											int size=sourceSecdryMap.get("SrcSecdryDetails"+n).get(inner).size()-1;
											// Both last columns are parsed as longs. For example,
											// a primary row ending in 42 collects every secondary
											// row whose last value is "42". A value of "null" or
											// non-numeric text throws NumberFormatException, which
											// the generic catch turns into errors.internalError.
											if(Long.parseLong(String.valueOf(rs.getObject(j))) == Long.valueOf(sourceSecdryMap.get("SrcSecdryDetails"+n).get(inner).get(size)))
											{
												totSrcList.add(sourceSecdryMap.get("SrcSecdryDetails"+n).get(inner));
											}
											
										}
									}
								}	
								totalSrcSecdryMap.put("SrcSecdryDetails"+n, totSrcList);
					        }
						}
						srcResultDTO.setPrimaryDetailsList(sourcePrmResultList);
						srcResultDTO.setSecondaryDetailsMap(totalSrcSecdryMap);
						srcResultList.add(srcResultDTO);
					}
				}
				break;
			}
			// Debug output only; it assumes at least one column per primary row, since it reads
			// the last element of each primary list.
			for(int k=0;k<srcResultList.size();k++)
			{
				logger.debug("primary list size"+srcResultList.get(k).getPrimaryDetailsList().size());
				logger.debug("primary list"+srcResultList.get(k).getPrimaryDetailsList().get(srcResultList.get(k).getPrimaryDetailsList().size()-1));
				logger.debug("map#######"+srcResultList.get(k).getSecondaryDetailsMap());
			}
			
		}catch (SQLException sqlex) 
		{				
			logger.error(
					"DataBase error while getting source search results: "
							+ sqlex.getMessage());
			throw new DAOException("errors.internalError");

		} catch (DAOException dex) 
		{
			logger.error(
					"DAOException  while getting source search results: "
							+ dex.getMessage());
			// Rethrows with the same message, so message keys such as errors.missing.parameters
			// reach the caller unchanged.
			throw new DAOException(dex.getMessage());
		} catch (Exception ex) 
		{
			logger.error(
					"Exception  while getting source search results:"
							+ ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally
		{
			// rs and pstmt hold only the last statement opened; earlier ones were closed inside
			// the loops. A failure while closing is logged at debug and not rethrown.
			try{
				if(rs!=null)
					rs.close();
				if(pstmt!=null)
					pstmt.close();
				if(con!=null)
					con.close();
			}catch(SQLException sqlex)
			{
				logger.debug("Error in closing DBHandles.."+ sqlex.getMessage());
			}
		}
		// Returns one DTO per primary row.
		return srcResultList;
	}
	
	/**
	 * @param ccSrcObj
	 * @param srcQueryList
	 * @return list of queries with the search conditions appended
	 */
	private List<String> getSourceSrchQuery(CCSearch ccSrcObj, List<String> srcQueryList) throws Exception
	{
		// Builds one query string per input statement, in the same order, reusing a single buffer
		// that is cleared after each statement.
		List<String> modfyQueriesList=new ArrayList<String>();
		StringBuffer sbuffer=new StringBuffer();
		for(int i=0;i<srcQueryList.size();i++)
		{
			boolean isNextOne=false;
			sbuffer.append(srcQueryList.get(i));
			// Takes the text after the first "FROM" plus one character and splits it on commas, so
			// the number of pieces counts the tables listed there. For example, "FROM t0 A0, t1
			// A1" gives two.
			String srcQuery=srcQueryList.get(i).substring(srcQueryList.get(i).indexOf("FROM")+5, srcQueryList.get(i).length());
			String[] splitQry=srcQuery.split(",");
			if(i==0)
			{
				// The primary statement is expected to list aliases A0 and A1 in its FROM clause
				// already; A1 receives the request filters.
				sbuffer.append(" WHERE A1.PSX_ID=A0.PSX_ID AND ");
			}
			else
			{
				if(splitQry.length<2)
				{
					// With a single table, the request table is added as A1 and joined to A0; the
					// filters below then use "A" plus the length, which is also A1.
					sbuffer.append(",psx_request_t A1");
					sbuffer.append(" WHERE A1.PSX_ID=A0.PSX_ID AND ");
				}
				else
				{
					// With n listed tables, the request table is added with alias An and joined to
					// A0 through An-1. For example, two tables give ",psx_request_t A2 WHERE
					// A2.PSX_ID=A0.PSX_ID AND A2.PSX_ID=A1.PSX_ID AND ".
					sbuffer.append(",psx_request_t A").append(splitQry.length).append(" WHERE");
					for(int s=0;s<splitQry.length;s++)
					{
						sbuffer.append(" A").append(splitQry.length).append(".PSX_ID=A").append(s).append(".PSX_ID AND ");
					}
				}
			}
			// isNextOne records whether a condition has already been appended, so that " AND "
			// goes only between conditions.
			if (StringCommonUtils.isNotBlank(ccSrcObj.getRequestId())) {
	    		sbuffer.append("A").append(i==0 ? 1 : splitQry.length).append(".REQUEST_ID=?");
	    		isNextOne=true;
	    	}
	    	if (ccSrcObj.getDateRange() > 0) {
	    		if (isNextOne) {
					sbuffer.append(" AND ");
				} else {
					isNextOne = true;
				}
	    		// Each branch appends one "?" for the day count, which getSourceSearchResults
	    		// binds with setInt; the comparison SQL differs by MySQL, Oracle or SQL Server.
	    		if(EnumDBType.MYSQL.getDbType() == getDBType()){
	    			if(i==0)
	    				sbuffer.append(" TO_DAYS(A1.INSERT_TS) > TO_DAYS(CURDATE())- ? ");
	    			else
	    				sbuffer.append("TO_DAYS(A").append(splitQry.length).append(".INSERT_TS) > TO_DAYS(CURDATE())- ?");
	    		}
	    		else if(EnumDBType.ORACLE.getDbType() == getDBType()){
	    			if(i==0)
	    				sbuffer.append(" TO_DATE(SUBSTR(A1.INSERT_TS,1,9),'DD-MM-YY') > TO_DATE(SYSDATE- ?,'DD-MON-YY') ");
	    			else
	    				sbuffer.append(" TO_DATE(SUBSTR(A").append(splitQry.length).append(".INSERT_TS,1,9),'DD-MM-YY') > TO_DATE(SYSDATE- ?,'DD-MON-YY') ");
	    		}
	    		else if(EnumDBType.SQLSERVER.getDbType() == getDBType()){
	    			if(i==0)
	    				sbuffer.append(" CONVERT(int,A1.INSERT_TS,105) > CONVERT(int,getDate()- ?,105) ");
	    			else
	    				sbuffer.append(" CONVERT(int,A").append(splitQry.length).append(".INSERT_TS,105) > CONVERT(int,getDate()- ?,105) ");
	    		}
			}
	    	// Adds an exact-day match on the request insert time; the bound value has to follow
	    	// the day-month-year pattern each dialect formats to.
	    	if (StringCommonUtils.isNotBlank(ccSrcObj.getRequestDt())) {
	    		if (isNextOne) {
					sbuffer.append(" AND ");
				} else {
					isNextOne = true;
				}
    			if(EnumDBType.MYSQL.getDbType() == getDBType()){
    				if(i==0)
	    				sbuffer.append(" DATE_FORMAT(A1.INSERT_TS,'%d-%m-%Y') = ?");
	    			else
	    				sbuffer.append(" DATE_FORMAT(A").append(splitQry.length).append(".INSERT_TS,'%d-%m-%Y') = ?");
	    		}
	    		else if(EnumDBType.ORACLE.getDbType() == getDBType()){
	    			if(i==0)
	    				sbuffer.append(" TO_CHAR(A1.INSERT_TS,'DD-MM-YYYY') =?");
	    			else
	    				sbuffer.append(" TO_CHAR(A").append(splitQry.length).append(".INSERT_TS,'DD-MM-YYYY') =?");
	    		}
	    		else if(EnumDBType.SQLSERVER.getDbType() == getDBType()){
	    			if(i==0)
	    				sbuffer.append(" CONVERT(VARCHAR,A1.INSERT_TS,105) =? ");
	    			else
	    				sbuffer.append(" CONVERT(VARCHAR,A").append(splitQry.length).append(".INSERT_TS,105) =?");
	    		}
			}
	    	// When other users are excluded, only rows of the caller's user id are kept; this
	    	// placeholder is always bound last.
	    	if(!ccSrcObj.isIncludeOtherUsers()) 
	    	{
	    		if (isNextOne) {
					sbuffer.append(" AND ");
				} else {
					isNextOne = true;
				}
	    		if(i==0)
	    			sbuffer.append(" A1.USER_ID=?");
	    		else
	    			sbuffer.append(" A").append(splitQry.length).append(".USER_ID=?");
			}	    	
	    	// The clause so far ends in "AND ", so with no filters "1=1" completes it, giving "...
	    	// WHERE A1.PSX_ID=A0.PSX_ID AND 1=1".
	    	if (!isNextOne) {
	    		sbuffer.append("1=1");
	    	}
	    	modfyQueriesList.add(String.valueOf(sbuffer));
	    	sbuffer.delete(0, sbuffer.length());
		}
		for(int i=0;i < modfyQueriesList.size();i++){
			logger.debug("queries are :"+modfyQueriesList.get(i));
		}
		return modfyQueriesList;	
	}
	
	/* (non-Javadoc)
	 * @see com.zaldetor.dao.IResultDAO#getTargetSearchResults(java.lang.String, java.util.List)
	 */
	public List<TargetResultDTO> getTargetSearchResults(String reqId, List<String> trgQueryList)  throws DAOException {
		
		logger.info("Entered in getTargetSearchResults method");
		
		DataSource ds = null;
		Connection con =null;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		TargetResultDTO trgResultDTO=null;
		List<TargetResultDTO> trgResultList=null;
		List<String> trgPrmResultList=null;
		List<List<String>> trgSecdryResultList=null;
		List<List<String>> totalTrgList=null;
		Map<String,List<List<String>>> trgSecdryMap=new LinkedHashMap<String,List<List<String>>>();
		Map<String,List<List<String>>> totalTrgSecdryMap=null;
		try{
			// A null, blank or whitespace-only request id is rejected before any connection is
			// taken.
			if(reqId==null || StringCommonUtils.isBlank(reqId) || trgQueryList==null){
				logger.error("Insufficient Parameters/Data");
				throw new DAOException("errors.missing.parameters");
			}
			ds=PsxServiceLocator.getInstance().lookupDataSourceByConfigKey(getDSN());
			con=ds.getConnection();
			if(con==null)
			{
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}
			List<String> modfyTrgQryList=getTrgSrchQuery(trgQueryList);
			// Secondary statements are run first, filling trgSecdryMap with keys
			// "TrgSecdryDetails" plus the statement index from one upward.
			for(int i=1;i<modfyTrgQryList.size();i++){
				logger.debug("queries with added parameters"+modfyTrgQryList.get(i));
				pstmt=con.prepareStatement(modfyTrgQryList.get(i));
				pstmt.setString(1, reqId);
				rs=pstmt.executeQuery();
				if (rs != null) {
					trgSecdryResultList=new ArrayList<List<String>>();
					while (rs.next()) {
						List<String> objectList=new ArrayList<String>();
						int columnCount=rs.getMetaData().getColumnCount();
						for (int j = 1; j <= columnCount; j++) {
								Object obj=rs.getObject(j);
								objectList.add(String.valueOf(obj));
							}
						trgSecdryResultList.add(objectList);
					}
					trgSecdryMap.put("TrgSecdryDetails"+i, trgSecdryResultList);
					rs.close();
					pstmt.close();
				}
				logger.debug(trgSecdryMap);
			}
			for(int i=0;i<modfyTrgQryList.size();i++)
			{
				if(i!=0){
					continue;
				}
				logger.debug("primary customer query is: "+modfyTrgQryList.get(i));
				pstmt=con.prepareStatement(modfyTrgQryList.get(i));
				pstmt.setString(1, reqId);
				rs=pstmt.executeQuery();
				if (rs != null) {
					trgResultList=new ArrayList<TargetResultDTO>();
					while (rs.next()) {
						trgResultDTO=new TargetResultDTO();
						trgPrmResultList=new ArrayList<String>();
						totalTrgSecdryMap=new LinkedHashMap<String, List<List<String>>>();
						int columnCount=rs.getMetaData().getColumnCount();
						for (int j = 1; j <= columnCount; j++) {
							Object obj=rs.getObject(j);
							trgPrmResultList.add(String.valueOf(obj));
							
							for (int n=1;n<modfyTrgQryList.size();n++) 
					        {
								if(j==columnCount){
									totalTrgList=new ArrayList<List<String>>();
									if(trgSecdryMap.get("TrgSecdryDetails"+n)!=null){
										for(int inner=0;inner<trgSecdryMap.get("TrgSecdryDetails"+n).size();inner++){
											int size=trgSecdryMap.get("TrgSecdryDetails"+n).get(inner).size()-1;
											// Rows are matched by the primary row's last column
											// against each secondary row's last column, both
											// parsed as longs; text that does not parse ends the
											// call with errors.internalError.
											if(Long.parseLong(String.valueOf(rs.getObject(j))) == Long.valueOf(trgSecdryMap.get("TrgSecdryDetails"+n).get(inner).get(size)))
												totalTrgList.add(trgSecdryMap.get("TrgSecdryDetails"+n).get(inner));
										}
									}
								}	
								// As in the source search, the values kept in the map are those
								// set on the last column pass.
								totalTrgSecdryMap.put("TrgSecdryDetails"+n, totalTrgList);
					        }
						}
						trgResultDTO.setPrimaryDetailsList(trgPrmResultList);
						trgResultDTO.setSecondaryDetailsMap(totalTrgSecdryMap);
						trgResultList.add(trgResultDTO);
					}
				}
				break;
			}
			for(int k=0;k<trgResultList.size();k++)
			{
				logger.debug("primary list size"+trgResultList.get(k).getPrimaryDetailsList().size());
				logger.debug("primary list"+trgResultList.get(k).getPrimaryDetailsList());
				logger.debug("map#######"+trgResultList.get(k).getSecondaryDetailsMap());
			}	
		}catch (SQLException sqlex) {				
			logger.error(
					"DataBase error while getting source search results: "
							+ sqlex.getMessage());
			throw new DAOException("errors.internalError");

		} catch (DAOException dex) {
			logger.error(
					"DAOException  while getting source search results: "
							+ dex.getMessage());
			throw new DAOException(dex.getMessage());
		} catch (Exception ex) {
			logger.error(
					"Exception  while getting source search results:"
							+ ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally{
			try{
				if(rs!=null)
					rs.close();
				if(pstmt!=null)
					pstmt.close();
				if(con!=null)
					con.close();
			}catch(SQLException sqlex)
			{
				logger.debug("Error in closing DBHandles.."+ sqlex.getMessage());
			}
		}
		
		// trgResultList stays null if a failure was thrown before the primary query ran, but in
		// that case the method has already thrown.
		if(trgResultList != null){
			logger.info("Leaving getTargetSearchResults method with list size:" + trgResultList.size());
		}
		
		return trgResultList;
	}
	
	
	/**
	 * @param trgQueryList
	 * @return list of queries with the request id condition appended
	 */
	private List<String> getTrgSrchQuery(List<String> trgQueryList)
	{
		List<String> modfytrgQueriesList=new ArrayList<String>();
		StringBuffer sbuffer=new StringBuffer();
		for(int i=0;i<trgQueryList.size();i++)
		{
			sbuffer.append(trgQueryList.get(i));
			String trgQuery=trgQueryList.get(i).substring(trgQueryList.get(i).indexOf("FROM")+5, trgQueryList.get(i).length());
			String[] splitTrgQry=trgQuery.split(",");
			if(i==0)
			{
				sbuffer.append(" WHERE A0.PSX_ID=A1.TRGCOL11 AND A1.SRCCOL11=?");
			}
			else
			{
				if(splitTrgQry.length<2)
				{
					// A single table leaves the view as A1, matching the "A1.SRCCOL11=?" appended
					// after this branch.
					sbuffer.append(",psx_results_view A1 ");
					sbuffer.append("WHERE A0.PSX_ID=A1.TRGCOL11 AND ");
				}
				else
				{
					// With n listed tables the view takes alias An and is joined from TRGCOL11 to
					// the PSX_ID of A0 through An-1.
					sbuffer.append(",psx_results_view A").append(splitTrgQry.length).append(" WHERE");
					for(int s=0;s<splitTrgQry.length;s++)
					{
						sbuffer.append(" A").append(splitTrgQry.length).append(".TRGCOL11=A").append(s).append(".PSX_ID AND ");
					}
				}
				sbuffer.append("A").append(splitTrgQry.length).append(".SRCCOL11=?");
			}		
			modfytrgQueriesList.add(String.valueOf(sbuffer));
			sbuffer.delete(0, sbuffer.length());
		}
		for(int i=0;i < modfytrgQueriesList.size();i++){
			logger.debug("queries are :"+modfytrgQueriesList.get(i));
		}
		return modfytrgQueriesList;	
	}
	
	/**
	 * This method is to fetch the DBType from the service locator.
	 * 
	 * @return dbtype identification value
	 */
	public int getDBType() throws DAOException
	{
		// The result is compared against EnumDBType values to choose the SQL dialect in
		// getSourceSrchQuery.
		return PsxServiceLocator.getDB();
	}
	
	
	/**
	 * This Method selects the DSN for the data base on the basis of DBType;
	 * @return data source name
	 * @throws DAOException
	 */
	public String getDSN() throws DAOException {

		// Remains null when the type matches none of the three known databases.
		String dsnName = null;
		try {
				int dbType = PsxServiceLocator.getDB();
				
				if(EnumDBType.ORACLE.getDbType() == dbType)
					dsnName = "jdbc.oracleds";
				else if(EnumDBType.MYSQL.getDbType() == dbType)
					dsnName = "jdbc.mysqlds";
				else if(EnumDBType.SQLSERVER.getDbType() == dbType)
					dsnName = "jdbc.sqlserverds";
				return dsnName;				
				
			} catch (NumberFormatException e) {
				logger.error("Error while converting the DbType "
								+ e.getMessage());
				throw new DAOException(
						"Error while converting the DbType "
								+ e.getMessage());
			} catch (Exception e) {
				logger.error("Error while getting the DSN "
								+ e.getMessage());
				throw new DAOException("Error while getting the DSN "
								+ e.getMessage());
			}
		}

}
