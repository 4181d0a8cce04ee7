package com.zaldetor.matchingRules.model;

import com.zaldetor.enums.Status;

import java.io.Serializable;

/**
 * @package   : com.zaldetor.matchingRules.model
 * @file      : Profile.java
 * @brief     : An instance of the class contains meta data of the profile
 *
 *              The very meta data of a profile will be stored 
 *              in an instance of this class.
 */
public class Profile  implements Serializable
{

    /**
     * Kept fixed so profiles serialized earlier still load after compatible field changes.
     */
    private static final long serialVersionUID = -2457876553468004568L;

	private String profileId;

	private String profileName;

	private String profileDesc;

	private String profileType;

	private Status status;

	private String updatedBy;

	private String profilePurpose;

	private String userId;

	private String orpFlag;
	
	private String olFlag;
	
	private String mrConstants;
	
	private String mrEquations;
	
	private String mrResultsEq;
	
	/**
	 * dqPart1 to dqPart4 are four independent fields; this class enforces no order between them
	 * and never joins them.
	 */
	private String dqPart1;
	
	private String dqPart2;
	
	private String dqPart3;
	
	private String dqPart4;
	
	private String matchPurpose;
	
	private String combinedEqn;
	
	private String propsAdminMinEq;
	
	/**
	 * This field starts with a capital letter, so the setter's parameter does not shadow it and
	 * the setter assigns without this. Renaming the field to lowercase would turn that assignment
	 * into a self-assignment unless this. is added.
	 */
	private String StrengthsFilteEq;
	
	private String weightagesEq;
	
	/**
	 * Held as a String rather than a Timestamp as in Weightages, so no date parsing or formatting
	 * happens in this class.
	 */
	private String insertDt;
	
	/**
	 * A Status rather than a boolean, so it is null until set.
	 */
	private Status isWs;
	
	public Status getIsWs() {
		return isWs;
	}

	public void setIsWs(Status isWs) {
		this.isWs = isWs;
	}

	public String getStrengthsFilteEq() {
		return StrengthsFilteEq;
	}

	public void setStrengthsFilteEq(String strengthsFilteEq) {
		StrengthsFilteEq = strengthsFilteEq;
	}

	public String getWeightagesEq() {
		return weightagesEq;
	}

	public void setWeightagesEq(String weightagesEq) {
		this.weightagesEq = weightagesEq;
	}

	public String getPropsAdminMinEq() {
		return propsAdminMinEq;
	}

	public void setPropsAdminMinEq(String propsAdminMinEq) {
		this.propsAdminMinEq = propsAdminMinEq;
	}

	public String getDqPart1() {
		return dqPart1;
	}

	public void setDqPart1(String dqPart1) {
		this.dqPart1 = dqPart1;
	}

	public String getDqPart2() {
		return dqPart2;
	}

	public void setDqPart2(String dqPart2) {
		this.dqPart2 = dqPart2;
	}

	public String getDqPart3() {
		return dqPart3;
	}

	public void setDqPart3(String dqPart3) {
		this.dqPart3 = dqPart3;
	}

	public String getDqPart4() {
		return dqPart4;
	}

	public void setDqPart4(String dqPart4) {
		this.dqPart4 = dqPart4;
	}

	public String getOrpFlag() {
		return orpFlag;
	}

	public void setOrpFlag(String orpFlag) {
		this.orpFlag = orpFlag;
	}

	public String getOlFlag() {
		return olFlag;
	}

	public void setOlFlag(String olFlag) {
		this.olFlag = olFlag;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getProfileId() {
		return profileId;
	}



	/**
	 * @param profileId: The profile id of the profile
	 */
	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}


	/**
	 * @return The name of the profile
	 */
	public String getProfileName() {
		return profileName;
	}


	/**
	 * @param profileName: The new name for the profile
	 */
	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}


	/**
	 * @return: Profile description of the profile
	 */
	public String getProfileDesc() {
		return profileDesc;
	}


	/**
	 * @param profileDesc: Profile description of the profile
	 */
	public void setProfileDesc(String profileDesc) {
		this.profileDesc = profileDesc;
	}


	/**
	 * @return: The status of the profile
	 */
	public Status getStatus() {
		return status;
	}


	/**
	 * @param status: The status of the profile
	 */
	public void setStatus(Status status) {
		this.status = status;
	}


	/**
	 * @return: The userid of the user that updated the profile
	 */
	public String getUpdatedBy() {
		return updatedBy;
	}


	/**
	 * @param updatedBy: The userid of the user that updated the profile
	 */
	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}


	/**
	 * @return: The purpose of the profile
	 */
	public String getProfilePurpose() {
		return profilePurpose;
	}


	/**
	 * @param profilePurpose: The purpose of the profile
	 */
	public void setProfilePurpose(String profilePurpose) {
		this.profilePurpose = profilePurpose;
	}


	/**
	 * @return: Type of the profile
	 */
	public String getProfileType() {
		return profileType;
	}


	/**
	 * @param profileType: Type of the profile
	 */
	public void setProfileType(String profileType) {
		this.profileType = profileType;
	}


	/**
	 * @return: The matching rule constants of the profile
	 */
	public String getMrConstants() {
		return mrConstants;
	}


	/**
	 * @param mrConstants: The matching rule constants of the profile
	 */
	public void setMrConstants(String mrConstants) {
		this.mrConstants = mrConstants;
	}


	public String getMrEquations() {
		return mrEquations;
	}


	public void setMrEquations(String mrEquations) {
		this.mrEquations = mrEquations;
	}


	public String getMatchPurpose() {
		return matchPurpose;
	}


	public void setMatchPurpose(String matchPurpose) {
		this.matchPurpose = matchPurpose;
	}


	public String getCombinedEqn() {
		return combinedEqn;
	}


	public void setCombinedEqn(String combinedEqn) {
		this.combinedEqn = combinedEqn;
	}


	public String getMrResultsEq() {
		return mrResultsEq;
	}


	public void setMrResultsEq(String mrResultsEq) {
		this.mrResultsEq = mrResultsEq;
	}


	public String getInsertDt() {
		return insertDt;
	}


	public void setInsertDt(String insertDt) {
		this.insertDt = insertDt;
	}
	
	
}
