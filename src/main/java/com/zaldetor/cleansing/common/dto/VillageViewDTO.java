package com.zaldetor.cleansing.common.dto;

import java.io.Serializable;
import java.util.List;

/**
 * DTO for village_master browsing and editing.
 */
public class VillageViewDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<String> stateList;
	private List<String> districtList;
	private List<String> tehsilList;
	private String state;
	private String district;
	private String tehsil;
	private String village;
	private String slNo;
	private String flag;
	private List<VillageViewDTO> villageList;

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
	 * @return the districtList
	 */
	public List<String> getDistrictList() {
		return districtList;
	}

	/**
	 * @param districtList the districtList to set
	 */
	public void setDistrictList(List<String> districtList) {
		this.districtList = districtList;
	}

	/**
	 * @return the tehsilList
	 */
	public List<String> getTehsilList() {
		return tehsilList;
	}

	/**
	 * @param tehsilList the tehsilList to set
	 */
	public void setTehsilList(List<String> tehsilList) {
		this.tehsilList = tehsilList;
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

	/**
	 * @return the tehsil
	 */
	public String getTehsil() {
		return tehsil;
	}

	/**
	 * @param tehsil the tehsil to set
	 */
	public void setTehsil(String tehsil) {
		this.tehsil = tehsil;
	}

	/**
	 * @return the village
	 */
	public String getVillage() {
		return village;
	}

	/**
	 * @param village the village to set
	 */
	public void setVillage(String village) {
		this.village = village;
	}

	/**
	 * @return the slNo
	 */
	public String getSlNo() {
		return slNo;
	}

	/**
	 * @param slNo the slNo to set
	 */
	public void setSlNo(String slNo) {
		this.slNo = slNo;
	}

	/**
	 * @return the flag
	 */
	public String getFlag() {
		return flag;
	}

	/**
	 * @param flag the flag to set
	 */
	public void setFlag(String flag) {
		this.flag = flag;
	}

	/**
	 * @return the villageList
	 */
	public List<VillageViewDTO> getVillageList() {
		return villageList;
	}

	/**
	 * @param villageList the villageList to set
	 */
	public void setVillageList(List<VillageViewDTO> villageList) {
		this.villageList = villageList;
	}
}
