package com.zaldetor.enginemonitor.dao;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDataAccessObject;
import com.zaldetor.enginemonitor.common.dto.BStatus;

import java.util.List;

/**
 * This <code>IStatusDAO</code> interface reads and writes status records.
 * 
 */
public interface IStatusDAO extends IDataAccessObject {

	/**
	 * Method : getValues
	 * 
	 * <p>
	 * Returns all status details
	 * </p>
	 * 
	 * @return List<BStatus>
	 * @throws DAOException
	 * 
	 */
	List<BStatus> getValues()
			throws DAOException;

	/**
	 * Method : insertValues
	 * 
	 * <p>
	 * Inserts new status information with the given comment
	 * </p>
	 * 
	 * @return String
	 * @throws DAOException
	 * 
	 */
	String insertValues(String comment)
			throws DAOException;

	/**
	 * Method : getTargetValues
	 * 
	 * <p>
	 * Returns the status details for the given values
	 * </p>
	 * 
	 * @return List<BStatus>
	 * 
	 */
	List<BStatus> getTargetValues(String comment[])
			throws DAOException;
}
