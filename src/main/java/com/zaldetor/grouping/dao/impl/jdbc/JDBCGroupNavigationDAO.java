/*
 * Looks up group numbers in a stats table and builds grouped records and HTML fragments for
 * navigating between groups. The three navigation methods work out a target GRP_NO: the smallest
 * number above the current one, the largest below it, or the smallest overall. They then pass it,
 * with the caller's select query, sort settings and column map, to JDBCGroupDetails.getGroupsList
 * on the same open connection. Other methods list distinct formatted LATEST_ENTRY values, delegate
 * column-type lookup, read a user's profiles, and render merged-record tables from the
 * column-mapping tables. Each public method opens its own connection and closes it in finally; the
 * private helpers receive a connection and leave it open. Every failure reaches the caller as a
 * DAOException carrying a message key.
 */
package com.zaldetor.grouping.dao.impl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.grouping.common.dto.GroupDTO;
import com.zaldetor.grouping.common.util.BuildSecondaryInfo;
import com.zaldetor.grouping.dao.IGroupNavigationDAO;
import com.zaldetor.grouping.enums.Status;
import com.zaldetor.util.EnumDBType;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Needed because getMergedSecondaryInfo creates the raw array new Map[secondaryCount] and assigns
 * it to a Map<String, String>[] variable, which is an unchecked conversion.
 */
@SuppressWarnings("unchecked")
public class JDBCGroupNavigationDAO extends AbstractJDBCDAO implements IGroupNavigationDAO {
	
	
	private static final Log logger =
    	 LogFactory.getLog(JDBCGroupNavigationDAO.class.getName());

	/**
	 * Finds the smallest GRP_NO above groupID and loads that group; when no higher group exists,
	 * getNextGroupID throws noNextGroup and getGroupsList is never called.
	 */
	@Override
	public List<GroupDTO> getNextGroup(long groupID, String selectQuery,
			Map<Integer, List<Integer>> columnsMap, String statsTableName,
			String sortColumn, int sortOrder) throws DAOException {
		if(logger.isDebugEnabled()) logger.debug("Entered into getNextGroup "+groupID);
		List<GroupDTO> groupsList = null;
		try{
			// The connection is stored in the inherited mconn field, not in a local variable, and
			// is released by closeConnection in the finally block even when a lookup throws.
			mconn = getConnection(getDSN());
			if (mconn == null) {
				logger.error("Error while getting connection ");
				throw new DAOException("error.internalError");
			}
			JDBCGroupDetails jdbcGroupDetails= new JDBCGroupDetails();
			// Passing a null batchID selects the unfiltered query, so every row of the stats table
			// counts when looking for the next number.
			long nextGroupNumber = getNextGroupID(mconn, groupID, statsTableName.toLowerCase(),null);
			groupsList = jdbcGroupDetails.getGroupsList(mconn,nextGroupNumber, selectQuery, statsTableName.toLowerCase(), sortColumn, sortOrder,columnsMap);
		}finally{
			closeConnection(mconn);
		}
		if(logger.isDebugEnabled()) logger.debug("Leaving getNextGroup "+groupsList.size());
		return groupsList;
	}

	/**
	 * Mirrors getNextGroup but moves to the largest GRP_NO below groupID; at the lowest group,
	 * getPreviousGroupID throws noPreviousGroup.
	 */
	@Override
	public List<GroupDTO> getPreviousGroup(long groupID, String selectQuery,
			Map<Integer, List<Integer>> columnsMap, String statsTableName,
			String sortColumn, int sortOrder) throws DAOException {
		if(logger.isDebugEnabled()) logger.debug("Entered into getPreviousGroup "+groupID);
		List<GroupDTO> groupsList = null;
		try{
			mconn = getConnection(getDSN());
			if (mconn == null) {
				logger.error("Error while getting connection ");
				throw new DAOException("error.internalError");
			}
			JDBCGroupDetails jdbcGroupDetails= new JDBCGroupDetails();
			// The table name is lowercased here so the helper and getGroupsList receive the same
			// form of the name.
			long previousGroupNumber = getPreviousGroupID(mconn, groupID, statsTableName.toLowerCase(),null);
			groupsList = jdbcGroupDetails.getGroupsList(mconn, previousGroupNumber, selectQuery,statsTableName.toLowerCase(), sortColumn, sortOrder,columnsMap);
		}finally{
			closeConnection(mconn);
		}
		if(logger.isDebugEnabled()) logger.debug("Leaving getPreviousGroup "+groupsList.size());
		return groupsList;
	}

