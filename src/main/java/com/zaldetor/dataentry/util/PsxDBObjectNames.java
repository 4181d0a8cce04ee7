/*
 * Keeps database table and sequence names as string constants in one place, so data-access code
 * can refer to them by field rather than by literal. The private constructor keeps the class from
 * being instantiated. Every member is a static final String set from a literal, which makes it a
 * compile-time constant that the compiler copies into each class using it, so changing a value
 * requires recompiling those classes too.
 */
package com.zaldetor.dataentry.util;

public class PsxDBObjectNames {
	
	private PsxDBObjectNames(){}
	
	/*
	 * Table Names
	 * */	
	public static final String PSX_USER_DEFINATION_TABLE="PSX_USER_DEFN_T";
	public static final String PSX_USERROLES_TABLE = "PSX_USER_ROLES_T";
	public static final String PSX_ROLES_TABLE = "PSX_ROLES_T";
	public static final String PSX_MENU_ROLES_TABLE = "PSX_MENU_ROLES_T";
	public static final String PSX_MENU_MASTER_TABLE = "PSX_MENU_MASTER_T";
	public static final String LOOKUP_CONFIG_TABLE = "LOOKUP_CONFIG_T";
	//Sequences.
	public static final String MENU_SEQUENCE="MENU_SEQUENCE";
	/**
	 * Here and for the user-role sequence below, the constant name differs from the stored value;
	 * the value is what reaches the database.
	 */
	public static final String ROLES_SEQUENCE="ROLE_SEQUENCE";
	public static final String USERROLES_SEQUENCE="USER_ROLE_SEQUENCE";
	public static final String USER_SEQUENCE="USER_SEQUENCE";
	
	
	// Table Names
		public static final String PSX_JOB_ACTIVITY_TABLE ="PSX_JOB_ACTIVITY_T";
		public static final String PSX_JOB_DEFINATIONN_TABLE ="PSX_JOB_DEFN_T";
		public static final String PSX_JOB_FILE_DETAILS_TABLE ="PSX_JOB_FILE_DTL_T";
		public static final String PSX_JOB_FILE_TABLE ="PSX_JOB_FILE_T";
		/**
		 * Unlike most table values, this one has no _T suffix, as with PSX_RESULTS further down.
		 */
		public static final String PSX_RPT_PROCESS_DEFINATION_TABLE ="PSX_RPT_PROCESS_DEFN";
		public static final String PSX_MQNAMES_DETAILS_TABLE ="PSX_MQNAMES_DTL_T";
		public static final String PSX_JOBGROUPS_DETAILS_TABLE ="PSX_JOBGROUPS_DTL_T";
		
		// Sequences
		public static final String SCHEDULER_JOBID_SEQUENCE = "JOB_SEQ";
		public static final String SCHEDULER_JOB_FILEID_SEQUENCE = "JOB_FILE_SEQ";
		
		//Table names of Request ,Results ,Customer Details .
		
		public static final String PSX_CUSTOMER_REQ_TABLE="PSX_CUST_DG_REQ_T";
		
		public static final String PSX_ADDRESS_REQ_TABLE="PSX_CUST_ADDR_REQ_T";
		
		public static final String PSX_CONTACT_REQ_TABLE="PSX_CUST_CONTACT_REQ_T";
		
		/**
		 * The query in PsxDataentryConstants spells out PSX_CUST_DG_REQ_T, PSX_CUST_ADDR_REQ_T,
		 * PSX_CUST_CONTACT_REQ_T and PSX_REQUEST_T itself, so renaming a table here does not reach
		 * that query.
		 */
		public static final String PSX_REQUEST_TABLE="PSX_REQUEST_T";
		
		public static final String PSX_RESULT_TABLE="PSX_RESULTS";
		
		//Sequence names of Customer Details and request and results.
		
		public static final String CUSTOMER_SEQUENCE="CUSTOMER_SEQUENCE";
		
		public static final String REQUESTID_SEQUENCE="REQUESTID_SEQUENCE";
		
		//Table attribute of trigger -Customer ,Address,Contact tables.
		
		public static final String PSX_CUSTOMER_TRG_TABLE="PSX_CUST_DG_BULK_TRG_T";
		
		public static final String PSX_ADDRESS_TRG_TABLE="PSX_CUST_ADDR_BULK_TRG_T";
		
		public static final String PSX_SYSTEM_DEFN="SYSTEM_DEFN";
		public static final String PSX_CONTACT_TRG_TABLE="PSX_CUST_CONTACT_BULK_TRG_T";
}
