package com.zaldetor.grouping.business;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.grouping.dao.IGroupStatisticsDAO;

import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * This class initiates grouping process and returns a map with profile id and
 * profile name
 */
public class GroupStatisticsManager {
	
	private static GroupStatisticsManager instance = null;
	
	/**
	 * Constructor
	 */
	private GroupStatisticsManager() {
		
	}
	
	/**
	 * Provides the instance of the service layer
	 * 
	 * @return
	 */
	public synchronized static GroupStatisticsManager getInstance() {
		if (instance == null) {
			instance = new GroupStatisticsManager();
		}
		return instance;
	}

	/**
	 * Returns the profile id/name for the given user
	 * 
	 * @return
	 */
	public Map<String, String> getProfilersList(final String userId) throws Exception {
		// Delegates to getProfilerList, whose name differs from this method's name.
		final IGroupStatisticsDAO groupStatisticsDAO = DAOFactoryUtil.getGroupStatisticsDAO();
		return groupStatisticsDAO.getProfilerList(userId);
	}
	
	/**
	 * Returns group statistics table name corresponding to profile id
	 * @param profileId
	 * @return
	 * @throws DAOException 
	 */
	public String getStatsTable(final String profileId) throws DAOException, Exception {
		final IGroupStatisticsDAO groupStatisticsDAO = DAOFactoryUtil.getGroupStatisticsDAO();
		return groupStatisticsDAO.getStatsTable(profileId);
	}
	
	/**
	 * Initiates pre-requisites for grouping.
	 * 
	 * @param bundle
	 * @throws Exception 
	 */
	public void init(final ResourceBundle bundle) throws Exception {
		// The bundle is handed to the DAO unchanged; this class does not read any keys from it.
		final IGroupStatisticsDAO groupStatisticsDAO = DAOFactoryUtil.getGroupStatisticsDAO();
		groupStatisticsDAO.init(bundle);
	}

	/**
	 * Starts the grouping process for the given table.
	 * 
	 * @param tableName
	 * @return
	 * @throws Exception 
	 */
	public List<Integer> process(final String tableName) throws Exception {
		// The table name is forwarded unchanged. The returned list of Integers is the DAO's
		// result, returned without copying.
		final IGroupStatisticsDAO groupStatisticsDAO = DAOFactoryUtil.getGroupStatisticsDAO();
		return groupStatisticsDAO.process(tableName);
	}

	/**
	 * Returns the header list
	 * 
	 * @throws Exception 
	 */
	public List<String> getHeaderList() throws Exception {
		final IGroupStatisticsDAO groupStatisticsDAO = DAOFactoryUtil.getGroupStatisticsDAO();
		return groupStatisticsDAO.getHeaderList();
	}	
}
