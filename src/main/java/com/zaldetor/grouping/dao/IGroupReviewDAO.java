/*
 * Declares group paging and submission for a review flow. The next and previous lookups take a
 * boundary group id, a review flag, profiler id and name, a filter map, an order column and an int
 * direction, and they return lists of GroupDTO.
 */
package com.zaldetor.grouping.dao;

import com.zaldetor.dao.DAOException;
import com.zaldetor.grouping.common.dto.GroupDTO;
import com.zaldetor.grouping.common.dto.StatisticsDTO;

import java.util.List;
import java.util.Map;

public interface IGroupReviewDAO {

	/**
	 * Takes lastGroupId as its anchor, while getPreviousReviewGroupDetails takes firstGroupId, so
	 * callers must pass the matching end of the page they hold.
	 */
	public List<GroupDTO> getNextReviewGroupDetails(long lastGroupId, int reviewFlag, String category, String profilerId,
											String profilerName, Map<Integer, List<Integer>> filterData,
											String orderedOn, int direction)throws DAOException;
	public List<GroupDTO> getPreviousReviewGroupDetails(long firstGroupId, int reviewFlag, String category,
											String profilerId, String profilerName, Map<Integer, List<Integer>> filterData,
											String orderedOn, int direction)throws DAOException;
	/**
	 * Status and sup are plain strings here, while the lookups take an int review flag.
	 */
	public void submitReviews(long groupId,String matchKey2, String category,
										String status, String sup)throws DAOException;
	/**
	 * Returns the groups for the given match key.
	 * @param matchKey2
	 * @param category
	 * @param profilerId
	 * @param profilerName
	 * @param filterData
	 * @param sortedOn
	 * @param direction
	 * @return list of groups
	 */
	public List<GroupDTO> getGroup(long matchKey2,String category,String profilerId,
											String profilerName, Map<Integer, List<Integer>> filterData,
											String sortedOn, int direction)throws DAOException;
	/**
	 * Takes only a profiler id and a review flag, with no category, unlike releaseUserLocks below.
	 */
	public StatisticsDTO getReviewStatsDetails(String profilerId, int reviewFlag)throws DAOException;
	public void releaseUserLocks(String category, String profilerId) throws DAOException;
	
}
