package com.zaldetor.fileupload.util;

/**
 * This class holds all the constants used in fileupload module
 * 
 */

public class BusinessConstants {

	/** DB table name */
	public static final String IMPORT_PROFILE_TABLE = "import_profile";
}
