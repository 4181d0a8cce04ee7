/*
 * Carries one flag record as a serializable bean: batch and profile values that share names with
 * the deduplication bean, plus flag, domain, type, parameter and effectiveness strings. There is
 * no common supertype, so the two classes' like-named fields are kept apart and any transfer
 * between them is up to callers. Every accessor just stores or returns a String, null until set,
 * with no checks.
 */
package com.zaldetor.matchingRules.common.dto;

import java.io.Serializable;

public class FlagManageDTO implements Serializable
{

	/**
	 * Holds the same literal as the one in DeduplicationDTO. Each class is checked on its own when
	 * deserialized, so the match ties nothing together.
	 */
	private static final long serialVersionUID = -4838125042168613369L;

	private String profile;

	private String sourceBatchId;

	private String targetBatchId;

	private String work;

	private String flagName;

	private String domainName;

	private String domainCode;

	private String flagCode;

	private String profileType;

	private String mrType;

	private String paramCode;

	/**
	 * Kept as text, not a boolean, so its meaning depends on the string callers agree on. Its
	 * getter sits here while its setter is further down.
	 */
	private String isEffective;

	/**
	 * @return the isEffective
	 */
	public String getIsEffective() {
		return isEffective;
	}

	public String getFlagName() {
		return flagName;
	}

	public void setFlagName(String flagName) {
		this.flagName = flagName;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getDomainCode() {
		return domainCode;
	}

	public void setDomainCode(String domainCode) {
		this.domainCode = domainCode;
	}

	public String getFlagCode() {
		return flagCode;
	}

	public void setFlagCode(String flagCode) {
		this.flagCode = flagCode;
	}

	public String getProfileType() {
		return profileType;
	}

	public void setProfileType(String profileType) {
		this.profileType = profileType;
	}

	public String getMrType() {
		return mrType;
	}

	public void setMrType(String mrType) {
		this.mrType = mrType;
	}

	public String getParamCode() {
		return paramCode;
	}

	public void setParamCode(String paramCode) {
		this.paramCode = paramCode;
	}

	/**
	 * @param isEffective the isEffective to set
	 */
	public void setIsEffective(String isEffective) {
		this.isEffective = isEffective;
	}

	/**
	 * @return the profile
	 */
	public String getProfile() {
		return profile;
	}

	/**
	 * @param profile the profile to set
	 */
	public void setProfile(String profile) {
		this.profile = profile;
	}

	/**
	 * @return the sourceBatchId
	 */
	public String getSourceBatchId() {
		return sourceBatchId;
	}

	/**
	 * @param sourceBatchId the sourceBatchId to set
	 */
	public void setSourceBatchId(String sourceBatchId) {
		this.sourceBatchId = sourceBatchId;
	}

	/**
	 * @return the targetBatchId
	 */
	public String getTargetBatchId() {
		return targetBatchId;
	}

	/**
	 * @param targetBatchId the targetBatchId to set
	 */
	public void setTargetBatchId(String targetBatchId) {
		this.targetBatchId = targetBatchId;
	}

	/**
	 * @return the work
	 */
	public String getWork() {
		return work;
	}

	/**
	 * @param work the work to set
	 */
	public void setWork(String work) {
		this.work = work;
	}

}