	/**
	 * Loads the requested group, falling back to the first group in the table when none was
	 * requested or the requested one is absent.
	 */
	@Override
	public List<GroupDTO> getGroup(long groupID, String selectQuery,
			Map<Integer, List<Integer>> columnsMap, String statsTableName,
			String sortColumn, int sortOrder) throws DAOException {
		if(logger.isDebugEnabled()) logger.debug("Entered into getGroup "+groupID);
		List<GroupDTO> groupsList = null;
		try{
			mconn = getConnection(getDSN());
			if (mconn == null) {
				logger.error("Error while getting connection ");
				throw new DAOException("error.internalError");
			}
			
			JDBCGroupDetails jdbcGroupDetails= new JDBCGroupDetails();
			// -1 means no group was chosen, and the || short-circuits so no validity query runs
			// for it; otherwise a groupID with no matching row also triggers the fallback.
			if(groupID == -1 || !isValidGroup(mconn,groupID, statsTableName.toLowerCase(), null)){
				logger.debug("Retrieving minimum group number ");
				// With -1 and a null batch, getNextGroupID runs MIN(GRP_NO) over the whole table.
				// Example: for rows 5 and 7 and a requested 42, 42 fails validation and the group
				// used becomes 5.
				groupID = getNextGroupID(mconn, -1, statsTableName.toLowerCase(),null);
			}
			groupsList = jdbcGroupDetails.getGroupsList(mconn, groupID, selectQuery,statsTableName.toLowerCase(), sortColumn, sortOrder,columnsMap);
		}finally{
			closeConnection(mconn);
		}
		if(logger.isDebugEnabled()) logger.debug("Leaving getGroup "+groupsList.size());
		return groupsList;
	}
	/**
	 * Reports whether at least one row with GRP_NO equal to groupID exists, optionally limited to
	 * rows whose formatted LATEST_ENTRY equals batchID; the caller owns the connection.
	 */
	private boolean isValidGroup(Connection mconn,long groupID, String statsTable,String batchID) throws DAOException {
		if(logger.isDebugEnabled()) logger.debug("Entered into isValidGroup "+groupID);
		boolean isValid = false;
		Statement stmt = null;
    	ResultSet rs = null;
    	StringBuffer stringBuffer = new StringBuffer(500);
    	// groupID is a long appended as digits, so the GRP_NO comparison is numeric.
    	stringBuffer.append("SELECT\tDISTINCT GRP_NO FROM ").append(statsTable);
    	stringBuffer.append(" WHERE GRP_NO=").append(groupID);
    	// The batch clause formats LATEST_ENTRY with the same per-database expression that
    	// getBatchIds selects, so a value returned by getBatchIds compares equal here; every
    	// caller in this class passes null, so the clause is skipped.
    	if (batchID != null && !batchID.equalsIgnoreCase(""))
    	{           		
	    		if(EnumDBType.MYSQL.getDbType() == getDBType()) {
	    			stringBuffer.append(" and date_format(LATEST_ENTRY,'%d-%b-%Y') = '"+batchID+"'");
	    		} else if(EnumDBType.ORACLE.getDbType() == getDBType()) {
	    			stringBuffer.append(" and TO_CHAR(LATEST_ENTRY,'DD-Mon-YYYY') = '"+batchID+"'");
	    		} else if(EnumDBType.SQLSERVER.getDbType() == getDBType()) {
	    			stringBuffer.append(" and replace(CONVERT(VARCHAR,LATEST_ENTRY,106),' ','-') = '"+batchID+"'");
	    		}
    	}	
		logger.debug("Query to check group validity :"+stringBuffer.toString());
		
		try{
	    	stmt =mconn.createStatement();
				rs = stmt.executeQuery(stringBuffer.toString());
				// Any returned row sets isValid; an empty result leaves it false and produces no
				// log line.
				while(rs.next()){
				if(groupID  == rs.getLong(1)){
					isValid = true;
				}else{
					logger.error("Invalid GroupDTO ID");
				}
			}
		}catch(SQLException sqle){
			logger.error("Error while isValidGroup :"+sqle.getMessage());
			throw new DAOException("error.internalError");
		}finally{
			closeStatement(stmt);
			closeResultSet(rs);
			stringBuffer= null;
		}
		if(logger.isDebugEnabled()) logger.debug("leaving isValidGroup "+isValid);
		return isValid;
	}
	/**
	 * Returns the group number after groupID. The -1 case with no batch gives the overall minimum,
	 * a batch restricts the search to that batch's rows, and otherwise it is MIN(GRP_NO) greater
	 * than groupID. The connection is left open for the caller.
	 */
	private long getNextGroupID(Connection mconn,long groupID,String statsTableName,String batchID) throws DAOException {
		if(logger.isDebugEnabled()) logger.debug("Entering getNextGroupID with GroupDTO ID:"+groupID);
		long nextGroupID = 0L;
		StringBuffer stringBuffer = new StringBuffer(500);
		// -1 with no batch means "start from the beginning", so no lower bound is applied.
		if(groupID == -1 && (batchID == null || batchID.equalsIgnoreCase("") )){
			stringBuffer.append("SELECT MIN(GRP_NO) FROM ").append(statsTableName);
		}else if (batchID != null && !batchID.equalsIgnoreCase(""))
    	{    
			logger.debug("selected batchID is : "+ batchID);
    		stringBuffer.append("SELECT MIN(GRP_NO) FROM ").append(statsTableName);
    		if(EnumDBType.MYSQL.getDbType() == getDBType()) {
    			stringBuffer.append(" WHERE date_format(LATEST_ENTRY,'%d-%b-%Y') = '"+batchID+"' and GRP_NO>").append(groupID);
    		} else if(EnumDBType.ORACLE.getDbType() == getDBType()) {
    			stringBuffer.append(" WHERE TO_CHAR(LATEST_ENTRY,'DD-Mon-YYYY') = '"+batchID+"' and GRP_NO>").append(groupID);
    		} else if(EnumDBType.SQLSERVER.getDbType() == getDBType()) {
    			stringBuffer.append(" WHERE replace(CONVERT(VARCHAR,LATEST_ENTRY,106),' ','-') = '"+batchID+"' and GRP_NO>").append(groupID);
    		}
    	}
		else{
			// Example: for GRP_NO values 3, 8 and 12 and groupID 8, this query returns 12.
			stringBuffer.append("SELECT MIN(GRP_NO) FROM ").append(statsTableName.toLowerCase());
			stringBuffer.append(" WHERE GRP_NO>").append(groupID);
		}
		String query = stringBuffer.toString();
		logger.debug("Query to get Next group ID :"+query);
		Statement stmt = null;
    	ResultSet rs = null;
		
		try{
			stmt  = mconn.createStatement();
			rs = stmt.executeQuery(query.toLowerCase());
			// An aggregate without GROUP BY always returns one row. When nothing qualifies, MIN is
			// SQL NULL and getLong returns 0, so wasNull is the only way to tell "no next group"
			// apart from a real group 0. Example: groupID 12 in the 3, 8, 12 table gives NULL and
			// throws noNextGroup.
			if(rs.next()){
				nextGroupID = rs.getLong(1);
				if(rs.wasNull()){
					logger.info("No further GroupDTO ID is available");
					throw new DAOException("errors.navigation.noNextGroup");
				}
			}
		}
		catch(SQLException e){
			logger.error("Error while getting next group number "+e.getMessage());
			throw new DAOException("errors.internalError");
		}
		finally{
			closeResultSet(rs);
			closeStatement(stmt);
		}
		if(logger.isDebugEnabled()) logger.debug("Entering getNextGroupID with returning GroupDTO ID:"+nextGroupID);
		return nextGroupID;
	}
	
	
	/**
	 * Returns the largest GRP_NO below groupID, optionally within a batch; there is no special
	 * handling of -1, and the connection stays open.
	 */
	private long getPreviousGroupID(Connection mconn,long groupID, String statsTableName,String batchID) throws DAOException {
		if(logger.isDebugEnabled()) logger.debug("Entering getPreviousGroupID with GroupDTO ID:"+groupID);
		long previousGroupID = 0L;
		StringBuffer stringBuffer = new StringBuffer(500);
		if (batchID != null && !batchID.equalsIgnoreCase(""))
    	{        
    		stringBuffer.append("SELECT MAX(GRP_NO) FROM ").append(statsTableName);
    		if(EnumDBType.MYSQL.getDbType() == getDBType()) {
    			stringBuffer.append(" WHERE date_format(LATEST_ENTRY,'%d-%b-%Y') = '"+batchID+"' and GRP_NO<").append(groupID);
    		} else if(EnumDBType.ORACLE.getDbType() == getDBType()) {
    			stringBuffer.append(" WHERE TO_CHAR(LATEST_ENTRY,'DD-Mon-YYYY') = '"+batchID+"' and GRP_NO<").append(groupID);
    		} else if(EnumDBType.SQLSERVER.getDbType() == getDBType()) {
    			stringBuffer.append(" WHERE replace(CONVERT(VARCHAR,LATEST_ENTRY,106),' ','-') = '"+batchID+"' and GRP_NO<").append(groupID);
    		}
    	}
		else{
			// Example: for GRP_NO values 3, 8 and 12 and groupID 8, MAX gives 3; for groupID 3 the
			// result is NULL and the method throws noPreviousGroup.
			stringBuffer.append("SELECT MAX(GRP_NO) FROM ").append(statsTableName);
			stringBuffer.append(" WHERE GRP_NO<").append(groupID);
		}
		
		String query = stringBuffer.toString();
		logger.debug("Query to get Previous group ID :"+query);
		Statement stmt = null;
    	ResultSet rs = null;
		
		try{
			stmt  = mconn.createStatement();
			rs = stmt.executeQuery(query);
			// NULL from MAX is detected through wasNull after getLong, as in getNextGroupID.
			if(rs.next()){
				previousGroupID = rs.getLong(1);
				if(rs.wasNull()){
					logger.info("No previous GroupDTO ID is available");
					throw new DAOException("errors.navigation.noPreviousGroup");
				}
			}
		}
		catch(SQLException e){
			logger.error("Error while getting previous group number "+e.getMessage());
			throw new DAOException("errors.internalError");
		}
		finally{
			closeResultSet(rs);
			closeStatement(stmt);
		}
		if(logger.isDebugEnabled()) logger.debug("Leaving getPreviousGroupID with returning GroupDTO ID:"+previousGroupID);
		return previousGroupID;
	}
	
