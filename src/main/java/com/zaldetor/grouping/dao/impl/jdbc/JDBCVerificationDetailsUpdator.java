/*
 * Writes a reviewer's decisions into a verification table whose name is passed in and spliced into
 * every statement, and derives a group-type code for one group. Each method uses the caller's
 * Connection without committing or closing it, and closes only its own statements and result sets
 * through the inherited helpers. On any failure, a method logs only the message and throws a
 * DAOException carrying the key error.internalError. tagGroupType reads back the subgroup and
 * match_status columns that the other two methods write, so calling it after them lets the derived
 * code reflect their updates.
 */
package com.zaldetor.grouping.dao.impl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCVerificationDetailsUpdator extends AbstractJDBCDAO {

	/**
	 * Logger object for logging.
	 */
	private static final Log logger = LogFactory.getLog(JDBCVerificationDetailsUpdator.class.getName());

	/**
	 * Three steps run in this order. Unselected ids are set to match_status 'N', review 'Y' rows
	 * become 'C', and selected ids are set to 'Y'. Ids are written into the SQL text as numbers,
	 * and only userID and grpno are bound. A null or empty array skips its own step only.
	 */
	public void updateVerificationDetails(Connection con, String verificationStasTable, long grpno, String userID, long[] selectedSL,
			long[] unselectedSL) throws Exception {
		// One buffer builds the three statements in turn. After the third prefix is appended the
		// buffer is never cleared again, so strBuffer still holds the match_status='Y' prefix that
		// step three copies for each chunk.
		StringBuffer strBuffer = new StringBuffer(256);

		strBuffer.append("update  ").append(verificationStasTable);
		strBuffer.append(" set match_status='N', verified_by=?");	
		strBuffer.append(" where grp_no=? and subgroup is null");
		strBuffer.append(" and unique_id in(");
		// The prefix ends with an open IN list. Each chunk appends comma-joined ids, drops the
		// trailing comma and closes the bracket.
		String updateToinitStatus = strBuffer.toString();
		logger.debug("updateToinitStatus Query:" +updateToinitStatus);
		strBuffer.delete(0, strBuffer.length());
		strBuffer.append("update ").append(verificationStasTable).append(" set review='C',verified_by=? ");
		strBuffer.append(" ,skipped_by_checker = null ");
		// This step has no id list and, unlike step one, no null-subgroup filter. It runs once per
		// call, even when both arrays are null or empty.
		strBuffer.append(" where review='Y' and grp_no=?");

		String updateReviewStatus = strBuffer.toString();
		
		strBuffer.delete(0, strBuffer.length());
		strBuffer.append("update ").append(verificationStasTable);
		strBuffer.append(" set match_status='Y',verified_by=?");
		strBuffer.append(" where grp_no=? and  unique_id in(");

		PreparedStatement ps = null;
		PreparedStatement ps1 = null;
		// The two counters index the unselected and selected arrays. whereCondBuffer holds the ids
		// still waiting for the current chunk and is emptied after every flush, so it is empty
		// when step three starts.
		int matchesCount = 0, unelectedSlCount = 0;
		StringBuffer whereCondBuffer = new StringBuffer(1024);
		StringBuffer tempBuffer = new StringBuffer(2048);
		try {
			if (unselectedSL != null && unselectedSL.length > 0) {
				// A chunk is flushed at the top of the iteration whose index is a nonzero multiple
				// of 990, before that id is appended. For 2000 ids, flushes happen at index 990
				// (ids 0-989) and 1980 (ids 990-1979), and the remaining 20 ids are sent after the
				// loop.
				while (unelectedSlCount < unselectedSL.length) {
					// execute the update in chunks of 990 ids per IN list
					if (unelectedSlCount % 990 == 0 && unelectedSlCount != 0) {

						tempBuffer = new StringBuffer(2048);
						tempBuffer.append(updateToinitStatus);

						logger.debug("tempBuffer ++++++++++++++++++:" + whereCondBuffer);
						// substring drops the trailing comma. At this point the buffer always
						// holds exactly 990 ids, because a flush happens only after 990 appends.
						tempBuffer.append(whereCondBuffer.substring(0, whereCondBuffer.length() - 1));
						tempBuffer.append(")");
						whereCondBuffer.delete(0, whereCondBuffer.length());

						// The previous chunk's statement is closed before ps is replaced, so at
						// most one statement from this step is open at a time.
						closeStatement(ps);
						ps = con.prepareStatement(tempBuffer.toString());
						ps.setString(1, userID);
						ps.setLong(2, grpno);
						ps.execute();
					}

					whereCondBuffer.append(unselectedSL[unelectedSlCount++]);
					whereCondBuffer.append(",");
				}
				// The array is non-empty, so the last chunk holds between 1 and 990 ids and this
				// final statement always runs.
				tempBuffer = new StringBuffer(2048);
				tempBuffer.append(updateToinitStatus);
				tempBuffer.append(whereCondBuffer.substring(0, whereCondBuffer.length() - 1));
				tempBuffer.append(")");
				whereCondBuffer.delete(0, whereCondBuffer.length());
				logger.debug("tempBuffer**************:" + whereCondBuffer + "Query:" + tempBuffer.toString());
				closeStatement(ps);
				ps = con.prepareStatement(tempBuffer.toString());
				ps.setString(1, userID);
				ps.setLong(2, grpno);
				ps.execute();
			}

			closeStatement(ps);
			// ps is reused for step two after whatever step one left open is closed. The bind
			// order matches the placeholders: verified_by first, then grp_no.
			ps = con.prepareStatement(updateReviewStatus);
			ps.setString(1, userID);
			ps.setLong(2, grpno);
			ps.execute();

			if (selectedSL != null && selectedSL.length > 0) {
				// Uses the same 990-id chunking as step one, but with ps1 and the prefix left in
				// strBuffer.
				while (matchesCount < selectedSL.length) {
					// execute the update in chunks of 990 ids per IN list
					if (matchesCount % 990 == 0 && matchesCount != 0) {

						tempBuffer = new StringBuffer(2048);
						tempBuffer.append(strBuffer);
						tempBuffer.append(whereCondBuffer.substring(0, whereCondBuffer.length() - 1));

						tempBuffer.append(")");
						whereCondBuffer.delete(0, whereCondBuffer.length());
						closeStatement(ps1);
						ps1 = con.prepareStatement(tempBuffer.toString());
						ps1.setString(1, userID);
						ps1.setLong(2, grpno);
						ps1.execute();
					}

					whereCondBuffer.append(selectedSL[matchesCount++]);
					whereCondBuffer.append(",");
				}
				tempBuffer = new StringBuffer(2048);

				tempBuffer.append(strBuffer);
				tempBuffer.append(whereCondBuffer.substring(0, whereCondBuffer.length() - 1));
				tempBuffer.append(")");
				whereCondBuffer.delete(0, whereCondBuffer.length());
				logger.debug("Query**************:" + tempBuffer.toString());
				closeStatement(ps1);
				ps1 = con.prepareStatement(tempBuffer.toString());
				ps1.setString(1, userID);
				ps1.setLong(2, grpno);
				ps1.execute();
			}

		} catch (Exception sqle) {
			// Failures from preparing, binding or executing any chunk end up here. This method
			// issues no rollback, so updates already run by earlier chunks or steps stay on the
			// connection.
			logger.error("Error while submiting user verification details in utils method: " + sqle.getMessage());
			throw new DAOException("error.internalError");
		} finally {
			// Both statements are closed on success and on failure, whichever of them were opened.
			closeStatement(ps);
			closeStatement(ps1);
			strBuffer = null;
			tempBuffer = null;
			whereCondBuffer = null;
		}

	}

	/**
	 * Sets subgroup, match_status 'Y' and verified_by for each unique_id, pairing uniqueIDList[i]
	 * with subGroupsList[i]. subGroupsList must be at least as long as uniqueIDList, otherwise the
	 * index error is rethrown as a DAOException.
	 */
	public void updateSubGroupDetails(Connection con, String verificationStatsTable, String[] subGroupsList,
			long[] uniqueIDList, String userID) throws Exception {

		StringBuffer strBuffer = new StringBuffer(256);
		
		strBuffer.append("update ").append(verificationStatsTable);
		strBuffer.append(" set subgroup=?,match_status='Y',verified_by=? where unique_id=? ");
		
		if(logger.isDebugEnabled()) {
			logger.debug("Query to update the subgroup details table:"+strBuffer.toString());
		}
		PreparedStatement ps = null;
		int count = 0;
		try {
			ps = con.prepareStatement(strBuffer.toString());
			
			for (int i = 0; i < uniqueIDList.length; i++) {
				ps.setString(1, subGroupsList[i]);
				logger.debug("uniqueID:"+uniqueIDList[i]);
				ps.setString(2, userID);
				ps.setLong(3, uniqueIDList[i]);
				ps.addBatch();
				count++;
				// Queued rows are sent every 1000 additions. For 2500 ids, batches run after the
				// 1000th and 2000th rows, and the call below sends the last 500.
				if (count % 1000 == 0) {
					ps.executeBatch();
				}
			}
			
			ps.executeBatch();
		} catch (Exception e) {

			logger.error("Error while updating the subgroupDetails :" + e.getMessage());
			throw new DAOException("error.internalError");
		} finally {
			closeStatement(ps);
			strBuffer = null;
		}

	}

	/**
	 * Derives a code for groupNo and writes it to every row of that group. The code is 4 when any
	 * row has a non-null subgroup. Otherwise it depends on the distinct match_status values of
	 * null-subgroup rows: 3 for two or more, 2 for exactly one Y, 1 for exactly one N (case
	 * ignored), and 0 for none or any other single value, null included.
	 */
	public void tagGroupType(Connection con, long groupNo, String verificationStasTable)
			throws Exception {

		StringBuffer sBuffer = new StringBuffer(255);
		String fetchSubGroupQry = null;
		String updateGroupTypeQry = null;
		String fetchMatchStatusQry = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String matchStatus = null;
		int tempCnt = 0, groupType = 0, count = 0;
		sBuffer.append("select distinct subgroup from ").append(verificationStasTable);
		sBuffer.append(" where grp_no=? and subgroup is not null");
		fetchSubGroupQry = sBuffer.toString();

		sBuffer.delete(0, sBuffer.length());
		sBuffer.append("update ").append(verificationStasTable);
		sBuffer.append(" set group_type = ?  where grp_no=?");
		updateGroupTypeQry = sBuffer.toString();

		sBuffer.delete(0, sBuffer.length());
		sBuffer.append("select distinct match_status from ");
		sBuffer.append(verificationStasTable).append(" where grp_no=? and subgroup is null");
		fetchMatchStatusQry = sBuffer.toString();

		if(logger.isDebugEnabled()) {
			logger.debug("Query to fetch the SubGroups:"+fetchSubGroupQry);
			logger.debug("Query to update the Group Type:"+updateGroupTypeQry);
			logger.debug("Query to fetch the MatchStatus:"+fetchMatchStatusQry);
		}
		try {
			ps = con.prepareStatement(fetchSubGroupQry);
			ps.setLong(1, groupNo);
			rs = ps.executeQuery();
			// One row from the distinct subgroup query is enough to choose code 4.
			if (rs.next() || rs == null) {
				groupType = 4;
				logger.info("The selected Group is a Sub Group with Group Type:"+groupType);
			} else {
				logger.debug("Group doesnot  contain subGroups");
				closeResultSet(rs);
				closeStatement(ps);
				ps = con.prepareStatement(fetchMatchStatusQry);
				ps.setLong(1, groupNo);
				rs = ps.executeQuery();

				// tempCnt counts the distinct statuses, and matchStatus keeps the last one, which
				// matters only when exactly one is found. For example, rows with Y, Y, N give two
				// distinct values and code 3.
				while (rs.next()) {
					matchStatus = rs.getString(1);
					logger.debug("matchstatus:" +rs.getString(1));

					tempCnt++;
					if (tempCnt > 1) {
						groupType = 3;
						logger.info("The selected Group is a Diminished Group with Group Type:"+groupType);
					}
				}
				logger.debug("matchStatus:" + matchStatus);

				if (tempCnt == 1) {
					if ("Y".equalsIgnoreCase(matchStatus)) {
						groupType = 2;
						logger.info("The selected Group is an Intact Group with Group Type:"+groupType);
					} else if ("N".equalsIgnoreCase(matchStatus)) {

						groupType = 1;
						logger.info("The selected Group is a Dissolved Group with Group Type:"+groupType);
					}
				}
			}
			logger.info("groupType:" + groupType + "for groupNO:" + groupNo);
			closeResultSet(rs);
			closeStatement(ps);
			// A single update sets group_type on all rows of the group, including rows that have a
			// subgroup.
			ps = con.prepareStatement(updateGroupTypeQry);

			ps.setInt(1, groupType);
			ps.setLong(2, groupNo);
			ps.addBatch();
			count++;
			if (count % 1000 == 0) {
				ps.executeBatch();
			}
			ps.executeBatch();
		} catch (Exception e) {
			logger.error("Error while updating the group type:" + e.getMessage());
			throw new DAOException("error.internalError");
		} finally {
			sBuffer = null;
			closeResultSet(rs);
			closeStatement(ps);
		}

	}

}
