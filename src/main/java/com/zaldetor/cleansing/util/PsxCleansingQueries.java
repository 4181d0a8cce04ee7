/*
 * Holds the cleansing module's SQL as string constants, covering metadata, cleaning routines,
 * sequence definitions, dictionary files, regular expressions, test samples, config properties and
 * connection details. Each ? is a JDBC placeholder bound by position, so any change in column or
 * placeholder order must be matched wherever the statement is prepared. Many reads filter on
 * ACTIVE='Y', while the matching UPDATE statements only set ACTIVE='N', so rows they touch drop
 * out of those reads and freshly inserted 'Y' rows take their place. The private constructor
 * prevents instantiation.
 */
package com.zaldetor.cleansing.util;

public class PsxCleansingQueries {
	private PsxCleansingQueries() {
		
	}

	/**
	 * Takes no parameters and is not limited to a project, unlike most queries here.
	 */
	public static final String GETMETANAMES = "select metaname,metaid from psx_dq_metainf_t order by(metaname)";

	/**
	 * Only active routines are returned, in ascending clean_case_number, so callers see them in
	 * case-number order.
	 */
	public static final String CLEANMETHODS_QRY = "select SL,CLEANING_ROUTINE,CLEAN_CASE_NUMBER,IS_FILE_IP_REQUIRED from psx_cleanroutines_master_t "
			+ "where active='Y' order by clean_case_number asc";

	public static final String GETTING_METHODS_QRY = "select SEQ_ID,SEQ_NAME,SEQ_VALUE from psx_seqn_defn_t where "
			+ "ACTIVE='Y' and PROJ_ID=?";

	/**
	 * DISTINCT is needed because INSERT_FILES_QRY writes FILE_ID again with each VARIATION and
	 * STANDARD, so one file spans many rows.
	 */
	public static final String FILE_QRY=
		"SELECT distinct FILE_ID,FILE_NAME FROM psx_file_defn_t WHERE ACTIVE='Y' " 
		+ "AND PROJ_ID=?";
	public static final String DEFAULT_FILE_QRY=
		"SELECT distinct FILE_ID,FILE_NAME FROM psx_file_defn_t WHERE ACTIVE='Y' " +
				"AND PROJ_ID=?";
	
	/**
	 * global='N' keeps only project-level expressions; the single parameter is the project id.
	 */
	public static final String EXP_QRY = 
		"SELECT  NAME,REGEXPR_ID,REGEXPR_TYPE FROM psx_reg_exp_t WHERE ACTIVE='Y'"
		+ " AND PROJ_ID=? AND global='N'";
	
	public static final String GET_QUERY = "select distinct SEQ_NAME,SEQ_VALUE,SEQ_ID,metaname FROM "
			+ "psx_seqn_defn_t where proj_id=? and active='Y' order by(seq_name) ";

	/**
	 * SELECT * returns columns in table-definition order, so readers that fetch by index depend on
	 * the table layout.
	 */
	public static final String GET_DEFAULT = "select * from psx_seqn_defn_t where proj_id=? and active='Y'";
	
	/**
	 * Touches only active rows of the project, so running it twice has no further effect.
	 */
	public static final String UPDATE_QRY = "update psx_seqn_defn_t set active='N' where proj_id=? and active='Y'";

	/**
	 * Six placeholders in order SL, SEQ_ID, SEQ_NAME, SEQ_VALUE, metaname, PROJ_ID; ACTIVE='Y' and
	 * global='N' are fixed in the text.
	 */
	public static final String INSERT_QRY_ORCL = "INSERT INTO psx_seqn_defn_t (SL,SEQ_ID, SEQ_NAME,"
			+ "SEQ_VALUE,metaname,ACTIVE, PROJ_ID,global,TIME) VALUES (?,?,?,?,?,'Y',?,'N',"
			+ "current_timestamp)";
	