	/**
	 * Returns the distinct LATEST_ENTRY values of the stats table as day-month-year strings joined
	 * by hyphens, in whatever order the database returns them; rows with a null LATEST_ENTRY are
	 * excluded.
	 */
	public List<String> getBatchIds(String statsTable) throws DAOException {
		if(logger.isDebugEnabled()) logger.debug("Entered into getBatchIds");
		List<String> batchIds = null;	    	
		Statement stmt = null;
    	ResultSet rs = null;
    	StringBuffer stringBuffer = new StringBuffer(500);
		// Each database gets its own formatting function, chosen by comparing getDBType with the
		// enum's database codes, so that all three produce strings of the same shape.
		if(EnumDBType.MYSQL.getDbType() == getDBType()) {
			stringBuffer.append("SELECT\tDISTINCT date_format(LATEST_ENTRY,'%d-%b-%Y') FROM ").append(statsTable.toLowerCase());
			stringBuffer.append(" where LATEST_ENTRY is not null");
		} else if(EnumDBType.ORACLE.getDbType() == getDBType()) {
			stringBuffer.append("SELECT\tDISTINCT TO_CHAR(LATEST_ENTRY,'DD-Mon-YYYY') FROM ").append(statsTable.toLowerCase());	    
			stringBuffer.append(" where LATEST_ENTRY is not null");
		} else if(EnumDBType.SQLSERVER.getDbType() == getDBType()) {
			stringBuffer.append("SELECT\tDISTINCT replace(CONVERT(VARCHAR,LATEST_ENTRY,106),' ','-') FROM ").append(statsTable.toLowerCase());	    
			stringBuffer.append(" where LATEST_ENTRY is not null");
		}
		logger.debug("Query to get batch Ids for groups with latest entries :"+stringBuffer.toString());
			
		try{
			mconn = getConnection(getDSN());
			if (mconn == null) {
				logger.error("Error while getting connection ");
				throw new DAOException("error.internalError");
			}
	    	
	    	stmt =mconn.createStatement();
				rs = stmt.executeQuery(stringBuffer.toString());
				// The list is created only after the query succeeds, so a result with no rows
				// yields an empty list rather than null.
				batchIds = new ArrayList<String>();
				while(rs.next()){
					batchIds.add(rs.getString(1));				
				}					
		}
		catch(SQLException sqle){
			logger.error("Error while isValidGroup :"+sqle.getMessage());
			throw new DAOException("error.internalError");
		}
		finally{
			closeStatement(stmt)	;
			closeResultSet(rs);
			closeConnection(mconn);
			stringBuffer= null;
		}
		if(logger.isDebugEnabled()) logger.debug("leaving getBatchIds");
		return batchIds;
	}

