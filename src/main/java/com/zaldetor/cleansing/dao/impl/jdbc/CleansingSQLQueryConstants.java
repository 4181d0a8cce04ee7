/*
 * Holds the SQL text used by the cleansing JDBC layer as package-private String arrays. Each array
 * is indexed by a database-type number, and index 0 is an empty string. The statements cover
 * sequence definitions, dictionary files, regular expressions, connection settings, the pincode,
 * STD-code, village and district reference tables, DML executor rows, property configs and
 * cleaning samples. Several groups work as deactivate-then-insert pairs: an update sets active='N'
 * for a project, then inserts add rows with active='Y'. The callers must run the update first.
 * Apart from whitespace and line splitting, most variants are identical; INSERT_QRY, TEHSILLIKE
 * and VILLAGELIKE differ by index.
 */
package com.zaldetor.cleansing.dao.impl.jdbc;

// Each query array keeps an unused empty entry at index 0, followed by one variant per supported database.
public class CleansingSQLQueryConstants {
    
    /**
     * Binds proj_id as its only parameter and returns the file_id and file_name of the project's
     * active dictionary files. The distinct is needed because psx_file_defn_t holds one row per
     * standard/variation entry, as INSERT_FILES_QRY shows, so a single file spans many rows.
     */
    static final String[] FILE_QRY = new String[]{
            "",
            "select distinct file_id,file_name from psx_file_defn_t where active='Y' and proj_id=?",
            "select distinct file_id,file_name from psx_file_defn_t where active='Y' and proj_id=?",
            "select distinct file_id,file_name from psx_file_defn_t where active='Y' and proj_id=?"
    };
    /**
     * Takes no parameters and lists every active cleaning routine in ascending clean_case_number
     * order. A reader can therefore rely on row order matching case numbers. The
     * is_file_ip_required column comes back alongside each routine.
     */
    static final String[] CLEANMETHODS_QRY = new String[]{
			"",
			"select sl,cleaning_routine,clean_case_number,is_file_ip_required from psx_cleanroutines_master_t where active='Y' order by clean_case_number asc",
			"select sl,cleaning_routine,clean_case_number,is_file_ip_required from psx_cleanroutines_master_t where active='Y' order by clean_case_number asc",
			"select sl,cleaning_routine,clean_case_number,is_file_ip_required from psx_cleanroutines_master_t where active='Y' order by clean_case_number asc"
			};
    /**
     * Binds proj_id. Because it selects every column with *, the column positions follow the table
     * definition, so results are safer read by column name than by index.
     */
    static final String[] GET_DEFAULT = new String[]{
            "",
            "select * from psx_seqn_defn_t where proj_id=? and active='Y'",
            "select * from psx_seqn_defn_t where proj_id=? and active='Y'",
            "select * from psx_seqn_defn_t where proj_id=? and active='Y'"
    };
    
    /**
     * Binds proj_id and returns the project's active sequence definitions sorted by seq_name. The
     * distinct collapses rows that repeat the same seq_name, seq_value, seq_id and metaname.
     */
    static final String[] GET_QUERY = new String[]{
            "",
            "select distinct seq_name,seq_value,seq_id,metaname from psx_seqn_defn_t where proj_id=? and active='Y' order by(seq_name) ",
            "select distinct seq_name,seq_value,seq_id,metaname from psx_seqn_defn_t where proj_id=? and active='Y' order by(seq_name) ",
            "select distinct seq_name,seq_value,seq_id,metaname from psx_seqn_defn_t where proj_id=? and active='Y' order by(seq_name) "
    };

    /**
     * Binds proj_id and returns only project-local expressions (global='N') that are active.
     * READREGEXPDB_READSQL reads the same table without the global filter.
     */
    static final String[] EXP_QRY = new String[]{
            "",
            "select  name,regexpr_id,regexpr_type from psx_reg_exp_t where active='Y' and proj_id=? and global='N'",
            "select  name,regexpr_id,regexpr_type from psx_reg_exp_t where active='Y' and proj_id=? and global='N'",
            "select  name,regexpr_id,regexpr_type from psx_reg_exp_t where active='Y' and proj_id=? and global='N'"
    };


    /**
     * Takes no parameters and is not filtered by project or active flag. Every metaname/metaid
     * pair is returned in metaname order.
     */
    static final String[] GETMETANAMES = new String[]{
            "",
            "select metaname,metaid from psx_dq_metainf_t order by(metaname)",
            "select metaname,metaid from psx_dq_metainf_t order by(metaname)",
            "select metaname,metaid from psx_dq_metainf_t order by(metaname)"
    };
    
    /**
     * Its text is identical to FILE_QRY, so both return the same rows for the same proj_id.
     */
    static final String[] DEFAULT_FILE_QRY = new String[]{
            "",
            "select distinct file_id,file_name from psx_file_defn_t where active='Y' and proj_id=?",
            "select distinct file_id,file_name from psx_file_defn_t where active='Y' and proj_id=?",
            "select distinct file_id,file_name from psx_file_defn_t where active='Y' and proj_id=?"
    };

