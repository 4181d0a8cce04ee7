/*
 * Declares maintenance of job groups: add and update take a whole PsxJobGroup, delete takes only
 * its numeric id, and all three return a boolean.
 */
package com.zaldetor.scheduler.dao;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDataAccessObject;
import com.zaldetor.scheduler.model.PsxJobGroup;

import java.util.Collection;
import java.util.HashMap;

public interface IPsxJobGroupsDAO extends IDataAccessObject {

  public boolean addJobGroup(PsxJobGroup jobGroup) throws DAOException;
  public boolean updateJobGroup(PsxJobGroup jobGroup) throws DAOException;
  public boolean deleteJobGroup(long jobGroupId) throws DAOException;
  public Collection<PsxJobGroup> getAllJobGroups() throws DAOException;
  /**
   * Returns purpose ids as a String-to-String HashMap.
   */
  public HashMap<String,String> getAllPurposeIds() throws DAOException;

}
