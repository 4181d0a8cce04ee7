package com.zaldetor.dataentry.model;

import java.io.Serializable;
import java.sql.Date;

/**
 * Serializable holder for one address record. Every field starts null except commonAddress, which
 * the constructor always creates, so a fresh instance never needs a null check on it.
 */
public class Address implements Serializable{

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException. Keep it unless the serialized form is meant to break.
	 */
	private static final long serialVersionUID = 3918611715926821042L;
	private String custUnqId = null;
	private String addtCounter = null;
	private String requestId = null;
	/**
	 * Long here, but Customer keeps psxId as a String, so copying between the two needs an
	 * explicit conversion.
	 */
	private Long psxId = null;
	private String duiFlag = null;
	private String recPurpose = null;
	private String flag1 = null;
	private String flag2 = null;
	private String flag3 = null;
	private String batchId = null;
	/**
	 * The setters store the caller's java.sql.Date reference and the getters return it as is. A
	 * later change to that Date object through either side changes this record too.
	 */
	private Date insTime = null;
	private Date lchgTime = null;
	private String custConType = null;
	private String countryCode1 = null;
	private String stdCode1 = null;
	private String stdCode2 = null;
	private String countryCode2 = null;
	private String email = null;
	private String cntFax = null;
	private String stdFax = null;
	private String fax = null;
	private CommonAddress commonAddress = null;
	/**
	 * @return the custUnqId
	 */
	public String getCustUnqId() {
		return custUnqId;
	}
	/**
	 * @param custUnqId the custUnqId to set
	 */
	public void setCustUnqId(String custUnqId) {
		this.custUnqId = custUnqId;
	}
	/**
	 * @return the addtCounter
	 */
	public String getAddtCounter() {
		return addtCounter;
	}
	/**
	 * @param addtCounter the addtCounter to set
	 */
	public void setAddtCounter(String addtCounter) {
		this.addtCounter = addtCounter;
	}
	/**
	 * @return the requestId
	 */
	public String getRequestId() {
		return requestId;
	}
	/**
	 * @param requestId the requestId to set
	 */
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	/**
	 * @return the psxId
	 */
	public Long getPsxId() {
		return psxId;
	}
	/**
	 * @param psxId the psxId to set
	 */
	public void setPsxId(Long psxId) {
		this.psxId = psxId;
	}
	/**
	 * @return the duiFlag
	 */
	public String getDuiFlag() {
		return duiFlag;
	}
	/**
	 * @param duiFlag the duiFlag to set
	 */
	public void setDuiFlag(String duiFlag) {
		this.duiFlag = duiFlag;
	}
	/**
	 * @return the recPurpose
	 */
	public String getRecPurpose() {
		return recPurpose;
	}
	/**
	 * @param recPurpose the recPurpose to set
	 */
	public void setRecPurpose(String recPurpose) {
		this.recPurpose = recPurpose;
	}
	/**
	 * @return the flag1
	 */
	public String getFlag1() {
		return flag1;
	}
	/**
	 * @param flag1 the flag1 to set
	 */
	public void setFlag1(String flag1) {
		this.flag1 = flag1;
	}
	/**
	 * @return the flag2
	 */
	public String getFlag2() {
		return flag2;
	}
	/**
	 * @param flag2 the flag2 to set
	 */
	public void setFlag2(String flag2) {
		this.flag2 = flag2;
	}
	/**
	 * @return the flag3
	 */
	public String getFlag3() {
		return flag3;
	}
	/**
	 * @param flag3 the flag3 to set
	 */
	public void setFlag3(String flag3) {
		this.flag3 = flag3;
	}
	/**
	 * @return the batchId
	 */
	public String getBatchId() {
		return batchId;
	}
	/**
	 * @param batchId the batchId to set
	 */
	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}
	/**
	 * @return the insTime
	 */
	public Date getInsTime() {
		return insTime;
	}
	/**
	 * @param insTime the insTime to set
	 */
	public void setInsTime(Date insTime) {
		this.insTime = insTime;
	}
	/**
	 * @return the lchgTime
	 */
	public Date getLchgTime() {
		return lchgTime;
	}
	/**
	 * @param lchgTime the lchgTime to set
	 */
	public void setLchgTime(Date lchgTime) {
		this.lchgTime = lchgTime;
	}
	/**
	 * @return the custConType
	 */
	public String getCustConType() {
		return custConType;
	}
	/**
	 * @param custConType the custConType to set
	 */
	public void setCustConType(String custConType) {
		this.custConType = custConType;
	}
	/**
	 * @return the countryCode1
	 */
	public String getCountryCode1() {
		return countryCode1;
	}
	/**
	 * @param countryCode1 the countryCode1 to set
	 */
	public void setCountryCode1(String countryCode1) {
		this.countryCode1 = countryCode1;
	}
	/**
	 * @return the stdCode1
	 */
	public String getStdCode1() {
		return stdCode1;
	}
	/**
	 * @param stdCode1 the stdCode1 to set
	 */
	public void setStdCode1(String stdCode1) {
		this.stdCode1 = stdCode1;
	}
	/**
	 * @return the stdCode2
	 */
	public String getStdCode2() {
		return stdCode2;
	}
	/**
	 * @param stdCode2 the stdCode2 to set
	 */
	public void setStdCode2(String stdCode2) {
		this.stdCode2 = stdCode2;
	}
	/**
	 * @return the countryCode2
	 */
	public String getCountryCode2() {
		return countryCode2;
	}
	/**
	 * @param countryCode2 the countryCode2 to set
	 */
	public void setCountryCode2(String countryCode2) {
		this.countryCode2 = countryCode2;
	}
	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}
	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}
	/**
	 * @return the cntFax
	 */
	public String getCntFax() {
		return cntFax;
	}
	/**
	 * @param cntFax the cntFax to set
	 */
	public void setCntFax(String cntFax) {
		this.cntFax = cntFax;
	}
	/**
	 * @return the stdFax
	 */
	public String getStdFax() {
		return stdFax;
	}
	/**
	 * @param stdFax the stdFax to set
	 */
	public void setStdFax(String stdFax) {
		this.stdFax = stdFax;
	}
	/**
	 * @return the fax
	 */
	public String getFax() {
		return fax;
	}
	/**
	 * @param fax the fax to set
	 */
	public void setFax(String fax) {
		this.fax = fax;
	}
	/**
	 * @return the commonAddress
	 */
	public CommonAddress getCommonAddress() {
		return commonAddress;
	}
	/**
	 * @param commonAddress the commonAddress to set
	 */
	public void setCommonAddress(CommonAddress commonAddress) {
		this.commonAddress = commonAddress;
	}
	/**
	 * Creates commonAddress eagerly, so getCommonAddress returns null only after
	 * setCommonAddress(null).
	 */
	public Address() {
		this.commonAddress = new CommonAddress();
	}
	
	
}
