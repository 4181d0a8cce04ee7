package com.zaldetor.grouping.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.grouping.common.dto.GroupDTO;
import com.zaldetor.grouping.common.dto.StatisticsDTO;
import com.zaldetor.grouping.dao.IGroupReviewDAO;
import com.zaldetor.grouping.dao.IGroupVerificationDAO;

import java.util.List;
import java.util.Map;

/**
 * Facade for group review. It splits calls between two DAOs: the group review DAO for review
 * navigation, decisions and locks, and the group verification DAO for sorting and skipped groups.
 */
public class GroupReviewManager {
	private static GroupReviewManager groupReviewManager = null;
	
	private GroupReviewManager() {
		
	}
	
	/**
	 * Provides the instance of the class, creates one if it is not existing else, existing one will be returned
	 * 
	 * @return
	 */
	public synchronized static GroupReviewManager getInstance() {
		if (groupReviewManager == null) {
			groupReviewManager = new GroupReviewManager();
		}
		return groupReviewManager;
	}
	
	/**
	 * Getting the next Review group details
	 * 
	 * @param grpno
	 * @param matchType
	 * @param userID
	 * @param isLockRequired
	 * @param verificationTable
	 * @param statsTable
	 * @param columnsNameMap
	 * @param sortColumnName
	 * @param currentSort
	 * @return
	 * @throws Exception
	 */
	public List<GroupDTO> getNextReviewGroupDetails(final long grpno, final int matchType, final String userID,
			final boolean isLockRequired, final String verificationTable, String statsTable, 
			final Map<Integer, List<Integer>> columnsNameMap, final String sortColumnName, final int currentSort) throws Exception{
		// Argument order differs from this method's parameter list. The DAO receives
		// verificationTable, statsTable, columnsNameMap, sortColumnName and currentSort after
		// userID.
		final IGroupReviewDAO groupReviewDAO = DAOFactoryUtil.getGroupReviewDAO();
		return groupReviewDAO.getNextReviewGroupDetails(grpno, matchType, userID, verificationTable, statsTable, columnsNameMap,sortColumnName, currentSort);
	}
	
	/**
	 * Getting the previous Review group details
	 * @param grpno
	 * @param matchType
	 * @param userID
	 * @param isLockRequired
	 * @param verificationTable
	 * @param statsTable
	 * @param columnsNameMap
	 * @param sortColumnName
	 * @param currentSort
	 * @return
	 * @throws Exception
	 */
	public List<GroupDTO> getPreviousReviewGroupDetails(final long grpno, final int matchType, final String userID,
			final boolean isLockRequired, final String verificationTable,String statsTable, 
			final Map<Integer, List<Integer>> columnsNameMap, final String sortColumnName, final int currentSort) throws Exception{
		final IGroupReviewDAO groupReviewDAO = DAOFactoryUtil.getGroupReviewDAO();
		return groupReviewDAO.getPreviousReviewGroupDetails(grpno, matchType, userID, verificationTable, statsTable, columnsNameMap,sortColumnName, currentSort);
	}
	
	/**
	 * Submits the review decision for the group
	 * 
	 * @param grpno
	 * @param statsTable
	 * @param userID
	 * @param decision
	 * @param comment
	 * @throws Exception
	 */
	public void submitReviews(final long grpno, final String statsTable, final String userID, final String decision, final String comment) throws Exception{
		final IGroupReviewDAO groupReviewDAO = DAOFactoryUtil.getGroupReviewDAO();
		 // No value is returned, so failures show up only as exceptions from the DAO.
		 groupReviewDAO.submitReviews(grpno, statsTable, userID, decision,comment);
	}
	
	/**
	 * Getting Review type stats details
	 * 
	 * @param statsTable
	 * @param reviewType
	 * @return
	 * @throws Exception
	 */
	public StatisticsDTO getReviewStatsDetails(final String statsTable, final int reviewType) throws Exception{
		final IGroupReviewDAO groupReviewDAO = DAOFactoryUtil.getGroupReviewDAO();
		return groupReviewDAO.getReviewStatsDetails(statsTable, reviewType);
	}
	
	/**
	 * Getting the sorted group Details
	 * @param groupId
	 * @param columnToBeSorted
	 * @param currentlySortedOrder
	 * @param selectQuery
	 * @param statsTable
	 * @param columnIds
	 * @return
	 * @throws Exception
	 */
	public List<GroupDTO> getSortedGroup(final long groupId, final String columnToBeSorted, final int currentlySortedOrder, 
			final String selectQuery, final String statsTable, final Map<Integer, List<Integer>> columnIds) throws Exception {
		// This uses the verification DAO even though the local variable is named groupReviewDAO.
		// The DAO takes selectQuery and statsTable before the sort column and sort order, which is
		// a different order from this method's parameters.
		final IGroupVerificationDAO groupReviewDAO = DAOFactoryUtil.getGroupVerificationDAO();
		return groupReviewDAO.getSortedGroup(groupId, selectQuery, statsTable, columnToBeSorted, currentlySortedOrder, columnIds);
	}

