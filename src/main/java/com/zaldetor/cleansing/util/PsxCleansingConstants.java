/*
 * Holds the factory class name and the SQL text used by the cleansing module. Most statements
 * filter on an active flag and a project ID. Updates set active to 'N' before matching inserts
 * write new rows with 'Y', so callers must run the update first to keep one active set per
 * project.
 */
package com.zaldetor.cleansing.util;

/**
 * PsxCleansingConstants is a utility class for cleansing 
 * its constants related utilities
 * Example: Query Constants, Constants with static values
 */

public class PsxCleansingConstants {
    /**
     * Private so the class is used only through its static constants.
     */
    private PsxCleansingConstants() {}
    
    /**
     * Cleansing Factory Name
     * Package Location of Factory Implementations
     */ 
    public static final String CLEANSING_FACTORY_NAME = "com.zaldetor.cleansing.dao.CleansingIDAOFactory";
    
    
    /**
     * ALL QUERY CONSTANTS 
     */
    
    
    //GROUP MANAGEMENT QUERY Start
    public static final String CLEANMETHODS_QRY="select SL,CLEANING_ROUTINE,CLEAN_CASE_NUMBER,IS_FILE_IP_REQUIRED from psx_cleanroutines_master_t where active='Y' order by clean_case_number asc";
    
    /**
     * One parameter, the project ID.
     */
    public static final String GETTING_METHODS_QRY="select SEQ_ID,SEQ_NAME,SEQ_VALUE from psx_seqn_defn_t where ACTIVE='Y' and PROJ_ID=?";
    
    /**
     * One parameter, the project ID; the same text as DEFAULT_FILE_QRY.
     */
    public static final String FILE_QRY="SELECT distinct FILE_ID,FILE_NAME FROM psx_file_defn_t WHERE ACTIVE='Y' AND PROJ_ID=?";
    
    public static final String DEFAULT_FILE_QRY="SELECT distinct FILE_ID,FILE_NAME FROM psx_file_defn_t WHERE ACTIVE='Y' AND PROJ_ID=?";

    /**
     * One parameter, the project ID; global is fixed to 'N'.
     */
    public static final String EXP_QRY="SELECT  NAME,REGEXPR_ID,REGEXPR_TYPE FROM psx_reg_exp_t WHERE ACTIVE='Y' AND PROJ_ID=? AND global='N'";
    
    /**
     * Selects every column, so callers read results by column name or position; the same text as
     * GET_DEFAULT.
     */
    public static final String GET_QUERY="select * from psx_seqn_defn_t where proj_id=?  and active='Y'";
    
    public static final String GET_DEFAULT="select * from psx_seqn_defn_t where proj_id=? and active='Y'"; 
    
    /**
     * Run before INSERT_QRY so that only the newly inserted sequence rows are active.
     */
    public static final String UPDATE_QRY="update psx_seqn_defn_t set active='N' where proj_id=? and active='Y'";
    
    /**
     * Five parameters in order: SL, SEQ_ID, SEQ_NAME, SEQ_VALUE, PROJ_ID; ACTIVE, global and TIME
     * are filled in by the SQL itself.
     */
    public static final String INSERT_QRY="INSERT INTO psx_seqn_defn_t (SL,SEQ_ID, SEQ_NAME,SEQ_VALUE,ACTIVE, PROJ_ID,global,TIME) VALUES (?,?,?,?,'Y',?,'N',current_timestamp)"; 

    /**
     * Ends in "in", so the caller must append a parenthesized list of file IDs before the
     * statement is prepared; the project ID is the first parameter.
     */
    public static final String UPDATE_FILE="update psx_file_defn_t set seqn_active='Y' where proj_id=? and FILE_ID in";

    /**
     * Like UPDATE_FILE, the caller appends the parenthesized REGEXPR_ID list after "in".
     */
    public static final String UPDATE_REG_FILE="update psx_reg_exp_t set seqn_active='Y' where proj_id=? and REGEXPR_ID in";
    
    /**
     * Clears seqn_active on the project's active non-global expressions, resetting them before
     * UPDATE_REG_FILE marks the chosen ones.
     */
    public static final String UPDATE_REG_QRY="update psx_reg_exp_t set seqn_active='N' where  ACTIVE='Y' AND PROJ_ID=? AND global='N'and seqn_active='Y'";

