/*
 * Holds the SQL text this package's JDBC code uses to list bulk-load batch ids, to read flag
 * definitions for each match purpose, and to write and read request rows in psx_sm_init_t and
 * their child rows in psx_sm_init_c_t. Each statement sits in a four-slot array. Slot 0 holds an
 * empty string and slots 1 to 3 hold the statement, so callers choose a slot by index.
 * INSERTFLAGSCHILD is the only array whose filled slots differ. The fields have package access, so
 * only classes in this package can read them.
 */
package com.zaldetor.matchingRules.daoimpl.jdbc;

public class MatchingRulesSQLQueryConstants 
{
  /**
   * Distinct, non-null batch ids from the bulk request table, highest BATCH_ID first; the three
   * filled slots are identical.
   */
  final static String DISTINCTBATCHIDSRC[]={"", "SELECT DISTINCT BATCH_ID FROM psx_cust_dg_bulk_req_t WHERE BATCH_ID IS NOT NULL ORDER BY BATCH_ID DESC", 
	                                        "SELECT DISTINCT BATCH_ID FROM psx_cust_dg_bulk_req_t WHERE BATCH_ID IS NOT NULL ORDER BY BATCH_ID DESC", 
	                                        "SELECT DISTINCT BATCH_ID FROM psx_cust_dg_bulk_req_t WHERE BATCH_ID IS NOT NULL ORDER BY BATCH_ID DESC"};

  /**
   * Same query as DISTINCTBATCHIDSRC but run against psx_cust_dg_bulk_trg_t, so it returns the
   * batch ids on the target side.
   */
  final static String DISTINCTBATCHIDTRG[]={"", "SELECT DISTINCT BATCH_ID FROM psx_cust_dg_bulk_trg_t WHERE BATCH_ID IS NOT NULL ORDER BY BATCH_ID DESC", 
		                                    "SELECT DISTINCT BATCH_ID FROM psx_cust_dg_bulk_trg_t WHERE BATCH_ID IS NOT NULL ORDER BY BATCH_ID DESC",
		                                    "SELECT DISTINCT BATCH_ID FROM psx_cust_dg_bulk_trg_t WHERE BATCH_ID IS NOT NULL ORDER BY BATCH_ID DESC"};
  
  /**
   * Joins flag definitions to dedupe_input_t on PARAMCODE, keeping flags marked PROFILE_TYPE='Y'
   * and inputs marked ISPM='Y'. DESC applies only to DOMAIN_CODE, so FLAG_CODE ascends and, within
   * equal flag codes, DOMAIN_CODE descends.
   */
  final static String PMPROFILEFLAG[]={"", "SELECT F.FLAG_NAME,F.FLAG_CODE,F.DOMAIN_NAME,F.DOMAIN_CODE FROM psx_flag_defn_t F,dedupe_input_t D WHERE F.PROFILE_TYPE='Y' AND D.ISPM='Y' AND D.PARAMCODE=F.PARAMCODE ORDER BY F.FLAG_CODE,F.DOMAIN_CODE DESC", 
	                                   "SELECT F.FLAG_NAME,F.FLAG_CODE,F.DOMAIN_NAME,F.DOMAIN_CODE FROM psx_flag_defn_t F,dedupe_input_t D WHERE F.PROFILE_TYPE='Y' AND D.ISPM='Y' AND D.PARAMCODE=F.PARAMCODE ORDER BY F.FLAG_CODE,F.DOMAIN_CODE DESC",
	                                   "SELECT F.FLAG_NAME,F.FLAG_CODE,F.DOMAIN_NAME,F.DOMAIN_CODE FROM psx_flag_defn_t F,dedupe_input_t D WHERE F.PROFILE_TYPE='Y' AND D.ISPM='Y' AND D.PARAMCODE=F.PARAMCODE ORDER BY F.FLAG_CODE,F.DOMAIN_CODE DESC"};

