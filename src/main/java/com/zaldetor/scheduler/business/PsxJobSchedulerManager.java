/*
 * Front door for scheduled job definitions. Every method fetches an IPsxJobSchedulerDAO from
 * DAOFactoryUtil, forwards its arguments, and returns the DAO's result, with exceptions
 * propagating untouched. addJob returns a key object that findByPrimaryKey and deleteJob accept,
 * while the remaining finders each pass one search value or caller-built SQL. The only state is
 * the singleton, built lazily by the synchronized getInstance.
 */
package com.zaldetor.scheduler.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.scheduler.dao.IPsxJobSchedulerDAO;
import com.zaldetor.scheduler.model.PsxJobScheduler;
import com.zaldetor.scheduler.model.PsxJobSchedulerPK;

import java.sql.Date;
import java.util.Collection;

public class PsxJobSchedulerManager 
{
	/**
	 * Null until first requested.
	 */
	private static PsxJobSchedulerManager instance;
	
	private PsxJobSchedulerManager() {}

	/**
	 * Synchronized so the check-then-create step cannot run twice when first calls overlap.
	 */
	public static synchronized PsxJobSchedulerManager getInstance() {
		
		if (instance == null) {
			instance = new PsxJobSchedulerManager();
		}
		return instance;
	}
	
	/**
	 * Returns the key object the DAO gives for the new job, which can be used with
	 * findByPrimaryKey and deleteJob.
	 */
	public PsxJobSchedulerPK addJob(PsxJobScheduler job) throws Exception {
		
		IPsxJobSchedulerDAO jobDao = DAOFactoryUtil.getPsxJobSchedulerDAO();
		return(jobDao.addJob(job));
	}
	
	/**
	 * Looks up a job id by name, group and status together; the long comes back from the DAO as
	 * is, so what it returns when nothing matches is decided there.
	 */
	public long getJobId(String jobName, String jobGroup, String status) throws Exception {
		
		IPsxJobSchedulerDAO jobDao = DAOFactoryUtil.getPsxJobSchedulerDAO();
		return(jobDao.getJobId(jobName,jobGroup,status));
	}
	/**
	 * Calls a different DAO method than updateJob; which fields each of them writes is set in the
	 * DAO.
	 */
	public boolean updateJobDefnStatus(PsxJobScheduler job) throws Exception {
		
		IPsxJobSchedulerDAO jobDao = DAOFactoryUtil.getPsxJobSchedulerDAO();
		return(jobDao.updateJobDefnStatus(job));
	}
	
	public boolean updateJob(PsxJobScheduler job) throws Exception {
		
		IPsxJobSchedulerDAO jobDao = DAOFactoryUtil.getPsxJobSchedulerDAO();
		return(jobDao.updateJob(job));
	}
	
	public boolean deleteJob(PsxJobSchedulerPK pk) throws Exception {
		
		IPsxJobSchedulerDAO jobDao = DAOFactoryUtil.getPsxJobSchedulerDAO();
		return(jobDao.deleteJob(pk));
	}
	
	public PsxJobScheduler findByPrimaryKey(PsxJobSchedulerPK pk) throws Exception {
		
		IPsxJobSchedulerDAO jobDao = DAOFactoryUtil.getPsxJobSchedulerDAO();
		return(jobDao.findByPrimaryKey(pk));
	}
	
	/**
	 * Overload that takes a raw job id instead of the key object.
	 */
	public PsxJobScheduler findByPrimaryKey(long jobId) throws Exception {
		
		IPsxJobSchedulerDAO jobDao = DAOFactoryUtil.getPsxJobSchedulerDAO();
		return(jobDao.findByPrimaryKey(jobId));
	}
	
	public Collection<PsxJobScheduler> findAll() throws Exception {
		
		IPsxJobSchedulerDAO jobDao = DAOFactoryUtil.getPsxJobSchedulerDAO();
		return(jobDao.findAll());
	}
	
	public Collection<PsxJobScheduler> findWhereJobGroupEquals(String jobGroup) throws Exception {
		
		IPsxJobSchedulerDAO jobDao = DAOFactoryUtil.getPsxJobSchedulerDAO();
		return(jobDao.findWhereJobGroupEquals(jobGroup));
	}
	
	public Collection<PsxJobScheduler> findWhereJobNameLike(String jobName) throws Exception {
		
		IPsxJobSchedulerDAO jobDao = DAOFactoryUtil.getPsxJobSchedulerDAO();
		return(jobDao.findWhereJobNameLike(jobName));
	}
	
	public Collection<PsxJobScheduler> findWhereJobPathEquals(String filePath) throws Exception {
		
		IPsxJobSchedulerDAO jobDao = DAOFactoryUtil.getPsxJobSchedulerDAO();
		return(jobDao.findWhereJobPathEquals(filePath));
	}
	
