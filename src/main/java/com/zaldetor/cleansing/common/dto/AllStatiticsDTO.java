package com.zaldetor.cleansing.common.dto;

/**
 * @this DTO class is used for AllStaticticalinfo reference table details
 */
public class AllStatiticsDTO {

	/**
	 * Fields are package-private, so classes in this package can read and write them directly
	 * without going through the setters. Unlike the other DTOs here, this class does not implement
	 * Serializable. The fields fall into four groups by prefix: village, pincode, std and
	 * district.
	 */
	String villageState;

	String villageDistrict;

	String villageTehsil;

	String village;

	/**
	 * Counts are held as Strings, so nothing checks that they are numeric, and any ordering on
	 * them is textual: "10" sorts before "9" because '1' precedes '9'.
	 */
	String villageCount;

	String pincodeCount;

	String stdCount;

	/**
	 * The pincode group carries state, district, region, locality and the code itself. The
	 * accessors pass a null in any of them through unchanged.
	 */
	String pincodeState; 

	String pincodeDistrict;

	String pincodeRegion;

	String pincodeLocality;

	String pincode;

	/**
	 * The std group carries state, city and code. stdCount sits with the other counts above, not
	 * in this group.
	 */
	String stdState;

	String stdCity;

	String stdCode;

	/**
	 * The district group carries a count, the state and the name. As in the other groups, no
	 * setter cross-checks the count against the other values.
	 */
	String districtCount;

	String districtState;

	String district;

	
	/**
	 * @return the villageState
	 */
	public String getVillageState() {
		return villageState;
	}

	/**
	 * @param villageState the villageState to set
	 */
	public void setVillageState(String villageState) {
		this.villageState = villageState;
	}

	/**
	 * @return the villageDistrict
	 */
	public String getVillageDistrict() {
		return villageDistrict;
	}

	/**
	 * @param villageDistrict the villageDistrict to set
	 */
	public void setVillageDistrict(String villageDistrict) {
		this.villageDistrict = villageDistrict;
	}

	/**
	 * @return the villageTehsil
	 */
	public String getVillageTehsil() {
		return villageTehsil;
	}

	/**
	 * @param villageTehsil the villageTehsil to set
	 */
	public void setVillageTehsil(String villageTehsil) {
		this.villageTehsil = villageTehsil;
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
	 * @return the pincodeState
	 */
	public String getPincodeState() {
		return pincodeState;
	}

	/**
	 * @param pincodeState the pincodeState to set
	 */
	public void setPincodeState(String pincodeState) {
		this.pincodeState = pincodeState;
	}

	/**
	 * @return the pincodeDistrict
	 */
	public String getPincodeDistrict() {
		return pincodeDistrict;
	}

	/**
	 * @param pincodeDistrict the pincodeDistrict to set
	 */
	public void setPincodeDistrict(String pincodeDistrict) {
		this.pincodeDistrict = pincodeDistrict;
	}

	/**
	 * @return the pincodeRegion
	 */
	public String getPincodeRegion() {
		return pincodeRegion;
	}

	/**
	 * @param pincodeRegion the pincodeRegion to set
	 */
	public void setPincodeRegion(String pincodeRegion) {
		this.pincodeRegion = pincodeRegion;
	}

	/**
	 * @return the pincodeLocality
	 */
	public String getPincodeLocality() {
		return pincodeLocality;
	}

	/**
	 * @param pincodeLocality the pincodeLocality to set
	 */
	public void setPincodeLocality(String pincodeLocality) {
		this.pincodeLocality = pincodeLocality;
	}

	/**
	 * @return the pincode
	 */
	public String getPincode() {
		return pincode;
	}

	/**
	 * @param pincode the pincode to set
	 */
	public void setPincode(String pincode) {
		this.pincode = pincode;
	}

	/**
	 * @return the stdState
	 */
	public String getStdState() {
		return stdState;
	}

	/**
	 * @param stdState the stdState to set
	 */
	public void setStdState(String stdState) {
		this.stdState = stdState;
	}

	/**
	 * @return the stdCity
	 */
	public String getStdCity() {
		return stdCity;
	}

	/**
	 * @param stdCity the stdCity to set
	 */
	public void setStdCity(String stdCity) {
		this.stdCity = stdCity;
	}

	/**
	 * @return the stdCode
	 */
	public String getStdCode() {
		return stdCode;
	}

	/**
	 * @param stdCode the stdCode to set
	 */
	public void setStdCode(String stdCode) {
		this.stdCode = stdCode;
	}

	/**
	 * @return the villageCount
	 */
	public String getVillageCount() {
		return villageCount;
	}

	/**
	 * @param villageCount the villageCount to set
	 */
	public void setVillageCount(String villageCount) {
		this.villageCount = villageCount;
	}

	/**
	 * @return the pincodeCount
	 */
	public String getPincodeCount() {
		return pincodeCount;
	}

	/**
	 * @param pincodeCount the pincodeCount to set
	 */
	public void setPincodeCount(String pincodeCount) {
		this.pincodeCount = pincodeCount;
	}

	/**
	 * @return the stdCount
	 */
	public String getStdCount() {
		return stdCount;
	}

	/**
	 * @param stdCount the stdCount to set
	 */
	public void setStdCount(String stdCount) {
		this.stdCount = stdCount;
	}

	/**
	 * @return the districtCount
	 */
	public String getDistrictCount() {
		return districtCount;
	}

	/**
	 * @param districtCount the districtCount to set
	 */
	public void setDistrictCount(String districtCount) {
		this.districtCount = districtCount;
	}

	/**
	 * @return the districtState
	 */
	public String getDistrictState() {
		return districtState;
	}

	/**
	 * @param districtState the districtState to set
	 */
	public void setDistrictState(String districtState) {
		this.districtState = districtState;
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
