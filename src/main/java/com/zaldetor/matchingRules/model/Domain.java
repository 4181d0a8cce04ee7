/*
 * Serializable pair of a domain's display name and code. Both start null and are only set and read
 * through the accessors, with no validation.
 */
package com.zaldetor.matchingRules.model;

import java.io.Serializable;

/**
 * One domain of a flag (DOMAIN_NAME, DOMAIN_CODE of psx_flag_defn_t).
 */
public class Domain implements Serializable {

	private static final long serialVersionUID = 1L;

	private String domainName;

	private String domainCode;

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
}