	/**
	 * @param grpno
	 * @param userID
	 * @param verificationTable
	 * @param statsTable
	 * @param columnsNameMap
	 * @param sortColumnName
	 * @param currentSort
	 * @return
	 * @throws Exception
	 */
	public List<GroupDTO> getGroup(final long grpno, final String userID, final String verificationTable,String statsTable, 
			final Map<Integer, List<Integer>> columnsNameMap, final String sortColumnName, final int currentSort) throws Exception{
		final IGroupReviewDAO groupReviewDAO = DAOFactoryUtil.getGroupReviewDAO();
		return groupReviewDAO.getGroup(grpno, userID, verificationTable, statsTable, columnsNameMap,sortColumnName, currentSort);
	}

	/**
	 * @param userID
	 * @param statsTable
	 */
	public void releaseUserLocks(final String userID, final String statsTable) throws Exception {
		final IGroupReviewDAO groupReviewDAO = DAOFactoryUtil.getGroupReviewDAO();
		// Arguments go in the order statsTable, userID, which is the reverse of this method's
		// parameters. Keep the two orders matched when either signature changes.
		groupReviewDAO.releaseUserLocks(statsTable, userID);
	}
	
	/**
	 * Getting the next skipped Group Details
	 * 
	 * @param userID
	 * @param selectQuery
	 * @param statsTable
	 * @param currentRecordId
	 * @param columnsNameMap
	 * @param sortIndex
	 * @param siorderVal
	 * @return
	 * @throws Exception
	 */
	public List<GroupDTO> getNextSkippedGroupDetails(final String userID, final String selectQuery, 
			final String statsTable, final long currentRecordId, final Map<Integer , List<Integer>> columnsNameMap, 
			final String sortIndex, final int siorderVal) 
					throws Exception {
		final IGroupVerificationDAO groupReviewDAO = DAOFactoryUtil.getGroupVerificationDAO();
		// The DAO takes sortIndex and siorderVal before currentRecordId. The literal 2 is passed
		// identically in all three verification calls in this class, so change those calls
		// together.
		return groupReviewDAO.getNextSkippedGroupDetails(userID, selectQuery, statsTable, sortIndex, siorderVal, currentRecordId, 2, columnsNameMap);
	}
	
	/**
	 * Getting the previous skipped Group Details
	 * 
	 * @param userID
	 * @param selectQuery
	 * @param statsTable
	 * @param currentRecordId
	 * @param columnsNameMap
	 * @param sortIndex
	 * @param siorderVal
	 * @return
	 * @throws Exception
	 */
	public List<GroupDTO> getPreviousSkippedGroupDetails(final String userID, final String selectQuery, 
			final String statsTable, final long currentRecordId, final Map<Integer , List<Integer>> columnsNameMap, 
			final String sortIndex, final int siorderVal) 
			throws Exception {
		final IGroupVerificationDAO groupReviewDAO = DAOFactoryUtil.getGroupVerificationDAO();
		// Mirrors getNextSkippedGroupDetails with the same argument order and the same literal 2.
		return groupReviewDAO.getPreviousSkippedGroupDetails(userID, selectQuery, statsTable, sortIndex, siorderVal, currentRecordId, 2, columnsNameMap);
	}
	
	/**
	 * Skips the Current Group And gets the next or previous(Based on current sort order) group details
	 * @param currentGrpno
	 * @param userID
	 * @param selectQuery
	 * @param statsTable
	 * @param columnsNameMap
	 * @param sortColumnName
	 * @param currentSort
	 * @param reviewType
	 * @return
	 * @throws Exception
	 */
	public List<GroupDTO> skipGroup(final long currentGrpno, final String userID, final String selectQuery, 
			final String statsTable, final Map<Integer, List<Integer>> columnsNameMap, final String sortColumnName, int currentSort,
			final int reviewType) throws Exception {
		final IGroupVerificationDAO groupReviewDAO = DAOFactoryUtil.getGroupVerificationDAO();
		// Whether the next or the previous group is returned depends on currentSort. reviewType is
		// forwarded as the last argument, after columnsNameMap.
		return groupReviewDAO.skipGroup(currentGrpno, userID, selectQuery, statsTable, sortColumnName, currentSort, 2, columnsNameMap,reviewType);
		
	}
}
