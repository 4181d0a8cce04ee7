/*
 * Links an MPC profile to an LPC profile by copying group numbers between their per-profile
 * grp_stats_ tables, then records which profile holds each role in psx_gv_profiles_t.
 * validateMpcLpcClusters checks both ids and rejects the pair if any MPC group spans more than one
 * LPC group. It then writes MPC group numbers onto matching LPC rows, numbers the leftover LPC
 * rows above the MPC maximum, and shows the mpc_grp_no column in psx_gv_column_mapping. Last, it
 * calls lpcMpcProfilesUpdation on the same connection. Each step picks its SQL form from getDBType
 * for Oracle, MySQL or SQL Server. getProfiles stands apart and lists the active profiles whose
 * status is SUCCESS.
 */
package com.zaldetor.grouping.dao.impl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.grouping.dao.IMpcClusterDAO;
import com.zaldetor.util.EnumDBType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * validateMpcLpcClusters and getProfiles each open their own connection from getDSN.
 * lpcMpcProfilesUpdation works on the caller's connection and leaves it open.
 */
public class JDBCMpcClusterDAO extends AbstractJDBCDAO implements IMpcClusterDAO {

	private static final Log logger = LogFactory.getLog(JDBCMpcClusterDAO.class.getName());

	/**
	 * @param mpcProfileId
	 *            MPC profile
	 * @param lpcProfileId
	 *            LPC profile
	 * @return boolean success
	 * @throws DAOException
	 *             if the validation fails
	 */
	@Override
	public boolean validateMpcLpcClusters(final String mpcProfileId, final String lpcProfileId) throws DAOException {

		if (logger.isInfoEnabled()) {
			logger.info("In validateMpcLpcClusters..");
		}
		// Profile ids are spliced into table names instead of being bound as parameters, so both
		// are checked before any SQL is built. A failed check throws before a connection is
		// opened.
		checkProfileId(mpcProfileId);
		checkProfileId(lpcProfileId);
		StringBuffer query = new StringBuffer(200);
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		try {
			// Selects the MPC group numbers that pair with more than one distinct LPC group over
			// shared unique_id values. Example: MPC group 5 holds ids 1 and 2, which sit in LPC
			// groups 7 and 8. The distinct pairs (5,7) and (5,8) give a count of 2, so 5 is
			// returned. The MySQL form differs only by naming the derived table c, and SQL Server
			// uses a CTE.
			if (EnumDBType.ORACLE.getDbType() == getDBType()) {
				query.append("select mpc from ( select distinct a.grp_no mpc , b.grp_no lpc from ").append("grp_stats_");
				query.append(mpcProfileId).append(" a , ").append("grp_stats_");
				query.append(lpcProfileId).append(" b where a.unique_id = b.unique_id ) group by mpc " + "having count(*) > 1");
			} else if (EnumDBType.MYSQL.getDbType() == getDBType()) {
				query.append("select mpc from ( select distinct a.grp_no mpc , b.grp_no lpc from ").append("grp_stats_");
				query.append(mpcProfileId).append(" a , ").append("grp_stats_");
				query.append(lpcProfileId).append(" b where a.unique_id = b.unique_id ) c group by mpc " + "having count(*) > 1");
			} else if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
				query.append("with a as ( select distinct a.grp_no mpc , b.grp_no lpc from ").append("grp_stats_");
				query.append(mpcProfileId).append(" a , ").append("grp_stats_");
				query.append(lpcProfileId).append(" b  where a.unique_id = b.unique_id ) ").append(
						"select mpc from a " + "group by mpc having count(*) > 1");
			}
			if (logger.isDebugEnabled()) {
				logger.debug(" Query :" + query);
			}
			conn = getConnection(getDSN());
			pstmt = conn.prepareStatement(query.toString());
			rs = pstmt.executeQuery();
			// Any returned row rejects the pair. The DAOException is not an SQLException, so it
			// skips the catch below, but the finally block still closes the connection. Nothing
			// has been written at this point.
			if (rs != null && rs.next()) {
				if (logger.isDebugEnabled()) {
					logger.debug("Duplicate groupNumber in mpc profile ");
				}
				throw new DAOException("Duplicate.GroupNumber.MPC");
			}
			// The buffer and the statement variables are reused for each later step, so each is
			// reset or closed before the next query is built.
			query.delete(0, query.length());
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			// Copies each MPC grp_no into mpc_grp_no of the LPC row with the same unique_id. In
			// the Oracle and MySQL forms, unmatched LPC rows keep their old value. The SQL Server
			// correlated subquery has no WHERE clause, so it sets unmatched rows to null.
			if (EnumDBType.ORACLE.getDbType() == getDBType()) {
				query.append(" merge into ").append("grp_stats_").append(lpcProfileId);
				query.append(" lpc using ").append("grp_stats_").append(
						mpcProfileId).append(" mpc on (lpc.unique_id=mpc.unique_id)" + "\twhen matched then update set lpc.mpc_grp_no=mpc.grp_no");

			} else if (EnumDBType.MYSQL.getDbType() == getDBType()) {
				query.append("update ").append("grp_stats_").append(lpcProfileId).append(" a ").append(
						", ");
				query.append("grp_stats_").append(mpcProfileId).append(" b ");
				query.append("set a.mpc_grp_no = b.grp_no where a.unique_id = b.unique_id ");
			} else if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
				query.append("update ").append("grp_stats_").append(lpcProfileId).append(" set ");
				query.append("mpc_grp_no = ( select a.grp_no from ").append("grp_stats_");
				query.append(mpcProfileId).append(" a where ").append("grp_stats_").append(
						lpcProfileId).append(".unique_id = a.unique_id )");
			}
			if (logger.isDebugEnabled()) {
				logger.debug("Lpc Updated Query :" + query);
			}
			pstmt = conn.prepareStatement(query.toString());
			pstmt.executeUpdate();
			if (pstmt != null) {
				pstmt.close();
			}
			query.delete(0, query.length());
			// The largest MPC group number becomes the base for numbering LPC rows left without a
			// match. On an empty MPC table, max returns null.
			query.append("select max(grp_no) from ").append("grp_stats_").append(mpcProfileId);
			if (logger.isDebugEnabled()) {
				logger.debug("Maximum GroupNumber Query from MPC Profile :" + query);
			}
			pstmt = conn.prepareStatement(query.toString());
			rs = pstmt.executeQuery();
			String maxGroupNumber = null;
			if (rs != null && rs.next()) {
				maxGroupNumber = rs.getString(1);
			}
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			query.delete(0, query.length());
			// Gives each LPC row whose mpc_grp_no is still null a new number above the MPC
			// maximum, counting from one. Example: with a maximum of 40 and three such rows, the
			// rows get 41, 42 and 43. Only the Oracle branch leaves the query empty when the
			// maximum is null, and the length check below then skips execution.
			if (EnumDBType.ORACLE.getDbType() == getDBType()) {
				if (maxGroupNumber != null) {
					query.append("update ").append("grp_stats_").append(lpcProfileId);
					query.append(" set mpc_grp_no = (").append(maxGroupNumber).append("+rownum) where mpc_grp_no is null");
				}
			} else if (EnumDBType.MYSQL.getDbType() == getDBType()) {
				query.append("update ").append("grp_stats_").append(lpcProfileId);
				query.append("  set mpc_grp_no = ").append(maxGroupNumber).append("+((select @a:=@a+1 from (select @a:=0) a))");
				query.append("where mpc_grp_no is null");
			} else if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
				query.append("with a as (select mpc_grp_no, row_number() over(order by mpc_grp_no) rn from ").append("grp_stats_").append(lpcProfileId);
				query.append(" where mpc_grp_no is null) update a set mpc_grp_no=").append(maxGroupNumber).append("+rn");
			}
			if (logger.isDebugEnabled()) {
				logger.debug("Updated query from the Extra groupNumbers in Lpc Profile :" + query);
			}
			if (query.length() > 0) {
				pstmt = conn.prepareStatement(query.toString());
				pstmt.executeUpdate();
				if (pstmt != null) {
					pstmt.close();
				}
			}
			query.delete(0, query.length());
			// Looks up the column_id of the mpc_grp_no column for the LPC profile. The name match
			// ignores case and stops at the first hit.
			query.append("select column_id ,column_name from ").append("psx_gv_column_mapping").append(" where profile_id = ?");
			if (logger.isDebugEnabled()) {
				logger.debug("Mpc group number column visibility related query  :" + query);
			}
			// Stays 0 when no mapping row names mpc_grp_no, and the visibility update then targets
			// column_id 0.
			int columnId = 0;
			pstmt = conn.prepareStatement(query.toString());
			pstmt.setString(1, lpcProfileId);
			rs = pstmt.executeQuery();
			if (rs != null) {
				while (rs.next()) {
					if ("mpc_grp_no".equalsIgnoreCase(rs.getString(2))) {
						columnId = rs.getInt(1);
						break;
					}
				}
			}
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			query.delete(0, query.length());
			// columnId is an int read from the database, so it is appended directly, while the
			// profile id is bound as a parameter.
			query.append("update ").append("psx_gv_column_mapping").append(" set visibility ='Y' ");
			query.append("where column_id = ").append(columnId).append(" and profile_id = ?");
			if (logger.isDebugEnabled()) {
				logger.debug("MpcGroupNumber visibility update query :" + query);
			}
			pstmt = conn.prepareStatement(query.toString());
			pstmt.setString(1, lpcProfileId);
			pstmt.executeUpdate();

			// Runs on the still-open connection. Any SQLException it throws reaches the catch
			// below, and the connection is closed afterwards in finally.
			lpcMpcProfilesUpdation(conn, lpcProfileId, mpcProfileId);

		} catch (SQLException sqlEx) {
			if (logger.isErrorEnabled()) {
				logger.error("Exception occured while validating the MPc , Lpc profiles :" + sqlEx.getMessage());
			}
			throw new DAOException("error.internalError");
		} finally {
			// Under JDBC, closing a ResultSet or Statement that is already closed has no effect.
			// This block can therefore close again whatever the try already closed, and it also
			// closes the last ones opened there.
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
				if (logger.isErrorEnabled()) {
					logger.error("Exception occured while closing the resources :" + sqlEx.getMessage());
				}
				throw new DAOException("error.internalError");
			}
			query = null;

		}
		if (logger.isInfoEnabled()) {
			logger.info("Leaving validateMpcLpcClusters..");
		}
		// Reaching this line means every step ran. Each failure leaves by a DAOException instead,
		// so the result is never false.
		return true;
	}

	/**
	 * Ensures the profile id forms part of a plain, unquoted table name.
	 *
	 * @param profileId
	 *            profile id used as table name suffix
	 * @throws DAOException
	 *             if the profile id contains characters outside an identifier
	 */
	private static void checkProfileId(final String profileId) throws DAOException {
		if (profileId == null || profileId.length() == 0) {
			throw new DAOException("error.internalError");
		}
		for (int i = 0; i < profileId.length(); i++) {
			char c = profileId.charAt(i);
			if (!(Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#')) {
				if (logger.isErrorEnabled()) {
					logger.error("Invalid profile id for table name");
				}
				throw new DAOException("error.internalError");
			}
		}
	}

	/**
	 * Fetches the active, successfully built profiles.
	 *
	 * @return map of profile id to profile name
	 * @throws DAOException
	 *             if the profiles cannot be read
	 */
	@Override
	public Map<String, String> getProfiles() throws DAOException {

		if (logger.isInfoEnabled()) {
			logger.info("In getProfiles method");
		}
		Connection conn = null;
		ResultSet rs = null;
		Statement stmt = null;
		StringBuffer profileQuery = new StringBuffer(200);
		// Keyed by profile_id. A repeated id keeps the name from the last row read, and no
		// matching rows give an empty map.
		Map<String, String> profilesMap = new HashMap<String, String>();
		try {
			conn = getConnection(getDSN());
			profileQuery.append("select profile_id , profile_name from ").append(
					"psx_gv_profiles_t");
			// The status column is upper-cased before comparison, so any letter case of success
			// matches. active must be exactly Y.
			profileQuery.append(" where upper(status) = '").append("SUCCESS");
			profileQuery.append("' and active = 'Y' ");

			if (logger.isDebugEnabled()) {
				logger.debug("Profiles Query :" + profileQuery);
			}
			stmt = conn.createStatement();
			rs = stmt.executeQuery(profileQuery.toString());
			if (rs != null) {
				while (rs.next()) {
					profilesMap.put(rs.getString(1), rs.getString(2));
				}

			}
		} catch (SQLException sqlEx) {
			if (logger.isErrorEnabled()) {
				logger.error("Exception occured while fetching profiles :" + sqlEx.getMessage());
			}
			throw new DAOException("error.internalError");
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (stmt != null) {
					stmt.close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException sqlEx) {
				if (logger.isErrorEnabled()) {
					logger.error("Exception occured while closing the resources :" + sqlEx.getMessage());
				}
				throw new DAOException("error.internalError");
			}
			profileQuery = null;
		}
		if (logger.isInfoEnabled()) {
			logger.debug("Leaving getProfiles method with  profileMap size :" + profilesMap.size());
		}

		return profilesMap;
	}

	/**
	 * @param conn
	 *            The db connection object
	 * @param lpcProfileId
	 *            lpc profile id
	 * @param mpcProfileId
	 *            mpc profile id
	 * @throws SQLException
	 */
	public void lpcMpcProfilesUpdation(final Connection conn, final String lpcProfileId, final String mpcProfileId) throws SQLException {

		if (logger.isInfoEnabled()) {
			logger.info("In lpcMpcprofilesConfirmation() ");
		}
		StringBuffer query = new StringBuffer(200);
		PreparedStatement pstmt = null;
		try {
			// Clears both flags on every profile first, so only the two chosen profiles end up
			// flagged. Run after the next two updates, it would wipe their flags.
			query.append(" update ").append("psx_gv_profiles_t");
			query.append(" set is_lpc = 'N' , is_mpc = 'N' ");
			if (logger.isDebugEnabled()) {
				logger.debug(" Profiles confirmation query for other than selected MPC , LPC profiles  :"
						+ query);
			}
			pstmt = conn.prepareStatement(query.toString());
			pstmt.executeUpdate();
			query.delete(0, query.length());
			if (pstmt != null) {
				pstmt.close();
			}
			query.append("update ").append("psx_gv_profiles_t");
			query.append(" set is_lpc = 'Y' , is_mpc = 'N' ");
			query.append("where profile_id = ?");
			if (logger.isDebugEnabled()) {
				logger.debug(" LPC profile confirmation query :" + query);
			}
			pstmt = conn.prepareStatement(query.toString());
			pstmt.setString(1, lpcProfileId);
			pstmt.executeUpdate();
			query.delete(0, query.length());
			if (pstmt != null) {
				pstmt.close();
			}
			// Runs last, so if both ids are equal, that profile ends with is_mpc Y and is_lpc N.
			query.append("update ").append("psx_gv_profiles_t");
			query.append(" set is_mpc = 'Y' , is_lpc = 'N' ");
			query.append("where profile_id = ?");
			if (logger.isDebugEnabled()) {
				logger.debug("MPC profile confirmation query :" + query);
			}
			pstmt = conn.prepareStatement(query.toString());
			pstmt.setString(1, mpcProfileId);
			pstmt.executeUpdate();
		} finally {
			query = null;
			if (pstmt != null) {
				pstmt.close();
			}
		}
		if (logger.isInfoEnabled()) {
			logger.info("Leaving lpcMpcprofilesConfirmation() ");
		}
	}

}
