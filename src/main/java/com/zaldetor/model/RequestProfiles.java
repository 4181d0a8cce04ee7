/*
 * Bean for one match-rule profile: a long id with name, description and purpose text and two user
 * strings. It has no constructor logic or checks, and each getter and setter reads or writes one
 * field directly.
 */
package com.zaldetor.model;

import java.io.Serializable;

/**
 * A match-rule profile offered to a search request (psx_mr_profiles_t).
 */
public class RequestProfiles implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive long, unlike the int ids of the menu and role beans, so an unset profile id
	 * reads as 0.
	 */
	private long profileId;
	private String profileName;
	private String profileDesc;
	/**
	 * Holds whatever user string the caller sets. Nothing here ties it to userId below or checks
	 * that either is filled.
	 */
	private String updatedBy;
	private String profilePurpose;
	private String userId;

	public long getProfileId() {
		return profileId;
	}

	public void setProfileId(long profileId) {
		this.profileId = profileId;
	}

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public String getProfileDesc() {
		return profileDesc;
	}

	public void setProfileDesc(String profileDesc) {
		this.profileDesc = profileDesc;
	}

	public String getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}

	public String getProfilePurpose() {
		return profilePurpose;
	}

	public void setProfilePurpose(String profilePurpose) {
		this.profilePurpose = profilePurpose;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
