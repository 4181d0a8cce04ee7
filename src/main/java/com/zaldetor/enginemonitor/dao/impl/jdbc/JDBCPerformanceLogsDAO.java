/*
 * Reads and writes engine performance data over JDBC. It lists the performance log file of each
 * service from the service table, finds the request id of the newest logged row, and bulk-loads
 * comma-separated log lines into the performance table. It also counts recent requests into four
 * duration buckets. Each method opens its own connection through getConnection(getDSN()), releases
 * its handles in finally through closeDBHandles, and turns every failure into a DAOException
 * carrying a message key. insertLogFilesContent takes a line prefix, such as a request id from
 * getLastRowRequestId, and loads only the lines after the first line starting with it.
 */
package com.zaldetor.enginemonitor.dao.impl.jdbc;

import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.enginemonitor.common.dto.PerformanceLogsDTO;
import com.zaldetor.enginemonitor.dao.IPerformanceLogsDAO;
import com.zaldetor.util.EnumDBType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class for JDBCPerformanceLogsDAO
 * 
 */
public class JDBCPerformanceLogsDAO extends AbstractJDBCDAO implements IPerformanceLogsDAO {
	/**
	 * The logger for this class
	 */
	private static final Log logger = LogFactory.getLog(JDBCPerformanceLogsDAO.class.getName());
	

