/*
 * Declares per-user access to a list of files: reading all of them, one by name or id, adding,
 * updating, removing and searching, plus statistics and a dictionary map. Every method takes a
 * userKey except updateFile, getStatistics and getDictionaryMap.
 */
package com.zaldetor.cleansing.dao;

import com.zaldetor.cleansing.common.dto.AllStatiticsDTO;
import com.zaldetor.cleansing.common.dto.FilesListDTO;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDataAccessObject;

import java.util.List;
import java.util.Map;

public interface IFilesListDAO extends IDataAccessObject {

	List<FilesListDTO> getAllFilesInfo(String userKey) throws DAOException;

	List<String[]> getFileInfo(String fileName, String userKey)
			throws DAOException;

	FilesListDTO getFile(int fileId, String userKey) throws DAOException;

	boolean addFiles(List<FilesListDTO> list, String userKey)
			throws DAOException;

	/**
	 * Returns a boolean array, while addFiles reports a single boolean for a whole list.
	 */
	boolean[] addFile(FilesListDTO dto, String userKey) throws DAOException;

	boolean updateFile(FilesListDTO dto) throws DAOException;

	/**
	 * Removes by file name and returns an int rather than a boolean.
	 */
	int removeFile(String fileName, String userKey) throws DAOException;

	FilesListDTO getIndividualStatistics(int fId, String userKey)
			throws DAOException;

	FilesListDTO getAllStatistics(String userKey) throws DAOException;

	List<FilesListDTO> getSearchResults(FilesListDTO filesListDTO, String userKey)
			throws DAOException;

	AllStatiticsDTO getStatistics() throws DAOException;
	
	Map<String, List<FilesListDTO>> getDictionaryMap() throws DAOException;
}
