/*
 * Holds three strings that describe one report column, each null until set and stored exactly as
 * passed.
 */
package com.zaldetor.dataentry.common.dto;

import java.io.Serializable;

/**
 * A report column: its table, column and display colour.
 */
public class ReportsDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tableName;
	private String columnName;
	/**
	 * A free-form string; nothing here checks its format, so any value, including an empty string
	 * or null, is kept as given.
	 */
	private String color;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
}
