/*
 * Serializable record of one history entry. It holds the profile id, the version, and who created
 * and last updated it and when. Every field is a String with a plain getter and setter.
 */
package com.zaldetor.matchingRules.model;

import java.io.Serializable;

/**
 * One version entry of a profile's history (a psx_mr_hist_t row). The dates are kept as the
 * formatted strings the query returns.
 */
public class MRHistory implements Serializable {

	private static final long serialVersionUID = 1L;

	private String profileId;

	/**
	 * The version is text, so compareTo orders entries as strings, for example "10" before "9".
	 */
	private String version;

	private String createdBy;

	/**
	 * Kept in whatever text form was set. Parse it before comparing or doing date arithmetic.
	 */
	private String createdDt;

	private String updatedBy;

	private String updatedDt;

	public String getProfileId() {
		return profileId;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public String getCreatedDt() {
		return createdDt;
	}

	public void setCreatedDt(String createdDt) {
		this.createdDt = createdDt;
	}

	public String getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}

	public String getUpdatedDt() {
		return updatedDt;
	}

	public void setUpdatedDt(String updatedDt) {
		this.updatedDt = updatedDt;
	}
}
