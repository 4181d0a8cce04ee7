/*
 * Hands out group numbers from a statistics table to users one at a time and marks the chosen rows
 * as locked by that user through the is_locked and locked_by columns. The public next-group
 * methods build a SELECT MIN(GRP_NO) query for a flow (verification, reverification, skipped).
 * They pass it to the protected getNextGroupNumber, which adds an unlocked filter and hands the
 * SQL to a SyncGroups instance. That instance runs the select and the locking UPDATE inside one
 * synchronized block. The previous-group methods build a SELECT MAX(GRP_NO) query, lock the group
 * it finds and then release the caller's current group. Other methods check whether locked groups
 * remain in a flow, count verified and unverified groups, and test whether a group is approved.
 */
package com.zaldetor.grouping.dao.impl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.grouping.common.dto.StatisticsDTO;
import com.zaldetor.grouping.common.util.BusinessConstants;
import com.zaldetor.im.util.StringCommonUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCGroupUtil extends AbstractJDBCDAO {
	private static final Log logger = LogFactory
			.getLog(JDBCGroupUtil.class.getName());

	/**
	 * Maps an int type key to its SyncGroups instance; this map is shared by every JDBCGroupUtil
	 * object, and entries are never removed. The keys in use are 0 (previous-group locking), 1
	 * (unverified), 3 (reverification), the verification type for the public assignLock, and
	 * verificationType + 4 for skipped groups.
	 */
	private static Map<Integer, SyncGroups> instancesMap = new HashMap<Integer, SyncGroups>();

	/**
	 * Static synchronized, so two threads asking for the same new key cannot both create an
	 * instance; the check and the put run under the class lock, and later calls get back the same
	 * object.
	 */
	public static synchronized SyncGroups getInstance(int type) {
		if (!instancesMap.containsKey(type)) {
			instancesMap.put(type, new SyncGroups());
		}
		return instancesMap.get(type);
	}

	/*
	 * Escapes single quotes so a value can be placed inside a quoted SQL
	 * literal.
	 */
	private static String escapeSql(String value) {
		// For example, O'Neil becomes O''Neil; a null value stays null, and appending null to a
		// StringBuffer writes the four characters null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Holds the monitor used to serialize group selection for one type key; it logs through the
	 * outer logger and closes JDBC objects with its own helpers.
	 */
	private static class SyncGroups {

		/**
		 * Works in two modes. With a non-blank query it reads the first column of the first row
		 * and locks that group, returning the number only if the UPDATE changed a row. With a
		 * blank or null query it locks grpno directly and returns grpno on success. -1 means
		 * nothing was found or the lock was not taken. Example: MIN returns 42 and assignLock
		 * updates one row, so the result is 42; if another user already holds 42, the update count
		 * is 0 and the result is -1.
		 */
		protected long getGroupByAssigningLock(Connection conn, String query,
				String userID, String tablename, long grpno) throws DAOException {
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			long grp_no = -1L;
			
			/*  we need this synchronization statement to make sure
			 * 	request from two different users
			 * are not processed parallely. this is to ensure that  same Group id
			 * is not returned to more than ine user and fetched rows are not 
			 * locked while they are in the process of getting assigned
			 */
			
			try {
				long tempGroupNumber = -1L;
				// The monitor is this SyncGroups instance, so only callers that share the same
				// type key wait for each other; the select and the lock run as one step for them.
				synchronized (this) {
					if (StringCommonUtils.isNotBlank(query)) {
						pstmt = conn.prepareStatement(query);
						rs = pstmt.executeQuery();
						// An aggregate such as MIN without GROUP BY returns one row holding NULL
						// when nothing matches; getLong then yields 0, so wasNull, not the value,
						// decides whether a group was found.
						if(rs.next()){
							tempGroupNumber = rs.getLong(1);
							if (!rs.wasNull()) {
								if (assignLock(conn, tablename, userID, tempGroupNumber)) {
									grp_no = tempGroupNumber;
								}
							} else {
								logger.debug("No group found");
							}
						}
					} 
					/*This else handles the
					 * the case when we need to assign lock only on the given
					 * group id
					 */
					else if (assignLock(conn, tablename, userID, grpno)) {
						grp_no = grpno; // this is for the case when only LOCK to be assigned
					}
				}
				logger.info("The next group number is :" + grp_no);
			} 
			catch (SQLException sqle) {
				logger.error("Error while retrieving next group number "
						+ sqle.getMessage());
				// The SQLException is turned into a DAOException carrying only a message key, so
				// the SQL error text reaches the log only; the finally block closes the result set
				// and statement before the exception leaves.
				throw new DAOException("error.internalError");
			} finally {
				closeResultSet(rs);
				closeStatement(pstmt);
			}
			if (logger.isDebugEnabled()) {
				logger.debug("Leaving getNextGroupDetails with group number :"
						+ grp_no);
			}
			return grp_no;
		}
		
		
		
		/**
		 * Locks every row of grpno for userId when the rows are unlocked or already locked by the
		 * same user. A repeated call by the holder therefore still returns true, while rows held
		 * by another user match nothing and give false. updateCount can exceed 1 when the group
		 * has several rows.
		 */
		private boolean assignLock(Connection conn, String tablename,
				String userId, long grpno) throws DAOException {

			logger.debug("Enterd into assignLock() method userId = " + userId
					+ " and Group no " + grpno);
			boolean lock_status = false;
			PreparedStatement ps = null;
			ResultSet rs = null;
			StringBuffer strbuffer = new StringBuffer();
			int updateCount = 0;

			// Query to lock the group
			strbuffer.append(" UPDATE ").append(tablename);
			strbuffer.append(" SET is_locked = 'Y',locked_by = ? ");
			// The parentheses around the two OR branches are needed because AND binds tighter than
			// OR; without them, any unlocked row of any group would be locked.
			strbuffer.append(" WHERE (is_locked is null ");
			strbuffer.append(" or ( locked_by = ?)) ");
			strbuffer.append(" and grp_no = ? ");

			String assignLockQry = strbuffer.toString();
			logger.info("The Query to Assign lock is " + assignLockQry);
			try {
				ps = conn.prepareStatement(assignLockQry);
				// Parameters 1 and 2 are both the user: one is the new locked_by value and the
				// other is the re-lock check. Parameter 3 is the group.
				ps.setString(1, userId);
				ps.setString(2, userId);
				ps.setLong(3, grpno);
				updateCount = ps.executeUpdate();

				if (updateCount > 0) {
					lock_status = true;
					logger.info(" Lock is Assigned by " + userId + " on group "
							+ grpno );
					
				} else {
					logger.warn("the group " + grpno
							+ " is already locked by some other user ");
				}
			} catch (SQLException e) {
				logger.error("Error while Assigning the Lock" + e.getMessage());
				throw new DAOException("error.internalError");
			} finally {
				closeStatement(ps);
				closeResultSet(rs);
				strbuffer = null;
			}
			logger.debug("Leaving assignLock() method userId = " + userId
					+ " and Group no " + grpno);
			return lock_status;
		}

		public void closeResultSet(ResultSet rs) {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					logger.warn(e);
				}
			}
		}

		
		/**
		 * This method is used to close DB statement
		 * @param stmt
		 *            Statement
		 */
		public void closeStatement(Statement stmt) {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					logger.warn(e);
				}
			}
		}
	}
	
	
	/**
	 * Clears is_locked and locked_by only on rows whose locked_by is userID, so one user's call
	 * never frees another user's lock. Returns true when at least one row changed; false only
	 * means the user held nothing matching. Example: a user holding groups 5 and 9 calls with -2
	 * and both are freed, giving true; a call with 7 changes nothing and returns false.
	 */
	public boolean releaseLock(Connection conn, String tablename,
			String userID, long grpno) throws DAOException {
		logger.debug("Entered into releaseLock() Method with Group No : "
						+ grpno);
		boolean lock_status = false;
		PreparedStatement ps = null;
		StringBuffer strbuffer = new StringBuffer();
		int updateCount = 0;

		// Query to release the lock on the group
		strbuffer.append(" UPDATE ").append(tablename);
		strbuffer.append(" SET is_locked = null,locked_by=null ");
		strbuffer.append(" WHERE locked_by=? ");

		// -2 releases every lock held by the user
		if (grpno != -2) {
			// The group number is written into the SQL as a long literal, for example " and grp_no
			// = 17", while userID is bound as parameter 1.
			strbuffer.append(" and grp_no = ").append(grpno);
		}

		String releaseLockQry = strbuffer.toString();
		logger.info("The Query to release the lock is  " + releaseLockQry);
		try {
			ps = conn.prepareStatement(releaseLockQry);
			ps.setString(1, userID);
			updateCount = ps.executeUpdate();

			if (updateCount > 0) {
				lock_status = true;
				logger.debug(updateCount + " Locks is released ");
			} else {
				logger.debug("Unable to release the lock");
			}
			logger.debug("Leaving the releaseLock() method");
		} catch (SQLException e) {
			logger.error("Error while Releasing the locks " + e.getMessage());
			throw new DAOException("error.internalError");
		} finally {
			closeStatement(ps);
			strbuffer = null;
		}
		logger.debug("Leaving releaseLock() Method with Group No : " +grpno);
		return lock_status;
	}

	/**
	 * Type 0 calls SyncGroups.assignLock directly, outside the synchronized block. Any other type
	 * goes through getGroupByAssigningLock with a null query, which runs the same UPDATE under
	 * that type's monitor and returns grpno or -1; comparing the result with grpno turns it into a
	 * boolean.
	 */
	public boolean assignLock(Connection conn, String tablename,
			String userId, long grpno,int verificationType) throws DAOException {
		SyncGroups syncGroups = getInstance(verificationType);
		if(verificationType==0){
			return syncGroups.assignLock(conn, tablename, userId, grpno);	
		}
		return 	grpno==syncGroups.getGroupByAssigningLock(conn, null, userId, tablename, grpno);
	
	
	}

	/**
	 * Returns true only when no row in the flow's state still has is_locked set. The query has no
	 * locked_by filter, so a lock held by any user, including the caller, keeps the result false;
	 * userId is only logged.
	 */
	public boolean isVerificationCompleted(Connection conn, String tablename,
			String userId, int verificationType) throws DAOException {

		logger
				.debug("Entered into isVerificationCompleted() method with UserID = "
						+ userId);
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sb = new StringBuffer();

		sb.append("select distinct(grp_no) from ").append(tablename);
		sb.append(" where is_locked is not null and ");
		// The appended condition selects the flow's rows. Verification means match_status is null.
		// Review means review is null or 'C' and match_status is set. Reverification means review
		// = 'Y'. Example: a locked row with review 'C' and a match_status counts only for review.
		switch (verificationType) {

		case BusinessConstants.VERIFICATION_TYPE_VERIFICATION:
			logger
					.debug("verification type is normal first time group verification by maker ");
			sb.append(" match_status is null ");
			break;
		case BusinessConstants.VERIFICATION_TYPE_REVIEW:
			logger
					.debug("verification type is review i.e for checker to check the verified groups ");
			sb.append(" (review is null or review ='C') ");
			sb.append(" and match_status is not null ");
			break;
		case BusinessConstants.VERIFICATION_TYPE_REVERIFICATION:
			logger
					.debug("verification type is reverification ");
			sb.append(" review = 'Y' ");	
			break;
			
		// An unknown type returns false without querying, so callers read it as not completed.
		default:
			logger.error("Invalid verification type " + verificationType);
			return false;
		}

		String verificationStatusQuery = sb.toString();
		if (logger.isDebugEnabled()) {
			logger
					.debug("Query to check verification status for verification type "
							+ verificationType + " is :"
							+ verificationStatusQuery);
		}
		try {

			ps = conn.prepareStatement(verificationStatusQuery);
			rs = ps.executeQuery();
			// Only existence matters, so the first row decides; the return inside try still runs
			// the finally block that closes the result set and statement.
			if(! rs.next()){				
				return true;  
			}
			logger.debug(" Groups are locked by some other user ");	
			
		} catch (SQLException e) {
			logger.error("Error while getting the Verified groups count "
					+ e.getMessage());
			throw new DAOException("error.internalError");
		} finally {
			closeResultSet(rs);
			closeStatement(ps);
			sb = null;
		}
		return false;
	}
	
	/**
	 * Same check as isVerificationCompleted, limited to groups marked as skipped. It also accepts
	 * VERIFICATION_TYPE_VERIFICATION_ALL, which covers rows whose match_status is null or whose
	 * review is 'Y'.
	 */
	public boolean isSkippedGroupsVerificationCompleted(Connection conn, String tablename,
			String userId, int verificationType) throws DAOException {

		logger
				.debug("Entered into isSkippedGroupsVerificationCompleted() method with UserID = "
						+ userId);
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer sb = new StringBuffer();

		sb.append("select distinct(grp_no) from ").append(tablename);
		sb.append(" where is_locked is not null and ");
		switch (verificationType) {

		case BusinessConstants.VERIFICATION_TYPE_VERIFICATION:
			logger
					.debug("verification type is skipped i.e for verifieng skipped groups ");
			sb.append(" match_status is null ");
			
			break;
		case BusinessConstants.VERIFICATION_TYPE_REVIEW:
			logger
					.debug("verification type is skipped i.e for verifieng skipped groups ");
			sb.append(" (review is null or review ='C') ");
			sb.append(" and match_status is not null ");
			
			break;
		case BusinessConstants.VERIFICATION_TYPE_REVERIFICATION:
			logger
					.debug("verification type is skipped i.e for verifieng skipped groups ");
			sb.append(" review = 'Y' ");	
			
			break;
		case BusinessConstants.VERIFICATION_TYPE_VERIFICATION_ALL:
			logger
					.debug("verification type is skipped i.e for verifieng skipped groups ");
			sb.append(" (match_status is null or review = 'Y') ");
			
			break;	
		default:
			logger.error("Invalid verification type " + verificationType);
			return false;
		}
		sb.append(" and ");
		// The literal 2 switches the skipped column: type 2 yields "... and skipped_by_checker is
		// not null", and every other accepted type tests skipped_by.
		if(verificationType==2){
			sb.append(" skipped_by_checker ");	
		}else{
			sb.append(" skipped_by ");
		}
		sb.append(" is not null ");
		String verificationStatusQuery = sb.toString();
		if (logger.isDebugEnabled()) {
			logger
					.debug("Query to check verification status for verification type "
							+ verificationType + " is :"
							+ verificationStatusQuery);
		}
		try {

			ps = conn.prepareStatement(verificationStatusQuery);
			rs = ps.executeQuery();
			if(! rs.next()){				
				return true;  
			}
			logger.debug(" some skipped Groups are locked by some other user ");	
			
		} catch (SQLException e) {
			logger.error("Error while getting the Verified groups count "
					+ e.getMessage());
			throw new DAOException("error.internalError");
		} finally {
			closeResultSet(rs);
			closeStatement(ps);
			sb = null;
		}
		return false;
	}

	
	
	
	/*
	 * This method finds the first available group number returned by the
	 * given query and locks it. It picks only those group Nos which are not
	 * locked.
	 */
	protected long getNextGroupNumber(Connection mconn,
			StringBuffer stringBuffer, String userID, String statsTable,int type)
			throws DAOException {

		long nextGroupNumber = -1L;
		
		// The caller's buffer is changed in place and must already end inside a WHERE clause,
		// because this appends " and is_locked is null" so that only unlocked groups are picked.
		stringBuffer.append(" and is_locked is null");
	

		logger.debug("Final Query for fetching next group nuber :"
				+ stringBuffer.toString());
		
		try {
			
			// The type chooses which SyncGroups monitor serializes the call. The -1L grpno is
			// ignored because the query is not blank. Example: skipped reverification (type 3)
			// uses key 7, kept apart from the unverified key 1.
			nextGroupNumber = getInstance(type)
			.getGroupByAssigningLock(mconn, stringBuffer.toString(),
					userID, statsTable, -1L);
			
			logger.info("The next group number is :" + nextGroupNumber);
			stringBuffer = null;
		} finally {
			stringBuffer = null;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Leaving getNextGroupDetails with group number :"
					+ nextGroupNumber);
		}
		return nextGroupNumber;
	}

	/*
	 * This method finds the group number returned by the given query, locks it
	 * and releases the lock on the current group.
	 */
	protected long getPreviousGroupNumber(Connection conn,
			StringBuffer stringBuffer, String userID, String statsTableName,
			long groupNumber) throws DAOException {
		if (logger.isDebugEnabled()) {
			logger.debug("Entered into getPreviousGroupNumber " + userID + ": "
					+ groupNumber);
		}

		// Runs the query outside any SyncGroups block. previousGroupNumber is set before the lock
		// attempt, so it is returned whatever assignLock reports.
		long previousGroupNumber = -1L;
		Statement stmt = null;
		ResultSet resultSet = null;

		logger.debug("Final Query for fetching previous group nuber :"
				+ stringBuffer.toString());
		
		
		try {

			stmt = conn.createStatement();
			resultSet = stmt.executeQuery(stringBuffer.toString());

			if (resultSet.next()) {
				long tempGroupNumber = resultSet.getLong(1);

				// MAX with no match gives one row holding NULL, which getLong reads as 0; the
				// wasNull test keeps the result at -1 in that case.
				if (!resultSet.wasNull()) {
					previousGroupNumber = tempGroupNumber;

					// lock the previous group's row in the statistics table
					JDBCGroupUtil.getInstance(0).assignLock(conn,
							statsTableName, userID, previousGroupNumber);

				}
				logger.info("The previous group number fetched is :"
						+ previousGroupNumber);
			}
			// The current group is released only after a previous one was found. Example: at group
			// 20 with 15 found, 15 is locked and 20 released; with nothing found, 20 stays locked
			// and -1 is returned.
			if (previousGroupNumber != -1) {
				// before returning a new group number the lock on the current
				// grou is released
				releaseLock(conn, statsTableName, userID, groupNumber);
			}
		} catch (SQLException sqle) {
			logger.error("Error while retrieving previous group number "
					+ sqle.getMessage());
			throw new DAOException("error.internalError");
		} finally {
			closeResultSet(resultSet);
			closeStatement(stmt);
			stringBuffer = null;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("leaving getPreviousGroupNumber with user ID:"
					+ userID + ": with group number :" + previousGroupNumber);
		}
		return previousGroupNumber;
	}

	/*
	 * Used for providing the next Group for Verification: match_status is
	 * null -- implying unmatched (unverified) groups
	 */
	public long getNextGroupNumber(Connection conn, String userID,
			String statsTable) throws DAOException {

		if (logger.isDebugEnabled()) {
			logger
					.debug("Entered into getNextGroupNumber with user ID :"
							+ userID);
		}

		long nextGroupNumber = -1L;
		StringBuffer stringBuffer = new StringBuffer(500);

		// The finished SQL is SELECT MIN(GRP_NO) FROM t WHERE match_status is null and (skipped_by
		// is null or skipped_by!='u') and is_locked is null, run under key 1.
		stringBuffer.append("SELECT MIN(GRP_NO) FROM ").append(statsTable);
		stringBuffer.append(" WHERE match_status is null ");
		
		// Only groups this user skipped are left out; a group skipped by someone else is still
		// offered. Example: groups 3 (skipped by u) and 4 (skipped by v) give 4 for user u.
		stringBuffer.append(" and ( skipped_by is null or skipped_by!='")
				.append(escapeSql(userID)).append("') ");
		String selectQuery = stringBuffer.toString();

		logger.debug("Query to select next unverified group number "
				+ selectQuery);
		
		nextGroupNumber = getNextGroupNumber(conn, stringBuffer, userID,
				statsTable,1);

		if (logger.isDebugEnabled()) {
			logger.debug("Leaving getNextGroupDetails with group number :"
					+ nextGroupNumber);
		}
		return nextGroupNumber;

	}

	/**
	 * Finds the highest group below the current one that this user verified, did not skip and that
	 * has a match_status. Example: from 30, with groups 12 and 25 verified by the user, it gives
	 * 25. Unlike the next-group path, the query has no is_locked filter.
	 */
	public long getPreviousGroupNumber(Connection conn, String statsTableName,
			long groupNumber, String userID) throws DAOException {
		if (logger.isDebugEnabled()) {
			logger.debug("Entered into getPreviousGroupNumber " + userID + ": "
					+ groupNumber);
		}

		// the previous Group must have been verified by the current logged in
		// user, not merely locked by another user

		long previousGroupNumber = -1L;
		StringBuffer stringBuffer = new StringBuffer(500);

		// the group number shall be returned from the group_stats table
		stringBuffer.append(" SELECT MAX(GRP_NO) FROM ").append(statsTableName);
		stringBuffer.append(" WHERE GRP_NO<").append(groupNumber);
		stringBuffer.append(" AND VERIFIED_BY='").append(escapeSql(userID)).append("' ");

		stringBuffer.append(" and ( skipped_by is null or skipped_by!='")
				.append(escapeSql(userID)).append("') ");
		stringBuffer.append(" and match_status is not null ");
		String selectQuery = stringBuffer.toString();
		logger.debug("Query to select previous group number :" + selectQuery);
		previousGroupNumber = getPreviousGroupNumber(conn, stringBuffer,
				userID, statsTableName, groupNumber);
		if (logger.isDebugEnabled()) {
			logger.debug("leaving getPreviousGroupNumber with user ID:"
					+ userID + ": with group number :" + previousGroupNumber);
		}
		return previousGroupNumber;
	}

	/*
	 * used to get the group number for the group marked as review for checker
	 */
	public long getNextToBeReverifiedGroupNumber(Connection conn,
			String userID, String statsTableName) throws DAOException {
		if (logger.isDebugEnabled()) {
			logger
					.debug("Entered into getNextToBeReverifiedGroupNumber with user ID :"
							+ userID);
		}

		// this method is same as the getNextGroupNumber but the difference
		// lies in condition under where clause i.e. review checked for Y

		long nextGroupNumber = -1L;
		StringBuffer stringBuffer = new StringBuffer(500);

		stringBuffer.append("SELECT MIN(GRP_NO) FROM ").append(statsTableName);
		// Picks the lowest group with review 'Y' that is unlocked and not skipped by this user,
		// under key 3.
		stringBuffer.append(" WHERE review='").append("Y").append("' ");
		stringBuffer.append(" and ( skipped_by is null or skipped_by!='")
				.append(escapeSql(userID)).append("') ");
		String selectQuery = stringBuffer.toString();

		logger
				.debug("Query to select next group number to be reverified "
						+ selectQuery);

		// lock the groups row from the group_stats table
		// return the group row to be returned
		nextGroupNumber = getNextGroupNumber(conn, stringBuffer, userID,
				statsTableName,3);

		if (logger.isDebugEnabled()) {
			logger
					.debug("Leaving getNextToBeReverifiedGroupNumber with group number :"
							+ nextGroupNumber);
		}
		return nextGroupNumber;

	}

	/**
	 * The previous candidate must be below groupNumber, have review 'N' or 'C', be verified by
	 * userID and not be skipped by userID; the lock and release steps follow the shared protected
	 * getPreviousGroupNumber.
	 */
	public long getPreviousReverifiedGroupNumber(Connection conn,
			String statsTableName, long groupNumber, String userID)
			throws DAOException {
		if (logger.isDebugEnabled()) {
			logger
					.debug("Entered into getPreviousReverifiedGroupNumber with group number :"
							+ groupNumber);
		}

		// Conditions to be checked for method overriding
		// group number less than this group
		// verified and marked groups only

		long previousGroupNumber = -1L;
		StringBuffer stringBuffer = new StringBuffer(500);

		stringBuffer.append(" SELECT MAX(GRP_NO) FROM ").append(statsTableName);
		stringBuffer.append(" WHERE GRP_NO<").append(groupNumber);
		stringBuffer.append(" AND (review='N' or review='C') ");
		stringBuffer.append(" and verified_by = '").append(escapeSql(userID)).append("' ");
		stringBuffer.append(" AND ( skipped_by is null or skipped_by!='")
				.append(escapeSql(userID)).append("') ");

		String selectQuery = stringBuffer.toString();
		logger.debug("Query to select previous reverified group number :"
				+ selectQuery);
		previousGroupNumber = getPreviousGroupNumber(conn, stringBuffer,
				userID, statsTableName, groupNumber);
		if (logger.isDebugEnabled()) {
			logger
					.debug("leaving getPreviousReverifiedGroupNumber with group number :"
							+ previousGroupNumber);
		}
		return previousGroupNumber;
	}

	public long getNextSkippedGroupNumber(Connection conn, String statsTable,
			String userID,int verificationType) throws DAOException {

		if (logger.isDebugEnabled()) {
			logger
					.debug("Entered into getNextSkippedGroupNumber with user ID :"
							+ userID);
		}

		long nextGroupNumber = -1L;
		StringBuffer stringBuffer = new StringBuffer(500);

		stringBuffer.append("SELECT MIN(GRP_NO) FROM ").append(statsTable);
		stringBuffer.append(" WHERE ");
		// Types 1 to 4 add the flow's state condition. No user filter is applied, so skipped
		// groups of every user are candidates.
		if(verificationType==1){
			stringBuffer.append(" match_status is null ");
		}else if(verificationType==3){
			stringBuffer.append(" review = 'Y' ");
		}else if(verificationType==4){
			stringBuffer.append(" (match_status is null or ");
			stringBuffer.append(" review = 'Y') ");
		}else if(verificationType==2){
			stringBuffer.append(" (review is null or review = 'C') ");
			stringBuffer.append(" and match_status is not null ");
		}	
		stringBuffer.append(" and ");
		if(verificationType==2){
			stringBuffer.append(" skipped_by_checker ");	
		}else{
			stringBuffer.append(" skipped_by ");
		}
		stringBuffer.append(" is not null ");
		
		String selectQuery = stringBuffer.toString();
		logger.debug("Query to select next skipped group number "
				+ selectQuery);

		
		// The key is verificationType + 4, so types 1 to 4 map to keys 5 to 8. Example: type 3
		// runs SELECT MIN(GRP_NO) FROM t WHERE review = 'Y' and skipped_by is not null and
		// is_locked is null under key 7.
		nextGroupNumber = getNextGroupNumber(conn, stringBuffer, userID,
				statsTable,verificationType + 4);

		if (logger.isDebugEnabled()) {
			logger
					.debug("Leaving getNextToBeReverifiedGroupNumber with group number :"
							+ nextGroupNumber);
		}
		return nextGroupNumber;
	}

	/**
	 * Searches the skipped groups below groupNumber that this user already handled. Type 2 matches
	 * reviewed_by with review 'N' or 'Y' and tests skipped_by_checker; types 1, 3 and 4 match
	 * verified_by with their own state test and check skipped_by.
	 */
	public long getPreviousSkippedGroupNumber(Connection conn,
			String statsTableName, String userID, long groupNumber, int verificationType) throws DAOException {
		if (logger.isDebugEnabled()) {
			logger
					.debug("Entered into getPreviousSkippedGroupNumber with group number :"
							+ groupNumber);
		}

		// Conditions to be checked for method overriding
		// group number less than this group
		// verified and marked groups only

		long previousGroupNumber = -1L;
		StringBuffer stringBuffer = new StringBuffer(500);
		stringBuffer.append("SELECT MAX(GRP_NO) FROM ").append(statsTableName);
		stringBuffer.append(" WHERE GRP_NO<").append(groupNumber);
		stringBuffer.append(" and ");
		if(verificationType==1){
			stringBuffer.append(" match_status is not null ");
			stringBuffer.append(" and verified_by = '").append(escapeSql(userID)).append("' ");
		}else if(verificationType==3){
			stringBuffer.append(" (review = 'C' or review = 'N') ");
			stringBuffer.append(" and verified_by = '").append(escapeSql(userID)).append("' ");
		}else if(verificationType==4){
			stringBuffer.append(" (match_status is not null or (review is null or review != 'Y') ) ");
			stringBuffer.append(" and verified_by = '").append(escapeSql(userID)).append("' ");
		}else if(verificationType==2){
			stringBuffer.append(" (review = 'N' or review = 'Y') and reviewed_by = '").append(escapeSql(userID)).append("' ");
		}	
		stringBuffer.append(" and ");
		if(verificationType==2){
			stringBuffer.append(" skipped_by_checker is not null ");
		}else{
			stringBuffer.append(" skipped_by is not null ");
		}
		
		
		previousGroupNumber = getPreviousGroupNumber(conn, stringBuffer,
				userID, statsTableName, groupNumber);
		if (logger.isDebugEnabled()) {
			logger
					.debug("leaving getPreviousSkippedGroupNumber with group number :"
							+ previousGroupNumber);
		}
		return previousGroupNumber;
	}

	/**
	 * Runs two counts on one Statement and derives the verified figure. Example: 120 distinct
	 * groups with 45 having a null match_status give 45 unverified and 75 verified.
	 */
	public StatisticsDTO getStatistics(Connection conn, String statisticsTable)
			throws DAOException {

		if (logger.isDebugEnabled()) {
			logger.debug("Entered into getStatistics() Method");
		}

		StatisticsDTO statsDTO = new StatisticsDTO();

		StringBuffer strBuffer = new StringBuffer(256);

		strBuffer.append(" SELECT count(distinct(grp_no)) FROM ");
		strBuffer.append(statisticsTable);
		
		String grpCountQry = strBuffer.toString();

		strBuffer.delete(0, strBuffer.length());
		
		strBuffer.append(" select count(distinct grp_no) from ");
		strBuffer.append(statisticsTable);
		strBuffer.append(" where match_status is null ");
		 
		// Despite its name, this query counts groups whose match_status is null, that is the
		// unverified groups.
		String verifiedGrpsCountQry = strBuffer.toString();

		Statement countStmt = null;

		ResultSet grpCountResultSet = null;

		try {

			countStmt = conn.createStatement();

			long totalGrpsCount = 0L;
			long verifiedGrpsCount = 0L;
			long unVerifiedGrpsCount = 0L;

			logger.debug("The Query to get the Groups Count is " + grpCountQry);

			grpCountResultSet = countStmt.executeQuery(grpCountQry);

			// A count query returns a single row, so the loop stores that value; getInt is widened
			// to long.
			while (grpCountResultSet.next()) {
				totalGrpsCount = grpCountResultSet.getInt(1);
			}

			// Closes the first result set before the statement is reused; the second one is closed
			// in the finally block.
			grpCountResultSet.close();

			logger.debug("The Query to Fetch the Verified Groups is  "
					+ verifiedGrpsCountQry);

			grpCountResultSet = countStmt.executeQuery(verifiedGrpsCountQry);
			while (grpCountResultSet.next()) {
				unVerifiedGrpsCount = grpCountResultSet.getInt(1);
			}

			verifiedGrpsCount = totalGrpsCount	- unVerifiedGrpsCount;

			logger.debug("The total Count of Groups is " + totalGrpsCount);
			logger.debug("The Verified Groups are " + verifiedGrpsCount);
			logger.debug("The Unverified Groups are " + unVerifiedGrpsCount);

			statsDTO.setTotalGroups(totalGrpsCount);
			statsDTO.setVerifiedGroups(verifiedGrpsCount);
			statsDTO.setUnVerifiedGroups(unVerifiedGrpsCount);

		} catch (SQLException sqle) {
			logger.error("Error while getStatistics " + sqle.getMessage());
			throw new DAOException("error.internalError");
		} finally {
			closeResultSet(grpCountResultSet);
			closeStatement(countStmt);
			strBuffer = null;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Leaving getStatistics() method :");
		}
		return statsDTO;
	}

	/**
	 * Frees every lock the user holds by passing -2 to releaseLock; the boolean result is not
	 * used, so holding no locks is not an error.
	 */
	public void releaseUserLocks(Connection con, String statsTableName,
			String userID) throws DAOException {

		if (logger.isDebugEnabled()) {
			logger.debug("Entered releaseUserLocks for the user :" + userID);
		}

		// -2 releases every lock held by the user
		releaseLock(con, statsTableName, userID, -2);

		if (logger.isDebugEnabled()) {
			logger.debug("Leaving releaseUserLocks for the user :" + userID);
		}

	}

	/*
	 * the selected group number is retrieved from the corresponding table and
	 * state are checked
	 */
	

	public boolean isValidApprovedGroup(Connection mconn, long groupID,
			String statsTable) throws DAOException {
		if (logger.isDebugEnabled()) {
			logger.debug("Entered into isValidApprovedGroup " + groupID);
		}

		boolean isValid = false;
		Statement stmt = null;
		ResultSet rs = null;
		StringBuffer stringBuffer = new StringBuffer(500);

		stringBuffer.append("SELECT\tDISTINCT GRP_NO FROM ")
				.append(statsTable);
		stringBuffer.append(" WHERE GRP_NO=").append(groupID);
		// The group counts as approved when at least one of its rows has review 'N'. No matching
		// row leaves isValid false.
		stringBuffer.append(" and review='N' ");

		logger.debug("Query to check group is approved :"
				+ stringBuffer.toString());

		try {
			stmt = mconn.createStatement();
			rs = stmt.executeQuery(stringBuffer.toString());

			while (rs.next()) {

				if (groupID == rs.getLong(1)) {
					isValid = true;
				} else {
					logger.error("Selected Group ID is not approved");
				}
			}
		} catch (SQLException sqle) {
			logger.error("Error while isValidApprovedGroup :"
					+ sqle.getMessage());
			throw new DAOException("error.internalError");
		} finally {
			closeStatement(stmt);
			closeResultSet(rs);
			stringBuffer = null;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("leaving isValidApprovedGroup ");
		}
		return isValid;
	}

}
