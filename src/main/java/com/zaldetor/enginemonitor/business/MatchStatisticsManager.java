package com.zaldetor.enginemonitor.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.enginemonitor.dao.IMatchStatisticsDAO;

import java.util.List;
import java.util.Map;

/***
 * @see MatchStatisticsManager class will have all the methods related for
 *      communicating to MatchStatisticsDAO layer
 */

public class MatchStatisticsManager {
	
	private static MatchStatisticsManager instance = null;

	private MatchStatisticsManager() {

	}

	/**
	 * Synchronized lazy creation, so only one instance exists even when first calls race.
	 */
	public static synchronized MatchStatisticsManager getInstance() {
		if (instance == null) {
			instance = new MatchStatisticsManager();
		}
		return instance;
	}
	
	/***
	 * Method to get all the Event Types
	 * 
	 * @return eventTypes list
	 * @throws Exception
	 */
	public List<String> getAllEventTypes() throws Exception {
		IMatchStatisticsDAO dao = DAOFactoryUtil.getMatchStatisticsDAO();
		return dao.getAllEventTypes();
	}
	
	/***
	 * Method to get all the data for a particular Event Type
	 * 
	 * @return relValueandCount
	 * @throws Exception
	 */
	public Map<String, Integer> getEventTypeReportData(String eventType) throws Exception {
		// Map of value to count for one event type, straight from the DAO; this layer adds no
		// filtering or defaults.
		IMatchStatisticsDAO dao = DAOFactoryUtil.getMatchStatisticsDAO();
		return dao.getEventTypeReportData(eventType);
	}
	
	/***
	 * Method to get all the data for a particular Event Type
	 * 
	 * @return statusValueandCount
	 * @throws Exception
	 */
	public Map<String, Integer> getStatusReportData(String eventType) throws Exception {
		// Takes an event type, like getEventTypeReportData, and returns the DAO's status map as
		// is.
		IMatchStatisticsDAO dao = DAOFactoryUtil.getMatchStatisticsDAO();
		return dao.getStatusReportData(eventType);
	}

}
