/*
 * Declares the storage operations for cluster profiles and their per-stage status records,
 * including listing, lookup, create, update, removal, view creation and category listing.
 * ClusterProfileManager forwards every call here through a DAO obtained from DAOFactoryUtil.
 */
package com.zaldetor.grouping.clusterdefn.biz.dao;

import com.zaldetor.dao.DAOException;
import com.zaldetor.grouping.clusterdefn.biz.model.ClusterProfile;
import com.zaldetor.grouping.clusterdefn.biz.model.ClusterStatus;
import com.zaldetor.grouping.enums.Status;

import java.util.List;

public interface IClusterProfileDAO 
{
	public boolean addProfile(ClusterProfile clusterProfile)throws Exception;
	public List<ClusterProfile> getProfilesList()throws Exception;
	/**
	 * This overload and removeProfile are the only two methods that declare the narrower
	 * DAOException; every other method declares Exception.
	 */
	public List<ClusterProfile> getProfilesList(Status status, String userID)throws DAOException;
	public ClusterProfile getProfile(String profileId)throws Exception;
	public boolean createView(ClusterProfile clusterProfile, String source)throws Exception;
	public boolean updateProfile(ClusterProfile clusterProfile)throws Exception;	
	public boolean removeProfile(String profileId)throws DAOException;
	public boolean updateProfileValues(ClusterProfile clusterProfile, String source)throws Exception;
	public String getStrengthValue(String profileId)throws Exception;
	public List<String> getAllCategories()throws Exception;
	public boolean deleteClusterStatusValues(String profileId)throws Exception;
	public List<ClusterStatus> getClusterStatusValues(String profileId)throws Exception;
}
