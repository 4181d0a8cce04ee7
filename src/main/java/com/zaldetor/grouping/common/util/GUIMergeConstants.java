package com.zaldetor.grouping.common.util;

/**
 * <p>
 * Title: GUIMergeConstants
 * </p>
 */
public class GUIMergeConstants {

	/**
	 * Not to be instantiated.
	 */
	private GUIMergeConstants() {
		// Default Constructor
	}

	/** The Constant DATASOURCE_ORACLE. */
	public static final String DATASOURCE_ORACLE = "jdbc.oracleds";
	
	/** The Constant DATASOURCE_MYSQL. */
	public static final String DATASOURCE_MYSQL = "jdbc.mysqlds";
	
	/** The Constant DAO_IMPL_JDBC. */
	public static final String DAO_IMPL_JDBC = "jdbc";

	/** The Constant PSX_GV_COLUMN_DEFN_TABLE. */
	public static final String PSX_GV_COLUMN_DEFN_TABLE = "psx_gv_column_defn";
	
	/** The Constant PSX_GV_COLUMN_MAPPING_TABLE. */
	public static final String PSX_GV_COLUMN_MAPPING_TABLE = "psx_gv_column_mapping";
	
	/** The Constant PSX_GV_MASTER_PROPS_CNF_TABLE. */
	public static final String PSX_GV_MASTER_PROPS_CNF_TABLE = "psx_gv_master_props_cnf";
	
	/** The Constant PSX_MANUAL_MERGE_PROPS_CNF_TABLE. */
	public static final String PSX_MANUAL_MERGE_PROPS_CNF_TABLE = "psx_manual_merge_props_cnf";
	
	/** The Constant PSX_CUST_DG_BULK_TRG_T_TABLE. */
	public static final String PSX_CUST_DG_BULK_TRG_T_TABLE = "psx_cust_dg_trg_t";
	
	/** The Constant DEFAULT_PROFILE_ID. */
	public static final String DEFAULT_PROFILE_ID = "PID0";
	
	/** The Constant PRIMARY_PROP_TYPE. */
	public static final String PRIMARY_PROP_TYPE = "PRIMARY";
	
	/** The Constant SECONDARY_PROP_TYPE. */
	public static final String SECONDARY_PROP_TYPE = "SECONDARY";
	
	/** The Constant PRIMARY_MAP_KEY. */
	public static final String PRIMARY_MAP_KEY = "PRIMARY";
	
	/** The Constant SECONDARY_MAP_KEY. */
	public static final String SECONDARY_MAP_KEY = "SECONDARY";
	
	/** The Constant SECONDARY_MAP_KEY_FOR_RECORD_DATA. */
	public static final String SECONDARY_MAP_KEY_FOR_RECORD_DATA = "SECONDARY4RECORDDATA";
	
	/** The Constant NUMBER_PRIMARY_COLUMN_TYPE. */
	public static final String NUMBER_PRIMARY_COLUMN_TYPE = "Integer";
	
	/** The Constant DATE_PRIMARY_COLUMN_TYPE. */
	public static final String DATE_PRIMARY_COLUMN_TYPE = "Date";

	/** The Constant STRING_PRIMARY_COLUMN_TYPE. */
	public static final String STRING_PRIMARY_COLUMN_TYPE = "String";
	
	/** The Constant SECONDARY_COLUMN_TYPE. */
	public static final String SECONDARY_COLUMN_TYPE = "Secondary";
	
	/** The Constant SECONDARY_COLUMN_QUERY_NUMBERS_MAP_KEY. */
	public static final String SECONDARY_COLUMN_QUERY_NUMBERS_MAP_KEY = "secondaryColumnQueryNumbers";
	
	/** The Constant MASTER_PROPS_MAP_KEY. */
	public static final String MASTER_PROPS_MAP_KEY = "masterProps";
	
	/** The Constant MANUAL_MERGE_PROPS_MAP_KEY. */
	public static final String MANUAL_MERGE_PROPS_MAP_KEY = "manualMergeProps";
	
	/**
	 * Same "$" as BusinessConstants.MANUAL_MERGE_DELIMITOR, but a separate constant. "$" is
	 * special in Java regular expressions, so String.split or replaceAll need it quoted.
	 */
	public static final String KEY_DELIMETER = "$";
	
	public static final int PRIMARY_QUERY_NUMBER = 1;

	/**
	 * In Oracle format models mm is the month, so this reads day-month-four-digit-year.
	 */
	public static final String PSX_DATE_FORMAT_ORACLE = "dd-mm-yyyy";
	
	/**
	 * The MySQL DATE_FORMAT form of the Oracle pattern above: %d day, %m month, %Y four-digit
	 * year. The two must change together so both databases produce the same text.
	 */
	public static final String PSX_DATE_FORMAT_MYSQL = "%d-%m-%Y";
}
