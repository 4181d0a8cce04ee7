/*
 * Lazily created singleton that passes profile and category requests on to data-access objects.
 * Profile-name lookups go to the navigation DAO. Profile configuration, category lookups and
 * group-process updates go to the config DAO. Each method fetches its DAO from DAOFactoryUtil on
 * every call and returns the result unchanged. Exceptions are passed straight to the caller.
 */
package com.zaldetor.grouping.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.grouping.common.dto.Header;
import com.zaldetor.grouping.dao.IGroupConfigDAO;
import com.zaldetor.grouping.dao.IGroupNavigationDAO;
import com.zaldetor.grouping.enums.Status;

import java.util.List;
import java.util.Map;

public class ConfigManager {
	
	private static ConfigManager configManager = null;
	
	private ConfigManager() {
		
	}
	
	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static ConfigManager getInstance() {
		if (configManager == null) {
			configManager = new ConfigManager();
		}
		return configManager;
	}

	/**
	 *  @param userID
	 *  @param status
	 * 
	 *  @return
	 *  @throws Exception
	 */
	public Map<String, String> getProfileNames(final String userID, final Status status) throws Exception{
		final IGroupNavigationDAO navigationDAO = DAOFactoryUtil.getGroupNavigationDAO();
		return navigationDAO.getProfileNames(userID, status);
	}

	/**
	 * This method will provide the configuration values
	 * 
	 * @param profileId
	 * 
	 * @return
	 * @throws Exception
	 */
	public Header getProfile(final String profileId) throws Exception {
		final IGroupConfigDAO configDAO = DAOFactoryUtil.getGroupConfigDAO();
		return configDAO.getProfile(profileId);
	}
	
	/**
	 * This method is to fetch all the categories
	 * 
	 * @return
	 * @throws Exception
	 */
	public List<String> getCategories() throws Exception {
		final IGroupConfigDAO configDAO = DAOFactoryUtil.getGroupConfigDAO();
		return configDAO.getCategories();
	}
	
	/**
	 * isAllProfiles is passed on as a string, and the config DAO decides what it means.
	 */
	public Map<String, String> getCategoryProfiles(final String category, final String isAllProfiles) throws Exception {
		final IGroupConfigDAO configDAO = DAOFactoryUtil.getGroupConfigDAO();
		return configDAO.getCategoryProfiles(category, isAllProfiles);
	}
	
	/**
	 * @param selectedProfile
	 * @param category
	 * @throws Exception
	 */										
	public void updateGroupProcessTable(final String selectedProfile, final String category) throws Exception {
		// Returns nothing, so the caller only knows the update succeeded when no exception is
		// thrown.
		final IGroupConfigDAO configDAO = DAOFactoryUtil.getGroupConfigDAO();
		configDAO.updateGroupProcessTable(selectedProfile, category);
	}
	
}
