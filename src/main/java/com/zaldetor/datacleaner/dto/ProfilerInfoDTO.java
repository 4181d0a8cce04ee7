package com.zaldetor.datacleaner.dto;

import com.zaldetor.datacleaner.util.Profiler;

import java.io.Serializable;
import java.util.List;

public class ProfilerInfoDTO implements Serializable
{

	private List<Column> columns = null;
	private Profiler profiler = null;
	private boolean markFlag = false;
	private int selectedDataSet = 3;

	/**
	 * @return the columns
	 */
	public List<Column> getColumns()
	{
		return columns;
	}

	/**
	 * @param columns
	 *            the columns to set
	 */
	public void setColumns(final List<Column> columns)
	{
		this.columns = columns;
	}

	/**
	 * @return the profiler
	 */
	public Profiler getProfiler()
	{
		return profiler;
	}

	/**
	 * @param profiler
	 *            the profiler to set
	 */
	public void setProfiler(final Profiler profiler)
	{
		this.profiler = profiler;
	}

	/**
	 * @return the markFlag
	 */
	public boolean isMarkFlag()
	{
		return markFlag;
	}

	/**
	 * @param markFlag
	 *            the markFlag to set
	 */
	public void setMarkFlag(final boolean markFlag)
	{
		this.markFlag = markFlag;
	}

	/**
	 * @return the selectedDataSet
	 */
	public int getSelectedDataSet()
	{
		return selectedDataSet;
	}

	/**
	 * @param selectedDataSet
	 *            the selectedDataSet to set
	 */
	public void setSelectedDataSet(final int selectedDataSet)
	{
		this.selectedDataSet = selectedDataSet;
	}
}
