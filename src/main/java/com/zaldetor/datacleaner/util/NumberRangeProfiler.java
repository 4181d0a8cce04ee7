/*
 * Counts Integer values of one column in or out of an exclusive numeric window. Each value's tally
 * goes into a sorted matched map or an unordered unmatched map. Null input is recorded in the
 * unmatched map under the key -1. totalCount counts calls, while getMatchedCount sums the stored
 * counts.
 */
package com.zaldetor.datacleaner.util;

import com.zaldetor.datacleaner.dto.Column;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class NumberRangeProfiler implements IRangeProfiler {

	private String columnName ;
	private Map<Object,Integer> matchedValues = new TreeMap<Object,Integer>();
	private Map<Object,Integer> unMatchedValues = new HashMap<Object,Integer>();
	private int totalCount;
	int fromNumber;
	int toNumber;
	
	public  NumberRangeProfiler(Column column) {
		this(column.getName(),column.getFromNumber(),column.getToNumber());
	}

	public NumberRangeProfiler(String columnName ,int fromNumber , int toNumber){
		this.columnName = columnName;
	    this.fromNumber = fromNumber;
	    this.toNumber = toNumber;
	}

	/**
	 * Exclusive on both ends: from 1 and to 5 match only 2, 3 and 4. -1 is always out of range
	 * because it is the key for null.
	 */
	public boolean isInRange(int d)
	{
		return d!=-1 && d < toNumber && d>fromNumber;
	}

	public boolean add(Object i) {
		return add(i,1);
	}

	public boolean add(Object o, int count) {
		boolean tempFlag = false;
		if(o==null)
		{
			// Null and a real -1 share this key, so their unmatched counts merge.
			addUnMatchedEntry(-1, count);
		}
		else
		{
			// The value must be an Integer; any other type fails this cast with
			// ClassCastException.
			int i = ((Integer)o);
			if(isInRange(i))
			{
				tempFlag = true;
				addEntry(i, count);
			}else{
				addUnMatchedEntry(i, count);
			}
		}
		totalCount++;
		return tempFlag;
	}
	
	private void addUnMatchedEntry(int i, int count) 
	{
		if(this.unMatchedValues.containsKey(i))
		{
			this.unMatchedValues.put(i, this.unMatchedValues.get(i)+count);
		}
	    else if(this.unMatchedValues.size()<BusinessConstants.MAX_RESULTS_HOLD_SIZE) 
	    {
			this.unMatchedValues.put(i, count);
		}
	}

	/**
	 * New keys are refused once MAX_RESULTS_HOLD_SIZE is reached; keys already present are still
	 * incremented.
	 */
	private void addEntry(int i, int count) {
		if(contains(i))
			increment(i,count);
	    else if(this.matchedValues.size()<BusinessConstants.MAX_RESULTS_HOLD_SIZE) 
	    	this.matchedValues.put(i, count);
	}

	private void increment(int i, int count) 
	{
		this.matchedValues.put(i, this.matchedValues.get(i)+count);
	}

	private boolean contains(int i) {
		return this.matchedValues.containsKey(i);
	}
	
	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	
	public int getTotalCount() {
		return totalCount;
	}


	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	

	@Override
	public Map<Object, Integer> getMatchedValues() {
		return this.matchedValues;
	}
	
	@Override
	public Map<Object, Integer> getUnMatchedValues() {
		return this.unMatchedValues;
	}

	@Override
	public String toString() {
		Date d = new Date();
		return d.toString() +" column "+this.columnName + " matchedCount "+this.matchedValues.size() + " unMatchedCount "+this.unMatchedValues.size();
	}
	
	@Override
	public int getMatchedCount() {
		int count=0;
		for(Object key:this.matchedValues.keySet())
		{
			count+=this.matchedValues.get(key);
		}
		return count;
	}
	

	public void setMatchedValues(Map<Object, Integer> matchedValues) {
		this.matchedValues = matchedValues;
	}

	@Override
	public void setUnMatchedValues(Map<Object, Integer> unMatchedValues) {
		this.unMatchedValues = unMatchedValues;
	}
}
