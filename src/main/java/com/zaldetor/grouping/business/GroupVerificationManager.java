/*
 * Exposes group verification operations through one shared instance whose methods each get an
 * IGroupVerificationDAO from DAOFactoryUtil and forward their arguments to it, returning the DAO's
 * result unchanged. The manager keeps no state besides the singleton itself, so the query text,
 * statistics table name, column map and sort settings pass straight through on every call. Several
 * methods forward their arguments in a different order than their own signatures declare, and the
 * skipped-group methods add a fixed category code so that one DAO method serves several navigation
 * modes. Any exception from the factory or the DAO reaches the caller uncaught.
 */
package com.zaldetor.grouping.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.grouping.common.dto.GroupDTO;
import com.zaldetor.grouping.common.dto.SecondaryGroupPropertyDTO;
import com.zaldetor.grouping.common.dto.StatisticsDTO;
import com.zaldetor.grouping.dao.IGroupVerificationDAO;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class GroupVerificationManager {

	/**
	 * Null until the first getInstance call, which creates it; afterwards the same object is
	 * reused.
	 */
	private static GroupVerificationManager groupVerificationManager;
	
	/**
	 * Private so that getInstance is the only way to obtain the manager.
	 */
	private GroupVerificationManager(){
		
	}
	
	/**
	 * Synchronized so that two threads calling at the same moment cannot both see null and build
	 * separate instances; after the first call every caller gets the same object.
	 */
	public static synchronized GroupVerificationManager getInstance()
	{
		
		if(groupVerificationManager==null)
			groupVerificationManager = new GroupVerificationManager();
		return groupVerificationManager;
		
	}
	
	/**
	 * Forwards with sortColumn and sortOrder moved ahead of currentGroupNumber, matching the DAO's
	 * parameter order; if this signature changes, that mapping must be kept.
	 */
	public List<GroupDTO> getNextGroupDetails(String userID, String selectQuery, String statsTableName, 
			long currentGroupNumber, Map<Integer,List<Integer>> columnsMap, 
			String sortColumn, int sortOrder) throws Exception {
		
		// The DAO is looked up on every call rather than held in a field, so whatever
		// DAOFactoryUtil returns at call time is used.
		IGroupVerificationDAO groupVerificationDAO = DAOFactoryUtil.getGroupVerificationDAO();
		return groupVerificationDAO.getNextGroupDetails(userID, selectQuery, statsTableName,sortColumn,sortOrder,currentGroupNumber,columnsMap);
	}
	
	/**
	 * The DAO gets groupNumber right after userID, then the query and table, then the sort pair,
	 * with columnsMap last.
	 */
	public List<GroupDTO> getPreviousGroupDetails(String userID, long groupNumber, String selectQuery, String statsTableName, 
			 Map<Integer,List<Integer>> columnsMap, String sortColumn, int sortOrder) throws Exception {
		
		IGroupVerificationDAO groupVerificationDAO = DAOFactoryUtil.getGroupVerificationDAO();
		return groupVerificationDAO.getPreviousGroupDetails(userID, groupNumber, selectQuery, statsTableName, sortColumn, sortOrder, columnsMap);
		
	}
	
	/**
	 * Takes the column to sort by and the order it is currently sorted in, and passes both to the
	 * DAO after the table name; no user ID is involved here.
	 */
	public List<GroupDTO> getSortedGroup(long groupNumber, String columnToBeSorted, int currentlySortedOrder, String selectQuery, String statsTableName,Map<Integer,List<Integer>> columnsMap ) 
		throws Exception {
			IGroupVerificationDAO groupVerificationDAO = DAOFactoryUtil.getGroupVerificationDAO();
			return groupVerificationDAO.getSortedGroup(groupNumber, selectQuery, statsTableName,columnToBeSorted,currentlySortedOrder,columnsMap);
	}
	
	/**
	 * The DAO receives the sort pair before selectQuery and the statistics table, with indexesMap
	 * last; getSortedGroups below forwards in the same order to a separate DAO method.
	 */
	public List<GroupDTO> getGroups(List<Long> groupIDs, String userID, String selectQuery, String statsTableName,Map<Integer,List<Integer>> indexesMap, String sortColumn, int sortOrder) 
		throws Exception {
			IGroupVerificationDAO groupVerificationDAO = DAOFactoryUtil.getGroupVerificationDAO();
			return groupVerificationDAO.getGroups(groupIDs, userID,sortColumn,sortOrder,selectQuery, statsTableName,indexesMap);
	}
	
	public List<GroupDTO> getSortedGroups(List<Long> groupIDs, String userID, String selectQuery, String statsTableName,Map<Integer,List<Integer>> indexesMap, String sortColumn, int sortOrder) 
		throws Exception {
			IGroupVerificationDAO groupVerificationDAO = DAOFactoryUtil.getGroupVerificationDAO();
			return groupVerificationDAO.getSortedGroups(groupIDs, userID,sortColumn,sortOrder,selectQuery, statsTableName,indexesMap);
	}
	
	/**
	 * Returns the DAO's boolean as is.
	 */
	public boolean resetGroup(long groupNumber, String statsTable) throws Exception {
		
		IGroupVerificationDAO groupVerificationDAO = DAOFactoryUtil.getGroupVerificationDAO();
		return groupVerificationDAO.resetGroup(groupNumber,statsTable);
		
	}

	/**
	 * The selected and unselected arrays go to the DAO without any check here, so null or
	 * overlapping arrays reach it unchanged.
	 */
	public void updateVerificationDetails(long grpno, String userID,long[] selectedSL, long[] unselectedSL, String statsTable) throws Exception {
		
		IGroupVerificationDAO groupVerificationDAO = DAOFactoryUtil.getGroupVerificationDAO();
		groupVerificationDAO.updateVerificationDetails(grpno, userID, selectedSL, unselectedSL, statsTable);
		
	} 
	
	public StatisticsDTO getStatistics(String statsTable) throws Exception {
		
		IGroupVerificationDAO groupVerificationDAO = DAOFactoryUtil.getGroupVerificationDAO();
		return groupVerificationDAO.getStatistics(statsTable);
		
	}
	
	/**
	 * The DAO takes the statistics table first and the user ID second, the reverse of this
	 * method's parameters.
	 */
	public void releaseUserLocks(String userID, String statsTable) throws Exception {
		
		IGroupVerificationDAO groupVerificationDAO = DAOFactoryUtil.getGroupVerificationDAO();
		groupVerificationDAO.releaseUserLocks(statsTable,userID);
		
	}
	
	/**
	 * Forwards the sub-group and unique-ID arrays together with the table, group number and user,
	 * in the same order as received.
	 */
	public void updateSubGroupDetails(String[] subGroupsList, long[] uniqueIDList, String statsTable, 
			long groupNo , String userID) throws Exception {
		
		IGroupVerificationDAO groupVerificationDAO = DAOFactoryUtil.getGroupVerificationDAO();
		groupVerificationDAO.updateSubGroupDetails(subGroupsList, uniqueIDList, statsTable, groupNo,userID);
		
	}
	
	public void tagGroupType(long groupNo, String verificationStasTable) throws Exception {
		
		IGroupVerificationDAO groupVerificationDAO = DAOFactoryUtil.getGroupVerificationDAO();
		groupVerificationDAO.tagGroupType(groupNo, verificationStasTable);		
		
	}
	
	/**
	 * Uses the same argument mapping as getNextGroupDetails, with the sort pair placed before
	 * currentGroupNumber.
	 */
	public List<GroupDTO> getNextToBeReverifiedGroupDetails(String userID, String selectQuery, String statsTableName, 
			long currentGroupNumber, Map<Integer,List<Integer>> columnsMap, 
			String sortColumn, int sortOrder) throws Exception {
		
		IGroupVerificationDAO groupVerificationDAO = DAOFactoryUtil.getGroupVerificationDAO();
		return groupVerificationDAO.getNextToBeReverifiedGroupDetails(userID, selectQuery, statsTableName,
				sortColumn,sortOrder,currentGroupNumber,columnsMap);
	}
	
	/**
	 * Unlike the other navigation methods, this one takes the sort column and order as middle
	 * parameters and passes them in that same position, with columnsMap last.
	 */
	public List<GroupDTO> getPreviousReverifiedGroupDetails(String userID, long groupNumber, String selectQuery, 
			String statsTableName, String columnToBeSorted , int sortingOrder, Map<Integer,List<Integer>> columnsMap ) throws Exception {
		
		IGroupVerificationDAO groupVerificationDAO = DAOFactoryUtil.getGroupVerificationDAO();
		return groupVerificationDAO.getPreviousReverifiedGroupDetails(userID, groupNumber, selectQuery, statsTableName, columnToBeSorted , sortingOrder, columnsMap );
	
	}
	
	/**
	 * The map from unique ID to group ID is passed on as the same reference; the manager neither
	 * reads nor changes it.
	 */
	public void realignGroups(Map<Long,String> uniqueIDToGroupIDMap, String statsTable) throws Exception {
		
		IGroupVerificationDAO groupVerificationDAO = DAOFactoryUtil.getGroupVerificationDAO();
		groupVerificationDAO.realignGroups(uniqueIDToGroupIDMap,statsTable);
		
	}
	
	/**
	 * Forwards the record ID and secondary property settings to the DAO's getRecordSecodaryInfo.
	 */
	public String getRecordSecondaryInfo(long recordID, SecondaryGroupPropertyDTO  secondaryGroupProperties) throws Exception {
		
		IGroupVerificationDAO groupVerificationDAO = DAOFactoryUtil.getGroupVerificationDAO();
		return groupVerificationDAO.getRecordSecodaryInfo(recordID,secondaryGroupProperties);
		
	}
	
	/**
	 * The manager neither reads nor closes the returned stream, so closing it falls to the caller.
	 */
	public InputStream getImage(long recordID, SecondaryGroupPropertyDTO  secondaryGroupProperties) throws Exception {
		
		IGroupVerificationDAO groupVerificationDAO = DAOFactoryUtil.getGroupVerificationDAO();
		return groupVerificationDAO.getImage(recordID, secondaryGroupProperties);
		
	}
	
	// Skip categories: 1 = unverified, 3 = verified, 4 = all skipped groups
	public List<GroupDTO> getNextSkippedGroupDetails(String userID, String selectQuery, String statsTableName, 
			long currentGroupNumber, Map<Integer,List<Integer>> columnsMap, 
			String sortColumn, int sortOrder) throws Exception {
		
		// Passes category 4 between currentGroupNumber and columnsMap, so all skipped groups are
		// walked forward.
		IGroupVerificationDAO groupVerificationDAO = DAOFactoryUtil.getGroupVerificationDAO();
		return groupVerificationDAO.getNextSkippedGroupDetails(userID, selectQuery, statsTableName,
				sortColumn,sortOrder,currentGroupNumber,4,columnsMap);
	}
	
	/**
	 * Same forwarding as getNextSkippedGroupDetails but with category 1.
	 */
	public List<GroupDTO> getNextSkippedUnVerifiedGroupDetails(String userID, String selectQuery, String statsTableName, 
			long currentGroupNumber, Map<Integer,List<Integer>> columnsMap, 
			String sortColumn, int sortOrder) throws Exception {
		
		IGroupVerificationDAO groupVerificationDAO = DAOFactoryUtil.getGroupVerificationDAO();
		return groupVerificationDAO.getNextSkippedGroupDetails(userID, selectQuery, statsTableName,
				sortColumn,sortOrder,currentGroupNumber,1,columnsMap);
	}
	
	/**
	 * Same forwarding as getNextSkippedGroupDetails but with category 3.
	 */
	public List<GroupDTO> getNextSkippedVerifiedGroupDetails(String userID, String selectQuery, String statsTableName, 
			long currentGroupNumber, Map<Integer,List<Integer>> columnsMap, 
			String sortColumn, int sortOrder) throws Exception {
		
		IGroupVerificationDAO groupVerificationDAO = DAOFactoryUtil.getGroupVerificationDAO();
		return groupVerificationDAO.getNextSkippedGroupDetails(userID, selectQuery, statsTableName,
				sortColumn,sortOrder,currentGroupNumber,3,columnsMap);
	}
	
	/**
	 * Backward counterpart of getNextSkippedGroupDetails: same argument order and category 4, sent
	 * to getPreviousSkippedGroupDetails.
	 */
	public List<GroupDTO> getPreviousSkippedGroupDetails(String userID, String selectQuery, String statsTableName, long currentGroupNumber, 
			Map<Integer,List<Integer>> columnsMap, 
			String sortColumn, int sortOrder) throws Exception {
		
		IGroupVerificationDAO groupVerificationDAO = DAOFactoryUtil.getGroupVerificationDAO();
		return groupVerificationDAO.getPreviousSkippedGroupDetails(userID, selectQuery, statsTableName,
				sortColumn,sortOrder,currentGroupNumber,4,columnsMap);
	
	}
	
	/**
	 * Backward navigation restricted to category 1.
	 */
	public List<GroupDTO> getPreviousSkippedUnVerifiedGroupDetails(String userID, String selectQuery, String statsTableName, long currentGroupNumber, 
			Map<Integer,List<Integer>> columnsMap, String sortColumn, int sortOrder) throws Exception {
		
		IGroupVerificationDAO groupVerificationDAO = DAOFactoryUtil.getGroupVerificationDAO();
		return groupVerificationDAO.getPreviousSkippedGroupDetails(userID, selectQuery, statsTableName,
				sortColumn,sortOrder,currentGroupNumber,1,columnsMap);		
		
	}		
		
	/**
	 * Backward navigation restricted to category 3.
	 */
	public List<GroupDTO> getPreviousSkippedVerifiedGroupDetails(String userID, String selectQuery, String statsTableName, long currentGroupNumber,
			Map<Integer,List<Integer>> columnsMap, String sortColumn, int sortOrder) throws Exception {
		
		IGroupVerificationDAO groupVerificationDAO = DAOFactoryUtil.getGroupVerificationDAO();
		return groupVerificationDAO.getPreviousSkippedGroupDetails(userID, selectQuery, statsTableName,
				sortColumn,sortOrder,currentGroupNumber,3,columnsMap);		
		
	}
	
	/**
	 * Sends category 1 to skipGroup, followed by a trailing -1 after columnsMap, and returns the
	 * DAO's list directly.
	 */
	public List<GroupDTO> skipUnVerifiedGroup(long groupNumber, String userID, String selectQuery, String statsTableName, 
			Map<Integer, List<Integer>> columnsMap, String sortColumn, int sortOrder) throws Exception {
		
		
		IGroupVerificationDAO groupVerificationDAO = DAOFactoryUtil.getGroupVerificationDAO();
		return groupVerificationDAO.skipGroup(groupNumber,userID,selectQuery, statsTableName, 
				sortColumn,sortOrder, 1, columnsMap,-1);			
		
	}
	
	/**
	 * Identical to skipUnVerifiedGroup except for category 3, so any change to the shared
	 * skipGroup argument list must be made in both.
	 */
	public List<GroupDTO> skipVerifiedGroup(long groupNumber, String userID, String selectQuery, String statsTableName, 
			Map<Integer, List<Integer>> columnsMap, String sortColumn, int sortOrder) throws Exception {
		
		
		IGroupVerificationDAO groupVerificationDAO = DAOFactoryUtil.getGroupVerificationDAO();		
		return groupVerificationDAO.skipGroup(groupNumber,userID,selectQuery, statsTableName, 
				sortColumn,sortOrder, 3, columnsMap,-1);
		
	}
	
	
}
