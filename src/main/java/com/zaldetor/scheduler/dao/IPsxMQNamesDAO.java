/*
 * Declares maintenance of message queue name records: add and update take a PsxMQName, delete
 * takes its numeric id, each returns a boolean, and getAllMQNames returns the records as a
 * Collection.
 */
package com.zaldetor.scheduler.dao;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDataAccessObject;
import com.zaldetor.scheduler.model.PsxMQName;

import java.util.Collection;

public interface IPsxMQNamesDAO extends IDataAccessObject {

  public boolean addPsxMQName(PsxMQName psxMQName) throws DAOException;
  public boolean updatePsxMQName(PsxMQName psxMQName) throws DAOException;
  public boolean deleteMQName(long psxJobQId) throws DAOException;
  public Collection<PsxMQName> getAllMQNames() throws DAOException;

}
