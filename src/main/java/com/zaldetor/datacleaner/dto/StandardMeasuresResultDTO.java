package com.zaldetor.datacleaner.dto;

import java.io.Serializable;

public class StandardMeasuresResultDTO implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String columnName;
	private String tableName;
	private int rowCount; 
	private int nullValueCount; 
	private int emptyValueCount;
	private String highestValue;
	private String lowestValue;

	/**
	 * @return the rowCount
	 */
	public int getRowCount()
	{
		return rowCount;
	}

	/**
	 * @param rowCount
	 *            the rowCount to set
	 */
	public void setRowCount(final int rowCount)
	{
		this.rowCount = rowCount;
	}
	
	/**
	 * @return the nullValueCount
	 */
	public int getNullValueCount()
	{
		return nullValueCount;
	}

	/**
	 * @param nullValueCount
	 *            the nullValueCount to set
	 */
	public void setNullValueCount(final int nullValueCount)
	{
		this.nullValueCount =  nullValueCount;
	}

	/**
	 * @return the emptyValueCount
	 */
	public int getEmptyValueCount()
	{
		return emptyValueCount;
	}
	
	public void setEmptyValueCount(final int emptyValueCount)
	{
		this.emptyValueCount =  emptyValueCount;
	}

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
	public void setColumnName(final String columnName)
	{
		this.columnName = columnName;
	}

	/**
	 * @return the tableName
	 */
	public String getTableName()
	{
		return tableName;
	}

	/**
	 * @param tableName
	 *            the tableName to set
	 */
	public void setTableName(final String tableName)
	{
		this.tableName = tableName;
	}

	/**
	 * @return the highestValue
	 */
	public String getHighestValue()
	{
		return highestValue;
	}

	/**
	 * @param highestValue
	 *            the highestValue to set
	 */
	public void setHighestValue(final String highestValue)
	{
		this.highestValue = highestValue;
	}

	/**
	 * @return the lowestValue
	 */
	public String getLowestValue()
	{
		return lowestValue;
	}

	/**
	 * @param lowestValue
	 *            the lowestValue to set
	 */
	public void setLowestValue(final String lowestValue)
	{
		this.lowestValue = lowestValue;
	}
	

	

}
