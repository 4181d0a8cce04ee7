/*
 * Reads and writes matching-rule profile rows in psx_mr_profiles_t and their related flag,
 * history, rule and weight tables through plain JDBC. SQL text is chosen per dialect by comparing
 * getDBType() with the EnumDBType values for MySQL, Oracle and SQL Server. Methods that take a
 * Connection run on the caller's connection and close only their own statements and result sets,
 * so the caller owns commit and close. Methods without one open a connection from getDSN() and
 * close it in finally. Purpose strings such as "STRVALUES" and "MRVALUES" decide which columns and
 * filters apply. Failures reach callers as DAOException carrying a message key such as
 * errors.internalError.
 */
package com.zaldetor.matchingRules.daoimpl.jdbc;

import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.enums.Status;
import com.zaldetor.matchingRules.dao.IProfileDAO;
import com.zaldetor.matchingRules.model.MRHistory;
import com.zaldetor.matchingRules.model.Profile;
import com.zaldetor.matchingRules.model.ProfileFlag;
import com.zaldetor.model.User;
import com.zaldetor.services.RestartService;
import com.zaldetor.util.EnumDBType;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Declares no instance fields of its own; the connection source, the dialect and statement closing
 * come from AbstractJDBCDAO through getConnection, getDSN, getDBType and closeStatement.
 */
public class JDBCProfileDAO extends AbstractJDBCDAO implements IProfileDAO {
	private static final Log logger = LogFactory.getLog(JDBCProfileDAO.class
			.getName());

	/**
	 * The getProfilesList() method to get the profiles list
	 * 
	 */
	@Override
	public List<Profile> getProfilesList(String profilePurpose, String userId,
			String profileBase, String matchPurpose) throws DAOException {
		// Returns the active profiles for a purpose. The SQL is picked in two passes, first by
		// profilePurpose and then by profileBase, and each row is mapped into a Profile whose
		// insert date is already formatted as text.
		logger.debug("The profile purpose is;" + profilePurpose + "user id is"
				+ userId + "profile Base is:" + profileBase);
		logger.debug("In getProfilesList");
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Profile profile = null;
		List<Profile> profilesList = null;
		String getProfilesQry = null;
		// A null profilePurpose or profileBase fails inside this try with a NullPointerException,
		// and the general catch below reports it as errors.internalError.
		try {

			// The first pass picks the base query. For STRVALUES the rows are filtered by user,
			// and for any other purpose by match purpose. Both order the newest PROFILE_ID first
			// and format INSERT_TS as DD-MM-YYYY text, so column 7 reads alike on every dialect.
			if (profilePurpose.equals("STRVALUES")) {
				if (EnumDBType.MYSQL.getDbType() == getDBType()) {
					getProfilesQry = "SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,PROFILE_PURPOSE,USER_ID,cast(date_format(INSERT_TS,'%d-%m-%Y') as char),MRMDE,ISWS FROM "
							+ "psx_mr_profiles_t"
							+ " WHERE ACTIVE='Y' AND PROFILE_PURPOSE=? AND USER_ID=? ORDER BY PROFILE_ID DESC";
				}
				if (EnumDBType.ORACLE.getDbType() == getDBType()) {
					getProfilesQry = "SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,PROFILE_PURPOSE,USER_ID,TO_CHAR(INSERT_TS,'DD-MM-YYYY'),MRMDE,ISWS FROM "
							+ "psx_mr_profiles_t"
							+ " WHERE ACTIVE='Y' AND PROFILE_PURPOSE=? AND USER_ID=? ORDER BY PROFILE_ID DESC";
				}
				if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
					getProfilesQry = "SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,PROFILE_PURPOSE,USER_ID,CONVERT(VARCHAR(10),INSERT_TS,105),MRMDE,ISWS FROM "
							+ "psx_mr_profiles_t"
							+ " WHERE ACTIVE='Y' AND PROFILE_PURPOSE=? AND USER_ID=? ORDER BY PROFILE_ID DESC";
				}
			} else {

				if (EnumDBType.MYSQL.getDbType() == getDBType()) {
					getProfilesQry = "SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,PROFILE_PURPOSE,USER_ID,cast(date_format(INSERT_TS,'%d-%m-%Y') as char),MRMDE,ISWS FROM "
							+ "psx_mr_profiles_t"
							+ " WHERE ACTIVE='Y' AND PROFILE_PURPOSE=? AND MATCH_PURPOSE=? ORDER BY PROFILE_ID DESC";
				}
				if (EnumDBType.ORACLE.getDbType() == getDBType()) {
					getProfilesQry = "SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,PROFILE_PURPOSE,USER_ID,TO_CHAR(INSERT_TS,'DD-MM-YYYY'),MRMDE,ISWS FROM "
							+ "psx_mr_profiles_t"
							+ " WHERE ACTIVE='Y' AND PROFILE_PURPOSE=? AND MATCH_PURPOSE=? ORDER BY PROFILE_ID DESC";
				}
				if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
					getProfilesQry = "SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,PROFILE_PURPOSE,USER_ID,CONVERT(VARCHAR(10),INSERT_TS,105),MRMDE,ISWS FROM "
							+ "psx_mr_profiles_t"
							+ " WHERE ACTIVE='Y' AND PROFILE_PURPOSE=? AND MATCH_PURPOSE=? ORDER BY PROFILE_ID DESC";
				}
			}

