/*
 * Holds the SQL text for user, menu, role, user-role, menu-role, job and job-file tables as static
 * strings, mostly one per database dialect: Oracle, MySQL and SQL Server. The dialect variants of
 * one statement differ in how keys and timestamps are produced. Oracle inserts often draw keys
 * from named sequences, while the MySQL and SQL Server forms leave those key columns out. The
 * current date comes from SYSDATE, CURDATE() or GETDATE(). Callers pick the constant for their
 * dialect and bind parameters strictly by position, so the placeholder order in each string is the
 * contract with the calling code.
 */
package com.zaldetor.util;

public class PsxSQLQueries{
	
	/**
	 * The private constructor means the class is never instantiated; its strings are reached only
	 * through the class name.
	 */
	private PsxSQLQueries(){
		
	}
	
	/*
	 * User TABLEs Queries
	 */
	
	//Add User
	public static String JDBCUSERDAO_ADDUSER_ORACLE    = "INSERT INTO  psx_user_defn_t (SNO,CREATION_DT,CREATED_BY,ACTIVE_STATUS,USER_GROUP_ID,USER_ID,PASSWORD,USER_TYPE,"
								+"ACS_CD,USERNAME,END_DT) VALUES( user_sequence.NEXTVAL,SYSDATE,?1,?2,?3,?4,?5,?6,?7,?8,?9)";
	
	/**
	 * Binds nine values in column order, from CREATED_BY to END_DT; SNO is not listed, so its
	 * value is left to the database. CURDATE() stores only the day, whereas SYSDATE and GETDATE()
	 * also carry the time of day.
	 */
	public static String JDBCUSERDAO_ADDUSER_MYSQL       = "INSERT INTO   psx_user_defn_t (CREATION_DT,CREATED_BY,ACTIVE_STATUS,USER_GROUP_ID,USER_ID,PASSWORD,USER_TYPE,"
			+"ACS_CD,USERNAME,END_DT) VALUES(CURDATE(),?,?,?,?,?,?,?,?,?)";
	
	
	/**
	 * Same nine positional parameters as the MySQL form; only the date function differs.
	 */
	public static String JDBCUSERDAO_ADDUSER_SQLSERVER  = "INSERT INTO   psx_user_defn_t (CREATION_DT,CREATED_BY,ACTIVE_STATUS,USER_GROUP_ID,USER_ID,PASSWORD,USER_TYPE,"
			+"ACS_CD,USERNAME,END_DT) VALUES(GETDATE(),?,?,?,?,?,?,?,?,?)";
	
	
	//Update User
	public static String JDBCUSERDAO_UPDATEUSER_ORACLE   = "UPDATE  psx_user_defn_t  SET USERNAME=?, USER_TYPE=?, ACS_CD=?, USER_GROUP_ID=?,UPDATED_BY=?,UPDATED_DT=SYSDATE, PASSWORD=?, ACTIVE_STATUS=?,END_DT=? WHERE USER_ID=?";
	
	/**
	 * USER_ID is the ninth and last parameter, so a caller binding 1 to 8 for the SET list must
	 * bind the key at index 9; PASSWORD is rewritten on every update.
	 */
	public static String JDBCUSERDAO_UPDATEUSER_MYSQL   = "UPDATE  psx_user_defn_t  SET USERNAME=?, USER_TYPE=?, ACS_CD=?, USER_GROUP_ID=?,UPDATED_BY=?,UPDATED_DT=CURDATE(), PASSWORD=?, ACTIVE_STATUS=?,END_DT=? WHERE USER_ID=?";
	
	/**
	 * Parameter order matches the Oracle and MySQL update forms exactly, so one binding routine
	 * serves all three.
	 */
	public static String JDBCUSERDAO_UPDATEUSER_SQLSERVER   = "UPDATE  psx_user_defn_t  SET USERNAME=?, USER_TYPE=?, ACS_CD=?, USER_GROUP_ID=?,UPDATED_BY=?,UPDATED_DT=GETDATE(), PASSWORD=?, ACTIVE_STATUS=?,END_DT=? WHERE USER_ID=?";
	
	
	
	
	
