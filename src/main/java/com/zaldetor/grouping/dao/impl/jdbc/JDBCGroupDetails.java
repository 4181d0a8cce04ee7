/*
 * Reads one group's records from the database and builds a list of GroupDTO objects: first the
 * main group, then one entry per subgroup. getGroupsList drives the work. It runs the caller's
 * select query limited to rows with no subgroup, adds review and lock fields from the stats table,
 * lists the distinct subgroups, and runs the same query once for each subgroup. prepareRecordsList
 * turns each row into a RecordDTO, using an index map whose key 0 holds primary column positions
 * and keys 1 and up hold further column lists. The caller owns the open connection, while each
 * helper closes its own statement and result set and turns any SQLException into a DAOException.
 */
package com.zaldetor.grouping.dao.impl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.grouping.common.dto.GroupDTO;
import com.zaldetor.grouping.common.dto.RecordDTO;
import com.zaldetor.grouping.common.dto.RecordSecondaryDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCGroupDetails extends AbstractJDBCDAO {
	private static final Log logger = LogFactory
			.getLog(JDBCGroupDetails.class.getName());

	/**
	 * Gives the rows of the main group, meaning those whose subgroup column is null. selectQuery
	 * must already end in a where clause with alias b, because the filters are added as " and ..."
	 * conditions. indexesMap is passed unchanged to prepareRecordsList, which decides which
	 * columns become primary and other values.
	 */
	private List<RecordDTO> getGroupDetails(Connection conn, long groupNumber,
			String selectQuery, String columnToBeSorted, int sortingOrder, Map<Integer,List<Integer>> indexesMap)
			throws DAOException {

		if (logger.isDebugEnabled()) {
			logger.debug("Entered into getGroupDetails with group number :"
					+ groupNumber);
		}

		Statement stmt = null;
		ResultSet rs = null;
		StringBuffer queryBuffer = new StringBuffer(selectQuery);
		queryBuffer.append(" and b.grp_no=").append(groupNumber);
		queryBuffer.append(" and b.subgroup is null ");
		queryBuffer.append(" order by ");
		queryBuffer.append(columnToBeSorted);
		// A sortingOrder of exactly 1 makes the sort descending. Any other value adds no direction
		// keyword, so the database's default ascending order applies.
		if (sortingOrder == 1)
			queryBuffer.append(" desc");
		String query = queryBuffer.toString();
		logger.debug("query to select group details " + query);
		List<RecordDTO> groupDetails = null;

		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(query);
			// If the statement fails, this assignment never happens and the catch throws, so the
			// size logged below is only read from a list that was built.
			groupDetails = prepareRecordsList(rs, indexesMap);

		} catch (SQLException sqle) {
			logger.error("Error while retrieving main group details :"
					+ sqle.getMessage());
			throw new DAOException("error.internalError");

		} finally {
			closeResultSet(rs);
			closeStatement(stmt);
			queryBuffer = null;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Leaving getGroupDetails with group size :"
					+ groupDetails.size());
		}
		return groupDetails;
	}

	/**
	 * Loads the address, phone, mobile and source fields for one unique id from the named table.
	 * Each matching row gives one RecordSecondaryDTO, so the list is empty rather than null when
	 * nothing matches.
	 */
	public List<RecordSecondaryDTO> getRecordSecondaryDetails(Connection conn,
			long uniqueID, String tableName) throws DAOException {

		if (logger.isDebugEnabled()) {
			logger.debug("Entered into getRecordSecondaryDetails with group number :"
					+ uniqueID);
		}

		Statement stmt = null;
		ResultSet rs = null;
		StringBuffer stringBuffer = new StringBuffer(500);
		stringBuffer
				.append("select UNIQUE_ID,POS_REQ_ID,ADDRESS,CITY,ADDRESS_TYPE,");
		stringBuffer
				.append(" PHONE_NUM_1,PHONE_NUM_2,MOBILE_NUM_1,MOBILE_NUM_2,");
		stringBuffer.append("MOTHERS_NAME,SOURCE_CUST_ID,SOURCE_SYSTEM_ID,POS_REQ_ID");
		stringBuffer.append(" from ").append(tableName);
		// uniqueID is a long, so it is written straight into the SQL without quotes.
		stringBuffer.append(" where unique_id=").append(uniqueID);

		String sqlString = stringBuffer.toString();

		logger.debug("query to select group secondary details " + sqlString);
		List<RecordSecondaryDTO> recordSecondaryDetails = new ArrayList<RecordSecondaryDTO>();
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sqlString);
			RecordSecondaryDTO recordSecondaryDTO = null;
			while (rs.next()) {
				recordSecondaryDTO = new RecordSecondaryDTO();
				// Values are read by position, so the setters below follow the order of the select
				// list. Only the first twelve columns are mapped.
				recordSecondaryDTO.setUniqueID(rs.getLong(1));
				recordSecondaryDTO.setPosReqID(rs.getString(2));
				recordSecondaryDTO.setAddress(rs.getString(3));
				recordSecondaryDTO.setCity(rs.getString(4));
				recordSecondaryDTO.setAddressType(rs.getString(5));

				recordSecondaryDTO.setPhoneNumber1(rs.getString(6));
				recordSecondaryDTO.setPhoneNumber2(rs.getString(7));
				recordSecondaryDTO.setMobileNumber1(rs.getString(8));
				recordSecondaryDTO.setMobileNumber2(rs.getString(9));

				recordSecondaryDTO.setMotherName(rs.getString(10));
				recordSecondaryDTO.setSrcCustID(rs.getString(11));
				recordSecondaryDTO.setSrcSystemID(rs.getString(12));
				recordSecondaryDetails.add(recordSecondaryDTO);
			}

		} catch (SQLException sqle) {
			logger
					.error("Error while retrieving record secondary details :"
							+ sqle.getMessage());
			throw new DAOException("error.internalError");

		} finally {
			closeResultSet(rs);
			closeStatement(stmt);
			stringBuffer = null;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Leaving getRecordSecondaryDetails with group size :"
					+ recordSecondaryDetails.size());
		}
		return recordSecondaryDetails;
	}

	/**
	 * Same steps as getGroupDetails, but only rows whose subgroup column equals subGroupID are
	 * kept. It shares the query text, sort column, sort direction and index map with the main
	 * group, so all subgroup lists line up with the main group list.
	 */
	private List<RecordDTO> getSubGroupDetails(Connection conn,
			String subGroupID, long groupNumber, String selectQuery,
			String columnToBeSorted, int sortingOrder, Map<Integer,List<Integer>> columnsMap)
			throws DAOException {

		if (logger.isDebugEnabled()) {
			logger.debug("Entered into getSubGroupDetails with subgroup ID :"
					+ subGroupID);
		}
		Statement stmt = null;
		ResultSet rs = null;

		StringBuffer queryBuffer = new StringBuffer(selectQuery);
		// The quoted value matches b.subgroup as a string, so this lookup keeps the same grouping
		// as the strings returned by getSubGroups.
		queryBuffer.append(" and b.grp_no=").append(groupNumber);
		// quotes in the subgroup ID are doubled so it stays a single SQL literal
		queryBuffer.append(" and b.subgroup='")
				.append(subGroupID == null ? null : subGroupID.replace("'", "''")).append("' ");
		queryBuffer.append(" order by ");
		queryBuffer.append(columnToBeSorted);
		if (sortingOrder == 1)
			queryBuffer.append(" desc");
		String query = queryBuffer.toString();
		logger.debug("query to select subgroup details " + query);
		List<RecordDTO> groupDetails = null;

		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(query);
			groupDetails = prepareRecordsList(rs, columnsMap);

		} catch (SQLException sqle) {
			logger.error("Error while retrieving subgroup details :"
					+ sqle.getMessage());
			throw new DAOException("error.internalError");

		} finally {
			closeResultSet(rs);
			closeStatement(stmt);
			queryBuffer = null;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Leaving getSubGroupDetails with subgroup size :"
					+ groupDetails.size());
		}
		return groupDetails;
	}

	/**
	 * Returns null when groupNumber is zero or negative. Otherwise the first element is the main
	 * group with type 0 and its review details, followed by one type 1 element for each subgroup
	 * in the order getSubGroups returns them. Subgroup entries get no review details.
	 */
	public List<GroupDTO> getGroupsList(Connection conn, long groupNumber,
			String selectQuery, String statsTableName, String columnToBeSorted, int sortingOrder,
			Map<Integer,List<Integer>> indexesMap) throws DAOException {

		if (logger.isDebugEnabled()) {
			logger.debug("Entered into getGroupsList with group number :"
					+ groupNumber);
		}

		// For example, a groupNumber of 0 returns null before any query runs, so callers must
		// handle null as well as a list.
		if (groupNumber <= 0) {
			logger.debug("not a valid group number " + groupNumber);
			return null;
		}

		List<GroupDTO> groupsList = new ArrayList<GroupDTO>();
		GroupDTO groupDTO = new GroupDTO();
		// The main group's ID is the group number in text form, for example 42 becomes "42".
		// Subgroup entries use the subgroup value from the stats table as their ID.
		groupDTO.setGroupID(groupNumber + "");
		List<RecordDTO> recordsList = getGroupDetails(conn, groupNumber,
				selectQuery, columnToBeSorted, sortingOrder, indexesMap);
		groupDTO.setRecordsList(recordsList);
		// The match count is the number of rows returned, so an empty group gives 0 and not a
		// missing value.
		groupDTO.setMatchesCount(recordsList.size());
		groupDTO.setType(0);
		// Fills the review and lock fields on the same object that was passed in, which is why the
		// returned reference is assigned back before the object is added.
		groupDTO = getGroupReviewDetails(conn, groupNumber, statsTableName,
				groupDTO);
		groupsList.add(groupDTO);

		// getSubGroups returns null when the stats table has no non-null subgroup for this group,
		// so the null check below covers the case where there are no subgroups.
		List<String> subGroupIDs = getSubGroups(conn, statsTableName,
				groupNumber);

		if (subGroupIDs != null && subGroupIDs.size() > 0) {
			logger.debug("sub group ids size " + subGroupIDs.size() + ":"
					+ subGroupIDs);
			Iterator<String> iterator = subGroupIDs.iterator();
			String subGroupID = null;
			while (iterator.hasNext()) {
				// Each subgroup needs a new GroupDTO, because reusing the object would make every
				// list entry point to the same group.
				groupDTO = new GroupDTO();
				subGroupID = iterator.next();
				logger.debug("subgroup ID is :" + subGroupID);
				groupDTO.setGroupID(subGroupID);
				recordsList = getSubGroupDetails(conn, subGroupID, groupNumber,
						selectQuery, columnToBeSorted, sortingOrder, indexesMap);
				groupDTO.setRecordsList(recordsList);
				groupDTO.setMatchesCount(recordsList.size());
				groupDTO.setType(1);
				groupsList.add(groupDTO);
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Leaving getGroupsList with group size :"
					+ groupsList.size());
		}
		return groupsList;
	}

	/**
	 * Copies the review decision, comment, reviewer, lock flag, lock owner and skipper from the
	 * stats table into the given group. Only the first row returned is used. If no row matches,
	 * the group is returned with these fields left as they were.
	 */
	private GroupDTO getGroupReviewDetails(Connection conn, long groupNumber,
			String statsTableName, GroupDTO group) throws DAOException {

		if (logger.isDebugEnabled()) {
			logger.debug("Entered into getGroupReviewDetails with group number :"
					+ groupNumber);
		}
		StringBuffer stringBuffer = new StringBuffer(500);
		stringBuffer
				.append("select distinct a.REVIEW, a.REVIEW_COMMENT, a.REVIEWED_BY, a.is_locked, a.locked_by, a.skipped_by from ");
		stringBuffer.append(statsTableName);
		stringBuffer.append(" a where a.grp_no=");
		stringBuffer.append(groupNumber);
		logger.debug("Query to get review group details :"
				+ stringBuffer.toString());

		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(stringBuffer.toString());
			if (rs.next()) {
				group.setReviewDecision(rs.getString(1));
				group.setReviewComment(rs.getString(2));
				group.setReviewedBy(rs.getString(3));
				group.setIsLocked(rs.getString(4));
				group.setLockedBy(rs.getString(5));
				group.setSkippedBy(rs.getString(6));
			}

		} catch (SQLException sqle) {
			logger.error("Error while retrieving review group details :"
					+ sqle.getMessage());
			throw new DAOException("error.internalError");
		} finally {
			closeResultSet(rs);
			closeStatement(stmt);
			stringBuffer = null;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Leaving getGroupReviewDetails with group number :"
					+ group.getGroupID());
		}
		return group;
	}
	//preparing records list for ration card rows, grouped by household card number
	private List<RecordDTO> prepareRecordsListRationCard(ResultSet rs, Map<Integer,List<Integer>> indexesMap)throws SQLException{
		logger.debug("preparing records list");
        // Builds a list of RecordDTOs for each row in the result set (an empty list when there are
        // no rows). The list at key 0 gives primary values, where a null becomes an empty string.
        // Each later key, in ascending order from 1, adds one list to otherObjects.
        List<RecordDTO> groupDetails = new ArrayList<RecordDTO>();
        RecordDTO recordDTO = null;
        List<String> objects = null;
        String tempCardNumber = "";
        String cardNumber = null;
        List<Integer> primaryIndexes = indexesMap.get(0);
        List<Integer> indexes = indexesMap.get(1);
        List<List<String>> otherObjects=null;        
        while(rs.next()){
        	cardNumber = rs.getString("HOUSEHOLDCARDNO");
        	if(indexes != null){
        		if(tempCardNumber==null || !tempCardNumber.equalsIgnoreCase(cardNumber)){
        			if(!tempCardNumber.equals("")){
        				recordDTO.setOtherObjects(otherObjects);
		        		groupDetails.add(recordDTO);
        			}
	        		tempCardNumber = cardNumber;
	        		otherObjects=new ArrayList<List<String>>();
            		recordDTO = new RecordDTO();
            		objects = new ArrayList<String>();
            		for(int index:primaryIndexes)
	        			objects.add(rs.getString(index));
	        			recordDTO.setPrimaryObjects(objects);
                }
        		objects = new ArrayList<String>();
        		for(int index:indexes)
        			objects.add(rs.getString(index));
            	otherObjects.add(objects);
        	}else{
        		recordDTO = new RecordDTO();
        		objects = new ArrayList<String>();
        		for(int index:primaryIndexes)
            		objects.add(rs.getString(index));
        		recordDTO.setPrimaryObjects(objects);
        	}
        		recordDTO.setUniqueID(rs.getLong("UNIQUE_ID"));
        		recordDTO.setMatchStatus(rs.getString("MATCH_STATUS"));
    	}
        recordDTO.setOtherObjects(otherObjects);
        groupDetails.add(recordDTO);
        logger.debug("records list preparation over with "
                + groupDetails.size() + " no.of records");
        return groupDetails;
	}
	// preparing records list; trailing commas are trimmed from the other columns
	private List<RecordDTO> prepareRecordsList(ResultSet rs, Map<Integer, List<Integer>> indexesMap)
			throws SQLException {
		logger.debug("preparing records list");
		List<RecordDTO> groupDetails = new ArrayList<RecordDTO>();
		RecordDTO recordDTO = null;
		List<String> objects = null;
		while (rs.next()) {
			recordDTO = new RecordDTO();
			objects = new ArrayList<String>();
			// The for loop reads indexesMap.get(0) directly, so the map must have an entry at key
			// 0.
			for(int index:indexesMap.get(0))
				objects.add((rs.getString(index) == null) ? ""	: rs.getString(index));
			recordDTO .setPrimaryObjects(objects);
			// When key 0 is the only key, otherObjects is never set on the record. This loop
			// relies on the keys being 1, 2 and so on with no gaps.
			if(indexesMap.size()>1){
				List<List<String>> otherObjects=new ArrayList<List<String>>();
				for(int i=1; i<indexesMap.size(); i++){
					objects = new ArrayList<String>();
					for(int index : indexesMap.get(i)){
						if(rs.getString(index) != null){
			            	// Trailing commas are checked after trimming. For example, " A, B, "
			            	// trims to "A, B,", finds the last comma at index 4 and keeps "A, B".
			            	// A value of just "," has its last comma at index 0 and becomes "". A
			            	// value without a trailing comma is added as it is, without trimming.
			            	if(rs.getString(index).trim().endsWith(",")){
			            		int lastIndex = rs.getString(index).trim().lastIndexOf(",");
			            		if(lastIndex == 0){
			            			objects.add("");
			            		}else{
			            			objects.add(rs.getString(index).trim().substring(0, lastIndex));
			            		}
			            	}else{
			            		objects.add(rs.getString(index));
			            	}
			        	}else{
			        		objects.add("");
			        	}
					}
					otherObjects.add(objects);
				}
				recordDTO.setOtherObjects(otherObjects);			
			}
			// Every row must include UNIQUE_ID and MATCH_STATUS columns, because they are read by
			// name rather than by position.
			recordDTO.setUniqueID(rs.getLong("UNIQUE_ID"));
			recordDTO.setMatchStatus(rs.getString("MATCH_STATUS"));
			groupDetails.add(recordDTO);
		}
		logger.debug("records list preparation over with "
				+ groupDetails.size() + " no.of records");
		return groupDetails;
	}

	/**
	 * Returns the distinct non-null subgroup values for one group from the stats table, sorted by
	 * subgroup. When no row matches, it returns null rather than an empty list, because the list
	 * is only created when the first row is read.
	 */
	private List<String> getSubGroups(Connection con, String grpStatsTable,
			long grpno) throws DAOException {

		if (logger.isDebugEnabled()) {
			logger
					.debug("Entered into getSubGroups with group number :"
							+ grpno);
		}
		StringBuffer strBuffer = new StringBuffer(256);
		strBuffer.append("select distinct subgroup from ")
				.append(grpStatsTable);
		strBuffer
				.append(" where grp_no=? and subgroup is not null order by subgroup");
		if (logger.isDebugEnabled()) {
			logger.debug("Query to fetch the subgroup :"
					+ strBuffer.toString());
		}

		PreparedStatement ps = null;
		ResultSet rs = null;
		List<String> subGroupsList = null;
		boolean onlyOnce = true;
		try {
			// Unlike the other queries, the group number is bound as a parameter here. Only the
			// table name is joined into the SQL text.
			ps = con.prepareStatement(strBuffer.toString());
			ps.setLong(1, grpno);
			rs = ps.executeQuery();
			while (rs.next()) {
				// onlyOnce makes sure the list is created only once, when the first row arrives,
				// so a result with no rows keeps subGroupsList null.
				if (onlyOnce) {
					subGroupsList = new ArrayList<String>();
					onlyOnce = false;
				}
				// The value is read once only so that wasNull can report whether it was SQL NULL.
				// Such rows are skipped, which protects against a null value even though the query
				// already filters out null subgroups.
				rs.getString(1);
				if (rs.wasNull()) {
					continue;
				}
				subGroupsList.add(rs.getString(1));
			}// end of while( rs.next() )

		} catch (SQLException e) {
			logger.error("Error while fetching the subgroup of " + grpno + " "
					+ e.getMessage());
			throw new DAOException("error.internalError");

		} finally {
			closeResultSet(rs);
			closeStatement(ps);
			strBuffer = null;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Leaving getSubGroups with group number :" + grpno);
		}

		return subGroupsList;
	}
}
