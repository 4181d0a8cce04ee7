package com.zaldetor.cleansing.util;

import java.io.Serializable;

/**
 * One key/value entry of a resource bundle, ordered by its key.
 */
public class KeyValue implements Comparable<KeyValue>, Serializable {

	private static final long serialVersionUID = 1L;

	private String key;
	private String value;

	public KeyValue(String key, String value) {
		this.key = key;
		this.value = value;
	}

	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	public int compareTo(KeyValue other) {
		return key.compareTo(other.key);
	}
}
