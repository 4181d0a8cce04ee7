/*
 * Declares category-scoped group lookups that share one parameter shape: a group id, a category, a
 * filter map from integer keys to integer lists, a sort column, an order string and an int status
 * id. Each returns a list of GroupDTO.
 */
package com.zaldetor.grouping.dao;

import com.zaldetor.dao.DAOException;
import com.zaldetor.grouping.common.dto.GroupDTO;
import com.zaldetor.grouping.enums.Status;

import java.util.List;
import java.util.Map;

public interface IGroupNavigationDAO {
	public List<GroupDTO> getNextGroup(long groupId, String category, Map<Integer, List<Integer>> filterData,
			String sortedOn, String order, int statusId) throws DAOException; 
	public List<GroupDTO> getPreviousGroup(long groupId, String category, Map<Integer, List<Integer>> filterData,
			String sortedOn, String order, int statusId) throws DAOException; 
	public List<GroupDTO> getGroup(long groupId, String category, Map<Integer, List<Integer>> filterData,
			String sortedOn, String order, int statusId) throws DAOException;
	/**
	 * Every method in this interface reports failure only through DAOException.
	 */
	public Map<String,Integer> getColumnTypes(String category) throws DAOException;
	public Map<String,String> getProfileNames(String category,Status verificationFlag) throws DAOException;
	/**
	 * Returns a StringBuilder rather than a String, so the caller receives a mutable buffer it can
	 * append to.
	 */
	public StringBuilder getMergedRecord(String category,String matchKey2)throws DAOException;
	public StringBuilder getMergedSecondaryInfo(String category,String matchKey2)throws DAOException;
}
