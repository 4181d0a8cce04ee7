/*
 * Serializable pair of strings, tab name and tab number, set and read through plain accessors;
 * tabNo is text and is never parsed here.
 */
package com.zaldetor.common.dto;

import java.io.Serializable;

public class TabDetail  implements Serializable {

	private static final long serialVersionUID = 3227295707686502452L;
	
	private String tabName;
	private String tabNo;

	public String getTabName() {
		return tabName;
	}

	public void setTabName(String tabName) {
		this.tabName = tabName;
	}

	public String getTabNo() {
		return tabNo;
	}

	public void setTabNo(String tabNo) {
		this.tabNo = tabNo;
	}

}
