package com.zaldetor.matchingRules.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The database functions STRRESULTSFILTER(profileId) and WGTSRESULTSFILTER(profileId) that
 * JDBCProfileDAO calls with {?= call ...}, registered by sql/matchingrules.sql. Each rebuilds a
 * profile's results filter, a condition on the strength columns (name + "STRENGTH") of the match
 * results, from the profile's active rows, and returns null when the profile has none.
 */
public class ResultsFilters {

	private ResultsFilters() {
	}

	/**
	 * One group per active strength of the profile, in SL_FILTER order, its parameters joined by
	 * AND, the groups by OR. A parameter is named by its dedupe_input_t COLUMNNAME and needs the
	 * first threshold its row holds. Example: "(NAMESTRENGTH>=80 AND DOBSTRENGTH>=90) OR
	 * (PANSTRENGTH>=100)".
	 */
	public static String strResultsFilter(Connection con, String profileId) throws SQLException {
		String qry = "SELECT M.SL_FILTER,D.COLUMNNAME,COALESCE(C.NM_STR,C.ADDR_MT_PR,C.DOB_STR,C.PH_STR,C.EQUALITY_STR,C.RANGE_STR) STR"
				+ " FROM psx_mr_filter_m_t M,psx_mr_filter_c_t C,dedupe_input_t D WHERE M.ACTIVE='Y' AND M.PROFILE_ID=?"
				+ " AND C.SL_FILTER=M.SL_FILTER AND D.PARAMCODE=C.PARAM_CODE"
				+ " AND COALESCE(C.NM_STR,C.ADDR_MT_PR,C.DOB_STR,C.PH_STR,C.EQUALITY_STR,C.RANGE_STR) IS NOT NULL"
				+ " ORDER BY M.SL_FILTER,C.PARAM_CODE";
		StringBuilder filter = new StringBuilder();
		try (PreparedStatement pstmt = con.prepareStatement(qry)) {
			pstmt.setString(1, profileId);
			try (ResultSet rs = pstmt.executeQuery()) {
				long group = -1;
				while (rs.next()) {
					if (rs.getLong(1) != group) {
						filter.append(filter.length() == 0 ? "(" : ") OR (");
						group = rs.getLong(1);
					} else {
						filter.append(" AND ");
					}
					filter.append(rs.getString(2)).append("STRENGTH>=").append(rs.getInt(3));
				}
			}
		}
		return filter.length() == 0 ? null : filter.append(")").toString();
	}

	/**
	 * One group per parameter combination (PARAM_COMB) of the profile's active weightages: the
	 * weighted mean of its parameters' strengths (SRC_PARAM_NM, weight PARAM_WT) must reach the
	 * combination strength COMB_STR (the highest given in the group). Groups are joined by OR.
	 * Example: "(NAMESTRENGTH*60+DOBSTRENGTH*40)/100>=75".
	 */
	public static String wgtsResultsFilter(Connection con, String profileId) throws SQLException {
		String qry = "SELECT PARAM_COMB,SRC_PARAM_NM,PARAM_WT,COMB_STR FROM psx_mr_wgts_t WHERE ACTIVE='Y' AND PROFILE_ID=?"
				+ " ORDER BY PARAM_COMB,SL_WGTS";
		StringBuilder filter = new StringBuilder();
		try (PreparedStatement pstmt = con.prepareStatement(qry)) {
			pstmt.setString(1, profileId);
			try (ResultSet rs = pstmt.executeQuery()) {
				String comb = null;
				int totalWt = 0;
				int combStr = 0;
				while (rs.next()) {
					if (comb == null || !comb.equals(rs.getString(1))) {
						if (comb != null) {
							filter.append(")/").append(totalWt).append(">=").append(combStr).append(" OR ");
						}
						filter.append("(");
						comb = rs.getString(1);
						totalWt = 0;
						combStr = 0;
					} else {
						filter.append("+");
					}
					filter.append(rs.getString(2)).append("STRENGTH*").append(rs.getInt(3));
					totalWt += rs.getInt(3);
					combStr = Math.max(combStr, rs.getInt(4));
				}
				if (comb != null) {
					filter.append(")/").append(totalWt).append(">=").append(combStr);
				}
			}
		}
		return filter.length() == 0 ? null : filter.toString();
	}
}