  /**
   * Differs from PMPROFILEFLAG only in filtering inputs on CUST_DEDUPE instead of ISPM.
   */
  final static String SMPROFILEFLAG[]={"", "SELECT F.FLAG_NAME,F.FLAG_CODE,F.DOMAIN_NAME,F.DOMAIN_CODE FROM psx_flag_defn_t F,dedupe_input_t D WHERE F.PROFILE_TYPE='Y' AND D.CUST_DEDUPE='Y' AND D.PARAMCODE=F.PARAMCODE ORDER BY F.FLAG_CODE,F.DOMAIN_CODE DESC", 
	                                   "SELECT F.FLAG_NAME,F.FLAG_CODE,F.DOMAIN_NAME,F.DOMAIN_CODE FROM psx_flag_defn_t F,dedupe_input_t D WHERE F.PROFILE_TYPE='Y' AND D.CUST_DEDUPE='Y' AND D.PARAMCODE=F.PARAMCODE ORDER BY F.FLAG_CODE,F.DOMAIN_CODE DESC",
	                                   "SELECT F.FLAG_NAME,F.FLAG_CODE,F.DOMAIN_NAME,F.DOMAIN_CODE FROM psx_flag_defn_t F,dedupe_input_t D WHERE F.PROFILE_TYPE='Y' AND D.CUST_DEDUPE='Y' AND D.PARAMCODE=F.PARAMCODE ORDER BY F.FLAG_CODE,F.DOMAIN_CODE DESC"};

  /**
   * Differs from PMPROFILEFLAG only in filtering flags on MR_TYPE instead of PROFILE_TYPE.
   */
  final static String PMMRFLAG[]={"", "SELECT F.FLAG_NAME,F.FLAG_CODE,F.DOMAIN_NAME,F.DOMAIN_CODE FROM psx_flag_defn_t F,dedupe_input_t D WHERE F.MR_TYPE='Y' AND D.ISPM='Y' AND D.PARAMCODE=F.PARAMCODE ORDER BY F.FLAG_CODE,F.DOMAIN_CODE DESC", 
	                                  "SELECT F.FLAG_NAME,F.FLAG_CODE,F.DOMAIN_NAME,F.DOMAIN_CODE FROM psx_flag_defn_t F,dedupe_input_t D WHERE F.MR_TYPE='Y' AND D.ISPM='Y' AND D.PARAMCODE=F.PARAMCODE ORDER BY F.FLAG_CODE,F.DOMAIN_CODE DESC",
	                                  "SELECT F.FLAG_NAME,F.FLAG_CODE,F.DOMAIN_NAME,F.DOMAIN_CODE FROM psx_flag_defn_t F,dedupe_input_t D WHERE F.MR_TYPE='Y' AND D.ISPM='Y' AND D.PARAMCODE=F.PARAMCODE ORDER BY F.FLAG_CODE,F.DOMAIN_CODE DESC"};

  /**
   * Combines both switches: MR_TYPE flags joined to CUST_DEDUPE inputs, ordered as in
   * PMPROFILEFLAG.
   */
  final static String SMMRFLAG[]={"", "SELECT F.FLAG_NAME,F.FLAG_CODE,F.DOMAIN_NAME,F.DOMAIN_CODE FROM psx_flag_defn_t F,dedupe_input_t D WHERE F.MR_TYPE='Y' AND D.CUST_DEDUPE='Y' AND D.PARAMCODE=F.PARAMCODE ORDER BY F.FLAG_CODE,F.DOMAIN_CODE DESC", 
	                                  "SELECT F.FLAG_NAME,F.FLAG_CODE,F.DOMAIN_NAME,F.DOMAIN_CODE FROM psx_flag_defn_t F,dedupe_input_t D WHERE F.MR_TYPE='Y' AND D.CUST_DEDUPE='Y' AND D.PARAMCODE=F.PARAMCODE ORDER BY F.FLAG_CODE,F.DOMAIN_CODE DESC",
	                                  "SELECT F.FLAG_NAME,F.FLAG_CODE,F.DOMAIN_NAME,F.DOMAIN_CODE FROM psx_flag_defn_t F,dedupe_input_t D WHERE F.MR_TYPE='Y' AND D.CUST_DEDUPE='Y' AND D.PARAMCODE=F.PARAMCODE ORDER BY F.FLAG_CODE,F.DOMAIN_CODE DESC"};

