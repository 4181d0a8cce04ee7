package com.zaldetor.cleansing.common.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @this DTO class is used for Dictionary information
 */
public class DictionariesDTO implements Serializable  {

	/**
	 * These are raw ArrayLists, so element types are not checked here. Callers cast each element
	 * when reading, and a wrong element type fails only at that cast. Every list stays null until
	 * its setter is called.
	 */
	private ArrayList districtList;
	private ArrayList cityList;
	private ArrayList tehsilList;
	private ArrayList localityList;
	private ArrayList stdcodeList;
	private ArrayList villageList;
	private ArrayList pincodeList;
	
	
	
	/**
	 * @return the districtList
	 */
	public ArrayList getDistrictList() {
		return districtList;
	}
	/**
	 * @param districtList the districtList to set
	 */
	public void setDistrictList(ArrayList districtList) {
		// Setters keep the caller's list itself rather than a copy, so later changes to it by the
		// caller are visible through the getter.
		this.districtList = districtList;
	}
	/**
	 * @return the cityList
	 */
	public ArrayList getCityList() {
		return cityList;
	}
	/**
	 * @param cityList the cityList to set
	 */
	public void setCityList(ArrayList cityList) {
		this.cityList = cityList;
	}
	/**
	 * @return the tehsilList
	 */
	public ArrayList getTehsilList() {
		return tehsilList;
	}
	/**
	 * @param tehsilList the tehsilList to set
	 */
	public void setTehsilList(ArrayList tehsilList) {
		this.tehsilList = tehsilList;
	}
	/**
	 * @return the localityList
	 */
	public ArrayList getLocalityList() {
		return localityList;
	}
	/**
	 * @param localityList the localityList to set
	 */
	public void setLocalityList(ArrayList localityList) {
		this.localityList = localityList;
	}
	/**
	 * @return the stdcodeList
	 */
	public ArrayList getStdcodeList() {
		return stdcodeList;
	}
	/**
	 * @param stdcodeList the stdcodeList to set
	 */
	public void setStdcodeList(ArrayList stdcodeList) {
		this.stdcodeList = stdcodeList;
	}
	/**
	 * @return the villageList
	 */
	public ArrayList getVillageList() {
		return villageList;
	}
	/**
	 * @param villageList the villageList to set
	 */
	public void setVillageList(ArrayList villageList) {
		this.villageList = villageList;
	}
	/**
	 * @return the pincodeList
	 */
	public ArrayList getPincodeList() {
		return pincodeList;
	}
	/**
	 * @param pincodeList the pincodeList to set
	 */
	public void setPincodeList(ArrayList pincodeList) {
		this.pincodeList = pincodeList;
	}

	
	
	
	
	
}
