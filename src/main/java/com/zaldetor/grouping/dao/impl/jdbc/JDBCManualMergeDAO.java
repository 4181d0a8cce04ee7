/*
 * Rebuilds grouping tables from hand-edited text files and answers whether a profile has a
 * grouping record. manualMerge reads lines of group numbers and rewrites two result tables so that
 * every member of the listed groups carries the smallest group number. manualSplit copies a
 * profile's stats into grp_stats_2 and then sets SUBGROUP per member; it hands each segment to
 * updateDB, which fills and batches the update statement passed in. Each public method opens its
 * own connection from getDSN(), closes everything in finally, and reports any failure as
 * DAOException("error.internalError").
 */
package com.zaldetor.grouping.dao.impl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.grouping.dao.IManualMergeDAO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is Concrete class responsible to perform ManualMerging ,SubGrouping. It
 * extends AbstractJDBCDAO facilitates to deal with JDBC relational database
 * access. For more methods description please check IManualMergeDAO.
 */
public class JDBCManualMergeDAO extends AbstractJDBCDAO implements
		IManualMergeDAO {

	/**
	 * These static fields are shared by every instance and call. updateDB keeps its indexes and
	 * id list local, and updateCount keeps counting across calls.
	 */
	public static List<String> uniqIdList = new ArrayList<String>();
	public static int endIndex = 0;
	public static int startIndex = 0;
	/**
	 * Counts rows batched by updateDB across all calls and instances; it is never reset, so its
	 * 1000-row flush points do not line up with the start of a split run.
	 */
	public static int updateCount = 0;
	private static final Log logger = LogFactory
			.getLog(JDBCManualMergeDAO.class.getName());

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void manualMerge(String filePath) throws DAOException {
		// Uses one connection for every statement; the four prepared statements stay open across
		// the whole file loop.
		Connection con = null;
		PreparedStatement pstmt = null, insertPstmt = null, statsPstmt = null,
				selectPstmt = null;
		ResultSet rs = null, selectRs = null;
		StringBuilder query = new StringBuilder(200);
		StringBuilder selectQuery = new StringBuilder(200);
		StringBuilder grpStatsQuery = new StringBuilder(200);
		BufferedReader br = null;
		String resultTable = null, profileId = null;
		try {
			List<Integer> groupNumbersList = new ArrayList<Integer>();
			br = new BufferedReader(new FileReader(filePath));
			// These locals shadow the static startIndex and endIndex, so the parsing below never
			// touches the shared fields.
			int startIndex = 0, endIndex = 0;

			con = getConnection(getDSN());
			
			// Empties the merge output before refilling, so each run replaces the previous merge
			// result instead of adding to it.
			query.append("TRUNCATE TABLE ").append("grp_op_res_pid1");
			logger.debug(" Truncate Query   :"+ query.toString());
			pstmt = con.prepareStatement(query.toString());
			pstmt.executeUpdate();
			query.delete(0, query.length());

			if (pstmt != null) {
				pstmt.close();
			}


			query.append("INSERT INTO ").append("grp_op_res_pid1").append(" (");
			query.append(" SL , GRP_NO ) VALUES ( ? , ? )");
			logger.debug("Merging Insert Query  :" + query);
			insertPstmt = con.prepareStatement(query.toString());

			selectQuery.append("SELECT RES_TABLE , PROFILE_ID FROM ").append(
					"group_final_process").append(
					" where category='MANUAL'");
			logger.debug("ResultTable Query :" + selectQuery);
			pstmt = con.prepareStatement(selectQuery.toString());
			rs = pstmt.executeQuery();
			// Only the first MANUAL row is used; if there is none, resultTable stays null and the
			// toLowerCase call below throws, which surfaces as DAOException.
			if (rs.next()) {
				resultTable = rs.getString("RES_TABLE");
				profileId = rs.getString("PROFILE_ID");
				logger.debug("ResultTable :" + resultTable);
				logger.debug("ProfileId :" + profileId);
			}
			selectQuery.delete(0, selectQuery.length());

			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}


			// grp_stats_1 is emptied and refilled with the same SL and group pairs as
			// grp_op_res_pid1.
			selectQuery.append("TRUNCATE TABLE ").append("grp_stats_").append("1");
			logger.debug("GroupStatsTable Truncate Query :" + selectQuery);
			pstmt = con.prepareStatement(selectQuery.toString());
			pstmt.executeUpdate();
			selectQuery.delete(0, selectQuery.length());
			if (pstmt != null) {
				pstmt.close();
			}

			grpStatsQuery.append("INSERT INTO ").append("grp_stats_").append("1");
			grpStatsQuery.append(" ( UNIQUE_ID , GRP_NO ) VALUES ( ? , ? )");
			logger.debug("GroupStats Table Insert Query :" + grpStatsQuery);
			statsPstmt = con.prepareStatement(grpStatsQuery.toString());

			// Members are looked up in the result table named by that MANUAL row, one group number
			// at a time, reusing this one statement.
			selectQuery.append("SELECT SL FROM ").append(resultTable.toLowerCase());
			selectQuery.append(" WHERE GRP_NO = ?");
			logger.debug("Merging Select Query :" + selectQuery);
			selectPstmt = con.prepareStatement(selectQuery.toString());

			int batchCount = 0;
			String record = null;
			// each line holds "$"-separated group numbers merged into the smallest one
			while ((record = br.readLine()) != null) {
				startIndex = 0;
				endIndex = 0;
				// Splits on "$": for "7$3$5" it parses 7 and 3 here and breaks when no "$"
				// follows; the remainder "5" is added after the loop. An empty or non-numeric
				// piece makes parseInt throw, which aborts the whole merge.
				for (int i = 0; i < record.length(); i++) {
					endIndex = record.indexOf("$", startIndex);
					if (endIndex == -1 || startIndex == -1) {
						break;
					}
					groupNumbersList.add(Integer.parseInt(record.substring(
							startIndex, endIndex)));
					startIndex = endIndex + 1;
				}
				if (startIndex != -1) {
					groupNumbersList.add(Integer.parseInt(record
							.substring(startIndex)));
				}
				// Sorting puts the smallest number first; [3,5,7] sends every SL of groups 3, 5
				// and 7 to group 3, and group 3's own members are written too.
				Collections.sort(groupNumbersList);
	
				for (int grpNumber : groupNumbersList) {
					selectPstmt.setInt(1, grpNumber);
					selectRs = selectPstmt.executeQuery();
					while (selectRs.next()) {
						insertPstmt.setInt(1, selectRs.getInt("SL"));
						insertPstmt.setInt(2, groupNumbersList.get(0));
						insertPstmt.addBatch();

						statsPstmt.setInt(1, selectRs.getInt("SL"));
						statsPstmt.setInt(2, groupNumbersList.get(0));
						statsPstmt.addBatch();
						batchCount++;
					}
					if (selectRs != null) {
						selectRs.close();
					}
					if (selectPstmt != null) {
						pstmt.close();
					}
				}
				// Flushes both batches together so the two tables receive the same rows; the rows
				// still pending after the last line go out below.
				if (batchCount % 1000 == 0)
				{
					insertPstmt.executeBatch();
					statsPstmt.executeBatch();
					batchCount = 0;
				}
				// Clearing per line keeps each line's merge independent of the previous one.
				groupNumbersList.clear();
			}
			insertPstmt.executeBatch();
			statsPstmt.executeBatch();
		} catch (Exception ex) {
			logger.error("Exception occured while doing ManualMerging "
					+ ex.getMessage());
			throw new DAOException("error.internalError");

		} finally {
			// An exception while closing throws a new DAOException, which replaces any exception
			// already thrown from the try block.
			try {
				if (selectRs != null) {
					selectRs.close();
				}
				if (selectPstmt != null) {
					selectPstmt.close();
				}
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}

				if (insertPstmt != null) {
					insertPstmt.close();
				}
				if (statsPstmt != null) {
					statsPstmt.close();
				}
				if (con != null) {
					con.close();
				}
				if (br != null) {
					br.close();
				}

			} catch (Exception ex) {
				logger.error("Exception occured while closing the resources :"
						+ ex.getMessage());
				throw new DAOException("error.internalError");
			}

			query = null;
			selectQuery = null;
			grpStatsQuery = null;
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void manualSplit(String filePath, String category)
			throws DAOException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		// selectQuery is reused for the lookup, truncate and copy statements, emptied after each.
		StringBuffer selectQuery = new StringBuffer(200);
		PreparedStatement selPstmt = null;
		ResultSet rs = null;
		String profileID = null;
		StringBuffer queryCONST = new StringBuffer(100);
		BufferedReader reader = null;
		Statement stmt = null;
		try {
			FileReader fileReader = new FileReader(new File(filePath));
			reader = new BufferedReader(fileReader);
			conn = getConnection(getDSN());
			String line = null;
			StringBuffer sbuffer = new StringBuffer(100);
			int k = 0, j = 0;
			// Each batched update sets SUBGROUP for one member, matched by group number and unique
			// id.
			queryCONST.append("update ").append("grp_stats_2")
					.append(" set SUBGROUP=? where GRP_NO=? and UNIQUE_ID=?");
			selectQuery.append("select Profile_ID from ").append(
					"group_final_process").append(
					" where upper(category)=upper(?)");

			selPstmt = conn.prepareStatement(selectQuery.toString());
			selPstmt.setString(1, category);
			// Category is matched case-insensitively, and only the first matching profile id is
			// kept.
			rs = selPstmt.executeQuery();
			if (rs.next()) {
				profileID = rs.getString("PROFILE_ID");
				logger.debug("ProfileId :" + profileID);
			}
			selectQuery.delete(0, selectQuery.length());

			selectQuery.append("truncate table ").append("grp_stats_2");
			String deleteQuery = selectQuery.toString();
			stmt = conn.createStatement();
			// This local shadows the static updateCount, so the row counts logged here do not
			// affect updateDB's batching.
			int updateCount = stmt.executeUpdate(selectQuery.toString());
			logger.info("Deleted records count:" + updateCount);
			selectQuery.delete(0, selectQuery.length());

			selectQuery.append("insert into ").append("grp_stats_2").append(
							"(unique_id,grp_no)");
			// Seeds grp_stats_2 with the profile's unique_id and grp_no pairs, so the updates that
			// follow have rows to match.
			selectQuery.append(" select unique_id,grp_no from ").append("grp_stats_").append(
							profileID);

			if (logger.isDebugEnabled()) {
				logger.debug("Update query:" + queryCONST.toString());
				logger.debug("Delete Query:" + deleteQuery);
				logger.debug("Data dump query:" + selectQuery.toString());
			}

			updateCount = stmt.executeUpdate(selectQuery.toString());
			logger.info("insert records count:" + updateCount);

			pstmt = conn.prepareStatement(queryCONST.toString());
			// line format: groupNo#subGroup$id,id||subGroup$id,id...
			while ((line = reader.readLine()) != null) {
				sbuffer.delete(0, sbuffer.length());
				// A line without "#" gives k = -1 and substring throws, failing the whole split.
				k = line.indexOf("#");
				String groupNo = line.substring(0, k);
				k++;
				j = line.indexOf("||");

				while (j != -1) {
					sbuffer.delete(0, sbuffer.length());
					sbuffer.append(line.substring(k, j));
					updateDB(sbuffer, groupNo, pstmt);
					k = j + 2;
					j = line.indexOf("||", k);
				}
				// The while loop only exits with j == -1, so this branch always runs and handles
				// the last, or only, segment.
				if (j == -1) {
					sbuffer.delete(0, sbuffer.length());

					sbuffer.append(line.substring(k, line.length()));
					updateDB(sbuffer, groupNo, pstmt);

				}
			}
			// Sends whatever updateDB batched since its last flush.
			pstmt.executeBatch();
		} catch (Exception e) {
			logger.error("error while splitting according to the given txt file : "
							+ e.getMessage());
			e.printStackTrace();
			throw new DAOException("error.internalError");
		} finally {

			try {
				if (rs != null) {
					rs.close();
				}
				if (selPstmt != null) {
					selPstmt.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (stmt != null) {
					stmt.close();
				}
				if (conn != null) {
					conn.close();
				}
				if (reader != null) {
					reader.close();
				}
			} catch (Exception ex) {
				logger.error("Exception occured while closing the resources :"
						+ ex.getMessage());
				throw new DAOException("error.internalError");
			}
			selectQuery = null;

		}
	}

	/**
	 * Parses one "subGroup$id,id" segment and adds one batched update per id to the caller's
	 * statement; it does not own or close pstmt.
	 */
	public static void updateDB(StringBuffer sbuffer, String grpNo,
			PreparedStatement pstmt) throws Exception {
		logger.debug("buffer.........: " + sbuffer);
		int startIndex = 0;
		List<String> uniqIdList = new ArrayList<String>();
		
		int position = sbuffer.indexOf("$");
		String subGroup = sbuffer.substring(0, position);
		// Deleting through the "$" leaves only the id list in the buffer, e.g. "101,102".
		sbuffer.delete(0, position + 1);
		int endIndex = sbuffer.indexOf(",");
		while (endIndex != -1) {
			uniqIdList.add(sbuffer.substring(startIndex, endIndex));
			startIndex = endIndex + 1;
			endIndex = sbuffer.indexOf(",", endIndex + 1);
		}

		// The text after the last comma is always added, so a segment with no comma yields one id.
		uniqIdList.add(sbuffer.substring(startIndex, sbuffer.length()));

		logger.debug("list: " + uniqIdList);
		try {
			for (int uniqueID = 0; uniqueID < uniqIdList.size(); uniqueID++) {
				pstmt.setString(1, subGroup);
				pstmt.setString(2, grpNo);
				logger.debug(Integer.parseInt(uniqIdList.get(uniqueID)));
				// Ids must parse as int; a non-numeric id throws NumberFormatException, which is
				// logged and rethrown, so manualSplit fails.
				pstmt.setInt(3, Integer.parseInt(uniqIdList.get(uniqueID)));
				pstmt.addBatch();
				updateCount++;
			}
			// Flushes only when the shared counter lands exactly on a multiple of 1000 after this
			// segment; a segment that jumps past such a value does not trigger a flush.
			if (updateCount%1000 == 0)
				pstmt.executeBatch();

		} catch (Exception e) {
			logger.error("error while setting the values to the prepared statement : "
							+ e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public boolean isProfileMerged(String profileId) throws DAOException {
		// Checks only whether group_final_process holds a row for the profile id, in any category.
		StringBuilder query = new StringBuilder(200);
		PreparedStatement pstmt = null;
		Connection conn = null;
		ResultSet rs = null;
		try {
			query.append("SELECT PROFILE_ID FROM ").append(
							"group_final_process");
			query.append(" WHERE PROFILE_ID  = ?");
			conn = getConnection(getDSN());
			pstmt = conn.prepareStatement(query.toString());
			pstmt.setString(1, profileId);
			rs = pstmt.executeQuery();
			// Any matching row gives true, so duplicate rows give the same answer as a single row.
			if (rs.next()) {
				return true;
			} else {
				return false;
			}
		} catch (SQLException sqlEx) {
			logger.error("Exception occured while Checking Profile is Merged :"
					+ sqlEx.getMessage());
			throw new DAOException("error.internalError");

		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException sqlEx) {
				logger.error("Exception occured while closing the resources :"
						+ sqlEx.getMessage());
				throw new DAOException("error.internalError");
			}
		}
	}

}
