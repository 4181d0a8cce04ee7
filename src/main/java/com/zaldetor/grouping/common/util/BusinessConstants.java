package com.zaldetor.grouping.common.util;

/**
 * <p>
 * Title: BusinessConstants
 * </p>
 * <p>
 * Description: This class maintains business constants for the application.
 * </p>
 * 
 */
public class BusinessConstants {

    /** The Constant DATA_SOURCE. */
    public static final String DATA_SOURCE = "jdbc.searchds";

    /** The Constant DAO_IMPL_JDBC. */
    public static final String DAO_IMPL_JDBC = "jdbc";

    /** The Constant GROUP_TYPE_NORMAL. */
    public static final int GROUP_TYPE_NORMAL = 0;

    /** The Constant GROUP_TYPE_SUBGROUP. */
    public static final int GROUP_TYPE_SUBGROUP = 1;

    /** The Constant USER_DEFN. */
    public static final String USER_DEFN = "psx_user_defn_t";

    /** The Constant CONFIG. */
    public static final String CONFIG = "CONFIG";

    /** The Constant SESSION_TIME_OUT. */
    public static final String SESSION_TIME_OUT = "session_time_out";

    /** The Constant USER_STATUS_ACTIVE. */
    public static final String USER_STATUS_ACTIVE = "Y";

    /** The Constant USER_STATUS_INACTIVE. */
    public static final String USER_STATUS_INACTIVE = "N";

    /** The Constant REVIEW_REVERIFICATION_REQUIRED. */
    public static final String REVIEW_REVERIFICATION_REQUIRED = "Y";

    /** The Constant REVIEW_ACCEPTED. */
    public static final String REVIEW_ACCEPTED = "N";

    /** The Constant REVERIFICATION_COMPLETED. */
    public static final String REVERIFICATION_COMPLETED = "C";

    /** The Constant COLOR_CODES_UNIT_SIZE. */
    public static final int COLOR_CODES_UNIT_SIZE = 10;

    /** The Constant VERIFICATION_TYPE_VERIFICATION. */
    public static final int VERIFICATION_TYPE_VERIFICATION = 1;

    /** The Constant VERIFICATION_TYPE_REVIEW. */
    public static final int VERIFICATION_TYPE_REVIEW = 2;

    /** The Constant VERIFICATION_TYPE_REVERIFICATION. */
    public static final int VERIFICATION_TYPE_REVERIFICATION = 3;
    
    /** The Constant VERIFICATION_TYPE_VERIFICATION_ALL. */
    public static final int VERIFICATION_TYPE_VERIFICATION_ALL = 4;
    
    /** The Constant PROFILE_MASTER_CONFIG_TABLE. */
    public static final String PROFILE_MASTER_CONFIG_TABLE = "psx_gv_master_props_cnf";
    
    /** The Constant PROFILE_COLUMN_CONFIG_TABLE. */
    public static final String PROFILE_COLUMN_CONFIG_TABLE = "psx_gv_column_mapping";
    
    /** The Constant PROFILE_COLUMN_DEFN_TABLE. */
    public static final String PROFILE_COLUMN_DEFN_TABLE = "psx_gv_column_defn";
    
    /** The Constant PROFILE_USER_PROFILES_TABLE. */
    public static final String PROFILE_USER_PROFILES_TABLE = "psx_gv_user_profiles_t";        

    /** The Constant PROFILE_CONFIG_TYPE_PRIMARY. */
    public static final String PROFILE_CONFIG_TYPE_PRIMARY = "PRIMARY";
    
    /** The Constant PROFILE_CONFIG_TYPE_SECONDARY. */
    public static final String PROFILE_CONFIG_TYPE_SECONDARY = "SECONDARY";            

    /** RESULT_CUSTOMER_TABLE. */
    public static final String RESULT_CUSTOMER_TABLE = "res_sm_customer_merge";
    
    /** RESULT_EMPLOYER_TABLE. */
    public static final String RESULT_EMPLOYER_TABLE = "res_sm_employer_merge";     
    
    /** RESULT_FAMILY_TABLE. */
    public static final String RESULT_FAMILY_TABLE = "res_sm_family_merge"; 
    
    /** RESULT_LOCATION_TABLE. */
    public static final String RESULT_LOCATION_TABLE = "res_sm_location_merge"; 
    
    /** The Constant PROFILE_PROFILES_TABLE. */
    public static final String PROFILE_PROFILES_TABLE = "psx_gv_profiles_t";

    /** The Constant MASTER_TABLE. */
    public static final String MASTER_TABLE = "psx_gv_master_props_cnf";

    /** The Constant PROFILERS_LIST_TABLE. */
    public static final String PROFILERS_LIST_TABLE = "psx_gv_profiles_t";

    /** The Constant PROFILES_TABLE. */
    public static final String PROFILES_TABLE = "psx_gv_profiles_t";
    
