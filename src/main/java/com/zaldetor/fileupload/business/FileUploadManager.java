package com.zaldetor.fileupload.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.fileupload.dao.IFileUploadDAO;

import java.util.HashMap;

/**
 * the FileUploadManager class is singlton and used for fetching IFileUploadDAO object
 * with the help of DAOFactoryUtil. 
*/

public class FileUploadManager {
	/**
	 * Created lazily in getInstance. It holds no state of its own.
	 */
	private static FileUploadManager instance;	

	/**
	 * Private constructor
	 */
	private FileUploadManager() {
	}
		
	/**
	 * Returns the single FileUploadManager instance, creating it on first use.
	 * @return
	 */
	public static synchronized FileUploadManager getInstance() {
		if (instance == null) {
			instance = new FileUploadManager();
		}

		return instance;
	}

	
	/**
	 * The JDBC implementation returns its whole shared cache keyed by profile id text, not just
	 * this profile's entries.
	 */
	public HashMap<String,Object> getResoucesInfo(int profileId) throws Exception{
		IFileUploadDAO fileUploadDAO  = DAOFactoryUtil.getFileUploadDAO();
		return fileUploadDAO.getResoucesInfo(profileId);
	}

	/**
	 * this method is used to get Psx ID  
	 */
	public int getPsxId() throws Exception
	{
		IFileUploadDAO fileUploadDAO  = DAOFactoryUtil.getFileUploadDAO();
		return fileUploadDAO.getPsxId();
	}
	
	public String getRequestId() throws Exception{
		IFileUploadDAO fileUploadDAO  = DAOFactoryUtil.getFileUploadDAO();
		return fileUploadDAO.getRequestId();

	}

	/**
	 * Each call fetches a DAO from DAOFactoryUtil, and DAO exceptions propagate unchanged.
	 */
	public long getBatchId() throws Exception
	{
		IFileUploadDAO fileUploadDAO  = DAOFactoryUtil.getFileUploadDAO();
		return fileUploadDAO.getBatchId();
	}
	
}
