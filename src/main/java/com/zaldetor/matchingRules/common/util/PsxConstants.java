/*
 * Collects the shared constants of the matching-rules code as public static finals: data-source
 * keys, a display date pattern, user-type, menu-type and system-owner strings, an admin role
 * number, table, view and sequence names, and the DEDUPE, PM and STRENGTH type codes.
 */
package com.zaldetor.matchingRules.common.util;

public class PsxConstants {

	/**
	 * The private constructor keeps the class from being instantiated, since it only carries
	 * static fields.
	 */
	private PsxConstants() {
	}
/*-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
 DB characteristics
-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------*/	
	
	public static final String DAO_IMPL_JDBC = "jdbc";
	public static final String DATASOURCE_ORACLE = "jdbc.oracleds";
	public static final String DATASOURCE_MYSQL = "jdbc.mysqlds";
	
	/**
	 * A SimpleDateFormat-style pattern: two-digit day, two-digit month and four-digit year joined
	 * by hyphens.
	 */
	public static final String DISPLAY_DATE_FORMAT = "dd-MM-yyyy";

	public static final String PSX_USER_TYPE_ADMIN = "ADMINISTRATOR";

	public static final String PSX_MENU_TYPE_GROUP = "Group";

	public static final String SYSTEM_DEFINED = "ZALDETOR";
	
	/**
	 * A numeric role id, kept apart from the string user type above.
	 */
	public static final int PSX_USER_ROLE_ADMIN = 1;

	//Sequence Tables and views for customer data
	public static final String HDFC_CUSTOMER_TABLE = "CUST_DEP_RT_T" ;
	public static final String HDFC_REQ_TABLE = "PSX_REQUEST_RT_T";
	public static final String POS_CUST_SEQ = "CUSTOMER_SEQUENCE";

			//MR Global Master Table
	public static final String GLOBAL_MSTR_TABLE = "psx_mr_glbl_m_t";
							//Child Table
	public static final String GLOBAL_CHILD_TABLE = "psx_mr_glbl_c_t";
							//MR Master Table
	public static final String MATCHRULE_MSTR_TABLE = "psx_mr_m_t";
							//MR Weightages Table
	public static final String MATCHRULE_CHILD_TABLE = "psx_mr_c_t";
							//Strengths Master Ntable
	public static final String STRENGTHS_MSTR_TABLE = "psx_mr_filter_m_t";
							//Strengths Weightages Table
	public static final String STRENGTHS_CHILD_TABLE = "psx_mr_filter_c_t";
							//Strengths Sequence
	public static final String STRENGTHS_SEQUENCE = "MRFILTER_SEQ";
	
	//DEDUPEORSTRENGTH Types
	
	public static final String DEDUPE_TYPE = "DEDUPE";
	/**
	 * The same literal "PM" is what JDBCDeduplicationDAO compares purpose codes against and uses
	 * as the target batch-id map key.
	 */
	public static final String PM_TYPE = "PM";
	public static final String STRENGTH_TYPE = "STRENGTH";
	public static final String FLAG_VIEW = "sm_flag_manage_psxid";
	
	
	
}
