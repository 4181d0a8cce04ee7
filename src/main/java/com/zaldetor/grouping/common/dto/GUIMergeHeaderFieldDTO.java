package com.zaldetor.grouping.common.dto;

import java.io.Serializable;

/**
 * One configured column of the GUI merge screen: its psx_gv_column_mapping settings (property
 * type, query number, column id and index, display name, tool tip, column name) and the type and
 * size read from the target table's metadata.
 */
public class GUIMergeHeaderFieldDTO implements Serializable
{
	
	private static final long serialVersionUID = 1L;
	
	private String propType;
	private int queryNumber;
	private int columnId;
	private int columnIndex;
	private String columnName;
	private String displayName;
	private String tooltipText;
	private String columnType;
	private int columnSize;
	
	/**
	 * @return the propType
	 */
	public String getPropType()
	{
		return propType;
	}
	
	/**
	 * @param propType
	 *            the propType to set
	 */
	public void setPropType(String propType)
	{
		this.propType = propType;
	}
	
	/**
	 * @return the queryNumber
	 */
	public int getQueryNumber()
	{
		return queryNumber;
	}
	
	/**
	 * @param queryNumber
	 *            the queryNumber to set
	 */
	public void setQueryNumber(int queryNumber)
	{
		this.queryNumber = queryNumber;
	}
	
	/**
	 * @return the columnId
	 */
	public int getColumnId()
	{
		return columnId;
	}
	
	/**
	 * @param columnId
	 *            the columnId to set
	 */
	public void setColumnId(int columnId)
	{
		this.columnId = columnId;
	}
	
	/**
	 * @return the columnIndex
	 */
	public int getColumnIndex()
	{
		return columnIndex;
	}
	
	/**
	 * @param columnIndex
	 *            the columnIndex to set
	 */
	public void setColumnIndex(int columnIndex)
	{
		this.columnIndex = columnIndex;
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
	public void setColumnName(String columnName)
	{
		this.columnName = columnName;
	}
	
	/**
	 * @return the displayName
	 */
	public String getDisplayName()
	{
		return displayName;
	}
	
	/**
	 * @param displayName
	 *            the displayName to set
	 */
	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}
	
	/**
	 * @return the tooltipText
	 */
	public String getTooltipText()
	{
		return tooltipText;
	}
	
	/**
	 * @param tooltipText
	 *            the tooltipText to set
	 */
	public void setTooltipText(String tooltipText)
	{
		this.tooltipText = tooltipText;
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
		sb.append("GUIMergeHeaderFieldDTO: ");
		sb.append("propType: " + propType);
		sb.append(" ,queryNumber: " + queryNumber);
		sb.append(" ,columnId: " + columnId);
		sb.append(" ,columnIndex: " + columnIndex);
		sb.append(" ,columnName: " + columnName);
		sb.append(" ,displayName: " + displayName);
		sb.append(" ,tooltipText: " + tooltipText);
		sb.append(" ,columnType: " + columnType);
		sb.append(" ,columnSize: " + columnSize);
		return sb.toString();
	}
}
