/*
 * Declares data access for job activity records: a boolean-returning add and status update,
 * finders that each match one column and return a Collection of PsxJobActivity, two finders driven
 * by caller-supplied SQL with a parameter array, a row-limit setter and getter, and a separate
 * write for import file details. Every database method declares DAOException; the row-limit pair
 * does not.
 */
package com.zaldetor.scheduler.dao;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDataAccessObject;
import com.zaldetor.scheduler.model.ImportFileInfo;
import com.zaldetor.scheduler.model.PsxJobActivity;

import java.util.Collection;
import java.util.Date;

public interface IPsxJobActivityDAO extends IDataAccessObject {

  public boolean updateJobActivityStatus(PsxJobActivity jobA) throws DAOException;
  public boolean addJobActivity(PsxJobActivity jobA) throws DAOException;
  /**
   * The Collection return type allows several activity rows to match a single event id.
   */
  public Collection<PsxJobActivity> findWhereEventIdEquals(long eventId) throws DAOException;
  public Collection<PsxJobActivity> findAll() throws DAOException;
  public Collection<PsxJobActivity> findWhereRunStartDtEquals(Date runStartDt) throws DAOException;
  public Collection<PsxJobActivity> findWhereRunEndDtEquals(Date runEndDt) throws DAOException;
  public Collection<PsxJobActivity> findWhereStatusEquals(String status) throws DAOException;
  public Collection<PsxJobActivity> findWhereNextRunDtEquals(Date nextRunDt) throws DAOException;
  public Collection<PsxJobActivity> findWhereLogMessageEquals(String logMessage) throws DAOException;
  public void setMaxRows(int rows);
  public int getMaxRows();
  public Collection<PsxJobActivity> findByDynamicSelect(String sql, Object[] sqlParams) throws DAOException;
  public Collection<PsxJobActivity> findByDynamicWhere(String sql, Object[] sqlParams) throws DAOException;
  /**
	 * @param importFileInfo
	 * @return
	 * @throws DAOException
	 */
	public boolean addImportFileDetails(ImportFileInfo importFileInfo)
	throws DAOException ;

}
