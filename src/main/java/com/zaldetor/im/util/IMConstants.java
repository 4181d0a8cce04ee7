/*
 * Shared constants: numeric codes for six template kinds, connection-type and database-type names,
 * and a default day-month-year date pattern.
 */
package com.zaldetor.im.util;

public class IMConstants {
	
	/**
	 * The template kinds are numbered 1 to 6 without gaps.
	 */
	public static final int	INPUT_TEMPLATE=1;
	public static final int OUTPUT_TEMPLATE=2;
	public static final int MAPPING_TEMPLATE=3;
	public static final int PROJECT_TEMPLATE=4;
	public static final int CONNECTION_TEMPLATE=5;
	public static final int TASK_TEMPLATE=6;
	
	public static final String CONNECTION_TYPE_DSN="DSN";
	public static final String CONNECTION_TYPE_NON_DSN="NONDSN";
	
	public static final String DBTYPE_ORACLE="oracle";
	public static final String DBTYPE_MYSQL="mySql";
	public static final String DBTYPE_MSACCESS="msaccess";
	
	public static final String DEFAULT_DATE_FORMAT="dd-MM-yyyy";

}