	/*
	 * Menu TABLEs Queries
	 */
	
	//Add Menu
	public static String JDBCMENUDAO_ADDMENU_ORACLE      ="INSERT INTO  psx_menu_master_t  (MENU_ID, PARENT_MENU_ID, MENU_NAME, CATEGORY, MENU_ITEM, MENU_LINK, STATUS, CREATED_BY, CREATED_DT, UPDATED_BY, UPDATED_DT) VALUES ( menu_sequence.NEXTVAL,?,?,?,?,?,?,?,SYSDATE,?,SYSDATE)";
	
	/**
	 * Eight parameters: parent, name, category, item, link, status, created by, updated by. Both
	 * the created and updated dates are set to the same current date on insert.
	 */
	public static String JDBCMENUDAO_ADDMENU_MYSQL     ="INSERT INTO  psx_menu_master_t  (PARENT_MENU_ID, MENU_NAME, CATEGORY, MENU_ITEM, MENU_LINK, STATUS, CREATED_BY, CREATED_DT, UPDATED_BY, UPDATED_DT) VALUES (?,?,?,?,?,?,?,CURDATE(),?,CURDATE()) ";
	
	/**
	 * Note that the update statement binds MENU_NAME before PARENT_MENU_ID, the reverse of this
	 * insert's order.
	 */
	public static String JDBCMENUDAO_ADDMENU_SQLSERVER  ="INSERT INTO  psx_menu_master_t  (PARENT_MENU_ID, MENU_NAME, CATEGORY, MENU_ITEM, MENU_LINK, STATUS, CREATED_BY, CREATED_DT, UPDATED_BY, UPDATED_DT) VALUES (?,?,?,?,?,?,?,GETDATE(),?,GETDATE()) ";
	
	
	//GetAllMenusByUser
	public static String JDBCMENUDAO_GETALLMENUSBYUSER_ORACLE=
			"SELECT PMM.MENU_ID, PMM.CATEGORY, PMM.MENU_ITEM MENU_ITEM, PMM.MENU_NAME, PMM.MENU_LINK, PMM.PARENT_MENU_ID,"+
			"PMM.STATUS STATUS, SYS_CONNECT_BY_PATH(MENU_ITEM,'||') PATH FROM  psx_menu_master_t  PMM WHERE EXISTS ("+
			"SELECT PMR.MENU_ID FROM  psx_menu_roles_t  PMR,  psx_user_roles_t  PUR WHERE PUR.USER_SNO = ? AND "+
			"PMR.ROLE_ID = PUR.ROLE_ID AND PMR.MENU_ID = PMM.MENU_ID) "+
			"CONNECT BY PRIOR PMM.MENU_ID = PMM.PARENT_MENU_ID START WITH PMM.PARENT_MENU_ID IS NULL ";
	
	/**
	 * Returns each menu linked to any role held by the user whose SNO is bound; EXISTS keeps one
	 * row per menu even when several roles grant it. Unlike the Oracle form there is no tree walk
	 * and no PATH column, so rows come back flat.
	 */
	public static String JDBCMENUDAO_GETALLMENUSBYUSER_MYSQL=
			"SELECT PMM.MENU_ID, PMM.CATEGORY, PMM.MENU_ITEM MENU_ITEM, PMM.MENU_NAME, PMM.MENU_LINK, PMM.PARENT_MENU_ID,"+
			"PMM.STATUS STATUS FROM  psx_menu_master_t  PMM WHERE EXISTS ("+
			"SELECT PMR.MENU_ID FROM  psx_menu_roles_t  PMR,  psx_user_roles_t  PUR WHERE PUR.USER_SNO = ? AND "+
			"PMR.ROLE_ID = PUR.ROLE_ID AND PMR.MENU_ID = PMM.MENU_ID)";
	
