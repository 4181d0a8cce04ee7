/*
 * Collects database table and sequence names as string constants, so SQL built elsewhere can refer
 * to one place instead of literal names. The private constructor prevents instantiation.
 */
package com.zaldetor.cleansing.util;

public class PsxDBObjectNames {


	/**
	 * These names carry no schema prefix, so the database resolves them against the connecting
	 * user's default schema.
	 */
	public static final String PSX_USER_DEFINATION_TABLE="PSX_USER_DEFN_T";
	
	public static final String PSX_USERROLES_TABLE="PSX_USER_ROLES_T";
	public static final String PSX_ROLES_TABLE="PSX_ROLES_T";
	public static final String PSX_MENU_ROLES_TABLE="PSX_MENU_ROLES_T";
	public static final String PSX_MENU_MASTER_TABLE="PSX_MENU_MASTER_T";

	/**
	 * This constant and the four after it are the only ones here without a PSX_ prefix, so they
	 * are not found by searching for that prefix.
	 */
	public static final String LOOKUP_CONFIG_TABLE="LOOKUP_CONFIG_T";
	public static final String MENU_SEQUENCE="MENU_SEQUENCE";
	public static final String ROLES_SEQUENCE="ROLE_SEQUENCE";
	public static final String USERROLES_SEQUENCE="USER_ROLE_SEQUENCE";
	public static final String USER_SEQUENCE="USER_SEQUENCE";
	
	
	
	public static final String PSX_JOB_ACTIVITY_TABLE="PSX_JOB_ACTIVITY_T";
	public static final String PSX_JOB_DEFINATIONN_TABLE="PSX_JOB_DEFN_T";
	public static final String PSX_JOB_FILE_DETAILS_TABLE="PSX_JOB_FILE_DTL_T";
	public static final String PSX_JOB_FILE_TABLE="PSX_JOB_FILE_T";
	public static final String PSX_RPT_PROCESS_DEFINATION_TABLE="PSX_RPT_PROCESS_DEFN";
	public static final String PSX_MQNAMES_DETAILS_TABLE="PSX_MQNAMES_DTL_T";
	public static final String PSX_JOBGROUPS_DETAILS_TABLE="PSX_JOBGROUPS_DTL_T";	
	/**
	 * Lookups can depend on case: an unquoted name is upper-cased by Oracle, so the upper-case
	 * values here match unquoted identifiers there.
	 */
	public static final String SCHEDULER_JOBID_SEQUENCE="JOB_SEQ";
	public static final String SCHEDULER_JOB_FILEID_SEQUENCE="JOB_FILE_SEQ";
	public static final String PSX_CUSTOMER_REQ_TABLE="PSX_CUST_DG_REQ_T";
	public static final String PSX_ADDRESS_REQ_TABLE="PSX_CUST_ADDR_REQ_T";
	public static final String PSX_REQUEST_TABLE="PSX_REQUEST_T";
	public static final String PSX_RESULT_TABLE="PSX_RESULTS_UI";
	public static final String CUSTOMER_SEQUENCE="CUSTOMER_SEQUENCE";
	public static final String REQUESTID_SEQUENCE="REQUESTID_SEQUENCE";
	public static final String PSX_CUSTOMER_TRG_TABLE="PSX_CUST_DG_TRG_T";
	public static final String PSX_ADDRESS_TRG_TABLE="PSX_CUST_ADDR_TRG_T";
	
	/**
	 * Unlike most table names here, this value has no _T suffix.
	 */
	public static final String PSX_SYSTEM_DEFN="SYSTEM_DEFN";
	

	

	private PsxDBObjectNames() {
	
	}
}
