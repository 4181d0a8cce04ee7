package com.zaldetor.matchingRules.common.dto;

import com.zaldetor.enums.Status;

import java.io.Serializable;

/**
 * Serializable master record for a match rule, carrying its creator and updater and its active,
 * default and flag statuses. Unlike MatchRuleDTO, it holds no weights or param codes.
 */
public class MatchRuleMasterDTO implements Serializable{

	private static final long serialVersionUID = -7598543380700452876L;
	
	private String serialNo;
	private String userId;
	private String code;
	private String purpose;
	/**
	 * Both Status fields stay null until set. Serialization writes enum constants by name.
	 */
	private Status activeStatus;
	private Status defaultStatus;
	private String updatedBy;
	private String strOrig;
	private String profileId;
	
	private String orpFlagClause;
    private String olFlagClause;
	private Status flagStatus;
	
	/**
	 * @return Returns the serialNo.
	 */
	public String getSerialNo() {
		return serialNo;
	}
	/**
	 * @param serialNo The serialNo to set.
	 */
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	/**
	 * @return Returns the userId.
	 */
	public String getUserId() {
		return userId;
	}
	/**
	 * @param userId The userId to set.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * @return Returns the code.
	 */
	public String getCode() {
		return code;
	}
	/**
	 * @param code The code to set.
	 */
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * @return Returns the purpose.
	 */
	public String getPurpose() {
		return purpose;
	}
	/**
	 * @param purpose The purpose to set.
	 */
	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}
	
	
	/**
	 * @return Returns the updatedBy.
	 */
	public String getUpdatedBy() {
		return updatedBy;
	}
	/**
	 * @param updatedBy The updatedBy to set.
	 */
	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}
	/**
	 * @return Returns the strOrig.
	 */
	public String getStrOrig() {
		return strOrig;
	}
	/**
	 * @param strOrig The strOrig to set.
	 */
	public void setStrOrig(String strOrig) {
		this.strOrig = strOrig;
	}
	
	/**
	 * @return Returns the profileId.
	 */
	public String getProfileId() {
		return profileId;
	}
	/**
	 * @param profileId The profileId to set.
	 */
	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}
	
	
	/**
	 * @return Returns the activeStatus.
	 */
	public Status getActiveStatus() {
		return activeStatus;
	}
	/**
	 * @param activeStatus The activeStatus to set.
	 */
	public void setActiveStatus(Status activeStatus) {
		this.activeStatus = activeStatus;
	}
	/**
	 * @return Returns the defaultStatus.
	 */
	public Status getDefaultStatus() {
		return defaultStatus;
	}
	/**
	 * @param defaultStatus The defaultStatus to set.
	 */
	public void setDefaultStatus(Status defaultStatus) {
		this.defaultStatus = defaultStatus;
	}
	/* 
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		
		// Labels follow values with no separator. For example, user "u1" and code "C1" give
		// "MatchRuleMasterDTO --UserId:u1Code:C1Purpose:...". Only user id, code, purpose, strOrig
		// and profile id are printed. Serial number, statuses, updatedBy and the flag clauses
		// never appear, and null values print as "null".
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("MatchRuleMasterDTO --");
		stringBuffer.append("UserId:").append(getUserId());
		stringBuffer.append("Code:").append(getCode());
		stringBuffer.append("Purpose:").append(getPurpose());
		stringBuffer.append("StrOrig:").append(getStrOrig());
		stringBuffer.append("ProfileId:").append(getProfileId());
		
		return stringBuffer.toString();
	}
    /**
     * @return the orpFlagClause
     */
    public String getOrpFlagClause() {
        return orpFlagClause;
    }
    /**
     * @param orpFlagClause the orpFlagClause to set
     */
    public void setOrpFlagClause(String orpFlagClause) {
        this.orpFlagClause = orpFlagClause;
    }
    /**
     * @return the olFlagClause
     */
    public String getOlFlagClause() {
        return olFlagClause;
    }
    /**
     * @param olFlagClause the olFlagClause to set
     */
    public void setOlFlagClause(String olFlagClause) {
        this.olFlagClause = olFlagClause;
    }
    /**
     * @return the flagStatus
     */
    public Status getFlagStatus() {
        return flagStatus;
    }
    /**
     * @param flagStatus the flagStatus to set
     */
    public void setFlagStatus(Status flagStatus) {
        this.flagStatus = flagStatus;
    }
	

}
