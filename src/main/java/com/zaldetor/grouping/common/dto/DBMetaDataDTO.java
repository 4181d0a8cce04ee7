package com.zaldetor.grouping.common.dto;

import java.io.Serializable;

/**
 * Name, type label and display size of one result-set column. columnType holds "Integer",
 * "Date" or "String" as the DAO maps the driver's type name; nothing here checks it.
 */
public class DBMetaDataDTO implements Serializable
{
	
	private static final long serialVersionUID = 1L;
	
	private String columnName;
	private String columnType;
	private int columnSize;
	
	/**
	 * @return the columnName
	 */
	public String getColumnName()
	{
		return columnName;
	}
	
	/**
	 * @param columnName
	 *            the columnName to set
	 */
	public void setColumnName(String columnName)
	{
		this.columnName = columnName;
	}
	
	/**
	 * @return the columnType
	 */
	public String getColumnType()
	{
		return columnType;
	}
	
	/**
	 * @param columnType
	 *            the columnType to set
	 */
	public void setColumnType(String columnType)
	{
		this.columnType = columnType;
	}
	
	/**
	 * @return the columnSize
	 */
	public int getColumnSize()
	{
		return columnSize;
	}
	
	/**
	 * @param columnSize
	 *            the columnSize to set
	 */
	public void setColumnSize(int columnSize)
	{
		this.columnSize = columnSize;
	}
	
	/**
	 * Lists every field, for the debug log.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("DBMetaDataDTO: ");
		sb.append("columnName: " + columnName);
		sb.append(" ,columnType: " + columnType);
		sb.append(" ,columnSize: " + columnSize);
		return sb.toString();
	}
}
