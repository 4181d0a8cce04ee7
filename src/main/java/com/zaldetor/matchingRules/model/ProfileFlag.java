/*
 * Serializable record that links a profile id to one flag, by name and code, and to the value
 * chosen for it.
 */
package com.zaldetor.matchingRules.model;

import java.io.Serializable;

/**
 * A flag value chosen for a profile (a psx_mr_flag_t row).
 */
public class ProfileFlag implements Serializable {

	private static final long serialVersionUID = 1L;

	private String profileId;

	private String flagName;

	/**
	 * The chosen value is free text. Nothing here checks it against any allowed set of values.
	 */
	private String flagValue;

	private String flagCode;

	public String getProfileId() {
		return profileId;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	public String getFlagName() {
		return flagName;
	}

	public void setFlagName(String flagName) {
		this.flagName = flagName;
	}

	public String getFlagValue() {
		return flagValue;
	}

	public void setFlagValue(String flagValue) {
		this.flagValue = flagValue;
	}

	public String getFlagCode() {
		return flagCode;
	}

	public void setFlagCode(String flagCode) {
		this.flagCode = flagCode;
	}
}
