/*
 * Lists the analysis kinds, each with an integer code and a display label. The codes run 0 to 8 in
 * declaration order. Enum constants exist once per class loader, so the settings on them are
 * shared by every caller. Values set through the setters, such as top/bottom N, distribution type,
 * regular expression, percentile and minimum repeat count, stay until they are overwritten. One
 * run's settings therefore remain visible to the next user of the same constant.
 */
package com.zaldetor.datacleaner.util;

public enum Profiler {
	
	STANDARD_MEASURES(0,"Standard Measures"),
	VALUE_DISTRIBUTION(1,"Value Distribution"),
	STRING_ANALYSIS(2,"String Analyzer"),
	PATTERN_FINDER(3,"Pattern Finder"),
	REGEXP_MATCHER(4,"RegExp Matcher"),
	NUMBER_ANALYSIS(5,"Number Analysis"),
	RANGE_PROFILER(6,"Range Matcher"),
	DICTIONARY_MATCHER(7,"Dictionary Matcher"),
	DOMAIN_VALUES_MATCHER(8,"Domain Matcher");

	
	/**
	 * Code is set by hand in the constructor, not taken from ordinal(), so reordering constants
	 * leaves codes unchanged.
	 */
	private int code;
	private String value;
	
	private int topNRequired;
	private int bottomNRequired;
	private String distributionType;
	private String regExpression;
	private double desiredPercentile;
	
	Profiler(int code , String value)
	{
		this.code = code;
		this.value = value;
	}
	public int getCode() {
		return code;
	}
	
	/**
	 * Starts at 0 for every constant until setMinRepeatCount is called; the other settings start
	 * at their Java defaults.
	 */
	private int minRepeatCount=0;

	
	public double getDesiredPercentile() {
		return desiredPercentile;
	}
	public void setDesiredPercentile(double desiredPercentile) {
		this.desiredPercentile = desiredPercentile;
	}

	public int getTopNRequired() {
		return topNRequired;
	}
	public void setTopNRequired(int topNRequired) {
		this.topNRequired = topNRequired;
	}
	public int getBottomNRequired() {
		return bottomNRequired;
	}
	public void setBottomNRequired(int bottomNRequired) {
		this.bottomNRequired = bottomNRequired;
	}
	public String getDistributionType() {
		return distributionType;
	}
	public void setDistributionType(String distributionType) {
		this.distributionType = distributionType;
	}
	public String getRegExpression() {
		return regExpression;
	}
	public void setRegExpression(String regExpression) {
		this.regExpression = regExpression;
	}
	public String getValue() {
		return value;
	}
	/**
	 * Replaces the display label on the shared constant, for every later reader.
	 */
	public void setValue(String value) {
		this.value = value;
	}
	public int getMinRepeatCount() {
		return minRepeatCount;
	}

	public void setMinRepeatCount(int minRepeatCount) {
		this.minRepeatCount = minRepeatCount;
	}
	
}