	/**
	 * Opens a connection only so that BuildSecondaryInfo.buildColumnTypes can inspect the query's
	 * columns, and closes it afterwards.
	 */
	@Override
	public Map<String, Integer> getColumnTypes(String query)
			throws DAOException {
		if(logger.isDebugEnabled()) logger.debug("Entered into getColumnTypes of "+query);
		Map<String, Integer> columnTypes = null;
		try{
			mconn = getConnection(getDSN());
			if (mconn == null) {
				logger.error("Error while getting connection ");
				throw new DAOException("error.internalError");
			}
			BuildSecondaryInfo buildSecondaryInfo = new BuildSecondaryInfo();
			// No SQLException is caught here; whatever buildColumnTypes throws passes through
			// after the finally block closes the connection.
			columnTypes = buildSecondaryInfo.buildColumnTypes(query,mconn);
		}finally{
			closeConnection(mconn);
	    }
		if(logger.isDebugEnabled()) logger.debug("leaving getColumnTypes of "+columnTypes.size());
		return columnTypes;
				
	}

	/**
	 * Returns PROFILE_ID mapped to PROFILE_NAME for every profile linked to userID, matching the
	 * user case-insensitively; a repeated PROFILE_ID keeps the last name read, and HashMap order
	 * is unspecified.
	 */
	@Override
	public Map<String, String>  getProfileNames(String userID, Status status) throws DAOException {
		if(logger.isDebugEnabled()) logger.debug("Entered into getProfile "+userID);
    	PreparedStatement pstmt = null;
    	ResultSet rs = null;
    	Map<String, String> profiles = new HashMap<String, String>();
		try{
			mconn = getConnection(getDSN());
			if(mconn == null){
				logger.error("Error while getting connection ");
				throw new DAOException("error.internalError");
			}
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("SELECT a.USER_ID, a.PROFILE_ID, b.PROFILE_NAME FROM ");
			stringBuilder.append("psx_gv_user_profiles_t").append(" a,");
			stringBuilder.append("psx_gv_profiles_t").append(" b ");
			// UPPER is applied to both the column and the bound parameter, so a user ID matches
			// regardless of letter case.
			stringBuilder.append(" WHERE a.PROFILE_ID = b.PROFILE_ID AND UPPER(a.USER_ID) = UPPER(?) ");
			// Only profiles whose STATUS is SUCCESS in any letter case are returned.
			stringBuilder.append(" AND UPPER(b.STATUS) = '").append("SUCCESS").append("' ");
			// With a null status, active and inactive profiles are both returned; otherwise ACTIVE
			// must equal the status code.
			if(status!=null ){
				stringBuilder.append(" AND b.ACTIVE = '").append(status.getCode()).append("'");
			}
			
			logger.debug("Qry to get authorized user profiles "+stringBuilder.toString());
			pstmt = mconn.prepareStatement(stringBuilder.toString());
			pstmt.setString(1, userID);
			rs = pstmt.executeQuery();
			while(rs.next()){
				profiles.put(rs.getString("PROFILE_ID"), rs.getString("PROFILE_NAME"));
			}
		}catch(SQLException sqle){
			logger.error("Error while getProfile :"+sqle.getMessage());
			throw new DAOException("error.internalError");
		}finally{
			// closeDBHandles releases the connection, statement and result set together on both
			// the success and the error path.
			closeDBHandles(mconn, pstmt, rs);
		}
		if(logger.isDebugEnabled()) logger.debug("Leaving getProfile for user "+userID+" with profiles "+profiles.size());
		return profiles;
	}

