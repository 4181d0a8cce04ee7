/*
 * Runs configurable count queries against a statistics table and looks up profile and stats-table
 * metadata for JDBCGroupStatisticsDAO. init reads numbered query definitions from a ResourceBundle
 * into two static lists kept in step, so headers.get(i) names the count that process returns at
 * index i. Those lists are shared by every instance and must be filled by init before process or
 * getHeaderList is called.
 */
package com.zaldetor.grouping.dao.impl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCGroupStatisticsUtil extends AbstractJDBCDAO{

	private static final Log logger = LogFactory.getLog(JDBCGroupStatisticsUtil.class.getName());	

	/**
	 * Query texts containing the <<Stats_Table>> marker, one per visible bundle entry; null until
	 * init runs.
	 */
	private static ArrayList<String> queries = null;
	
	private static ArrayList<String> headers = null;
	
	
	// gets the profiler list from database
	
	public HashMap<String,String> getProfilersList(Connection conn, String userId)throws DAOException{
		logger.debug(" Entered into getProfilersList :::"+conn);
		HashMap<String,String> profilersMap = new HashMap<String,String>();
		
		StringBuilder qryBuild =new StringBuilder(128);
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		// Only profiles linked to userId, with active='Y' and a status of SUCCESS in any letter
		// case, are returned.
		qryBuild.append("select a.profile_name , a.profile_id from ").append("psx_gv_profiles_t").append(" a , ");
		qryBuild.append("psx_gv_user_profiles_t").append(" b where a.profile_id = b.profile_id and b.user_id=?");
		qryBuild.append(" and a.active='Y' and upper(a.status)='SUCCESS'");
		
		logger.debug("profilers list query:::"+qryBuild.toString());
		try{
			
			stmt = conn.prepareStatement(qryBuild.toString());
			stmt.setString(1, userId);
			
			rs = stmt.executeQuery();
			
			while(rs.next()){
				// Keys are profile names and values their ids; two profiles sharing a name leave
				// only the id read last.
				profilersMap.put(rs.getString(1), rs.getString(2));
			}
			
		}catch (Exception e) { 
			logger.debug(" Exception occurred while getting the profilers list in Util.....");
			throw new DAOException("error.internalError");
		}finally{
			try{
				if(rs!=null){
					rs.close();
				}	
				if(stmt!=null){
					stmt.close();
				}
				if(conn!=null){
					// This method also closes the caller's connection, so conn cannot be reused
					// once it returns.
					conn.close();
				}
			}catch (SQLException e) {
				logger.error("Exception occured while closing the resources :"+e.getMessage());
				throw new DAOException("error.internalError");
			}
			
		}
		logger.debug(" The number of values to be returned are "+profilersMap.size());
		return profilersMap;
	}	
	
	// gets the stats table from database for the selected profile name
	
	public String getStatsTable(Connection conn, String profileId)throws DAOException {
		
		logger.debug(" Fetching the stats table with profileId  ..."+profileId);
	
		String statsTable = null;
		
		StringBuilder qryBuilder = new StringBuilder();
		
		qryBuilder.append(" select stats_table_name from ");
		qryBuilder.append("psx_gv_master_props_cnf");
		qryBuilder.append(" where profile_id=?");
	
		logger.debug(" The query to get stats table :::"+qryBuilder.toString());
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try{
			  
			stmt = conn.prepareStatement(qryBuilder.toString());
			stmt.setString(1, profileId);

		      rs = stmt.executeQuery();

		      // If several rows match, the last one read wins; no row leaves statsTable null.
		      while (rs.next()){
		    	  
		    	  statsTable = rs.getString(1);
		      }
		      
		 
	    }
		
		catch (Exception e) {
			logger.debug("Exception occurred while getting the Stats_table in StatsUtil...");
			throw new DAOException("error.internalError");
			
		}
		finally{
			try{
				if(rs!=null){
					rs.close();
				}
				if(stmt!=null){
					stmt.close();
				}
			}catch (SQLException e) {
				logger.error("Exception occured while closing the resources :"+e.getMessage());
			}
		}
		return statsTable;
			
			
	}	
	
	
	
	public void init(ResourceBundle resourceBundle)throws DAOException {
		
		logger.debug(" Entered into init method :::");
		
		int i = 1;
		
		String visibility = "false";
		
		try{
			
		// Both lists are replaced before reading, so a second init discards the earlier
		// configuration; a failure partway leaves whatever entries were added before it.
		queries = new ArrayList<String>();
		headers = new ArrayList<String>();
		// Keys follow Query.N, Query.N.visibility and Query.N.HeaderName for N from 1 to
		// QueryCount, and only a visibility of exactly "true" is kept; e.g. QueryCount 3 with
		// visibilities true, false, true fills queries with Query.1 and Query.3 and headers with
		// their two names. A missing key or a non-numeric count becomes DAOException.
		int prop_count = Integer.parseInt(resourceBundle.getString("QueryCount"));
		
		for (i = 1; i <= prop_count; i++) {
			visibility = resourceBundle.getString("Query." + i + ".visibility");
			if ("true".equals(visibility)) {
				queries.add(resourceBundle.getString("Query." + i));
				headers.add(resourceBundle.getString("Query." + i + ".HeaderName"));
			}
		}
		
		}catch(Exception e){
			throw new DAOException("error.internalError");
			
		}
		
	}
	
	
	public ArrayList<Integer> process(Connection conn, String tableName)throws DAOException {
		
		logger.debug(" Entered into process ..."+tableName+" And Conn " + conn +" queries size "+queries.size());
		ArrayList<Integer> countList = new ArrayList<Integer>();
		Statement stmt = null;
		ResultSet rset = null;

		String stats_Table = new String("<<Stats_Table>>");
		String query = null;
		Integer countObject = null;
		
		try {
			System.out.println("The queries size is:::" + queries.size());
			stmt = conn.createStatement();

			// One Statement is reused for every query; under JDBC, executing it again closes the
			// previous ResultSet, so only the last one is left for the finally to close.
			for (int i = 0; i < queries.size(); i++) 
			{
				query = queries.get(i);
				// Every occurrence of the marker is replaced; e.g. "select count(*) from
				// <<Stats_Table>>" with tableName STATS becomes "select count(*) from STATS".
				query = query.replace(stats_Table, tableName);
				logger.debug(query);
				rset = stmt.executeQuery(query);
				// Only the first column of the first row is read: a query returning no row makes
				// getInt throw, ending the whole run with DAOException, and an SQL NULL reads as
				// 0.
				rset.next();

				countObject = new Integer(rset.getInt(1));
				countList.add(countObject);

			}
		} catch (Exception e) {
			logger.debug(" Exception occurred while in process....."+e.getMessage());
			e.printStackTrace();
			throw new DAOException("error.internalError");
		}finally{
			try{
				if(rset!=null){
					rset.close();
				}
				if(stmt!=null){
					stmt.close();
				}
			}catch(SQLException e){
				
			}
		}
		return countList;
	}
	
	
	public ArrayList<String> getHeaderList(){
		logger.debug("Entered into getHeadersList");
			// Returns the static list itself rather than a copy, and null if init has not run.
			return headers;
		}
	
	
}
