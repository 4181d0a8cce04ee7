/*
 * Passes job process work, which is storing process details and reading process class data, to an
 * IPsxJobProcessDAO fetched from DAOFactoryUtil on every call, and returns the DAO's values
 * unchanged. The one instance is built lazily by the synchronized getInstance.
 */
package com.zaldetor.scheduler.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.scheduler.dao.IPsxJobProcessDAO;
import com.zaldetor.scheduler.model.PsxJobProcess;

import java.util.List;

/**
 * Home object for domain model class PsxJobProcess.
 * @see com.zaldetor.scheduler.model.PsxJobProcess
 */

public class PsxJobProcessManager 
{
	private static PsxJobProcessManager instance;
	
	private PsxJobProcessManager() {}

	/**
	 * Synchronized so overlapping first calls still yield a single instance.
	 */
	public static synchronized PsxJobProcessManager getInstance() {
		
		if (instance == null) {
			instance = new PsxJobProcessManager();
		}
		
		return instance;
	}
	
	public boolean addJobProcessDetails(PsxJobProcess psxJobProcess) throws Exception {
		
		IPsxJobProcessDAO jobProcessDao = DAOFactoryUtil.getPsxJobProcessDAO();
		boolean status =  jobProcessDao.addJobProcessDetails(psxJobProcess);
		
		return status;
	}

	/**
	 * The int key is forwarded as is, and the returned string, including null if the DAO returns
	 * one, goes straight to the caller.
	 */
	public String getJobProcessClass(int jobProceesKey) throws Exception {
		
		IPsxJobProcessDAO jobProcessDao = DAOFactoryUtil.getPsxJobProcessDAO();
		String processClassName =  jobProcessDao.getJobProcessClass(jobProceesKey);
		
		return processClassName;
	}
	
	/**
	 * Returns a List of PsxJobProcess objects from the DAO, not plain strings.
	 */
	public List<PsxJobProcess> getJobProcessNames() throws Exception {
		
		IPsxJobProcessDAO jobProcessDao = DAOFactoryUtil.getPsxJobProcessDAO();
		List<PsxJobProcess> processClassName =  jobProcessDao.getJobProcessNames();
		
		return processClassName;
	}
}
