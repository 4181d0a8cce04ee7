package com.zaldetor.enginemonitor.dao;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDataAccessObject;
import com.zaldetor.enginemonitor.common.dto.LogFileInfoDTO;

import java.util.List;

/**
 * The <code>ILoggerViewerDAO</code> interface reads log file paths and log
 * file content.
 * 
 */
public interface ILoggerViewerDAO extends IDataAccessObject {

	/**
	 * @return the names and paths of the log files
	 * @throws DAOException
	 */
	List<LogFileInfoDTO> getLogFilesNamePath() throws DAOException;
	/**
	 * @param listFileInfoDto
	 * @return the given DTO filled with the file content
	 * @throws DAOException
	 */
	public LogFileInfoDTO getFilescontent(LogFileInfoDTO listFileInfoDto)throws DAOException;
	/**
	 * @param searchfInfoDto
	 * @param searchString
	 * @return searchfInfoDto
	 * @throws DAOException
	 * 
	 */
	public LogFileInfoDTO searchForWord(LogFileInfoDTO searchfInfoDto,String searchString)throws DAOException;
	
}
