/*
 * Serializable holder with the same layout as SourceResultDTO, a string list and a map from keys
 * to lists of string rows, kept as a separate type; fields start null and accessors pass
 * references through uncopied.
 */
package com.zaldetor.common.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The Class TargetResultDTO.
 */
public class TargetResultDTO  implements Serializable {

	private static final long serialVersionUID = 7044957157142531135L;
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