    /** The Constant MASTER_PROPERTIES_CNF. */
    public static final String MASTER_PROPERTIES_CNF = "psx_gv_master_props_cnf";    
    
    /** The Constant STATS_TABLE. */
    public static final String STATS_TABLE = "grp_stats_";                      
        
    /** The Constant SKEL_TABLE. */
    public static final String SKEL_TABLE = "psx_gv_master_props_cnf_skel"; 

    /** The Constant COL_MAPPING_TABLE. */
    public static final String COL_MAPPING_TABLE = "psx_gv_column_mapping";
    
    /** The Constant CLUSTER_STATUS_TABLE. */
    public static final String CLUSTER_STATUS_TABLE = "psx_gv_cluster_status_t";    
    
    /** The Constant USER_PROFILES_TABLE. */
    public static final String USER_PROFILES_TABLE = "psx_gv_user_profiles_t";      
    
    /** The Constant PROFILER_STATUS_SUCCESS. */
    public static final String PROFILER_STATUS_SUCCESS = "SUCCESS";
        
    /**
     * The same character BuildSecondaryInfo strips from the end of cell values. That code uses the
     * literal ",", so changing this constant does not change the stripping.
     */
    public static final String SECONDARY_INFORMATION_DELIMITOR = ",";
    
    /**
     * This and the next two constants hold the same table name. Each is a separate constant, so
     * repointing one leaves the others unchanged.
     */
    public static final String RESULT_LOMBARD_TABLE = "res_sm_strengths";

    public static final String RESULT_HDFC_TABLE = "res_sm_strengths";

    public static final String RESULT_ICICI_TABLE = "res_sm_strengths";
    
    /** The Constant FLAG_VIEW. */
    public static final String FLAG_VIEW = "sm_flag_manage_psxid";
    
    /** The Constant MERGED_RECORD_INFO_TABLE. */
    public static final String MERGED_RECORD_INFO_TABLE = "psx_cust_dg_trg_t";    
    
    /** The Constant MERGED_RECORD_PRIMARY. */
    public static final String MERGED_RECORD_PRIMARY = "PRIMARY";
    
    /** The Constant MERGED_RECORD_SECONDARY. */
    public static final String MERGED_RECORD_SECONDARY = "SECONDARY";       
    
    /** The table for manual Merge. */
    public static final String MANUAL_MERGE_TABLE = "GRP_DEDUP_";

    /** The Constant to make the Delimitor for Secondary Merging. */
    public static final String MANUAL_MERGE_DELIMITOR = "$";

    /** The table for Flat File type Results. */
    public static final String FLAT_FILE_RESULTS_TABLE = "grp_op_res_pid1";

    /** The Constant PROFILE_RESULTS_TABLE. */
    public static final String PROFILE_RESULTS_TABLE = "grp_op_res_";

    /** The temporary table for Splitting. */
    public static final String SPLITTING_RESULTS_TABLE = "grp_stats_2";
    
    /** The Constant one. */
    public static final String one = "CLEANTYPE_1";

    /** The Constant two. */
    public static final String two = "CLEANTYPE_2";
    
    /** The Constant three. */
    public static final String three = "CLEANTYPE_3";    

    /** The Constant masterTask. */
    public static final String masterTask = "master.task";
    
    /** The Constant childCount. */
    public static final String childCount = "childCount";    
    
    /** The Constant taskListCount. */
    public static final String taskListCount = "tasklist.count";
    
    /** The Constant GROUP_PROCESS_TABLE. */
    public static final String GROUP_PROCESS_TABLE = "group_final_process";

    /** The Constant GROUP_STATS_TABLE. */
    public static final String GROUP_STATS_TABLE = "grp_stats_";    

    /**  The Constants for Record Identifiers Merged Records. **/
    
    /** MERGED_RECORD_ADDRESS_TABLE. */
    public static final String MERGED_RECORD_ADDRESS_TABLE = "psx_cust_addr_trg_t";
    
    /**  MERGED_RECORD_CONTACT_TABLE. **/
    public static final String MERGED_RECORD_CONTACT_TABLE = "psx_cust_contact_trg_t";
    
    /**  MERGED_RECORD_EMAIL_TABLE. **/
    public static final String MERGED_RECORD_EMAIL_TABLE = "psx_cust_email_trg_t"; 
    
    /**  GROUP_AUDIT_TABLE. **/
    public static final String GROUP_AUDIT_TABLE = "psx_grp_audit_t";
    
    /** Action type for Splitting. */
    public static final String DE_LINKING = "Splitting";
    
	/** Action type for ReAlignment. */
	public static final String LINKING = "Re-Alignment";
    
	/** The Constant MPC_GROUP_NUMBER. */
	public static final String MPC_GROUP_NUMBER = "mpc_grp_no";    
	
	/** Check for AllProfiles is true or false. */
	public static final String IS_ALL_PROFILES = "true";
	
	
}