    /**
     * Clears seqn_active on every active file of the project bound as proj_id. Run it before
     * UPDATE_FILE. For example, with files 10, 11 and 12 where 10 and 11 are flagged, a new choice
     * of 12 first clears all three and then sets only 12. Reversing the order would clear 12
     * again.
     */
    static final String[] UPDATE_FILE_QRY = new String[]{
            "",
            "update psx_file_defn_t set seqn_active='N' where active='Y' and proj_id=? and seqn_active='Y'",
            "update psx_file_defn_t set seqn_active='N' where active='Y' and proj_id=? and seqn_active='Y'",
            "update psx_file_defn_t set seqn_active='N' where active='Y' and proj_id=? and seqn_active='Y'"
    };
    /**
     * Counterpart of UPDATE_FILE_QRY for project-local regular expressions. Binds PROJ_ID and
     * resets seqn_active to 'N' on active rows, before UPDATE_REG_FILE sets the chosen ones back
     * to 'Y'.
     */
    static final String[] UPDATE_REG_QRY = new String[]{
            "",
            "update psx_reg_exp_t set seqn_active='N' where  active='Y' AND PROJ_ID=? AND global='N'" +
            "and seqn_active='Y'",
            "update psx_reg_exp_t set seqn_active='N' where  active='Y' AND PROJ_ID=? AND global='N'" +
            "and seqn_active='Y'",
            "update psx_reg_exp_t set seqn_active='N' where  active='Y' AND PROJ_ID=? AND global='N'" +
            "and seqn_active='Y'"
    };
    
    /**
     * Soft-deletes all active sequence definitions of the project bound as proj_id. It runs before
     * INSERT_QRY so that only the newly inserted set stays active for GET_DEFAULT and GET_QUERY.
     */
    static final String[] UPDATE_QRY = new String[]{
            "",
            "update psx_seqn_defn_t set active='N' where proj_id=? and active='Y'",
            "update psx_seqn_defn_t set active='N' where proj_id=? and active='Y'",
            "update psx_seqn_defn_t set active='N' where proj_id=? and active='Y'"
    };
    /**
     * Six parameters are bound in this order: sl, seq_id, seq_name, seq_value, metaname, proj_id.
     * The values active='Y' and global='N' are fixed, and time is filled by the database. Index 2
     * uses current_date(), which stores a date, while indexes 1 and 3 use current_timestamp.
     */
    static final String[] INSERT_QRY = new String[]{
            "",
            "insert into psx_seqn_defn_t (sl,seq_id, seq_name,seq_value,metaname,active, proj_id," +
            "global,time) values (?,?,?,?,?,'Y',?,'N',current_timestamp)",
            "insert into psx_seqn_defn_t (sl,seq_id, seq_name,seq_value,metaname,active, proj_id," +
            "global,time) values (?,?,?,?,?,'Y',?,'N',current_date())",
            "insert into psx_seqn_defn_t (sl,seq_id, seq_name,seq_value,metaname,active, proj_id," +
            "global,time) values (?,?,?,?,?,'Y',?,'N',current_timestamp)"
    };
    
    /**
     * This is a fragment ending in "in". A parenthesised list of file ids must be appended before
     * execution. Because proj_id is parameter 1, any placeholders in the appended list start at
     * index 2.
     */
    static final String[] UPDATE_FILE = new String[]{
            "",
            "update psx_file_defn_t set seqn_active='Y' where proj_id=? and FILE_ID in",
            "update psx_file_defn_t set seqn_active='Y' where proj_id=? and FILE_ID in",
            "update psx_file_defn_t set seqn_active='Y' where proj_id=? and FILE_ID in"
    };

    /**
     * A fragment like UPDATE_FILE that needs an appended REGEXPR_ID list. proj_id is parameter 1.
     * It sets seqn_active='Y' after UPDATE_REG_QRY has cleared the flag.
     */
    static final String[] UPDATE_REG_FILE = new String[]{
            "",
            "update psx_reg_exp_t set seqn_active='Y' where proj_id=? and REGEXPR_ID in",
            "update psx_reg_exp_t set seqn_active='Y' where proj_id=? and REGEXPR_ID in",
            "update psx_reg_exp_t set seqn_active='Y' where proj_id=? and REGEXPR_ID in"
    };
    //Database
    static final String[] GET_CON_TYPE = new String[]{
            "",
            "select connectiontype FROM psx_database_defn where GLOBAL='Y' and proj_id='0'",
            "select connectiontype FROM psx_database_defn where GLOBAL='Y' and proj_id='0'",
            "select connectiontype FROM psx_database_defn where GLOBAL='Y' and proj_id='0'"
    };
    
    /**
     * Binds one parameter, connectiontype, and reads uname, password, url and driver_class from
     * the global row whose proj_id is the string '0'. GET_CON_TYPE selects connectiontype from the
     * same global, project '0' rows, so its values satisfy this filter. Note that the column order
     * here differs from INSERT_CON_DETAILS.
     */
    static final String[] GET_CON_DETAILS = new String[]{
            "",
            "select uname, password, url, driver_class FROM psx_database_defn WHERE connectiontype=? AND GLOBAL='Y' " +
            "and proj_id='0'",
            "select uname, password, url, driver_class FROM psx_database_defn WHERE connectiontype=? AND GLOBAL='Y' " +
            "and proj_id='0'",
            "select uname, password, url, driver_class FROM psx_database_defn WHERE connectiontype=? AND GLOBAL='Y' " +
            "and proj_id='0'"
    };
    
