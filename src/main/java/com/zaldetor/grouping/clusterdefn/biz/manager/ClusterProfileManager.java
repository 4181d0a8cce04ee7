/*
 * Process-wide entry point for cluster profile operations. Each method fetches a DAO through
 * DAOFactoryUtil and passes its arguments and the result through unchanged. The only state is the
 * singleton reference, so the DAO lookup repeats on every call. Locator and persistence failures
 * reach the caller as checked exceptions.
 */
package com.zaldetor.grouping.clusterdefn.biz.manager;

import com.zaldetor.grouping.clusterdefn.biz.dao.DAOFactoryUtil;
import com.zaldetor.grouping.clusterdefn.biz.dao.IClusterProfileDAO;
import com.zaldetor.grouping.clusterdefn.biz.model.ClusterProfile;
import com.zaldetor.grouping.clusterdefn.biz.model.ClusterStatus;
import com.zaldetor.grouping.enums.Status;

import java.util.List;

public class ClusterProfileManager 
{
	/**
	 * Stays null until the first getInstance call and is set only inside that synchronized method.
	 */
	private static ClusterProfileManager instance;
	
	private ClusterProfileManager()
	{
		//private constructor for singleton behavior
	}
	
	/**
	 * Synchronized so that two threads making the first call concurrently cannot build two
	 * managers; later calls still take the lock but only return the existing object.
	 */
	public static synchronized ClusterProfileManager getInstance() 
	{		
		if (instance == null) {
			instance = new ClusterProfileManager();
		}
		return instance;
	}
	
	public boolean addProfile(ClusterProfile clusterProfile)throws Exception
	{
		// Because the DAO is fetched per call, a factory misconfiguration first surfaces here as
		// LocatorException rather than at startup.
		IClusterProfileDAO clusterDAO = DAOFactoryUtil.getClusterProfileDAO();
		return clusterDAO.addProfile(clusterProfile);
	}

	public List<ClusterProfile> getProfilesList()throws Exception
	{
		IClusterProfileDAO clusterDAO = DAOFactoryUtil.getClusterProfileDAO();
		return clusterDAO.getProfilesList();
	}
	
	public ClusterProfile getProfile(String profileId)throws Exception
	{
		IClusterProfileDAO clusterDAO = DAOFactoryUtil.getClusterProfileDAO();
		return clusterDAO.getProfile(profileId);
	}
	
	public boolean createView(ClusterProfile clusterProfile, String source)throws Exception
	{
		IClusterProfileDAO clusterDAO = DAOFactoryUtil.getClusterProfileDAO();
		return clusterDAO.createView(clusterProfile, source);
	}

	public boolean updateProfile(ClusterProfile clusterProfile)throws Exception
	{
		IClusterProfileDAO clusterDAO = DAOFactoryUtil.getClusterProfileDAO();
		return clusterDAO.updateProfile(clusterProfile);
	}	

	public boolean removeProfile(String profileId)throws Exception
	{
		IClusterProfileDAO clusterDAO = DAOFactoryUtil.getClusterProfileDAO();
		// The DAO declares only DAOException, and it passes through this wider throws clause
		// unchanged.
		return clusterDAO.removeProfile(profileId);
	}	
	
	public boolean updateProfileValues(ClusterProfile clusterProfile, String source)throws Exception
	{
		IClusterProfileDAO clusterDAO = DAOFactoryUtil.getClusterProfileDAO();
		return clusterDAO.updateProfileValues(clusterProfile, source);
	}	

	public String getStrengthValue(String profileId)throws Exception
	{
		IClusterProfileDAO clusterDAO = DAOFactoryUtil.getClusterProfileDAO();
		return clusterDAO.getStrengthValue(profileId);
	}
	
	public List<String> getAllCategories()throws Exception
	{
		IClusterProfileDAO clusterDAO = DAOFactoryUtil.getClusterProfileDAO();
		return clusterDAO.getAllCategories();
	}	
	
	public boolean deleteClusterStatusValues(String profileId)throws Exception
	{
		IClusterProfileDAO clusterDAO = DAOFactoryUtil.getClusterProfileDAO();
		return clusterDAO.deleteClusterStatusValues(profileId);
	}
	/**
	 * Filtered listing; status and userID reach the DAO without any checks here.
	 */
	public List<ClusterProfile> getProfilesList(Status status, String userID)throws Exception
	{
		IClusterProfileDAO clusterDAO = DAOFactoryUtil.getClusterProfileDAO();
		return clusterDAO.getProfilesList(status, userID);
	}
	
	public List<ClusterStatus> getClusterStatusValues(String profileId)throws Exception
	{
		IClusterProfileDAO clusterDAO = DAOFactoryUtil.getClusterProfileDAO();
		return clusterDAO.getClusterStatusValues(profileId);
	}
}
