/*
 * Handles creating, updating, deleting and listing job groups, and reading a map of purpose ids,
 * by fetching an IPsxJobGroupsDAO from DAOFactoryUtil in each method and returning what it gives
 * back. Exceptions from the factory or the DAO propagate to the caller, and the lazily created
 * singleton is the only shared state.
 */
package com.zaldetor.scheduler.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.scheduler.dao.IPsxJobGroupsDAO;
import com.zaldetor.scheduler.model.PsxJobGroup;

import java.util.Collection;
import java.util.HashMap;

/**
 * Home object for domain model class PsxJobGroup.
 * @see com.zaldetor.scheduler.model.PsxJobGroup
 */

public class PsxJobGroupsManager 
{
	private static PsxJobGroupsManager instance;
	
	private PsxJobGroupsManager()
	{
		
	}
	
	/**
	 * Lazy creation is synchronized, so all callers share one instance even if their first calls
	 * overlap.
	 */
	public static synchronized PsxJobGroupsManager getInstance() {
		
		if (instance == null) {
			instance = new PsxJobGroupsManager();
		}
		
		return instance;
	}
	
	public boolean addJobGroup(PsxJobGroup psxJobGroup) throws Exception {
		
		IPsxJobGroupsDAO jobGroupsDao = DAOFactoryUtil.getPsxJobGroupsDAO();
		
		// The status flag is the DAO's answer, returned unchanged.
		boolean status = jobGroupsDao.addJobGroup(psxJobGroup);
		
		return status;
	}
	
	public boolean updateJobGroup(PsxJobGroup psxJobGroup) throws Exception {
		
		IPsxJobGroupsDAO jobGroupsDao = DAOFactoryUtil.getPsxJobGroupsDAO();
		
		boolean status = jobGroupsDao.updateJobGroup(psxJobGroup);
		
		return status;
	}
	
	public boolean deleteJobGroup(long jobGroupId) throws Exception {
		
		IPsxJobGroupsDAO jobGroupsDao = DAOFactoryUtil.getPsxJobGroupsDAO();
		
		boolean status = jobGroupsDao.deleteJobGroup(jobGroupId);
		
		return status;
	}
	
	public Collection<PsxJobGroup> getAllJobGroups() throws Exception {
		
		IPsxJobGroupsDAO jobGroupsDao = DAOFactoryUtil.getPsxJobGroupsDAO();
		
		Collection<PsxJobGroup> col = jobGroupsDao.getAllJobGroups();
		
		return col;
	}
	
	/**
	 * Returns the DAO's HashMap itself, with string keys and values as the DAO fills them.
	 */
	public HashMap<String, String> getAllPurposeIds() throws Exception {
		
		IPsxJobGroupsDAO jobGroupsDao = DAOFactoryUtil.getPsxJobGroupsDAO();
		
		HashMap<String, String> purposeIds = jobGroupsDao.getAllPurposeIds();
		
		return purposeIds;
	}
	
}