    /**
     * Binds proj_id and returns the connection types marked active for that project. It matches
     * SELECT_CONNECTION apart from spacing, so more than one row comes back if several types are
     * active.
     */
    static final String[] GET_SELECTED_CONTYPE = new String[]{
            "",
            "select connectiontype from psx_database_defn where active='Y' and proj_id=?",
            "select connectiontype from psx_database_defn where active='Y' and proj_id=?",
            "select connectiontype from psx_database_defn where active='Y' and proj_id=?"
    };
    
    /**
     * Bind the project's active connectiontype first, then proj_id. Only rows of that connection type are deactivated,
     * and other active types in the project stay as they are.
     */
    static final String[] SET_CON_TYPE = new String[]{
            "",
            "update psx_database_defn set active='N' where connectiontype=? and active='Y' and proj_id=?",
            "update psx_database_defn set active='N' where connectiontype=? and active='Y' and proj_id=?",
            "update psx_database_defn set active='N' where connectiontype=? and active='Y' and proj_id=?"
    };
    
    /**
     * Seven parameters are bound in this order: sl, connectiontype, driver_class, url, uname,
     * password, proj_id. The values global='N', active='Y' and proj_name are fixed. Because this
     * column order differs from GET_CON_DETAILS (uname, password, url, driver_class), result
     * positions from that query cannot be reused as bind positions here.
     */
    static final String[] INSERT_CON_DETAILS = new String[]{
            "",
            "insert into psx_database_defn(sl,connectiontype,driver_class,url,uname,password,global,active,proj_id," +
            "proj_name)values(?,?,?,?,?,?,'N','Y',?,'posidex')",
            "insert into psx_database_defn(sl,connectiontype,driver_class,url,uname,password,global,active,proj_id," +
            "proj_name)values(?,?,?,?,?,?,'N','Y',?,'posidex')",
            "insert into psx_database_defn(sl,connectiontype,driver_class,url,uname,password,global,active,proj_id," +
            "proj_name)values(?,?,?,?,?,?,'N','Y',?,'posidex')"
    };
    
    //pincode master
    static final String[] DISTRICTSSELECTFROMPINCODEMASTER = new String[]{
            "",
            "select distinct(district) from pincode_master where district is not null and state=? order by district",
            "select distinct(district) from pincode_master where district is not null and state=? order by" +
            " district",
            "select distinct(district) from pincode_master where district is not null and state=? order by district"
    };
    
    /**
     * Binds state, district and region in that order. The group by collapses duplicate
     * locality/pincode pairs into one row each, and the rows are sorted by locality. The three
     * variants split the string differently but concatenate to the same text.
     */
    static final String[] LOCALITYSELECTFROMPINCODEMASTER = new String[]{
            "",
            "select locality,pincode  from pincode_master where state=? and district=? and region=? group by locality," +
            "pincode order by locality",
            "select locality,pincode  from pincode_master where state=? and district=? and region=? group by locality" +
            ",pincode order by locality",
            "select locality,pincode  from pincode_master where state=? and district=? and region=? group by " +
            "locality,pincode order by locality"
    };
    
    /**
     * Binds state then district and returns each distinct region once, sorted by region. This is
     * the middle step between the district list and the locality lookup.
     */
    static final String[] REGIONSELECTFROMPINCODEMASTER = new String[]{
            "",
            "select distinct(region) from pincode_master where state=? and district=? order by region",
            "select distinct(region) from pincode_master where state=? and district=? order by region",
            "select distinct(region) from pincode_master where state=? and district=? order by region"
    };
    
    /**
     * Same parameters and grouping as LOCALITYSELECTFROMPINCODEMASTER but without an order by, so
     * the row order is not fixed by the query.
     */
    static final String[] PINCODESELECTFROMPINCODEMASTER = new String[]{
            "",
            "select locality,pincode  from pincode_master where state=? and district=? and region=? group by locality" +
            ",pincode",
            "select locality,pincode  from pincode_master where state=? and district=? and region=? group by locality" +
            ",pincode",
            "select locality,pincode  from pincode_master where state=? and district=? and region=? group by locality" +
            ",pincode"
    };
    
    /**
     * Five placeholders are bound in column order: state, district, region, pincode, locality.
     * Pincode comes before locality here, the reverse of the select queries. All remaining columns
     * are written as empty-string literals.
     */
    static final String[] INSERTINTOPINCODEROWS = new String[]{
            "",
            "insert into pincode_master(ID,COUNTRY,LANGUAGE,STATE,DISTRICT,REGION,PINCODE,LOCALITY,LAT,LNG,SLNO,DISTRICT_CODE,STATE_CODE,COMBINE_CODE) values('','','',?,?,?,?,?,'','','','','','')",
            "insert into pincode_master(ID,COUNTRY,LANGUAGE,STATE,DISTRICT,REGION,PINCODE,LOCALITY,LAT,LNG,SLNO,DISTRICT_CODE,STATE_CODE,COMBINE_CODE) values('','','',?,?,?,?,?,'','','','','','')",
            "insert into pincode_master(ID,COUNTRY,LANGUAGE,STATE,DISTRICT,REGION,PINCODE,LOCALITY,LAT,LNG,SLNO,DISTRICT_CODE,STATE_CODE,COMBINE_CODE) values('','','',?,?,?,?,?,'','','','','','')"
    };
    
