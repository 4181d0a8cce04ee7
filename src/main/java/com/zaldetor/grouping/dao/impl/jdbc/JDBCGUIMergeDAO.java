/*
 * Loads and saves the merged master record of a customer group, using display headers, column
 * types and a configured lookup query that all come from the database. getGroupDetails opens a
 * connection and builds the primary column headers from the column mapping and definition tables.
 * It then types those headers from the result set metadata of the target table, and runs the
 * stored query keyed PRIMARY$1 to read the master values in header order. saveMasterRecord deletes
 * the group's row from psx_cust_dg_trg_t and inserts the submitted values under the same UCID,
 * both inside one transaction. Headers, column types and merge properties are held in three static
 * synchronized maps, so each is read from the database on first use and reused by every instance
 * afterwards.
 */
package com.zaldetor.grouping.dao.impl.jdbc;

import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.grouping.common.dto.DBMetaDataDTO;
import com.zaldetor.grouping.common.dto.GUIMergeGroupDTO;
import com.zaldetor.grouping.common.dto.GUIMergeHeaderFieldDTO;
import com.zaldetor.grouping.common.dto.GUIMergeRecordDTO;
import com.zaldetor.grouping.dao.IGUIMergeDAO;
import com.zaldetor.util.EnumDBType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Connections come from the inherited getConnection(getDSN()), and the SQL dialect comes from
 * getDBType(). Public methods own and close their connection, while the private helpers borrow the
 * caller's connection and close only their own statements and result sets.
 */
public class JDBCGUIMergeDAO extends AbstractJDBCDAO implements IGUIMergeDAO {
	
	private static final Log logger = LogFactory.getLog(JDBCGUIMergeDAO.class.getName());
	
