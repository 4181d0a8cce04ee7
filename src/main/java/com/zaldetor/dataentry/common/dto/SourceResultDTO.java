/*
 * Carries one request row as plain fields that are set and read back without checks or conversion;
 * every field is a reference type, so each reads null until set.
 */
package com.zaldetor.dataentry.common.dto;

import java.io.Serializable;
import java.sql.Date;

/**
 * One row of a user's latest customer requests.
 */
public class SourceResultDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String requestId;
	private String name;
	/**
	 * A java.sql.Date, which is mutable; the setter keeps the caller's object, so calling setTime
	 * on that object afterwards changes this row's value too.
	 */
	private Date dob;
	private String address;
	private String addrType;
	/**
	 * A boxed Integer rather than an int, so a missing count can be held as null; unboxing a null
	 * result of getMatchCount into an int throws NullPointerException.
	 */
	private Integer matchCount;
	private String reqStatus;
	private String profileName;
	private String fatherName;
	private String phone;
	/**
	 * Held as a String, like requestId, so no numeric parsing or range check takes place here.
	 */
	private String psxId;

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getDob() {
		return dob;
	}

	public void setDob(Date dob) {
		this.dob = dob;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddrType() {
		return addrType;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public Integer getMatchCount() {
		return matchCount;
	}

	public void setMatchCount(Integer matchCount) {
		this.matchCount = matchCount;
	}

	public String getReqStatus() {
		return reqStatus;
	}

	public void setReqStatus(String reqStatus) {
		this.reqStatus = reqStatus;
	}

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public String getFatherName() {
		return fatherName;
	}

	public void setFatherName(String fatherName) {
		this.fatherName = fatherName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPsxId() {
		return psxId;
	}

	public void setPsxId(String psxId) {
		this.psxId = psxId;
	}
}
