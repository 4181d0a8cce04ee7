/*
 * Thin facade over JDBCGroupStatisticsUtil: each method opens a connection from getDSN into the
 * inherited mconn field, hands the work to a new util instance, and has the connection closed
 * afterward, by this class or, for the profiler list, by the util. init must run before process
 * and getHeaderList, because the util keeps the configured queries and header names in static
 * lists that init fills. Failures to get or close a connection become DAOException with
 * error.internalError.
 */
package com.zaldetor.grouping.dao.impl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.grouping.dao.IGroupStatisticsDAO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCGroupStatisticsDAO extends AbstractJDBCDAO implements IGroupStatisticsDAO {

	private static final Log logger = LogFactory.getLog(JDBCGroupStatisticsDAO.class.getName());
		
	// gets the profilers list

	@Override
	public Map<String,String> getProfilerList(String userId) throws DAOException 
	{
		logger.debug("Entered into getProfilersList() ....");
		HashMap<String,String> profilersMap = new HashMap<String,String>();
		JDBCGroupStatisticsUtil jdbcGroupStatisticsUtil=null;
		try{
			mconn = getConnection(getDSN());
			if(mconn==null)
			{
				logger.error("Error while getting connection ");
				throw new DAOException("error.internalError");
			}		
			 jdbcGroupStatisticsUtil= new JDBCGroupStatisticsUtil();
			// The util closes the connection it is given, which is why this method has no finally
			// of its own; the catch only logs and rethrows the same exception.
			profilersMap=jdbcGroupStatisticsUtil.getProfilersList(mconn,userId);
			logger.debug("Back to dao with profilers count:::"+profilersMap.size());
		}catch (DAOException e) {
			logger.debug("Exception occurred while getting the profilers list ...");
			throw e;
		}
		
		return profilersMap;
		
	}
	
	// gets the stats table

	@Override
	public String getStatsTable(String profileId) throws DAOException {

		logger.debug(" Entered into getStatsTable()...");
		JDBCGroupStatisticsUtil jdbcGroupStatisticsUtil=null;
		String statsTable=null;
		try{			
		mconn = getConnection(getDSN());
		if(mconn==null)
		{
			logger.error("Error while getting connection ");
			throw new DAOException("error.internalError");
		}
		jdbcGroupStatisticsUtil= new JDBCGroupStatisticsUtil();
		// A profile with no row in the configuration table yields null here rather than an
		// exception.
		statsTable=jdbcGroupStatisticsUtil.getStatsTable(mconn, profileId);
		}finally{
			if (mconn != null) {
				try {
					mconn.close();
				} catch (SQLException e) {
					e.printStackTrace();
					throw new DAOException("error.internalError");
				}
			}
		
		}
		return statsTable;
	}
	
	
	@Override
	public List<String> getHeaderList()throws DAOException {
		List<String> headersList=new ArrayList<String>();
		JDBCGroupStatisticsUtil jdbcGroupStatisticsUtil=null;
		try{
			mconn = getConnection(getDSN());
			if(mconn==null)
			{
				logger.error("Error while getting connection ");
				throw new DAOException("error.internalError");
			}			
			jdbcGroupStatisticsUtil= new JDBCGroupStatisticsUtil();
			// Headers come from the util's static list filled by init, not from a query, and are
			// returned as that same list instance.
			headersList=jdbcGroupStatisticsUtil.getHeaderList();
		
				}finally{
					if (mconn != null) {
						try {
							mconn.close();
						} catch (SQLException e) {
							logger.error("Error while closing connection ");
							throw new DAOException("error.internalError");
						}
					}
				}
		
		
		
		return headersList;
	}
	
	
	@Override
	public void init(ResourceBundle resourceBundle)throws DAOException{
		JDBCGroupStatisticsUtil jdbcGroupStatisticsUtil=null;
		try{
			mconn = getConnection(getDSN());
			if(mconn==null)
			{
				logger.error("Error while getting connection ");
				throw new DAOException("error.internalError");
			}
			
			jdbcGroupStatisticsUtil= new JDBCGroupStatisticsUtil();
			// Because the util stores queries and headers in static fields, configuring this
			// throwaway instance sets them for every later instance, including those created in
			// process and getHeaderList.
			jdbcGroupStatisticsUtil.init(resourceBundle);
		
		}finally{
			if (mconn != null) {
				try {
					mconn.close();
				} catch (SQLException e) {
					logger.error("Error while closing connection ");
					throw new DAOException("error.internalError");
				}
			}
			
		}
		
	}
	
	@Override
	public List<Integer> process(String tableName)throws DAOException{
		List<Integer> countsList=new ArrayList<Integer>();
		JDBCGroupStatisticsUtil	jdbcGroupStatisticsUtil=null;	
		
		try{
			mconn = getConnection(getDSN());
			if(mconn==null)
			{
				logger.error("Error while getting connection ");
				throw new DAOException("error.internalError");
			}
			
			jdbcGroupStatisticsUtil= new JDBCGroupStatisticsUtil();
			// Each configured count query runs against tableName; the list holds one count per
			// visible query, in the same order as the names from getHeaderList.
			countsList=jdbcGroupStatisticsUtil.process(mconn,tableName);
		
		}finally{
			if (mconn != null) {
				try {
					mconn.close();
				} catch (SQLException e) {
					logger.error("Error while closing connection ");
					throw new DAOException("error.internalError");
				}
			}
			
		}
		return countsList;
	}
	
	
}