    /**
     * Takes no parameters and returns every row of the STD code table, unfiltered and unordered.
     */
    static final String[] STDCODESELECT = new String[]{
            "",
            "select state,city,std_code from std_codes_zaldetor ",
            "select state,city,std_code from std_codes_zaldetor ",
            "select state,city,std_code from std_codes_zaldetor "
    };
    /**
     * A prefix ending in "from ". A table name must be appended before it is valid SQL; for
     * example, appending district_master gives "select distinct(state) from district_master".
     */
    static final String[] GET_ALL_STATES = new String[]{
            "",
            "select distinct(state) from ",
            "select distinct(state) from ",
            "select distinct(state) from "
    };
    
    
    /**
     * Takes no parameters and returns the distinct states of district_master in alphabetical
     * order.
     */
    static final String[] GET_ALL_STATES_QRY = new String[]{
            "",
            "select distinct state from district_master order by state",
            "select distinct state from district_master order by state",
            "select distinct state from district_master order by state"
    };
    
    /**
     * Takes no parameters and returns each distinct product from the DML types master.
     */
    static final String[] SELECT_PRODUCT = new String[]{
            "",
            "select distinct(product) from psx_dml_types_master",
            "select distinct(product) from psx_dml_types_master",
            "select distinct(product) from psx_dml_types_master"
    };
    
    /**
     * Binds dml_id then proj_id and returns only active, project-local rows (active='Y',
     * global='N'). Rows inserted through INSERT_DATA must carry those two values to be found here.
     */
    static final String[] SELECT_DATA = new String[]{
            "",
            "select dml_sub_id, dml_type, dml, ignore from psx_dml_executor\t where dml_id=? and active='Y' and " +
            "global='N' and proj_id=?",
            "select dml_sub_id, dml_type, dml, ignore from psx_dml_executor\twhere dml_id=? and active='Y' and " +
            "global='N' and proj_id=?",
            "select dml_sub_id, dml_type, dml, ignore from psx_dml_executor\twhere dml_id=? and active='Y' and " +
            "global='N' and proj_id=?"
    };
    /**
     * Binds product then provision and returns the matching sl values from the DML types master.
     */
    static final String[] SELECT_SL = new String[]{
            "",
            "select sl from psx_dml_types_master where product=? and provision=?",
            "select sl from psx_dml_types_master where product=? and provision=?",
            "select sl from psx_dml_types_master where product=? and provision=?"
    };
    /**
     * Ten parameters are bound in this order: sl, dml_id, dml_sub_id, ignore, dml_type, active,
     * dml, proj_name, proj_id, global. Unlike most inserts in this class, active and global are
     * bound rather than fixed. The caller must pass 'Y' and 'N' for the row to appear in
     * SELECT_DATA.
     */
    static final String[] INSERT_DATA = new String[]{
            "",
            "insert into psx_dml_executor(sl,dml_id,dml_sub_id,ignore,dml_type,active,dml,proj_name,proj_id," +
            "global) values(?,?,?,?,?,?,?,?,?,?)",
            "insert into psx_dml_executor(sl,dml_id,dml_sub_id,ignore,dml_type,active,dml,proj_name,proj_id," +
            "global) values(?,?,?,?,?,?,?,?,?,?)",
            "insert into psx_dml_executor(sl,dml_id,dml_sub_id,ignore,dml_type,active,dml,proj_name,proj_id," +
            "global) values(?,?,?,?,?,?,?,?,?,?)"
    };
    /**
     * Deactivates every DML executor row of the project bound as proj_id, whatever its dml_id.
     * Running it before INSERT_DATA leaves only the new rows active.
     */
    static final String[] UPDATE_DATA = new String[]{
            "",
            "update psx_dml_executor set active='N' where proj_id=?",
            "update psx_dml_executor set active='N' where proj_id=?",
            "update psx_dml_executor set active='N' where proj_id=?"
    };
    
    /**
     * Binds proj_id. Its text matches GET_SELECTED_CONTYPE except for the space before '=', so
     * both return the same rows.
     */
    static final String[] SELECT_CONNECTION = new String[]{
            "",
            "select connectiontype from psx_database_defn where active ='Y' and proj_id=?",
            "select connectiontype from psx_database_defn where active ='Y' and proj_id=?",
            "select connectiontype from psx_database_defn where active ='Y' and proj_id=?"
    };
    
    /**
     * Returns one row with four counts: total rows, distinct states, distinct cities and distinct
     * STD codes. Under SQL rules, count(distinct) ignores NULLs, so the distinct counts can be
     * lower than the non-null total suggests.
     */
    static final String[] STDSTATISTICS = new String[]{
            "",
            "select count(*), count(distinct state),count(distinct city),count(distinct std_code) from " +
            "std_codes_zaldetor",
            "select count(*), count(distinct state),count(distinct city),count(distinct std_code) from " +
            "std_codes_zaldetor",
            "select count(*), count(distinct state),count(distinct city),count(distinct std_code) from " +
            "std_codes_zaldetor"
    };
    /**
     * Returns one row with six counts over pincode_master, in this order: total rows, then
     * distinct state, district, region, locality and pincode.
     */
    static final String[] PINSTATISTICS = new String[]{
            "",
            "select count(*), count(distinct state),count(distinct district),count(distinct region),count" +
            "(distinct locality),count(distinct pincode) from pincode_master",
            "select count(*), count(distinct state),count(distinct district),count(distinct region),count" +
            "(distinct locality),count(distinct pincode) from pincode_master",
            "select count(*), count(distinct state),count(distinct district),count(distinct region),count" +
            "(distinct locality),count(distinct pincode) from pincode_master"
    };
    
