/*
 * Static names for three definition tables and three sequences, kept as compile-time constants;
 * the private constructor stops other classes from creating instances.
 */
package com.zaldetor.bpm.util;

public class BPMConstants {

	// Private constructor
	private BPMConstants() {
	}

	public static final String PSX_SERVICE_DEFINATION_TABLE = "service_defn";
	public static final String PSX_PURPOSE_DEFINATION_TABLE = "purpose_defn";
	public static final String PSX_WORKSCOPE_DEFINATION_TABLE = "workscope_defn";
	public static final String SERVICEID_SEQUENCE = "SERVICE_SEQ";
	public static final String PURPOSEID_SEQUENCE = "PURPOSEID_SEQ";
	public static final String WORKID_SEQUENCE = "WORKID_SEQ";

}
