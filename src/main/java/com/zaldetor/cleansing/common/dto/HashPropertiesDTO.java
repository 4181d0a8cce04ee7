/*
 * Holds three strings, orpKey, orpValue and querycols, each read and written through its own
 * getter and setter with no checks, so any of them can be null until it is set.
 */
package com.zaldetor.cleansing.common.dto;

import java.io.Serializable;

public class HashPropertiesDTO implements Serializable {

	/**
	 * This is Serial version Id.
	 */
	private static final long serialVersionUID = 1L;

	private String orpKey;

	private String orpValue;

	private String querycols;

	/**
	 * @return the querycols
	 */
	public String getQuerycols() {
		return querycols;
	}

	/**
	 * @param querycols
	 *            the querycols to set
	 */
	public void setQuerycols(String querycols) {
		this.querycols = querycols;
	}

	public String getOrpKey() {
		return orpKey;
	}

	public void setOrpKey(String orpKey) {
		this.orpKey = orpKey;
	}

	public String getOrpValue() {
		return orpValue;
	}

	public void setOrpValue(String orpValue) {
		this.orpValue = orpValue;
	}

}