    /**
     * Returns one row with five counts over village_master: total rows, then distinct state,
     * district, tehsil and village. The three variants concatenate to the same SQL.
     */
    static final String[] VILLAGESTATISTICS = new String[]{
            "",
            "select count(*), count(distinct state),count(distinct district),count(distinct tehsil),count" +
            "(distinct village) from village_master",
            "select count(*), count(distinct state),count(distinct district),count(distinct " +
            "tehsil),count(distinct village) from village_master",
            "select count(*), count(distinct state),count(distinct district),count(distinct tehsil)," +
            "count(distinct village) from village_master"
    };
    
    /**
     * Returns one row with three counts: total rows, distinct states and distinct districts in
     * district_master.
     */
    static final String[] DISTRICTSTATISTICS = new String[]{
            "",
            "select count(*), count(distinct state),count(distinct district) from district_master",
            "select count(*), count(distinct state),count(distinct district) from district_master",
            "select count(*), count(distinct state),count(distinct district) from district_master"
    };
    
    
    /**
     * Binds proj_id and returns each active file with its scope, description, limitations and
     * seqn_active flag, ordered by scope. seqn_active shows which files UPDATE_FILE has marked.
     */
    static final String[] GET_ALL_FILES_QRY = new String[]{
            "",
            "select distinct file_id,file_name,scope,description,limitations,seqn_active from " +
            "psx_file_defn_t where proj_id=? and active='Y' order by scope",
            "select distinct file_id,file_name,scope,description,limitations,seqn_active from " +
            "psx_file_defn_t where proj_id=? and active='Y' order by scope",
            "select distinct file_id,file_name,scope,description,limitations,seqn_active from " +
            "psx_file_defn_t where proj_id=? and active='Y' order by scope"
    };
    
    /**
     * Binds proj_id then file_name and returns a single count. A result of 0 means no active row
     * has that name in the project.
     */
    static final String[] COUNT_QRY = new String[]{
            "",
            "select count(*) from psx_file_defn_t where proj_id=? and file_name=? and active='Y'",
            "select count(*) from psx_file_defn_t where proj_id=? and file_name=? and active='Y'",
            "select count(*) from psx_file_defn_t where proj_id=? and file_name=? and active='Y'"
    };
    /**
     * Binds proj_id then file_name and returns every standard/variation pair stored for that
     * active file.
     */
    static final String[] GET_FILE_INFO_QRY = new String[]{
            "",
            "select standard,variation from psx_file_defn_t where proj_id=? and file_name=? and active='Y'",
            "select standard,variation from psx_file_defn_t where proj_id=? and file_name=? and active='Y'",
            "select standard,variation from psx_file_defn_t where proj_id=? and file_name=? and active='Y'"
    };
    
    /**
     * Unlike REMOVE_FILES_QRY, this has no file_name or active filter, so every file row of the
     * project is set inactive before INSERT_FILES_QRY writes the new set.
     */
    static final String[] UPDATE_FILES_QRY = new String[]{
            "",
            "update psx_file_defn_t set active='N' where proj_id=?",
            "update psx_file_defn_t set active='N' where proj_id=?",
            "update psx_file_defn_t set active='N' where proj_id=?"
    };

    /**
     * Eleven placeholders are bound in this order: sl, file_name, file_id, variation, standard,
     * proj_name, proj_id, global, description, scope, limitations. active is fixed to 'Y' between
     * standard and proj_name, so proj_name is parameter 6 even though it is the seventh column.
     */
    static final String[] INSERT_FILES_QRY = new String[]{
            "",
            "insert into" +
            " psx_file_defn_t(sl,file_name,file_id,variation,standard,active,proj_name,proj_id,global,description," +
            "scope,limitations )values(?,?,?,?,?,'Y',?,?,?,?,?,?)",
            "insert into" +
            " psx_file_defn_t(sl,file_name,file_id,variation,standard,active,proj_name,proj_id,global,description," +
            "scope,limitations )values(?,?,?,?,?,'Y',?,?,?,?,?,?)",
            "insert into" +
            " psx_file_defn_t(sl,file_name,file_id,variation,standard,active,proj_name,proj_id,global,description," +
            "scope,limitations )values(?,?,?,?,?,'Y',?,?,?,?,?,?)"
    };
    /**
     * Binds proj_id then file_name and soft-deletes that file by setting active='N' on all of its
     * rows. Its entries then drop out of every query that filters on active='Y'.
     */
    static final String[] REMOVE_FILES_QRY = new String[]{
            "",
            "update psx_file_defn_t set active='N' where proj_id=? and file_name=?",
            "update psx_file_defn_t set active='N' where proj_id=? and file_name=?",
            "update psx_file_defn_t set active='N' where proj_id=? and file_name=?"
    };
    
    
    /**
     * Binds proj_id then file_id. count(*) counts every row, while count(variation) counts only
     * non-null variations. For example, rows with standards A, A, B and variations x, NULL, y give
     * stdcount 2, reccount 3 and varcount 2.
     */
    static final String[] GET_IND_STATISTICS_QRY = new String[]{
            "",
            "select file_name,  count(distinct standard) as stdcount, count(*) as reccount, count(variation) as " +
            "varcount from psx_file_defn_t where active='Y' and proj_id=? and file_id=? group by " +
            "file_name",
            "select file_name,  count(distinct standard) as stdcount, count(*) as reccount, count(variation) as " +
            "varcount from psx_file_defn_t where active='Y' and proj_id=? and file_id=? group by " +
            "file_name",
            "select file_name,  count(distinct standard) as stdcount, count(*) as reccount, count(variation) as " +
            "varcount from psx_file_defn_t where active='Y' and proj_id=? and file_id=? group by " +
            "file_name"
    };

