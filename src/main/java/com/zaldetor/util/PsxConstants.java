/*
 * Holds shared string and numeric constants: datasource names, user and menu markers, and SQL text
 * for the DML executor tables, which callers bind through positional placeholders. A private
 * constructor keeps the class from being instantiated.
 */
package com.zaldetor.util;

/**
 * Constants used in Zaldetor Project
 *
 */
public class PsxConstants {
	
	/**
	 * private constructor to prevent instantiation
	 */
	private PsxConstants(){}	
	
	/**
	 * DAO implementation type
	 */
	
	public static final String  DAO_IMPL_JDBC = "jdbc";
	/**
	 * oracle datasource jndi name
	 */
	public static final String DATASOURCE_ORACLE = "jdbc.oracleds";
	
	public static final String DATASOURCE_MYSQL = "jdbc.mysqlds";
	
	public static final String DATASOURCE_SQLSERVER = "jdbc.sqlserverds";
	
	/**
	 * MM is the month; lowercase mm would mean minutes in this pattern style.
	 */
	public static final String DISPLAY_DATE_FORMAT = "dd-MM-yyyy";	
	/**
	 * ADMINISTRATOR for checking the user type
	 */
	public static final String PSX_USER_TYPE_ADMIN = "ADMINISTRATOR";
	/**
	 * menu type as group
	 */
	public static final String PSX_MENU_TYPE_GROUP = "Group";
	/**
	 * used to indicate the system defined roles
	 */
	public static final String SYSTEM_DEFINED = "ZALDETOR";
	
	/**
	 * To indicate the user is administrstor 
	 */
	public static final int PSX_USER_ROLE_ADMIN = 1;
	/**
	 * Request Id sequence
	 */
        public static final String REQ_ID_SEQ = "REQUESTID_SEQUENCE";
	
	public static final String BACK_COLORS="com.zaldetor.cleansing.resources.Bgcolor";
	
	public static final String SELECT_PRODUCT="SELECT DISTINCT(PRODUCT) FROM PSX_DML_TYPES_MASTER";
	
	public static final String SELECT_PROVISION="SELECT PROVISION FROM PSX_DML_TYPES_MASTER WHERE PRODUCT=?";
	
	/**
	 * The tab at the start of the second part separates the table name from WHERE; the two
	 * placeholders take the DML id first, then the project id.
	 */
	public static final String SELECT_DATA="SELECT DML_SUB_ID, DML_TYPE, DML, IGNORE FROM PSX_DML_EXECUTOR" +
											"\tWHERE DML_ID=? AND ACTIVE='Y' AND GLOBAL='N' AND PROJ_ID=?";
	
	/**
	 * Ten columns match ten placeholders, bound in the listed column order from SL to GLOBAL.
	 */
	public static final String INSERT_DATA="INSERT INTO PSX_DML_EXECUTOR" +
									"(SL,DML_ID,DML_SUB_ID,IGNORE,DML_TYPE,ACTIVE,DML,PROJ_NAME,PROJ_ID,GLOBAL) " +
									"VALUES(?,?,?,?,?,?,?,?,?,?)";
	
	/**
	 * Unlike the other queries this one has no placeholder and ends at DML_ID=, so the id text
	 * must be appended before it runs.
	 */
	public static final String SELECT_DML_ID="SELECT DML_ID FROM PSX_DML_EXECUTOR WHERE ACTIVE='Y' AND DML_ID=";
	
	public static final String SELECT_SL="SELECT SL FROM PSX_DML_TYPES_MASTER WHERE PRODUCT=? AND PROVISION=?";
	
	public static final String UPDATE_DATA="UPDATE PSX_DML_EXECUTOR SET ACTIVE='N' WHERE PROJ_ID=?";
	
	public static final String SELECT_CONNECTION="SELECT CONNECTIONTYPE FROM PSX_DATABASE_DEFN WHERE ACTIVE ='Y' AND PROJ_ID=?";
	
	public static final String HDFC_ADDRESS_TABLE="CUST_ADDRESS_RT_T";
	
	public static final int JOBACTIVITY_LOGS_SPLIT_LENGTH_NUMBER=100;	

}
