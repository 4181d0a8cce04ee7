/*
 * Serializable result type of IReportsDAO.getReportData, holding a map from strings to string
 * lists and a two-level map nesting that same shape under a further string key. Setters store the
 * given maps by reference and getters return them as stored, so callers share the same mutable
 * maps.
 */
package com.zaldetor.dataentry.common.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * This DTO is used to hold data required for all the target reports generated.
 *
 */
public class TargetReportDTO implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private Map<String,List<String>> srcTrgReqIDsMap;
	private Map<String,Map<String,List<String>>> reportsDataMap;
	
	public Map<String, List<String>> getSrcTrgReqIDsMap() {
		return srcTrgReqIDsMap;
	}
	public void setSrcTrgReqIDsMap(Map<String, List<String>> srcTrgReqIDsMap) {
		this.srcTrgReqIDsMap = srcTrgReqIDsMap;
	}
	public Map<String, Map<String, List<String>>> getReportsDataMap() {
		return reportsDataMap;
	}
	public void setReportsDataMap(
			Map<String, Map<String, List<String>>> reportsDataMap) {
		this.reportsDataMap = reportsDataMap;
	}


}
