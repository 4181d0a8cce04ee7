/*
 * Lazily created singleton whose methods each forward their arguments unchanged to IReportsDAO and
 * return its result; DAO exceptions propagate to the caller as declared.
 */
package com.zaldetor.dataentry.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.dataentry.common.dto.ReportsDTO;
import com.zaldetor.dataentry.common.dto.TargetReportDTO;
import com.zaldetor.dataentry.dao.IReportsDAO;

import java.util.List;
import java.util.Map;

public class ReportsManager {
	
	private static ReportsManager instance = null;
	
	/**
	 * Private so that getInstance is the only way to obtain an object.
	 */
	private ReportsManager(){
		
	}
	
	/**
	 * Synchronized so that concurrent first calls cannot each see null and build separate
	 * instances.
	 */
	public static synchronized ReportsManager getInstance() {
		
		if( instance == null) {
			instance = new ReportsManager();
		}
		return instance;
	}
	
	public boolean insertReportFields(String reportName, List<ReportsDTO> fields, String userName)throws Exception {
		
		// The DAO is looked up through DAOFactoryUtil on every call rather than cached in a field,
		// so each method uses whatever the factory returns at that moment.
		IReportsDAO dao = DAOFactoryUtil.getReportsDAO();
		return dao.insertReportFields(reportName, fields, userName);
	}
	
	public boolean deleteReportFormat(String reportName)throws Exception {
		
		IReportsDAO dao = DAOFactoryUtil.getReportsDAO();
		return dao.deleteReportFormat(reportName);
	}
	
	public List<String> getTemplateNames()throws Exception {
		
		IReportsDAO dao = DAOFactoryUtil.getReportsDAO();
		return dao.getTemplateNames();
	}
	
	public List<ReportsDTO> getReportColumnNames()throws Exception {
		
		IReportsDAO dao = DAOFactoryUtil.getReportsDAO();
		return dao.getReportColumnNames();
	}
	
	public Map<String,Map<String,List<String>>> getReportFormats(String templateName)throws Exception {
		
		IReportsDAO dao = DAOFactoryUtil.getReportsDAO();
		return dao.getReportFormats(templateName);
	}
	
	public TargetReportDTO getReportData(Map<String,List<String>> map, String[] psxIds)throws Exception {
		
		IReportsDAO dao = DAOFactoryUtil.getReportsDAO();
		return dao.getReportData(map,psxIds);
	}

}
