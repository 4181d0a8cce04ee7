/*
 * Plain holder for the description of one column. It keeps the column's table, its name, a numeric
 * type code, its length, its type name and whether it accepts nulls. Each value is set and read
 * only through its getter and setter, with no checks or conversion.
 */
package com.zaldetor.im.dto;

import java.io.Serializable;

/**
 * One column of a table as read from the result set metadata.
 */
public class Column implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tableName = null;
	private String name = null;
	private int type;
	private String length = null;
	private String dataType = null;
	/**
	 * Stays false until setIsnull is called. The getter uses the JavaBeans boolean form, isIsnull.
	 */
	private boolean isnull;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public boolean isIsnull() {
		return isnull;
	}

	public void setIsnull(boolean isnull) {
		this.isnull = isnull;
	}
}
