/*
 * Serializable record of one flag entry of a request. It groups the flag and domain name/code
 * pairs with the batch id, request id, creator and creation time. Every field starts null and has
 * only a plain getter and setter.
 */
package com.zaldetor.matchingRules.model;

import java.io.Serializable;
import java.sql.Date;

/**
 * One source or target flag of a set-match request (a psx_sm_init_c_t row).
 */
public class Initiate implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Marks whether this row is on the source or the target side. Its allowed values are not
	 * checked here.
	 */
	private String isSrcTrg;

	private String flagName;

	private String flagCode;

	private String batchId;

	private String domainName;

	private String domainCode;

	private String createdBy;

	/**
	 * Held as a String, like batchId, so no numeric ordering or range applies to it here.
	 */
	private String reqId;

	/**
	 * A java.sql.Date, the JDBC type for an SQL DATE, so it can be passed to and read from a DATE
	 * column directly.
	 */
	private Date createdTs;

	public String getIsSrcTrg() {
		return isSrcTrg;
	}

	public void setIsSrcTrg(String isSrcTrg) {
		this.isSrcTrg = isSrcTrg;
	}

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

	public String getBatchId() {
		return batchId;
	}

	public void setBatchId(String batchId) {
		this.batchId = batchId;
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

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public String getReqId() {
		return reqId;
	}

	public void setReqId(String reqId) {
		this.reqId = reqId;
	}

	public Date getCreatedTs() {
		return createdTs;
	}

	public void setCreatedTs(Date createdTs) {
		this.createdTs = createdTs;
	}
}
