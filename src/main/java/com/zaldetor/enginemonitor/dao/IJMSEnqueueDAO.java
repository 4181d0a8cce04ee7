package com.zaldetor.enginemonitor.dao;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDataAccessObject;
import com.zaldetor.enginemonitor.common.dto.DbDetailsDTO;

import java.util.Map;

/**
 * DAO for the JMS queue and database details.
 * 
 */
public interface IJMSEnqueueDAO extends IDataAccessObject {
	/**
	 * Method : getQueueNames
	 * 
	 * <p>
	 * Get the queue names from the service_defn table, keyed by service
	 * description
	 * </p>
	 * 
	 * @return Map<String, String>
	 * @throws DAOException
	 * 
	 */
	Map<String,String> getQueueNames()
			throws DAOException;

	/**
	 * @return the database and driver details
	 * @throws DAOException
	 */
	DbDetailsDTO getDbDetails() throws DAOException;

}
