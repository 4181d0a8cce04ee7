/*
 * Gives callers one shared entry point for job-activity records. Each method looks up an
 * IPsxJobActivityDAO from DAOFactoryUtil on every call, passes its arguments straight through, and
 * returns the DAO's result, letting any exception it throws propagate. The only state is the
 * lazily created singleton, so callers need no particular call order beyond getting the instance
 * through getInstance.
 */
package com.zaldetor.scheduler.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.scheduler.dao.IPsxJobActivityDAO;
import com.zaldetor.scheduler.model.ImportFileInfo;
import com.zaldetor.scheduler.model.PsxJobActivity;

import java.util.Collection;
import java.util.Date;

/* Home object for domain model class PsxJobActivity.
 * @see com.zaldetor.scheduler.model.PsxJobActivity
 */

public class PsxJobActivityManager 
{
	/**
	 * Stays null until the first getInstance call creates it, and is then kept for the life of the
	 * class.
	 */
	private static PsxJobActivityManager instance;
	
	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private PsxJobActivityManager() {}
	
	/**
	 * Synchronized so two threads racing on the first call cannot both see null and build separate
	 * instances; every later call returns the same object.
	 */
	public static synchronized PsxJobActivityManager getInstance() {
		
		if (instance == null) {
			instance = new PsxJobActivityManager();
		}
		
		return instance;		
	}
	
	public boolean addJobActivity(PsxJobActivity jobActivity) throws Exception {
		
		// The DAO is fetched anew on each call rather than held in a field, so this manager uses
		// whatever DAOFactoryUtil supplies at that moment.
		IPsxJobActivityDAO jobActivityDAO = DAOFactoryUtil.getPsxJobActivityDAO();
		// The boolean comes back from the DAO unchanged; this method adds no success check of its
		// own.
		return jobActivityDAO.addJobActivity(jobActivity);
	}
	
	public boolean updateJobActivityStatus(PsxJobActivity jobActivity) throws Exception {
		
		IPsxJobActivityDAO jobActivityDAO = DAOFactoryUtil.getPsxJobActivityDAO();
		return jobActivityDAO.updateJobActivityStatus(jobActivity);
	}
	
	public Collection<PsxJobActivity> findWhereEventIdEquals(long eventId) throws Exception {
		
		IPsxJobActivityDAO jobActivityDAO = DAOFactoryUtil.getPsxJobActivityDAO();
		return jobActivityDAO.findWhereEventIdEquals(eventId);
	}
	
	public Collection<PsxJobActivity> findAll() throws Exception {
		
		IPsxJobActivityDAO jobActivityDAO = DAOFactoryUtil.getPsxJobActivityDAO();
		return jobActivityDAO.findAll();	
	}
	
	public Collection<PsxJobActivity> findWhereRunStartDtEquals(Date runStartDt) throws Exception {
		
		IPsxJobActivityDAO jobActivityDAO = DAOFactoryUtil.getPsxJobActivityDAO();
		return jobActivityDAO.findWhereRunStartDtEquals(runStartDt);
	}
	
	public Collection<PsxJobActivity> findWhereRunEndDtEquals(Date runEndDt) throws Exception {
		
		IPsxJobActivityDAO jobActivityDAO = DAOFactoryUtil.getPsxJobActivityDAO();
		return jobActivityDAO.findWhereRunEndDtEquals(runEndDt);
	}
	
	public Collection<PsxJobActivity> findWhereStatusEquals(String status) throws Exception {
		
		IPsxJobActivityDAO jobActivityDAO = DAOFactoryUtil.getPsxJobActivityDAO();
		return jobActivityDAO.findWhereStatusEquals(status);
	}
	
	public Collection<PsxJobActivity> findWhereNextRunDtEquals(Date nextRunDt) throws Exception {
		
		IPsxJobActivityDAO jobActivityDAO = DAOFactoryUtil.getPsxJobActivityDAO();
		return jobActivityDAO.findWhereNextRunDtEquals(nextRunDt);
	}
	
	public Collection<PsxJobActivity> findWhereLogMessageEquals(String logMessage) throws Exception {
		
		IPsxJobActivityDAO jobActivityDAO = DAOFactoryUtil.getPsxJobActivityDAO();
		return jobActivityDAO.findWhereLogMessageEquals(logMessage);
	}
	
	/**
	 * The SQL text and parameter array reach the DAO exactly as given; nothing here inspects or
	 * alters them.
	 */
	public Collection<PsxJobActivity> findByDynamicSelect(String sql, Object[] sqlParams) throws Exception {
		
		IPsxJobActivityDAO jobActivityDAO = DAOFactoryUtil.getPsxJobActivityDAO();
		return jobActivityDAO.findByDynamicSelect(sql, sqlParams);
	}
	
	public Collection<PsxJobActivity> findByDynamicWhere(String sql, Object[] sqlParams) throws Exception {
		
		IPsxJobActivityDAO jobActivityDAO = DAOFactoryUtil.getPsxJobActivityDAO();
		return jobActivityDAO.findByDynamicWhere(sql, sqlParams);
	}
	
	/**
	 * Import-file details are stored through the job-activity DAO rather than a separate one.
	 */
	public boolean addImportFileDetails(ImportFileInfo imFileInfoModel) throws Exception {
		
		IPsxJobActivityDAO jobActivityDAO = DAOFactoryUtil.getPsxJobActivityDAO();
		return jobActivityDAO.addImportFileDetails(imFileInfoModel);
	}
}
