package com.zaldetor.grouping.common.dto;

import java.io.Serializable;

/**
 * One column of a group screen's header: the column it shows, the label, tool tip, width and
 * visibility configured for it, its place (sno, columnType "column" + sno), and whether it can
 * be and is sorted, with the sort order. Sort flags start false.
 */
public class HeaderFieldDTO implements Serializable
{
	
	private static final long serialVersionUID = 1L;
	
	private String columnName;
	private String columnType;
	private int sno;
	private String displayName;
	private String tooltipText;
	private int width;
	private String visible;
	private boolean isSortable;
	private boolean isSorted;
	private int sortingOrder;
	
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
	 * @return the sno
	 */
	public int getSno()
	{
		return sno;
	}
	
	/**
	 * @param sno
	 *            the sno to set
	 */
	public void setSno(int sno)
	{
		this.sno = sno;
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
	 * @return the width
	 */
	public int getWidth()
	{
		return width;
	}
	
	/**
	 * @param width
	 *            the width to set
	 */
	public void setWidth(int width)
	{
		this.width = width;
	}
	
	/**
	 * @return the visible
	 */
	public String getVisible()
	{
		return visible;
	}
	
	/**
	 * @param visible
	 *            the visible to set
	 */
	public void setVisible(String visible)
	{
		this.visible = visible;
	}
	
	/**
	 * @return the isSortable
	 */
	public boolean getIsSortable()
	{
		return isSortable;
	}
	
	/**
	 * @param isSortable
	 *            the isSortable to set
	 */
	public void setIsSortable(boolean isSortable)
	{
		this.isSortable = isSortable;
	}
	
	/**
	 * @return the isSorted
	 */
	public boolean getIsSorted()
	{
		return isSorted;
	}
	
	/**
	 * @param isSorted
	 *            the isSorted to set
	 */
	public void setIsSorted(boolean isSorted)
	{
		this.isSorted = isSorted;
	}
	
	/**
	 * @return the sortingOrder
	 */
	public int getSortingOrder()
	{
		return sortingOrder;
	}
	
	/**
	 * @param sortingOrder
	 *            the sortingOrder to set
	 */
	public void setSortingOrder(int sortingOrder)
	{
		this.sortingOrder = sortingOrder;
	}
}
