package com.zaldetor.grouping.dao;

import com.zaldetor.dao.DAOException;

/**
 * Group and record ids are passed as Strings.
 */
public interface IManualMergeDAO {

	
	/**
	 * Merges the records of the given group.
	 * @param groupId
	 **/
	public void manualMerge(String groupId) throws DAOException;
	/**
	 * Splits the given record from the group.
	 * @param groupId
	 * @param recordId
	 **/	
	public void manualSplit(String groupId,String recordId) throws DAOException;
	
	/**
	 * Checked by profile, not by group.
	 */
	public boolean isProfileMerged(String profile)throws DAOException;
	
}