    /**
     * Resets seqn_active on the project's active files, resetting them before UPDATE_FILE marks
     * the chosen ones.
     */
    public static final String UPDATE_FILE_QRY="update psx_file_defn_t set seqn_active='N' where active='Y' and proj_id=? and seqn_active='Y'";
    //GROUP MANAGEMENT ENDS
    
    
    //DEDUPE CATEGORIZATION 
    public static final String GET_TABLESQUERY="select distinct table_name from psx_dedupe_columns";
    //DEDUPE CATEGORIZATION ENDS
    
    
    //CLEANSING STRUCTURE QUERIES
    public static final String UPDATE_PROP_QUERY="UPDATE psx_orp_configs SET ACTIVE='N'where module=? and projectid='1'";
    
    /**
     * Four parameters: sl, orpkey, orpvalue, module; projectid is fixed to '1'.
     */
    public static final String INSERT_PROP_QUERY="insert into psx_orp_configs(sl,orpkey,orpvalue,module,projectid,active)values(?,?,?,?,'1','Y')";
    
    public static final String GET_SAMPLENAMES_QUERY="select distinct param_name from psx_test_clean_t where active='Y' and proj_id=?";

    /**
     * The parameter order is GLOBAL first, then proj_id.
     */
    public static final String GET_DEFAULTSEQ_QUERY="select seq_name,seq_id from psx_seqn_defn_t where active='Y' and GLOBAL=? and proj_id=?";
    
    /**
     * Two parameters: param_name, then proj_id.
     */
    public static final String GET_SAMPLES_QUERY="select sample,sample_output,param_name,clean_sequence_id from psx_test_clean_t  where param_name=? AND GLOBAL='N' and proj_id=? and active='Y'";
    
    /**
     * Three parameters: param name, proj_id and the sample text; a returned row means that sample
     * already exists.
     */
    public static final String TEST_SAMPLES_QUERY="select sample from psx_test_clean_t WHERE PARAM_NAME=? AND GLOBAL='N' and proj_id=? and sample=?";
    
    public static final String UPDATE_SAMPLES_QUERY="update psx_test_clean_t set active='N' WHERE PARAM_NAME=? and active='Y' and proj_id=?";
    
    /**
     * Six parameters in order: sl, proj_id, param_name, sample, sample_output, clean_sequence_id.
     */
    public static final String INSERT_SAMPLES_QUERY="insert into psx_test_clean_t (sl,proj_name,proj_id,GLOBAL,param_name,sample,sample_output,active,clean_sequence_id)values (?,'ACMEPROJ',?,'N',?,?,?,'Y',?)";

    /**
     * Ten parameters, one for each listed column, so ACTIVE, GLOBAL and SEQN_ACTIVE come from the
     * caller; the same text as UPDATEREGEXPDB_INSERTFORUPDATE.
     */
    public static final String ADDREGEXPDB_ADDSQL="INSERT INTO psx_reg_exp_t(SL,NAME,REGEXPR_ID,REG_EXPR,REGEXPR_TYPE,ACTIVE,PROJ_ID,PROJ_NAME,GLOBAL,SEQN_ACTIVE) VALUES(?,?,?,?,?,?,?,?,?,?)";
    
    /**
     * Deactivates every expression of the project, global ones included.
     */
    public static final String ADDREGEXPDB_UPDATESQL="UPDATE psx_reg_exp_t SET ACTIVE='N' where proj_id=?";

    /**
     * Removes the active row by name and project before UPDATEREGEXPDB_INSERTFORUPDATE writes its
     * replacement.
     */
    public static final String UPDATEREGEXPDB_DELETEFORUPDATE="DELETE FROM psx_reg_exp_t WHERE NAME=? AND ACTIVE='Y' and proj_id=?";
    
    public static final String UPDATEREGEXPDB_INSERTFORUPDATE="INSERT INTO psx_reg_exp_t(SL,NAME,REGEXPR_ID,REG_EXPR,REGEXPR_TYPE,ACTIVE,PROJ_ID,PROJ_NAME,GLOBAL,SEQN_ACTIVE) VALUES(?,?,?,?,?,?,?,?,?,?)";
    
    public static final String UPDATEREGEXPDB_SELECTSQL="SELECT * FROM psx_reg_exp_t WHERE NAME=? AND ACTIVE='Y' and proj_id=?";

    /**
     * A hard delete, unlike the file removal, which only sets ACTIVE to 'N'.
     */
    public static final String REMOVEREGEXPDB_REMOVESQL="DELETE psx_reg_exp_t WHERE NAME=? AND ACTIVE='Y' and proj_id=?";

    public static final String REMOVEREGEXPDB_SELECTSQL="SELECT * FROM psx_reg_exp_t WHERE NAME=? AND ACTIVE='Y' and proj_id=?";
    
