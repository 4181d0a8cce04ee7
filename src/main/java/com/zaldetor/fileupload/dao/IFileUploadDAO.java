/*
 * Declares the upload lookups: profile file paths, and psx, request and batch identifiers, each
 * reporting failure as DAOException.
 */
package com.zaldetor.fileupload.dao;

import com.zaldetor.dao.DAOException;

import java.util.HashMap;

public interface IFileUploadDAO {
		
	public  HashMap<String,Object> getResoucesInfo(int profileId)  throws DAOException;
	public int getPsxId() throws DAOException;
	public String getRequestId() throws DAOException;

		public  long getBatchId() throws DAOException;
} // end  of interface IFileUploadDAO