	/**
	 * Identical text to the MySQL form; the one parameter is the user's SNO.
	 */
	public static String JDBCMENUDAO_GETALLMENUSBYUSER_SQLSERVER=
			"SELECT PMM.MENU_ID, PMM.CATEGORY, PMM.MENU_ITEM MENU_ITEM, PMM.MENU_NAME, PMM.MENU_LINK, PMM.PARENT_MENU_ID,"+
			"PMM.STATUS STATUS FROM  psx_menu_master_t  PMM WHERE EXISTS ("+
			"SELECT PMR.MENU_ID FROM  psx_menu_roles_t  PMR,  psx_user_roles_t  PUR WHERE PUR.USER_SNO = ? AND "+
			"PMR.ROLE_ID = PUR.ROLE_ID AND PMR.MENU_ID = PMM.MENU_ID)";
	
	
	//RemoveMenu
	public static String JDBCMENUDAO_REMOVEMENU_ORACLE   ="UPDATE  psx_menu_master_t  SET STATUS = 'S', UPDATED_DT = SYSDATE, UPDATED_BY = ?  WHERE MENU_ID = ?";
	
	/**
	 * Removal only sets STATUS to 'S', so the row and its role links stay in place; the first
	 * parameter is the updater and the second the menu key.
	 */
	public static String JDBCMENUDAO_REMOVEMENU_MYSQL   ="UPDATE  psx_menu_master_t  SET STATUS = 'S', UPDATED_DT = CURDATE(), UPDATED_BY = ?  WHERE MENU_ID = ?";
	
	/**
	 * Same two parameters and soft-remove behaviour as the other dialects.
	 */
	public static String JDBCMENUDAO_REMOVEMENU_SQLSERVER   ="UPDATE  psx_menu_master_t  SET STATUS = 'S', UPDATED_DT = GETDATE(), UPDATED_BY = ?  WHERE MENU_ID = ?";
	
	//Update Menu
	public static String JDBCMENUDAO_UPDATEMENU_ORACLE   ="UPDATE  psx_menu_master_t  SET MENU_NAME = ?, PARENT_MENU_ID = ?, CATEGORY = ?, MENU_ITEM = ?, MENU_LINK = ?, STATUS = ?, UPDATED_BY = ?, UPDATED_DT = SYSDATE WHERE MENU_ID = ?";
	
	/**
	 * MENU_ID is the eighth parameter; all other listed columns are overwritten, including STATUS,
	 * so an update can also bring back a menu marked 'S'.
	 */
	public static String JDBCMENUDAO_UPDATEMENU_MYSQL   ="UPDATE  psx_menu_master_t  SET MENU_NAME = ?, PARENT_MENU_ID = ?, CATEGORY = ?, MENU_ITEM = ?, MENU_LINK = ?, STATUS = ?, UPDATED_BY = ?, UPDATED_DT = CURDATE() WHERE MENU_ID = ?";
	
	/**
	 * Same eight positional parameters as the Oracle and MySQL update forms.
	 */
	public static String JDBCMENUDAO_UPDATEMENU_SQLSERVER   ="UPDATE  psx_menu_master_t  SET MENU_NAME = ?, PARENT_MENU_ID = ?, CATEGORY = ?, MENU_ITEM = ?, MENU_LINK = ?, STATUS = ?, UPDATED_BY = ?, UPDATED_DT = GETDATE() WHERE MENU_ID = ?";
	
	//Get All Main Menus
	public static String JDBCMENUDAO_GETALLMAINMENUS_ORACLE  = 
			"SELECT PMM.MENU_ID, PMM.MENU_NAME, PMM.PARENT_MENU_ID, PMM.CATEGORY, PMM.MENU_ITEM, PMM.MENU_LINK, "+
			"PMM.STATUS, PMM.CREATED_BY, PMM.CREATED_DT, PMM.UPDATED_BY, PMM.UPDATED_DT, PMM1.MENU_NAME PARENT_MENU_NAME FROM  psx_menu_master_t  PMM,  psx_menu_master_t  PMM1 WHERE PMM.PARENT_MENU_ID IS NULL AND PMM.PARENT_MENU_ID = PMM1.MENU_ID(+) ";
	
