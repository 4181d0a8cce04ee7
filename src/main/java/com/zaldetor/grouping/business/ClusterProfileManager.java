package com.zaldetor.grouping.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.grouping.clusterdefn.biz.model.ClusterProfile;
import com.zaldetor.grouping.clusterdefn.biz.model.ClusterStatus;
import com.zaldetor.grouping.dao.IClusterProfileDAO;
import com.zaldetor.grouping.enums.Status;

import java.util.List;
import java.util.Map;

/**
 * Stateless facade over the cluster profile DAO. Each method looks up the DAO from DAOFactoryUtil
 * on every call and forwards its arguments unchanged. Results and exceptions pass straight back to
 * the caller.
 */
public class ClusterProfileManager {
	
	private static ClusterProfileManager instance;
	
	private ClusterProfileManager() {
	}
	
	/**
	 * Synchronized so that threads making the first call at the same time get one shared instance.
	 */
	public synchronized static ClusterProfileManager getInstance() {
		if (null == instance) {
			instance = new ClusterProfileManager();
		}
		return instance;
	}
	
	/**
	 * Add ClusterProfile to database
	 * 
	 * @param clusterProfile
	 * @return
	 * @throws Exception
	 */
	public boolean addProfile(final ClusterProfile clusterProfile) throws Exception {
		// The DAO is fetched per call and not kept in a field, so the manager holds no state
		// beyond the singleton reference.
		final IClusterProfileDAO profileDAO = DAOFactoryUtil.getClusterProfileDAO();
		return profileDAO.addProfile(clusterProfile);
	}

	/**
	 * Method to get the list of created cluster profiles for a given purpose
	 * 
	 * @param purpose
	 * @return
	 * @throws Exception 
	 */
	public List<ClusterProfile> getProfilesList(final String purpose) throws Exception {
		final IClusterProfileDAO profileDAO = DAOFactoryUtil.getClusterProfileDAO();
		return profileDAO.getProfilesList(purpose);
	}

	/**
	 * Method to get the cluster profile which the profile ID passed
	 * 
	 * @param profileId
	 * @return ClusterProfile
	 * @throws Exception
	 */ 
	public ClusterProfile getProfile(final String profileId) throws Exception{
		final IClusterProfileDAO profileDAO = DAOFactoryUtil.getClusterProfileDAO();
		return profileDAO.getProfile(profileId);
	}
	
	/**
	 * Method to create view for cluster profile
	 * 
	 * @param clusterProfile
	 * @param flagViewName
	 * @throws Exception
	 */ 
	public boolean createView(final ClusterProfile clusterProfile, final String flagViewName) throws Exception {
		final IClusterProfileDAO profileDAO = DAOFactoryUtil.getClusterProfileDAO();
		return profileDAO.createView(clusterProfile, flagViewName);
	}
	
	/**
	 * Method to update clusterProfile in db
	 * 
	 * @param clusterProfile
	 * @return
	 * @throws Exception 
	 */
	public boolean updateProfile(final ClusterProfile clusterProfile) throws Exception{
		final IClusterProfileDAO profileDAO = DAOFactoryUtil.getClusterProfileDAO();
		return profileDAO.updateProfile(clusterProfile);		
	}
	
	/**
	 * Method to get the column list in input result table 
	 * 
	 * @param resultTableName
	 * @return
	 * @throws Exception 
	 */
	public List<String> getStrengthColumns(final String resultTableName) throws Exception{
		final IClusterProfileDAO profileDAO = DAOFactoryUtil.getClusterProfileDAO();
		return profileDAO.getStrengthColumns(resultTableName);
	}
	
	/**
	 * Method to get strength column name 
	 * 
	 * @param profileId
	 * @return
	 * @throws Exception 
	 */
	public String getStrengthValue(final String profileId) throws Exception{
		final IClusterProfileDAO profileDAO = DAOFactoryUtil.getClusterProfileDAO();
		return profileDAO.getStrengthValue(profileId);
	}
	
	/**
	 * Method to fetch all the categories
	 * 
	 * @return
	 * @throws Exception 
	 */
	public Map<String, String> getAllCategories() throws Exception{
		final IClusterProfileDAO profileDAO = DAOFactoryUtil.getClusterProfileDAO();
		return profileDAO.getAllCategories();
	}
	
	/**
	 * Deletes the child records of the cluster profile
	 * 
	 * @param clusterProfileId
	 * @throws Exception
	 */
	public boolean deleteClusterStatusValues(final String clusterProfileId) throws Exception {
		final IClusterProfileDAO profileDAO = DAOFactoryUtil.getClusterProfileDAO();
		return profileDAO.deleteClusterStatusValues(clusterProfileId);
	}
	

	/**
	 * Returns the cluster profiles for the given status and user
	 * @param status
	 * @param userID
	 * @return
	 * @throws Exception
	 */
	public List<ClusterProfile> getProfilesList(final Status status, final String userID) throws Exception {
		final IClusterProfileDAO profileDAO = DAOFactoryUtil.getClusterProfileDAO();
		return profileDAO.getProfilesList(status, userID);
	}
	
	/**
	 * Method to get the cluster status values for corresponding profile ID
	 * @param profileId
	 * 
	 * @return List of cluster status values
	 */
	public List<ClusterStatus> getClusterStatusValues(final String profileId) throws Exception {
		final IClusterProfileDAO profileDAO = DAOFactoryUtil.getClusterProfileDAO();
		return profileDAO.getClusterStatusValues(profileId);
	}
	
	/**
	 * @param clusterProfiles 
	 * @param userId 
	 * @param loggedInId 
	 * 
	 * @throws Exception
	 */
	public boolean addProfilesToUser(final String[] clusterProfiles, final String userId, final String loggedInId) throws Exception {
		final IClusterProfileDAO profileDAO = DAOFactoryUtil.getClusterProfileDAO();
		return profileDAO.addProfilesToUser(clusterProfiles, userId, loggedInId);
	}

	/**
	 * @param userId 
	 * 
	 * @throws Exception
	 */
	public String[] getProfilesToUser(final String userId) throws Exception {
		final IClusterProfileDAO profileDAO = DAOFactoryUtil.getClusterProfileDAO();
		return profileDAO.getProfilesToUser(userId);
	}
}
