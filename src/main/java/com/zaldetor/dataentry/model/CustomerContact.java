/*
 * Holds one customer contact row as a plain serializable bean: identifiers, phone, mobile and fax
 * numbers with their country, area and std codes, and two record timestamps. Callers fill it
 * through the setters and read it back through the getters. No method checks, trims or combines
 * values, so every field stays null until set and accepts null or any string.
 */
package com.zaldetor.dataentry.model;

import java.io.Serializable;

/**
 * <Code to hold Customer contact details>
 */
public class CustomerContact implements Serializable{

	/**
	 * Java serialization compares this fixed id; changing it makes previously serialized instances
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1105594451577462920L;
	/**
	 * These fields have no access modifier, so classes in the same package can read and write them
	 * directly and skip the accessors below.
	 */
	String custUnqId;
	/**
	 * telephoneId and psxId are Long rather than long, so an unset value is null, not 0, and
	 * unboxing one while unset throws NullPointerException.
	 */
	Long telephoneId;
	String addrCounter;
	String requestId;
	Long psxId;
	String customerContactType;
	String countryCode;
	String areaCode;
	String phone;
	String mobile;
	String fax;
	/**
	 * insertTs and lchgTime are plain strings here, unlike the java.sql.Date timestamps in MailId,
	 * so no date format is enforced and any text is stored as given.
	 */
	String insertTs;
	String lchgTime;
	String batchId;
	String feedSysId;
	String stdCode;
	String countryCodeFax;
	String stdCodeFax;
	String phoneCounter;
	String phoneType;
	/**
	 * custId and custIdPart1 to custIdPart4 are set independently; nothing in this class keeps the
	 * parts consistent with custId.
	 */
	String custIdPart1;
	String custIdPart2;
	String custIdPart3;
	String custIdPart4;
	String custId;
	String duiFlag;
	
	/**
	 * Each getter returns the stored reference and each setter overwrites it without validation;
	 * the accessors do not follow the field order.
	 */
	public String getPhoneType() {
		return phoneType;
	}
	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}
	public String getDuiFlag() {
		return duiFlag;
	}
	public void setDuiFlag(String duiFlag) {
		this.duiFlag = duiFlag;
	}
	public String getCustId() {
		return custId;
	}
	public void setCustId(String custId) {
		this.custId = custId;
	}
	public String getCustIdPart1() {
		return custIdPart1;
	}
	public void setCustIdPart1(String custIdPart1) {
		this.custIdPart1 = custIdPart1;
	}
	public String getCustIdPart2() {
		return custIdPart2;
	}
	public void setCustIdPart2(String custIdPart2) {
		this.custIdPart2 = custIdPart2;
	}
	public String getCustIdPart3() {
		return custIdPart3;
	}
	public void setCustIdPart3(String custIdPart3) {
		this.custIdPart3 = custIdPart3;
	}
	public String getCustIdPart4() {
		return custIdPart4;
	}
	public void setCustIdPart4(String custIdPart4) {
		this.custIdPart4 = custIdPart4;
	}
	public String getPhoneCounter() {
		return phoneCounter;
	}
	public void setPhoneCounter(String phoneCounter) {
		this.phoneCounter = phoneCounter;
	}
	public String getCountryCodeFax() {
		return countryCodeFax;
	}
	public void setCountryCodeFax(String countryCodeFax) {
		this.countryCodeFax = countryCodeFax;
	}
	public String getStdCodeFax() {
		return stdCodeFax;
	}
	public void setStdCodeFax(String stdCodeFax) {
		this.stdCodeFax = stdCodeFax;
	}
	public String getStdCode() {
		return stdCode;
	}
	public void setStdCode(String stdCode) {
		this.stdCode = stdCode;
	}
	public String getFeedSysId() {
		return feedSysId;
	}
	public void setFeedSysId(String feedSysId) {
		this.feedSysId = feedSysId;
	}
	public String getCustUnqId() {
		return custUnqId;
	}
	public void setCustUnqId(String custUnqId) {
		this.custUnqId = custUnqId;
	}
	public Long getTelephoneId() {
		return telephoneId;
	}
	public void setTelephoneId(Long telephoneId) {
		this.telephoneId = telephoneId;
	}
	public String getAddrCounter() {
		return addrCounter;
	}
	public void setAddrCounter(String addrCounter) {
		this.addrCounter = addrCounter;
	}
	public String getRequestId() {
		return requestId;
	}
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	public Long getPsxId() {
		return psxId;
	}
	public void setPsxId(Long psxId) {
		this.psxId = psxId;
	}
	public String getCustomerContactType() {
		return customerContactType;
	}
	public void setCustomerContactType(String customerContactType) {
		this.customerContactType = customerContactType;
	}
	public String getCountryCode() {
		return countryCode;
	}
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public String getInsertTs() {
		return insertTs;
	}
	public void setInsertTs(String insertTs) {
		this.insertTs = insertTs;
	}
	public String getLchgTime() {
		return lchgTime;
	}
	public void setLchgTime(String lchgTime) {
		this.lchgTime = lchgTime;
	}
	public String getBatchId() {
		return batchId;
	}
	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}
	

}
