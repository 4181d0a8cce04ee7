/*
 * Declares the data access used to page through, skip, reset and update groups in a verification
 * flow. The paging lookups take a category, a profiler id, a destination flag, an order column, an
 * int order and a filter map from integer keys to integer lists, and they return lists of
 * GroupDTO. The write methods take record ids, and some take parallel arrays. Every method reports
 * failure through DAOException.
 */
package com.zaldetor.grouping.dao;

import com.zaldetor.dao.DAOException;
import com.zaldetor.grouping.common.dto.GroupDTO;
import com.zaldetor.grouping.common.dto.SecondaryGroupPropertyDTO;
import com.zaldetor.grouping.common.dto.StatisticsDTO;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface IGroupVerificationDAO {
	
	/**
	 * Anchors on a long matchKey2, while getPreviousGroupDetails anchors on otherkey and orders
	 * its arguments differently, so positional calls must be checked against each signature.
	 */
	public List<GroupDTO> getNextGroupDetails(String category, String profilerId, String destinationFlag,
			String orderedOn, int order, long matchKey2,Map<Integer, List<Integer>> filterData) throws DAOException;
	
	public List<GroupDTO> getPreviousGroupDetails(String category, long otherkey,
			String profilerId, String destinationFlag, String orderedOn,
			int order, Map<Integer, List<Integer>> filterData) throws DAOException;
														
	public List<GroupDTO> getSortedGroup(long recordId, String category, String profilerId,
			String profilerName, int direction,Map<Integer, List<Integer>> filterData)throws DAOException;
	
	/**
	 * getGroups and getSortedGroups have identical signatures, and here order is a String, while
	 * the paging lookups take an int order.
	 */
	public List<GroupDTO> getGroups(List<Long> groupIdList, String category, String profilerId, int rows,
		String orderedOn, String order,Map<Integer, List<Integer>> filterData)throws DAOException;
	public List<GroupDTO> getSortedGroups(List<Long> groupIdList, String category, String profilerId, int rows,
			String orderedOn, String order,Map<Integer, List<Integer>> filterData)throws DAOException;
	
	public List<GroupDTO> getNextToBeReverifiedGroupDetails(String category, String profilerId, String destinationFlag,
														    String orderedOn, int order, long lastRecordId,Map<Integer, List<Integer>> filterData) throws DAOException;
	public List<GroupDTO> getPreviousReverifiedGroupDetails(String category, long fgKey, String profilerId, String destinationFlag,
			   											 	String orderedOn, int order, Map<Integer, List<Integer>> filterData) throws DAOException;
													 
	/**
	 * Returns the next skipped groups.
	 **/
													 
	public List<GroupDTO> getNextSkippedGroupDetails(String category, String profilerId, String destinationFlag,
													 String orderedOn, int order, long matchKey2, int skipFlag,Map<Integer, List<Integer>> filterData) throws DAOException;
	/**
	 * Returns the previous skipped groups.
	 **/
	public List<GroupDTO> getPreviousSkippedGroupDetails(String category, String profilerId, String destinationFlag,
			 											 String orderedOn, int order, long matchKey2, int skipFlag, Map<Integer, List<Integer>> filterData) throws DAOException;
	/**
	 * Skips the given group and returns the groups to show next.
	 **/
	public List<GroupDTO> skipGroup(long recordId, String category, String profilerId, String profilerName,
			String unitId, int direction, int verificationFlag,Map<Integer, List<Integer>> filterData, int order) throws DAOException;

	/**
	 * Unlike the other write methods, this takes an application name rather than a category and
	 * returns a boolean.
	 */
	public boolean resetGroup(long recordId, String appName) throws DAOException;


	/**
	 * The single recordId and the recordIds and subGroupIds arrays are separate arguments, so
	 * callers build both arrays themselves.
	 */
	public void updateVerificationDetails(long recordId, String category, long[] recordIds,
														  long[] subGroupIds, String user)throws DAOException;

	public StatisticsDTO getStatistics(String profilerId)throws DAOException;
	public void releaseUserLocks(String category, String profilerId) throws DAOException;

	public void updateSubGroupDetails(String[] groupTypes, long[] recordIds, String category,
									  long matchKey2, String modifiedBy)throws DAOException;
	/**
	 * Takes a map keyed by long group ids, so each id can appear at most once per call.
	 */
	public void realignGroups(Map<Long,String> groupIds, String category)throws DAOException;
    public void tagGroupType(long matchKey2,String category)throws DAOException;
    /**
     * Takes the same record id and SecondaryGroupPropertyDTO pair as getImage, but returns a
     * String instead of a byte stream.
     */
    public String getRecordSecodaryInfo(long recordId, SecondaryGroupPropertyDTO secondaryProperty)throws DAOException;
  	public InputStream getImage(long recordId, SecondaryGroupPropertyDTO secondaryProperty)throws DAOException;
	
}
