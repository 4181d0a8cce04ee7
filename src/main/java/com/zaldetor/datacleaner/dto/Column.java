package com.zaldetor.datacleaner.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One column of a target table or view, with the settings the profilers read for it: the regular
 * expression, the number and date ranges (dates as dd-MM-yyyy) and the domain value files.
 */
public class Column implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String name = null;
	private String tableName = null;
	private int type;
	private String length = null;
	private boolean isnull;
	private String regExpression = null;
	private boolean alike = true;
	private int fromNumber;
	private int toNumber;
	private String fromDateString = null;
	private String toDateString = null;
	private String fromString = null;
	private String toString = null;
	private List<String> selectedDomainFiles = new ArrayList<String>();

	public String getName()
	{
		return name;
	}

	public void setName(final String name)
	{
		this.name = name;
	}

	public String getTableName()
	{
		return tableName;
	}

	public void setTableName(final String tableName)
	{
		this.tableName = tableName;
	}

	/**
	 * @return the java.sql.Types code of the column
	 */
	public int getType()
	{
		return type;
	}

	public void setType(final int type)
	{
		this.type = type;
	}

	public String getLength()
	{
		return length;
	}

	public void setLength(final String length)
	{
		this.length = length;
	}

	public boolean isIsnull()
	{
		return isnull;
	}

	public void setIsnull(final boolean isnull)
	{
		this.isnull = isnull;
	}

	public String getRegExpression()
	{
		return regExpression;
	}

	public void setRegExpression(final String regExpression)
	{
		this.regExpression = regExpression;
	}

	/**
	 * @return true when values matching the expression are counted as matches, false when values
	 *         not matching it are
	 */
	public boolean isAlike()
	{
		return alike;
	}

	public void setAlike(final boolean alike)
	{
		this.alike = alike;
	}

	public int getFromNumber()
	{
		return fromNumber;
	}

	public void setFromNumber(final int fromNumber)
	{
		this.fromNumber = fromNumber;
	}

	public int getToNumber()
	{
		return toNumber;
	}

	public void setToNumber(final int toNumber)
	{
		this.toNumber = toNumber;
	}

	public String getFromDateString()
	{
		return fromDateString;
	}

	public void setFromDateString(final String fromDateString)
	{
		this.fromDateString = fromDateString;
	}

	public String getToDateString()
	{
		return toDateString;
	}

	public void setToDateString(final String toDateString)
	{
		this.toDateString = toDateString;
	}

	public String getFromString()
	{
		return fromString;
	}

	public void setFromString(final String fromString)
	{
		this.fromString = fromString;
	}

	public String getToString()
	{
		return toString;
	}

	public void setToString(final String toString)
	{
		this.toString = toString;
	}

	/**
	 * @return the paths of the domain value files this column is matched against
	 */
	public List<String> getSelectedDomainFiles()
	{
		return selectedDomainFiles;
	}

	public void setSelectedDomainFiles(final List<String> selectedDomainFiles)
	{
		this.selectedDomainFiles = selectedDomainFiles;
	}

	@Override
	public String toString()
	{
		return "Column[tableName=" + tableName + ", name=" + name + ", type=" + type + ", length="
				+ length + ", isnull=" + isnull + "]";
	}
}