	/**
	 * Self-join with LEFT JOIN so top-level menus are kept even though no parent row matches; the
	 * WHERE clause limits rows to menus whose PARENT_MENU_ID is null. Takes no parameters.
	 */
	public static String JDBCMENUDAO_GETALLMAINMENUS_MYSQL="SELECT PMM.MENU_ID, PMM.MENU_NAME, PMM.PARENT_MENU_ID, PMM.CATEGORY, PMM.MENU_ITEM, PMM.MENU_LINK,"+
			"PMM.STATUS, PMM.CREATED_BY, PMM.CREATED_DT, PMM.UPDATED_BY, PMM.UPDATED_DT,PMM1.MENU_NAME PARENT_MENU_NAME FROM  psx_menu_master_t  PMM LEFT JOIN  psx_menu_master_t  PMM1 ON PMM.PARENT_MENU_ID = PMM1.MENU_ID WHERE PMM.PARENT_MENU_ID IS NULL ";
	
	/**
	 * Text matches the MySQL form; LEFT JOIN syntax works on both, unlike Oracle's (+) marker.
	 */
	public static String JDBCMENUDAO_GETALLMAINMENUS_SQLSERVER="SELECT PMM.MENU_ID, PMM.MENU_NAME, PMM.PARENT_MENU_ID, PMM.CATEGORY, PMM.MENU_ITEM, PMM.MENU_LINK,"+
			"PMM.STATUS, PMM.CREATED_BY, PMM.CREATED_DT, PMM.UPDATED_BY, PMM.UPDATED_DT,PMM1.MENU_NAME PARENT_MENU_NAME FROM  psx_menu_master_t  PMM LEFT JOIN  psx_menu_master_t  PMM1 ON PMM.PARENT_MENU_ID = PMM1.MENU_ID WHERE PMM.PARENT_MENU_ID IS NULL ";
	
	
	
	/*
	 * Role TABLES Queries
	 */
	
	//Add Roles
	public static String JDBCROLEDAO_ADDROLE_ORACLE = "INSERT INTO  psx_roles_t  (ROLE_ID, NAME, DESCRIPTION, CREATED_BY, CREATED_DT, UPDATED_BY, UPDATED_DT) VALUES ( role_sequence.NEXTVAL, ?, ?, ?, SYSDATE, ?, SYSDATE) ";
	/**
	 * Four parameters: name, description, created by, updated by; ROLE_ID is not supplied here.
	 */
	public static String JDBCROLEDAO_ADDROLE_MYSQL = "INSERT INTO  psx_roles_t  (NAME, DESCRIPTION, CREATED_BY, CREATED_DT, UPDATED_BY, UPDATED_DT) VALUES (?, ?, ?, CURDATE(), ?, CURDATE()) ";
	/**
	 * Same four positional parameters as the MySQL role insert.
	 */
	public static String JDBCROLEDAO_ADDROLE_SQLSERVER = "INSERT INTO  psx_roles_t  (NAME, DESCRIPTION, CREATED_BY, CREATED_DT, UPDATED_BY, UPDATED_DT) VALUES (?, ?, ?, GETDATE(), ?, GETDATE()) ";
	
