package com.zaldetor.enginemonitor.dao;

import com.zaldetor.dao.DAOException;
import com.zaldetor.enginemonitor.common.dto.PerformanceLogsDTO;

import java.util.List;

/**
 * The <code>IPerformanceLogsDAO</code> interface reads and stores performance
 * logs.
 * 
 */
public interface IPerformanceLogsDAO  {
	/**
	 * @return the performance log file paths
	 * @throws DAOException
	 */
	public List<PerformanceLogsDTO> getLogFilesPath() throws DAOException;
	/**
	 * @param lttngPidFilePath
	 * @param lttngResultFilePath
	 * @return
	 * @throws DAOException
	 */
	public boolean insertLogFilesContent(String lttngPidFilePath,
			String lttngResultFilePath) throws DAOException;
	/**
	 * @return the request id of the last row
	 * @throws DAOException
	 * 
	 */
	public String getLastRowRequestId() throws DAOException;
	/**
	 * @param requestId
	 * @param allStartTimes
	 * @return
	 * @throws DAOException
	 * 
	 */
	public List<Integer> getLogDetails(String requestId,
			List<Double> allStartTimes)throws DAOException;

}
