package com.zaldetor.cleansing.business;

import com.zaldetor.cleansing.common.dto.DMLExecutorDTO;
import com.zaldetor.cleansing.dao.IDMLExecutorDAO;
import com.zaldetor.dao.DAOFactoryUtil;

import java.util.List;
import java.util.Map;

/**
 * This class is used to perform the operations of DMLExecutor.
 *
 */
public class DMLExecutorManager {
	
	/**This Manager is used to operate DMLExecutor Related DAO*/
	private static DMLExecutorManager instance = null;

	/**
	 * Constructor of DMLExecutorManager.
	 */
	private DMLExecutorManager() {
	}

	/**
	 * This method will creates a instance of DMLExecutorManager.
	* @return instance
	*/
	public static synchronized DMLExecutorManager getInstance() {
		// Runs inside the synchronized getInstance, so only one instance is ever created, even
		// under concurrent first calls.
		if (instance == null) {
			instance = new DMLExecutorManager();
		}
		return instance;
	}
	
	/**
	 * 
	 * This method is used to get Values for Load & Map
	 * @param projectId
	 * @return Map
	 * @throws Exception
	 */
	public Map<String, Map<String, List<DMLExecutorDTO>>> getAllDetails(String projectId) throws Exception {
		// The outer and inner map layout is whatever the DAO builds. It is returned as is, with no
		// copying or filtering.
		IDMLExecutorDAO iDMLExecutorDAO = DAOFactoryUtil.getDMLExecutorDAO();
		return iDMLExecutorDAO.getAllDetails(projectId);
	}
	
	/**
	 * This method is used to update values of Load and Map to DB
	 * @param DmlMap
	 * @param projectId
	 * @return
	 * @throws Exception
	 */
	public boolean putAllDetails(Map<String, Map<String, List<DMLExecutorDTO>>> DmlMap, String projectId) throws Exception {
		IDMLExecutorDAO iDMLExecutorDAO = DAOFactoryUtil.getDMLExecutorDAO();
		// The map is passed to the DAO unchanged. The boolean result and any exception come
		// straight from it.
		return iDMLExecutorDAO.putAllDetails(DmlMap, projectId);
	}
	
	/**
	 * 
	 * This method is used to get Connection Details from DB
	 * @param projectId
	 * @return String
	 * @throws Exception
	 */
	public String getDbConnection(String projectId) throws Exception {
		IDMLExecutorDAO iDMLExecutorDAO = DAOFactoryUtil.getDMLExecutorDAO();
		return iDMLExecutorDAO.getDbConnection(projectId);
	}
	
}