    /**
     * Project-wide version of GET_IND_STATISTICS_QRY. It binds only proj_id, returns one row, and
     * adds filecount as the number of distinct file_id values.
     */
    static final String[] GET_STATISTICS_QRY = new String[]{
            "",
            "select count(distinct file_id) as filecount, count(*) as reccount, count(distinct standard) as " +
            "stdcount, count(variation) as varcount from psx_file_defn_t where active='Y' and " +
            "proj_id=?",
            "select count(distinct file_id) as filecount, count(*) as reccount, count(distinct standard) as " +
            "stdcount, count(variation) as varcount from psx_file_defn_t where active='Y' and " +
            "proj_id=?",
            "select count(distinct file_id) as filecount, count(*) as reccount, count(distinct standard) as " +
            "stdcount, count(variation) as varcount from psx_file_defn_t where active='Y' and " +
            "proj_id=?"
    };

    /**
     * Takes no parameters and has no project filter. It returns the non-null scopes of active
     * files across all projects.
     */
    static final String[] GET_DICTS_TYPES_QRY = new String[]{
            "",
            "select distinct(scope) from psx_file_defn_t where active='Y' and scope is not null",
            "select distinct(scope) from psx_file_defn_t where active='Y' and scope is not null",
            "select distinct(scope) from psx_file_defn_t where active='Y' and scope is not null"
    };
    /**
     * Binds scope only, with no project filter. The group by collapses the per-variation rows to
     * one per file. A file whose rows differ in description or seqn_active still appears once per
     * combination.
     */
    static final String[] GET_DICTS_QRY = new String[]{
            "",
            "select file_id,file_name,description,seqn_active from psx_file_defn_t where active='Y' and scope=? " +
            "group by file_id,file_name,description,seqn_active",
            "select file_id,file_name,description,seqn_active from psx_file_defn_t where active='Y' and scope=? " +
            "group by file_id,file_name,description,seqn_active",
            "select file_id,file_name,description,seqn_active from psx_file_defn_t where active='Y' and scope=? " +
            "group by file_id,file_name,description,seqn_active"
    };
    
    //dedupe
    static final String[] GET_TABLESQUERY = new String[]{
            "",
            "select distinct table_name from psx_dedupe_columns",
            "select distinct table_name from psx_dedupe_columns",
            "select distinct table_name from psx_dedupe_columns"
    };
    
    /**
     * Binds module and deactivates that module's configs for projectid '1'. Run it before
     * INSERT_PROP_QUERY so that only the newly inserted key/value pairs stay active.
     */
    static final String[] UPDATE_PROP_QUERY = new String[]{
            "",
            "update psx_orp_configs set active='N'where module=? and projectid='1'",
            "update psx_orp_configs set active='N'where module=? and projectid='1'",
            "update psx_orp_configs set active='N'where module=? and projectid='1'"
    };
    
    
    /**
     * Binds sl, orpkey, orpvalue and module in that order. projectid '1' and active='Y' are fixed,
     * matching the filter in UPDATE_PROP_QUERY.
     */
    static final String[] INSERT_PROP_QUERY = new String[]{
            "",
            "insert into psx_orp_configs(sl,orpkey,orpvalue,module,projectid,active)values(?,?,?,?,'1','Y')",
            "insert into psx_orp_configs(sl,orpkey,orpvalue,module,projectid,active)values(?,?,?,?,'1','Y')",
            "insert into psx_orp_configs(sl,orpkey,orpvalue,module,projectid,active)values(?,?,?,?,'1','Y')"
    };

    // Regexp
    static final String[] ADDREGEXPDB_UPDATESQL = new String[]{
            "",
            "update psx_reg_exp_t set active='N' where proj_id=?",
            "update psx_reg_exp_t set active='N' where proj_id=?",
            "update psx_reg_exp_t set active='N' where proj_id=?"
    };
    
    /**
     * Ten parameters are bound in this order: sl, name, regexpr_id, reg_expr, regexpr_type,
     * active, proj_id, proj_name, global, seqn_active. proj_id precedes proj_name here, the
     * reverse of INSERT_FILES_QRY. This runs after ADDREGEXPDB_UPDATESQL has deactivated the
     * project's rows.
     */
    static final String[] ADDREGEXPDB_ADDSQL = new String[]{
            "",
            "insert into psx_reg_exp_t(sl,name,regexpr_id,reg_expr,regexpr_type,active,proj_id,proj_name,global," +
            "seqn_active) values(?,?,?,?,?,?,?,?,?,?)",
            "insert into psx_reg_exp_t(sl,name,regexpr_id,reg_expr,regexpr_type,active,proj_id,proj_name,global," +
            "seqn_active) values(?,?,?,?,?,?,?,?,?,?)",
            "insert into psx_reg_exp_t(sl,name,regexpr_id,reg_expr,regexpr_type,active,proj_id,proj_name,global," +
            "seqn_active) values(?,?,?,?,?,?,?,?,?,?)"
    };

