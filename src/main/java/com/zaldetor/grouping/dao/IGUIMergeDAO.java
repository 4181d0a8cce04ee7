package com.zaldetor.grouping.dao;

import com.zaldetor.dao.DAOException;
import com.zaldetor.grouping.common.dto.GUIMergeGroupDTO;
import com.zaldetor.grouping.common.dto.GUIMergeHeaderFieldDTO;

import java.util.List;

/**
 * Extends com.zaldetor.dao.IDataAccessObject, not the empty interface of the same name in this
 * package.
 */
public interface IGUIMergeDAO extends com.zaldetor.dao.IDataAccessObject {

	/**
	 * groupId is a String here, while the navigation and review DAOs use long ids.
	 */
	public GUIMergeGroupDTO getGroupDetails(String groupId, String category) throws DAOException;
	public boolean saveMasterRecord(String groupId, List<String> selectedMatchCriteria, List<GUIMergeHeaderFieldDTO> fieldPreferenceList) throws DAOException;

}
