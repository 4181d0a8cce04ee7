package com.zaldetor.cleansing.business;

import com.zaldetor.cleansing.common.dto.VillageViewDTO;
import com.zaldetor.cleansing.dao.IVillageViewDAO;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.service.LocatorException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This Manager calls DAO Class to get States,Districts,Tehrils,Villages
 * Details.
 * 
 *
 */
public class VillageViewManager {
	private static VillageViewManager instance = null;
	private static final Log logger = LogFactory.getLog(VillageViewManager.class.getName());

	/**
	 * The Constructor for VillageViewManager Class.
	 */
	private VillageViewManager() {
	}

	/**
	 * This method creates instance for VillageViewManager Class.
	 * 
	 * @return instance
	 */
	public static synchronized VillageViewManager getInstance() {
		// Runs inside the synchronized getInstance, so only one VillageViewManager is created.
		if (instance == null) {
			instance = new VillageViewManager();
		}
		return instance;
	}

	/**
	 * This Method Will used to get Villages percentage information like
	 * Processed State Villages,Processed District Villages, and Processed
	 * Tehril Villages.
	 * 
	 * @return VillageViewDTO
	 * @exception DAOException,LocatorException
	 */
	public VillageViewDTO getAllStates() throws DAOException,
			LocatorException {
		// Every method here declares only DAOException and LocatorException. The factory lookup
		// and each DAO call must therefore throw no other checked exception, or this class stops
		// compiling.
		IVillageViewDAO villageViewDAO = DAOFactoryUtil.getVillageViewDAO();

		return villageViewDAO.getAllStates();
	}

	/**
	 * This method is used to get calculating percentage of districts in a
	 * particular state.
	 * @param State
	 * @return VillageViewDTO
	 * @exception DAOException,LocatorException
	 */
	public VillageViewDTO getAllDistricts(String State)
			throws DAOException, LocatorException {

		IVillageViewDAO villageViewDAO = DAOFactoryUtil.getVillageViewDAO();

		return villageViewDAO.getAllDistricts(State);
	}

	/**
	 * This method used get percentage of Tehrils by selecting particular
	 * Districtd
	 * @param State,District
	 * @return VillageViewDTO
	 * @exception DAOException,LocatorException
	 */
	public VillageViewDTO getAllTehrils(String State, String District)
			throws DAOException, LocatorException {

		IVillageViewDAO villageViewDAO = DAOFactoryUtil.getVillageViewDAO();

		return villageViewDAO.getAllTehrils(State, District);
	}

	/**
	 * This method used for get Villages Details from the List like Process Status Request Id 
	 * Received Date Villages etc
	 * taking state,district,tehril
	 * @param State,District,Tehril
	 * @return VillageViewDTO
	 * @exception DAOException,LocatorException
	 */
	public VillageViewDTO getAllVillages(String State, String District,
			String Tehril) throws DAOException, LocatorException {

		IVillageViewDAO villageViewDAO = DAOFactoryUtil.getVillageViewDAO();

		return villageViewDAO.getAllVillages(State, District, Tehril);
	}
	
	/**
	 * This Method is Used for Updating Village Information in the DB
	 * @param SlNo,UpdateVillages
	 * @return VillageViewDTO
	 * @exception DAOException,LocatorException
	 */
	public VillageViewDTO updateValues(String SlNo,String UpdateVillages) throws DAOException,
	LocatorException {
		IVillageViewDAO villageViewDAO = DAOFactoryUtil.getVillageViewDAO();
		// SlNo and UpdateVillages are forwarded as Strings, and any parsing or checking is left to
		// the DAO. Even this update returns a VillageViewDTO, not a count or flag.
		return villageViewDAO.updateValues(SlNo,UpdateVillages);
	}
	
	/**
	 * This method is used to search Village Details based on the search text
	 * @param SearchLike,from
	 * @return VillageViewDTO
	 * @exception DAOException,LocatorException
	 */
	public VillageViewDTO getAllSerchVillages(String SearchLike,String from) throws DAOException,
	LocatorException {
		IVillageViewDAO villageViewDAO = DAOFactoryUtil.getVillageViewDAO();
		// SearchLike and from are passed unchanged. The search pattern is built by the DAO.
		return villageViewDAO.getAllSerchVillages(SearchLike,from);
	}
	
	/**
	 * This method used for Inserting Village Details to Village masters     
	 * @param addDetails
	 * @return VillageViewDTO
	 * @exception DAOException,LocatorException
	 */
	public VillageViewDTO insertDetails(String addDetails) throws DAOException, LocatorException {
		IVillageViewDAO villageViewDAO = DAOFactoryUtil.getVillageViewDAO();
		// addDetails is a single String. How it maps to village master columns is decided by the
		// DAO.
		return villageViewDAO.insertDetails(addDetails);
	}
}