	//Update Roles
	public static String JDBCROLEDAO_UPDATEROLE_ORACLE  ="UPDATE  psx_roles_t  SET NAME = ?, DESCRIPTION = ?, UPDATED_BY = ?, UPDATED_DT = SYSDATE WHERE ROLE_ID = ? ";
	/**
	 * ROLE_ID is bound fourth, after name, description and updater.
	 */
	public static String JDBCROLEDAO_UPDATEROLE_MYSQL  ="UPDATE  psx_roles_t  SET NAME = ?, DESCRIPTION = ?, UPDATED_BY = ?, UPDATED_DT = CURDATE() WHERE ROLE_ID = ? ";
	/**
	 * Parameter order matches the other role updates.
	 */
	public static String JDBCROLEDAO_UPDATEROLE_SQLSERVER  ="UPDATE  psx_roles_t  SET NAME = ?, DESCRIPTION = ?, UPDATED_BY = ?, UPDATED_DT = GETDATE() WHERE ROLE_ID = ? ";
	
	
	//Assign Role 
	public static String JDBCROLEDAO_ASSIGNROLE_ORACLE  ="INSERT INTO  psx_user_roles_t  (PERMISSION_ID, USER_SNO, ROLE_ID, CREATED_BY, CREATION_DT, UPDATED_BY, UPDATED_DT, START_DT, END_DT ) VALUES ( user_role_sequence.NEXTVAL, ?, ?, ?, SYSDATE, ?, SYSDATE,?,? )";
	/**
	 * Six parameters: user SNO, role, created by, updated by, start date, end date; the caller
	 * supplies the start date.
	 */
	public static String JDBCROLEDAO_ASSIGNROLE_MYSQL  ="INSERT INTO  psx_user_roles_t  (USER_SNO, ROLE_ID, CREATED_BY, CREATION_DT, UPDATED_BY, UPDATED_DT, START_DT, END_DT ) VALUES (?, ?, ?, CURDATE(), ?, CURDATE(),?,? )";
	/**
	 * Same six positional parameters as the MySQL form.
	 */
	public static String JDBCROLEDAO_ASSIGNROLE_SQLSERVER  ="INSERT INTO  psx_user_roles_t  (USER_SNO, ROLE_ID, CREATED_BY, CREATION_DT, UPDATED_BY, UPDATED_DT, START_DT, END_DT ) VALUES (?, ?, ?, GETDATE(), ?, GETDATE(),?,? )";
	
	/*
	 * Menu Role TABLEs Queries
	 */
	
	//Add Menu For Role
	
	public static String JDBCMENUROLEDAO_ADDMENUROLE_ORACLE="INSERT INTO  psx_menu_roles_t  (ROLE_ID, MENU_ID, STATUS, CREATED_BY, CREATED_DT, UPDATED_BY, UPDATED_DT) VALUES (?,?,?,?,SYSDATE,?,SYSDATE)";
	/**
	 * All three dialects bind the same five values, including ROLE_ID and MENU_ID as given by the
	 * caller, because no column here is filled by a sequence.
	 */
	public static String JDBCMENUROLEDAO_ADDMENUROLE_MYSQL="INSERT INTO  psx_menu_roles_t  (ROLE_ID, MENU_ID, STATUS, CREATED_BY, CREATED_DT, UPDATED_BY, UPDATED_DT) VALUES (?,?,?,?,CURDATE(),?,CURDATE())";
	/**
	 * Five parameters: role, menu, status, created by, updated by.
	 */
	public static String JDBCMENUROLEDAO_ADDMENUROLE_SQLSERVER="INSERT INTO  psx_menu_roles_t  (ROLE_ID, MENU_ID, STATUS, CREATED_BY, CREATED_DT, UPDATED_BY, UPDATED_DT) VALUES (?,?,?,?,GETDATE(),?,GETDATE())";
	
	
	//AddRolesForUser
	public static String JDBCUSERROLEDAO_ADDROLES_ORACLE="INSERT INTO  psx_user_roles_t (PERMISSION_ID, CREATION_DT, USER_SNO,ROLE_ID,CREATED_BY,START_DT,UPDATED_DT,UPDATED_BY,END_DT ) VALUES( user_role_sequence.NEXTVAL, SYSDATE,?, ?, ?,SYSDATE,SYSDATE, ?,? )";
	/**
	 * Differs from the assign-role insert: START_DT is fixed to the current date, so only five
	 * values are bound: user SNO, role, created by, updated by, end date.
	 */
	public static String JDBCUSERROLEDAO_ADDROLES_MYSQL="INSERT INTO  psx_user_roles_t (CREATION_DT, USER_SNO,ROLE_ID,CREATED_BY,START_DT,UPDATED_DT,UPDATED_BY,END_DT ) VALUES(CURDATE(),?, ?, ?,CURDATE(),CURDATE(), ?,? )";
	/**
	 * Same five parameters as the MySQL form.
	 */
	public static String JDBCUSERROLEDAO_ADDROLES_SQLSERVER="INSERT INTO  psx_user_roles_t (CREATION_DT, USER_SNO,ROLE_ID,CREATED_BY,START_DT,UPDATED_DT,UPDATED_BY,END_DT ) VALUES(GETDATE(),?, ?, ?,GETDATE(),GETDATE(), ?,? )";
	
