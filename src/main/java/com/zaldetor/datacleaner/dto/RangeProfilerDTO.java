package com.zaldetor.datacleaner.dto;

import java.io.Serializable;
import java.util.Map;

public class RangeProfilerDTO implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String columnName = null;
	private String tableName = null;

	private Map<Integer, String> matchedValues = null;
	private Map<Integer, String> unMatchedValues =null;
	private int matchedCount = 0;
	private int totalCount;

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
	 * @return the totalCount
	 */
	public int getTotalCount()
	{
		return totalCount;
	}

	/**
	 * @param totalCount
	 *            the totalCount to set
	 */
	public void setTotalCount(final int totalCount)
	{
		this.totalCount = totalCount;
	}
	
	public String getMatchedValuesString()
	{
		StringBuilder builder = new StringBuilder();
		for(Integer key : matchedValues.keySet())
		{
			builder.append(key).append(":").append(matchedValues.get(key)).append(",");
		}
		return builder.toString();
	}

	/**
	 * @return the matchedCount
	 */
	public int getMatchedCount()
	{
		return matchedCount;
	}
	
	public void setMatchedCount(final int matchedCount)
	{
		this.matchedCount =  matchedCount;
	}

	/**
	 * @return the matchedValues
	 */
	public Map<Integer, String> getMatchedValues()
	{
		return matchedValues;
	}

	/**
	 * @param matchedValues
	 *            the matchedValues to set
	 */
	public void setMatchedValues(final Map<Integer, String> matchedValues)
	{
		this.matchedValues = matchedValues;
	}

    /**
     * @return the unMatchedValues
     */
	public Map<Integer, String> getUnMatchedValues()
	{
		return unMatchedValues;
	}

	/**
	 * @param unMatchedValues the unMatchedValues to set
	 */
	public void setUnMatchedValues(final Map<Integer, String> unMatchedValues)
	{
		this.unMatchedValues = unMatchedValues;
	}
}
