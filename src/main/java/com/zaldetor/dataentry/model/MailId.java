/*
 * Holds one customer e-mail address record as a serializable bean: identifiers, e-mail type and
 * address, a counter, a flag and two java.sql.Date timestamps. Values go in and out through plain
 * setters and getters with no checks, and every field starts as null.
 */
package com.zaldetor.dataentry.model;

import com.zaldetor.model.CommonAbstractModel;

import java.io.Serializable;
import java.sql.Date;

public class MailId extends CommonAbstractModel implements Serializable{
	/**
	 * Java serialization compares this fixed id; changing it makes previously serialized MailId
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = 4519266108753290407L;
	/**
	 * Package-private fields, so code in the same package can read or write them without the
	 * accessors.
	 */
	String custUnqId;
	/**
	 * emailAddressId and psxId are Long, so an unset value is null rather than 0.
	 */
	Long emailAddressId;
	String requestId;
	Long psxId;
	String emailType;
	String emailId;
	/**
	 * insertTs and lchgTime are java.sql.Date, unlike the String timestamps in CustomerContact, so
	 * callers must convert text to a date before setting them.
	 */
	Date insertTs;
	Date lchgTime;
	String batchId;
	String custId;
	String custIdPart1;
	String custIdPart2;
	String custIdPart3;
	String custIdPart4;
	String eMailCounter;
	String duiFlag;
	
	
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
	public String getDuiFlag() {
		return duiFlag;
	}
	public void setDuiFlag(String duiFlag) {
		this.duiFlag = duiFlag;
	}
	/**
	 * The lowercase e in geteMailCounter and seteMailCounter lets JavaBeans introspection derive
	 * the property name eMailCounter, matching the field; a getter named getEMailCounter would be
	 * read as property EMailCounter instead.
	 */
	public String geteMailCounter() {
		return eMailCounter;
	}
	public void seteMailCounter(String eMailCounter) {
		this.eMailCounter = eMailCounter;
	}
	public String getCustUnqId() {
		return custUnqId;
	}
	public void setCustUnqId(String custUnqId) {
		this.custUnqId = custUnqId;
	}
	public Long getEmailAddressId() {
		return emailAddressId;
	}
	public void setEmailAddressId(Long emailAddressId) {
		this.emailAddressId = emailAddressId;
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
	public String getEmailType() {
		return emailType;
	}
	public void setEmailType(String emailType) {
		this.emailType = emailType;
	}
	public String getEmailId() {
		return emailId;
	}
	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}
	public Date getInsertTs() {
		return insertTs;
	}
	public void setInsertTs(Date insertTs) {
		this.insertTs = insertTs;
	}
	public Date getLchgTime() {
		return lchgTime;
	}
	public void setLchgTime(Date lchgTime) {
		this.lchgTime = lchgTime;
	}
	public String getBatchId() {
		return batchId;
	}
	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}
	
}