			// The second pass replaces the base query for known entry bases. These variants add an
			// IN subquery on active rule rows and have no ORDER BY, so their row order is left to
			// the database. Combinations not handled here keep the first-pass query.
			if (profileBase.equals("DATAENTRY")) { // Data Entry
				// STRVALUES
				if (profilePurpose.equals("STRVALUES")) {
					if (EnumDBType.MYSQL.getDbType() == getDBType()) {
						getProfilesQry = "SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,PROFILE_PURPOSE,USER_ID,cast(date_format(INSERT_TS,'%d-%m-%Y') as char),MRMDE,ISWS FROM "
								+ "psx_mr_profiles_t"
								+ " WHERE PROFILE_ID IN (SELECT PROFILE_ID FROM "
								+ "psx_mr_glbl_m_t"
								+ " WHERE ACTIVE='Y') AND ACTIVE='Y' AND PROFILE_PURPOSE=? AND USER_ID=? AND MATCH_PURPOSE=?";
					}
					if (EnumDBType.ORACLE.getDbType() == getDBType()) {
						getProfilesQry = "SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,PROFILE_PURPOSE,USER_ID,TO_CHAR(INSERT_TS,'DD-MM-YYYY'),MRMDE,ISWS FROM "
								+ "psx_mr_profiles_t"
								+ " WHERE PROFILE_ID IN (SELECT PROFILE_ID FROM "
								+ "psx_mr_glbl_m_t"
								+ " WHERE ACTIVE='Y') AND ACTIVE='Y' AND PROFILE_PURPOSE=? AND USER_ID=? AND MATCH_PURPOSE=?";
					}
					if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
						getProfilesQry = "SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,PROFILE_PURPOSE,USER_ID,CONVERT(VARCHAR(10),INSERT_TS,105),MRMDE,ISWS FROM "
								+ "psx_mr_profiles_t"
								+ " WHERE PROFILE_ID IN (SELECT PROFILE_ID FROM "
								+ "psx_mr_glbl_m_t"
								+ " WHERE ACTIVE='Y') AND ACTIVE='Y' AND PROFILE_PURPOSE=? AND USER_ID=? AND MATCH_PURPOSE=?";
					}

				}
				// MRVALUES
				if (profilePurpose.equals("MRVALUES")) {
					// For MRVALUES a profile qualifies only if it owns an active row in
					// psx_mr_m_t, and the filter is on purpose and match purpose, not on user.
					if (EnumDBType.MYSQL.getDbType() == getDBType()) {
						getProfilesQry = "SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,PROFILE_PURPOSE,USER_ID,cast(date_format(INSERT_TS,'%d-%m-%Y') as char),MRMDE,ISWS FROM "
								+ "psx_mr_profiles_t"
								+ " WHERE PROFILE_ID IN (SELECT PROFILE_ID FROM "
								+ "psx_mr_m_t"
								+ " WHERE ACTIVE='Y') AND ACTIVE='Y' AND PROFILE_PURPOSE=? AND MATCH_PURPOSE=?";
					}
					if (EnumDBType.ORACLE.getDbType() == getDBType()) {
						getProfilesQry = "SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,PROFILE_PURPOSE,USER_ID,TO_CHAR(INSERT_TS,'DD-MM-YYYY'),MRMDE,ISWS FROM "
								+ "psx_mr_profiles_t"
								+ " WHERE PROFILE_ID IN (SELECT PROFILE_ID FROM "
								+ "psx_mr_m_t"
								+ " WHERE ACTIVE='Y') AND ACTIVE='Y' AND PROFILE_PURPOSE=? AND MATCH_PURPOSE=?";
					}
					if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
						getProfilesQry = "SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,PROFILE_PURPOSE,USER_ID,CONVERT(VARCHAR(10),INSERT_TS,105),MRMDE,ISWS FROM "
								+ "psx_mr_profiles_t"
								+ " WHERE PROFILE_ID IN (SELECT PROFILE_ID FROM "
								+ "psx_mr_m_t"
								+ " WHERE ACTIVE='Y') AND ACTIVE='Y' AND PROFILE_PURPOSE=? AND MATCH_PURPOSE=?";
					}
				}

			}

			// APPENTRY changes only MRVALUES requests. A STRVALUES request with this base keeps
			// the user-filtered first-pass query and its two placeholders.
			if (profileBase.equals("APPENTRY")) { // Application
				// Entry
				// MRVALUES
				if (profilePurpose.equals("MRVALUES")) {
					if (EnumDBType.MYSQL.getDbType() == getDBType()) {
						getProfilesQry = "SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,PROFILE_PURPOSE,USER_ID,cast(date_format(INSERT_TS,'%d-%m-%Y') as char),MRMDE,ISWS FROM "
								+ "psx_mr_profiles_t"
								+ " WHERE PROFILE_ID IN (SELECT PROFILE_ID FROM "
								+ "PSX_MR_M_T"
								+ " WHERE ACTIVE='Y') AND ACTIVE='Y' AND PROFILE_PURPOSE=? AND MATCH_PURPOSE=?";
					}
					if (EnumDBType.ORACLE.getDbType() == getDBType()) {
						getProfilesQry = "SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,PROFILE_PURPOSE,USER_ID,TO_CHAR(INSERT_TS,'DD-MM-YYYY'),MRMDE,ISWS FROM "
								+ "psx_mr_profiles_t"
								+ " WHERE PROFILE_ID IN (SELECT PROFILE_ID FROM "
								+ "PSX_MR_M_T"
								+ " WHERE ACTIVE='Y') AND ACTIVE='Y' AND PROFILE_PURPOSE=? AND MATCH_PURPOSE=?";
					}
					if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
						getProfilesQry = "SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,PROFILE_PURPOSE,USER_ID,CONVERT(VARCHAR(10),INSERT_TS,105),MRMDE,ISWS FROM "
								+ "psx_mr_profiles_t"
								+ " WHERE PROFILE_ID IN (SELECT PROFILE_ID FROM "
								+ "PSX_MR_M_T"
								+ " WHERE ACTIVE='Y') AND ACTIVE='Y' AND PROFILE_PURPOSE=? AND MATCH_PURPOSE=?";
					}
				}

			}

			// CUSTOMERENTRY behaves like APPENTRY: MRVALUES gets the psx_mr_m_t subquery, and
			// strengths requests keep the first-pass query.
			if (profileBase.equals("CUSTOMERENTRY")) { // Customer
				// Entry
				// MRVALUES
				if (profilePurpose.equals("MRVALUES")) {
					if (EnumDBType.MYSQL.getDbType() == getDBType()) {
						getProfilesQry = "SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,PROFILE_PURPOSE,USER_ID,cast(date_format(INSERT_TS,'%d-%m-%Y') as char),MRMDE,ISWS FROM "
								+ "psx_mr_profiles_t"
								+ " WHERE PROFILE_ID IN (SELECT PROFILE_ID FROM "
								+ "PSX_MR_M_T"
								+ " WHERE ACTIVE='Y') AND ACTIVE='Y' AND PROFILE_PURPOSE=? AND MATCH_PURPOSE=?";
					}
					if (EnumDBType.ORACLE.getDbType() == getDBType()) {
						getProfilesQry = "SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,PROFILE_PURPOSE,USER_ID,TO_CHAR(INSERT_TS,'DD-MM-YYYY'),MRMDE,ISWS FROM "
								+ "psx_mr_profiles_t"
								+ " WHERE PROFILE_ID IN (SELECT PROFILE_ID FROM "
								+ "psx_mr_m_t"
								+ " WHERE ACTIVE='Y') AND ACTIVE='Y' AND PROFILE_PURPOSE=? AND MATCH_PURPOSE=?";
					}
					if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
						getProfilesQry = "SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,PROFILE_PURPOSE,USER_ID,CONVERT(VARCHAR(10),INSERT_TS,105),MRMDE,ISWS FROM "
								+ "psx_mr_profiles_t"
								+ " WHERE PROFILE_ID IN (SELECT PROFILE_ID FROM "
								+ "PSX_MR_M_T"
								+ " WHERE ACTIVE='Y') AND ACTIVE='Y' AND PROFILE_PURPOSE=? AND MATCH_PURPOSE=?";
					}
				}

			}

			logger.debug("The getProfiles query is" + getProfilesQry);

			// The connection is opened only after the SQL text has been chosen, and it is closed
			// in finally together with the statement and the result set.
			con = getConnection(getDSN());
			if (con == null) {
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("Got connection, trying to getAllProfilesList");
			pstmt = con.prepareStatement(getProfilesQry);
			// Parameter one is always the purpose. Example: STRVALUES with DATAENTRY binds
			// (purpose, userId, matchPurpose), STRVALUES with APPENTRY binds (purpose, userId),
			// and MRVALUES with any base binds (purpose, matchPurpose). This must match the
			// placeholder count of whichever query won above.
			pstmt.setString(1, profilePurpose);
			// strength queries filter on the user (and on the match purpose for data entry), all others on the match purpose
			if (profilePurpose.equals("STRVALUES")) {
				pstmt.setString(2, userId);
				if (profileBase.equals("DATAENTRY")) {
					pstmt.setString(3, matchPurpose);
				}
			} else {
				pstmt.setString(2, matchPurpose);
			}
			rs = pstmt.executeQuery();
			// With no matching rows the method still returns an empty list. It returns null only
			// if the driver hands back no result set.
			if (rs != null) {
				logger.debug("Setting the values");
				profilesList = new ArrayList<Profile>();
				while (rs.next()) {
					profile = new Profile();
					// Columns are read by position, so every SELECT variant must keep this order:
					// PROFILE_ID, PROFILE_NAME, PROFILE_DESC, UPDATED_BY, PROFILE_PURPOSE,
					// USER_ID, formatted INSERT_TS, MRMDE, ISWS.
					profile.setProfileId(rs.getString(1));
					profile.setProfileName(rs.getString(2));
					profile.setProfileDesc(rs.getString(3));
					profile.setUpdatedBy(rs.getString(4));
					profile.setProfilePurpose(rs.getString(5));
					profile.setUserId(rs.getString(6));
					profile.setInsertDt(rs.getString(7));
					profile.setMrConstants(rs.getString(8));
					// The cast requires Status.deriveObject to return a Status for every stored
					// ISWS value. A ClassCastException here would end as errors.internalError.
					profile.setIsWs((Status) Status.deriveObject(rs.getString(9)));
					profilesList.add(profile);
				}
			} else {
				logger.debug("Error While Getting all Profiles");
			}
		} catch (SQLException sqle) {
			// SQL errors are reduced to errors.internalError. The driver message reaches only the
			// log.
			logger.error("DataBase error while getting ProfilesList: "
					+ sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			// A DAOException raised above, such as errors.database.unavailable, is rethrown as a
			// new DAOException with the same message key.
			logger.error("DAOException while getting ProfilesList: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting ProfilesList: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			// Errors while closing are only logged, so they neither replace the returned list nor
			// mask an exception already in flight.
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
				if (con != null)
					con.close();
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		return profilesList;
	}

	/**
	 * the addProfile() method to add the profile
	 * 
	 */
	@Override
	public String addProfile(Profile profile, Connection con) throws DAOException {
		// Inserts one profile row and an initial history row on the caller's connection, then
		// returns the new PROFILE_ID as text. It returns null when the profile insert affects no
		// rows, when no key is obtained, or when the history insert affects no rows. It does not
		// commit, and it closes only its own handles.
		logger.debug("Adding Profile");

		boolean profileAdded = false;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String profileId = null;
		String profileSeqVal = null;
		StringBuffer addProfileQry = null;
		try {
			// A null profile or connection is rejected before any SQL runs. The DAOException catch
			// below keeps these message keys.
			if (profile == null) {
				logger.debug("The list is null");
				throw new DAOException("errors.missing.parameters");
			}

			if (con == null) {
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("Got connection, trying to add ProfilesList");

			// On Oracle the next value of PROF_ID_SEQUENCE is fetched first and later bound as the
			// explicit PROFILE_ID. On MySQL and SQL Server the insert omits PROFILE_ID, and the
			// key is read back afterwards through getGeneratedKeys.
			if (EnumDBType.ORACLE.getDbType() == getDBType()) {
				String profileSeqQry = "SELECT PROF_ID_SEQUENCE.NEXTVAL FROM DUAL";
				pstmt = con.prepareStatement(profileSeqQry);

				rs = pstmt.executeQuery();
				if (rs != null) {
					while (rs.next()) {
						profileId = rs.getString(1);
					}
				}
			}

			logger.debug("Adding Proile");
			// All three dialects insert the same 21 columns. ACTIVE is fixed to 'Y' and both
			// timestamps come from the database, which leaves 18 placeholders; Oracle appends
			// PROFILE_ID as a 19th. CURDATE() on MySQL gives the date without a time of day.
			if (EnumDBType.MYSQL.getDbType() == getDBType()) {
				addProfileQry = new StringBuffer();
				addProfileQry.append("INSERT INTO psx_mr_profiles_t");
				addProfileQry
						.append("(PROFILE_DESC,PROFILE_NAME,ACTIVE,INSERT_TS,UPDATED_BY,UPDATE_TS,PROFILE_PURPOSE,USER_ID,MATCH_PURPOSE,");
				addProfileQry
						.append("ORPFLAG,OLFLAGCLAUSE,MRMDE,SETOPEQNS,DQPART1,DQPART2,DQPART3,DQPART4,COMBINATIONEQN,PROCESSORPROPS,MRSTRENGTHS,ISWS)");
				addProfileQry
						.append("VALUES(?,?,'Y',CURDATE(),?,CURDATE(),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			}
			if (EnumDBType.ORACLE.getDbType() == getDBType()) {
				addProfileQry = new StringBuffer();
				addProfileQry.append("INSERT INTO psx_mr_profiles_t");
				addProfileQry
						.append("(PROFILE_DESC,PROFILE_NAME,ACTIVE,INSERT_TS,UPDATED_BY,UPDATE_TS,PROFILE_PURPOSE,USER_ID,MATCH_PURPOSE,");
				addProfileQry
						.append("ORPFLAG,OLFLAGCLAUSE,MRMDE,SETOPEQNS,DQPART1,DQPART2,DQPART3,DQPART4,COMBINATIONEQN,PROCESSORPROPS,MRSTRENGTHS,ISWS,PROFILE_ID)");
				addProfileQry
						.append("VALUES(?,?,'Y',SYSTIMESTAMP,?,SYSTIMESTAMP,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			}
			if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
				addProfileQry = new StringBuffer();
				addProfileQry.append("INSERT INTO psx_mr_profiles_t");
				addProfileQry
						.append("(PROFILE_DESC,PROFILE_NAME,ACTIVE,INSERT_TS,UPDATED_BY,UPDATE_TS,PROFILE_PURPOSE,USER_ID,MATCH_PURPOSE,");
				addProfileQry
						.append("ORPFLAG,OLFLAGCLAUSE,MRMDE,SETOPEQNS,DQPART1,DQPART2,DQPART3,DQPART4,COMBINATIONEQN,PROCESSORPROPS,MRSTRENGTHS,ISWS)");
				addProfileQry
						.append("VALUES(?,?,'Y',GETDATE(),?,GETDATE(),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			}
			logger.debug("The add profile query is" + addProfileQry.toString());
			// The sequence statement is closed before the variable is reused for the insert.
			// Otherwise only the final statement would be closed in finally.
			if (pstmt != null)
				pstmt.close();
			// The SQL Server statement is prepared with RETURN_GENERATED_KEYS. The MySQL statement
			// is prepared plainly but still reads getGeneratedKeys after the insert.
			if (EnumDBType.SQLSERVER.getDbType() == getDBType())
				pstmt = con.prepareStatement(addProfileQry.toString(),
						Statement.RETURN_GENERATED_KEYS);
			else
				pstmt = con.prepareStatement(addProfileQry.toString());

			// Bindings follow the column list: positions 1 to 17 come from the profile, 18 fixes
			// ISWS to 'N', and 19 is the Oracle PROFILE_ID. For example, getMrEquations() lands in
			// SETOPEQNS, getPropsAdminMinEq() in PROCESSORPROPS and getMrResultsEq() in
			// MRSTRENGTHS.
			pstmt.setString(1, profile.getProfileDesc());
			pstmt.setString(2, profile.getProfileName());
			pstmt.setString(3, profile.getUpdatedBy());
			pstmt.setString(4, profile.getProfilePurpose());
			pstmt.setString(5, profile.getUserId());
			pstmt.setString(6, profile.getMatchPurpose());
			pstmt.setString(7, profile.getOrpFlag());
			pstmt.setString(8, profile.getOlFlag());
			pstmt.setString(9, profile.getMrConstants());
			pstmt.setString(10, profile.getMrEquations());
			pstmt.setString(11, profile.getDqPart1());
			pstmt.setString(12, profile.getDqPart2());
			pstmt.setString(13, profile.getDqPart3());
			pstmt.setString(14, profile.getDqPart4());
			pstmt.setString(15, profile.getCombinedEqn());
			pstmt.setString(16, profile.getPropsAdminMinEq());
			pstmt.setString(17, profile.getMrResultsEq());
			pstmt.setString(18, "N");
			if (EnumDBType.ORACLE.getDbType() == getDBType())
				pstmt.setString(19, profileId);

			int insertCount = pstmt.executeUpdate();
			// When no row is inserted the method only logs, writes no history and returns null.
			if (insertCount > 0) {
				if (EnumDBType.ORACLE.getDbType() == getDBType()) {
					profileSeqVal = profileId;
				} else {
					// If several generated keys come back, the loop keeps the last one.
					rs = pstmt.getGeneratedKeys();
					if (rs != null) {
						while (rs.next()) {
							profileSeqVal = rs.getString(1);
						}
					}
				}
				logger.debug("Profile added successfully");

				// A history row is written only when a key is known. It records the new
				// PROFILE_ID, a database timestamp and the profile's user as CREATED_BY. If that
				// insert adds no row, the id is cleared, so the caller sees null even though the
				// profile row was inserted.
				if (profileSeqVal != null) {

					StringBuffer addProfileVersionsQry = new StringBuffer();

					addProfileVersionsQry
							.append("INSERT INTO psx_mr_hist_t (PROFILE_ID,CREATED_TS,CREATED_BY) VALUES(?,");
					if (EnumDBType.ORACLE.getDbType() == getDBType())
						addProfileVersionsQry.append("SYSTIMESTAMP,");
					if (EnumDBType.MYSQL.getDbType() == getDBType())
						addProfileVersionsQry.append("CURRENT_TIMESTAMP,");
					if (EnumDBType.SQLSERVER.getDbType() == getDBType())
						addProfileVersionsQry.append("GETDATE(),");

					addProfileVersionsQry.append("?)");

					// The profile insert statement is closed before the variable is reused for the
					// history insert.
					pstmt.close();
					pstmt = con.prepareStatement(addProfileVersionsQry
							.toString());
					pstmt.setString(1, profileSeqVal);
					pstmt.setString(2, profile.getUserId());
					int cnt = pstmt.executeUpdate();
					if (cnt > 0) {
						profileAdded = true;
					} else {
						profileSeqVal = null;
					}
				}
			} else {
				logger.error("Error while Adding the profile");
			}

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			logger.error("DataBase error while adding profile "
					+ sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			daoex.printStackTrace();
			logger.error("DAOException while adding profile: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.error("Error while adding profile: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}

		return profileSeqVal;
	}

	/**
	 * Reports whether an active profile with the same name already exists, comparing names
	 * case-insensitively through upper(). For STRVALUES the check is within the same user,
	 * otherwise within the same match purpose. Example: an active "Default" blocks a new "DEFAULT"
	 * for that user. It runs on the caller's connection.
	 */
	@Override
	public boolean isProfileAvailable(Profile profile, Connection conn)
			throws DAOException {
		logger.debug("Enter into the isProfileAvailable method");
		boolean isProfileRuleAvailable = false;
		String profileAvailableQry = null;

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		// The purpose is read before the try, so a null profile or null purpose throws
		// NullPointerException directly instead of a DAOException.
		if (profile.getProfilePurpose().equals("STRVALUES")) {
			profileAvailableQry = "select profile_name from psx_mr_profiles_t"
					+ " where upper(profile_name)=upper(?) and active='Y' and profile_purpose=? and user_id=?";
		} else {
			profileAvailableQry = "select profile_name from psx_mr_profiles_t"
					+ " where upper(profile_name)=upper(?) and active='Y' and profile_purpose=? and match_purpose=?";
		}
		try {

			if (conn == null) {
				logger.error("Error while getting the connection");
				throw new DAOException("errors.internalError");
			}

			pstmt = conn.prepareStatement(profileAvailableQry);
			pstmt.setString(1, profile.getProfileName());
			pstmt.setString(2, profile.getProfilePurpose());

			// The third placeholder takes the match purpose for MRVALUES or the user for
			// STRVALUES, matching the query chosen above.
			if (profile.getProfilePurpose().equals("MRVALUES")) {
				pstmt.setString(3, profile.getMatchPurpose());
			}
			if (profile.getProfilePurpose().equals("STRVALUES")) {
				pstmt.setString(3, profile.getUserId());
			}

			rs = pstmt.executeQuery();

			if (rs == null) {
				logger.error("The Result set is null");
			} else if (rs.next()) {
				isProfileRuleAvailable = true;
			}
		} catch (SQLException sqlex) {
			logger.error("DataBase error while checking ProfileRuleValues: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while checking ProfileRuleValues: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while checking ProfileRuleValues: "
					+ ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		return isProfileRuleAvailable;
	}

	/**
	 * Updates the profile name and description, unless another active
	 * profile already has the same name
	 * 
	 * @param profile
	 *            Profile
	 * @return boolean
	 * @throws DAOException
	 */

	@Override
	public boolean updateProfile(Profile profile) throws DAOException {
		// A null profile throws NullPointerException here or at the purpose check below. Both are
		// outside the try, so no DAOException is raised.
		if (logger.isDebugEnabled()) {
			logger.debug("In updateProfile method with input values:"
					+ profile.toString());
		}

		Connection conn = null;
		PreparedStatement pstmt = null, pstmtAvail = null;
		boolean profileUpdated = false;
		String profileAvailableQry = null;

		// The duplicate check excludes the profile's own id, so saving a profile under its current
		// name passes. Example: renaming id 7 to "Alpha" fails only if another active profile of
		// that purpose (and, for STRVALUES, of that user) is named "alpha" in any letter case.
		if (profile.getProfilePurpose().equals("STRVALUES")) {
			profileAvailableQry = "select profile_name from psx_mr_profiles_t"
					+ " where not(profile_id=?) and profile_purpose=? and active='Y' and upper(profile_name)=upper(?) and user_id=?";
		} else {
			profileAvailableQry = "select profile_name from psx_mr_profiles_t"
					+ " where not(profile_id=?) and profile_purpose=? and active='Y' and upper(profile_name)=upper(?)";
		}

		ResultSet rs = null;

		try {
			// input parameter checks
			if (!StringCommonUtils.isNotBlank(profile.getProfileName())) {
				logger.error("Insufficient data is passed to updateProfile!");
				throw new DAOException("errors.insufficient.data");
			}

			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("Could not get DB connection!!");
				throw new DAOException("errors.database.unavailable");
			}

			boolean isProfileAvailable = false;

			if (logger.isDebugEnabled()) {
				logger.debug("profileAvailableQry:" + profileAvailableQry);
			}

			pstmtAvail = conn.prepareStatement(profileAvailableQry);
			pstmtAvail.setString(1, profile.getProfileId());
			pstmtAvail.setString(2, profile.getProfilePurpose());
			pstmtAvail.setString(3, profile.getProfileName());

			if (profile.getProfilePurpose().equals("STRVALUES")) {
				pstmtAvail.setString(4, profile.getUserId());
			}

			// A row here means another profile already uses the new name. The update is then
			// skipped and false is returned without an exception.
			rs = pstmtAvail.executeQuery();
			// if count present, then profile exists
			// and no need to update again.
			if (rs != null && rs.next()) {
				logger.debug("profile does not exists");
				isProfileAvailable = true;
			}
			if (!isProfileAvailable) {
				// if no other profile has this name, then update it.
				logger.debug("profile does not exists");
				StringBuffer editProfileQuery = new StringBuffer(200);
				// if the purpose is Strengths
				if (profile.getProfilePurpose().equals("STRVALUES")) {
					if (EnumDBType.MYSQL.getDbType() == getDBType()) {
						editProfileQuery
								.append("UPDATE psx_mr_profiles_t SET PROFILE_NAME=?, PROFILE_DESC=?,UPDATED_BY=?,UPDATE_TS=CURRENT_TIMESTAMP(),PROFILE_PURPOSE=?  WHERE PROFILE_ID=? AND PROFILE_PURPOSE=? AND USER_ID=?");
					}

					if (EnumDBType.ORACLE.getDbType() == getDBType()) {
						editProfileQuery
								.append("UPDATE psx_mr_profiles_t SET PROFILE_NAME=?, PROFILE_DESC=?,UPDATED_BY=?,UPDATE_TS=systimestamp,PROFILE_PURPOSE=?  WHERE PROFILE_ID=? AND PROFILE_PURPOSE=? AND USER_ID=?");
					}
					if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
						editProfileQuery
								.append("UPDATE psx_mr_profiles_t SET PROFILE_NAME=?, PROFILE_DESC=?,UPDATED_BY=?,UPDATE_TS=GETDATE(),PROFILE_PURPOSE=?  WHERE PROFILE_ID=? AND PROFILE_PURPOSE=? AND USER_ID=?");

					}

				} else {
					// for other purposes
					if (EnumDBType.MYSQL.getDbType() == getDBType()) {
						editProfileQuery
								.append("UPDATE psx_mr_profiles_t SET PROFILE_NAME=?, PROFILE_DESC=?,UPDATED_BY=?,UPDATE_TS=CURRENT_TIMESTAMP(),PROFILE_PURPOSE=? WHERE PROFILE_ID=? AND PROFILE_PURPOSE=?");
					}

					if (EnumDBType.ORACLE.getDbType() == getDBType()) {
						editProfileQuery
								.append("UPDATE psx_mr_profiles_t SET PROFILE_NAME=?, PROFILE_DESC=?,UPDATED_BY=?,UPDATE_TS=systimestamp,PROFILE_PURPOSE=? WHERE PROFILE_ID=? AND PROFILE_PURPOSE=?");
					}
					if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
						editProfileQuery
								.append("UPDATE psx_mr_profiles_t SET PROFILE_NAME=?, PROFILE_DESC=?,UPDATED_BY=?,UPDATE_TS=GETDATE(),PROFILE_PURPOSE=? WHERE PROFILE_ID=? AND PROFILE_PURPOSE=?");
					}
				}

				// Positions 4 and 6 both carry the purpose. Position 7, the user, is bound only
				// for strengths profiles, matching the extra USER_ID filter.
				pstmt = conn.prepareStatement(editProfileQuery.toString());
				pstmt.setString(1, profile.getProfileName());
				pstmt.setString(2, profile.getProfileDesc());
				pstmt.setString(3, profile.getUpdatedBy());
				pstmt.setString(4, profile.getProfilePurpose());
				pstmt.setString(5, profile.getProfileId());
				pstmt.setString(6, profile.getProfilePurpose());
				if (profile.getProfilePurpose().equalsIgnoreCase("STRVALUES"))
					pstmt.setString(7, profile.getUserId());

				int insertCount = pstmt.executeUpdate();
				// If no row is updated, for instance because the id is wrong or belongs to another
				// user's strengths profile, the method returns false without an exception.
				if (insertCount > 0) {
					profileUpdated = true;
					logger.debug("Profile updated successfully");
				} else {
					logger.error("Error while updating the profile");
				}
				logger.debug("Number of records updated:" + insertCount);
			} else {
				profileUpdated = false;
				logger.debug("Profile already exists with this name");
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("Error while updating the profile details:"
					+ e.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (pstmt != null)
					pstmt.close();
				if (rs != null)
					rs.close();
				if (pstmtAvail != null)
					pstmtAvail.close();
				if (conn != null)
					conn.close();
			} catch (SQLException sqle) {
				logger.error("closing DB handles: " + sqle.getMessage());
			}
		}
		logger.info("Leaving updateProfile: " + profileUpdated);
		return profileUpdated;
	}

	/**
	 * the removeProfile() method to make the profile inactive
	 * 
	 */
	@Override
	public boolean removeProfile(String profileId, String purpose, String userId) throws DAOException {
		// Soft-deletes a profile by setting ACTIVE='N' in one transaction: first its filter,
		// weight and rule rows, then the profile row itself, which must match the purpose. It
		// returns true once committed, even if no row matched.
		boolean profileRemoved = false;
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String removeProfileQry = "UPDATE psx_mr_profiles_t SET ACTIVE='N' WHERE PROFILE_ID=? AND ACTIVE='Y' AND PROFILE_PURPOSE=?";
		String removeMrProfileQry = "UPDATE psx_mr_m_t SET ACTIVE='N' WHERE PROFILE_ID=? AND ACTIVE='Y'";
		String removeWgtsProfileQry = "UPDATE psx_mr_wgts_t SET ACTIVE='N' WHERE PROFILE_ID=? AND ACTIVE='Y'";
		String removeStrProfileQry = "UPDATE psx_mr_filter_m_t SET ACTIVE='N' WHERE PROFILE_ID=? AND ACTIVE='Y'";
		try {
			// Only the purpose is checked. A blank purpose fails before a connection is opened,
			// while profileId is passed on unchecked.
			if (purpose == null || StringCommonUtils.isBlank(purpose)) {
				logger.debug("The values are null");
				throw new DAOException("errors.missing.parameters");
			}

			con = getConnection(getDSN());
			if (con == null) {
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("Purpose is " + purpose);
			logger.debug("Got connection Trying to make the file Inactive");

			// Auto-commit is turned off so that the four updates are committed together.
			con.setAutoCommit(false); // Set AutoCommit to False

			//Deactivate STR Data For a Profile
			pstmt = con.prepareStatement(removeStrProfileQry);
			pstmt.setString(1, profileId);
			pstmt.executeUpdate();
			pstmt.close();

			//Deactivate Weightages Data For a Profile
			pstmt = con.prepareStatement(removeWgtsProfileQry);
			pstmt.setString(1, profileId);
			pstmt.executeUpdate();
			pstmt.close();

			//Deactivate MR Data For a Profile
			pstmt = con.prepareStatement(removeMrProfileQry);
			pstmt.setString(1, profileId);
			pstmt.executeUpdate();
			pstmt.close();

			//Deactivate Profile Data
			pstmt = con.prepareStatement(removeProfileQry);
			pstmt.setString(1, profileId);
			pstmt.setString(2, purpose);

			// The dependent rows are updated before the profile row, and the commit follows the
			// last update. The profile update matches only an active row of the given purpose.
			pstmt.executeUpdate();
			con.commit();
			profileRemoved = true;

		} catch (SQLException sqle) {
			// Only SQL errors lead to an explicit rollback here. Other failures are rethrown
			// directly as DAOException.
			logger.error("DataBase error while removing profile: "
					+ sqle.getMessage());
			try {
				if (con != null)
					con.rollback();
			} catch (SQLException rbex) {
				logger.error("Error while rolling back: " + rbex.getMessage());
			}
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while adding profile: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while adding profile: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
				if (con != null)
					con.close();
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		return profileRemoved;
	}

	/**
	 * the getProfile() method to get the profile details
	 * 
	 */
	@Override
	public Profile getProfile(String profileId, String purpose) throws DAOException {
		// Loads one active profile by id and purpose, and returns null when no active row matches.
		// STRVALUES reads the basic fields plus OLFLAGCLAUSE, MRVALUES also reads the rule
		// columns, and any other purpose gets only the basic fields.
		logger.debug("Getting Profile" + purpose);
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Profile profile = null;
		String getProfileQry = null;
		// purpose.equals runs before the try, so a null purpose throws NullPointerException rather
		// than DAOException. The MRVALUES reads below use columns that only the second SELECT
		// contains, so these query choices must stay aligned with those checks.
		if (purpose.equals("STRVALUES")) {
			getProfileQry = "SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,PROFILE_PURPOSE,OLFLAGCLAUSE "
					+ "FROM psx_mr_profiles_t"
					+ " WHERE ACTIVE='Y' AND PROFILE_ID=? AND PROFILE_PURPOSE=?";
		} else {

			getProfileQry = "SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,PROFILE_PURPOSE,ORPFLAG,OLFLAGCLAUSE,MRMDE,SETOPEQNS,"
					+ "COMBINATIONEQN,PROCESSORPROPS,MRSTRENGTHS,DQPART1,DQPART2,DQPART3,DQPART4 FROM psx_mr_profiles_t"
					+ " WHERE ACTIVE='Y' AND PROFILE_ID=? AND PROFILE_PURPOSE=?";

		}

		try {

			con = getConnection(getDSN());
			if (con == null) {
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("got connection..");

			pstmt = con.prepareStatement(getProfileQry);
			pstmt.setString(1, profileId);
			pstmt.setString(2, purpose);

			// Calling execute() and then getResultSet() yields the rows of this single SELECT,
			// just as executeQuery() would.
			pstmt.execute();
			rs = pstmt.getResultSet();
			if (rs != null) {
				if (rs.next()) {

					profile = new Profile();
					// Columns are read by name here, so their order in the SELECT does not matter.
					profile.setProfileId(rs.getString("PROFILE_ID"));
					profile.setProfileDesc(rs.getString("PROFILE_DESC"));
					profile.setProfileName(rs.getString("PROFILE_NAME"));
					profile.setUpdatedBy(rs.getString("UPDATED_BY"));
					profile.setProfilePurpose(rs.getString("PROFILE_PURPOSE"));

					// mr values section
					if (purpose.equalsIgnoreCase("MRVALUES")) {
						profile.setOrpFlag(rs.getString("ORPFLAG"));
						profile.setOlFlag(rs.getString("OLFLAGCLAUSE"));
						profile.setMrConstants(rs.getString("MRMDE"));
						profile.setMrEquations(rs.getString("SETOPEQNS"));
						profile.setCombinedEqn(rs.getString("COMBINATIONEQN"));
						profile.setPropsAdminMinEq(rs
								.getString("PROCESSORPROPS"));
						profile.setMrResultsEq(rs.getString("MRSTRENGTHS"));
						profile.setDqPart1(rs.getString("DQPART1"));
						profile.setDqPart2(rs.getString("DQPART2"));
						profile.setDqPart3(rs.getString("DQPART3"));
						profile.setDqPart4(rs.getString("DQPART4"));
					}
					// strength section
					if(purpose.equals("STRVALUES"))
					{
						profile.setOlFlag(rs.getString("OLFLAGCLAUSE"));
					}
				}
			}
		} catch (SQLException sqle) {
			logger.error("DataBase error while removing profile: "
					+ sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while adding profile: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while adding profile: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
				if (con != null)
					con.close();
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		return profile;
	}

	/**
	 * the isProfileValuesAvailable() method to check whether profile values are
	 * available or not for profileId
	 * 
	 */
	@Override
	public boolean isProfileValuesAvailable(String profileId, Connection con)
			throws DAOException {
		// Checks whether any row in psx_mr_glbl_m_t carries the profile id, whether or not it is
		// active. It uses the caller's connection and leaves it open. A null connection fails
		// inside the try and is reported as errors.internalError.
		logger.debug("In isProfileValuesAvailable for " + profileId);
		boolean isProfileValuesAvailable = false;

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		StringBuffer isGlobalProfileValues = new StringBuffer();
		isGlobalProfileValues.append("SELECT PROFILE_ID FROM ").append(
				"psx_mr_glbl_m_t");
		isGlobalProfileValues.append(" WHERE PROFILE_ID=?");
		try {

			pstmt = con.prepareStatement(isGlobalProfileValues.toString());
			pstmt.setString(1, profileId);

			rs = pstmt.executeQuery();
			if (rs != null) {
				if (rs.next()) {
					isProfileValuesAvailable = true;
				}
			}
		} catch (SQLException sqle) {
			logger.error("DataBase error while checking profileAvailability: "
					+ sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (Exception ex) {
			logger.error("Error while checking profileAvailability: "
					+ ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		logger.debug("Leaving isProfileAvailable() with return value "
				+ isProfileValuesAvailable);
		return isProfileValuesAvailable;
	}

	/**
	 * Copies a strengths profile and its global rules under a new name
	 * 
	 * @param profile
	 *            Profile
	 * @param matchPurpose
	 *            String
	 * @param newProfName
	 *            String
	 * @return boolean
	 * @throws DAOException
	 */
	@Override
	public boolean copyStrProfile(Profile profile, String matchPurpose,
			String newProfName) throws DAOException {
		// The profile name is read for the log before the try, so a null profile throws
		// NullPointerException directly.
		logger.debug("In copy STR Profile of " + profile.getProfileName());
		// The copy runs as a sequence on one connection: check that the new name is free for the
		// user, confirm the source has active rows in psx_global_mr_t, duplicate the profile row
		// under a new id, rename it, then duplicate the rule rows. The method never changes
		// auto-commit or commits.
		boolean profileCopied = false;
		boolean profileAvailable = false;
		boolean isProfileAvailable = false;
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		// The name check combines the new name with the source profile's purpose and user.
		String isProfileAvailableQry = "select profile_name from psx_mr_profiles_t"
				+ " where upper(profile_name)=upper(?) and active='Y' and profile_purpose=? and user_id=?";

		String isProfileValuesAvailableQry = "select profile_id from psx_global_mr_t"
				+ " where profile_id=? and user_id=? and active='Y'";
		StringBuffer insertProfileQry = new StringBuffer(250);
		// INSERT ... SELECT copies every listed column from the source row, including its old
		// name, ACTIVE flag and timestamps. Only PROFILE_ID is replaced by the bound new id.
		insertProfileQry.append("INSERT INTO psx_mr_profiles_t (PROFILE_ID,PROFILE_DESC,PROFILE_NAME,ACTIVE,INSERT_TS,UPDATED_BY,UPDATE_TS,"
				+ "PROFILE_PURPOSE,USER_ID,MR_TARGET,ORPFLAG,OLFLAGCLAUSE,STRENGTHS,WEIGHTAGES,MRMDE,MRSTRENGTHS,"
				+ "SETOPEQNS,DQPART1,DQPART2,DQPART3,DQPART4) ");
		insertProfileQry
				.append("SELECT ?,PROFILE_DESC,PROFILE_NAME,ACTIVE,INSERT_TS,UPDATED_BY,UPDATE_TS,"
						+ "PROFILE_PURPOSE,USER_ID,MR_TARGET,ORPFLAG,OLFLAGCLAUSE,STRENGTHS,WEIGHTAGES,MRMDE,MRSTRENGTHS,"
						+ "SETOPEQNS,DQPART1,DQPART2,DQPART3,DQPART4");
		insertProfileQry
				.append(" FROM psx_mr_profiles_t WHERE PROFILE_ID=?");

		// This renames the row holding the PROFILE_ID drawn for the copy.
		String profUpdateQry = "update psx_mr_profiles_t"
				+ " set profile_name=?"
				+ " where profile_id=?";

		// Copied global rule rows get a new key from USER_SEQUENCE and are attached to
		// the new PROFILE_ID, the same row the rename targets. Only active rows of the source profile
		// with the given match purpose are copied.
		StringBuffer insertGlbQry = new StringBuffer(250);
		insertGlbQry.append("INSERT INTO PSX_GLOBAL_MR_T ");
		insertGlbQry
				.append("SELECT USER_SEQUENCE.NEXTVAL,USER_ID,NM_LVL,NM_STR,NM_TKN,ADDR_NULL_WT,ADDR_HNO_WT,ADDR_MT_PR,ADDR_COMB_PR,");
		insertGlbQry
				.append("DOB_STR,PH_STR,MATCH_PURPOSE,ACTIVE,GLOBAL,DEFLT,INSERT_TS,UPDATED_BY,UPDATED_TS,? PROFILE_ID");
		insertGlbQry.append(" FROM PSX_GLOBAL_MR_T"
				+ " WHERE profile_id=? AND ACTIVE='Y' AND MATCH_PURPOSE=?");

		try {
			// Validation checks the source profile's name, not newProfName.
			if (profile.getProfileName() == null
					|| StringCommonUtils.isBlank(profile.getProfileName())) {
				logger.debug("The values are null");
				throw new DAOException("errors.missing.parameters");
			}
			con = getConnection(getDSN());
			if (con == null) {
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("Got connection, trying to copy STR Profile");

			pstmt = con.prepareStatement(isProfileAvailableQry);
			pstmt.setString(1, newProfName);
			pstmt.setString(2, profile.getProfilePurpose());
			pstmt.setString(3, profile.getUserId());

			rs = pstmt.executeQuery();

			if (rs != null) {
				if (rs.next()) {
					isProfileAvailable = true;
				}
			}
			pstmt.close();
			rs.close();

			pstmt = con.prepareStatement(isProfileValuesAvailableQry);
			pstmt.setString(1, profile.getProfileId());
			pstmt.setString(2, profile.getUserId());

			rs = pstmt.executeQuery();

			if (rs != null) {
				if (rs.next()) {
					profileAvailable = true;
					pstmt.close();
				}
			}

			// A taken name and a missing source raise the same key,
			// errors.profileValues.doesnot.exists. The log line is the only place the two cases
			// differ.
			if (isProfileAvailable) {
				logger.info("profileName Already exists");
				throw new DAOException("errors.profileValues.doesnot.exists");
			} else if (!profileAvailable) {
				logger.info("profileId doesnot exist");
				throw new DAOException("errors.profileValues.doesnot.exists");
			} else {

				String newProfileId = null;
				// The new id is drawn from PROF_ID_SEQUENCE in the NEXTVAL FROM DUAL form,
				// whatever getDBType() reports.
				pstmt = con.prepareStatement("SELECT PROF_ID_SEQUENCE.NEXTVAL FROM DUAL");
				rs = pstmt.executeQuery();
				if (rs.next()) {
					newProfileId = rs.getString(1);
				}
				rs.close();
				pstmt.close();

				logger.debug("PF Qry is " + insertProfileQry.toString());
				pstmt = con.prepareStatement(insertProfileQry.toString());
				pstmt.setString(1, newProfileId);
				pstmt.setString(2, profile.getProfileId());

				// The counts for the profile insert and the rename are only logged. The return
				// value depends solely on the rule copy below.
				int pfCount = pstmt.executeUpdate();
				logger.debug("No of Profiles inserted " + pfCount);
				pstmt.close();

				logger.debug("Update Qry is " + profUpdateQry);
				pstmt = con.prepareStatement(profUpdateQry);
				pstmt.setString(1, newProfName);
				pstmt.setString(2, newProfileId);

				int pfUpdateCount = pstmt.executeUpdate();
				logger.debug("No of Profiles updated " + pfUpdateCount);
				pstmt.close();

				logger.debug("GLB Qry is " + insertGlbQry.toString());
				pstmt = con.prepareStatement(insertGlbQry.toString());
				// Binding 1 becomes the PROFILE_ID of each copied row, 2 is the source id and 3
				// the match purpose. Example: copying profile 40 with match purpose P into new id
				// 41 inserts one row with id 41 for each active row of 40 whose MATCH_PURPOSE is
				// P.
				pstmt.setString(1, newProfileId);
				pstmt.setString(2, profile.getProfileId());
				pstmt.setString(3, matchPurpose);

				int glbCount = pstmt.executeUpdate();
				logger.debug("No. of records inserted is " + glbCount);

				// If no rule rows are copied, the method returns false even though the profile row
				// was already inserted and renamed.
				if (glbCount > 0) {
					logger.debug("Record inserted successfully");
					profileCopied = true;
				}
			}
		} catch (SQLException sqlex) {
			logger.error("DataBase error while Copying profile: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while Copying profile: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while Copying profile: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
				if (con != null)
					con.close();
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		logger.debug("Leaving copyStrProfile() with return value "
				+ profileCopied);
		return profileCopied;
	}

	/**
	 * Soft-deletes a strengths profile in one transaction. First the active PSX_MR_GLBL_M_T rows
	 * with the given match purpose are deactivated, then the profile row for the given purpose. It
	 * returns true once committed even if nothing matched, and only SQL errors trigger a rollback.
	 */
	@Override
	public boolean removeStrProfile(String profileId, String profilePurpose, String matchPurpose)
			throws DAOException {
		boolean profileRemoved = false;
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String removeProfileQry = "UPDATE psx_mr_profiles_t"
				+ " SET ACTIVE='N' WHERE PROFILE_ID=? AND ACTIVE='Y' AND PROFILE_PURPOSE=?";
		String removeMrProfileQry = "UPDATE PSX_MR_GLBL_M_T"
				+ " SET ACTIVE='N' WHERE PROFILE_ID=? AND ACTIVE='Y' AND MATCH_PURPOSE=?";
		logger.debug("In removeStrProfile()");
		try {
			// Only profilePurpose is checked; profileId and matchPurpose are passed to the updates
			// unchecked.
			if (profilePurpose == null || StringCommonUtils.isBlank(profilePurpose)) {
				logger.debug("The values are null");
				throw new DAOException("errors.missing.parameters");
			}
			con = getConnection(getDSN());
			if (con == null) {
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("Profile Purpose is " + profilePurpose);
			logger.debug("Got connection Trying to make the file Inactive");
			con.setAutoCommit(false); // Set AutoCommit to False
			pstmt = con.prepareStatement(removeMrProfileQry);
			pstmt.setString(1, profileId);
			pstmt.setString(2, matchPurpose);

			pstmt.executeUpdate();
			pstmt.close();

			pstmt = con.prepareStatement(removeProfileQry);
			pstmt.setString(1, profileId);
			pstmt.setString(2, profilePurpose);

			pstmt.executeUpdate();
			con.commit();
			profileRemoved = true;
		} catch (SQLException sqle) {
			logger.error("DataBase error while removing profile: "
					+ sqle.getMessage());
			try {
				if (con != null)
					con.rollback();
			} catch (SQLException rbex) {
				logger.error("Error while rolling back: " + rbex.getMessage());
			}
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while Removing profile: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while Removing profile: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
				if (con != null)
					con.close();
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		logger.debug("Leaving copyStrProfile() with return value "
				+ profileRemoved);
		return profileRemoved;
	}

	@Override
	public boolean buildDefaultProfile(String userId) throws DAOException {
		// Creates, in one transaction, a profile named DEFAULT with purpose STRVALUES for the
		// user, plus one active rule row with MATCH_PURPOSE USERDEFINED, GLOBAL 'Y' and DEFLT 'N'.
		// It commits and returns true only when both inserts add a row; otherwise it returns false
		// without committing.
		logger.trace("Adding buildDefaultProfile for user : " + userId);

		boolean isDefaultProfileAdded = false;
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String profileId = null;
		String globalRuleId = null;
		try {
			// A blank user id fails before a connection is opened.
			if (StringCommonUtils.isBlank(userId)) {
				logger.error("Insufficient Data/Parameters The UserId is null");
				throw new DAOException("errors.missing.parameters");
			}
			con = getConnection(getDSN());
			if (con == null) {
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}
			// Auto-commit is turned off so that the profile row and its rule row are committed
			// together.
			con.setAutoCommit(false);
			// Multiple Profiles( Creating a new ProfileId by using a sequence)
			StringBuffer profileIdSeq = new StringBuffer();
			// Both keys are drawn up front, from PROF_ID_SEQUENCE and SL_GLBL, with the NEXTVAL
			// FROM DUAL form, and the inserts use SYSTIMESTAMP. This method therefore issues the
			// same SQL whatever getDBType() reports.
			profileIdSeq.append("SELECT PROF_ID_SEQUENCE.NEXTVAL FROM DUAL");
			pstmt = con.prepareStatement(profileIdSeq.toString());
			rs = pstmt.executeQuery();
			if (rs == null) {
				logger.error("Error while creating a profileId");
				throw new DAOException("errors.internalError");
			}
			// The loop keeps the last value returned; if no row comes back, the id stays null.
			while (rs.next()) {
				profileId = rs.getString(1);
			}
			StringBuffer globalRuleSeqQry = new StringBuffer();
			globalRuleSeqQry.append("SELECT SL_GLBL.NEXTVAL FROM DUAL");
			pstmt.close();
			pstmt = con.prepareStatement(globalRuleSeqQry.toString());
			rs = pstmt.executeQuery();
			if (rs == null) {
				logger.error("Error while creating a globalRuleId");
				throw new DAOException("errors.internalError");
			}
			while (rs.next()) {
				globalRuleId = rs.getString(1);
			}

			StringBuffer insertDefaultProfileQry = new StringBuffer();
			insertDefaultProfileQry
					.append("INSERT INTO psx_mr_profiles_t(PROFILE_ID,PROFILE_DESC,PROFILE_NAME,ACTIVE,INSERT_TS,UPDATED_BY,");
			insertDefaultProfileQry
					.append("UPDATE_TS,PROFILE_PURPOSE,USER_ID) VALUES(?,?,?,?,SYSTIMESTAMP,?,SYSTIMESTAMP,?,?)");
			pstmt.close();
			pstmt = con.prepareStatement(insertDefaultProfileQry.toString());
			// Both UPDATED_BY and USER_ID receive the user id, and ACTIVE is bound as 'Y'.
			pstmt.setString(1, profileId);
			pstmt.setString(2, "DEFAULT DESC");
			pstmt.setString(3, "DEFAULT");
			pstmt.setString(4, "Y");
			pstmt.setString(5, userId);
			pstmt.setString(6, "STRVALUES");
			pstmt.setString(7, userId);
			int insertCount = pstmt.executeUpdate();
			if (insertCount > 0) {
				logger.debug("The Default Profile Added Successfully");

				StringBuffer insertGlobalMasterRulesQry = new StringBuffer();
				insertGlobalMasterRulesQry
						.append("INSERT INTO PSX_MR_GLBL_M_T(SL_GLBL,USER_ID,MATCH_PURPOSE,ACTIVE,GLOBAL,DEFLT,");
				insertGlobalMasterRulesQry
						.append("INSERT_TS,UPDATED_BY,UPDATED_TS,PROFILE_ID) VALUES(?,?,?,?,?,?,SYSTIMESTAMP,?,SYSTIMESTAMP,?)");
				pstmt.close();
				pstmt = con.prepareStatement(insertGlobalMasterRulesQry
						.toString());
				pstmt.setString(1, globalRuleId);
				pstmt.setString(2, userId);
				pstmt.setString(3, "USERDEFINED");
				pstmt.setString(4, "Y");
				pstmt.setString(5, "Y");
				pstmt.setString(6, "N");
				pstmt.setString(7, userId);
				pstmt.setString(8, profileId);
				// The new rule row is linked to the new profile through the PROFILE_ID drawn
				// above.
				int insertMstrGlbCnt = pstmt.executeUpdate();
				if (insertMstrGlbCnt > 0) {
					logger.debug("The Default Profile Global Master Rules Added Successfully");
					con.commit();
					isDefaultProfileAdded = true;
				}
			}
		} catch (SQLException sqlex) {
			logger.error("DataBase error while Copying profile: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while Copying profile: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while Copying profile: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
				if (con != null)
					con.close();
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Leaving buildDefaultProfile(),isDefaultProfileAdded: "
					+ isDefaultProfileAdded);
		}
		return isDefaultProfileAdded;
	}

	/**
	 * The updateProfileValues(Profile profile, Connection con) method to
	 * update the flag and rule values of a profile
	 * 
	 * @param Profile
	 *            profile
	 * @param Connection
	 *            con
	 * @return boolean
	 * @throws DAOException
	 */
	@Override
	public boolean updateProfileValues(Profile profile, Connection con)
			throws DAOException {
		// Writes a profile's flag columns on the caller's connection and returns true when a row
		// with the id is updated. For MRVALUES (in any letter case) it also writes the rule
		// columns; any other purpose updates only ORPFLAG and OLFLAGCLAUSE.
		logger.debug("In UpdateProfileValues method:");
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean isUpdated = false;
		StringBuffer updateProfileQry = new StringBuffer();
		// The purpose is read before the try, so a null profile or null purpose throws
		// NullPointerException instead of DAOException.
		if (profile.getProfilePurpose().equalsIgnoreCase("MRVALUES"))
			updateProfileQry
					.append("UPDATE psx_mr_profiles_t"
							+ " SET ORPFLAG=?,OLFLAGCLAUSE=?,MRMDE=?,SETOPEQNS=?,MRSTRENGTHS=?,DQPART1=?,DQPART2=?,DQPART3=?,DQPART4=?,COMBINATIONEQN=?,PROCESSORPROPS=? WHERE PROFILE_ID=?");
		else
			updateProfileQry.append("UPDATE psx_mr_profiles_t"
					+ " SET ORPFLAG=?,OLFLAGCLAUSE=? WHERE PROFILE_ID=?");

		try {

			if (con == null) {
				logger.error("The Database is not available");
				throw new DAOException("errors.database.unavailable");
			}
			pstmt = con.prepareStatement(updateProfileQry.toString());
			pstmt.setString(1, profile.getOrpFlag());
			pstmt.setString(2, profile.getOlFlag());
			// These bindings follow this SET list, not the column order used in addProfile.
			// MRSTRENGTHS is the fifth placeholder, COMBINATIONEQN and PROCESSORPROPS come after
			// the four DQ parts, and PROFILE_ID is twelfth.
			if (profile.getProfilePurpose().equalsIgnoreCase("MRVALUES")) {
				pstmt.setString(3, profile.getMrConstants());
				pstmt.setString(4, profile.getMrEquations());
				pstmt.setString(5, profile.getMrResultsEq());
				pstmt.setString(6, profile.getDqPart1());
				pstmt.setString(7, profile.getDqPart2());
				pstmt.setString(8, profile.getDqPart3());
				pstmt.setString(9, profile.getDqPart4());
				pstmt.setString(10, profile.getCombinedEqn());
				pstmt.setString(11, profile.getPropsAdminMinEq());
				pstmt.setString(12, profile.getProfileId());
			} else {
				// In the short form the profile id is the third placeholder.
				pstmt.setString(3, profile.getProfileId());
			}

			int cnt = pstmt.executeUpdate();
			if (cnt > 0) {
				isUpdated = true;
			}
		} catch (SQLException sqle) {
			logger.error("DataBase error while updating ProfileValues: "
					+ sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while updating ProfileValues: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while updating ProfileValues: "
					+ ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}

		return isUpdated;
	}

	/**
	 * The getSelectedFlag(String profileId) method to get the selected flag for
	 * particular profile
	 * 
	 * @param String
	 *            profileId
	 * @return String
	 * @throws DAOException
	 */
	@Override
	public String getSelectedFlag(String profileId) throws DAOException {
		// Returns OLFLAGCLAUSE from the first row with the id, without an ACTIVE filter. The
		// result is null when no row matches or the column itself is null.
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String flagValue = null;
		StringBuffer updateProfileQry = new StringBuffer();
		updateProfileQry.append("SELECT OLFLAGCLAUSE FROM psx_mr_profiles_t WHERE PROFILE_ID=?");
		try {

			con = getConnection(getDSN());
			if (con == null) {
				logger.error("The Database is not available");
				throw new DAOException("errors.database.unavailable");
			}
			pstmt = con.prepareStatement(updateProfileQry.toString());
			pstmt.setString(1, profileId);
			rs = pstmt.executeQuery();
			if (rs != null && rs.next()) {
				flagValue = rs.getString(1);
			} else {
				logger.debug("The rs is null");
			}
		} catch (SQLException sqle) {
			logger.error("DataBase error while selecting Flags: "
					+ sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while selecting Flags: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while selecting Flags: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
				if (con != null)
					con.close();
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		return flagValue;
	}

	/**
	 * The getSelectedFlagsList(String profileId) method to get the selected
	 * flags list for particular profile
	 * 
	 * @param String
	 *            profileId
	 * @return List<ProfileFlag>
	 * @throws DAOException
	 */
	@Override
	public List<ProfileFlag> getSelectedFlagsList(String profileId)
			throws DAOException {
		// Returns the active flag rows of a profile as ProfileFlag objects with name, value and
		// code; their profile id is not set. The list exists before the query, so no rows gives an
		// empty list rather than null.
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<ProfileFlag> profileFlagsList = new ArrayList<ProfileFlag>();
		StringBuffer updateProfileQry = new StringBuffer();
		updateProfileQry
				.append("SELECT FLAG_NAME,FLAG_VALUE,FLAG_CODE FROM psx_mr_flag_t"
						+ " WHERE PROFILE_ID=? AND ACTIVE='Y'");
		try {

			con = getConnection(getDSN());
			if (con == null) {
				logger.error("The Database is not available");
				throw new DAOException("errors.database.unavailable");
			}
			pstmt = con.prepareStatement(updateProfileQry.toString());
			pstmt.setString(1, profileId);
			rs = pstmt.executeQuery();
			if (rs != null) {
				while (rs.next()) {
					ProfileFlag profileFlag = new ProfileFlag();
					profileFlag.setFlagName(rs.getString(1));
					profileFlag.setFlagValue(rs.getString(2));
					profileFlag.setFlagCode(rs.getString(3));
					profileFlagsList.add(profileFlag);
				}
			} else {
				logger.debug("The rs is null");
			}
		} catch (SQLException sqle) {
			logger.error("DataBase error while selecting Flags: "
					+ sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while selecting Flags: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while selecting Flags: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
				if (con != null)
					con.close();
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		return profileFlagsList;
	}

	/**
	 * The updateStrengthsValue(String profileId,User user) method to update the
	 * profile strengths
	 * 
	 * @param String
	 *            profileId
	 * @param User
	 *            user
	 * @return boolean
	 * @throws DAOException
	 */
	@Override
	public boolean updateStrengthsValue(String profileId, User user)
			throws DAOException {
		// Recomputes STRENGTHS through the database function behind getProfileStrengthValue and
		// stores it with the user's id and a fresh update time. Returns true when the profile row
		// is updated.
		Connection conn = null;
		PreparedStatement pstmt = null;
		boolean profileUpdated = false;

		String editProfileQuery = null;

		try {

			if ((conn = getConnection(getDSN())) == null) {
				logger.error("The database is unavailable");
				throw new DAOException("errors.database.unavailable");
			}
			// On MySQL, CURDATE() stores the date without a time of day; Oracle and SQL Server
			// store the current timestamp.
			if (EnumDBType.MYSQL.getDbType() == getDBType()) {
				editProfileQuery = "UPDATE psx_mr_profiles_t"
						+ " SET UPDATED_BY=?,UPDATE_TS=CURDATE(),STRENGTHS=? WHERE PROFILE_ID=?";
			}
			if (EnumDBType.ORACLE.getDbType() == getDBType()) {
				editProfileQuery = "UPDATE psx_mr_profiles_t"
						+ " SET UPDATED_BY=?,UPDATE_TS=systimestamp,STRENGTHS=? WHERE PROFILE_ID=?";
			}
			if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
				editProfileQuery = "UPDATE psx_mr_profiles_t"
						+ " SET UPDATED_BY=?,UPDATE_TS=GETDATE(),STRENGTHS=? WHERE PROFILE_ID=?";
			}
			logger.debug("editProfileQuery: " + editProfileQuery);
			// If getDBType() matches none of the three dialects, editProfileQuery stays null, and
			// the toString() call fails and is reported as errors.internalError.
			pstmt = conn.prepareStatement(editProfileQuery.toString());
			// A null user gives NullPointerException, which is reported as errors.internalError.
			pstmt.setString(1, user.getId());
			// The function runs on this same connection while parameter 2 is bound, before the
			// UPDATE executes. A DAOException from it passes through with its own message key.
			pstmt.setString(2, getProfileStrengthValue(profileId, conn));
			pstmt.setString(3, profileId);

			int insertCount = pstmt.executeUpdate();
			if (insertCount > 0) {
				profileUpdated = true;
			}
		} catch (SQLException sqle) {
			logger.error("DataBase error while adding profile "
					+ sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while adding profile: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while adding profile: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {

				if (pstmt != null)
					pstmt.close();

				if (conn != null)
					conn.close();

			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}

		return profileUpdated;
	}

	/**
	 * The getProfileStrengthValue(String profileId,Connection conn) method to
	 * get the current strength value of a profile
	 * 
	 * @param String
	 *            profileId
	 * @param Connection
	 *            conn
	 * @return String
	 * @throws DAOException
	 */

	public String getProfileStrengthValue(String profileId, Connection conn)
			throws DAOException {
		// Calls the database function STRRESULTSFILTER with the profile id through JDBC call
		// escape syntax and returns its VARCHAR result, which may be null. It uses the caller's
		// connection and closes only the callable statement, through closeStatement.
		logger.trace("in getProfileStrength(), profileId: " + profileId);
		CallableStatement cstmt = null;
		String profileStrength = null;
		String updateQry = "{?= call STRRESULTSFILTER(?)}";

		try {
			if (conn != null) {
				cstmt = conn.prepareCall(updateQry);

				// Placeholder 1 is the function's return value and placeholder 2 its argument, so
				// the id is bound to 2 and the out parameter is registered on 1 before execute.
				cstmt.setString(2, profileId);
				cstmt.registerOutParameter(1, Types.VARCHAR);

				cstmt.execute();
				logger.debug("the cstmt is:" + cstmt);
				profileStrength = cstmt.getString(1);
			} else {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}

		} catch (SQLException sqle) {
			logger.error("DataBase error while getting ProfilesList: "
					+ sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting ProfilesList: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting ProfilesList: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeStatement(cstmt);
		}
		return profileStrength;
	}

	/**
	 * The updateWeightagesValue(String profileId,User user) method to update
	 * the weightages value
	 * 
	 * @param String
	 *            profileId
	 * @param User
	 *            User
	 * @return boolean
	 * @throws DAOException
	 */
	@Override
	public boolean updateWeightagesValue(String profileId, User user)
			throws DAOException {
		// Follows the same flow as updateStrengthsValue, but fills WEIGHTAGES from
		// getProfileWeightageValue and takes the user id from the given User.
		Connection conn = null;
		PreparedStatement pstmt = null;
		boolean profileUpdated = false;
		String editProfileQuery = null;

		try {

			if ((conn = getConnection(getDSN())) == null) {
				logger.error("The database is unavailable");
				throw new DAOException("errors.database.unavailable");
			}
			if (EnumDBType.MYSQL.getDbType() == getDBType()) {
				editProfileQuery = "UPDATE psx_mr_profiles_t"
						+ " SET UPDATED_BY=?,UPDATE_TS=CURDATE(),WEIGHTAGES=? WHERE PROFILE_ID=? ";
			}
			if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
				editProfileQuery = "UPDATE psx_mr_profiles_t"
						+ " SET UPDATED_BY=?,UPDATE_TS=GETDATE(),WEIGHTAGES=? WHERE PROFILE_ID=? ";
			}
			if (EnumDBType.ORACLE.getDbType() == getDBType()) {
				editProfileQuery = "UPDATE psx_mr_profiles_t"
						+ " SET UPDATED_BY=?,UPDATE_TS=systimestamp,WEIGHTAGES=? WHERE PROFILE_ID=? ";
			}
			logger.debug("editProfileQuery: " + editProfileQuery);
			// As in updateStrengthsValue, a dialect that matches none of the three leaves the
			// query null, and the failure is reported as errors.internalError.
			pstmt = conn.prepareStatement(editProfileQuery.toString());
			pstmt.setString(1, user.getId());
			pstmt.setString(2, getProfileWeightageValue(profileId, conn));
			pstmt.setString(3, profileId);

			int insertCount = pstmt.executeUpdate();
			if (insertCount > 0) {
				profileUpdated = true;
			}
		} catch (SQLException sqle) {
			logger.error("DataBase error while adding profile "
					+ sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while adding profile: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while adding profile: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {

				if (pstmt != null)
					pstmt.close();

				if (conn != null)
					conn.close();

			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}

		return profileUpdated;
	}

	/**
	 * The getProfileWeightageValue(String profileId,Connection conn) method to
	 * get the weightage value
	 * 
	 * @param String
	 *            profileId
	 * @param Connection
	 *            conn
	 * @return String
	 * @throws DAOException
	 */
	public String getProfileWeightageValue(String profileId, Connection conn)
			throws DAOException {
		// Calls WGTSRESULTSFILTER with the profile id on the caller's connection and returns its
		// VARCHAR result, closing only the callable statement.
		logger.trace("in getProfileWeightageValue, profileId: " + profileId);
		CallableStatement cstmt = null;
		String profileStrength = null;
		String updateQry = "{?= call WGTSRESULTSFILTER(?)}";

		try {
			if (conn != null) {
				cstmt = conn.prepareCall(updateQry);

				cstmt.setString(2, profileId);
				cstmt.registerOutParameter(1, Types.VARCHAR);

				cstmt.execute();
				logger.debug("the cstmt is:" + cstmt);
				profileStrength = cstmt.getString(1);
			} else {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}

		} catch (SQLException sqle) {
			logger.error("DataBase error while getting ProfilesList: "
					+ sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting ProfilesList: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting ProfilesList: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeStatement(cstmt);
		}
		return profileStrength;
	}

	/**
	 * The addProfileFlagValues(List<ProfileFlag>, Connection) method to
	 * deactivate the existing flags of the profile and add the given flag
	 * values along with flag codes and flag alias names
	 * 
	 * @param List
	 *            <ProfileFlag>
	 * @param Connection
	 *            con
	 * @return boolean
	 * @throws DAOException
	 */

	@Override
	public boolean addProfileFlagValues(List<ProfileFlag> profileFlagsList,
			Connection con) throws DAOException {
		// Replaces a profile's flags on the caller's connection: every flag row of the profile is
		// marked inactive, then each list entry is inserted as an active row. The profile id used
		// for the deactivation comes from the first entry. An empty or null list fails inside the
		// try and is reported as errors.internalError.
		boolean isProfileFlagAdded = false, isProfileFlagupdated = false;
		PreparedStatement pstmt = null;
		StringBuffer updateProfileFlagsQry = new StringBuffer();
		updateProfileFlagsQry.append("UPDATE psx_mr_flag_t");
		updateProfileFlagsQry.append(" SET ACTIVE='N' WHERE PROFILE_ID=?");
		StringBuffer addProfileFlagsQry = new StringBuffer();
		try {
			pstmt = con.prepareStatement(updateProfileFlagsQry.toString());
			pstmt.setString(1, profileFlagsList.get(0).getProfileId());

			int updateCnt = pstmt.executeUpdate();
			// Whether any rows were deactivated does not affect the result.
			if (updateCnt > 0) {
				isProfileFlagupdated = true;
			}

			int cnt = 0;

			// On Oracle the insert fills SL_FLAG from the SL_FLAG sequence in the SQL; the MySQL
			// and SQL Server inserts leave that column out.
			if(EnumDBType.MYSQL.getDbType()==getDBType())
			{
				addProfileFlagsQry
					.append("INSERT INTO psx_mr_flag_t"
							+ "(FLAG_NAME,FLAG_VALUE,FLAG_CODE,PROFILE_ID,ACTIVE)"
							+ " VALUES(?,?,?,?,?)");
			}
			if(EnumDBType.ORACLE.getDbType()==getDBType())
			{
				addProfileFlagsQry
						.append("INSERT INTO psx_mr_flag_t"
						+ "(SL_FLAG,FLAG_NAME,FLAG_VALUE,FLAG_CODE,PROFILE_ID,ACTIVE)"
						+ " VALUES(SL_FLAG.NEXTVAL,?,?,?,?,?)");
			}
			if(EnumDBType.SQLSERVER.getDbType()==getDBType())
			{
				addProfileFlagsQry
					.append("INSERT INTO psx_mr_flag_t"
							+ "(FLAG_NAME,FLAG_VALUE,FLAG_CODE,PROFILE_ID,ACTIVE)"
							+ " VALUES(?,?,?,?,?)");
			}
			// A fresh statement is prepared for each entry, and the first pass closes the
			// deactivation statement.
			for (int i = 0; i < profileFlagsList.size(); i++) {
				pstmt.close();
				pstmt = con.prepareStatement(addProfileFlagsQry.toString());
				pstmt.setString(1, profileFlagsList.get(i).getFlagName());
				pstmt.setString(2, profileFlagsList.get(i).getFlagValue());
				pstmt.setString(3, profileFlagsList.get(i).getFlagCode());
				pstmt.setString(4, profileFlagsList.get(i).getProfileId());
				pstmt.setString(5, "Y");
				int insertCnt = pstmt.executeUpdate();
				if (insertCnt > 0) {
					cnt++;
				}
			}
			// Returns true only when every insert added a row. Example: three flags with three
			// one-row inserts give cnt 3 and true. This method does not commit or roll back.
			if (cnt == profileFlagsList.size()) {
				isProfileFlagAdded = true;
			}
		} catch (SQLException sqle) {
			logger.error("DataBase error while adding the profile flags: "
					+ sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (Exception ex) {
			logger.error("Error while adding the profile flags: "
					+ ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {

				if (pstmt != null)
					pstmt.close();

			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}

		return isProfileFlagAdded;
	}

	/**
	 * Opens a connection, passes it to restartPM on a new RestartService, and closes the
	 * connection afterwards.
	 */
	@Override
	public boolean restartPrimeMatch() throws DAOException {
		if (logger.isDebugEnabled()) {
			logger.debug("Entered into the restart PrimeMatch Method");

		}
		Connection conn = null;
		try {

			if ((conn = getConnection(getDSN())) == null) {
				logger.error("The database is unavailable");
				throw new DAOException("errors.database.unavailable");
			}
			RestartService restartService=new RestartService();
			restartService.restartPM(conn);
		} catch (DAOException daoex) {
			logger.error("DAOException while restart PrimeMatch: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while restart PrimeMatch: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (conn != null) {
					conn.close();
				}

			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}

		// Every path that returns normally has restarted; failures surface only as DAOException.
		return true;
	}

	/**
	 * Get the version history of a profile
	 * 
	 * @param String
	 *            ProfileId
	 * @return List<MRHistory>
	 * @throws DAOException
	 */
	@Override
	public List<MRHistory> getProfileVersions(String profileId)
			throws DAOException {
		// Lists a profile's history rows as MRHistory objects, newest UPDATED_TS first.
		if (logger.isDebugEnabled()) {
			logger.debug("Enter into the getProfileVersions Method");

		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StringBuffer getVersionQry = new StringBuffer();
		List<MRHistory> mrHistoryList = null;
		MRHistory mrHistory = null;
		try {

			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("The database is unavailable");
				throw new DAOException("errors.database.unavailable");
			}

			// Oracle and MySQL format both timestamps as DD-MM-YYYY HH:MM:SS text. SQL Server
			// returns the raw columns, so their text comes from the driver's getString.
			if (EnumDBType.ORACLE.getDbType() == getDBType()) {
				getVersionQry
						.append("SELECT VERSION_HIST,CREATED_BY,TO_CHAR(CREATED_TS,'DD-MM-YYYY HH24:MI:SS'),UPDATED_BY,TO_CHAR(UPDATED_TS,'DD-MM-YYYY HH24:MI:SS') FROM psx_mr_hist_t"
								+ " WHERE PROFILE_ID=? ORDER BY UPDATED_TS DESC");
			}
			if (EnumDBType.MYSQL.getDbType() == getDBType()) {
				getVersionQry
						.append("SELECT VERSION_HIST,CREATED_BY,cast(date_format(CREATED_TS,'%d-%m-%Y %H:%i:%s') as char),UPDATED_BY,cast(date_format(UPDATED_TS,'%d-%m-%Y %H:%i:%s') as char) FROM psx_mr_hist_t"
								+ " WHERE PROFILE_ID=? ORDER BY UPDATED_TS DESC");
			}
			if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
				getVersionQry
						.append("SELECT VERSION_HIST,CREATED_BY,CREATED_TS,UPDATED_BY,UPDATED_TS FROM psx_mr_hist_t"
								+ " WHERE PROFILE_ID=? ORDER BY UPDATED_TS DESC");
			}

			pstmt = conn.prepareStatement(getVersionQry.toString());
			pstmt.setString(1, profileId);
			rs = pstmt.executeQuery();
			// An empty history yields an empty list; null is returned only when no result set
			// comes back.
			if (rs != null) 
			{
				mrHistoryList = new ArrayList<MRHistory>();
				while(rs.next()) 
				{
					mrHistory=new MRHistory();
					// Columns are read by position in this order: VERSION_HIST, CREATED_BY,
					// created time, UPDATED_BY, updated time.
					mrHistory.setVersion(rs.getString(1));
					mrHistory.setCreatedBy(rs.getString(2));
					mrHistory.setCreatedDt(rs.getString(3));
					mrHistory.setUpdatedBy(rs.getString(4));
					mrHistory.setUpdatedDt(rs.getString(5));
					mrHistoryList.add(mrHistory);
				}
			} 

		} catch (SQLException sqle) {
			logger.error("DataBase error while getProfileVersions: " + sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getProfileVersions: "+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getProfileVersions: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		return mrHistoryList;
	}

	/**
	 * Inserts one history row on the caller's connection and returns true when a row is added. A
	 * non-null createdBy fills the CREATED_TS and CREATED_BY pair, otherwise the UPDATED_TS and
	 * UPDATED_BY pair is filled, so a row written here never carries both.
	 */
	public boolean addProfileVersionValues(MRHistory mrHistory,
			Connection conn) throws DAOException {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean isProfileVersionAdded = false;
		try {

			StringBuffer addProfileVersionsQry = new StringBuffer();
			// Example: createdBy "u1" selects the CREATED columns and binds u1 third. With
			// createdBy null, updatedBy is bound to UPDATED_BY instead, even if it is null too.
			if (mrHistory.getCreatedBy() != null) {
				addProfileVersionsQry
						.append("INSERT INTO psx_mr_hist_t"
								+ " (PROFILE_ID,VERSION_HIST,CREATED_TS,CREATED_BY) VALUES(?,?,");
				if (EnumDBType.ORACLE.getDbType() == getDBType())
					addProfileVersionsQry.append("SYSTIMESTAMP,");
				// On MySQL this uses CURDATE(), so the history time carries only the date, whereas
				// addProfile writes CURRENT_TIMESTAMP.
				if (EnumDBType.MYSQL.getDbType() == getDBType())
					addProfileVersionsQry.append("CURDATE(),");
				if (EnumDBType.SQLSERVER.getDbType() == getDBType())
					addProfileVersionsQry.append("GETDATE(),");

				addProfileVersionsQry.append("?)");
			} else {
				addProfileVersionsQry
				.append("INSERT INTO psx_mr_hist_t"
						+ " (PROFILE_ID,VERSION_HIST,UPDATED_TS,UPDATED_BY) VALUES(?,?,");
				if (EnumDBType.ORACLE.getDbType() == getDBType())
					addProfileVersionsQry.append("SYSTIMESTAMP,");
				if (EnumDBType.MYSQL.getDbType() == getDBType())
					addProfileVersionsQry.append("CURDATE(),");
				if (EnumDBType.SQLSERVER.getDbType() == getDBType())
					addProfileVersionsQry.append("GETDATE(),");

				addProfileVersionsQry.append("?)");
			}
			// The connection is checked only after the SQL has been built. A null connection leads
			// to errors.database.unavailable.
			if (conn == null) {
				logger.error("The database is unavailable");
				throw new DAOException("errors.database.unavailable");
			}
			pstmt = conn.prepareStatement(addProfileVersionsQry.toString());
			pstmt.setString(1, mrHistory.getProfileId());
			pstmt.setString(2, mrHistory.getVersion());
			if (mrHistory.getCreatedBy() != null) {
				pstmt.setString(3, mrHistory.getCreatedBy());
			} else {
				pstmt.setString(3, mrHistory.getUpdatedBy());
			}

			int cnt = pstmt.executeUpdate();

			if (cnt > 0) 
				isProfileVersionAdded = true;
			
		} catch (SQLException sqle) {
			logger.error("DataBase error while addProfileVersionValues: "
					+ sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while addProfileVersionValues: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while addProfileVersionValues: "
					+ ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}

		return isProfileVersionAdded;
	}
}
