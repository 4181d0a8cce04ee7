package com.zaldetor.datacleaner.dto;

import com.zaldetor.datacleaner.util.ClientCommonUtils;

import java.io.Serializable;
import java.util.Map;

public class RegExpDTO implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String columnName = null;
	private String tableName = null;
	private int matchesCount ;
	private int unMatchesCount;
	private int totalCount;
	private Map<String, Integer> matchedValues = null;
	private Map<String, Integer> unMatchedValues =null;

	public int getMatchesCount()
	{
		return matchesCount;
	}

	public void setMatchesCount(final int matchesCount)
	{
		this.matchesCount = matchesCount;
	}

	public int getUnMatchesCount()
	{
		return unMatchesCount;
	}

	public void setUnMatchesCount(final int unMatchesCount)
	{
		this.unMatchesCount = unMatchesCount;
	}

	/**
	 * @return the columnName
	 */
	public String getColumnName()
	{
		return columnName;
	}

	/**
	 * @param columnName the columnName to set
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
	 * @param tableName the tableName to set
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
	 * @param totalCount the totalCount to set
	 */
	public void setTotalCount(final int totalCount)
	{
		this.totalCount = totalCount;
	}
	
	public Map<Integer, String> getFormattedMatchedValues()
	{
		return ClientCommonUtils.getMatchedResultsMap(matchedValues);
	}
	
	public Map<Integer, String> getFormattedUnMatchedValues()
	{
		return ClientCommonUtils.getMatchedResultsMap(unMatchedValues);
	}

	/**
	 * @return the matchedValues
	 */
	public Map<String, Integer> getMatchedValues()
	{
		return matchedValues;
	}

	/**
	 * @param matchedValues the matchedValues to set
	 */
	public void setMatchedValues(final Map<String, Integer> matchedValues)
	{
		this.matchedValues = matchedValues;
	}

    /**
     * @return the unMatchedValues
     */
	public Map<String, Integer> getUnMatchedValues()
	{
		return unMatchedValues;
	}

	/**
	 * @param unMatchedValues the unMatchedValues to set
	 */
	public void setUnMatchedValues(final Map<String, Integer> unMatchedValues)
	{
		this.unMatchedValues = unMatchedValues;
	}

}
