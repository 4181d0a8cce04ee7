/*
 * Declares data access for job file records keyed by PsxJobFilePK. Adding a file returns its new
 * key, update and delete return a boolean, and finders return a single PsxJobFile by key or a
 * Collection by one column value. getFileId maps a job id to a file id, and setMaxRows and
 * getMaxRows expose a row limit.
 */
package com.zaldetor.scheduler.dao;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDataAccessObject;
import com.zaldetor.scheduler.model.PsxJobFile;
import com.zaldetor.scheduler.model.PsxJobFilePK;

import java.util.Collection;
import java.util.Date;

public interface IPsxJobFileDAO extends IDataAccessObject {

  public long getFileId(long jobId) throws DAOException;
  public PsxJobFilePK addJobFile(PsxJobFile jobFile) throws DAOException;
  public boolean updateFile(PsxJobFile jobFile) throws DAOException;
  public boolean deleteFile(PsxJobFilePK pk) throws DAOException;
  public PsxJobFile findByPrimaryKey(PsxJobFilePK pk) throws DAOException;
  /**
   * Overload of the lookup above that takes the raw file id, so callers holding only the number
   * need not build a PsxJobFilePK.
   */
  public PsxJobFile findByPrimaryKey(long fileId) throws DAOException;
  public Collection<PsxJobFile> findAll() throws DAOException;
  public Collection<PsxJobFile> findWhereJobIdEquals(long jobId) throws DAOException;
  public Collection<PsxJobFile> findWhereFileIdEquals(long fileId) throws DAOException;
  public Collection<PsxJobFile> findWhereFileNameLike(String fileName) throws DAOException;
  public Collection<PsxJobFile> findWhereFileAbsolutePathLike(String fileAbsolutePath) throws DAOException;
  public Collection<PsxJobFile> findWhereLoadDtEquals(Date loadDt) throws DAOException;
  public Collection<PsxJobFile> findWhereFileTypeEquals(String fileType) throws DAOException;
  public Collection<PsxJobFile> findByDynamicSelect(String sql, Object[] sqlParams) throws DAOException;
  public Collection<PsxJobFile> findByDynamicWhere(String sql, Object[] sqlParams) throws DAOException;
  public void setMaxRows(int rows);
  public int getMaxRows();

}
