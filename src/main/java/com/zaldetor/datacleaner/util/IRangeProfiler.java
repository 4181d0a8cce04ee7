/*
 * Contract shared by the date and number range profilers: feed values with add, which returns
 * whether the value fell inside the range. Afterwards read the per-value matched and unmatched
 * tallies and the totals.
 */
package com.zaldetor.datacleaner.util;

import com.zaldetor.dao.DAOException;

import java.util.Map;

public interface IRangeProfiler {
	
	
	public boolean add(Object o) throws DAOException;
	public boolean add(Object o, int count) throws DAOException;

	public Map<Object, Integer> getMatchedValues();
	public Map<Object, Integer> getUnMatchedValues();

	public int getTotalCount();
	public String getColumnName();
	public int getMatchedCount();
	public void setMatchedValues(Map<Object, Integer> matchedValues);
	public void setUnMatchedValues(Map<Object, Integer> unMatchedValues);
	
}
