/*
 * Forwards job file operations (insert, update, delete and a range of lookups) to an
 * IPsxJobFileDAO taken from DAOFactoryUtil on each call. Results and exceptions come back from the
 * DAO untouched. A single lazily built instance, handed out by the synchronized getInstance, is
 * the only state.
 */
package com.zaldetor.scheduler.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.scheduler.dao.IPsxJobFileDAO;
import com.zaldetor.scheduler.model.PsxJobFile;
import com.zaldetor.scheduler.model.PsxJobFilePK;

import java.util.Collection;
import java.util.Date;

/**
 * Home object for domain model class PsxJobFile.
 * @see com.zaldetor.scheduler.model.PsxJobFile
 */

public class PsxJobFileManager 
{
	/**
	 * Null until getInstance first runs.
	 */
	private static PsxJobFileManager instance;
	
	private PsxJobFileManager() {}

	/**
	 * Synchronized so the null check and the construction act as one step across threads.
	 */
	public static synchronized PsxJobFileManager getInstance() {
		
		if (instance == null) {
			instance = new PsxJobFileManager();
		}
		
		return instance;
	}
	
	/**
	 * Returns the key object the DAO gives for the new file, which callers can then pass to
	 * findByPrimaryKey or deleteFile.
	 */
	public PsxJobFilePK addJobFile(PsxJobFile file) throws Exception {
		
		IPsxJobFileDAO jobFileDao = DAOFactoryUtil.getPsxJobFileDAO();
		return(jobFileDao.addJobFile(file));
	}

	/**
	 * Maps a job id to a file id through the DAO; the long result is passed back as is, so what it
	 * holds when nothing matches is decided by the DAO.
	 */
	public long getFileId(long jobId) throws Exception {
		
		IPsxJobFileDAO jobFileDao = DAOFactoryUtil.getPsxJobFileDAO();
		return(jobFileDao.getFileId(jobId));
	}
	
	public boolean updateFile(PsxJobFile file) throws Exception {
		
		IPsxJobFileDAO jobFileDao = DAOFactoryUtil.getPsxJobFileDAO();
		return(jobFileDao.updateFile(file));
	}
	
	public boolean deleteFile(PsxJobFilePK pk) throws Exception {
		
		IPsxJobFileDAO jobFileDao = DAOFactoryUtil.getPsxJobFileDAO();
		return(jobFileDao.deleteFile(pk));
	}
	/**
	 * Overloaded: this version takes the key object and the next takes a raw file id; each
	 * resolves through its own DAO method.
	 */
	public PsxJobFile findByPrimaryKey(PsxJobFilePK pk) throws Exception {
		
		IPsxJobFileDAO jobFileDao = DAOFactoryUtil.getPsxJobFileDAO();
		return(jobFileDao.findByPrimaryKey(pk));
	}
	public PsxJobFile findByPrimaryKey(long fileId) throws Exception {
		
		IPsxJobFileDAO jobFileDao = DAOFactoryUtil.getPsxJobFileDAO();
		return(jobFileDao.findByPrimaryKey(fileId));
	}
	public Collection<PsxJobFile> findAll() throws Exception {
		
		IPsxJobFileDAO jobFileDao = DAOFactoryUtil.getPsxJobFileDAO();
		return(jobFileDao.findAll());
	}
	public Collection<PsxJobFile> findWhereJobIdEquals(long jobId) throws Exception {
		
		IPsxJobFileDAO jobFileDao = DAOFactoryUtil.getPsxJobFileDAO();
		return(jobFileDao.findWhereJobIdEquals(jobId));
	}
	public Collection<PsxJobFile> findWhereFileIdEquals(long fileId) throws Exception {
		
		IPsxJobFileDAO jobFileDao = DAOFactoryUtil.getPsxJobFileDAO();
		return(jobFileDao.findWhereFileIdEquals(fileId));
	}
	/**
	 * The Like finders pass the pattern exactly as given, so any wildcard characters must come
	 * from the caller because none are added here.
	 */
	public Collection<PsxJobFile> findWhereFileNameLike(String fileName) throws Exception {
		
		IPsxJobFileDAO jobFileDao = DAOFactoryUtil.getPsxJobFileDAO();
		return(jobFileDao.findWhereFileNameLike(fileName));
	}
	public Collection<PsxJobFile> findWhereFileAbsolutePathLike(String fileAbsolutePath) throws Exception {
		
		IPsxJobFileDAO jobFileDao = DAOFactoryUtil.getPsxJobFileDAO();
		return(jobFileDao.findWhereFileAbsolutePathLike(fileAbsolutePath));
	}
	/**
	 * Takes java.util.Date, unlike the date finders in PsxJobSchedulerManager, which take
	 * java.sql.Date.
	 */
	public Collection<PsxJobFile> findWhereLoadDtEquals(Date loadDt) throws Exception {
		
		IPsxJobFileDAO jobFileDao = DAOFactoryUtil.getPsxJobFileDAO();
		return(jobFileDao.findWhereLoadDtEquals(loadDt));
	}
	public Collection<PsxJobFile> findWhereFileTypeEquals(String fileType) throws Exception {
		
		IPsxJobFileDAO jobFileDao = DAOFactoryUtil.getPsxJobFileDAO();
		return(jobFileDao.findWhereFileTypeEquals(fileType));
	}
	public Collection<PsxJobFile> findByDynamicSelect(String sql, Object[] sqlParams) throws Exception {
		
		IPsxJobFileDAO jobFileDao = DAOFactoryUtil.getPsxJobFileDAO();
		return jobFileDao.findByDynamicSelect(sql, sqlParams);
	}
	/**
	 * The SQL fragment and parameters go to the DAO unchanged.
	 */
	public Collection<PsxJobFile> findByDynamicWhere(String sql, Object[] sqlParams) throws Exception {
		
		IPsxJobFileDAO jobFileDao = DAOFactoryUtil.getPsxJobFileDAO();
		return jobFileDao.findByDynamicWhere(sql, sqlParams);
	}
	
	
}