  /**
   * Six placeholders bound in column order, SRCTABLE first and REQUESTID last; SRCCLAUSE and
   * TRGCLAUSE are not written here, although MASTERDATA reads them.
   */
  final static String INSERTFLAGS[]={"", "insert into psx_sm_init_t(SRCTABLE,TRGTABLE,PROFILEID,WORK,IS_DEDUPE,REQUESTID)VALUES(?,?,?,?,?,?)", 
                                     "insert into psx_sm_init_t(SRCTABLE,TRGTABLE,PROFILEID,WORK,IS_DEDUPE,REQUESTID)VALUES(?,?,?,?,?,?)", 
                                     "insert into psx_sm_init_t(SRCTABLE,TRGTABLE,PROFILEID,WORK,IS_DEDUPE,REQUESTID)VALUES(?,?,?,?,?,?)"};
  
  /**
   * Nine placeholders, bound ISSRCTRG through REQUESTID and then SL, while CREATED_TS is filled by
   * the database. This is the one array whose slots differ: each uses a different database's
   * current-time function (SYSTIMESTAMP, CURDATE(), GETDATE()), so the slot index chosen selects
   * the SQL dialect.
   */
  final static String INSERTFLAGSCHILD[]={"", "insert into psx_sm_init_c_t (ISSRCTRG,FLAG_NAME,FLAG_CODE,BATCH_ID,DOMAIN_NAME,DOMAIN_CODE,CREATEDBY,REQUESTID,CREATED_TS,SL)  VALUES(?,?,?,?,?,?,?,?,SYSTIMESTAMP,?)", 
		                                  "insert into psx_sm_init_c_t (ISSRCTRG,FLAG_NAME,FLAG_CODE,BATCH_ID,DOMAIN_NAME,DOMAIN_CODE,CREATEDBY,REQUESTID,CREATED_TS,SL)  VALUES(?,?,?,?,?,?,?,?,CURDATE(),?)", 
		                                  "insert into psx_sm_init_c_t (ISSRCTRG,FLAG_NAME,FLAG_CODE,BATCH_ID,DOMAIN_NAME,DOMAIN_CODE,CREATEDBY,REQUESTID,CREATED_TS,SL)  VALUES(?,?,?,?,?,?,?,?,GETDATE(),?)"};
  
  /**
   * Reads every child row, highest REQUESTID first; the SL column written by INSERTFLAGSCHILD is
   * not selected.
   */
  final static String childdata[]={"", "SELECT ISSRCTRG,FLAG_NAME,FLAG_CODE,BATCH_ID,DOMAIN_NAME,DOMAIN_CODE,CREATEDBY,REQUESTID,CREATED_TS FROM psx_sm_init_c_t order by REQUESTID DESC", 
		                           "SELECT ISSRCTRG,FLAG_NAME,FLAG_CODE,BATCH_ID,DOMAIN_NAME,DOMAIN_CODE,CREATEDBY,REQUESTID,CREATED_TS FROM psx_sm_init_c_t order by REQUESTID DESC", 
		                           "SELECT ISSRCTRG,FLAG_NAME,FLAG_CODE,BATCH_ID,DOMAIN_NAME,DOMAIN_CODE,CREATEDBY,REQUESTID,CREATED_TS FROM psx_sm_init_c_t order by REQUESTID DESC"};
  
  /**
   * A single string rather than a per-slot array, so the same name is used whichever slot the
   * other statements come from.
   */
  final static String SMINITSEQUENCE ="SM_INIT_SEQUENCE";
 
  /**
   * Has no WHERE or ORDER BY, so it returns every request row in whatever order the database
   * yields.
   */
  final static String MASTERDATA[]={"", "SELECT REQUESTID,SRCTABLE,TRGTABLE,PROFILEID,WORK,SRCCLAUSE,TRGCLAUSE,IS_DEDUPE FROM psx_sm_init_t", 
                                    "SELECT REQUESTID,SRCTABLE,TRGTABLE,PROFILEID,WORK,SRCCLAUSE,TRGCLAUSE,IS_DEDUPE FROM psx_sm_init_t", 
                                    "SELECT REQUESTID,SRCTABLE,TRGTABLE,PROFILEID,WORK,SRCCLAUSE,TRGCLAUSE,IS_DEDUPE FROM psx_sm_init_t"};
}