	/**
	 * Renders the record whose UCID is groupId as HTML. The profile's primary columns are shown:
	 * the first seven in a visible table, and the rest in hidden tables of seven columns each.
	 * When no record matches, a red message is returned instead.
	 */
	@Override
	public StringBuilder getMergedRecord(String groupId, String profileId) throws DAOException{
		logger.debug("In getMergedRecord method");
    	Connection conn = null;
    	PreparedStatement pstmt = null;
    	ResultSet resultSet = null;
    	StringBuilder strBuilder = new StringBuilder();
    	StringBuilder tableDataBuilder = new StringBuilder();
    	StringBuilder responseBuilder = new StringBuilder();
    	boolean flag = true;
    	String mergingTableCategory = null;
    	try {
    		conn = getConnection(getDSN());
    		if(conn == null) {
    			logger.error("Error while getting connection ");
    			throw new DAOException("error.internalError");
	    	}
    		// The LinkedHashMap from getSelectedColumnsMap fixes both the SELECT column order and
    		// the header text; query_no 0 is ignored for PRIMARY.
    		Map<String, String> selectedColsMap = getSelectedColumnsMap(conn, profileId, 0, "PRIMARY");
    		
	    	strBuilder.append("SELECT CATEGORY FROM ").append("group_final_process");
	    	strBuilder.append(" WHERE PROFILE_ID = ?");
	    	pstmt = conn.prepareStatement(strBuilder.toString());
	    	pstmt.setString(1, profileId);
	    	resultSet = pstmt.executeQuery();
	    	if(resultSet.next())
	    		mergingTableCategory = resultSet.getString("CATEGORY");
	    	
	    	strBuilder.delete(0, strBuilder.length());
	    	
	    	
	    	// Column names come from the mapping table and are placed in the SQL text; UCID is
	    	// appended last so it is always the final result column.
	    	strBuilder.append(" SELECT  ");
	    	for(String key : selectedColsMap.keySet()){
	    		strBuilder.append(key).append(",");
	    	}
	    	// Example: for mapped columns NAME and CITY the query becomes SELECT NAME,CITY, UCID
	    	// FROM psx_cust_dg_trg_t WHERE UCID = ?.
	    	strBuilder.append("  UCID FROM ").append("psx_cust_dg_trg_t");
	    	strBuilder.append(" WHERE UCID = ?");
	    	
	    	logger.debug(" The query to fetch the merged record is ::::"+strBuilder.toString());
			// The category result set and statement are closed before the variables are reused,
			// because the finally block only closes the last ones assigned.
			resultSet.close();
			pstmt.close();
			pstmt = conn.prepareStatement(strBuilder.toString());
			strBuilder.delete(0, strBuilder.length());
			// groupId must parse as an int; a non-numeric value throws NumberFormatException,
			// which the catch below turns into a DAOException.
			pstmt.setInt(1, Integer.parseInt(groupId));
			resultSet = pstmt.executeQuery();
    		ResultSetMetaData rsmd = resultSet.getMetaData();
    		int columnCount = rsmd.getColumnCount();
    		
    		// strBuilder collects header cells and tableDataBuilder collects the matching data
    		// cells of the current table; the two are joined and moved to responseBuilder each
    		// time a table closes.
    		strBuilder.append("<div id='scrollTableContainer_merge'><TABLE cellpadding='0' cellspacing='0'><THEAD><TR>");
    		tableDataBuilder.append("<TBODY><TR>");
    		int index = 1;
    		int idCount=0;
    		boolean isRecordExist = false;
    		// Each row appends its own tables; index and idCount are not reset between rows, so
    		// hidden table ids keep counting across rows.
    		while(resultSet.next()){
    			isRecordExist = true;
    		// the last column is UCID, which is only used for the link
    		for(int i=1 ; i < columnCount ; i++)
    		{
    			// index counts the columns placed in the current table. Example: columns 1 to 7
    			// fill the visible table; column 8 starts hidden table merge_0, columns 9 to 14
    			// join it, and column 15 starts merge_1.
    			if (index <= 7)
    			{
    				
    				// Only the first column gets the expand/collapse header cell and a link that
    				// passes this row's UCID to getMergeSecondaryInfo.
    				if(i == 1)
    				{
    					strBuilder.append("<TH style='border-right: 0px;' align='center'><a href='#*' onclick='expandOrCollapseMergeGroup()'><img src='img/down.png' border='0' alt='show more' title='show extra info of merged record' id='merge_down' /><img src='img/up.png' border='0' alt='hide details' title='hide extra info of merged record' id='merge_up' style='display: none;'></a></TH><TH>").append(selectedColsMap.get(rsmd.getColumnName(i))).append("</TH>");
    					tableDataBuilder.append("<TD></TD><TD><a style='cursor:pointer' ").append(" onclick = getMergeSecondaryInfo('").append(resultSet.getString("UCID")).append("')>").append(escapeHtml(resultSet.getString(i))).append("</a>")
    								.append("</TD>");
    				}else
    				{
	    				// A column with no display name in the mapping shows its raw result-set
	    				// column name.
	    				strBuilder.append("<TH  align='center'>").append((selectedColsMap.get(rsmd.getColumnName(i))==null) ? rsmd.getColumnName(i) : selectedColsMap.get(rsmd.getColumnName(i))).append("</TH>");
	    				tableDataBuilder.append("<TD>");
	    				if(resultSet.getString(i)!=null)
	    					tableDataBuilder.append(escapeHtml(resultSet.getString(i)));
	    				else
	    					tableDataBuilder.append("&nbsp;");
	    				tableDataBuilder.append("</TD>");
    				}
    			}
    			else
    			{
    				// The eighth column in a table closes the current one and starts a new hidden
    				// table with this column as its first cell.
    				strBuilder.append("</TR></THEAD>");
        			tableDataBuilder.append("</TR></TBODY></TABLE></div>");
    				strBuilder.append(tableDataBuilder);
    				responseBuilder.append(strBuilder);
    				tableDataBuilder.delete(0, tableDataBuilder.length());
    				strBuilder.delete(0, strBuilder.length());
    				// idCount makes the hidden table ids unique: merge_0, merge_1, and so on.
    				strBuilder.append("<div id='psxtable_merge_extraFields'><TABLE border='0' style='display: none;' cellpadding='0' cellspacing='0' id='merge_").append(idCount).append("'>");
    				strBuilder.append("<THEAD><TR>");
    	    		tableDataBuilder.append("<TBODY><TR>");
    				
    				strBuilder.append(" <TH style='border-right: 0px;' align='center'>").append(selectedColsMap.get(rsmd.getColumnName(i))).append("</TH>");
    				tableDataBuilder.append("<TD>");
    				if(resultSet.getString(i)!=null)
    					tableDataBuilder.append(escapeHtml(resultSet.getString(i)));
    				else
    					tableDataBuilder.append("&nbsp;");
    				tableDataBuilder.append("</TD>");
    				// Setting index to 1 and then incrementing it below leaves it at 2, so the new
    				// table takes six more columns, seven in total.
    				index = 1;
    				++idCount;
    			}
    			index++;
    		}
    		// Closes whichever table is still open after the last column and appends an empty
    		// hidden merge_table div after it.
    		strBuilder.append("</TR></THEAD>");
			tableDataBuilder.append("</TR></TBODY></TABLE></div>");
			strBuilder.append(tableDataBuilder);
			responseBuilder.append(strBuilder)
							.append("<div  style='display: none;margin: 0px ; padding: 0px;padding-top: 0px' id='merge_table'></div>");
    		}
    		// When no row matched, responseBuilder holds only this message.
    		if(!isRecordExist)
    		{
    			responseBuilder.append("<Message>$<font color='red'>No Merged Record Found</font>");
    		}
	    	}catch(Exception ex){
				logger.error("Exception occured while Preparing mergedRecord :"+ex.getMessage());
				throw new DAOException("error.internalError");
			}finally{
				tableDataBuilder = null;
				strBuilder = null;
				closeDBHandles(conn, pstmt, resultSet);
			}
    	logger.debug("Merging Record:"+responseBuilder);			
			return responseBuilder;
	}

