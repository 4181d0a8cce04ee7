/*
 * Lazily created singleton that forwards data-quality report and query-detail requests to the DAO
 * returned by DAOFactoryUtil. Callers obtain it through getInstance. Each method fetches the DAO
 * afresh on every call and returns its result unchanged, letting any exception propagate to the
 * caller.
 */
package com.zaldetor.dataquality.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.dataquality.dao.IPsxDataQualityDAO;
import com.zaldetor.dataquality.dto.PsxDataQualityDTO;

import java.util.List;

public class PsxDataQualityManager {
	private static PsxDataQualityManager instance;

	private PsxDataQualityManager() {
	}

	/**
	 * Synchronized so that concurrent first calls cannot create two instances; every call pays the
	 * lock cost.
	 */
	public static synchronized PsxDataQualityManager getInstance() {
		if (instance == null) {
			instance = new PsxDataQualityManager();
		}
		return instance;
	}
	
	public List<List<String>> getPsxDataQualityReport(String qualityCheckQuery) throws Exception {
		IPsxDataQualityDAO psxQualityDAO = DAOFactoryUtil.getPsxDataQualityDAO();
		return psxQualityDAO.getPsxDataQualityReport(qualityCheckQuery);
	}

	/**
	 * The parameter array is passed through untouched; nothing here checks its length against the
	 * query.
	 */
	public List<List<String>> getPsxDataQualityReport(String qualityCheckQuery, String[] parameterValues) throws Exception {
		IPsxDataQualityDAO psxQualityDAO = DAOFactoryUtil.getPsxDataQualityDAO();
		return psxQualityDAO.getPsxDataQualityReport(qualityCheckQuery,parameterValues);
	}
	
	public List<PsxDataQualityDTO> getDataQualityQueryDetails(String queryType) throws Exception {
		IPsxDataQualityDAO psxQualityDAO = DAOFactoryUtil.getPsxDataQualityDAO();
		return psxQualityDAO.getDataQualityQueryDetails(queryType);
	}
}
