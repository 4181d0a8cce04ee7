package com.zaldetor.cleansing.common.dto;

import java.io.Serializable;

/**
 * @DTO class for Postal information
 */

public class PostalDTO implements Serializable {

	/**
	 * Despite the List suffix, each field is a single String, not a collection, so callers pack
	 * any list content into that string and parse it out again. No serialVersionUID is declared,
	 * so the JVM derives one from the class shape, and adding or renaming a field changes it.
	 */
	private String districtList;
	private String regionList;
	private String localityList;
	private String pincodeList;
	private String stateList;
	
	
	/**
	 * @return the districtList
	 */
	public String getDistrictList() {
		return districtList;
	}
	/**
	 * @param districtList the districtList to set
	 */
	public void setDistrictList(String districtList) {
		this.districtList = districtList;
	}
	/**
	 * @return the regionList
	 */
	public String getRegionList() {
		return regionList;
	}
	/**
	 * @param regionList the regionList to set
	 */
	public void setRegionList(String regionList) {
		this.regionList = regionList;
	}
	/**
	 * @return the localityList
	 */
	public String getLocalityList() {
		return localityList;
	}
	/**
	 * @param localityList the localityList to set
	 */
	public void setLocalityList(String localityList) {
		this.localityList = localityList;
	}
	/**
	 * @return the pincodeList
	 */
	public String getPincodeList() {
		return pincodeList;
	}
	/**
	 * @param pincodeList the pincodeList to set
	 */
	public void setPincodeList(String pincodeList) {
		this.pincodeList = pincodeList;
	}
	/**
	 * @return the stateList
	 */
	public String getStateList() {
		return stateList;
	}
	/**
	 * @param stateList the stateList to set
	 */
	public void setStateList(String stateList) {
		this.stateList = stateList;
	}
	
	
}
