/*
 * Declares data access for scheduled job definitions keyed by PsxJobSchedulerPK. Adding a job
 * returns its new key, updates and deletes return a boolean, getJobId resolves a numeric id from
 * name, group and description, and finders return one PsxJobScheduler by key or a Collection by a
 * single column. Date parameters here are java.sql.Date, unlike the java.util.Date used by the
 * activity and file DAOs.
 */
package com.zaldetor.scheduler.dao;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDataAccessObject;
import com.zaldetor.scheduler.model.PsxJobScheduler;
import com.zaldetor.scheduler.model.PsxJobSchedulerPK;

import java.sql.Date;
import java.util.Collection;

public interface IPsxJobSchedulerDAO extends IDataAccessObject {

  /**
   * All three values are needed for the lookup; its long result has the same type as the jobId
   * taken by findByPrimaryKey(long), so the two calls can be chained.
   */
  public long getJobId(String jobName, String jobGroup, String jobDesc)
      throws DAOException;
  public boolean updateJobDefnStatus(PsxJobScheduler jobScheduler)
      throws DAOException;
  public PsxJobSchedulerPK addJob(PsxJobScheduler jobScheduler)
      throws DAOException;
  public boolean updateJob(PsxJobScheduler jobScheduler) 
      throws DAOException;
  public boolean deleteJob(PsxJobSchedulerPK pk) 
      throws DAOException;
  public PsxJobScheduler findByPrimaryKey(PsxJobSchedulerPK pk) 
      throws DAOException;
  public PsxJobScheduler findByPrimaryKey(long jobId) 
      throws DAOException;
  public Collection<PsxJobScheduler> findAll() 
      throws DAOException;
  public Collection<PsxJobScheduler> findWhereJobGroupEquals(String jobGroupName) 
           throws DAOException;
  public Collection<PsxJobScheduler> findWhereJobNameLike(String jobName) 
            throws DAOException;
  public Collection<PsxJobScheduler> findWhereJobPathEquals(String jobPath) 
            throws DAOException;
  public Collection<PsxJobScheduler> findWhereDescriptionLike(String descriptionLike) 
            throws DAOException;
  /**
   * Takes java.sql.Date, so a java.util.Date value must be converted before calling this or the
   * other date finders below.
   */
  public Collection<PsxJobScheduler> findWhereStartDtEquals(Date startDt) 
            throws DAOException;
  public Collection<PsxJobScheduler> findWhereEndDtEquals(Date endDt) 
            throws DAOException;
  public Collection<PsxJobScheduler> findWhereScheduleIntervalEquals(long scheduleInterval) 
            throws DAOException;
  public Collection<PsxJobScheduler> findWhereTriggerTypeEquals(String triggerType) 
            throws DAOException;
  public Collection<PsxJobScheduler> findWhereScheduleCronEquals(String scheduleCron) 
            throws DAOException;
  public Collection<PsxJobScheduler> findWhereCreationDtEquals(Date creationDt) 
            throws DAOException;
  public Collection<PsxJobScheduler> findWhereCreatedByEquals(String createdBy) 
            throws DAOException;
  public Collection<PsxJobScheduler> findWhereNoOfTrysEquals(long noOfTrys) 
            throws DAOException;
  public Collection<PsxJobScheduler> findWhereExprDtEquals(Date exprDt) 
            throws DAOException;
  public Collection<PsxJobScheduler> findWhereCurrInEquals(long currIn) 
            throws DAOException;
  /**
   * These two free-form finders take SQL text with an Object array of parameters beside it instead
   * of matching a fixed column.
   */
  public Collection<PsxJobScheduler> findByDynamicSelect(String sql, Object[] sqlParams)
            throws DAOException;
  public Collection<PsxJobScheduler> findByDynamicWhere(String sql, Object[] sqlParams)
            throws DAOException;
  public void setMaxRows(int rows);
  public int getMaxRows();

}
