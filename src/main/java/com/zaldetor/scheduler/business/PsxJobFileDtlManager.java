/*
 * Routes job file detail operations to the IPsxJobFileDtlDAO that DAOFactoryUtil returns on each
 * call, returning its results unchanged and letting its exceptions propagate. The only shared
 * state is the lazily built singleton, reached through the synchronized getInstance.
 */
package com.zaldetor.scheduler.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.scheduler.dao.IPsxJobFileDtlDAO;
import com.zaldetor.scheduler.model.PsxJobFileDtl;

import java.util.Collection;

/**
 * Home object for domain model class PsxJobFileDtl.
 * @see com.zaldetor.scheduler.model.PsxJobFileDtl
 */

public class PsxJobFileDtlManager 
{
	/**
	 * Null until the first getInstance call builds it.
	 */
	private static PsxJobFileDtlManager instance;
	
	private PsxJobFileDtlManager() {}

	/**
	 * Synchronized so concurrent first calls cannot create two instances.
	 */
	public static synchronized PsxJobFileDtlManager getInstance() {
		
		if (instance == null) {
			instance = new PsxJobFileDtlManager();
		}
		
		return instance;
	}
	
	public boolean addFileDtl(PsxJobFileDtl dto) throws Exception {
		
		IPsxJobFileDtlDAO jobFileDtlDao = DAOFactoryUtil.getPsxJobFileDtlDAO();
		return(jobFileDtlDao.addFileDtl(dto));
	}
	
	public Collection<PsxJobFileDtl> findAll() throws Exception {
		
		IPsxJobFileDtlDAO jobFileDtlDao = DAOFactoryUtil.getPsxJobFileDtlDAO();
		return(jobFileDtlDao.findAll());
	}
	/**
	 * Takes a file id, the same argument as findWhereFileIdEquals, but calls a different DAO
	 * method.
	 */
	public Collection<PsxJobFileDtl> findByPsxJobFileT(long fileId) throws Exception {
		
		IPsxJobFileDtlDAO jobFileDtlDao = DAOFactoryUtil.getPsxJobFileDtlDAO();
		return(jobFileDtlDao.findByPsxJobFileT(fileId));
	}
	public Collection<PsxJobFileDtl> findWhereFileIdEquals(long fileId) throws Exception {
		
		IPsxJobFileDtlDAO jobFileDtlDao = DAOFactoryUtil.getPsxJobFileDtlDAO();
		return(jobFileDtlDao.findWhereFileIdEquals(fileId));
	}
	/**
	 * The whole byte array goes to the DAO as given, and the matching rules are the DAO's.
	 */
	public Collection<PsxJobFileDtl> findWhereFileContentEquals(byte[] fileContent) throws Exception {
		
		IPsxJobFileDtlDAO jobFileDtlDao = DAOFactoryUtil.getPsxJobFileDtlDAO();
		return(jobFileDtlDao.findWhereFileContentEquals(fileContent));
	}
	
	public Collection<PsxJobFileDtl> findByDynamicSelect(String sql, Object[] sqlParams) throws Exception {
		
		IPsxJobFileDtlDAO jobFileDtlDao = DAOFactoryUtil.getPsxJobFileDtlDAO();
		return jobFileDtlDao.findByDynamicSelect(sql, sqlParams);
	}
	/**
	 * As with findByDynamicSelect, the SQL fragment and parameters are forwarded unchanged.
	 */
	public Collection<PsxJobFileDtl> findByDynamicWhere(String sql, Object[] sqlParams) throws Exception {
		
		IPsxJobFileDtlDAO jobFileDtlDao = DAOFactoryUtil.getPsxJobFileDtlDAO();
		return jobFileDtlDao.findByDynamicWhere(sql, sqlParams);
	}
	
}
