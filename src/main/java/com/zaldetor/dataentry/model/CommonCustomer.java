/*
 * Holds eight strings and one date, each null until set and returned exactly as stored, with no
 * validation of names or identifiers.
 */
package com.zaldetor.dataentry.model;

import java.io.Serializable;
import java.sql.Date;

/**
 * The personal details shared by the customer records.
 */
public class CommonCustomer implements Serializable {

	private static final long serialVersionUID = 1L;

	private String custName;
	private String motherName;
	private String fatherName;
	private String spouseName;
	/**
	 * A java.sql.Date, which is mutable; the setter keeps the given object, so later changes to it
	 * through setTime show up in getDob.
	 */
	private Date dob;
	/**
	 * The identifier fields from here through drvNo are plain strings whose format, length and
	 * uniqueness are not checked, so an empty string is stored as readily as a real value.
	 */
	private String pan;
	private String passportNo;
	private String voterId;
	private String drvNo;

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public String getMotherName() {
		return motherName;
	}

	public void setMotherName(String motherName) {
		this.motherName = motherName;
	}

	public String getFatherName() {
		return fatherName;
	}

	public void setFatherName(String fatherName) {
		this.fatherName = fatherName;
	}

	public String getSpouseName() {
		return spouseName;
	}

	public void setSpouseName(String spouseName) {
		this.spouseName = spouseName;
	}

	public Date getDob() {
		return dob;
	}

	public void setDob(Date dob) {
		this.dob = dob;
	}

	public String getPan() {
		return pan;
	}

	public void setPan(String pan) {
		this.pan = pan;
	}

	public String getPassportNo() {
		return passportNo;
	}

	public void setPassportNo(String passportNo) {
		this.passportNo = passportNo;
	}

	public String getVoterId() {
		return voterId;
	}

	public void setVoterId(String voterId) {
		this.voterId = voterId;
	}

	public String getDrvNo() {
		return drvNo;
	}

	public void setDrvNo(String drvNo) {
		this.drvNo = drvNo;
	}
}