	/**
	 * Builds an ordered map from column name to display name for a profile and property type.
	 * Visible columns (VISIBILITY 'Y') come first, then columns with a null VISIBILITY, each group
	 * ordered by row_no and then COLUMN_INDEX. The caller's connection stays open.
	 */
	private Map<String, String> getSelectedColumnsMap(Connection conn,
			String profileId, int query_no, String propType) throws DAOException, SQLException {
		
		// Insertion order is what callers use as the SELECT column order; putting an existing key
		// again replaces its display name but keeps its original position.
		Map<String, String> selectedColumnsMap = new LinkedHashMap<String, String>();
		StringBuilder qryBuilder = new StringBuilder(500);
		PreparedStatement pstmt = null;
    	ResultSet rs = null;
    	
		
		qryBuilder.append(" SELECT a.COLUMN_INDEX , a.COLUMN_NAME , a.DISPLAY_NAME  FROM ").append("psx_gv_column_mapping");
		qryBuilder.append(" a , ").append("psx_gv_column_defn").append(" b");
		qryBuilder.append(" WHERE a.COLUMN_ID = b.COLUMN_ID AND PROFILE_ID = ? AND ");
		// QUERY_NO is filtered only for SECONDARY, so the third parameter is bound only in that
		// case, keeping the placeholders and bindings in step.
		if("SECONDARY".equals(propType)){
			qryBuilder.append(" a.PROP_TYPE = ? AND a.QUERY_NO = ? ");
		}else{
			qryBuilder.append(" a.PROP_TYPE = ? ");
		}								
		// ORDER BY position 1 refers to a.COLUMN_INDEX, the first selected column.
		qryBuilder.append(" AND a.VISIBILITY = 'Y' AND b.COLUMN_NAME IS NOT NULL ORDER BY a.row_no , 1");
    	 
		
		logger.debug(" The query to fetch the merged record is ::::"+qryBuilder.toString());
		try{
	    	
			pstmt = conn.prepareStatement(qryBuilder.toString());
			pstmt.setString(1, profileId);
			pstmt.setString(2, propType);
			if("SECONDARY".equals(propType)){
				pstmt.setInt(3, query_no);
			}
			rs = pstmt.executeQuery();
			while(rs.next()){
				// Column 2 is a.COLUMN_NAME in this first query; the second query below uses
				// b.COLUMN_NAME as the key instead.
				selectedColumnsMap.put(rs.getString(2) , rs.getString(3));
			}
			// The first result set and statement are closed here because the variables are
			// reassigned for the second query, and the finally block only sees the latest ones.
			if (rs != null) { rs.close(); }
			if (pstmt != null) { pstmt.close(); }
			
			qryBuilder.delete(0, qryBuilder.length());
			
			// The second query has the same shape but selects rows whose VISIBILITY is null, so
			// these columns follow the visible ones in the map.
			qryBuilder.append(" SELECT a.COLUMN_INDEX , b.COLUMN_NAME , a.DISPLAY_NAME  FROM ").append("psx_gv_column_mapping");
			qryBuilder.append(" a , ").append("psx_gv_column_defn").append(" b");
			qryBuilder.append(" WHERE a.COLUMN_ID = b.COLUMN_ID AND PROFILE_ID = ? AND ");
			if("SECONDARY".equals(propType)){
				qryBuilder.append(" a.PROP_TYPE = ? AND a.QUERY_NO = ?  ");
			}else{
				qryBuilder.append(" a.PROP_TYPE = ? ");
			}						
			// Rows with VISIBILITY values other than 'Y' or null appear in neither query.
			qryBuilder.append(" AND a.VISIBILITY IS NULL AND b.COLUMN_NAME IS NOT NULL ORDER BY a.row_no , 1");
			
			pstmt = conn.prepareStatement(qryBuilder.toString());
			pstmt.setString(1, profileId);
			pstmt.setString(2, propType);
			if("SECONDARY".equals(propType)){
				pstmt.setInt(3, query_no);
			}
			rs = pstmt.executeQuery();
			while(rs.next()){
				selectedColumnsMap.put(rs.getString(2) , rs.getString(3));
			}
		}catch(Exception ex){
			logger.error("Exception occured while building the Merging column Headers :"+ex.getMessage());
			throw new DAOException("error.internalError");
		}finally{
			qryBuilder = null;
			if (rs != null) { rs.close(); }
			if (pstmt != null) { pstmt.close(); }
		}
		logger.debug("Before Return MapSize :"+selectedColumnsMap.size());
		return selectedColumnsMap;
	}

