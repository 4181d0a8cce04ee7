package com.zaldetor.cleansing.business;

import com.zaldetor.cleansing.common.dto.PostalDTO;
import com.zaldetor.cleansing.common.dto.StdCodesDTO;
import com.zaldetor.cleansing.dao.IDictionariesDemoDAO;
import com.zaldetor.dao.DAOFactoryUtil;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to perform the operations of Dictionaries.
 *
 */
public class DictionariesDemoManager {
	private static final Log logger = LogFactory.getLog(DictionariesDemoManager.class.getName());
	private static DictionariesDemoManager instance = null;

	/**
	 * Constructor of DictionariesDemoManager.
	 */
	private DictionariesDemoManager() {
	}

	/**
	 * This method will generate instance for DictionariesDemoManager.
	 * 
	 * @return instance
	 */
	public static synchronized DictionariesDemoManager getInstance() {

		// Runs inside the synchronized getInstance, so concurrent first calls share one instance.
		if (instance == null) {
			instance = new DictionariesDemoManager();
		}
		return instance;

	}
	
	/**
	 * This method populates STD code details to the table they are associated.
	 * 
	 * @param tableName,city,std_codes
	 * @return List<StdCodesDTO>
	 * @throws Exception
	 */
	public List<StdCodesDTO> buildSTDCodeDetails(String tableName, String city, String std_codes)
			throws Exception {
		IDictionariesDemoDAO dictionariesDAO = DAOFactoryUtil.getDictionariesDemoDAO();
		// The table name, city and STD code values are forwarded together. This method does no
		// checking of any of them.
		return dictionariesDAO.buildSTDCodeDetails(tableName, city, std_codes);
	}

	/**
	 * This method populates all states list from the given table.
	 * 
	 * @param table_name
	 * @return List<String>
	 * @throws Exception
	 */
	public List<String> getAllStates(String table_name) throws Exception {

		IDictionariesDemoDAO dictionaryDAO = DAOFactoryUtil.getDictionariesDemoDAO();
		return dictionaryDAO.getAllStates(table_name);
	}

	/**
	 * This method populates all District list based on selected State. It also
	 * populates regions based on selected district.
	 * 
	 * @param state
	 * @return List PostalDTO
	 * @throws Exception
	 */
	public List<PostalDTO> buildDistrictDetailsFromPincodeMaster(String state)
			throws Exception {
		IDictionariesDemoDAO dictionariesDAO = DAOFactoryUtil.getDictionariesDemoDAO();
		return dictionariesDAO.buildDistrictDetailsFromPincodeMaster(state);
	}

	/**
	 * This method populates list of regions based on selected State, district
	 * details.
	 * 
	 * @param state,
	 *            district
	 * @return List PostalDTO
	 * @throws Exception
	 */
	public List<PostalDTO> buildRegionDetails(String state, String district)
			throws Exception {

		IDictionariesDemoDAO dictionariesDAO = DAOFactoryUtil.getDictionariesDemoDAO();
		// Delegates to the DAO's buildRegionDetailsFromPincodeMaster. The public name here differs
		// from the DAO method name.
		return dictionariesDAO.buildRegionDetailsFromPincodeMaster(state, district);
	}

	/**
	 * This method populates Locality based on selected State, district,Region
	 * details.
	 * 
	 * @param district,state,region
	 * @return List PostalDTO
	 * @throws Exception
	 */
	public List<PostalDTO> buildLocalityDetailsFromPincodeMaster(
			String district, String state, String region) throws Exception {
		List<PostalDTO> localityDetails = null;
		IDictionariesDemoDAO dictionariesDAO = DAOFactoryUtil.getDictionariesDemoDAO();
		// The argument order is district, state, region, unlike the state-first order of the
		// neighbouring methods. The DAO takes state first.
		localityDetails = dictionariesDAO.buildLocalityDetailsFromPincodeMaster(
				state, district, region);
		return localityDetails;
	}

	/**
	 * This method display the details of Locality based on the details entered
	 * in Locality field.
	 * 
	 * @param state
	 * @param district
	 * @param region
	 * @param likeLoaclity
	 * @param LocalityFlag
	 * @return List<PostalDTO>
	 * @throws Exception
	 */
	public List<PostalDTO> likeLocalitySearch(String state, String district,
			String region, String likeLoaclity, boolean LocalityFlag) throws Exception {

		IDictionariesDemoDAO dictionariesDAO = DAOFactoryUtil.getDictionariesDemoDAO();
		// The partial locality text and the flag are forwarded unchanged. How the flag changes the
		// search is decided by the DAO.
		return dictionariesDAO.likeLocalitySearch(state, district, region,likeLoaclity, LocalityFlag);
	}
    
	/**
	 * This method display the details of Pin code based on the details entered
	 * in Pin code field.
	 * 
	 * @param state
	 * @param district
	 * @param region
	 * @param pincodeLikeLocality
	 * @param pincodeLike
	 * @param pincodeFlag
	 * @return List<PostalDTO>
	 * @throws Exception
	 */
	public List<PostalDTO> likePicodeSearch(String state, String district,
			String region,String pincodeLikeLocality, String pincodeLike,boolean pincodeFlag) throws Exception {

		IDictionariesDemoDAO dictionariesDAO = DAOFactoryUtil.getDictionariesDemoDAO();
		// Delegates to likePincodeSearch on the DAO. This public method's name is spelled
		// differently, so search by the DAO name when tracing calls.
		return dictionariesDAO.likePincodeSearch(state, district, region,pincodeLikeLocality, pincodeLike, pincodeFlag);
	}

	/**
	 * This method inserts the newly updated values into the pincode master.
	 * 
	 * @param dictionaryDto
	 * @return int[] updatedRows
	 * @throws Exception
	 */
	public int[] insertSubmitedRowinPincodeMaster(
			List<PostalDTO> dictionaryDto) throws Exception {
		int[] updatedRow = null;

		IDictionariesDemoDAO dictionariesDAO = DAOFactoryUtil.getDictionariesDemoDAO();
		// The array is the DAO's result, returned as is. It stays null only if the DAO returns
		// null.
		updatedRow = dictionariesDAO
				.insertSubmitedRowinPincodeMaster(dictionaryDto);
		return updatedRow;
	}
   
}
