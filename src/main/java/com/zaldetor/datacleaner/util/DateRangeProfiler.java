/*
 * Sorts date values of one column into in-range and out-of-range tallies against an exclusive
 * from/to window. Each value is keyed by its dd-MM-yyyy text, so several times on one day share a
 * key. Entries arrive as Date or as text through the IRangeProfiler add methods; text is parsed
 * first and then handled by the Date path. Each call adds once to totalCount whatever its count
 * argument, while getMatchedCount sums the stored counts.
 */
package com.zaldetor.datacleaner.util;

import com.zaldetor.datacleaner.dto.Column;
import com.zaldetor.dao.DAOException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DateRangeProfiler implements IRangeProfiler {

	private static final Log logger = LogFactory.getLog(DateRangeProfiler.class.getName());
		
	private String columnName ;
	/**
	 * TreeMap over the formatted strings, so keys sort by text starting with the day: "02-01-2020"
	 * sorts before "15-12-2019".
	 */
	private Map<Object,Integer> matchedValues = new TreeMap<Object,Integer>();
	private Map<Object,Integer> unMatchedValues = new HashMap<Object,Integer>();
	private int totalCount;
	Date fromDate;
	Date toDate;
	DateFormat dateFormat = null;
	
	public  DateRangeProfiler(Column column) throws DAOException {
		this(column.getName(),column.getFromDateString(),column.getToDateString());
	}

	public DateRangeProfiler(String columnName , Date fromDate, Date toDate){
		this.columnName = columnName;
		this.fromDate = fromDate;
		this.toDate = toDate;
		dateFormat = new SimpleDateFormat(BusinessConstants.DEFAULT_DATE_FORMAT);
	}
	
	/**
	 * The bounds are parsed as midnight of each day; text that does not parse becomes a
	 * DAOException with code "error.internalError".
	 */
	public DateRangeProfiler(String columnName , String fromDate, String toDate) throws DAOException {
		this.columnName = columnName;
		dateFormat = new SimpleDateFormat(BusinessConstants.DEFAULT_DATE_FORMAT);
		try {
			this.fromDate = dateFormat.parse(fromDate);
			this.toDate = dateFormat.parse(toDate);
		} catch (ParseException e) {
			logger.error("Error while creating range profiler for date values ");
			throw new DAOException("error.internalError");
		}
	}

	/**
	 * Both bounds are excluded: with from 01-01-2020, a value parsed from "01-01-2020" equals
	 * fromDate, is not after it, and counts as unmatched.
	 */
	public boolean isInRange(Date d)
	{
		return d!=null && d.before(toDate) && d.after(fromDate);
	}

	/**
	 * Unlike add, this never writes unmatched values, skips the size cap, and adds to an existing
	 * key without checking the range again.
	 */
	public void add1(Date i, int count) 
	{
		String key = (i == null) ? null : dateFormat.format(i);
		if(this.matchedValues.containsKey(key))
		{
			this.matchedValues.put(key, this.matchedValues.get(key)+count);
		}
		else
		{
			if(i!=null && i.before(toDate) && i.after(fromDate))
			this.matchedValues.put(key, count);
		}
		totalCount++;
	}

	public boolean add(Date i) {
		return add(i,1);
	}

	public boolean add(Date i, int count) {
		boolean tempFlag = false;
		// The key is made before the range check, so unmatched dates are also stored as day text,
		// and null stays a null key.
		String dateString = (i == null) ? null : dateFormat.format(i);
		if(isInRange(i)){
			tempFlag = true;
			addEntry(dateString, count);
		}else{
			addUnMatchedEntry(dateString, count);
		}
		totalCount++;
		return tempFlag;
	}
	
	private void addUnMatchedEntry(String i, int count) {
		if(this.unMatchedValues.containsKey(i))
			this.unMatchedValues.put(i, this.unMatchedValues.get(i)+count);
	    else if(this.unMatchedValues.size()<BusinessConstants.MAX_RESULTS_HOLD_SIZE) 
			this.unMatchedValues.put(i, count);
	}

	/**
	 * New keys are refused once the map reaches MAX_RESULTS_HOLD_SIZE, but keys already present
	 * keep growing.
	 */
	private void addEntry(String i, int count) {
		if(contains(i))
			increment(i,count);
	    else if(this.matchedValues.size()<BusinessConstants.MAX_RESULTS_HOLD_SIZE) 
	    	this.matchedValues.put(i, count);
	}

	private void increment(String i, int count) 
	{
		this.matchedValues.put(i, this.matchedValues.get(i)+count);
	}

	private boolean contains(String i) {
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

	
	public boolean isInRange(Object t) throws DAOException {
		return false;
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
	public boolean add(Object o) throws DAOException {
		return add(o,1);
	}


	/**
	 * Text is parsed with the same dd-MM-yyyy format; SimpleDateFormat is lenient by default, so
	 * "32-01-2020" rolls over to 1 February.
	 */
	@Override
	public boolean add(Object o, int count) throws DAOException {
		try{
        if(o!=null){
		// Returns straight away; the Date overload bumps totalCount itself, so the count at the
		// end only runs for the null branch.
		return add(dateFormat.parse((String)o),count);
        }else{
	   	    // A null value goes under the null key in the HashMap of unmatched values, since no
	   	    // range check can apply.
	   	    addUnMatchedEntry(null, count);
        }
		}catch(ParseException e){
			e.printStackTrace();
			logger.error("Error while creating range profiler for date values " + e.getMessage());
			throw new DAOException("error.internalError");
		}
		totalCount++;
		return false;
	}


	@Override
	public String toString() {
		Date d = new Date();
		return d.toString() +" column "+this.columnName + " matchedCount "+this.matchedValues.size() + " unMatchedCount "+this.unMatchedValues.size();
	}

	/**
	 * Sum of the stored counts, not the number of keys: matched {"02-01-2020"=3, "03-01-2020"=2}
	 * gives 5.
	 */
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
