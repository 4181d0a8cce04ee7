package com.zaldetor.grouping.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.grouping.common.dto.GroupDTO;
import com.zaldetor.grouping.dao.IGroupNavigationDAO;

import java.util.List;
import java.util.Map;

/**
 * Facade for moving between groups. Every method hands its arguments to the group navigation DAO
 * in the same order it receives them.
 */
public class GroupNavigationManager {
	
	private static GroupNavigationManager groupNavigationManager = null;
	
	private GroupNavigationManager() {
		
	}
	
	/**
	 * Provides the instance of the class
	 * @return
	 */
	public static GroupNavigationManager getInstance() {
		if (groupNavigationManager == null) {
			groupNavigationManager = new GroupNavigationManager();
		}
		return groupNavigationManager;
	}
	
	/**
	 * Getting next group details
	 * 
	 * @param groupID
	 * @param selectQuery
	 * @param columnsMap
	 * @param tableName
	 * @param sortColumn
	 * @param sortOrder
	 * @return
	 * @throws Exception
	 */
	public List<GroupDTO> getNextGroup(final long groupID, final String selectQuery, 
			final Map<Integer, List<Integer>> columnsMap, final String tableName, 
			final String sortColumn, final int sortOrder) throws Exception {
		final IGroupNavigationDAO groupNavigationDAO = DAOFactoryUtil.getGroupNavigationDAO();
		return groupNavigationDAO.getNextGroup(groupID, selectQuery, columnsMap, tableName, sortColumn, sortOrder);
	}
	
	/**
	 * Getting previous group details
	 * 
	 * @param groupID
	 * @param selectQuery
	 * @param columnsMap
	 * @param tableName
	 * @param sortColumn
	 * @param sortOrder
	 * @return
	 * @throws Exception
	 */
	public List<GroupDTO> getPreviousGroup(final long groupID, final String selectQuery, 
			final Map<Integer, List<Integer>> columnsMap, final String tableName, 
			final String sortColumn, final int sortOrder) throws Exception {
		final IGroupNavigationDAO groupNavigationDAO = DAOFactoryUtil.getGroupNavigationDAO();
		return groupNavigationDAO.getPreviousGroup(groupID, selectQuery, columnsMap, tableName, sortColumn, sortOrder);
	}
	
	/**
	 * @param groupID
	 * @param selectQuery
	 * @param columnsMap
	 * @param tableName
	 * @param sortColumn
	 * @param sortOrder
	 * @return
	 * @throws Exception
	 */
	public List<GroupDTO> getGroup(final long groupID, final String selectQuery, 
			final Map<Integer, List<Integer>> columnsMap, final String tableName,
			final String sortColumn, final int sortOrder) throws Exception{
		final IGroupNavigationDAO groupNavigationDAO = DAOFactoryUtil.getGroupNavigationDAO();
		return groupNavigationDAO.getGroup(groupID, selectQuery, columnsMap, tableName, sortColumn, sortOrder);

	}
	
	/**
	 * @param query
	 * 
	 * @return
	 * @throws Exception
	 */
	public Map<String, Integer> getColumnTypes(final String query) throws Exception {
		// The query string is forwarded as given and is not validated or altered here.
		final IGroupNavigationDAO groupNavigationDAO = DAOFactoryUtil.getGroupNavigationDAO();
		return groupNavigationDAO.getColumnTypes(query);

	}
	/**
	 * @param groupId 
	 * @param profileId
	 */

	public StringBuilder getMergedRecord(final String groupId, final String profileId) throws Exception {
		final IGroupNavigationDAO groupNavigationDAO = DAOFactoryUtil.getGroupNavigationDAO();
		return groupNavigationDAO.getMergedRecord(groupId, profileId);
	}
	
	/**
	 * @param groupId 
	 * @param profileId
	 */

	public StringBuilder getMergedSecondaryInfo(final String groupId, final String profileId) throws Exception {
		final IGroupNavigationDAO groupNavigationDAO = DAOFactoryUtil.getGroupNavigationDAO();
		return groupNavigationDAO.getMergedSecondaryInfo(groupId, profileId);
	}
}
