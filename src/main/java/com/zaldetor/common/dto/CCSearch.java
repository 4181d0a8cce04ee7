/*
 * Serializable bean that carries six search settings between callers; each getter returns its
 * field as last set and each setter overwrites it with no checks, so string fields read null until
 * set.
 */
package com.zaldetor.common.dto;

import java.io.Serializable;

public class CCSearch implements Serializable {

	private static final long serialVersionUID = -5600194813460385728L;
	
	private String requestId;
	private String requestDt;
	/**
	 * Primitive int, so an unset range reads as 0 and cannot be told apart from an explicit 0;
	 * includeOtherUsers likewise defaults to false.
	 */
	private int dateRange;
	private boolean includeOtherUsers;
	private String userId;
	private String systemId;

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getRequestDt() {
		return requestDt;
	}

	public void setRequestDt(String requestDt) {
		this.requestDt = requestDt;
	}

	public int getDateRange() {
		return dateRange;
	}

	public void setDateRange(int dateRange) {
		this.dateRange = dateRange;
	}

	public boolean isIncludeOtherUsers() {
		return includeOtherUsers;
	}

	public void setIncludeOtherUsers(boolean includeOtherUsers) {
		this.includeOtherUsers = includeOtherUsers;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

}