	/**
	 * Same binding as INSERT_QRY_ORCL, but current_date() stores only the date, not the time of
	 * day.
	 */
	public static final String INSERT_QRY_MYSQL = "INSERT INTO psx_seqn_defn_t (SL,SEQ_ID, SEQ_NAME,"
			+ "SEQ_VALUE,metaname,ACTIVE, PROJ_ID,global,TIME) VALUES (?,?,?,?,?,'Y',?,'N',"
			+ "current_date())";
	
	/**
	 * The text ends at "in", so the caller must append a parenthesised id list, e.g. "
	 * ('F1','F2')", before preparing the statement.
	 */
	public static final String UPDATE_FILE=
		"update psx_file_defn_t set seqn_active='Y' where proj_id=? and FILE_ID in";
	
	/**
	 * Like UPDATE_FILE, this needs an appended list of REGEXPR_ID values.
	 */
	public static final String UPDATE_REG_FILE=
		"update psx_reg_exp_t set seqn_active='Y' where proj_id=? and REGEXPR_ID in";
		
	/**
	 * Clears the seqn_active mark that UPDATE_REG_FILE sets, for every active non-global
	 * expression of the project.
	 */
	public static final String UPDATE_REG_QRY=
		"update psx_reg_exp_t set seqn_active='N' where  ACTIVE='Y'"
		+ " AND PROJ_ID=? AND global='N'and seqn_active='Y'";
	
	/**
	 * Clears the seqn_active mark that UPDATE_FILE sets, for all active files of the project.
	 */
	public static final String UPDATE_FILE_QRY=
		"update psx_file_defn_t set seqn_active='N' where active='Y' and "
		+ "proj_id=? and seqn_active='Y'" ;	
	
	public static final String GET_TABLESQUERY="select distinct table_name from psx_dedupe_columns";
	
	/********************************Properties***************************/
	
	public static final String UPDATE_PROP_QUERY="UPDATE psx_orp_configs SET ACTIVE='N'"
			+ "where module=? and projectid='1'";
	/**
	 * Four placeholders (sl, orpkey, orpvalue, module); projectid is fixed to '1', matching
	 * UPDATE_PROP_QUERY.
	 */
	public static final String INSERT_PROP_QUERY="insert into psx_orp_configs(sl,orpkey,orpvalue,module,projectid,active)"
			+ "values(?,?,?,?,'1','Y')";
	
	/************************Test Cleansing*********************************/
	public static final String GET_SAMPLENAMES_QUERY="select distinct param_name from psx_test_clean_t where active='Y' and proj_id=?";
	/**
	 * The GLOBAL flag is bound first and the project id second.
	 */
	public static final String GET_DEFAULTSEQ_QUERY="select seq_name,seq_id from psx_seqn_defn_t where active='Y' and GLOBAL=? and proj_id=?";
	/**
	 * Placeholders are param_name then proj_id.
	 */
	public static final String GET_SAMPLES_QUERY="select sample,sample_output,param_name,clean_sequence_id from psx_test_clean_t "
			+ " where param_name=? AND GLOBAL='N' and proj_id=? and active='Y'";
	/**
	 * This query does not filter on active, so a sample that has been deactivated still counts as
	 * present.
	 */
	public static final String TEST_SAMPLES_QUERY="select sample from psx_test_clean_t WHERE PARAM_NAME=? AND "
			+ "GLOBAL='N' and proj_id=? and sample=?";
	public static final String UPDATE_SAMPLES_QUERY="update psx_test_clean_t set active='N' WHERE PARAM_NAME=? "
			+ "and active='Y' and proj_id=?";
	/**
	 * Six placeholders: sl, proj_id, param_name, sample, sample_output, clean_sequence_id.
	 */
	public static final String INSERT_SAMPLES_QUERY="insert into psx_test_clean_t (sl,proj_name,proj_id,GLOBAL,param_name,sample,"
			+ "sample_output,active,clean_sequence_id)values (?,'ZALDETOR',?,'N',?,?,?,'Y',?)";
	/********************************addRegExpDB**************************************/

