/*
 * Serializable holder for a flat list of strings and a map from string keys to tables, each table
 * a list of rows of strings; both fields start null and the accessors pass references through
 * without copying.
 */
package com.zaldetor.common.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The Class SourceResultDTO.
 */
public class SourceResultDTO  implements Serializable {

	private static final long serialVersionUID = -9011561590870931309L;
	private List<String> primaryDetailsList;
	private Map<String,List<List<String>>> secondaryDetailsMap;
	public List<String> getPrimaryDetailsList() {
		return primaryDetailsList;
	}
	public void setPrimaryDetailsList(List<String> primaryDetailsList) {
		this.primaryDetailsList = primaryDetailsList;
	}
	public Map<String, List<List<String>>> getSecondaryDetailsMap() {
		return secondaryDetailsMap;
	}
	public void setSecondaryDetailsMap(
			Map<String, List<List<String>>> secondaryDetailsMap) {
		this.secondaryDetailsMap = secondaryDetailsMap;
	}
}
