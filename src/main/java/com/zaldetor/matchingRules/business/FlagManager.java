/*
 * Singleton pass-through to the flag DAO: each call obtains an IFlagManageDAO from DAOFactoryUtil
 * and returns its result unchanged, either reading feed values or inserting flag rows together
 * with an array of domain codes. Exceptions propagate unchanged.
 */
package com.zaldetor.matchingRules.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.matchingRules.common.dto.FlagManageDTO;
import com.zaldetor.matchingRules.dao.IFlagManageDAO;

import java.util.List;

public class FlagManager {

	private static FlagManager instance;
	
	private FlagManager(){}
	
	public static synchronized FlagManager getInstance() {
		if (instance == null) {
			instance = new FlagManager();
		}
		return instance;
	}
	public List<FlagManageDTO> getFeedValues() throws Exception{
		IFlagManageDAO flagDAO = DAOFactoryUtil.getFlagManageDAO();
		return flagDAO.getFeedValues();
		
	} 
	public String FlaginserttValues(List<FlagManageDTO> flagdto,String[] domainCodeArray) throws Exception{
		IFlagManageDAO flagDAO = DAOFactoryUtil.getFlagManageDAO();
		return flagDAO.FlaginserttValues(flagdto, domainCodeArray);
	}
}
