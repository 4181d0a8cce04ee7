package com.zaldetor.grouping.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.grouping.common.dto.GUIMergeGroupDTO;
import com.zaldetor.grouping.common.dto.GUIMergeHeaderFieldDTO;
import com.zaldetor.grouping.dao.IGUIMergeDAO;

import java.util.List;

/**
 * Facade for manual group merge operations. It delegates to the DAO returned by
 * getManualGroupMergeDAO.
 */
public class GUIMergeManager {
	
	private static GUIMergeManager instance;
	
	/**
	 * Constructor 
	 */
	private GUIMergeManager() {
		
	}
	
	/**
	 * Returns the instance of the class. creates one if not existing else 
	 * existing one will be returned
	 * 
	 * @return
	 */
	public synchronized static GUIMergeManager getInstance() {
		if(null == instance) {
			instance = new GUIMergeManager();
		}
		return instance;
	}
	
	/**
	 * @param groupNo
	 * @param profileId
	 * @return
	 * @throws Exception
	 */
	public GUIMergeGroupDTO getGroupDetails(String groupNo, String profileId) throws Exception {
		final IGUIMergeDAO gUIMergeDAO = DAOFactoryUtil.getManualGroupMergeDAO();
		return gUIMergeDAO.getGroupDetails(groupNo, profileId);
	}
	
	/**
	 * @param groupId
	 * @param valuesList
	 * @param primaryColumnsList
	 * @return
	 * @throws Exception
	 */
	public boolean saveMasterRecord(final String groupId, final List<String> valuesList, final List<GUIMergeHeaderFieldDTO> primaryColumnsList) throws Exception {
		final IGUIMergeDAO gUIMergeDAO = DAOFactoryUtil.getManualGroupMergeDAO();
		return gUIMergeDAO.saveMasterRecord(groupId, valuesList, primaryColumnsList);
	}

}