	/**
	 * This method is used for getting the Log File paths of every service in the Engine
	 * @return PerformanceLogsDTO  -  The data transfer object of PerformanceLogsDTO having all the log file paths
	 * @throws DAOException
	 */
	public List<PerformanceLogsDTO> getLogFilesPath() throws DAOException {
		logger.debug("In JDBCPerformanceLogsDAO getLogFilesPath method");
		List<PerformanceLogsDTO> dtolist = null;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		String path = null;
		try {
			conn = this.getConnection(getDSN());
			if (conn == null) {
				logger.error("The Connection Object is null");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("Got connection object");
			stmt = conn.createStatement();
			rs = stmt.executeQuery("select servicename,performancelogfile from engineservice_m_t");
			dtolist = new ArrayList<PerformanceLogsDTO>();
			while (rs.next()) {
				// Rows with a blank log path are skipped, so services without a performance log
				// never appear in the list.
				if (StringCommonUtils.isNotBlank(rs.getString(2))) {
					PerformanceLogsDTO dto = new PerformanceLogsDTO();
					dto.setServiceName(rs.getString(1));
					dto.setFilePath(rs.getString(2));
					// The file name is the text after the last '/', so "/opt/logs/perf.csv" gives
					// "perf.csv". A path with no '/' gives lastIndexOf -1 and is kept whole, and
					// backslash separators are not split.
					dto.setFileName(rs.getString(2).substring(
							rs.getString(2).lastIndexOf("/") + 1, rs.getString(2).length()));
					dtolist.add(dto);
				}
			}
			// No rows, or only blank paths, is reported as an internal error, so a caller never
			// receives an empty list.
			if (dtolist.size() == 0) {
				logger.error("Path does not Exist");
				throw new DAOException("errors.internalError");
			}
		} catch (SQLException sqlex) {
			logger.error("DataBase error while getting paths: " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting paths: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting paths: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			this.closeDBHandles(conn, stmt, rs);
		}
		return dtolist;
	}

	/**
	 * This method is used for getting the last request id in the performance logs table
	 * @return requestId  - the last RequestId
	 * @throws DAOException
	 */
	public String getLastRowRequestId() throws DAOException {
		logger.debug("In JDBCPerformanceLogsDAO getLastRowRequestId method");
		String requestId = null;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			conn = this.getConnection(getDSN());
			if (conn == null) {
				logger.error("The Connection Object is null");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("Got connection object");
			stmt = conn.createStatement();
			// Only the first row returned is read, so if several rows share the greatest
			// requestedidtime, which id comes back depends on the database's row order.
			rs = stmt.executeQuery("select requestId from psx_performancelogs_t where requestedidtime=(select max(requestedidtime) from psx_performancelogs_t)");
			// Null is returned when the table is empty or the newest id is blank.
			if (rs.next()) {
				if (StringCommonUtils.isNotBlank(rs.getString(1)))
					requestId = rs.getString(1);
			}
		} catch (SQLException sqlex) {
			logger.error("DataBase error while getting getLastRowRequestId: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting getLastRowRequestId: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting getLastRowRequestId: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			this.closeDBHandles(conn, stmt, rs);
		}
		return requestId;
	}

	/**
	 * This method is used for inserting the newly added logfile content into the database table
	 * @param filePath
	 * @param lastRow
	 * @return boolean -  return true if successfully inserted otherwise false
	 * @throws DAOException
	 */
	public boolean insertLogFilesContent(String filePath, String lastRow) throws DAOException {
		logger.debug("In JDBCPerformanceLogsDAO insertLogFilesContent method");
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean flag = false;
		BufferedReader bufRdr = null;
		try {
			conn = this.getConnection(getDSN());
			if (conn == null) {
				logger.error("The Connection Object is null");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("Got connection object");
			// The insert binds 28 parameters in the listed column order, and the n-th
			// comma-separated token of a log line goes to parameter n. A line with more than 28
			// tokens makes setString fail, which is reported as an internal error.
			pstmt = conn.prepareStatement("insert into psx_performancelogs_t (requestID,requestedidtime,workerNumber,request,updateU,resDel,preIphmLogic,iphm,postIphmLogic,dqcvhm,postDqcvhm,setCombinations,MR0OfflineMRs,processed,psx_match,jft,jcqt,postMR0,MR1OnlineMRs,processedmr1,matchedmr1,jftmr1,jcqtmr1,postMR1,preMerge,psx_merge,postMerge,postMergeLogic)values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			File file = new File(filePath);
			bufRdr = new BufferedReader(new FileReader(file));
			String line = null;
			// i is the 1-based parameter index and is reset to 1 at the start of each line.
			int i = 1;
			
		while((line = bufRdr.readLine()) != null){
        	// With a null lastRow, every line of the file is batched except lines starting with
        	// "requestID", which are treated as header lines.
        	if(lastRow==null){
        		if(!(line.startsWith("requestID"))){
        			i=1;
		       // StringTokenizer yields no empty tokens, so an empty field between two commas
		       // shifts the following values one parameter to the left.
		       StringTokenizer st = new StringTokenizer(line,",");
		       logger.debug("No of columns in each row="+st.countTokens());
		   while (st.hasMoreTokens()) {
			    // The second token must match "EEE MMM d HH:mm:ss z yyyy", the layout of
			    // Date.toString, in the JVM default locale. It is then reformatted and reparsed as
			    // "dd-MM-yyyy HH:mm:ss" in the default time zone, so whole seconds are stored.
			    if(i==2){
			    	SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy");
			    	Date dt = sdf.parse(st.nextToken());
			    	SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			    	String dateStr = sdf1.format(dt);
						pstmt.setTimestamp(i, new java.sql.Timestamp(sdf1.parse(dateStr).getTime()));
			}
			else{
				pstmt.setString(i, st.nextToken());
			}
			    i++;
		   }
		   pstmt.addBatch();
        }
	}else{
		// Lines are skipped until the first one starting with lastRow. The inner loop then reads
		// the rest of the file, so only the lines after that marker are batched and the marker
		// line itself is not. The match is by prefix, so "12" also matches a line starting "123,".
		// If no line matches, nothing is batched.
		if(line.startsWith(lastRow)){
		while ((line = bufRdr.readLine()) != null)
	   {		
		   if(!(line.startsWith("requestID"))){
		   i=1;
		   StringTokenizer st = new StringTokenizer(line,",");
		   while (st.hasMoreTokens())
		   {		    	
		    	if(i==2){
		    		SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy");
		    		Date dt = sdf.parse(st.nextToken());
		    		SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
					String dateStr = sdf1.format(dt);
					pstmt.setTimestamp(i, new java.sql.Timestamp(sdf1.parse(dateStr).getTime()));
		    }
			
			else
				pstmt.setString(i, st.nextToken());	
		        i++;
		   }
		   pstmt.addBatch();
		 }	   
		 }
		}
	   }
	}
			bufRdr.close();
			// The whole file is read before the batch runs once. An empty batch returns a
			// zero-length array, so the method returns false when no line was batched.
			int[] recds = pstmt.executeBatch();
			if (recds.length > 0) {
				flag = true;
			}
		} catch (SQLException sqlex) {
			logger.error("DataBase error while inserting recds: " + sqlex.getMessage());
			sqlex.printStackTrace();
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while inserting recds: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while inserting recds: " + ex.getMessage());
			ex.printStackTrace();
			throw new DAOException("errors.internalError");
		} finally {
			// This close covers the paths where an exception skipped the close above; closing a
			// BufferedReader a second time has no effect.
			if (bufRdr != null) {
				try {
					bufRdr.close();
				} catch (IOException ioex) {
					logger.error("Error while closing log file: " + ioex.getMessage());
				}
			}
			this.closeDBHandles(conn, pstmt, rs);
		}
		return flag;
	}

	/**
	 * This method is used for getting the list of count of the requests which are completed in Certain Duration of time 
	 * @param duration  -  The Duration Of Time. It can be Either Hour  or Day or Week or Month or Year
	 * @param boundaries  - The boundaries List which is used for grouping. Say if the boundaries has 0-1,1-4,4-15,15 then it means that it is grouped into 4 groups
	 * @return  List of Integer which contains the length of these 4 groups
	 * @throws DAOException
	 */
	public List<Integer> getLogDetails(String duration, List<Double> boundaries)
			throws DAOException {
		logger.debug("In getLogDetails method");
		List<Integer> returnList = new ArrayList<Integer>();
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			conn = this.getConnection(getDSN());
			if (conn == null) {
				logger.error("The Connection Object is null");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("Got connection object");
			stmt = conn.createStatement();
			Double reqTime = 0.0;
			String reqTimeSecs = null;
			String col[] = null;
			Integer firstBound = 0;
			Integer secBound = 0;
			Integer thirdBound = 0;
			Integer fourthBound = 0;
			// The query is chosen by database type and by the duration, compared ignoring case.
			// For any other duration or type, rs stays null, rs.next() throws
			// NullPointerException, and the generic branch reports errors.internalError.
			if (EnumDBType.MYSQL.getDbType() == this.getDBType()) {
				if (duration.equalsIgnoreCase("Hour")) {
					rs = stmt
							.executeQuery("select request from psx_performancelogs_t where year(current_timestamp)=year(requestedidtime) and month(current_timestamp)=month(requestedidtime)  and day(current_timestamp)=day(requestedidtime) and hour(current_timestamp)=hour(requestedidtime)");
				}

				if (duration.equalsIgnoreCase("Day")) {
					rs = stmt
							.executeQuery("select request from psx_performancelogs_t where year(current_timestamp)=year(requestedidtime) and month(current_timestamp)=month(requestedidtime)  and day(current_timestamp)=day(requestedidtime)");
				}

				if (duration.equalsIgnoreCase("week")) {
					rs = stmt
							.executeQuery("select request from psx_performancelogs_t where year(current_timestamp)=year(requestedidtime) and month(current_timestamp)=month(requestedidtime)  and week(current_timestamp)=week(requestedidtime)");
				}

				if (duration.equalsIgnoreCase("month")) {
					rs = stmt
							.executeQuery("select request from psx_performancelogs_t where year(current_timestamp)=year(requestedidtime) and month(current_timestamp)=month(requestedidtime)");
				}

				if (duration.equalsIgnoreCase("year")) {
					rs = stmt
							.executeQuery("select request from psx_performancelogs_t where year(current_timestamp)=year(requestedidtime)");
				}

			} else if (EnumDBType.ORACLE.getDbType() == this.getDBType()) {
				if (duration.equalsIgnoreCase("Hour")) {
					rs = stmt
							.executeQuery("select request from psx_performancelogs_t where to_char(requestedidtime,'hh24')=to_char(systimestamp,'hh24') and to_char(requestedidtime,'j')=to_char(systimestamp,'j')");
				}

				if (duration.equalsIgnoreCase("Day")) {
					rs = stmt
							.executeQuery("select request from psx_performancelogs_t where to_char(requestedidtime,'j')=to_char(systimestamp,'j')");
				}

				// For Oracle, "week" means Julian day numbers from seven days ago through today,
				// while the MySQL query requires the same year, month and week number.
				if (duration.equalsIgnoreCase("week")) {
					rs = stmt
							.executeQuery("select request from psx_performancelogs_t where to_char(requestedidtime,'j')>=to_char(systimestamp-7,'j')");
				}

				if (duration.equalsIgnoreCase("month")) {
					rs = stmt
							.executeQuery("select request from psx_performancelogs_t where to_char(requestedidtime,'mm')=to_char(systimestamp,'mm') and to_char(requestedidtime,'yy')=to_char(systimestamp,'yy')");
				}

				if (duration.equalsIgnoreCase("year")) {
					rs = stmt
							.executeQuery("select request from psx_performancelogs_t where to_char(requestedidtime,'yy')=to_char(systimestamp,'yy')");
				}
			}

		while (rs.next()) {
					// The request column is parsed as a number and divided by 10^9, so 2500000000
					// becomes 2.5.
					reqTime = Double.parseDouble(rs.getString(1));
			reqTime=reqTime/1000000000;
			logger.debug("reqTime=="+reqTime);
			reqTimeSecs=String.valueOf(reqTime);
			// String.valueOf uses exponent notation for magnitudes below 0.001 or at least 10^7.
			// Both 0.0005 ("5.0E-4") and 20000000.0 ("2.0E7") therefore count in the first bucket.
			if (reqTimeSecs.contains("E")){
				firstBound++;
			}
			else{
					// The integer part is taken by splitting at the decimal point, so "2.5" gives
					// 2.0 and bucketing uses whole units.
					String newVal=reqTimeSecs.replace(".", "&");
					col = newVal.split("&");
			 Double time = Double.parseDouble(col[0]);
	 logger.debug("time=="+time);
					// The buckets are time <= b0, b0 < time <= b1, b1 < time <= b2 and time > b2.
					// Only the first three boundaries are read, so fewer than three makes get
					// throw, and they must ascend for the buckets not to overlap. With boundaries
					// 1, 4, 15, a time of 3 counts in the second bucket.
					if (time <= boundaries.get(0)) {
						firstBound++;
					}

			if (boundaries.get(0) < time && time <= boundaries.get(1)) {
				secBound++;
			}

			if (boundaries.get(1) < time && time <= boundaries.get(2)) {
				thirdBound++;
			}
			if (time > boundaries.get(2)) {
					fourthBound++;
					}
				}
	}
			logger.debug("firstBound=" + firstBound + "secBound=" + secBound + "thirdBound="
					+ thirdBound + "fourthBound=" + fourthBound);
			// The four counts are returned in bucket order, from the shortest durations to the
			// longest.
			returnList.add(firstBound);
			returnList.add(secBound);
			returnList.add(thirdBound);
			returnList.add(fourthBound);

		} catch (SQLException sqlex) {
			logger.error("DataBase error while getting Log Details: " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting Log Details: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting Log Details: " + ex.getMessage());
			ex.printStackTrace();
			throw new DAOException("errors.internalError");
		} finally {
			this.closeDBHandles(conn, stmt, rs);
		}
		return returnList;
	}
}
