/*
 * Stores an Oracle SQL text that lists a user's most recent requests of one type, together with
 * their customer, address, contact and profile details.
 */
package com.zaldetor.dataentry.util;

public class PsxDataentryConstants {

	private PsxDataentryConstants(){}
	
	/**
	 * Binds, in order: user id, request type, row limit. Sorting inside the subquery before
	 * applying ROWNUM keeps the newest N rows. The (+) outer joins keep requests that lack address
	 * or contact rows, with nulls in those columns.
	 */
	public static String GET_LATEST_RECORDS_QUERY_ORACLE="SELECT * "
			+ "FROM(SELECT DG.REQUEST_ID,DG.NAME,DG.DOB,AD.ADDRESS||' '||AD.CITY||' '||"
			+ "AD.PINCODE AS ADDRESS,AD.ADDRESS_TYPE_FLAG,REQ.MATCH_COUNT,REQ.REQUEST_STATUS,"
			+ "MR.PROFILE_NAME,DG.FATHER_NAME,CONT.PHONE,DG.PSX_ID,DG.INSERT_TS "
			+ "FROM PSX_CUST_DG_REQ_T DG,"
			+ "PSX_CUST_ADDR_REQ_T AD,"
			+ "PSX_CUST_CONTACT_REQ_T CONT,"
			+ "PSX_MR_PROFILES_T MR,"
			+ "(SELECT * FROM (SELECT * FROM PSX_REQUEST_T WHERE USER_ID=? AND REQUEST_TYPE=? ORDER BY INSERT_TS DESC)WHERE ROWNUM <= ?)REQ "
			+ "WHERE REQ.PROFILE_ID=MR.PROFILE_ID "
			+ "AND REQ.REQUEST_ID=DG.REQUEST_ID "
			+ "AND REQ.REQUEST_ID=AD.REQUEST_ID(+) "
			+ "AND REQ.REQUEST_ID=CONT.REQUEST_ID(+))ORDER BY INSERT_TS DESC";

}
