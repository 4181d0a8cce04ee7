package com.zaldetor.enginemonitor.dao;

import com.zaldetor.dao.DAOException;

import java.util.List;
import java.util.Map;

/**
 * The <code>IMatchStatisticsDAO</code> interface reads match statistics.
 * 
 */
public interface IMatchStatisticsDAO{

	/**
	 * @return all event types
	 * @throws DAOException
	 * 
	 */
	public List<String> getAllEventTypes()throws DAOException;
	/**
	 * @param eventType
	 * @return map
	 * @throws DAOException 
	 */

	public Map<String, Integer> getEventTypeReportData(String eventType) throws DAOException;
	/**
	 * @param eventType
	 * @return counts per request status
	 * @throws DAOException
	 */
     public Map<String, Integer>getStatusReportData(String eventType)throws DAOException;
}
