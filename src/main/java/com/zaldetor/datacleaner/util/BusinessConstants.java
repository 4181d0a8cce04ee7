/*
 * Holds shared string codes, flags and limits for the profiling utilities. The analysis-type codes
 * name the kinds of column analysis. The date pattern is the single format used to parse and print
 * dates. MAX_RESULTS_HOLD_SIZE caps how many distinct values each profiler map keeps. Counts still
 * go up once that cap is reached.
 */
package com.zaldetor.datacleaner.util;

public class BusinessConstants {
	
	public static final String DAO_IMPL_JDBC = "jdbc"; 
    
	public static final String ANALYSIS_TYPE_STANDARD = "standard";
	
    public static final String ANALYSIS_TYPE_VALUE_DISTRIBUTION = "valueDistribution";
	
	public static final String ANALYSIS_TYPE_STRING_ANALYSIS = "stringAnalysis";
	public static final String ANALYSIS_TYPE_PATTERN_FINDER = "patternFinder";
	public static final String ANALYSIS_TYPE_REGEXP_MATCHER = "regexpMatcher";
	public static final String ANALYSIS_TYPE_NUMBER_ANALYSIS = "numberAnalysis";

	public static final boolean USE_MULTIPLE_THREADS=false;

	public static final boolean USE_GROUP_BY=false;
	
	/**
	 * Day-month-year pattern given to SimpleDateFormat by DateRangeProfiler and StandardMeasures,
	 * so "05-03-2021" parses as 5 March 2021.
	 */
	public static final String DEFAULT_DATE_FORMAT = "dd-MM-yyyy";
	
	/**
	 * Distribution type codes are kept as strings ("0", "1", "2") rather than ints.
	 */
	public static final String DISTRIBUTION_TYPE_FIXED = "0";
	public static final String DISTRIBUTION_TYPE_ALL = "1";
	public static final String DISTRIBUTION_TYPE_GREATERTHAN_ONE = "2";
	
	public static final int DEFAULT_MAP_SIZE = 1000;
	public static final String ADDED_SOURCE_ID = "profiling_uniqueid";
	public static final String STATS_TABLENAME = "_stats";
    
	/**
	 * Upper bound on distinct keys per matched or unmatched map; once a map holds this many, new
	 * keys are dropped while existing keys keep counting.
	 */
	public static final int MAX_RESULTS_HOLD_SIZE = 1700000;
	
	public static final int DATA_SET_FILTERED = 1;
	public static final int DATA_SET_UNFILTERED = 2;
	public static final int DATA_SET_ALL = 3;

}
