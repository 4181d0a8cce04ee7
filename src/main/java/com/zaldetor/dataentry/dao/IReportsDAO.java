/*
 * Persistence contract that ReportsManager forwards to one-to-one. Report formats are inserted and
 * deleted by report name and read back per template as nested string maps, and getReportData
 * combines a string-to-list map with psxIds into a TargetReportDTO.
 */
package com.zaldetor.dataentry.dao;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dataentry.common.dto.ReportsDTO;
import com.zaldetor.dataentry.common.dto.TargetReportDTO;

import java.util.List;
import java.util.Map;

public interface IReportsDAO {

	public boolean insertReportFields(String reportName, List<ReportsDTO> fields, String userName)throws DAOException;
	
	public boolean deleteReportFormat(String reportName)throws DAOException;
	
	public List<String> getTemplateNames()throws DAOException;
	
	public List<ReportsDTO> getReportColumnNames()throws DAOException;
	
	public Map<String,Map<String,List<String>>> getReportFormats(String templateName)throws DAOException;
	
	public TargetReportDTO getReportData(Map<String,List<String>> map, String[] psxIds)throws DAOException;
}