    public static final String READREGEXPDB_READSQL="SELECT NAME,REGEXPR_ID,REG_EXPR,REGEXPR_TYPE,ACTIVE,PROJ_NAME,PROJ_ID,GLOBAL,SEQN_ACTIVE FROM psx_reg_exp_t WHERE ACTIVE='Y' and PROJ_ID=?";
	//CLEANSING STRUCTURE QUERIES ENDS

    //FILE QUERIES
    public static final String GET_FILE_INFO_QRY="select standard,variation from psx_file_defn_t where proj_id=? and file_name=? and active='Y'";
   
    /**
     * Two parameters: proj_id and file_name; a count above zero means the file already has active
     * rows.
     */
    public static final String COUNT_QRY="select count(*) from psx_file_defn_t where proj_id=? and file_name=? and active='Y'";

    public static final String UPDATE_FILES_QRY="UPDATE psx_file_defn_t SET ACTIVE='N' WHERE PROJ_ID=?";

   /**
    * Eleven parameters: SL, FILE_NAME, FILE_ID, VARIATION, STANDARD, PROJ_NAME, PROJ_ID, GLOBAL,
    * DESCRIPTION, SCOPE, LIMITATIONS; ACTIVE is fixed to 'Y'.
    */
   public static final String INSERT_FILES_QRY="INSERT INTO psx_file_defn_t(SL,FILE_NAME,FILE_ID,VARIATION,STANDARD,ACTIVE,PROJ_NAME,PROJ_ID,GLOBAL,DESCRIPTION,SCOPE,LIMITATIONS )VALUES(?,?,?,?,?,'Y',?,?,?,?,?,?)";

   public static final  String REMOVE_FILES_QRY="UPDATE psx_file_defn_t SET ACTIVE='N' WHERE PROJ_ID=? AND FILE_NAME=?";
   
   /**
    * Two files that share an ID and name but differ in scope, description, limitations or
    * seqn_active come back as separate rows.
    */
   public static final String GET_ALL_FILES_QRY="select distinct file_id,file_name,scope,description,limitations,seqn_active from psx_file_defn_t where proj_id=? and active='Y' order by scope";

    /**
     * Two parameters: proj_id, then file_id; the counts are per file name.
     */
    public static final String GET_IND_STATISTICS_QRY="select file_name,  count(distinct standard) as STDCOUNT, count(*) as RECCOUNT, count(variation) as VARCOUNT from psx_file_defn_t where active='Y' and proj_id=? and file_id=? group by file_name";

   public static final String GET_STATISTICS_QRY="select count(distinct file_id) as FILECOUNT, count(*) as RECCOUNT, count(distinct standard) as STDCOUNT, count(variation) as VARCOUNT from psx_file_defn_t where active='Y' and proj_id=?";

   /**
    * The third parameter is bound as a LIKE pattern, so the caller must add any % wildcards.
    */
   public static final String GET_SEARCH_QRY="select standard,variation from psx_file_defn_t where active='Y' and proj_id=? and file_name =? and standard like ?";
  
   //GLOBAL CONSTANTS
   
   public static final String GET_CON_TYPE="select connectiontype FROM psx_database_defn where GLOBAL='Y' and proj_id='0'";
   
   /**
    * One parameter, the connection type, which can be taken from GET_CON_TYPE.
    */
   public static final String GET_CON_DETAILS="select uname, password, url, driver_class FROM psx_database_defn WHERE connectiontype=? AND GLOBAL='Y' and proj_id='0'";
   //CONNECTIONTYPE QUERIES
   
   public static final String GET_SELECTED_CONTYPE="select connectiontype from psx_database_defn where active='Y' and proj_id=?";
   
   /**
    * Two parameters: connectiontype, then proj_id.
    */
   public static final String SET_CON_TYPE="update psx_database_defn set active='N' where connectiontype=? and active='Y' and proj_id=?";
   
   /**
    * Seven parameters: sl, connectiontype, driver_class, url, uname, password, proj_id.
    */
   public static final String INSERT_CON_DETAILS="INSERT INTO psx_database_defn(sl,connectiontype,driver_class,url,uname,password,GLOBAL,active,proj_id,proj_name)values(?,?,?,?,?,?,'N','Y',?,'ACMEPROJ')";
   
   /**
    * Ends with "FROM ", so the caller must append a table name before running it.
    */
   public static final String GET_ALL_STATES="SELECT DISTINCT(STATE) FROM ";
   
   public static final String GET_ALL_STATES_QRY="SELECT DISTINCT STATE FROM district_master order by state";
    

}
