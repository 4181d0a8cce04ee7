package com.zaldetor.enginemonitor.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.enginemonitor.common.dto.PerformanceLogsDTO;
import com.zaldetor.enginemonitor.dao.IPerformanceLogsDAO;

import java.util.List;

/***
 * @see PerformanceLogsManager class will have all the methods related for
 *      communicating to  dao layer
 */
public class PerformanceLogsManager {
	private static PerformanceLogsManager instance = null;

	private PerformanceLogsManager(){
		
	}

	/**
	 * Synchronized lazy creation keeps a single shared instance.
	 */
	public static synchronized PerformanceLogsManager getInstance() 
	{
		if (instance == null) 
		{
			instance = new PerformanceLogsManager();
		}
		return instance;
	}
	
	/***
	 * Method to get the performance log files path
	 * @return
	 */
	
	public List<PerformanceLogsDTO> getLogFilesPath() throws Exception
	{
		IPerformanceLogsDAO dao = DAOFactoryUtil.getPerformanceLogsDAO();
		return dao.getLogFilesPath();
		
	}
	
	
	/**
	 * 
	 * Method for inserting the Crud responses time
	 * @param filePath
	 * @param lastRow
	 * @return
	 * @throws Exception
	 */
	public boolean insertLogFilesContent(String filePath,String lastRow) throws Exception
	{
		// filePath and lastRow go to the DAO untouched; the boolean result is the DAO's own.
		IPerformanceLogsDAO dao = DAOFactoryUtil.getPerformanceLogsDAO();
		return dao.insertLogFilesContent(filePath,lastRow);
		
		
	}
	
	
	/**
	 *  Method for DISPLAYING the Crud responses time/Range wise in Table & to draw the Graph
	 * @param duration
	 * @param boundaries
	 * @return
	 * @throws Exception 
	 */
	
	public  List<Integer>	getLogDetails(String duration, List<Double> boundaries) throws Exception
	{
		// The boundaries list is passed as given; the returned integers come straight from the
		// DAO, with no bucketing in this layer.
		IPerformanceLogsDAO dao = DAOFactoryUtil.getPerformanceLogsDAO();
		return dao.getLogDetails(duration,boundaries);
		
	}

		/**
		 * Returns the DAO's value unchanged.
		 */
		public String getLastRowRequestId() throws Exception
			{
				IPerformanceLogsDAO dao = DAOFactoryUtil.getPerformanceLogsDAO();
				return dao.getLastRowRequestId();
				
			}		
			
			
}
