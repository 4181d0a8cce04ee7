package com.zaldetor.enginemonitor.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.enginemonitor.common.dto.LogFileInfoDTO;
import com.zaldetor.enginemonitor.dao.ILoggerViewerDAO;

import java.util.List;

/***
 * @see LoggerViewerManager class will have all the methods related for
 *      communicating to engine mon dao layer
 */
public class LoggerViewerManager {

	private static LoggerViewerManager instance = null;

	
	private LoggerViewerManager(){
		
	}

	/**
	 * Lazily creates the one shared instance; synchronized so two threads calling first cannot
	 * each build one.
	 */
	public static synchronized LoggerViewerManager getInstance() 
	{
		if (instance == null) 
		{
			instance = new LoggerViewerManager();
		}
		return instance;
	}
	
	/***
	 * Method to get log files name and path to fill file Name combo-box
	 * 
	 * @return
	 * @throws Exception
	 */
	public List<LogFileInfoDTO> getLogFilesNamePath() throws Exception{
		
		ILoggerViewerDAO dao = DAOFactoryUtil.getLoggerViewerDAO();
		return dao.getLogFilesNamePath();
				
	}
 
	/***
	 * Method to log files content to display in the text area
	 * @param fileDto
	 * @return
	 * @throws Exception
	 */
	public LogFileInfoDTO getFilescontent(LogFileInfoDTO fileDto) throws Exception {
		// The same DTO that names the file is passed through, and the DAO's result is returned as
		// is.
		ILoggerViewerDAO dao = DAOFactoryUtil.getLoggerViewerDAO();
		return dao.getFilescontent(fileDto);

	}
	
	/***
	 * Method to search the string in the file
	 * @param fileDto
	 * @param searchString
	 * @return
	 * @throws Exception 
	 */
	public  LogFileInfoDTO searchForWord(LogFileInfoDTO fileDto, String searchString) throws Exception
	{
		// The search string goes to the DAO as given, with no null or empty check here.
		ILoggerViewerDAO dao = DAOFactoryUtil.getLoggerViewerDAO();
		return dao.searchForWord(fileDto,searchString);
		
	}

}
