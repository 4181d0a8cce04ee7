/*
 * Sorts string values of one column by whether a regular expression finds a match in them.
 * isAlike=false turns the test around. Each add bumps one of two counters. It also tallies the
 * value in the matching map, up to MAX_RESULTS_HOLD_SIZE distinct keys each. Past that cap the
 * counters still grow, but new distinct values are no longer kept.
 */
package com.zaldetor.datacleaner.util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RegExpMatcher {
	
	private static final Log logger = LogFactory.getLog(RegExpMatcher.class.getName());
	
	private String columnName ;
	private int matchedCount;
	private int unMatchedCount;
	private String regExpPattern;
	private Pattern p;
	private Map<String,Integer> matchedValues = new HashMap<String, Integer>();
	private Map<String,Integer> unMatchedValues = new HashMap<String, Integer>();
	boolean isAlike = true;
	
	/**
	 * The pattern is compiled once here; invalid syntax throws PatternSyntaxException from the
	 * constructor.
	 */
	public RegExpMatcher(String regExpPattern ,String columnName, boolean isAlike){
		this.isAlike = isAlike;
		this.regExpPattern = regExpPattern;
		p = Pattern.compile(regExpPattern);
		this.columnName = columnName;
	}

	public boolean add(String s) {
		boolean matchedFlag = false;
		if(s!=null){
			// find() looks for the pattern anywhere in the string, so "[0-9]" matches "a1"; anchor
			// the pattern with ^...$ to require a whole-value match.
			matchedFlag = p.matcher(s).find();
		}
		if(!isAlike){
			matchedFlag = !matchedFlag;
		}
		// A null value is always unmatched, even when isAlike is false turns the test around.
		if(s!=null && matchedFlag){
			matchedCount++;
			addEntry(s);
			return true;
		}else{
			unMatchedCount++;
			addUnMatchedEntry(s);
			return false;
		}
	}
	
	private void addEntry(String s) {
		if(this.matchedValues.containsKey(s))
			this.matchedValues.put(s, this.matchedValues.get(s)+1);
	    else if(this.matchedValues.size()<BusinessConstants.MAX_RESULTS_HOLD_SIZE) 
			this.matchedValues.put(s, 1);
	}

	private void addUnMatchedEntry(String s) {
		if(this.unMatchedValues.containsKey(s))
			this.unMatchedValues.put(s, this.unMatchedValues.get(s)+1);
	    else if(this.unMatchedValues.size()<BusinessConstants.MAX_RESULTS_HOLD_SIZE) 
			this.unMatchedValues.put(s, 1);
	}
	
	public int getMatchedCount() {
		return matchedCount;
	}

	public int getUnMatchedCount() {
		return unMatchedCount;
	}

	public String getRegExpPattern() {
		return regExpPattern;
	}
	
	public String getColumnName() {
		return columnName;
	}

	public Map<String, Integer> getMatchedValues() {
		return this.matchedValues;
	}

	public Map<String, Integer> getUnMatchedValues() {
		return this.unMatchedValues;
	}
	
	@Override
	public String toString() {
		return "column "+this.columnName + " matchedCount "+this.matchedCount  + " unmatchedCount "+this.unMatchedCount+ " ms "+this.matchedValues.size() + " ums "+this.unMatchedValues.size();
	}

	public boolean isAlike() {
		return isAlike;
	}

	/**
	 * Takes effect from the next add; values already counted keep their earlier result.
	 */
	public void setAlike(boolean isAlike) {
		this.isAlike = isAlike;
	}
}
