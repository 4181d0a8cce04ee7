/*
 * Lazily created singleton that hands deduplication requests straight to the DAO: every method
 * fetches an IDeduplicationDAO from DAOFactoryUtil on each call and returns its result unchanged.
 * It covers the getSrcAndTrgBids map, flags by type and purpose, inserting flags from an initiate
 * model, inserting child flag rows, and reading child and master table data. No state is kept
 * between calls beyond the instance, and DAO exceptions reach the caller as thrown.
 */
package com.zaldetor.matchingRules.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.matchingRules.common.dto.DeduplicationDTO;
import com.zaldetor.matchingRules.dao.IDeduplicationDAO;
import com.zaldetor.matchingRules.model.Flag;
import com.zaldetor.matchingRules.model.Initiate;
import com.zaldetor.matchingRules.model.InitiateDeduplicationModel;

import java.util.List;
import java.util.Map;

public class DeduplicationManager {

	private static DeduplicationManager instance;

	private DeduplicationManager() {
		
	}

	/**
	 * Synchronized so concurrent first calls share a single instance.
	 */
	public static synchronized DeduplicationManager getInstance() {
		if (instance == null) {
			instance = new DeduplicationManager();
		}
		return instance;
	}

	public Map<String, List<String>> getSrcAndTrgBids() throws Exception{
		IDeduplicationDAO dedupeDAO = DAOFactoryUtil.getDeduplicationDAO();
		return dedupeDAO.getSrcAndTrgBids();
	}

	public List<Flag> getAllFlags(String type, String purpose) throws Exception {
		IDeduplicationDAO dedupeDAO = DAOFactoryUtil.getDeduplicationDAO();
		return dedupeDAO.getAllFlags(type,purpose);
	}
	
	public String insertFlags(InitiateDeduplicationModel initiatemodel) throws Exception {
		IDeduplicationDAO dedupeDAO = DAOFactoryUtil.getDeduplicationDAO();
		return	dedupeDAO.insertFlags(initiatemodel);
	}
	
	public boolean insertChildFlags(List<Initiate> STlist) throws Exception {
		IDeduplicationDAO dedupeDAO = DAOFactoryUtil.getDeduplicationDAO();
		return dedupeDAO.insertChildFlags(STlist);
	}
	
	public List<Initiate> getAllChildData() throws Exception {
		IDeduplicationDAO dedupeDAO = DAOFactoryUtil.getDeduplicationDAO();
		return dedupeDAO.getAllChildData();
	}
	
	public List<DeduplicationDTO> getMasterTableData() throws Exception {
		IDeduplicationDAO dedupeDAO = DAOFactoryUtil.getDeduplicationDAO();
		return dedupeDAO.getMasterTableData();
	}

	
}