	/**
	 * Header lists keyed "PRIMARY$" plus the profile id. A list is stored only after every header
	 * has its type and size filled in. Nothing in this class removes entries.
	 */
	private static Map<String,List<GUIMergeHeaderFieldDTO>>  columnHeaderMap = Collections.synchronizedMap(new HashMap<String,List<GUIMergeHeaderFieldDTO>>());
	/**
	 * Upper-cased column name to type and size metadata for the target table, keyed "PRIMARY$"
	 * plus the profile id. The target table name is not part of the key.
	 */
	private static Map<String,Map<String,DBMetaDataDTO>>  columnTypesMap = Collections.synchronizedMap(new HashMap<String,Map<String,DBMetaDataDTO>>());
	/**
	 * Holds a single entry under "manualMergeProps", which maps "PROP_TYPE$QUERY_NO" to the stored
	 * SQL text. The same entry serves every profile.
	 */
	private static Map<String,Map<String,String>> manualMergePropsMap = Collections.synchronizedMap(new HashMap<String,Map<String,String>>());
	
	
	/**
	 * Returns a group DTO that carries the typed primary headers and one master record. The
	 * headers are built first because getAutomatedMasterRecord reads its values by the column
	 * indexes those headers carry.
	 */
	public GUIMergeGroupDTO getGroupDetails(String groupNo,String profileId) throws DAOException
	{
		logger.info("In getGroupDetails()"
				+",groupNo: " + groupNo
				+",profileId: " + profileId);
		GUIMergeGroupDTO groupDTO = null;		
		Connection conn = null;
		try{
			// One connection serves both the header build and the master query, and the finally
			// block closes it whatever the outcome.
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("Could not get DataBase connection!");
				throw new DAOException("Could not get DataBase connection");
			}
			//Get Header and Data type information and set it to sample Group DTO
			groupDTO = buildSampleGroupDTO(groupNo,profileId,conn);
			//Get the group record id into DTO
			groupDTO.setGroupID(groupNo);
			// Only the master record is filled here, so the record list is explicitly left null.
			groupDTO.setRecordsList(null);
			
			//Get Primary Data
			groupDTO.setMasterRecord(getAutomatedMasterRecord(groupNo,profileId,groupDTO.getPrimaryColumnsList(),conn));
			
		}catch (DAOException daoe){
			logger.error("DAOException while getting group detais: "+daoe.getMessage());
			// A DAOException from a helper is wrapped again, so its message gains one more
			// "DAOException: " prefix at each level it passes through.
			throw new DAOException("DAOException: "+daoe.getMessage());
		}catch (Exception e){
			logger.error(e,e);
			logger.info("Error while getting group detais: "+e.getMessage());
			throw new DAOException("Error while getting group detais: "+e.getMessage());
		}finally{
			closeConnection(conn);
		}
		logger.info("Leaving getGroupDetails()"
				+", groupDTO: " + groupDTO);
		return groupDTO;
	}

	
	/**
	 * Replaces the target row of a group. valuesList and primaryColumnsList must be non-null and
	 * of equal size, because value i is bound to the placeholder built for column i. The method
	 * returns true once the insert has run and the transaction is committed.
	 */
	public boolean saveMasterRecord(String groupID,List<String> valuesList,List<GUIMergeHeaderFieldDTO> primaryColumnsList) throws DAOException{
		boolean isMasterRecSaved = false;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			// For example, three columns with two values are rejected here, before any connection
			// is opened.
			if(valuesList==null || primaryColumnsList==null || valuesList.size()!=primaryColumnsList.size()){
				logger.error("Insufficient/Invalid Parameter Values to Save Master Record");
				throw new DAOException("Insufficient Parameters to Save Master Record");
			}
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("Could not get DataBase connection!");
				throw new DAOException("Could not get DataBase connection");
			}
			// With auto-commit off, the delete and the insert form one unit. If the insert fails,
			// the rollback in finally restores the old row.
			conn.setAutoCommit(false);
								
			// Delete old existing records from Target table
			StringBuilder deleteQuery = new StringBuilder("DELETE FROM ");
			deleteQuery.append(" psx_cust_dg_trg_t ");
			deleteQuery.append(" WHERE UCID=?");
			logger.info("DELETE MasterRecord Query: "+deleteQuery.toString());
			pstmt = conn.prepareStatement(deleteQuery.toString());
			// The group id is the UCID of the target row, so any earlier master record of this
			// group is removed first.
			pstmt.setObject(1, groupID);
			int deleteCount = pstmt.executeUpdate();
			logger.info("No of deleted master records : "+deleteCount);
			
			
			//Build Insert Query; date columns are converted according to the database type
			
			 StringBuilder query = new StringBuilder("INSERT INTO ");
			 // The column list follows primaryColumnsList order, with UCID appended last.
			 query.append(" "+"psx_cust_dg_trg_t"+" ( ");
				int listSize = primaryColumnsList.size();
				GUIMergeHeaderFieldDTO mgmHeaderFieldDTO=null;
   	    		for(int i=0;i<listSize;i++){
   	    			mgmHeaderFieldDTO = primaryColumnsList.get(i);
   	    			query.append(mgmHeaderFieldDTO.getColumnName());
   	    			if(i!=listSize-1)
   	    				query.append(", ");
   	    		}
   	    		query.append(",UCID ) VALUES ( ");
   	    		int listSize1 = primaryColumnsList.size();
   	    		for(int i=0;i<listSize1;i++){
   	    			mgmHeaderFieldDTO = primaryColumnsList.get(i);
   	    			// Columns typed "Date" get a dialect conversion that parses day-month-year
   	    			// text. For example, on Oracle with columns NAME (String) and DOB (Date), the
   	    			// statement becomes "INSERT INTO psx_cust_dg_trg_t ( NAME, DOB,UCID ) VALUES (
   	    			// ?, TO_DATE(?,'dd-mm-yyyy') ,? )".
   	    			if(mgmHeaderFieldDTO.getColumnType().equals("Date")){
   	   	    			if(EnumDBType.MYSQL.getDbType()==getDBType()){	   	    				
	    					query.append("str_to_date(?,'%d-%m-%Y')");
	    				}else if(EnumDBType.ORACLE.getDbType()==getDBType()){
	    					query.append("TO_DATE(?,'dd-mm-yyyy')");
	    				}else if(EnumDBType.SQLSERVER.getDbType()==getDBType()){
	    					query.append("convert(datetime,?,105)");
	    				}
		    		}else{
		    			query.append("?");
		    		}
   	    			if(i!=listSize1-1)
	    				query.append(", ");
   	    			
   	    		}
   	    		// This last placeholder is for UCID, so the statement has one more parameter than
   	    		// there are columns.
   	    		query.append(" ,? )");
   	    		logger.info("saveMasterRecord Query: "+query.toString());
   	    			
			// The delete statement is closed before the variable is reused, so it is not left open
			// when pstmt is reassigned.
			closeStatement(pstmt);
			pstmt = conn.prepareStatement(query.toString());
			int listSize2 = valuesList.size();
			for(int i=0;i<listSize2;i++){
				// JDBC parameters are 1-based, so value i goes to position i+1, and the values
				// stay as strings for the database to convert.
				pstmt.setObject(i+1,valuesList.get(i));
			}
			// With n values, the group id fills position n+1, which matches the trailing UCID
			// placeholder.
			pstmt.setObject(valuesList.size()+1, groupID);
			int updateCount = pstmt.executeUpdate();
			// A count below one is only logged. The method still reports true once the commit
			// succeeds.
			if(updateCount<1)
				logger.warn("Record Not inserted (updateCount<1)");
			isMasterRecSaved = true;
			conn.commit();
		}catch (DAOException daoe){
			logger.error("DAOException while Inserting Manually Merged group record from GUI: "+daoe.getMessage());
			throw new DAOException("DAOException: "+daoe.getMessage());
		}catch (SQLException sqle){
			logger.info("SQLException while Inserting Manually Merged group record from GUI: "+sqle.getMessage());
			throw new DAOException("SQLException while Inserting Manually Merged group record from GUI: "+sqle.getMessage());
		}catch (Exception e){
			logger.info("Error while Inserting Manually Merged group record from GUI: "+e.getMessage());
			throw new DAOException("Error while Inserting Manually Merged group record from GUI: "+e.getMessage());
		}finally{
			// After a successful commit, this rollback has nothing left to undo. On any failure
			// before the commit, it discards the delete and the insert together.
			try {
				if(conn!=null)
					conn.rollback();
			} catch (SQLException sqle) {
				logger.error("SQLException while roll back: "+sqle.getMessage());
			}
			closeDBHandles(conn, pstmt, rs);
		}
		logger.info("Leaving saveMasterRecord()"+
				", isMasterRecSaved: "+isMasterRecSaved);
		return isMasterRecSaved;
	}	
	
	//Method to get Master Record Details(Build Demographic Information)
	private GUIMergeRecordDTO getAutomatedMasterRecord(String groupNo,String profileId,List<GUIMergeHeaderFieldDTO> primaryColumnsList,Connection conn) throws DAOException {
		logger.info("In getAutomatedMasterRecord()"
				+",groupNo: " + groupNo
				+ ", profileId: " + profileId);
		GUIMergeRecordDTO recordDTO = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			if (conn == null) {
				logger.error("Could not get DataBase connection!");
				throw new DAOException("Could not get DataBase connection");
			}
			//Get only the Merge Record details
			Map<String,String> manualMergePropsDTO = getManualMergePropsMap(profileId,conn);
			
			String primaryQuery = manualMergePropsDTO.get("PRIMARY$1");
			logger.info("Automated Merge Record (Demographics/Primary Data) Query: "+primaryQuery);
			// A missing or blank stored query stops the lookup before any statement is prepared.
			if(StringCommonUtils.isBlank(primaryQuery)){
				logger.error("Query to get Automated Merge Record Demographics is null/blank");
				throw new DAOException("Query to get Automated Merge Record Demographics is null/blank");
			}
			
			pstmt = conn.prepareStatement(primaryQuery);
			pstmt.setString(1, groupNo);
			rs = pstmt.executeQuery();
			
			if(rs.next()){
				recordDTO = new GUIMergeRecordDTO();
				List<String> primaryObjects = new ArrayList<String>();
				
				for (GUIMergeHeaderFieldDTO mgmHeaderFieldDTO : primaryColumnsList){
					// COLUMN_INDEX is taken as zero-based into the stored query's select list, so
					// index 0 reads result column 1. SQL nulls become empty strings, so every
					// header yields exactly one string, in header order.
					primaryObjects.add( ( rs.getObject(mgmHeaderFieldDTO.getColumnIndex()+1)==null ? "" : rs.getObject(mgmHeaderFieldDTO.getColumnIndex()+1).toString() ) );
				}
				recordDTO.setPrimaryObjects(primaryObjects);
			}
		} catch (DAOException daoe) {
			logger.error("DAOException while getting Master Record Details: "+daoe.getMessage());
			throw new DAOException("DAOException: "+daoe.getMessage());
		} catch (SQLException sqle) {
			logger.error("SQLException while getting Master Record Details: "+sqle.getMessage());
			throw new DAOException("SQLException while getting Master Record Details: "+sqle.getMessage());
		} catch (Exception e) {
			logger.error("Error while getting Master Record Details: "+e.getMessage());
			e.printStackTrace();
			throw new DAOException("Error while getting Master Record Details: "+e.getMessage());
		} finally {
			closeResultSet(rs);
			closeStatement(pstmt);
		}
		logger.info("Leaving getAutomatedMasterRecord()"
				+", recordDTO: " + recordDTO);
		return recordDTO;
	}
	

	/**
	 * Any failure while building the headers is logged and rethrown as a DAOException. In that
	 * case no DTO is returned.
	 */
	private GUIMergeGroupDTO buildSampleGroupDTO(String groupNo,String profileId,Connection conn) throws DAOException{
		// The DTO carries only the headers at this point. The caller adds the group id and the
		// master record afterwards.
		GUIMergeGroupDTO mgmGroupDTO = new GUIMergeGroupDTO();
		try {
			//Build the table headers of the merge group from psx_gv_column_mapping
			List<GUIMergeHeaderFieldDTO> primaryColumnHeaderList = getPrimaryColumnHeaderList(profileId,conn);
			mgmGroupDTO.setPrimaryColumnsList(primaryColumnHeaderList);					
		} catch (Exception e) {
			logger.error("Error while building Sample GroupDTO: "+e.getMessage());
			throw new DAOException("Error while building Sample GroupDTO: "+e.getMessage());
		}
		logger.info("Leaving buildSampleGroupDTO()"
				+", mgmGroupDTO: " + mgmGroupDTO);
		return mgmGroupDTO;
	}
	
	/**
	 * Returns the cached header list for the profile, or else builds it, types each header and
	 * caches the result. An empty list or an empty types map throws, so nothing unusable is
	 * stored.
	 */
	private List<GUIMergeHeaderFieldDTO> getPrimaryColumnHeaderList(String profileId,Connection conn) throws DAOException{
		logger.info("In getPrimaryColumnHeaderList()"
				+",profileId: " + profileId
				+", conn: " + conn);
		List<GUIMergeHeaderFieldDTO> primaryColumnHeadersList = null;
		try{
			primaryColumnHeadersList = columnHeaderMap.get("PRIMARY$"+profileId);
		    if(primaryColumnHeadersList==null){	    	
		    	// The builder returns an empty list when no mapping rows match, and the check
		    	// below rejects that case.
		    	primaryColumnHeadersList = buildPrimaryColumnHeaderList(profileId,conn);
		    	if(primaryColumnHeadersList==null || primaryColumnHeadersList.size()<1)
		    		throw new DAOException("Unable to buid primary column headers list");
		    	
		    	//Get Data type of each column
		    	Map<String, DBMetaDataDTO> primaryColTypesMap =getPrimaryColumnTypesMap(profileId,primaryColumnHeadersList,"psx_cust_dg_trg_t",conn);
		    	if(primaryColTypesMap==null || primaryColTypesMap.size()<1)
		    		throw new DAOException("Unable to buid primary column Data types");
		    	//Build the Column headers with data type
		    	int listSize = primaryColumnHeadersList.size();
	    		for(int i=0;i<listSize;i++){
	    			// The types map keys are upper-cased, so the lookup upper-cases the name too.
	    			primaryColumnHeadersList.get(i).setColumnType(primaryColTypesMap.get(primaryColumnHeadersList.get(i).getColumnName().trim().toUpperCase()).getColumnType());
	    			primaryColumnHeadersList.get(i).setColumnSize(primaryColTypesMap.get(primaryColumnHeadersList.get(i).getColumnName().trim().toUpperCase()).getColumnSize());
	    		}
		    	//Put the primary Column Headers to memory(for further use)
		    	columnHeaderMap.put("PRIMARY$"+profileId, primaryColumnHeadersList);
		    }
		}catch(Exception e){
			logger.error(e,e);
			logger.error("Error while getting Primary Column Headers List: "+e.getMessage());
			throw new DAOException("Error while getting Primary Column Headers List: "+e.getMessage());
		}		    
		logger.info("Leaving  getPrimaryColumnHeaderList()"+ 
				", primaryColumnHeadersList "+buildLogForCollectionsObject(primaryColumnHeadersList));
		return primaryColumnHeadersList;
	}
	
	//Method to get Primary Column Headers List from psx_gv_column_mapping
	private List<GUIMergeHeaderFieldDTO> buildPrimaryColumnHeaderList(String profileId,Connection conn) throws DAOException{
		logger.info("In buildPrimaryColumnHeaderList()"
				+",profileId: " + profileId
				+", conn" + conn);
		List<GUIMergeHeaderFieldDTO> primaryColumnHeadersList = null;
		
		GUIMergeHeaderFieldDTO mgmHeaderFieldDTO = null;
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		StringBuilder query = new StringBuilder();
		
		

		// On MySQL, the right outer join keeps every definition row. The filters on a sit in the
		// ON clause, so unmatched definitions come back with a null PROFILE_ID, and the outer
		// "profile_id is not null" condition removes them.
		if(EnumDBType.MYSQL.getDbType()==getDBType()){
			query.append("select * from ( SELECT a.PROFILE_ID,a.PROP_TYPE,a.QUERY_NO,a.COLUMN_ID,a.COLUMN_INDEX,a.DISPLAY_NAME,a.ROW_NO,a.TOOL_TIP_TEXT ,a.WIDTH,a.IS_SORTABLE,a.VISIBILITY,a.COLUMN_NAME FROM ");
			query.append("psx_gv_column_mapping"+" a right outer join  ");
			query.append("psx_gv_column_defn"+" b ");
			query.append("on a.COLUMN_ID = b.COLUMN_ID");
			query.append(" and\t upper(a.PROP_TYPE) = ?");
			query.append(" AND a.PROFILE_ID = ?  ");
			query.append("AND a.QUERY_NO = 1  ");
			query.append("AND (a.VISIBILITY='Y' OR ((a.VISIBILITY IS NULL) AND b.VISIBILITY='Y' )) ");
			query.append("ORDER BY a.ROW_NO,a.COLUMN_INDEX ASC ) as temp where profile_id is not null ");
			
			
			
		}
		// On SQL Server, TOP is needed so that ORDER BY is allowed inside the derived table. This
		// check is a separate if, not an else-if, from the MySQL block; on MySQL it is false and
		// the else-if chain adds nothing.
		if(EnumDBType.SQLSERVER.getDbType()==getDBType()){
			query.append("select * from ( SELECT TOP 1000 a.PROFILE_ID,a.PROP_TYPE,a.QUERY_NO,a.COLUMN_ID,a.COLUMN_INDEX,a.DISPLAY_NAME,a.ROW_NO,a.TOOL_TIP_TEXT ,a.WIDTH,a.IS_SORTABLE,a.VISIBILITY,a.COLUMN_NAME FROM ");
			query.append("psx_gv_column_mapping"+" a right outer join  ");
			query.append("psx_gv_column_defn"+" b ");
			query.append("on a.COLUMN_ID = b.COLUMN_ID");
			query.append(" AND upper(a.PROP_TYPE) = ?");
			query.append(" AND a.PROFILE_ID = ?  ");
			query.append("AND a.QUERY_NO = 1  ");
			query.append("AND (a.VISIBILITY='Y' OR ((a.VISIBILITY IS NULL) AND b.VISIBILITY='Y' )) ");
			query.append("ORDER BY a.ROW_NO,a.COLUMN_INDEX ASC ) as temp where profile_id is not null ");
		}else if(EnumDBType.ORACLE.getDbType()==getDBType()){
			// On Oracle, (+) makes the definition side optional. Here COLUMN_ID, DISPLAY_NAME,
			// TOOL_TIP_TEXT and COLUMN_NAME are read from B, whereas the other two dialects read
			// them from a.
			query.append("SELECT A.PROFILE_ID,A.PROP_TYPE,A.QUERY_NO,B.COLUMN_ID,A.COLUMN_INDEX"
			+",B.DISPLAY_NAME,A.ROW_NO,B.TOOL_TIP_TEXT ,A.WIDTH,A.IS_SORTABLE,A.VISIBILITY"+
			",B.COLUMN_NAME");
			query.append(" FROM ");
			query.append("psx_gv_column_mapping"+" A, ");
			query.append("psx_gv_column_defn"+" B ");
			// A mapping row counts as visible if its own VISIBILITY is 'Y', or if its VISIBILITY
			// is null and the definition's is 'Y'.
			query.append("WHERE A.COLUMN_ID = B.COLUMN_ID(+)  AND UPPER(A.PROP_TYPE) = ? "+
					" AND A.PROFILE_ID = ?" +
					" AND A.QUERY_NO = 1"+
					" AND (A.VISIBILITY='Y' OR ((A.VISIBILITY IS NULL) AND B.VISIBILITY='Y' )) ");
			query.append(" ORDER BY A.ROW_NO,A.COLUMN_INDEX ASC");
		}
		
		try {	
			logger.info("buildPrimaryColumnHeaderList Query: "+query.toString());
			pstmt = conn.prepareStatement(query.toString());
			// The queries upper-case PROP_TYPE before comparing it, so stored values such as
			// "primary" still match the bound "PRIMARY".
			pstmt.setString(1, "PRIMARY");
			pstmt.setString(2, profileId);
			rs = pstmt.executeQuery();
			primaryColumnHeadersList = new ArrayList<GUIMergeHeaderFieldDTO>();
			
			while(rs.next()){
				mgmHeaderFieldDTO = new GUIMergeHeaderFieldDTO();
				mgmHeaderFieldDTO.setPropType(rs.getString("PROP_TYPE"));
				mgmHeaderFieldDTO.setQueryNumber(rs.getInt("QUERY_NO"));
				mgmHeaderFieldDTO.setColumnId(rs.getInt("COLUMN_ID"));
				mgmHeaderFieldDTO.setColumnIndex(rs.getInt("COLUMN_INDEX"));
				mgmHeaderFieldDTO.setDisplayName(rs.getString("DISPLAY_NAME"));
				mgmHeaderFieldDTO.setTooltipText(rs.getString("TOOL_TIP_TEXT"));

				// Names are trimmed so that they can be put straight into SQL column lists and
				// matched against the trimmed, upper-cased metadata keys.
				mgmHeaderFieldDTO.setColumnName( rs.getString("COLUMN_NAME")==null ? null : rs.getString("COLUMN_NAME").trim() );
				if(logger.isDebugEnabled()) {
					logger.debug("mgmHeaderFieldDTO: " + mgmHeaderFieldDTO);
				}
				primaryColumnHeadersList.add(mgmHeaderFieldDTO);
			}
		} catch (SQLException sqle) {
			logger.error("SQLException while getting primary Column Headers List: "+sqle.getMessage());
			throw new DAOException("SQLException while getting primary Column Headers List: "+sqle.getMessage());
		} catch (Exception e) {
			logger.error("Error while getting primary Column Headers List: "+e.getMessage());
			throw new DAOException("Error while getting primary Column Headers List: "+e.getMessage());
		}finally{
			closeResultSet(rs);
			closeStatement(pstmt);
		}
		logger.info("Leaving buildPrimaryColumnHeaderList()"
				+ " "+buildLogForCollectionsObject(primaryColumnHeadersList));
		return primaryColumnHeadersList;
	}
	
	/**
	 * Returns the cached types for the profile, or else builds them from the target table and
	 * caches the result under the same key.
	 */
	private Map<String, DBMetaDataDTO> getPrimaryColumnTypesMap(String profileId,List<GUIMergeHeaderFieldDTO> primaryColHeadersList,String targetTable,Connection conn) throws DAOException{
		logger.info("In getPrimaryColumnTypesMap()"
				+",profileId: " + profileId
				+", conn: " + conn);
		Map<String, DBMetaDataDTO> primaryColTypesMap = null;
		try{
			primaryColTypesMap = columnTypesMap.get("PRIMARY$"+profileId);
		    if(primaryColTypesMap==null){	    	
		    	//To get Primary Column types, execute Query Like "select emp_name, emp_id.. from table where id=-1" and get metadata
		    	primaryColTypesMap = buildPrimaryColumnTypesMap(profileId,primaryColHeadersList,targetTable,conn);
		    	// The map is stored even if it is empty. getPrimaryColumnHeaderList rejects an
		    	// empty map before caching its headers.
		    	columnTypesMap.put("PRIMARY$"+profileId, primaryColTypesMap);
		    } 
		}catch(Exception e){
			logger.error("Error while getting primary  Columns types : "+e.getMessage());
			throw new DAOException("Error while getting primary Columns types : "+e.getMessage());
		}
		
		logger.info("Leaving  getPrimaryColumnTypesMap()"+
				", primaryColumnTypesMap "+buildLogForMapObject(primaryColTypesMap));
		return primaryColTypesMap;
	}
	
	/**
	 * Reads column types from result set metadata rather than from data. It selects the header
	 * columns from the target table and reads the type name and display size of each.
	 */
	private Map<String, DBMetaDataDTO> buildPrimaryColumnTypesMap(String profileId,List<GUIMergeHeaderFieldDTO> primaryColHeadersList,String targetTable,Connection conn) throws DAOException{
		logger.info("In buildPrimaryColumnTypesMap()"
				+",profileId: " + profileId
				+",targetTable: " + targetTable
				+", conn: " + conn);
		Map<String, DBMetaDataDTO> primaryColTypesMap = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
				
		GUIMergeHeaderFieldDTO mgmHeaderFieldDTO = null;
		DBMetaDataDTO dbMetaDataDTO = null;
		StringBuilder query = new StringBuilder("SELECT ");
		try {
			//build the query
			int listSize = primaryColHeadersList.size();
    		for(int i=0;i<listSize;i++){
    			mgmHeaderFieldDTO = primaryColHeadersList.get(i);
    			query.append(mgmHeaderFieldDTO.getColumnName());
    			if(i!=listSize-1)
    				query.append(", ");
    		}
    		query.append(" FROM "+targetTable);
    		// A UCID of -1 is expected to match no row, so the query yields only metadata. A
    		// header name that is not a column of the table fails here with an SQLException.
    		query.append(" WHERE UCID=-1 ");
    		logger.info("buildPrimaryColumnTypesMap Query: " + query.toString());    			
    		pstmt = conn.prepareStatement(query.toString());
			rs = pstmt.executeQuery();
			primaryColTypesMap = new HashMap<String, DBMetaDataDTO>();
			ResultSetMetaData rsmd = rs.getMetaData();
			
			int rsmdCount = rsmd.getColumnCount();
			// Metadata columns are 1-based, hence i+1. The select list follows header order, so
			// there is one entry per header.
			for(int i=0;i<rsmdCount;i++){
				dbMetaDataDTO = new DBMetaDataDTO();
				dbMetaDataDTO.setColumnName( rsmd.getColumnName(i+1)==null ? null : rsmd.getColumnName(i+1).trim().toUpperCase() );
				// The display size becomes the column size that the headers later carry.
				dbMetaDataDTO.setColumnSize(rsmd.getColumnDisplaySize(i+1));
				if(EnumDBType.MYSQL.getDbType()==getDBType()){
					if(logger.isDebugEnabled())
						logger.debug("columnTypeName: "+rsmd.getColumnTypeName(i+1));
					// On MySQL, the type names are compared without regard to case. int, bigint,
					// float and decimal all map to "Integer"; datetime, date and timestamp map to
					// "Date"; anything else maps to "String".
					if(rsmd.getColumnTypeName(i+1).equalsIgnoreCase("int") || rsmd.getColumnTypeName(i+1).equalsIgnoreCase("bigint") || rsmd.getColumnTypeName(i+1).equalsIgnoreCase("float") || rsmd.getColumnTypeName(i+1).equalsIgnoreCase("decimal") ){
						dbMetaDataDTO.setColumnType("Integer");
					}else if(rsmd.getColumnTypeName(i+1).equalsIgnoreCase("datetime") || rsmd.getColumnTypeName(i+1).equalsIgnoreCase("date") || rsmd.getColumnTypeName(i+1).equalsIgnoreCase("timestamp")){
						dbMetaDataDTO.setColumnType("Date");
					}else{
						dbMetaDataDTO.setColumnType("String");
					}
				}else if(EnumDBType.SQLSERVER.getDbType()==getDBType()){
					if(logger.isDebugEnabled())
						logger.debug("columnTypeName: "+rsmd.getColumnTypeName(i+1));
					// On SQL Server, numeric and smallint count as "Integer" in place of float and
					// decimal. The date names match the MySQL list.
					if(rsmd.getColumnTypeName(i+1).equalsIgnoreCase("int") || rsmd.getColumnTypeName(i+1).equalsIgnoreCase("bigint") || rsmd.getColumnTypeName(i+1).equalsIgnoreCase("smallint") || rsmd.getColumnTypeName(i+1).equalsIgnoreCase("numeric") ){
						dbMetaDataDTO.setColumnType("Integer");
					}else if(rsmd.getColumnTypeName(i+1).equalsIgnoreCase("datetime") || rsmd.getColumnTypeName(i+1).equalsIgnoreCase("date") || rsmd.getColumnTypeName(i+1).equalsIgnoreCase("timestamp")){
						dbMetaDataDTO.setColumnType("Date");
					}else{
						dbMetaDataDTO.setColumnType("String");
					}
				}				
				else if(EnumDBType.ORACLE.getDbType()==getDBType()){
					if(logger.isDebugEnabled()) {
						logger.debug("columnTypeName: "+rsmd.getColumnTypeName(i+1));
					}
					// The Oracle checks are case-sensitive. NUMBER maps to "Integer", and DATE or
					// TIMESTAMP map to "Date". For any other dialect, no branch runs and the
					// column type stays null.
					if(rsmd.getColumnTypeName(i+1).equals("NUMBER"))
						dbMetaDataDTO.setColumnType("Integer");
					else if(rsmd.getColumnTypeName(i+1).equals("DATE") || rsmd.getColumnTypeName(i+1).equals("TIMESTAMP"))
						dbMetaDataDTO.setColumnType("Date");
					else
						dbMetaDataDTO.setColumnType("String");
				}
				if(logger.isDebugEnabled()) {
					logger.debug("dbMetaDataDTO: "+dbMetaDataDTO);
				}
				// Keys are trimmed and upper-cased, so a column named "dob" is found under "DOB"
				// regardless of how the driver reports its case.
				primaryColTypesMap.put(rsmd.getColumnName(i+1).trim().toUpperCase(), dbMetaDataDTO);
				
			
			}
		} catch (SQLException sqle) {
			logger.error("SQLException while getting primary Column types : "+sqle.getMessage());
			throw new DAOException("SQLException while getting primary Column types: "+sqle.getMessage());
		} catch (Exception e) {
			logger.error("Error while getting primary  Columns types : "+e.getMessage());
			throw new DAOException("Error while getting primary Columns types : "+e.getMessage());
		}finally{
			closeResultSet(rs);
			closeStatement(pstmt);
		}
		logger.info("Leaving  buildPrimaryColumnTypesMap()"+
				", primaryColumnTypesMap "+buildLogForMapObject(primaryColTypesMap));
		return primaryColTypesMap;
	}
	
	
	/**
	 * The profileId only reaches the builder's log. The first call fills the single shared entry,
	 * and every later call returns it, whatever profile is passed.
	 */
	private Map<String,String> getManualMergePropsMap(String profileId,Connection conn) throws DAOException {
		logger.info("In getManualMergePropsMap()"
				+",profileId: " + profileId
				+", conn: " + conn);
		Map<String,String> masterPropsMapData = null;
		try {
			masterPropsMapData =  manualMergePropsMap.get("manualMergeProps");
			if(masterPropsMapData == null){
				masterPropsMapData = buildManualMergePropsMap(profileId,conn);				
				manualMergePropsMap.put("manualMergeProps", masterPropsMapData);
			}
		} catch (Exception e) {
			logger.error("Error while getting master props map: "+e.getMessage());
			throw new DAOException("Error while getting master props map: "+e.getMessage());
		}
		logger.info("Leaving  getManualMergePropsMap()"+
				", masterPropsMapData "+buildLogForMapObject(masterPropsMapData));
		return masterPropsMapData;
	}
	
	//Method to get Manual Merge props List from psx_manual_merge_props_cnf
	private Map<String,String> buildManualMergePropsMap(String profileId,Connection conn) throws DAOException {
		logger.info("In buildManualMergePropsMap()"
				+",profileId: " + profileId
				+", conn: " + conn);
		Map<String,String> masterPropsMapData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
				
		StringBuilder query = new StringBuilder("SELECT ");
		query.append("PROFILE_ID,  "); 
		query.append("PROFILE_NAME,  "); 
		query.append("DEFAULT_SORT_COLUMN,  "); 
		query.append("DEFAULT_SORT_ORDER,  "); 
		query.append("REJECT_REC_COLOUR,  "); 
		query.append("PROP_TYPE,  "); 
		query.append("HEADER_NAME,  "); 
		query.append("QUERY_NO,  "); 
		query.append("QUERY,  "); 
		query.append("COLUMN_COUNT,  "); 
		query.append("STATS_TABLE_NAME "); 
		query.append(" FROM psx_manual_merge_props_cnf"); 
		// Rows are sorted by PROP_TYPE and then QUERY_NO. If two rows share both values, the one
		// read last wins the key.
		query.append(" ORDER BY PROP_TYPE,QUERY_NO");
		
		try {		
			logger.info("buildManualMergePropsMap Query: "+query.toString());
			pstmt = conn.prepareStatement(query.toString());
			rs = pstmt.executeQuery();
			masterPropsMapData = new HashMap<String,String>(); 
			StringBuilder key = null;
			while(rs.next()){
				// The key joins PROP_TYPE and QUERY_NO with "$". For example, "PRIMARY" and 1 give
				// "PRIMARY$1", the key getAutomatedMasterRecord looks up.
				key = new StringBuilder(rs.getString("PROP_TYPE")).append("$").append(rs.getInt("QUERY_NO"));
				
				masterPropsMapData.put(key.toString(), rs.getString("QUERY"));
				
			}
		} catch (SQLException sqle) {
			logger.error("SQLException while getting master props List: "+sqle.getMessage());
			throw new DAOException("SQLException while getting master props List: "+sqle.getMessage());
		} catch (Exception e) {
			logger.error("Error while getting master props List: "+e.getMessage());
			throw new DAOException("Error while getting master props List: "+e.getMessage());
		}finally{
			closeResultSet(rs);
			closeStatement(pstmt);
		}
		logger.info("Leaving  buildManualMergePropsMap()"+
				", masterPropsList "+buildLogForMapObject(masterPropsMapData));
		return masterPropsMapData;
	}
}
