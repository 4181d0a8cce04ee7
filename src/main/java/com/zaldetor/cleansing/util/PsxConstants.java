package com.zaldetor.cleansing.util;

/**
 * 
 * Constants used across the application, including the keys that select
 * the DAO implementation type and the data source type.
 * 
 */
public class PsxConstants {
	/**
	 * Holds constants only and cannot be instantiated.
	 */
	private PsxConstants() {

	}
	/**
	 * DAO_IMPL_JDBC-String denotes that the application DAO layer will
	 * work using JDBC implementation.
	 */
	public static final String DAO_IMPL_JDBC = "jdbc";
	
	/**
	 * DATASOURCE_ORACLE-String denotes that the DataSource used by the 
	 * application is of Oracle type
	 */
	public static final String DATASOURCE_ORACLE = "jdbc.oracleds";
	/**
	 * DATASOURCE_MYSQL-String denotes that the DataSource used by the 
	 * application is of MySQL type.
	 */
	public static final String DATASOURCE_MYSQL = "jdbc.mysqlds";

	/**
	 * PSX_USER_TYPE_ADMIN - String denotes the group name under which the admin user's are
	 * classified within the application.
	 */
	public static final String PSX_USER_TYPE_ADMIN = "ADMINISTRATOR";
	/**
	 * PSX_USER_TYPE_NON_ADMIN - String denotes the group name under which the non-admin user's
	 * are classified within the application.
	 */
	public static final String PSX_USER_TYPE_NON_ADMIN = "Non-Administrator";
	/**
	 * PSX_ACS_CODE-String containing the ACS code of a customer which uniquely identifies
	 * the customer.
	 */
	public static final String PSX_ACS_CODE="QUANTROS";
	/**
	 * PSX_GROUP - String containing the group value which is allocated to a customer.
	 */
	public static final String PSX_GROUP="QUANTROS";	
	/**
	 * PSX_MENU_TYPE_GROUP - String containing the name of the group menu.
	 */
	public static final String PSX_MENU_TYPE_GROUP="Group";
	/**
	 * PSX_USER_ROLE_ADMIN - int value denoting the role for the admin user
	 */
	public static final int PSX_USER_ROLE_ADMIN=1;

	/**
	 * JOBACTIVITY_LOGS_SPLIT_LENGTH_NUMBER - length at which job activity logs are split.
	 */
	public static final int JOBACTIVITY_LOGS_SPLIT_LENGTH_NUMBER=100;

	/**
	 * PSX_REQUEST_TYPE - String containing the request type value.
	 */
	public static final String PSX_REQUEST_TYPE="A";
	
	/**
	 * BACK_COLORS - name of the resource bundle holding background colours.
	 */
	public static final String BACK_COLORS="com.zaldetor.resources.cleansing.Bgcolor";

	public static final String SELECT_PRODUCT="SELECT DISTINCT(PRODUCT) FROM psx_dml_types_master";

	public static final String SELECT_PROVISION="SELECT PROVISION FROM psx_dml_types_master WHERE PRODUCT=?";

	/**
	 * Returns only active, non-global rows of one DML_ID within a project.
	 */
	public static final String SELECT_DATA="SELECT DML_SUB_ID, DML_TYPE, DML, IGNORE FROM "
			+ "psx_dml_executor WHERE DML_ID=? AND ACTIVE='Y' AND GLOBAL='N' AND PROJ_ID=?";

	/**
	 * Ten placeholders bound in the column order listed, ACTIVE and GLOBAL included.
	 */
	public static final String INSERT_DATA="INSERT INTO psx_dml_executor(SL,DML_ID,DML_SUB_ID,IGNORE,DML_TYPE,ACTIVE,DML,PROJ_NAME,PROJ_ID,GLOBAL)"
			+ " VALUES(?,?,?,?,?,?,?,?,?,?)";

	/**
	 * The text ends with "DML_ID=", so the id is concatenated onto it rather than bound.
	 */
	public static final String SELECT_DML_ID="SELECT DML_ID FROM psx_dml_executor WHERE ACTIVE='Y' AND DML_ID=";

	/**
	 * Looks up the master row for one product and provision pair.
	 */
	public static final String SELECT_SL="SELECT SL FROM psx_dml_types_master WHERE PRODUCT=? AND PROVISION=?";

	/**
	 * Deactivates every DML row of the project regardless of DML_ID.
	 */
	public static final String UPDATE_DATA="UPDATE psx_dml_executor SET ACTIVE='N' WHERE PROJ_ID=?";

	public static final String SELECT_CONNECTION="SELECT CONNECTIONTYPE FROM psx_database_defn WHERE ACTIVE ='Y' AND PROJ_ID=?";
}
