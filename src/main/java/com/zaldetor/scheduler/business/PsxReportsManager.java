package com.zaldetor.scheduler.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.scheduler.common.dto.PsxJobDTO;
import com.zaldetor.scheduler.common.dto.PsxUsersDTO;
import com.zaldetor.scheduler.dao.IPsxReportsDAO;

import java.util.List;

/**
 * Provides report data (jobs and users) through the reports DAO.
 */

public class PsxReportsManager 
{
	/**
	 * Private static reference to this class
	 * to ensure that only one exists in the memory (singleton design pattern).
	 */
	private static PsxReportsManager instance = null;
	
	/**
	 * PsxReportsManager constructor.
	 * Made private so that no instance can be created.
	 */
	private PsxReportsManager()
	{
		
	}

	/**
	 * Returns the only existing instance of PsxReportsManager.
	 * If the instance is null, the method creates it.
	 * @return PsxReportsManager, the single instance of the object.
	 */
	public static synchronized PsxReportsManager getInstance() 
	{
	  // The synchronized modifier makes concurrent first calls share the class lock, so only one
	  // instance is ever created and returned.
	  if (instance == null)
		instance = new PsxReportsManager();

	  return instance;
	}
	
	/**
	 *  Retrieves PsxJobDTO for All jobs.
	 * @exception Exception 
	 */
	public List<PsxJobDTO> findAllJobsByLatestRunEndDt() throws Exception
	{
		// A DAO is fetched from the factory on each call and not kept in a field. DAOException
		// from the query passes through as Exception.
		IPsxReportsDAO reportsDAO = DAOFactoryUtil.getPsxReportsDAO();
		return reportsDAO.findAllJobsByLatestRunEndDt();
	}
	
	/**
	 * retrieves the list of all users.
	 * @throws Exception
	 */
	public List<PsxUsersDTO> findAllUsers() throws Exception
	{
		IPsxReportsDAO reportsDAO = DAOFactoryUtil.getPsxReportsDAO();
		return reportsDAO.findAllUsers();
	}
	
}