	/*psx_job_scheduler Schema*/
	//Add Job Scheduler Table Details
	  public final static String JDBCPSXJOBSCHEDULERDAO_ADDJOB_ORACLE= "INSERT INTO psx_job_defn_t ( JOB_ID, "
	    + "JOB_GROUP, "
	    + "JOB_NAME, "
	    + "JOB_PATH, "
	    + "DESCRIPTION, "
	    + "START_DT, "
	    + "END_DT, "
	    + "SCHEDULE_INTERVAL, "
	    + "TRIGGER_TYPE, "
	    + "SCHEDULE_CRON, "
	    + "CREATION_DT, "
	    + "CREATED_BY, "
	    + "NO_OF_TRYS, "
	    + "EXPR_DT, "
	    + "CURR_IN,"
	    + "STATUS "
	    + ") VALUES ( "
	    + "? ," // JOB_ID
	    + "?, " // JOB GROUP
	    + "?, " //JOB NAME
	    + "?, " //JOB PATH
	    + "?, " //DESCRIPTION
	    + "?, "//START DATE
	    + "?, "//END DATE
	    + "?, "//SCHEDULE INTERVAL
	    + "?, "//TRIGGER TYPE
	    + "?, "//SCHEDULE CRON
	    + "?, "//CREATION DATE
	    + "?, "//CREATED_BY
	    + "?, "//NO_OF_TRYS
	    + "?, "//EXPR_DT
	    + "?, "//CURR_IN
	    + "?"//STATUS
	    + " )";
	    
	  /**
	   * Fifteen parameters, one fewer than the Oracle form because JOB_ID is omitted, so every
	   * index shifts down by one. CREATION_DT is bound by the caller rather than taken from a date
	   * function.
	   */
	  public final static String JDBCPSXJOBSCHEDULERDAO_ADDJOB_MYSQL= "INSERT INTO psx_job_defn_t ( JOB_GROUP, "
	    + "JOB_NAME, "
	    + "JOB_PATH, "
	    + "DESCRIPTION, "
	    + "START_DT, "
	    + "END_DT, "
	    + "SCHEDULE_INTERVAL, "
	    + "TRIGGER_TYPE, "
	    + "SCHEDULE_CRON, "
	    + "CREATION_DT, "
	    + "CREATED_BY, "
	    + "NO_OF_TRYS, "
	    + "EXPR_DT, "
	    + "CURR_IN,"
	    + "STATUS "
	    + ") VALUES ( "
	    
	    + "?, " // JOB GROUP
	    + "?, " //JOB NAME
	    + "?, " //JOB PATH
	    + "?, " //DESCRIPTION
	    + "?, "//START DATE
	    + "?, "//END DATE
	    + "?, "//SCHEDULE INTERVAL
	    + "?, "//TRIGGER TYPE
	    + "?, "//SCHEDULE CRON
	    + "?, "//CREATION DATE
	    + "?, "//CREATED_BY
	    + "?, "//NO_OF_TRYS
	    + "?, "//EXPR_DT
	    + "?, "//CURR_IN
	    + "?"//STATUS
	    + " )";
	
	    
	  //Add psx_job_file Table Details
	  
	  
	  public final static String JDBCPSXJOBFILEDAO_ADDJOBFILE_ORACLE= "INSERT INTO psx_job_file_t "
	    + " ( FILE_ID, FILE_NAME, FILE_ABSOLUTE_PATH, LOAD_DT, FILE_SIZE, FILE_TYPE, JOB_ID ) "
	    + "VALUES ( ?, ?, ?, ?, ?, ?, ? ) ";
	  
