/*
 * Serializable holder that ties a flag's name and code to the list of Domain objects belonging to
 * it.
 */
package com.zaldetor.matchingRules.model;

import java.io.Serializable;
import java.util.List;

/**
 * A flag (FLAG_NAME, FLAG_CODE of psx_flag_defn_t) with the domains defined for it.
 */
public class Flag implements Serializable {

	private static final long serialVersionUID = 1L;

	private String flagName;

	private String flagCode;

	/**
	 * Keeps the caller's list itself. It stays null, not empty, until setDomainList is called, so
	 * readers must check for null.
	 */
	private List<Domain> domainList;

	public String getFlagName() {
		return flagName;
	}

	public void setFlagName(String flagName) {
		this.flagName = flagName;
	}

	public String getFlagCode() {
		return flagCode;
	}

	public void setFlagCode(String flagCode) {
		this.flagCode = flagCode;
	}

	public List<Domain> getDomainList() {
		return domainList;
	}

	public void setDomainList(List<Domain> domainList) {
		this.domainList = domainList;
	}
}
