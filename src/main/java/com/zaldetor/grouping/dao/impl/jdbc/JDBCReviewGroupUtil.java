package com.zaldetor.grouping.dao.impl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.grouping.common.dto.StatisticsDTO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JDBC helper for group navigation and statistics in review mode.
 * 
 */
public class JDBCReviewGroupUtil extends AbstractJDBCDAO {

	private static final Log logger = LogFactory.getLog(JDBCReviewGroupUtil.class.getName());

	/**
	 * This method retrieves the next group number.
	 * @param con
	 * @param statsTable
	 * @param groupType
	 * @param userID
	 * @return long
	 * @throws DAOException
	 */
	public long getNextReviewGroupNumber(Connection con, String statsTable,  int groupType,String userID)
	throws DAOException {
		/**
		 * The next group in Review Mode will be the lowest one that has
		 * not yet been reviewed and was not skipped by this user
		 */
		String escapedUserID = userID == null ? null : userID.replace("'", "''");
		// Quotes are doubled so the id can sit inside a SQL string literal. A null userID is
		// appended as the text null.
		StringBuffer strBuffer = new StringBuffer(512);
		strBuffer.append("select min(grp_no) from ").append(statsTable);
		strBuffer.append(" where ");
		// A review of null or 'C' counts as not yet reviewed. Groups without a match_status are
		// never offered.
		strBuffer.append("  (review is null or review='C') ");
		strBuffer.append(" and ( skipped_by_checker is null or skipped_by_checker !='").append(escapedUserID).append("') ");
		strBuffer.append(" and match_status is not null  ");
		// if the groupType is specified consider only that group type
		if (groupType > -1) {
			strBuffer.append(" and group_type=").append(groupType);
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Query to fetch the NextReview Group no:" + strBuffer.toString());
		}
		long nextGrpNo = new JDBCGroupUtil().getNextGroupNumber(con,strBuffer,
				userID,statsTable,2);
		logger.debug("Leaving the getNextReviewGroupNO with grpNumber:"
				+ nextGrpNo);
		return nextGrpNo;
	}

	/**
	 * This method retrieves the previous group number.
	 * 
	 * @param con
	 * @param statsTable
	 * @param grpNo
	 * @param groupType
	 * @param userID
	 * @return the previous group number
	 * @throws DAOException
	 */
	public long getPreviousReviewGroupNumber(Connection con, String statsTable, long grpNo,
			int groupType, String userID) throws DAOException {
		if(logger.isDebugEnabled())
			logger.debug("Entered into getPreviousReviewGroupNO " + userID);
		String escapedUserID = userID == null ? null : userID.replace("'", "''");
		StringBuffer strBuffer = new StringBuffer(512);
		strBuffer.append("select max(grp_no) from ").append(statsTable);
		// Only groups this user marked Y or N count as previous.
		strBuffer.append(" where (review='Y' or review='N') and reviewed_by='").append(
				escapedUserID).append("' ");
		// if the groupType is specified consider only that group type
		if (groupType > -1) {
			strBuffer.append(" and group_type=").append(groupType);
		}
		// if the group no is provided then only consider the (grp_no<group).
		if (grpNo > -1) {
			strBuffer.append(" and grp_no<").append(grpNo);
		}
		strBuffer.append(" and ( skipped_by_checker is null or skipped_by_checker !='").append(escapedUserID).append("') ");
		if (logger.isDebugEnabled()) {
			logger.debug("Query to fetch the PreviousReview Group no:" + strBuffer.toString());
		}
		long prevGrpNo = new JDBCGroupUtil().getPreviousGroupNumber(con,strBuffer,
				userID,statsTable,grpNo);
		if(logger.isDebugEnabled())
			logger.debug("Leaving getPreviousReviewGroupNO " + userID);
		return prevGrpNo;
	}

	/**
	 * This method retrieves the statistics details for the revew mode .
	 * @param conn
	 * @param verificationStatsTable
	 * @param grpType
	 * @return the group statistics
	 * @throws DAOException
	 */
	public StatisticsDTO getReviewStatsDetails(Connection conn, String verificationStatsTable, int grpType) throws DAOException {
		if (logger.isDebugEnabled()) {
			logger.debug("Entered into getReviewStatsDetails " + grpType);
		}
		StatisticsDTO statsDTO = new StatisticsDTO();
		StringBuffer strBuff = new StringBuffer();
		// The stats table holds several rows per group, so groups are counted distinctly.
		strBuff.append("SELECT COUNT(DISTINCT(grp_no)) FROM ").append(verificationStatsTable);
		if (grpType > -1) {
			strBuff.append(" WHERE GROUP_TYPE = ").append(grpType);
		}

		String groupsCountQuery = strBuff.toString();

		strBuff.delete(0, strBuff.length());
		strBuff.append("SELECT COUNT(DISTINCT(grp_no)) FROM ").append(verificationStatsTable).append(" WHERE ");
		if (grpType > -1) {
			strBuff.append(" GROUP_TYPE = ").append(grpType).append(" AND ");
		}
		// The second count covers only groups with REVIEW = 'N'. This figure is stored as the
		// verified count.
		strBuff.append(" REVIEW = '").append("N").append("' ");

		String reviewedGrpsCountQuery = strBuff.toString();

		if (logger.isDebugEnabled()) {
			logger.debug(" Query to fetch the groups of type " + grpType + " is " + groupsCountQuery);
			logger.debug(" Qyery to fetch the Reviewed Groups is " + reviewedGrpsCountQuery);
		}
		Statement st = null;
		ResultSet rs = null;
		try {
			st = conn.createStatement();
			rs = st.executeQuery(groupsCountQuery);
			long totalGroups = 0;
			long reviewedGroups = 0;
			long unReviewedGroups = 0;
			// Each count query returns one row. getInt is widened to long.
			while (rs.next()) {
				totalGroups = rs.getInt(1);
			}
			//close the resultset
			rs.close();
			rs = st.executeQuery(reviewedGrpsCountQuery);
			while (rs.next()) {
				reviewedGroups = rs.getInt(1);
			}
			// For example, 50 groups with 20 counted gives 30 unverified.
			unReviewedGroups = totalGroups - reviewedGroups;
			statsDTO.setTotalGroups(totalGroups);
			statsDTO.setVerifiedGroups(reviewedGroups);
			statsDTO.setUnVerifiedGroups(unReviewedGroups);
			if (logger.isDebugEnabled()) {
				logger.debug("The Total Groups are " + totalGroups);
				logger.debug("The Count of Reviewed Groups is " + reviewedGroups);
				logger.debug("The Count of UnReviewed Groups is " + unReviewedGroups);
			}
		} catch (SQLException sqle) {
			logger.error("Error while getting the statistics :" + sqle.getMessage());
			throw new DAOException("error.internalError");
		} finally {
			// The connection is not closed here. The caller owns it.
			closeResultSet(rs);
			closeStatement(st);
			strBuff = null;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Leaving getReviewStatsDetails " + grpType);
		}
		return statsDTO;
	}
}
