package com.zaldetor.grouping.dao;

import com.zaldetor.grouping.clusterdefn.biz.model.ClusterProfile;
import com.zaldetor.grouping.clusterdefn.biz.model.ClusterStatus;
import com.zaldetor.grouping.enums.Status;

import java.util.List;
import java.util.Map;

/**
 * Unlike the other DAO interfaces, every method here throws plain Exception, except the category
 * overload of getProfilesList, which throws com.zaldetor.dao.DAOException.
 */
public interface IClusterProfileDAO{


    /**
     * Creates a new ClusterProfile entry
     * @param profile
     * @return status Boolean indicating state
     * @throws Exception
     */
    public boolean addProfile(ClusterProfile profile)throws Exception;
    
    /**
     * Returns list of profiles that match the passed string
     * @param profileName
     * @return list of profile name w/ details
     * @throws Exception
     */
    public List<ClusterProfile> getProfilesList(String profileName) throws Exception;
    
    /**
     * Returns profile object whose name matches the passed string
     * @param profileName
     * @return profile
     * @throws Exception
     */
    public ClusterProfile getProfile(String profileName)throws Exception;

    /**
     * Looks up the strength columns by profile name, not by profile id.
     */
    public List<String> getStrengthColumns(String profileName) throws Exception;
    
    /**
     * The view comes from the query string passed in, together with the profile.
     */
    public boolean createView(ClusterProfile profile,String query)throws Exception;
    
    public boolean updateProfile(ClusterProfile profile) throws Exception ;
    
    /**
     * Returns strength column value for the passed name
     * @param name
     * @return strength value
     * @throws Exception
     */
    public String getStrengthValue(String name)throws Exception;
    
    /**
     * Returns list of categories
     * @return category list
     * @throws Exception
     */
    public Map<String,String>getAllCategories()throws Exception;
    
    /**
     * Deletes all status bands for the profile passes
     * @param profileId
     * @return Status Boolean indicating state
     * @throws Exception
     */
    public boolean deleteClusterStatusValues(String profileId) throws Exception;
    /**
     * Overload of getProfilesList(String): this one filters by Status and category instead of by
     * name, and throws only DAOException.
     */
    public List<ClusterProfile> getProfilesList(Status status,String category)throws com.zaldetor.dao.DAOException;
    
    /**
     * Takes the same profileId string as deleteClusterStatusValues.
     */
    public List<ClusterStatus>getClusterStatusValues(String profileId)throws Exception;

    /**
     * Maps the list of profiles passed to the user
     * @param profileIds
     * @param userId
     * @param unitId
     * @return Status Boolean indicating state
     * @throws Exception
     */
    public boolean addProfilesToUser(String []profileIds, String userId,String unitId) throws Exception;

    /**
     * Returns the list of profiles to which user is mapped to
     * @param userId
     * @return list of profiles
     * @throws Exception
     */
    public String[] getProfilesToUser(String userId) throws Exception;
}
