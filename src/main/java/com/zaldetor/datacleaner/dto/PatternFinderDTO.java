package com.zaldetor.datacleaner.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Patterns found in one column: each pattern maps to its total count followed by the values showing it, as "value(count)".
 */
public class PatternFinderDTO implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String tableName = null;
	private String columnName = null;
	private Map<String, List<String>> patterns = null;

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

	public Map<String, List<String>> getPatterns()
	{
		return patterns;
	}

	public void setPatterns(final Map<String, List<String>> patterns)
	{
		this.patterns = patterns;
	}
}