	public static final String ADDREGEXPDB_ADDSQL="INSERT INTO psx_reg_exp_t(SL,NAME,"
			+ "REGEXPR_ID,REG_EXPR,REGEXPR_TYPE,ACTIVE,PROJ_ID,PROJ_NAME,GLOBAL,SEQN_ACTIVE) VALUES(?,?,?,?,?,?,?,?,?,?)";
	
	/**
	 * This deactivates every expression of the project, global ones included, since it has no
	 * GLOBAL filter.
	 */
	public static final String ADDREGEXPDB_UPDATESQL="UPDATE psx_reg_exp_t SET ACTIVE='N' where proj_id=?";
	
	/*******************************updateRegExpDB*****************************************/
	
	public static final String UPDATEREGEXPDB_DELETEFORUPDATE="DELETE FROM psx_reg_exp_t WHERE NAME=?"
			+ " AND ACTIVE='Y' and proj_id=?";
	
	/**
	 * All ten values are bound, including ACTIVE, GLOBAL and SEQN_ACTIVE, in the same order as
	 * ADDREGEXPDB_ADDSQL.
	 */
	public static final String UPDATEREGEXPDB_INSERTFORUPDATE="INSERT INTO psx_reg_exp_t(SL,NAME,REGEXPR_ID,REG_EXPR,"
			+ "REGEXPR_TYPE,ACTIVE,PROJ_ID,PROJ_NAME,GLOBAL,SEQN_ACTIVE) VALUES(?,?,?,?,?,?,?,?,?,?)";
	
	public static final String UPDATEREGEXPDB_SELECTSQL="SELECT * FROM psx_reg_exp_t WHERE"
			+ " NAME=? AND ACTIVE='Y' and proj_id=?";
	
	
	
	public static final String REMOVEREGEXPDB_REMOVESQL="DELETE psx_reg_exp_t WHERE NAME=? AND ACTIVE='Y' and proj_id=?";
	
	public static final String REMOVEREGEXPDB_SELECTSQL="SELECT * FROM psx_reg_exp_t WHERE"
			+ " NAME=? AND ACTIVE='Y' and proj_id=?";
	
	/**
	 * Columns come back in the listed order, NAME first and SEQN_ACTIVE last.
	 */
	public static final String READREGEXPDB_READSQL="SELECT NAME,REGEXPR_ID,REG_EXPR,"
			+ "REGEXPR_TYPE,ACTIVE,PROJ_NAME,PROJ_ID,GLOBAL,SEQN_ACTIVE FROM psx_reg_exp_t WHERE "
			+ "ACTIVE='Y' and PROJ_ID=?";
	
	/*******************************getDictionaryInfoPojo*****************************************/
	public static final String GET_FILE_INFO_QRY="select standard,variation from psx_file_defn_t"
			+ " where proj_id=? and file_name=? and active='Y'";
	/**
	 * A result of zero means the project has no active entries under that file name.
	 */
	public static final String COUNT_QRY="select count(*) from psx_file_defn_t where proj_id=?"
			+ " and file_name=? and active='Y'";
	
	/*******************************startNewDictionary*****************************************/
	public static final String UPDATE_FILES_QRY="UPDATE psx_file_defn_t SET ACTIVE='N' WHERE PROJ_ID=?";
	/*******************************createEntries*****************************************/
	public static final String INSERT_FILES_QRY="INSERT INTO psx_file_defn_t(SL,FILE_NAME,FILE_ID,VARIATION,STANDARD,"
			+ "ACTIVE,PROJ_NAME,PROJ_ID,GLOBAL,DESCRIPTION,SCOPE,LIMITATIONS )VALUES(?,?,?,?,?,'Y',?,?,?,?,?,?)";
	
	/*******************************removeDictionary*****************************************/
	public static final String REMOVE_FILES_QRY="UPDATE psx_file_defn_t SET ACTIVE='N' WHERE PROJ_ID=? AND FILE_NAME=?";
	