    /**
     * Binds name then proj_id and returns all columns of the active rows with that name. Read the
     * results by column name, since * follows the table layout.
     */
    static final String[] UPDATEREGEXPDB_SELECTSQL = new String[]{
            "",
            "select * from psx_reg_exp_t where name=? and active='Y' and proj_id=?",
            "select * from psx_reg_exp_t where name=? and active='Y' and proj_id=?",
            "select * from psx_reg_exp_t where name=? and active='Y' and proj_id=?"
    };
    
    /**
     * Binds name then proj_id and removes the active rows outright rather than flagging them. It
     * has to run before UPDATEREGEXPDB_INSERTFORUPDATE: if the insert ran first with active 'Y',
     * the new row would match this filter and be deleted too.
     */
    static final String[] UPDATEREGEXPDB_DELETEFORUPDATE = new String[]{
            "",
            "delete from psx_reg_exp_t where name=? and active='Y' and proj_id=?",
            "delete from psx_reg_exp_t where name=? and active='Y' and proj_id=?",
            "delete from psx_reg_exp_t where name=? and active='Y' and proj_id=?"
    };
    
    
    /**
     * Same text and the same ten-parameter order as ADDREGEXPDB_ADDSQL. It writes the replacement
     * row after UPDATEREGEXPDB_DELETEFORUPDATE.
     */
    static final String[] UPDATEREGEXPDB_INSERTFORUPDATE = new String[]{
            "",
            "insert into psx_reg_exp_t(sl,name,regexpr_id,reg_expr,regexpr_type,active,proj_id,proj_name,global," +
            "seqn_active) values(?,?,?,?,?,?,?,?,?,?)",
            "insert into psx_reg_exp_t(sl,name,regexpr_id,reg_expr,regexpr_type,active,proj_id,proj_name,global," +
            "seqn_active) values(?,?,?,?,?,?,?,?,?,?)",
            "insert into psx_reg_exp_t(sl,name,regexpr_id,reg_expr,regexpr_type,active,proj_id,proj_name,global," +
            "seqn_active) values(?,?,?,?,?,?,?,?,?,?)"
    };

    /**
     * Same text as UPDATEREGEXPDB_SELECTSQL and bound the same way, name then proj_id.
     */
    static final String[] REMOVEREGEXPDB_SELECTSQL = new String[]{
            "",
            "select * from psx_reg_exp_t where name=? and active='Y' and proj_id=?",
            "select * from psx_reg_exp_t where name=? and active='Y' and proj_id=?",
            "select * from psx_reg_exp_t where name=? and active='Y' and proj_id=?"
    };
    
    /**
     * Binds name then proj_id. It physically removes matching active rows instead of setting
     * active='N'.
     */
    static final String[] REMOVEREGEXPDB_REMOVESQL = new String[]{
            "",
            "delete psx_reg_exp_t where name=? and active='Y' and proj_id=?",
            "delete psx_reg_exp_t where name=? and active='Y' and proj_id=?",
            "delete psx_reg_exp_t where name=? and active='Y' and proj_id=?"
    };
    
    /**
     * Binds proj_id and returns every active expression of the project, including the global and
     * seqn_active flags. EXP_QRY, by contrast, keeps only global='N'.
     */
    static final String[] READREGEXPDB_READSQL = new String[]{
            "",
            "select name,regexpr_id,reg_expr,regexpr_type,active,proj_name,proj_id,global,seqn_active from " +
            "psx_reg_exp_t where active='Y' and proj_id=?",
            "select name,regexpr_id,reg_expr,regexpr_type,active,proj_name,proj_id,global,seqn_active from " +
            "psx_reg_exp_t where active='Y' and proj_id=?",
            "select name,regexpr_id,reg_expr,regexpr_type,active,proj_name,proj_id,global,seqn_active from " +
            "psx_reg_exp_t where active='Y' and proj_id=?"
    };

    //Cleaning, Standardlization
    static final String[] GET_SAMPLENAMES_QUERY = new String[]{
            "",
            "select distinct param_name from psx_test_clean_t where active='Y' and proj_id=?",
            "select distinct param_name from psx_test_clean_t where active='Y' and proj_id=?",
            "select distinct param_name from psx_test_clean_t where active='Y' and proj_id=?"
    };
    
    /**
     * Binds param_name then proj_id and returns the active, project-local samples with their
     * expected output and clean_sequence_id.
     */
    static final String[] GET_SAMPLES_QUERY = new String[]{
            "",
            "select sample,sample_output,param_name,clean_sequence_id from psx_test_clean_t  where param_name=?" +
            " and global='N' and proj_id=? and active='Y'",
            "select sample,sample_output,param_name,clean_sequence_id from psx_test_clean_t  where param_name=?" +
            " and global='N' and proj_id=? and active='Y'",
            "select sample,sample_output,param_name,clean_sequence_id from psx_test_clean_t  where param_name=?" +
            " and global='N' and proj_id=? and active='Y'"
    };
    
