/*
 * Declares data access for file detail rows tied to a file id: a boolean add, finders returning
 * Collections of PsxJobFileDtl, finders driven by caller SQL and parameters, and a row-limit pair.
 */
package com.zaldetor.scheduler.dao;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDataAccessObject;
import com.zaldetor.scheduler.model.PsxJobFileDtl;

import java.util.Collection;

public interface IPsxJobFileDtlDAO extends IDataAccessObject {

  public boolean addFileDtl(PsxJobFileDtl fileDtl) throws DAOException;
  public Collection<PsxJobFileDtl> findAll() throws DAOException;
  public Collection<PsxJobFileDtl> findByPsxJobFileT(long fileId) throws DAOException;
  public Collection<PsxJobFileDtl> findWhereFileIdEquals(long fileId) throws DAOException;
  /**
   * Matches on raw content, so callers pass the whole byte array to compare.
   */
  public Collection<PsxJobFileDtl> findWhereFileContentEquals(byte[] fileContent) throws DAOException;
  public Collection<PsxJobFileDtl> findByDynamicSelect(String sql, Object[] sqlParams) throws DAOException;
  public Collection<PsxJobFileDtl> findByDynamicWhere(String sql, Object[] sqlParams) throws DAOException;
  public void setMaxRows(int rows);
  public int getMaxRows();

}
