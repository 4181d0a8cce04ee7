package com.zaldetor.util;

/**
 * Zaldetor Database names are stored as constants
 */
public class PsxDBObjectNames {	
	
	/**
	 * private constructor to prevent instantiation
	 */
	private PsxDBObjectNames(){}
	
	/**
	 * For Security
	 * User Defination
	 * UserRoles
	 * 
	 */
	
	/**
	 * Core Portal Tables 
	 */
	
	/**
	 * user defination Table
	 */
	public static final String PSX_USER_DEFINATION_TABLE = "psx_user_defn_t";
	/**
	 * User Roles Table
	 */
	public static final String PSX_USERROLES_TABLE = "psx_user_roles_t";
	/**
	 * Roles Table
	 */
	
	public static final String PSX_ROLES_TABLE = "psx_roles_t";
	/**
	 * Menu Roles Table
	 */
	public static final String PSX_MENU_ROLES_TABLE = "psx_menu_roles_t";
	/**
	 * MenuMaster Table
	 */
	public static final String PSX_MENU_MASTER_TABLE = "psx_menu_master_t";
	/**
	 * Lookup config Table
	 */
	public static final String LOOKUP_CONFIG_TABLE = "lookup_config_t";
	
	/**
	 * MENU Sequence
	 */
	public static final String MENU_SEQUENCE = "menu_sequence";
	
	/**
	 * ROLES Sequence
	 */
	public static final String ROLES_SEQUENCE = "role_sequence";
	
	/**
	 * USERROLES Sequence
	 */
	public static final String USERROLES_SEQUENCE = "user_role_sequence";
	
	/**
	 * USER Sequence
	 */
	
	
	public static final String USER_SEQUENCE = "user_sequence";
	/**
	 * JOBACTIVITY Table
	 */
	
	public static final String PSX_JOB_ACTIVITY_TABLE="psx_job_activity_t";
	/**
	 * JOBDEFINATION Table
	 */
	
	public static final String PSX_JOB_DEFINATIONN_TABLE=
							"psx_job_defn_t";
	/**
	 * PSX_JOB_FILE_DETAILS_TABLE property 
	 */
	public static final String PSX_JOB_FILE_DETAILS_TABLE=
					"psx_job_file_dtl_t";
	/**
	 * PSX_JOB_FILE_TABLE property
	 */
	public static final String PSX_JOB_FILE_TABLE=
					"psx_job_file_t";	
	/**
	 * PSX_RPT_PROCESS_DEFINATION_TABLE property
	 */
	public static final String PSX_RPT_PROCESS_DEFINATION_TABLE=
						"psx_rpt_process_defn";
	/**
	 * PSX_MQNAMES_DETAILS_TABLE property
	 */
	public static final String PSX_MQNAMES_DETAILS_TABLE=
						"psx_mqnames_dtl_t";	
	/**
	 * PSX_JOBGROUPS_DETAILS_TABLE property
	 */
	public static final String PSX_JOBGROUPS_DETAILS_TABLE=
						"psx_jobgroups_dtl_t";
		
	/**
	 * SCHEDULER_JOBID_SEQUENCE
	 */
	
	public static final String SCHEDULER_JOBID_SEQUENCE=
						"job_seq";
	
	/**
	 * SCHEDULER_JOB_FILEID_SEQUENCE
	 */
	
	public static final String SCHEDULER_JOB_FILEID_SEQUENCE=
						"job_file_seq";	

}
