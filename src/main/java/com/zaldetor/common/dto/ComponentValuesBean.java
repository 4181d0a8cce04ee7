/*
 * Serializable bean of four text fields that DynamicBean keeps in a list; accessors store and
 * return values with no checks.
 */
package com.zaldetor.common.dto;

import java.io.Serializable;

public class ComponentValuesBean  implements Serializable{

	private static final long serialVersionUID = 1421844334921525369L;

	private String displayName;
	
	private String domainValue;
	
	/**
	 * Kept as text, not a number, and nothing here checks that it holds digits, so any ordering by
	 * it is left to callers.
	 */
	private String displayOrder;
	
	private String fId;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDomainValue() {
		return domainValue;
	}

	public void setDomainValue(String domainValue) {
		this.domainValue = domainValue;
	}

	public String getDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(String displayOrder) {
		this.displayOrder = displayOrder;
	}

	public String getFId() {
		return fId;
	}

	public void setFId(String id) {
		fId = id;
	}
}
