/*
 * Serializable holder for a request id, a source system, a flag and two java.sql.Date timestamps,
 * exposed only through getters and setters. It keeps Object's identity-based equals and hashCode.
 */
package com.zaldetor.model;

import java.io.Serializable;
import java.sql.Date;

public class CommonApplicationModel implements Serializable {

	private static final long serialVersionUID = -6858024400455506650L;

	private String reqId = null;

	private String srcSystem = null;

	private String duiFlag = null;

	/**
	 * Both timestamp setters accept only java.sql.Date, not a plain java.util.Date.
	 */
	private Date insTimeStamp = null;

	private Date upldTimeStamp = null;

	public String getSrcSystem() {
		return srcSystem;
	}

	public void setSrcSystem(String srcSystem) {
		this.srcSystem = srcSystem;
	}

	public String getDuiFlag() {
		return duiFlag;
	}

	public void setDuiFlag(String duiFlag) {
		this.duiFlag = duiFlag;
	}

	public Date getInsTimeStamp() {
		return insTimeStamp;
	}

	public void setInsTimeStamp(Date insTimeStamp) {
		this.insTimeStamp = insTimeStamp;
	}

	public Date getUpldTimeStamp() {
		return upldTimeStamp;
	}

	public void setUpldTimeStamp(Date upldTimeStamp) {
		this.upldTimeStamp = upldTimeStamp;
	}

	public String getReqId() {
		return reqId;
	}

	public void setReqId(String reqId) {
		this.reqId = reqId;
	}
}