	/*******************************getDictionariesInfo*****************************************/
	public static final String GET_ALL_FILES_QRY="select distinct file_id,file_name,scope,description,limitations"
			+ ",seqn_active from psx_file_defn_t where proj_id=? and active='Y' order by scope";
	
	/**
	 * count(variation) skips NULLs while count(*) does not, so 10 rows with 3 null variations give
	 * RECCOUNT 10 and VARCOUNT 7.
	 */
	public static final String GET_IND_STATISTICS_QRY = "select file_name,  count(distinct standard) as "
			+ "STDCOUNT, count(*) as RECCOUNT, count(variation) as VARCOUNT from psx_file_defn_t where"
			+ " active='Y' and proj_id=? and file_id=? group by file_name";
	
	/**
	 * This aggregates over the whole project, so the result is always one row, with zero counts
	 * when the project has no active rows.
	 */
	public static final String GET_STATISTICS_QRY = "select count(distinct file_id) as FILECOUNT, "
			+ "count(*) as RECCOUNT, count(distinct standard) as STDCOUNT, count(variation) as VARCOUNT "
			+ "from psx_file_defn_t where active='Y' and proj_id=?";
	
	/**
	 * The third parameter is used with LIKE, so the caller supplies any wildcards, e.g. "ABC%".
	 */
	public static final String GET_SEARCH_QRY = "select standard,variation from psx_file_defn_t where "
			+ "active='Y' and proj_id=? and file_name =? and standard like ?";
	
	/**
	 * No project filter applies, and rows with a null scope are excluded.
	 */
	public static final String GET_DICTS_TYPES_QRY = "select distinct(scope) from psx_file_defn_t where "
			+ "active='Y' and scope is not null";
	
	/**
	 * GROUP BY over all four selected columns acts as a DISTINCT.
	 */
	public static final String GET_DICTS_QRY = "select file_id,file_name,description,seqn_active from "
			+ "psx_file_defn_t where active='Y' and scope=? group by file_id,file_name,description,"
			+ "seqn_active";

	/*******************************selectConnection*****************************************/
	
	public static final String GET_CON_TYPE="select connectiontype FROM psx_database_defn where"
			+ " GLOBAL='Y' and proj_id='0'";
	/**
	 * Rows with proj_id '0' and GLOBAL='Y' act as shared connection templates, selected by
	 * connection type.
	 */
	public static final String GET_CON_DETAILS ="select uname, password, url, driver_class FROM"
			+ " psx_database_defn WHERE connectiontype=? AND GLOBAL='Y' and proj_id='0'";
	public static final String GET_SELECTED_CONTYPE ="select connectiontype from "
			+ "psx_database_defn where active='Y' and proj_id=?";
	public static final String SET_CON_TYPE = "update psx_database_defn set active='N' "
			+ "where connectiontype=? and active='Y' and proj_id=?";
	/**
	 * Seven placeholders: sl, connectiontype, driver_class, url, uname, password, proj_id;
	 * GLOBAL='N' and active='Y' are fixed.
	 */
	public static final String INSERT_CON_DETAILS="INSERT INTO psx_database_defn(sl,"
			+ "connectiontype,driver_class,url,uname,password,GLOBAL,active,proj_id,proj_name)"
			+ "values(?,?,?,?,?,?,'N','Y',?,'POSIDEX')";
	
	/*******************************getAllStates*****************************************/
	public static final String GET_ALL_STATES="SELECT DISTINCT(STATE) FROM ";
	/**
	 * Takes no parameters and returns states sorted alphabetically.
	 */
	public static final String GET_ALL_STATES_QRY = "SELECT DISTINCT STATE FROM district_master order by state";

	public static final String INSERT_QRY_SQLSRVR = "INSERT INTO psx_seqn_defn_t (SL,SEQ_ID, SEQ_NAME,"
			+ "SEQ_VALUE,metaname,ACTIVE, PROJ_ID,global,TIME) VALUES (?,?,?,?,?,'Y',?,'N',"
			+ "current_timestamp)";

}
