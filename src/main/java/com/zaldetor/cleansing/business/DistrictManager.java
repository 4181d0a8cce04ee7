package com.zaldetor.cleansing.business;

import com.zaldetor.cleansing.common.dto.DistrictDTO;
import com.zaldetor.cleansing.dao.IDistrictDAO;
import com.zaldetor.dao.DAOFactoryUtil;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This Manager calls DAO Class to get States and Districts Details
 * 
 *
 */
public class DistrictManager {
	private static final Log logger = LogFactory.getLog(DistrictManager.class.getName());
	private static DistrictManager instance = null;

	/**
	 * Constructor of DistrictManager.
	 */
	private DistrictManager() {
	}

	/**
	 * This method will create an instance for DistrictManager.
	 *  
	 * @return instance
	 */
	public static synchronized DistrictManager getInstance() {
		// Runs inside the synchronized getInstance, so only one DistrictManager is created.
		if (instance == null) {
			instance = new DistrictManager();
		}
		return instance;
	}
	
	/**
	 * This method generates list of states from the given table.
	 * 
	 * @param tableName
	 * @return DistictDTO
	 * @throws Exception
	 */
	public DistrictDTO getAllStates(String tableName) throws Exception {
		IDistrictDAO districtDAO = DAOFactoryUtil.getDistrictDAO();
		// Unlike DictionariesDemoManager.getAllStates, this returns a single DistrictDTO rather
		// than a list of names.
		return districtDAO.getAllStates(tableName);
	}

	/**
	 * This method generates all Districts details based on the state.
	 * 
	 * @param state
	 * @param searchState
	 * @return List<DistrictDTO>
	 * @throws Exception
	 */
	public List<DistrictDTO> getDistrictDetails(String state,String searchState) throws Exception {

		IDistrictDAO districtDAO = DAOFactoryUtil.getDistrictDAO();

		// Both state and searchState are forwarded unchanged. How they combine is up to the DAO.
		return districtDAO.getDistrictDetails(state, searchState);

	}
}