	public Collection<PsxJobScheduler> findWhereDescriptionLike(String description) throws Exception {
		
		IPsxJobSchedulerDAO jobDao = DAOFactoryUtil.getPsxJobSchedulerDAO();
		return(jobDao.findWhereDescriptionLike(description));
	}
	
	/**
	 * Date here is java.sql.Date, per this file's import, so a caller holding a java.util.Date d
	 * must convert it first, for example with new java.sql.Date(d.getTime()).
	 */
	public Collection<PsxJobScheduler> findWhereStartDtEquals(Date startDt) throws Exception {
		
		IPsxJobSchedulerDAO jobDao = DAOFactoryUtil.getPsxJobSchedulerDAO();
		return(jobDao.findWhereStartDtEquals(startDt));
	}
	
	public Collection<PsxJobScheduler> findWhereEndDtEquals(Date endDt) throws Exception {
		
		IPsxJobSchedulerDAO jobDao = DAOFactoryUtil.getPsxJobSchedulerDAO();
		return(jobDao.findWhereEndDtEquals(endDt));
	}
	
	/**
	 * The interval is a long forwarded unchanged, and its unit is whatever the DAO stores.
	 */
	public Collection<PsxJobScheduler> findWhereScheduleIntervalEquals(long scheduleInterval) throws Exception {
		
		IPsxJobSchedulerDAO jobDao = DAOFactoryUtil.getPsxJobSchedulerDAO();
		return(jobDao.findWhereScheduleIntervalEquals(scheduleInterval));
	}
	
	public Collection<PsxJobScheduler> findWhereTriggerTypeEquals(String triggerType) throws Exception {
		
		IPsxJobSchedulerDAO jobDao = DAOFactoryUtil.getPsxJobSchedulerDAO();
		return(jobDao.findWhereTriggerTypeEquals(triggerType));
	}
	
	/**
	 * The cron string is passed as given; no parsing or validation happens here.
	 */
	public Collection<PsxJobScheduler> findWhereScheduleCronEquals(String scheduleCron) throws Exception {
		
		IPsxJobSchedulerDAO jobDao = DAOFactoryUtil.getPsxJobSchedulerDAO();
		return(jobDao.findWhereScheduleCronEquals(scheduleCron));
	}
	
	public Collection<PsxJobScheduler> findWhereCreationDtEquals(Date creationDt) throws Exception {
		
		IPsxJobSchedulerDAO jobDao = DAOFactoryUtil.getPsxJobSchedulerDAO();
		return(jobDao.findWhereCreationDtEquals(creationDt));
	}
	
	public Collection<PsxJobScheduler> findWhereCreatedByEquals(String createdBy) throws Exception {
		
		IPsxJobSchedulerDAO jobDao = DAOFactoryUtil.getPsxJobSchedulerDAO();
		return(jobDao.findWhereCreatedByEquals(createdBy));
	}
	
	public Collection<PsxJobScheduler> findWhereNoOfTrysEquals(long noOfTrys) throws Exception {
		
		IPsxJobSchedulerDAO jobDao = DAOFactoryUtil.getPsxJobSchedulerDAO();
		return(jobDao.findWhereNoOfTrysEquals(noOfTrys));
	}
	
	/**
	 * Also takes java.sql.Date, like the other date finders in this class.
	 */
	public Collection<PsxJobScheduler> findWhereExprDtEquals(Date exprDt) throws Exception {
		
		IPsxJobSchedulerDAO jobDao = DAOFactoryUtil.getPsxJobSchedulerDAO();
		return(jobDao.findWhereExprDtEquals(exprDt));
	}
	
	public Collection<PsxJobScheduler> findWhereCurrInEquals(long currIn) throws Exception {
		
		IPsxJobSchedulerDAO jobDao = DAOFactoryUtil.getPsxJobSchedulerDAO();
		return(jobDao.findWhereCurrInEquals(currIn));
	}
	
	/**
	 * The SQL text and parameter array go to the DAO untouched; the manager neither builds nor
	 * checks the statement.
	 */
	public Collection<PsxJobScheduler> findByDynamicSelect(String sql, Object[] sqlParams) throws Exception {
		
		IPsxJobSchedulerDAO jobDao = DAOFactoryUtil.getPsxJobSchedulerDAO();		
		return jobDao.findByDynamicSelect(sql, sqlParams);
	}
	
	/**
	 * Same pass-through as findByDynamicSelect, but through the DAO's where-clause method.
	 */
	public Collection<PsxJobScheduler> findByDynamicWhere(String sql, Object[] sqlParams) throws Exception {
		
		IPsxJobSchedulerDAO jobDao = DAOFactoryUtil.getPsxJobSchedulerDAO();		
		return jobDao.findByDynamicWhere(sql, sqlParams);
	}
		
}
