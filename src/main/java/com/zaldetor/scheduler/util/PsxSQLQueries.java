/*
 * Holds the scheduler's SQL text as prepared-statement strings, with one variant each for Oracle,
 * MySQL and SQL Server, built by joining table names from PsxDBObjectNames. In the Oracle inserts
 * the caller binds the key itself as the first parameter: JOB_ID, giving 16 placeholders, and
 * FILE_ID, giving 7. The MySQL and SQL Server inserts leave the key out, giving 15 and 6
 * placeholders, so the database has to supply it. Parameter indexes therefore shift by one between
 * the variants, and a caller that reuses one binding routine for every variant would misplace
 * every value.
 */
package com.zaldetor.scheduler.util;

/**
 * The Class PsxSQLQueries.
 */
public class PsxSQLQueries {

	/**
	 * The private constructor keeps the class from being instantiated. The job-list queries join
	 * activity rows to job definitions on EVENT_ID = JOB_ID, so a job with no activity row never
	 * appears. The Oracle query ranks each job's activity by RUN_END_DT descending with dense_rank
	 * and keeps rank 1. A job with end times 10:00, 12:00 and 12:00 therefore returns both 12:00
	 * rows. Oracle sorts nulls first when ordering descending, so a null end time also ranks
	 * first. The MySQL and SQL Server queries return every activity row for jobs whose STATUS is
	 * 'A', and their column order also differs from the Oracle query.
	 */
	private PsxSQLQueries(){
		
	}
 
	/** The Constant JDBCPSXJOBSCHEDULERDAO_ADDJOB_ORACLE. */
	 public static final String JDBCPSXJOBSCHEDULERDAO_ADDJOB_ORACLE  = "INSERT INTO "+ PsxDBObjectNames.PSX_JOB_DEFINATIONN_TABLE+
	 " ( JOB_ID, JOB_GROUP, JOB_NAME, JOB_PATH, DESCRIPTION, START_DT, END_DT,"+
	 " SCHEDULE_INTERVAL, TRIGGER_TYPE, SCHEDULE_CRON, CREATION_DT, CREATED_BY,"+
	 " NO_OF_TRYS, EXPR_DT, CURR_IN,STATUS )"+
	 " VALUES ( ? ,?, ?, ?, ?, ?, ?, ?, ?,"+
	 " ?, ?, ?, ?, ?, ?, ? )";
	 
	 
	  /** The Constant JDBCPSXJOBSCHEDULERDAO_ADDJOB_MYSQL. */
  	 public static final String JDBCPSXJOBSCHEDULERDAO_ADDJOB_MYSQL  = "INSERT INTO "+ PsxDBObjectNames.PSX_JOB_DEFINATIONN_TABLE+
	 " ( JOB_GROUP, JOB_NAME, JOB_PATH, DESCRIPTION, START_DT, END_DT,"+
	 " SCHEDULE_INTERVAL, TRIGGER_TYPE, SCHEDULE_CRON, CREATION_DT, CREATED_BY,"+
	 " NO_OF_TRYS, EXPR_DT, CURR_IN,STATUS )"+
	 " VALUES ("	+" ?, ?, ?, ?, ?, ?, ?, ?,"+
	 " ?, ?, ?, ?, ?, ?, ? )";

	   /** The Constant JDBCPSXJOBSCHEDULERDAO_ADDJOB_SQLSERVER. */
	   public static final String JDBCPSXJOBSCHEDULERDAO_ADDJOB_SQLSERVER  = "INSERT INTO "+ PsxDBObjectNames.PSX_JOB_DEFINATIONN_TABLE+
	   " ( JOB_GROUP, JOB_NAME, JOB_PATH, DESCRIPTION, START_DT, END_DT,"+
	   " SCHEDULE_INTERVAL, TRIGGER_TYPE, SCHEDULE_CRON, CREATION_DT, CREATED_BY,"+
	   " NO_OF_TRYS, EXPR_DT, CURR_IN,STATUS )"+
	   " VALUES ("	+" ?, ?, ?, ?, ?, ?, ?, ?,"+
	   " ?, ?, ?, ?, ?, ?, ? )";	 
	   
	   
	   
	/** The Constant JDBCPSXJOBFILEDAO_ADDJOBFILE_ORACLE. */
	public static final String JDBCPSXJOBFILEDAO_ADDJOBFILE_ORACLE  =  "INSERT INTO "+ PsxDBObjectNames.PSX_JOB_FILE_TABLE+"  ( FILE_ID, FILE_NAME, FILE_ABSOLUTE_PATH, LOAD_DT, FILE_SIZE, FILE_TYPE, JOB_ID ) VALUES ( ?, ?, ?, ?, ?, ?, ? ) ";
	
