/*
 * Holds an Oracle-specific query listing a user's newest requests, newest first.
 */
package com.zaldetor.cleansing.util;

public class PsxDEResultsQueries {
	private PsxDEResultsQueries() {

	}
	
	
	
	/**
	 * Binds user id, request type, then row limit. ROWNUM trims the already sorted inner list, and
	 * (+) keeps requests that have no address row.
	 */
	public static String GET_LATEST_RECORDS_QUERY_ORACLE="SELECT * FROM(SELECT DG.REQUEST_ID,DG.NAME,DG.DOB,AD.ADDRESS||' '||AD.CITY||' '||AD.PINCODE AS ADDRESS,AD.ADDRESS_TYPE_FLAG,REQ.MATCH_COUNT,REQ.REQUEST_STATUS,MR.PROFILE_NAME," +
			  "DG.POS_INSERT_TS FROM PSX_CUST_DG_REQ_T DG,PSX_CUST_ADDR_REQ_T AD,PSX_MR_PROFILES_T MR,(SELECT * FROM (SELECT * FROM PSX_REQUEST_T WHERE USER_ID=? AND REQUEST_TYPE" +
			  "=? ORDER BY INSERT_TS DESC)WHERE ROWNUM <= ?)REQ WHERE REQ.PROFILE_ID=MR.PROFILE_ID AND REQ.REQUEST_ID=DG.REQUEST_ID AND REQ.REQUEST_ID=AD.REQUEST_ID(+))ORDER BY POS_INSERT_TS DESC";

}
