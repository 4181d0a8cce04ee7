package com.zaldetor.cleansing.business;

import com.zaldetor.cleansing.common.dto.RegExpDBDTO;
import com.zaldetor.cleansing.dao.IRegExpDBDAO;
import com.zaldetor.dao.DAOFactoryUtil;

import java.util.List;

/**
 * This Manager calls DAO Class for Regular Expression .
 * 
 *
 */
public class RegExpManager {
	
	private static RegExpManager instance = null;

	/**
	 * The constructor for RegExpManager.
	 */
	private RegExpManager() {
	}

	/**
	 * This method create a new instance of RegExpManager Class.
	 * 
	 * @return RegExpManager
	 */
	public static synchronized RegExpManager getInstance() {
		// Runs inside the synchronized getInstance, so concurrent first calls create only one
		// manager.
		if (instance == null) {
			instance = new RegExpManager();
		}
		return instance;
	}
	
	/**
	 * This method is used to add REGEX database to the application.
	 *  
	 * @param regExpDto
	 * @param projId
	 * @throws Exception
	 */
	public boolean addRegExpDB(List<RegExpDBDTO> regExpDto, String projId) throws Exception {
		IRegExpDBDAO regExpDBDAO = DAOFactoryUtil.getRegExpDBDAO();
		return regExpDBDAO.addRegExpDB(regExpDto, projId);
	}
	
	/**
	 * This method is used to get List of databases.
	 * 
	 * @param reqPath
	 * @param projId
	 * @return List<RegExpDBDTO>
	 * @throws Exception
	 */
	
	public List<RegExpDBDTO> readRegExpDB(String reqPath, String projId) throws Exception {
		IRegExpDBDAO regExpDAO = DAOFactoryUtil.getRegExpDBDAO();
		// reqPath is forwarded unchanged together with the project id.
		return regExpDAO.readRegExpDB(reqPath, projId);
	}
	
	
	public boolean removeRegExpDB(String name, String projId) throws Exception {
		IRegExpDBDAO regExpDAO = DAOFactoryUtil.getRegExpDBDAO();
		// Removal is by name within a project. The boolean comes straight from the DAO.
		return regExpDAO.removeRegExpDB(name, projId);
	}
	
	public boolean updateRegExpDB(List<RegExpDBDTO> regExpDBList, String projId) throws Exception {
		IRegExpDBDAO regExpDAO = DAOFactoryUtil.getRegExpDBDAO();
		return regExpDAO.updateRegExpDB(regExpDBList, projId);
	}
	
	public boolean deActiveAllRows(boolean removeFlag, String projId) throws Exception{
		IRegExpDBDAO regExpDAO = DAOFactoryUtil.getRegExpDBDAO();
		// removeFlag is forwarded as is. What true and false change is decided by the DAO.
		return regExpDAO.deActiveAllRows(removeFlag, projId);
	}
	
}
