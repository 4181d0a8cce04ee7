package com.zaldetor.cleansing.business;

import com.zaldetor.cleansing.common.dto.AllStatiticsDTO;
import com.zaldetor.cleansing.common.dto.FilesListDTO;
import com.zaldetor.cleansing.dao.IFilesListDAO;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.service.LocatorException;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This Class Used to Delegate the Actual Data from DAO layer to controller.
 * 
 */
public class FilesListManager {
	private static final Log logger = LogFactory
			.getLog(FilesListManager.class.getName());
	private static FilesListManager instance = null;

	/**
	 * The Constructor for FilesListManager
	 */
	private FilesListManager() {
	}

	/**
	 * This method is for creating FilesListManager
	 * instance
	 * @return FilesListManager
	 */
	public static synchronized FilesListManager getInstance() {
		// Guarded by the synchronized getInstance, so one instance is shared by all callers.
		if (instance == null) {
			instance = new FilesListManager();
		}
		return instance;
	}

	/**
	 * This method used to get file information like
	 * file name, status, created date.
	 * @param projId
	 * @return List<FilesListDTO>
	 * @exception Exception
	 */
	public List<FilesListDTO> getAllFilesInfo(String projId) throws Exception {
		
		// The DAO is fetched on each call. No DAO reference is cached in this manager.
		IFilesListDAO filesListDAO = DAOFactoryUtil.getFilesListDAO();

		return filesListDAO.getAllFilesInfo(projId);
	}
	
	/**
	 * This method is used for getting individual file object.
	 * @param fileId
	 * @param projId
	 * @return FilesListDTO
	 * @exception Exception
	 */
	public FilesListDTO getFile(int fileId,String projId) throws Exception {

		IFilesListDAO filesListDAO = DAOFactoryUtil.getFilesListDAO();
		return filesListDAO.getFile(fileId,projId);

	}

	/**
	 * This method is used for retrieving the fileInfo like file name, 
	 * file path etc
	 * @param projId
	 * @param fileName
	 * @return List<String[]>
	 * @exception Exception
	 */
	public List<String[]> getFileInfo(String projId,String fileName) throws Exception {

		IFilesListDAO filesListDAO = DAOFactoryUtil.getFilesListDAO();
		return filesListDAO.getFileInfo(projId, fileName);

	}
	
	/**
	 * This method used for adding all files to list.
	 * @param filesDTO
	 * @param projId
	 * @return boolean
	 * @exception Exception
	 */
	public boolean addFiles(List<FilesListDTO> filesDTO,String projId) throws Exception {

		IFilesListDAO filesListDAO = DAOFactoryUtil.getFilesListDAO();

		return filesListDAO.addFiles(filesDTO,projId);

	}
	
	/**
	 * This method used for adding individual file as a DTO.
	 * @param filesDTO
	 * @param projId
	 * @return boolean[]
	 * @exception Exception
	 */
	public boolean[] addFile(FilesListDTO filesDTO,String projId) throws Exception {

		IFilesListDAO filesListDAO = DAOFactoryUtil.getFilesListDAO();

		// Returns a boolean array from the DAO rather than a single flag. Its length and the
		// meaning of each element are set by the DAO.
		return filesListDAO.addFile(filesDTO,projId);

	}
	
	/**
	 * This method is used for update individual file.
	 * @param filesDTO
	 * @return boolean
	 * @exception Exception
	 */
	public boolean updateFile(FilesListDTO filesDTO) throws Exception {

		IFilesListDAO filesListDAO = DAOFactoryUtil.getFilesListDAO();
		return filesListDAO.updateFile(filesDTO);

	}
	
	/**
	 * This method remove the file from list.
	 * @param fileName
	 * @param projId
	 * @return int
	 * @exception Exception
	 */
	public int removeFile(String fileName,String projId) throws Exception {

		IFilesListDAO filesListDAO = DAOFactoryUtil.getFilesListDAO();
		// The int result from the DAO is returned unchanged. This method does not check it.
		return filesListDAO.removeFile(fileName,projId);

	}
	
	/**
	 * This method used to get statics information for an individual file.
	 * @param fileId
	 * @param projId
	 * @return FilesListDTO
	 * @exception Exception
	 */
	public FilesListDTO getIndividualStatistics(int fileId,String projId) throws Exception {
		IFilesListDAO filesListDAO = DAOFactoryUtil.getFilesListDAO();
		return filesListDAO.getIndividualStatistics(fileId,projId);
		
	}
	
	/**
	 * This method used to get complete file statics information
	 * @param projId
	 * @return FilesListDTO
	 * @exception Exception
	 */
	public FilesListDTO getAllStatistics(String projId) throws Exception {
		IFilesListDAO filesListDAO = DAOFactoryUtil.getFilesListDAO();
		return filesListDAO.getAllStatistics(projId);
		
	}
	
	/**
	 * This method used to get search the result from List base on search hint.
	 * @param files
	 * @param projId
	 * @return List<FilesListDTO>
	 * @exception Exception
	 */
	public List<FilesListDTO> getSearchResults(FilesListDTO files,String projId) throws Exception {
		IFilesListDAO filesListDAO = DAOFactoryUtil.getFilesListDAO();
		// The search hint is carried inside the FilesListDTO and passed to the DAO as is, along
		// with the project id.
		return filesListDAO.getSearchResults(files, projId);
	}
	
	/**
	 * Takes no project id, unlike the other lookups here, so this method does not scope the
	 * returned map to a project.
	 */
	public Map<String,List<FilesListDTO>> getDictionaryMap() throws Exception{
		IFilesListDAO filesListDAO = DAOFactoryUtil.getFilesListDAO();
		return filesListDAO.getDictionaryMap();
	}
	
	/**
	 * This method used to get the all Statics information from
	 * DAO layer
	 * @return AllStatiticsDTO
	 * @exception DAOException,LocatorException
	 */
	public AllStatiticsDTO getStatistics() throws DAOException, LocatorException{
		
		// The throws clause lists only DAOException and LocatorException. This compiles only
		// because neither the factory lookup nor the DAO call throws any other checked exception,
		// so widening either one breaks this method.
		IFilesListDAO filesListDAO = DAOFactoryUtil.getFilesListDAO();
		
		return filesListDAO.getStatistics();
		
	}
	
	
}
