/*
 * Declares the data-access contract for running quality-check SQL, with or without string
 * parameters, as rows of strings, and for loading stored query definitions by query type.
 */
package com.zaldetor.dataquality.dao;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDataAccessObject;
import com.zaldetor.dataquality.dto.PsxDataQualityDTO;

import java.util.List;

public interface IPsxDataQualityDAO extends IDataAccessObject {
	
	public List<List<String>> getPsxDataQualityReport(String qualityCheckQuery) throws DAOException;
	public List<List<String>> getPsxDataQualityReport(String qualityCheckQuery, String[] parameterValues)
			throws DAOException;
	public List<PsxDataQualityDTO> getDataQualityQueryDetails(String queryType) throws DAOException;
	
}
