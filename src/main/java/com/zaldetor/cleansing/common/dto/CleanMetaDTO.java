/*
 * Holds two strings, a meta name and a meta id, each read and written through its own getter and
 * setter with no checks.
 */
package com.zaldetor.cleansing.common.dto;

import java.io.Serializable;

public class CleanMetaDTO implements Serializable {

	/**
	 * These fields start with a capital letter, so the setters assign them without using this.
	 */
	private String Metaname;
	private String Metaid;
	
	
	public String getMetaname() {
		return Metaname;
	}
	public void setMetaname(String metaname) {
		Metaname = metaname;
	}
	public String getMetaid() {
		return Metaid;
	}
	public void setMetaid(String metaid) {
		Metaid = metaid;
	}
	
	
}
