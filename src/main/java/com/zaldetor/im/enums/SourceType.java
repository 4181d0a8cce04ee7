package com.zaldetor.im.enums;

/**
 * Enumeration with different source types
 */

public enum SourceType {
	/**
	 * Delimiter file source type
	 */
	DELIMITER(0),
	/**
	 * EXCEL file source type
	 */
	EXCEL(1),
	/**
	 * Relational DB source type
	 */
	RDBMS(2);

	/**
	 * Each constant passes its declaration position, so index always equals ordinal().
	 */
	SourceType(int index) {
		this.index = index;
	}

	private int index = 0;
}
