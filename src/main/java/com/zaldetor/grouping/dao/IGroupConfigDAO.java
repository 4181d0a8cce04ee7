/*
 * Declares category-based lookups returning a Header, a category list and a string map, plus one
 * void update.
 */
package com.zaldetor.grouping.dao;

import com.zaldetor.dao.DAOException;
import com.zaldetor.grouping.common.dto.Header;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface IGroupConfigDAO {
	public Header getProfile(String category) throws DAOException; 
	public List<String> getCategories() throws DAOException, SQLException; 
	public Map<String,String> getCategoryProfiles(String userId, String unitId) throws DAOException, SQLException; 
	/**
	 * Unlike the other three methods, this declares plain Exception, so callers must catch more
	 * than DAOException and SQLException.
	 */
	public void updateGroupProcessTable(String categoryCode, String taskName) throws Exception; 
}