	/**
	 * Replaces the five HTML-special characters with entities so database values cannot alter the
	 * generated markup. A null input returns null. Example: a<b & "c" becomes a&lt;b &amp;
	 * &quot;c&quot;.
	 */
	private static String escapeHtml(String value) {
		if (value == null) {
			return null;
		}
		// Sixteen extra characters leave room for a few entity expansions before the builder has
		// to grow.
		StringBuilder escaped = new StringBuilder(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Ampersand has its own case and each character is handled once, so an entity produced
			// here is never escaped a second time.
			switch (c) {
			case '&': escaped.append("&amp;"); break;
			case '<': escaped.append("&lt;"); break;
			case '>': escaped.append("&gt;"); break;
			case '"': escaped.append("&quot;"); break;
			case '\'': escaped.append("&#39;"); break;
			default: escaped.append(c); break;
			}
		}
		return escaped.toString();
	}

	/**
	 * Renders the secondary information for UCID groupId as up to three titled tables: address,
	 * contact and email. Each table's columns come from the SECONDARY mappings for one query
	 * number, and its rows are limited by AdditionalRecordcount. Sections with no rows contribute
	 * nothing.
	 */
	@Override
	public StringBuilder getMergedSecondaryInfo(String groupId, String profileId) throws DAOException {
		logger.debug(" in getMergedSecondaryInfo method with groupId :"+groupId);
		StringBuilder builder = new StringBuilder(500);
    	ResultSet rs = null;
    	PreparedStatement pstmt = null;
    	StringBuilder responseBuilder = new StringBuilder();
    	StringBuilder tableBuilder = new StringBuilder();
    	StringBuilder theadBuilder= new StringBuilder();
    	StringBuilder dataBuilder= new StringBuilder();
    	
    	String mergingTableCategory = null;
		try{
			mconn = getConnection(getDSN());
			if (mconn == null) {
				logger.error("Error while getting connection ");
				throw new DAOException("error.internalError");
			}
			Map<String, String>[] secondaryMapcolumns=null;
			
			builder.append("SELECT CATEGORY FROM ").append("group_final_process");
	    	builder.append(" WHERE PROFILE_ID = ?");
	    	pstmt = mconn.prepareStatement(builder.toString());
	    	pstmt.setString(1, profileId);
	    	rs = pstmt.executeQuery();
	    	if(rs.next())
	    		mergingTableCategory = rs.getString("CATEGORY");
			
			builder.delete(0, builder.length());
			// The count of secondary sections is the highest QUERY_NO among SECONDARY mappings,
			// taken across all profiles; a NULL result reads as 0 through getInt, giving no
			// sections.
			builder.append("SELECT MAX(QUERY_NO) FROM ").append("psx_gv_column_mapping");
			builder.append(" WHERE PROP_TYPE ='").append("SECONDARY").append("'");
			
			logger.debug(" Query to fetch merged record secondary info : "+builder.toString());
			rs.close();
			pstmt.close();
			pstmt = mconn.prepareStatement(builder.toString());		
			rs = pstmt.executeQuery();
			// MAX returns a single row, so the loop just keeps that value.
			int secondaryCount = 0;
			while(rs.next())
				secondaryCount = rs.getInt(1);
			// Array position i holds the mapping for QUERY_NO i+1, so position 0 is the address
			// section.
			secondaryMapcolumns = new Map[secondaryCount];
			for(int i=0; i < secondaryCount; i++){
				// Each call reuses the open mconn and closes its own statements, so only this
				// method's rs and pstmt stay open here.
				secondaryMapcolumns[i] = getSelectedColumnsMap(mconn, profileId, (i+1) , "SECONDARY");
			}
			
			builder.delete(0, builder.length());
			Properties properties = new Properties();
			// The stream is closed in the inner finally even when load fails.
			InputStream resourceStream = JDBCGroupNavigationDAO.class.getClassLoader().getResourceAsStream("com/zaldetor/grouping/resource/MergeRecordResource.properties");
			try{
				properties.load(resourceStream);
			}finally{
				if (resourceStream != null) { resourceStream.close(); }
			}
			// A missing AdditionalRecordcount key makes parseInt throw, which the outer catch
			// turns into a DAOException.
			int maxMergeRecCount = Integer.parseInt(properties.getProperty("AdditionalRecordcount"));
			int index=0;
			// index is incremented exactly once per iteration on both paths, so it always equals i
			// and picks the same column map.
			for(int i=0; i < secondaryMapcolumns.length; i++)
			{
				// A query number with no mapped columns produces no SELECT and no HTML.
				if(secondaryMapcolumns[i].isEmpty()){
					++index;
					continue;
				}
				builder.append("SELECT ");
				for(String key : secondaryMapcolumns[i].keySet())
		    	{
		    		builder.append(key).append(" ,");
		    	}
				// Removes the comma left after the last column so the column list ends cleanly
				// before FROM.
				builder.deleteCharAt(builder.lastIndexOf(",")); 
				builder.append(" FROM ");
				
				// The position in the array chooses the target table and the section heading: 0
				// address, 1 contact, 2 email.
				switch (i) {
				case 0:
					builder.append("psx_cust_addr_trg_t");
					tableBuilder.append("<div id='scrollTableContainer_merge_woc'><center bgcolor='#EEEEEE'><b>Address Information</b></center>");
					break;
				case 1:
					builder.append("psx_cust_contact_trg_t");
					tableBuilder.append("<div id='scrollTableContainer_merge_woc'><center bgcolor='#EEEEEE'><b>Contact Information</b></center>");
					break;
				case 2:
					builder.append("psx_cust_email_trg_t");
					tableBuilder.append("<div id='scrollTableContainer_merge_woc'><center bgcolor='#EEEEEE'><b>Email Information</b></center>");
					break;
				default:
					break;
				}	
				builder.append(" WHERE UCID = ?");
				// Closes the result set and statement from the previous query before preparing
				// this section's statement.
				rs.close();
				pstmt.close();
				pstmt = mconn.prepareStatement(builder.toString());
				pstmt.setString(1, groupId);
				
				logger.debug("Qry to fetch Merged Record  Addln Info :::"+builder.toString());				
				rs= pstmt.executeQuery();
				ResultSetMetaData rsmd = rs.getMetaData();
	    		int columnCount = rsmd.getColumnCount();
	    		
	    		tableBuilder.append("<TABLE width ='950px' cellspacing='0'>");
	    		int columnIndex=1;
	    		// Header cells follow result-set column order and fall back to the raw column name
	    		// when the map has no display name for it.
	    		for(int j=0; j< columnCount; j++)
	    		{
					String columnName = rsmd.getColumnName(columnIndex++);
					theadBuilder.append("<TH>").append((secondaryMapcolumns[index].get(columnName)==null ? columnName : secondaryMapcolumns[index].get(columnName))).append("</TH>");					
				}
	    		boolean flag = false;
	    		int recordCount =0;
				
	    		while(rs.next())
	    		{
	    			flag = true;
	    			// Since recordCount starts at 0 and the test is <=, up to maxMergeRecCount + 1
	    			// rows are rendered. Example: a limit of 2 renders rows 0, 1 and 2, and the
	    			// fourth row ends the loop.
	    			if(recordCount <= maxMergeRecCount)
	    			{
	    				dataBuilder.append("<TR>");
	    				for(int k=1 ; k <=columnCount; k++)
	    				{
	    					dataBuilder.append("<TD>");
	    					if(rs.getString(k) != null)
	    						dataBuilder.append(escapeHtml(rs.getString(k)));
	    					else
	    						dataBuilder.append("&nbsp;");
	    					dataBuilder.append("</TD>");
	    				}
	    				dataBuilder.append("</TR>");
	    			}
	    			else
	    			{
	    				break;
	    			}	
	    			++recordCount;
	    		}
				
				// A section with no rows is cleared entirely, heading included, so the append
				// below adds an empty string.
				if(!flag)
				{
					dataBuilder.delete(0, dataBuilder.length());
					theadBuilder.delete(0, theadBuilder.length());
					tableBuilder.delete(0, tableBuilder.length());
					builder.delete(0, builder.length());
				}
					
				else
				{
					// The data rows follow the header cells inside the same table, which is closed
					// before the section is appended.
					theadBuilder.append(dataBuilder);
					tableBuilder.append(theadBuilder);
					tableBuilder.append("</TABLE></DIV>");
				}
				responseBuilder.append(tableBuilder);
				dataBuilder.delete(0, dataBuilder.length());
				theadBuilder.delete(0, theadBuilder.length());
				tableBuilder.delete(0, tableBuilder.length());
				builder.delete(0, builder.length());
				// Every builder is emptied above so the next section starts from scratch.
				++index;
			}
			logger.debug("ResonseBuilder :"+responseBuilder);
		}catch(Exception ex){
			logger.error("Exception occured while building the Merging Record Secondary Info :"+ex.getMessage());
			throw new DAOException("error.internalError");
		}finally{
			// The closes are done directly, including mconn. A failure while closing throws a new
			// DAOException from finally, which replaces any exception already propagating from the
			// try block.
			try{
			
				tableBuilder = null;
				dataBuilder  = null;
				builder		 = null;
				theadBuilder = null;
				// rs and pstmt are the last ones assigned; earlier ones were closed when they were
				// replaced.
				if (rs != null) { rs.close(); }
				if (pstmt != null) { pstmt.close(); }
				if (mconn != null) { mconn.close();}
			}catch(Exception ex){
				logger.error("Exception occured while closing the resources :"+ex.getMessage());
				throw new DAOException("error.internalError");
			}
		}
		return responseBuilder;
	}
	
}
