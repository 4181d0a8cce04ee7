package com.zaldetor.bpm.business;

import com.zaldetor.bpm.dao.IPurposeDAO;
import com.zaldetor.bpm.dto.BpmDTO;
import com.zaldetor.dao.DAOFactoryUtil;

import java.util.List;

/**
 * Class PurposeManager is a manager class for the Purpose Entity. It is responsible for the following business logic:
 * Creating the Purpose details and retrieving it from the database.
 */
public class PurposeManager {

	/**
	 * Assigned only inside the synchronized getInstance, so all callers get the same object.
	 */
	private static PurposeManager instance;

	/**
	 * Contructor is private since the class is a singleton.
	 */
	private PurposeManager()
	{
	}

	/**
	 * Gets the only instance of this class.
	 * 
	 * @return instance of PurposeManager.
	 */
	public static synchronized PurposeManager getInstance()
	{
		// The null check and the assignment run under the class lock; without synchronized, two
		// threads could both see null and build separate instances.
		if (instance == null)
		{
			instance = new PurposeManager();
		}
		return instance;
	}

	/**
	 * Description : to fetch the values
	 * 
	 * @return list of BpmDTO objects
	 * @throws Exception
	 */
	public List<BpmDTO> getValues() throws Exception 
	{
		// A DAO is fetched from the factory on each call rather than kept in a field, so the
		// manager holds no DAO state between calls.
		IPurposeDAO purposeDAO = DAOFactoryUtil.getPurposeDAO();
		// No checks or wrapping here: null or empty arguments reach the DAO as given, and its
		// DAOException passes straight up to callers of this method.
		return purposeDAO.getValues();
	}

	/**
	 * Description : Inserts the values considering the description
	 * value
	 * 
	 * @param bpmdto
	 * @param criteria
	 * @return boolean
	 * @throws Exception
	 */
	public boolean insertValues(List<BpmDTO> bpmdto, String criteria) throws Exception 
	{

		IPurposeDAO purposeDAO = DAOFactoryUtil.getPurposeDAO();
		// The criteria argument is what the DAO receives as its desc parameter.
		return (purposeDAO.insertValues(bpmdto, criteria));
	}

	/**
	 * 
	 * @return List of Purpose Description
	 * @throws Exception
	 */
	public List<BpmDTO> getPurposes() throws Exception 
	{

		IPurposeDAO purposeDAO = DAOFactoryUtil.getPurposeDAO();
		return (purposeDAO.getPurposes());
	}

	/**
	 *method to call dao layer to update the bpm entries
	 * 
	 * @param bpmDTO + work scope name + work id
	 * @throws Exception
	 */

	public boolean updateValues(List<BpmDTO> bpmDTO, String workDesc, int workId) throws Exception 
	{

		IPurposeDAO purposeDAO = DAOFactoryUtil.getPurposeDAO();
		return (purposeDAO.updateValues(bpmDTO, workDesc, workId));
	}
	
	/**
	 * 
	 * Description : method to get the work scope values corresponding to the work id.
	 * 					  
	 * 
	 * @param workId
	 * @return list of BpmDTO objects 
	 * @throws Exception
	 */
	public List<BpmDTO> getWorkScopeValues (int workId) throws Exception 
	{
		IPurposeDAO purposeDAO = DAOFactoryUtil.getPurposeDAO();
		return (purposeDAO.getWorkScopeValues (workId));
	}

	/**
	 * 
	 * Description : method to call the next dao method by passing parameters to insert into the table.
	 * 
	 * 
	 * @param servDesc
	 * @param workComp
	 * @param queueName
	 * @param serviceHint
	 * @param isLogging
	 * @return
	 * @throws Exception
	 */
	public boolean insertServices(String servDesc, String workComp, String queueName, String serviceHint, String isLogging)
			throws Exception {
		IPurposeDAO purposeDAO = DAOFactoryUtil.getPurposeDAO();
		return (purposeDAO.insertServices(servDesc,workComp,queueName,serviceHint,isLogging));
	}
	/*
	 * 
	 * Description : method to get the service values corresponding to input id. 
	 * 					  
	 * 
	 * @param id
	 * @return
	 * @throws Exception
	 */
	
	public List<String> getServiceVal(int id) throws Exception {
		// Unlike the other reads, this returns plain strings rather than BpmDTO objects.
		IPurposeDAO purposeDAO = DAOFactoryUtil.getPurposeDAO();
		return (purposeDAO.getServiceVal(id));
	}
	/**
	 * 
	 * Description : method to call dao method to update service table.
	 * 
	 * 
	 * @param serviceDescription
	 * @param workComp
	 * @param queueName
	 * @param serviceHint
	 * @param isLogging
	 * @param serviceId
	 * @return
	 * @throws Exception
	 */
	
	public boolean updateServices(String serviceDescription, String workComp, String queueName, String serviceHint,
			 String isLogging, int serviceId) throws Exception {
		IPurposeDAO purposeDAO = DAOFactoryUtil.getPurposeDAO();
		return (purposeDAO.updateServices(serviceDescription, workComp, queueName, serviceHint,
				 isLogging, serviceId));
		
	
	}

}