    /**
     * Binds GLOBAL first, then proj_id, so the same query serves both global and project-local
     * active sequences.
     */
    static final String[] GET_DEFAULTSEQ_QUERY = new String[]{
            "",
            "select seq_name,seq_id from psx_seqn_defn_t where active='Y' and GLOBAL=? and proj_id=?",
            "select seq_name,seq_id from psx_seqn_defn_t where active='Y' and GLOBAL=? and proj_id=?",
            "select seq_name,seq_id from psx_seqn_defn_t where active='Y' and GLOBAL=? and proj_id=?"
    };
    /**
     * Six parameters are bound in this order: sl, proj_id, param_name, sample, sample_output,
     * clean_sequence_id. proj_name, global='N' and active='Y' are fixed, so the rows match the
     * filter in GET_SAMPLES_QUERY.
     */
    static final String[] INSERT_SAMPLES_QUERY = new String[]{
            "",
            "insert into psx_test_clean_t (sl,proj_name,proj_id,global,param_name,sample,sample_output,active," +
            "clean_sequence_id)values (?,'ZALDETOR',?,'N',?,?,?,'Y',?)",
            "insert into psx_test_clean_t (sl,proj_name,proj_id,global,param_name,sample,sample_output,active," +
            "clean_sequence_id)values (?,'ZALDETOR',?,'N',?,?,?,'Y',?)",
            "insert into psx_test_clean_t (sl,proj_name,proj_id,global,param_name,sample,sample_output,active," +
            "clean_sequence_id)values (?,'ZALDETOR',?,'N',?,?,?,'Y',?)"
    };
    
    /**
     * Binds param_name then proj_id and deactivates only that parameter's active samples. Running
     * it before INSERT_SAMPLES_QUERY replaces one parameter's set without touching the others.
     */
    static final String[] UPDATE_SAMPLES_QUERY = new String[]{
            "",
            "update psx_test_clean_t set active='N' where param_name=? and active='Y' and proj_id=?",
            "update psx_test_clean_t set active='N' where param_name=? and active='Y' and proj_id=?",
            "update psx_test_clean_t set active='N' where param_name=? and active='Y' and proj_id=?"
    };

    //village
        static final String[] STATES = new String[]{
            "",
            "select distinct state from village_master order by state",
            "select distinct state from village_master order by state",
            "select distinct state from village_master order by state"
    };
    
    /**
     * Binds state and returns its distinct districts in order. This is the second step of the
     * state, district, tehsil, village lookup.
     */
    static final String[] DISTRICTS = new String[]{
            "",
            "select distinct district from village_master where state=? order by district",
            "select distinct district from village_master where state=? order by district",
            "select distinct district from village_master where state=? order by district"
    };
    
    /**
     * Binds state then district and returns the distinct tehsils, sorted by tehsil.
     */
    static final String[] TEHSILS = new String[]{
            "",
            "select distinct tehsil from village_master where state=? and district=? order by tehsil",
            "select distinct tehsil from village_master where state=? and district=? order by tehsil",
            "select distinct tehsil from village_master where state=? and district=? order by tehsil"
    };

    /**
     * Binds state, district and tehsil in that order. slno is returned with each village so that a
     * row can later be targeted by UPDATEVILLAGES.
     */
    static final String[] VILLAGES = new String[]{
            "",
            "select distinct village,tehsil, district, state,slno from village_master where state=? and " +
            "district=? and tehsil=? order by village",
            "select distinct village,tehsil, district, state,slno from village_master where state=? and " +
            "district=? and tehsil=? order by village",
            "select distinct village,tehsil, district, state,slno from village_master where state=? and " +
            "district=? and tehsil=? order by village"
    };

    /**
     * Binds the new village name first, then slno. The update touches only rows with that slno.
     */
    static final String[] UPDATEVILLAGES = new String[]{
            "",
            "update village_master set village=? where slno=?",
            "update village_master set village=? where slno=?",
            "update village_master set village=? where slno=?"
    };
    
    /**
     * The bound value is used as a LIKE pattern, so any wildcards must be inside the value itself.
     * Indexes 1 and 2 limit the results with rownum<1500 in the where clause, which is applied
     * before order by. Index 3 uses top 1500, which takes the first rows of the ordered result.
     */
    static final String[] TEHSILLIKE = new String[]{
            "",
            "select  village,tehsil, district, state,slno from village_master where tehsil like ? and rownum<1500 " +
            "order by village",
            "select  village,tehsil, district, state,slno from village_master where tehsil like ? and rownum<1500 " +
            "order by village",
            "select top 1500 village,tehsil, district, state,slno from village_master where tehsil like ?" +
            "  order by village"
    };
    
    /**
     * Same shape as TEHSILLIKE but matches on village. The row limit works the same way, with
     * rownum in the where clause for indexes 1 and 2 and top 1500 for index 3.
     */
    static final String[] VILLAGELIKE = new String[]{
            "",
            "select  village,tehsil, district, state,slno from village_master where village like ? and " +
            "rownum<1500 order by village",
            "select  village,tehsil, district, state,slno from village_master where village like ? and " +
            "rownum<1500 order by village",
            "select top 1500 village,tehsil, district, state,slno from village_master where village like ? " +
            " order by village"
    };
    
    /**
     * Returns one row holding the highest slno. Under SQL aggregate rules, an empty village_master
     * yields NULL rather than no row.
     */
    static final String[] SLQUERY = new String[]{
            "",
            "select max(slno) from village_master",
            "select max(slno) from village_master",
            "select max(slno) from village_master"
    };
    
    /**
     * Binds village, tehsil, district, state and slno in that order. slno is supplied by the
     * caller rather than generated, and SLQUERY reports the current maximum.
     */
    static final String[] INSERTQUERY = new String[]{
            "",
            "insert into village_master (village,tehsil, district, state,slno)  values (?,?,?,?,?)",
            "insert into village_master (village,tehsil, district, state,slno)  values (?,?,?,?,?)",
            "insert into village_master (village,tehsil, district, state,slno)  values (?,?,?,?,?)"
    };
    
}
