/*
 * Holds the database table and sequence names that the scheduler's SQL uses, as compile-time
 * String constants. PsxSQLQueries joins several of them into its statements. Because a constant
 * String is copied into each class that uses it at compile time, changing a value here only
 * reaches PsxSQLQueries and other users once they are recompiled as well.
 */
package com.zaldetor.scheduler.util;

/**
 * The Class PsxDBObjectNames.
 */
public class PsxDBObjectNames {

	/**
	 * The private constructor keeps the class from being instantiated, since every member is a
	 * static constant.
	 */
	private PsxDBObjectNames(){
		
	}

	/** The Constant IMPORT_FILE_INFO_TABLE. */
	public static final String IMPORT_FILE_INFO_TABLE            = "file_info";

	/** The Constant PSX_USER_DEFINATION_TABLE. */
	public static final String PSX_USER_DEFINATION_TABLE         = "psx_user_defn_t";

	/** The Constant PSX_ROLES_TABLE. */
	public static final String PSX_ROLES_TABLE                   = "psx_roles_t";

	/** The Constant PSX_USERROLES_TABLE. */
	public static final String PSX_USERROLES_TABLE               = "psx_user_roles_t";

	/** The Constant PSX_JOB_ACTIVITY_TABLE. */
	public static final String PSX_JOB_ACTIVITY_TABLE               = "psx_job_activity_t";

	/** The Constant PSX_JOB_DEFINATIONN_TABLE. */
	public static final String PSX_JOB_DEFINATIONN_TABLE               = "psx_job_defn_t";

	/** The Constant PSX_JOB_FILE_DETAILS_TABLE. */
	public static final String PSX_JOB_FILE_DETAILS_TABLE               = "psx_job_file_dtl_t";

	/** The Constant PSX_JOB_FILE_TABLE. */
	public static final String PSX_JOB_FILE_TABLE               = "psx_job_file_t";

	/** The Constant PSX_RPT_PROCESS_DEFINATION_TABLE. */
	public static final String PSX_RPT_PROCESS_DEFINATION_TABLE       = "psx_rpt_process_defn";

	/** The Constant PSX_MQNAMES_DETAILS_TABLE. */
	public static final String PSX_MQNAMES_DETAILS_TABLE               = "psx_mqnames_dtl_t";

	/** The Constant PSX_JOBGROUPS_DETAILS_TABLE. */
	public static final String PSX_JOBGROUPS_DETAILS_TABLE               = "psx_jobgroups_dtl_t";

	/** The Constant SCHEDULER_JOBID_SEQUENCE. */
	public static final String SCHEDULER_JOBID_SEQUENCE       = "job_seq";

	/** The Constant SCHEDULER_JOB_FILEID_SEQUENCE. */
	public static final String SCHEDULER_JOB_FILEID_SEQUENCE       = "job_file_seq";
	
	/**
	 * These values are used exactly as the database names them, even where they lack the psx_
	 * prefix or the _t suffix.
	 */
	public static final String PURPOSE_DEFN = "purpose_defn"; 

	/**
	 * Request and customer tables are kept in pairs: one request table and one trg table each for
	 * customer and address data.
	 */
	public static final String PSX_CUSTOMER_REQ_TABLE			= "psx_cust_dg_req_t";
	public static final String PSX_ADDRESS_REQ_TABLE			= "psx_cust_addr_req_t";
	public static final String PSX_REQUEST_TABLE				= "psx_request_t";
	public static final String PSX_RESULT_TABLE					= "psx_results_ui";
	/**
	 * These sequence names are separate from the scheduler's job_seq and job_file_seq sequences.
	 */
	public static final String CUSTOMER_SEQUENCE				= "customer_sequence";
	public static final String REQUESTID_SEQUENCE				= "requestid_sequence";
	public static final String PSX_CUSTOMER_TRG_TABLE			= "psx_cust_dg_trg_t";
	public static final String PSX_ADDRESS_TRG_TABLE			= "psx_cust_addr_trg_t";
	public static final String PSX_SYSTEM_DEFN					= "system_defn";
	
}
