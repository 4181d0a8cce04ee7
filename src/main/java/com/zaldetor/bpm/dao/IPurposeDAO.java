package com.zaldetor.bpm.dao;

import com.zaldetor.bpm.dto.BpmDTO;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDataAccessObject;

import java.util.List;

/**
 * PurposeManager obtains implementations through DAOFactoryUtil.getPurposeDAO and forwards its
 * arguments unchanged, so implementations receive nulls, empty lists and ids exactly as callers
 * pass them. Every method reports failure as DAOException, and the boolean write methods return
 * their result straight to the manager's callers. The desc parameters receive the manager's
 * criteria and workDesc values.
 */
public interface IPurposeDAO extends IDataAccessObject 
{

	/**
	 * Description : to fetch the values
	 * @return List 
	 * @throws DAOException
	 */
	public List<BpmDTO> getValues() throws DAOException ;

	/**
	 * Description : inserts details of bpm
	 * 
	 * @param bpmDTO
	 * @param desc
	 * @return boolean
	 * @throws DAOException
	 */
	public boolean insertValues(List<BpmDTO> bpmDTO, String desc) throws DAOException;

	/**
	 * fetches all the details of purpose
	 * 
	 * @return List
	 * @throws DAOException
	 */
	public List<BpmDTO> getPurposes() throws DAOException;

	/**
	 * updates the details of the purpose
	 * @param bpmDTO
	 * @param desc
	 * @param workId
	 * @throws DAOException
	 */
	public boolean updateValues(List<BpmDTO> bpmDTO, String desc, int workId)
			throws DAOException;
	
	/**
	 * fetches all the details of purpose details for the work id
	 * 
	 * @param workId
	 * @return List
	 * @throws DAOException
	 */
	public List<BpmDTO> getWorkScopeValues(int workId) throws DAOException;

	/**
	 * 
	 * Description : Method to insert a service into the table.
	 * 
	 * 
	 * @param servDesc
	 * @param workComp
	 * @param queueName
	 * @param serviceHint
	 * @param isLogging
	 * @return
	 * @throws DAOException
	 */
	public boolean insertServices(String servDesc, String workComp, String queueName,String serviceHint,
			String isLogging) throws DAOException;

	/**
	 * 
	 * Description : Method to fetch the service values. 
	 * 	  
	 * 
	 * @param serviceID
	 * @return
	 * @throws DAOException
	 */
	public List<String> getServiceVal(int serviceID) throws DAOException;

	/**
	 * 
	 * Description : Method to update the service table.
	 * 
	 * 
	 * @param serviceDescription
	 * @param workComp
	 * @param queueName
	 * @param serviceHint
	 * @param isLogging
	 * @param id
	 * @return
	 * @throws DAOException
	 */
	public boolean updateServices(String serviceDescription,
			String workComp, String queueName,String serviceHint,
			String isLogging, int id) throws DAOException;
}
