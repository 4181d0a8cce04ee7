package com.zaldetor.cleansing.common.dto;

import java.io.Serializable;
import java.util.List;

/**
 * DTO for district_master details: the state list, or one state and district.
 */
public class DistrictDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<String> stateList;
	private String state;
	private String district;

	/**
	 * @return the stateList
	 */
	public List<String> getStateList() {
		return stateList;
	}

	/**
	 * @param stateList the stateList to set
	 */
	public void setStateList(List<String> stateList) {
		this.stateList = stateList;
	}

	/**
	 * @return the state
	 */
	public String getState() {
		return state;
	}

	/**
	 * @param state the state to set
	 */
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * @return the district
	 */
	public String getDistrict() {
		return district;
	}

	/**
	 * @param district the district to set
	 */
	public void setDistrict(String district) {
		this.district = district;
	}
}
