/*
 * Service ID strings, one per engine service. RestartService binds them as service_id in its
 * engineservice_m_t query, so each value must equal that column exactly, or the lookup yields
 * nulls.
 */
package com.zaldetor.services;

public class ServiceIDConstants {

	public static final String BPMSERVICE="psx_s2";
	public static final String IMPORTMANAGER="psx_s3";
	public static final String DATATRANSFERPM="psx_s4";
	public static final String HASHING="psx_s5";
	public static final String SETMATCH="psx_s6";
	public static final String STRENGTH="psx_s9";
	public static final String PRIMEMATCH="psx_s8";
	public static final String DATATRANSFERSM="psx_s10";
	public static final String GROUPING="psx_s11";
	public static final String DOCUMENTINDEXWATCHER="psx_s12";
	public static final String MERGING="psx_s13";
	public static final String LOGGINGSERVICE="psx_s14";
	public static final String ACTIVEMQ="psx_s1";

}
