/*
 * Carries two rank-keyed maps for one column; the setters store the map objects that are passed in
 * and the getters return those same objects, without copying.
 */
package com.zaldetor.datacleaner.dto;

import java.io.Serializable;
import java.util.Map;

/**
 * Value distribution of one column: the values by rank, each as "value(count)".
 */
public class ValueDistributionDTO implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String tableName = null;
	private String columnName = null;
	/**
	 * Both maps start null. The setter keeps the caller's reference, so later changes to that map
	 * show through the getter, and iteration order is whatever that map's class gives.
	 */
	private Map<Integer, String> topValues = null;
	private Map<Integer, String> bottomValues = null;

	public String getTableName()
	{
		return tableName;
	}

	public void setTableName(final String tableName)
	{
		this.tableName = tableName;
	}

	public String getColumnName()
	{
		return columnName;
	}

	public void setColumnName(final String columnName)
	{
		this.columnName = columnName;
	}

	public Map<Integer, String> getTopValues()
	{
		return topValues;
	}

	public void setTopValues(final Map<Integer, String> topValues)
	{
		this.topValues = topValues;
	}

	public Map<Integer, String> getBottomValues()
	{
		return bottomValues;
	}

	public void setBottomValues(final Map<Integer, String> bottomValues)
	{
		this.bottomValues = bottomValues;
	}
}
