/*
 * Declares access to job process definitions: saving one, listing them, and resolving an int
 * process id to a class name held as a String.
 */
package com.zaldetor.scheduler.dao;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDataAccessObject;
import com.zaldetor.scheduler.model.PsxJobProcess;

import java.util.List;

public interface IPsxJobProcessDAO extends IDataAccessObject {

  public boolean addJobProcessDetails(PsxJobProcess jobProcess) throws DAOException;
  public String getJobProcessClass(int jobProcessId) throws DAOException;
  public List<PsxJobProcess> getJobProcessNames() throws DAOException;

}