	/** The Constant JDBCPSXJOBFILEDAO_ADDJOBFILE_MYSQL. */
	public static final String JDBCPSXJOBFILEDAO_ADDJOBFILE_MYSQL  =  "INSERT INTO "+ PsxDBObjectNames.PSX_JOB_FILE_TABLE+" ( FILE_NAME, FILE_ABSOLUTE_PATH, LOAD_DT, FILE_SIZE, FILE_TYPE, JOB_ID ) VALUES ( ?, ?, ?, ?, ?, ? ) ";
	
	/** The Constant JDBCPSXJOBFILEDAO_ADDJOBFILE_SQLSERVER. */
	public static final String JDBCPSXJOBFILEDAO_ADDJOBFILE_SQLSERVER  =  "INSERT INTO "+ PsxDBObjectNames.PSX_JOB_FILE_TABLE+" ( FILE_NAME, FILE_ABSOLUTE_PATH, LOAD_DT, FILE_SIZE, FILE_TYPE, JOB_ID ) VALUES ( ?, ?, ?, ?, ?, ? ) ";
	

	
	/** The Constant JDBCPSXREPORTSDAO_SELECT_JOB_LIST_ORACLE. */
	public static final String JDBCPSXREPORTSDAO_SELECT_JOB_LIST_ORACLE = "SELECT JOB_NAME,DESCRIPTION,START_DT,RUN_END_DT,END_DT,STATUS,NEXT_RUN_DT,"+
	                "LOG_MESSAGE,RUN_START_DT,CREATED_BY, CREATION_DT, CURR_IN,EXPR_DT,JOB_GROUP,JOB_PATH,"+
	                "NO_OF_TRYS,SCHEDULE_CRON,SCHEDULE_INTERVAL, TRIGGER_TYPE "+"  FROM ( SELECT a.RUN_END_DT,a.NEXT_RUN_DT,a.STATUS,a.LOG_MESSAGE,a.RUN_START_DT,"+
                    " b.START_DT,b.END_DT,b.JOB_ID,b.JOB_NAME,b.DESCRIPTION, b.CREATED_BY, b.CREATION_DT, b.CURR_IN,"+
    				" b.EXPR_DT, b.JOB_GROUP, b.JOB_PATH,b.NO_OF_TRYS, b.SCHEDULE_CRON,"+
    		        " b.SCHEDULE_INTERVAL, b.TRIGGER_TYPE "+",dense_rank() over (PARTITION BY b.JOB_ID ORDER by a.run_end_dt DESC) AS RNK "+
    				"FROM  "+PsxDBObjectNames.PSX_JOB_ACTIVITY_TABLE+" "+" a, "+PsxDBObjectNames.PSX_JOB_DEFINATIONN_TABLE+" "+" b"+
    				" WHERE a.EVENT_ID= b.JOB_ID) WHERE RNK=1"; 

		/** The Constant JDBCPSXREPORTSDAO_SELECT_JOB_LIST_MYSQL. */
	public static final String JDBCPSXREPORTSDAO_SELECT_JOB_LIST_MYSQL = "SELECT a.RUN_END_DT,a.NEXT_RUN_DT,a.STATUS,a.LOG_MESSAGE,a.RUN_START_DT,"+
                    " b.START_DT,b.END_DT,b.JOB_ID,b.JOB_NAME,b.DESCRIPTION, b.CREATED_BY, b.CREATION_DT, b.CURR_IN,"+
    				" b.EXPR_DT, b.JOB_GROUP, b.JOB_PATH,b.NO_OF_TRYS, b.SCHEDULE_CRON,"+
    		        " b.SCHEDULE_INTERVAL, b.TRIGGER_TYPE "+"FROM    "+PsxDBObjectNames.PSX_JOB_ACTIVITY_TABLE+" "+" a, "+PsxDBObjectNames.PSX_JOB_DEFINATIONN_TABLE+" "+" b"+
    				" WHERE a.EVENT_ID= b.JOB_ID AND B.STATUS='A'";

		/** The Constant JDBCPSXREPORTSDAO_SELECT_JOB_LIST_SQLSERVER. */
	public static final String JDBCPSXREPORTSDAO_SELECT_JOB_LIST_SQLSERVER = "SELECT a.RUN_END_DT,a.NEXT_RUN_DT,a.STATUS,a.LOG_MESSAGE,a.RUN_START_DT,"+
					" b.START_DT,b.END_DT,b.JOB_ID,b.JOB_NAME,b.DESCRIPTION, b.CREATED_BY, b.CREATION_DT, b.CURR_IN,"+
    				" b.EXPR_DT, b.JOB_GROUP, b.JOB_PATH,b.NO_OF_TRYS, b.SCHEDULE_CRON,"+
    		        " b.SCHEDULE_INTERVAL, b.TRIGGER_TYPE "+"FROM    "+PsxDBObjectNames.PSX_JOB_ACTIVITY_TABLE+" "+" a, "+PsxDBObjectNames.PSX_JOB_DEFINATIONN_TABLE+" "+" b"+
    				" WHERE a.EVENT_ID= b.JOB_ID AND B.STATUS='A'";
}
