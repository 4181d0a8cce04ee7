package com.zaldetor.cleansing.business;

import com.zaldetor.cleansing.common.dto.HashMappingDTO;
import com.zaldetor.cleansing.common.dto.HashPropertiesDTO;
import com.zaldetor.cleansing.dao.IHashDAO;
import com.zaldetor.dao.DAOFactoryUtil;

import java.util.List;

/**
 * This class is used to perform the operations of Hashing.
 *
 */
public class HashMappingManager {
	private static HashMappingManager instance = null;

	/**
	 * Constructor of HashMappingManager.
	 */
	private HashMappingManager() {

	}

	/**
	 * This method will generate an instance of HashMappingManager.
	 * @return HashMappingManager
	 */
	public static synchronized HashMappingManager getInstance() {
		// The synchronized getInstance keeps the null check and the creation atomic, so one
		// instance is shared.
		if (instance == null) {
			instance = new HashMappingManager();
		}
		return instance;
	}

	/**
	 * This method is used to get Table Names.
	 * 
	 * @return List<HashMappingDTO>
	 * @throws Exception
	 */
	public List<HashMappingDTO> getTableNames() throws Exception {
		IHashDAO hashDAO = DAOFactoryUtil.getHashDAO();
		
		return hashDAO.getTableNames();
	}

	/**
	 * This method is used to get Column Names.
	 * 
	 * @return List<HashMappingDTO>
	 * @throws Exception
	 */
	public List<HashMappingDTO> getColumnNames(String[] tablenameArr) throws Exception {
		IHashDAO hashDAO = DAOFactoryUtil.getHashDAO();
		
		// The array of table names is passed on unchanged. An empty or null array is left to the
		// DAO.
		return hashDAO.getColumnNames(tablenameArr);
	}
	
	/**
	 * This method is used to insert Properties to DB.
	 * 
	 * @param hashingProperties
	 * @param module
	 * @return boolean
	 * @throws Exception
	 */
	public boolean insertHashProperties(
			List<HashPropertiesDTO> hashingProperties, String module)
			throws Exception {
		IHashDAO hashDAO = DAOFactoryUtil.getHashDAO();
		
		// The module string is forwarded with the properties list. The boolean result comes from
		// the DAO.
		return hashDAO.insertHashProperties(hashingProperties, module);
	}
}