	  /**
	   * Six parameters, starting at FILE_NAME; the Oracle form takes FILE_ID first, making seven.
	   */
	  public final static String JDBCPSXJOBFILEDAO_ADDJOBFILE_MYSQL= "INSERT INTO psx_job_file_t"
	    + " ( FILE_NAME, FILE_ABSOLUTE_PATH, LOAD_DT, FILE_SIZE, FILE_TYPE, JOB_ID ) "
	    + "VALUES ( ?, ?, ?, ?, ?, ? ) ";
	  
	  /**
	   * The inner query ranks each job's activity rows by RUN_END_DT, newest first, and the outer
	   * filter keeps rank 1, giving the latest run per job. With dense_rank, ties all rank 1: runs
	   * ending 10:00, 12:00 and 12:00 return both 12:00 rows. Jobs with no activity rows drop out
	   * through the inner join.
	   */
	  public final static String JDBCPSXREPORTSDAO_SELECT_JOB_LIST_ORACLE="SELECT JOB_NAME,DESCRIPTION,START_DT,RUN_END_DT,END_DT,STATUS,NEXT_RUN_DT,LOG_MESSAGE,RUN_START_DT,CREATED_BY, CREATION_DT, CURR_IN,EXPR_DT,JOB_GROUP,JOB_PATH,NO_OF_TRYS,SCHEDULE_CRON,SCHEDULE_INTERVAL, TRIGGER_TYPE  "+
				  " FROM "
				  + "( "
				  + "SELECT a.RUN_END_DT,a.NEXT_RUN_DT,a.STATUS,a.LOG_MESSAGE,a.RUN_START_DT, "
				  + "b.START_DT,b.END_DT,b.JOB_ID,b.JOB_NAME,b.DESCRIPTION, b.CREATED_BY, b.CREATION_DT, b.CURR_IN, b.EXPR_DT, b.JOB_GROUP, b.JOB_PATH,"
				  + "b.NO_OF_TRYS, b.SCHEDULE_CRON, b.SCHEDULE_INTERVAL, b.TRIGGER_TYPE ,"
				  + "dense_rank() over (PARTITION BY b.JOB_ID ORDER by a.run_end_dt DESC) AS RNK "
				  + "FROM  psx_job_activity_t  a, psx_job_defn_t  b "
				  + "WHERE a.EVENT_ID= b.JOB_ID"
				  + ") "
				  + "WHERE RNK=1";
	  


	/**
	 * Returns every activity row joined to its job definition, not just the latest, and only for
	 * definitions whose STATUS is 'A'. The column list also differs from the Oracle form, so
	 * callers should read columns by name.
	 */
	public final static String JDBCPSXREPORTSDAO_SELECT_JOB_LIST_MYSQL="SELECT a.RUN_END_DT,a.NEXT_RUN_DT,a.STATUS,a.LOG_MESSAGE,a.RUN_START_DT, "
			+ "b.START_DT,b.END_DT,b.JOB_ID,b.JOB_NAME,b.DESCRIPTION, b.CREATED_BY, b.CREATION_DT, b.CURR_IN, b.EXPR_DT, b.JOB_GROUP, b.JOB_PATH,"
			  + "b.NO_OF_TRYS, b.SCHEDULE_CRON, b.SCHEDULE_INTERVAL, b.TRIGGER_TYPE FROM   "
			  + " psx_job_activity_t  a, psx_job_defn_t  b WHERE a.EVENT_ID= b.JOB_ID AND B.STATUS='A'";
	  
	      
}
