/*
 * Stores and reads grouping profiles and their related rows through JDBC, and builds the SQL for
 * MySQL, SQL Server or Oracle according to getDBType from the inherited base DAO. Each public
 * method opens its own connection from getDSN, runs one or more statements on it, and closes its
 * handles in a finally block. SQL and other failures are logged and rethrown as DAOException
 * carrying a message key such as errors.internalError. Creating a profile copies template rows
 * from skeleton tables keyed by category. View creation later records the strengths condition and
 * a first status stage. User-to-profile links live in a separate table that several methods
 * replace wholesale, and most multi-step writes switch off auto-commit so their statements are
 * committed together.
 */
package com.zaldetor.grouping.dao.impl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.grouping.clusterdefn.biz.model.ClusterProfile;
import com.zaldetor.grouping.clusterdefn.biz.model.ClusterStatus;
import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.grouping.dao.IClusterProfileDAO;
import com.zaldetor.grouping.enums.Status;
import com.zaldetor.util.EnumDBType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements IClusterProfileDAO on top of AbstractJDBCDAO, whose getConnection, getDSN and
 * getDBType supply the connection and pick the SQL dialect; apart from the logger it keeps no
 * state, so calls do not depend on one another.
 */
public class JDBCClusterProfileDAO extends AbstractJDBCDAO implements
		IClusterProfileDAO {
	/**
	 * Shared by all methods; debug output includes the full SQL text that each method builds.
	 */
	private static final Log logger = LogFactory
			.getLog(JDBCClusterProfileDAO.class.getName());

	/**
	 * Creates a profile only when no active profile already uses the same name, ignoring case,
	 * then copies the category's skeleton configuration and links the selected users, all on one
	 * transaction. Returns false when the name is taken and true once the profile row is inserted.
	 * On Oracle the new id comes from a sequence before the insert; on the other dialects it is
	 * read from the generated keys afterwards.
	 */
	@Override
	public boolean addProfile(ClusterProfile profile) throws DAOException {
		logger.debug("Adding Profile");
		boolean profileAdded = false;
		Connection con = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmtProfAvailable = null;
		ResultSet rs = null;
		// Reused for the three follow-up statements and emptied with delete between them.
		StringBuilder strBuilder = new StringBuilder();
		StringBuffer profileAvailableQry = new StringBuffer();
		// Both sides are upper-cased, so "Sales" and "SALES" clash; a profile whose ACTIVE flag is
		// not 'Y' does not block reuse of its name.
		profileAvailableQry.append("select profile_name from ").append(
				"psx_gv_profiles_t");
		profileAvailableQry
				.append(" where upper(profile_name)=upper(?) and active='Y'");
		// Filled from the Oracle sequence or from the generated keys, then used as a literal in
		// the copy statements and as a bound value for the user links.
		String profileId = null;
		StringBuffer addProfileQry = new StringBuffer();
		try {
			// A null profile is rejected before any connection is taken; the DAOException catch
			// below rethrows it with the same key.
			if (profile == null)
			{
				logger.debug("The list is null");
				throw new DAOException("errors.missing.parameters");
			}
			con = getConnection(getDSN());
			// Auto-commit is switched off so that the profile row, the copied configuration rows
			// and the user links are committed only by the explicit commit calls further down.
			con.setAutoCommit(false);
			if (con == null) {
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("Got connection, trying to add ProfilesList");
			boolean isProfileAvailable = false;
			pstmtProfAvailable = con.prepareStatement(profileAvailableQry
					.toString());
			pstmtProfAvailable.setString(1, profile.getProfileName());
			rs = pstmtProfAvailable.executeQuery();
			if (rs != null) {
				// Any returned row means the name is already in use by an active profile.
				if (rs.next()) {
					isProfileAvailable = true;
				}
			}
			pstmtProfAvailable.close();
			if (isProfileAvailable == false) {
				logger.debug("Adding Proile");

				// For MySQL and SQL Server this block prepares and binds a statement, but that
				// statement is closed and replaced below before anything runs; only the query text
				// built into addProfileQry carries forward.
				if (EnumDBType.MYSQL.getDbType() == getDBType()) {
					addProfileQry.append("INSERT INTO ").append(
							"psx_gv_profiles_t");
					addProfileQry
							.append("(PROFILE_DESC,PROFILE_NAME,ACTIVE,CREATE_TS,UPDATED_BY,UPDATE_TS,CATEGORY,CREATED_BY,CATEGORY_RESULT_TABLE,STATUS)");
					// CREATE_TS and UPDATE_TS both take the database clock at insert time.
					addProfileQry.append("VALUES(?,?,?,CURRENT_TIMESTAMP(),?,");
					addProfileQry.append("CURRENT_TIMESTAMP(),?,?,?,?)");
					pstmt = con.prepareStatement(addProfileQry.toString());
					pstmt.setString(1, profile.getProfileDesc());
					pstmt.setString(2, profile.getProfileName());
					pstmt.setString(3, profile.getStatus().getCode());
					pstmt.setString(4, profile.getUpdatedBy());
					pstmt.setString(5, profile.getProfilePurpose());
					pstmt.setString(6, profile.getUserId());
					pstmt.setString(7, profile.getCategoryTable());
				}
				if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
					addProfileQry.append("INSERT INTO ").append(
							"psx_gv_profiles_t");
					addProfileQry
							.append("(PROFILE_DESC,PROFILE_NAME,ACTIVE,CREATE_TS,UPDATED_BY,UPDATE_TS,CATEGORY,CREATED_BY,CATEGORY_RESULT_TABLE,STATUS)");
					addProfileQry.append("VALUES(?,?,?,GETDATE(),?,GETDATE(),?,?,?,?)");
					pstmt = con.prepareStatement(addProfileQry.toString());
					pstmt.setString(1, profile.getProfileDesc());
					pstmt.setString(2, profile.getProfileName());
					pstmt.setString(3, profile.getStatus().getCode());
					pstmt.setString(4, profile.getUpdatedBy());
					pstmt.setString(5, profile.getProfilePurpose());
					pstmt.setString(6, profile.getUserId());
					pstmt.setString(7, profile.getCategoryTable());
				}
				if (EnumDBType.ORACLE.getDbType() == getDBType()) {
					// Oracle needs an explicit PROFILE_ID, so the next sequence value is fetched
					// first and later bound as the ninth parameter of the insert.
					String getProfileidQry = "SELECT PROF_ID_SEQUENCE.nextVal from dual";
					pstmt = con.prepareStatement(getProfileidQry);
					rs = pstmt.executeQuery();
					if (rs != null) {
						if (rs.next()) {
							profileId = rs.getString(1);
						}
					}
					addProfileQry.append("INSERT INTO ").append(
							"psx_gv_profiles_t");
					addProfileQry
							.append("(PROFILE_DESC,PROFILE_NAME,ACTIVE,CREATE_TS,UPDATED_BY,UPDATE_TS,CATEGORY,CREATED_BY,CATEGORY_RESULT_TABLE,STATUS,PROFILE_ID)");
					// The Oracle insert adds PROFILE_ID as the last column, which gives it nine
					// placeholders instead of eight.
					addProfileQry.append("VALUES(?,?,?,");
					addProfileQry
							.append("SYSTIMESTAMP,?,SYSTIMESTAMP,?,?,?,?,?)");
				}
				logger.debug("The add profile query is"
						+ addProfileQry.toString());
				// Closes whichever statement the dialect block left open (the Oracle sequence
				// query, or the MySQL/SQL Server insert that was never run) before the insert that
				// actually executes is prepared.
				if (pstmt != null)
					pstmt.close();
				// Outside Oracle the driver is asked to return generated keys, so the new
				// PROFILE_ID can be read right after the insert.
				if (EnumDBType.ORACLE.getDbType() != getDBType()) {
					pstmt = con.prepareStatement(addProfileQry.toString(),Statement.RETURN_GENERATED_KEYS);
				}else
				{
					pstmt = con.prepareStatement(addProfileQry.toString());
				}
				pstmt.setString(1, profile.getProfileDesc());
				pstmt.setString(2, profile.getProfileName());
				// ACTIVE receives the Status enum's code; a null status raises a
				// NullPointerException, which the generic catch turns into errors.internalError.
				pstmt.setString(3, profile.getStatus().getCode());
				pstmt.setString(4, profile.getUpdatedBy());
				pstmt.setString(5, profile.getProfilePurpose());
				pstmt.setString(6, profile.getUserId());
				pstmt.setString(7, profile.getCategoryTable());
				// STATUS starts as "Created"; createView later sets it to "Pending", and
				// getProfilesList(purpose) without ALL lists only profiles whose STATUS is
				// 'Success'.
				pstmt.setString(8, "Created");
				if (EnumDBType.ORACLE.getDbType() == getDBType()) {
					pstmt.setString(9, profileId);
				}
				int insertCount = pstmt.executeUpdate();
				if(EnumDBType.ORACLE.getDbType()!=getDBType())
				{
					// The loop keeps the last key returned, which for this single-row insert is
					// the new row's id; if the driver returns no key, profileId stays null.
					rs=pstmt.getGeneratedKeys();
					if(rs!=null)
					{
						while(rs.next())
						{
							profileId=rs.getString(1);
						}
					}
				}
				if (insertCount > 0) {
					profileAdded = true;
					logger.debug("Profile added successfully");
					// Copies every skeleton master-properties row of the profile's category under
					// the new id and the profile name. It also names a per-profile stats table
					// grp_stats_<id> and substitutes that name for the <<STATS_TABLE>> placeholder
					// in each stored QUERY; id 42, for example, gives grp_stats_42.
					strBuilder.append("Insert into ").append(
							"psx_gv_master_props_cnf");
					// profileId is placed into the SQL text rather than bound because it appears
					// inside string literals and inside the replace call.
					strBuilder
							.append(" SELECT '")
							.append(profileId)
							.append(
									"' as PROFILE_ID,");
					strBuilder
							.append(
									"? as PROFILE_NAME, DEFAULT_SORT_COLUMN, DEFAULT_SORT_ORDER, REJECT_REC_COLOUR, PROP_TYPE,");
					strBuilder
							.append(" HEADER_NAME,QUERY_NO,")
							.append(
									" replace(QUERY,'<<STATS_TABLE>>','").append("grp_stats_").append(profileId).append("'),");
					strBuilder
							.append("COLUMN_COUNT,'")
							.append("grp_stats_").append(profileId)
							.append("' as STATS_TABLE_NAME FROM ");
					strBuilder
							.append(
									"psx_gv_master_props_cnf")
							.append("_skel");
					strBuilder.append(" WHERE CATEGORY=?");
					logger.debug("The master properties conf table insert Query is:"
							+ strBuilder.toString());
					pstmt.close();
					pstmt = con.prepareStatement(strBuilder.toString());
					// Parameter 1 fills the PROFILE_NAME column of the select list and parameter 2
					// filters on CATEGORY, which holds the profile purpose.
					pstmt.setString(1, profile.getProfileName());
					pstmt.setString(2, profile.getProfilePurpose());
					pstmt.executeUpdate(); // Executing the query to insert
											// Master Properties CNF Table
					strBuilder.delete(0, strBuilder.length());
					// Copies the same way for column mapping: each skeleton column-mapping row of
					// the category is duplicated under the new profile id.
					strBuilder.append("Insert into ").append(
							"psx_gv_column_mapping");
					strBuilder
							.append(" SELECT '")
							.append(profileId)
							.append(
									"' as PROFILE_ID,PROP_TYPE, QUERY_NO, COLUMN_ID,");
					strBuilder
							.append(
									" COLUMN_INDEX, DISPLAY_NAME, ROW_NO, TOOL_TIP_TEXT,WIDTH,IS_SORTABLE,VISIBILITY, COLUMN_NAME ");
					strBuilder.append(" FROM ").append(
							"psx_gv_column_mapping").append(
							"_skel WHERE CATEGORY=?");
					logger.debug("The Column Mapping Table insert Qry is:"
							+ strBuilder.toString());
					String ColMappingTblInsQry = strBuilder.toString();
					pstmt.close();
					pstmt = con.prepareStatement(ColMappingTblInsQry);
					pstmt.setString(1, profile.getProfilePurpose());
					// The count is only stored; a category with no skeleton rows copies nothing
					// and the method carries on.
					int insertCnt = pstmt.executeUpdate();
					// With selected users, the commit waits on the batch returning one count per
					// user; with a null user array the transaction is committed at once.
					if (profile.getSelectedUsers() != null) {
						strBuilder.delete(0, strBuilder.length());
						strBuilder.append("INSERT INTO ").append(
								"psx_gv_user_profiles_t");
						strBuilder
								.append(
										"(USER_ID,PROFILE_ID,ASSIGNED_BY,ASSIGNED_DT) VALUES(?,?,?,");
						// The timestamp function is chosen per dialect, and each branch also
						// appends the closing parenthesis of the VALUES list.
						if (EnumDBType.ORACLE.getDbType() == getDBType())
							strBuilder.append("systimestamp)");
						if (EnumDBType.MYSQL.getDbType() == getDBType()) {
							strBuilder.append("current_timestamp())");
						}
						if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
							strBuilder.append("GETDATE())");
						}
						logger.debug("The user profiles table insert query is:"
								+ strBuilder.toString());
						pstmt.close();
						pstmt = con.prepareStatement(strBuilder.toString());
						// Each selected user becomes one batched row with the profile's creator as
						// ASSIGNED_BY; for users {"u1","u2"} two rows are batched, rows.length is
						// 2, and the commit runs.
						String[] selectedUsers = profile.getSelectedUsers();						
						for (int i = 0; i < selectedUsers.length; i++) {
							pstmt.setString(1, selectedUsers[i]);
							pstmt.setString(2, profileId);
							pstmt.setString(3, profile.getUserId());
							pstmt.addBatch();
						}
						int[] rows = pstmt.executeBatch();
						if (rows.length == selectedUsers.length) {
							con.commit();
						}
					} else {
						con.commit();
					}
				} else {
					// When the insert changes no rows, the method logs, commits nothing and
					// returns false.
					logger.error("Error while Adding the profile");
				}
				logger.debug("Number of records added:" + insertCount);
			} else {
				// A name clash leaves the database untouched and returns false.
				profileAdded = false;
				logger.debug("Profile already exists with this name");
			}
		} catch (SQLException sqle) {
			// DAOException messages pass through unchanged, while SQL and other failures are
			// reduced to the generic errors.internalError key.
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
			// Closes the result set, the statements and then the connection; a close failure is
			// only logged, so it never replaces the return value or an exception already thrown.
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
				if (pstmtProfAvailable != null)
					pstmtProfAvailable.close();
				if (con != null)
					con.close();
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		return profileAdded;
	}

	/**
	 * The value "ALL", in any case, returns every profile ordered by PROFILE_ID descending. Any
	 * other value returns only active profiles whose STATUS is 'Success', and the value itself is
	 * never used as a filter. A null purpose throws a NullPointerException before the try block,
	 * so that exception is not wrapped.
	 */
	@Override
	public List<ClusterProfile> getProfilesList(String purpose)
			throws DAOException {
		logger.debug("In getProfilesList Method");
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ClusterProfile profile = null;
		List<ClusterProfile> profilesList = null;
		StringBuffer getProfilesQry = new StringBuffer();		
		if (purpose.equalsIgnoreCase("ALL")) {
			getProfilesQry.append(
							"SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,CATEGORY,CREATED_BY,STRENGTHS,ACTIVE,STATUS FROM ")
					.append("psx_gv_profiles_t").append(
							" ORDER BY PROFILE_ID DESC");
		} else {
			getProfilesQry.append(
							"SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,CATEGORY,CREATED_BY,STRENGTHS,ACTIVE,STATUS FROM ")
					.append("psx_gv_profiles_t").append(
							" where ACTIVE='Y' AND STATUS='Success'");
		}
		logger.debug("get profiles List qry is" + getProfilesQry);
		try {
			con = getConnection(getDSN());
			if (con == null) {
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("Got connection, trying to getAllProfilesList");
			pstmt = con.prepareStatement(getProfilesQry.toString());
			rs = pstmt.executeQuery();
			// The list is created whenever a result set exists, so a query with no matches returns
			// an empty list rather than null.
			if (rs != null) {
				logger.debug("Setting the values");
				profilesList = new ArrayList<ClusterProfile>();
				while (rs.next()) {
					profile = new ClusterProfile();
					profile.setProfileId(rs.getString(1));
					profile.setProfileName(rs.getString(2));
					profile.setProfileDesc(rs.getString(3));
					profile.setUpdatedBy(rs.getString(4));
					// CATEGORY goes into profilePurpose and CREATED_BY into userId, mirroring how
					// addProfile wrote those columns.
					profile.setProfilePurpose(rs.getString(5));
					profile.setUserId(rs.getString(6));
					profile.setStrengths(rs.getString(7));
					// The ACTIVE flag is mapped to Status through deriveObject, while the STATUS
					// text used for workflow state goes into profileStatus.
					profile.setStatus((Status) Status.deriveObject(rs.getString(8)));
					profile.setProfileStatus(rs.getString(9));
					profilesList.add(profile);
				}
			} else {
				logger.debug("Error While Getting all Profiles");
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
	 * Loads one profile by id together with the ids of its assigned users; returns null when no
	 * profile row matches.
	 */
	@Override
	public ClusterProfile getProfile(String profileId) throws DAOException {
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ClusterProfile profile = null;
		StringBuffer getProfileQry = new StringBuffer();
		getProfileQry
				.append(
						"SELECT PROFILE_ID,PROFILE_NAME,PROFILE_DESC,UPDATED_BY,CATEGORY,ACTIVE FROM ")
				.append("psx_gv_profiles_t").append(
						" WHERE PROFILE_ID=?");
		try {
			con = getConnection(getDSN());
			if (con == null) {
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("got connection..");
			pstmt = con.prepareStatement(getProfileQry.toString());
			logger.debug("The get profile Query is:" + getProfileQry.toString());
			pstmt.setString(1, profileId);
			pstmt.execute();
			rs = pstmt.getResultSet();
			if (rs != null) {
				// Only the first matching row is read; PROFILE_ID is expected to identify a single
				// profile.
				if (rs.next()) {
					profile = new ClusterProfile();
					profile.setProfileId(rs.getString(1));
					profile.setProfileName(rs.getString(2));
					profile.setProfileDesc(rs.getString(3));
					profile.setUpdatedBy(rs.getString(4));
					profile.setProfilePurpose(rs.getString(5));
					profile.setStatus((Status) Status.deriveObject(rs.getString(6)));
				}
			}
			pstmt.close();
			getProfileQry = new StringBuffer();
			getProfileQry.append("SELECT USER_ID FROM ").append(
					"psx_gv_user_profiles_t").append(
					" WHERE PROFILE_ID=?");
			// A second query on the same connection loads the user links for the same id.
			pstmt = con.prepareStatement(getProfileQry.toString());
			pstmt.setString(1, profileId);
			rs = pstmt.executeQuery();
			// Users are attached only when the profile was found; a found profile with no links
			// gets an empty array.
			if (rs != null && profile != null) {
				List<String> usersList = new ArrayList<String>();
				while (rs.next()) {
					usersList.add(rs.getString(1));
				}
				// The list is copied into an array because setSelectedUsers takes String[].
				String[] selectedUsers = new String[usersList.size()];
				for (int i = 0; i < usersList.size(); i++) {
					selectedUsers[i] = usersList.get(i);
				}
				profile.setSelectedUsers(selectedUsers);
			}
		} catch (SQLException sqle) {
			logger.error("DataBase error while getting profile: "
					+ sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting profile: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting profile: " + ex.getMessage());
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
	 * Lists the columns of the given table whose names end in "strength", using the catalog view
	 * of each dialect. Oracle searches user_tab_columns, so only the current schema's tables are
	 * seen, compares table names upper-cased and matches '%STRENGTH'. MySQL and SQL Server search
	 * information_schema with the table name as given. For example, a table with columns SMSL,
	 * TMSL and NAME_STRENGTH yields ["NAME_STRENGTH"].
	 */
	@Override
	public List<String> getStrengthColumns(String resultTableName)
			throws DAOException {
		if (logger.isDebugEnabled()) {
			logger.debug("Entered into the getStrengthColumns Method:"
					+ resultTableName);
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<String> strengthColumnsList = null;
		StringBuffer strengthColumnsQry = new StringBuffer();
		try {
			conn = getConnection(getDSN());

			if (EnumDBType.ORACLE.getDbType() == getDBType()) {
				strengthColumnsQry
						.append("select column_name from user_tab_columns where UPPER(table_name)=UPPER(?) AND column_name like '%STRENGTH'");
			}
			if (EnumDBType.MYSQL.getDbType() == getDBType()) {
				strengthColumnsQry
						.append("select column_name from information_schema.columns where table_name=? and column_name like '%strength'");
			}
			if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
				strengthColumnsQry
						.append("select column_name from information_schema.columns where table_name=? and column_name like '%strength'");
			}
			logger.debug("Strengths Columns Query is:"
					+ strengthColumnsQry.toString());
			pstmt = conn.prepareStatement(strengthColumnsQry.toString());
			pstmt.setString(1, resultTableName);
			rs = pstmt.executeQuery();
			// The list is created whenever a result set exists, so a table with no matching
			// columns gives an empty list.
			if (rs != null) {
				strengthColumnsList = new ArrayList<String>();
				while (rs.next()) {
					strengthColumnsList.add(rs.getString(1));
				}
			} else {
				logger.error("The result set is null");
			}
		} catch (SQLException sqle) {
			logger.error("DataBase error while getting strengths Columns: "
					+ sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting strengths Columns: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting strengths Columns: "
					+ ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			// Closes the statement, the connection and then the result set; close failures are
			// only logged.
			try {
				if (pstmt != null)
					pstmt.close();
				if (conn != null)
					conn.close();
				if (rs != null)
					rs.close();
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		return strengthColumnsList;
	}

	/**
	 * Builds the per-profile view grp_input_view_<id> over the category result table and then
	 * marks the profile Pending with its strengths stored. It also resets the profile's cluster
	 * status rows to the single stage "View Created". The view holds the SMSL/TMSL pairs that meet
	 * the strengths condition, with each pair ordered so that SRC_SL is less than TRG_SL.
	 */
	@Override
	public boolean createView(ClusterProfile profile, String flagViewName)
			throws DAOException {
		if (logger.isDebugEnabled()) {
			logger.debug("Enter into the Create View method");
		}
		Connection conn = null;
		PreparedStatement pstmt = null, pstmt1 = null, pstmt2 = null;
		ResultSet rs = null;
		String dropQry = null;
		boolean viewCreated = false;
		StringBuffer createViewQry = new StringBuffer();
		StringBuffer checkViewQry = new StringBuffer();
		StringBuffer insertStatusQry = new StringBuffer();
		StringBuffer deleteStatusQry = new StringBuffer();
		// MySQL drops any existing view first and then issues a plain CREATE. SQL Server checks
		// information_schema and switches to ALTER when the view exists. Oracle uses CREATE OR
		// REPLACE FORCE.
		if (EnumDBType.MYSQL.getDbType() == getDBType()) {
			dropQry = "DROP VIEW IF EXISTS "
					+ "grp_input_view" + "_"
					+ profile.getProfileId();
			createViewQry.append("CREATE VIEW ");
		}
		if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
			checkViewQry.append("SELECT table_name FROM information_schema.views  where table_name=?");
			createViewQry.append("CREATE VIEW ");
		}
		if (EnumDBType.ORACLE.getDbType() == getDBType()) {
			createViewQry.append("CREATE OR REPLACE FORCE VIEW ");
		}
		createViewQry.append("grp_input_view").append("_")
				.append(profile.getProfileId());
		// The category table name and the strengths text are spliced into the SQL as an identifier
		// and a boolean expression, such as NAME_STRENGTH>80, so both must be valid SQL fragments.
		createViewQry.append("(SRC_SL,TRG_SL) AS SELECT SMSL AS SRC_SL, TMSL AS TRG_SL FROM ").append(
						profile.getCategoryTable());
		createViewQry.append(" WHERE SMSL<TMSL AND ").append("(").append(
				profile.getStrengths()).append(")");
		// The second SELECT swaps the columns of rows where SMSL>TMSL, so (5,3) and (3,5) both
		// become (3,5), and UNION keeps a single copy; rows with SMSL=TMSL match neither branch
		// and are excluded.
		createViewQry.append(" UNION ");
		createViewQry.append("SELECT TMSL AS SRC_SL,SMSL AS TRG_SL FROM ")
				.append(profile.getCategoryTable());
		createViewQry.append(" WHERE SMSL>TMSL  AND ").append("(").append(
				profile.getStrengths()).append(")");
		// One UPDATE text is shared by several steps and takes STRENGTHS, STATUS and PROFILE_ID as
		// its three parameters.
		StringBuffer updateStrengthsQry = new StringBuffer();
		updateStrengthsQry.append("UPDATE ").append(
				"psx_gv_profiles_t");
		updateStrengthsQry
				.append(" SET STRENGTHS=?,STATUS=? WHERE PROFILE_ID=?");
		// The Oracle status row also fills SL from the CLUSTER_STATUS_SEQ sequence; the MySQL and
		// SQL Server inserts leave SL out.
		if (EnumDBType.ORACLE.getDbType() == getDBType()) {
			insertStatusQry.append("INSERT INTO ").append(
					"psx_gv_cluster_status_t");
			insertStatusQry
					.append(
							"(PROFILE_ID,STAGE,ISFINAL,INSERT_TS,STAGE_NO,SL) VALUES(?,?,?,SYSTIMESTAMP,?,")
					.append("CLUSTER_STATUS_SEQ").append(".NEXTVAL)");
		}
		if (EnumDBType.MYSQL.getDbType() == getDBType()) {
			insertStatusQry.append("INSERT INTO ").append(
					"psx_gv_cluster_status_t");
			insertStatusQry
					.append(
							"(PROFILE_ID,STAGE,ISFINAL,INSERT_TS,STAGE_NO) VALUES(?,?,?,CURRENT_TIMESTAMP(),?)");
		}
		if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
			insertStatusQry.append("INSERT INTO ").append(
					"psx_gv_cluster_status_t");
			insertStatusQry
					.append("(PROFILE_ID,STAGE,ISFINAL,INSERT_TS,STAGE_NO) VALUES(?,?,?,GETDATE(),?)");
		}
		// Removes every status row of the profile, so the stage inserted below is the only one
		// left.
		deleteStatusQry.append("DELETE FROM ").append(
				"psx_gv_cluster_status_t");
		deleteStatusQry.append(" WHERE PROFILE_ID=?");

		logger.debug("Create View  Query is:" + createViewQry.toString());
		try {
			conn = getConnection(getDSN());
			// Auto-commit is off so that the strengths update, the status delete and the status
			// insert commit together.
			conn.setAutoCommit(false);
			if (conn == null) {
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("got connection..");
			logger.debug("vew creation qry is" + createViewQry.toString());
			if (EnumDBType.MYSQL.getDbType() == getDBType()) {
				// On MySQL, dropping the view first keeps the CREATE VIEW below from failing when
				// the view already exists.
				pstmt = conn.prepareStatement(dropQry.toString());
				pstmt.executeUpdate();
			}
			if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
				pstmt = conn.prepareStatement(checkViewQry.toString());
				pstmt.setString(1, "grp_input_view" + "_"
						+ profile.getProfileId());
				rs = pstmt.executeQuery();
				boolean flag = false;
				if (rs != null) {
					if (rs.next()) {
						flag = true;
					}
				}
				pstmt.close();
				if (flag) {
					String alterView = createViewQry.toString();
					// replaceFirst changes only the leading CREATE, so an existing view is
					// redefined in place with the same body.
					alterView = alterView.replaceFirst("CREATE", "ALTER");
					pstmt = conn.prepareStatement(alterView);
				} else {
					pstmt = conn.prepareStatement(createViewQry.toString());
				}
				int cnt = pstmt.executeUpdate();
				if (cnt > 0) {
					viewCreated = true;
					pstmt.close();
					pstmt = conn.prepareStatement(updateStrengthsQry
							.toString());
					pstmt.setString(1, profile.getProfileId());
					int updateCnt = pstmt.executeUpdate();
					if (updateCnt > 0) {
						logger.debug("Strengths also updated Successfully");
					}
				}
			}
			// Oracle and MySQL create the view here; the previous statement, the MySQL drop, is
			// closed first.
			if (EnumDBType.SQLSERVER.getDbType() != getDBType()) {
				if (pstmt != null)
					pstmt.close();
				pstmt = conn.prepareStatement(createViewQry.toString());
				int cnt = pstmt.executeUpdate();
				if (cnt > 0) {
					viewCreated = true;
					pstmt.close();
					pstmt = conn.prepareStatement(updateStrengthsQry
							.toString());
					pstmt.setString(1, profile.getProfileId());
					int updateCnt = pstmt.executeUpdate();
					if (updateCnt > 0) {
						logger.debug("Strengths also updated Successfully");
					}
				}
			}
			pstmt.close();
			pstmt = conn.prepareStatement(updateStrengthsQry.toString());
			// For every dialect, STRENGTHS is stored wrapped in parentheses and STATUS becomes
			// 'Pending'; for example, "A>1 OR B>2" is stored as "(A>1 OR B>2)".
			pstmt.setString(1, "(" + profile.getStrengths() + ")");
			pstmt.setString(2, "Pending");
			pstmt.setString(3, profile.getProfileId());
			int updateCnt = pstmt.executeUpdate();
			// Only when the profile row exists are the old stages deleted and stage 1 "View
			// Created" with ISFINAL 'N' inserted; commit follows only if that insert changes a
			// row.
			if (updateCnt > 0) {
				viewCreated = true;
				logger.debug("Strengths also updated Successfully");
				pstmt2 = conn.prepareStatement(deleteStatusQry.toString());
				pstmt2.setString(1, profile.getProfileId());
				int deleteCnt = pstmt2.executeUpdate();
				if (deleteCnt > 0) {
					logger.debug("The Status table updated successfully");
				}
				System.out.println("Insert status Qry:"
						+ insertStatusQry.toString());
				pstmt1 = conn.prepareStatement(insertStatusQry.toString());
				pstmt1.setString(1, profile.getProfileId());
				pstmt1.setString(2, "View Created");
				pstmt1.setString(3, "N");
				pstmt1.setString(4, "1");
				int statusCnt = pstmt1.executeUpdate();
				if (statusCnt > 0) {
					conn.commit();
					logger.debug("The Status inserted successfully");
				}
			}
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			logger.error("DataBase error while creating view: "
					+ sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while creating view: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while creating view: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (pstmt != null)
					pstmt.close();
				if (pstmt1 != null)
					pstmt1.close();
				if (pstmt2 != null)
					pstmt2.close();
				if (conn != null)
					conn.close();
				if (rs != null)
					rs.close();
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: "
						+ sqle.getMessage());
			}
		}
		return viewCreated;
	}

	/**
	 * Edits the name, description, category and active flag of a profile and replaces all of its
	 * user links. A clash with the name of another active profile returns false with nothing
	 * written. Returns true only on the paths that commit.
	 */
	@Override
	public boolean updateProfile(ClusterProfile profile) throws DAOException {
		if (logger.isDebugEnabled()) {
			logger.debug("In updateProfile method");
		}
		Connection conn = null;
		PreparedStatement pstmt = null, pstmtAvail = null;
		ResultSet rs = null;
		boolean profileUpdated = false;
		StringBuffer profileAvailableQry = new StringBuffer();
		profileAvailableQry.append("select profile_name from ").append(
				"psx_gv_profiles_t");
		profileAvailableQry
				.append(" where not(profile_id=?) and active='Y' and upper(profile_name)=upper(?)");
		try {
			// A blank name is rejected; a null profile fails here with a NullPointerException
			// instead.
			if (!StringCommonUtils.isNotBlank(profile.getProfileName())) {
				logger.error("Insufficient data is passed to updateProfile!");
				throw new DAOException("errors.insufficient.data");
			}
			conn = getConnection(getDSN());
			conn.setAutoCommit(false);
			if (conn == null) {
				logger.error("Could not get DB connection!!");
				throw new DAOException("errors.database.unavailable");
			}
			boolean isProfileAvailable = false;
			logger.debug("profileAvailableQry:"
					+ profileAvailableQry.toString());
			pstmtAvail = conn
					.prepareStatement(profileAvailableQry.toString());
			// The id is excluded so that a profile may keep its own name; only a different active
			// profile with the same name, ignoring case, counts as a clash.
			pstmtAvail.setString(1, profile.getProfileId());
			pstmtAvail.setString(2, profile.getProfileName());
			rs = pstmtAvail.executeQuery();
			if (rs != null) {
				if (rs.next()) {
					logger.debug("IN RS profile does not exists");
					isProfileAvailable = true;
				}
			}
			pstmtAvail.close();
			if (isProfileAvailable == false) {
				logger.debug("profile does not exists");
				StringBuffer editProfileQuery = new StringBuffer(200);
				editProfileQuery.append("UPDATE ").append(
						"psx_gv_profiles_t");
				editProfileQuery
						.append(" SET PROFILE_NAME=?, PROFILE_DESC=?,UPDATED_BY=?,UPDATE_TS=");
				if (EnumDBType.MYSQL.getDbType() == getDBType()) {
					editProfileQuery.append("current_timestamp()");
				}
				if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
					editProfileQuery.append("GETDATE()");
				}
				if (EnumDBType.ORACLE.getDbType() == getDBType()) {
					editProfileQuery.append("systimestamp");
				}
				editProfileQuery.append(",CATEGORY=?,ACTIVE=? WHERE PROFILE_ID=?");
				logger.debug("Edit Profiles Query is:"
						+ editProfileQuery.toString());
				pstmt = conn.prepareStatement(editProfileQuery.toString());
				pstmt.setString(1, profile.getProfileName());
				pstmt.setString(2, profile.getProfileDesc());
				pstmt.setString(3, profile.getUpdatedBy());
				pstmt.setString(4, profile.getProfilePurpose());
				pstmt.setString(5, profile.getStatus().getCode());
				pstmt.setString(6, profile.getProfileId());
				int insertCount = pstmt.executeUpdate();
				// The existing user links are deleted even when the update matched no row, and are
				// then re-inserted from selectedUsers.
				editProfileQuery = new StringBuffer();
				editProfileQuery.append("DELETE FROM ").append(
						"psx_gv_user_profiles_t").append(
						" WHERE PROFILE_ID=?");
				pstmt.close();
				pstmt = conn.prepareStatement(editProfileQuery.toString());
				pstmt.setString(1, profile.getProfileId());
				pstmt.executeUpdate();
				// With users, success depends on the batch returning one count per user; without
				// users, it depends on the profile update count. For example, a null user array
				// and an unknown id give insertCount 0, no commit, and false.
				if (profile.getSelectedUsers() != null) {
					editProfileQuery = new StringBuffer();
					editProfileQuery.append("INSERT INTO ").append(
							"psx_gv_user_profiles_t");
					editProfileQuery
							.append(
									"(USER_ID,PROFILE_ID,ASSIGNED_BY,ASSIGNED_DT) VALUES(?,?,?,");
					if (EnumDBType.ORACLE.getDbType() == getDBType())
						editProfileQuery.append("systimestamp)");
					if (EnumDBType.MYSQL.getDbType() == getDBType()) {
						editProfileQuery.append("current_timestamp())");
					}
					if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
						editProfileQuery.append("GETDATE())");
					}
					String[] selectedUsers = profile.getSelectedUsers();
					pstmt.close();
					pstmt = conn
							.prepareStatement(editProfileQuery.toString());
					for (int i = 0; i < selectedUsers.length; i++) {
						pstmt.setString(1, selectedUsers[i]);
						pstmt.setString(2, profile.getProfileId());
						// ASSIGNED_BY is the updating user here, whereas addProfile records the
						// creator.
						pstmt.setString(3, profile.getUpdatedBy());
						pstmt.addBatch();
					}
					int[] rows = pstmt.executeBatch();
					if (rows.length == selectedUsers.length) {
						profileUpdated = true;
						conn.commit();
					}
				} else if (insertCount > 0) {
					profileUpdated = true;
					conn.commit();
				}
				logger.debug("Number of records updated:" + insertCount);
			} else {
				profileUpdated = false;
				logger.debug("Profile already exists with this name");
			}
		} catch (Exception e) {
			// This single catch turns every failure, including the insufficient-data and
			// unavailable DAOExceptions thrown above, into errors.internalError.
			logger.error("Error while updating the profile details:"
					+ e.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			// Closes the statements, the result set and the connection; close failures are only
			// logged.
			try {
				if (pstmt != null) {
					pstmt.close();
				}
				if (pstmtAvail != null)
					pstmtAvail.close();
				if (rs != null)
					rs.close();
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException sqle) {
				logger.error("closing DB handles: " + sqle.getMessage());
			}
		}
		logger.info("Leaving updateProfile: " + profileUpdated);
		return profileUpdated;
	}

	/**
	 * Returns the STRENGTHS text of an active profile, in the parenthesized form createView
	 * stores; returns null when the profile is missing or inactive, and the last row read if
	 * several match.
	 */
	@Override
	public String getStrengthValue(String profileId) throws DAOException {
		
			if (logger.isDebugEnabled()) {
				logger.debug("In getStrength values method");
			}
			Connection conn = null;
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			String strengthValue = null;
			try {
				conn = getConnection(getDSN());
				if (conn == null) {
					logger.error("Could not get DB connection!!");
					throw new DAOException("errors.database.unavailable");
				}
					StringBuffer getStrengthQuery = new StringBuffer(200);
					getStrengthQuery.append("SELECT STRENGTHS FROM ").append(
							"psx_gv_profiles_t");
					getStrengthQuery.append(" WHERE PROFILE_ID=? AND ACTIVE='Y'");
					pstmt = conn.prepareStatement(getStrengthQuery.toString());
					pstmt.setString(1, profileId);
					rs = pstmt.executeQuery();
					if (rs != null) {
						while (rs.next()) {
							strengthValue = rs.getString(1);
						}
					} else {
						logger.debug("The result set is null");
					}
				
			} catch (SQLException sqle) {
				logger.error("DataBase error while getting strength values: "
						+ sqle.getMessage());
				throw new DAOException("errors.internalError");
			} catch (DAOException daoex) {
				logger.error("DAOException while getting strengths values: "
						+ daoex.getMessage());
				throw new DAOException(daoex.getMessage());
			} catch (Exception ex) {
				logger.error("Error while getting strengths Values: "
						+ ex.getMessage());
				throw new DAOException("errors.internalError");
			} finally {
				try {
					if (pstmt != null)
						pstmt.close();
					if (rs != null)
						rs.close();
					if (conn != null) {
						conn.close();
					}
				} catch (SQLException sqle) {

					logger.error("closing DB handles: " + sqle.getMessage());
				}
			}
			return strengthValue;
		
	}

	/**
	 * Maps each distinct skeleton category to its result table name. When one category lists
	 * several result tables, the pair read last wins in the HashMap, and iteration order is not
	 * defined.
	 */
	@Override
	public Map<String, String> getAllCategories() throws DAOException {
		if (logger.isDebugEnabled()) {
			logger.debug("In getAllCategories method");
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Map<String, String> categoryMap = null;
		try {
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("Could not get DB connection!!");
				throw new DAOException("errors.database.unavailable");
			}
			StringBuffer categoryQuery = new StringBuffer(200);
			categoryQuery.append("SELECT DISTINCT CATEGORY,CATEGORY_RES_TABLE FROM ").append(
					"psx_gv_master_props_cnf"+"_skel");
			logger.debug("The category Query is:" + categoryQuery.toString());
			// toLowerCase applies to the whole statement, including table and column names, so the
			// skeleton table is addressed in lower case.
			pstmt = conn.prepareStatement(categoryQuery.toString().toLowerCase());
			rs = pstmt.executeQuery();
			if (rs != null) {
				categoryMap = new HashMap<String, String>();
				while (rs.next()) {
					categoryMap.put(rs.getString(1), rs.getString(2));
				}
			} else {
				logger.error("The result set is null");
			}
		} catch (SQLException sqle) {
			logger.error("DataBase error while getting  categoryList: "
					+ sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting  categoryList: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting  categoryList: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (pstmt != null)
					pstmt.close();
				if (rs != null)
					rs.close();
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException sqle) {

				logger.error("closing DB handles: " + sqle.getMessage());
			}
		}
		return categoryMap;
	}

	/**
	 * Sets the profile's status to UnderProcessing and EXP_DETAILS to the text "Null" (a string,
	 * not SQL NULL). It then deletes every status stage except stage 1, "View Created". Returns
	 * true only if at least one stage was deleted; the outcome of the profile update is only
	 * logged. Auto-commit is not changed here, so each statement commits according to the
	 * connection's own setting.
	 */
	@Override
	public boolean deleteClusterStatusValues(String profileId)
			throws DAOException {
		if (logger.isDebugEnabled()) {
			logger.debug("In deleteClusterStatusValues method");
		}
		Connection conn = null;
		PreparedStatement pstmt = null, pstmt1 = null;
		boolean deleteStatus = false;
		StringBuffer categoryQuery = new StringBuffer(200);
		categoryQuery.append("DELETE FROM ").append(
				"psx_gv_cluster_status_t").append(
				" WHERE PROFILE_ID=? AND STAGE_NO!=1");
		StringBuffer addStatus = new StringBuffer();
		addStatus.append("UPDATE ").append("psx_gv_profiles_t")
				.append(" SET STATUS=?,EXP_DETAILS=? WHERE PROFILE_ID=?");
		try {
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("Could not get DB connection!!");
				throw new DAOException("errors.database.unavailable");
			}
			pstmt1=conn.prepareStatement(addStatus.toString());
			pstmt1.setString(1, "UnderProcessing");
			pstmt1.setString(2, "Null");
			pstmt1.setString(3, profileId);
			int updateCnt=pstmt1.executeUpdate();
			if(updateCnt>0)
			{
				logger.debug("Status Updated Successfully");
			}
			pstmt = conn.prepareStatement(categoryQuery.toString());
			pstmt.setString(1, profileId);
			int deleteCnt = pstmt.executeUpdate();
			if (deleteCnt > 0) {
				deleteStatus = true;
			}
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			logger.error("DataBase error while getting  categoryList: "
					+ sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting  categoryList: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.error("Error while getting  categoryList: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (pstmt != null)
					pstmt.close();
				if (pstmt1 != null)
					pstmt1.close();
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException sqle) {
				logger.error("closing DB handles: " + sqle.getMessage());
			}
		}
		return deleteStatus;
	}

	/**
	 * Lists profiles in three forms. With a userID, it joins the user links and keeps only that
	 * user's rows, ignoring status. With only a status, it keeps rows whose ACTIVE equals the
	 * status code. With neither, it keeps rows whose ACTIVE is 'Y'. Each form is ordered by
	 * PROFILE_ID descending.
	 */
	@Override
	public List<ClusterProfile> getProfilesList(Status status, String userID)
			throws DAOException {
		logger.debug("In getProfilesList status "+status+"  userID "+userID);
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ClusterProfile profile = null;
		List<ClusterProfile> profilesList = null;
		String getProfilesQry = null;
		StringBuilder stringBuilder = new StringBuilder();
		
		getProfilesQry = null;
		stringBuilder
		   .append("SELECT A.PROFILE_ID,A.PROFILE_NAME,A.PROFILE_DESC,A.UPDATED_BY,A.STRENGTHS,A.ACTIVE ");
		// USER_ID is selected only for the join form, since table B is absent otherwise.
		if(userID!=null)
			stringBuilder
			.append(" ,B.USER_ID ");
		
		stringBuilder.append(" FROM ");
		
		stringBuilder.append("psx_gv_profiles_t").append(" A ");
		// When both arguments are null, the branches below add nothing, so this is the only filter
		// applied.
		if(userID==null && status==null)
			stringBuilder.append(" WHERE A.ACTIVE = 'Y'");
		
		// A comma join with its condition in the WHERE clause; the user id is the single bound
		// parameter of the query.
		if(userID!=null){
		stringBuilder.append(" , ");
		stringBuilder.append("psx_gv_user_profiles_t").append(" B ");
		stringBuilder.append(" WHERE A.profile_id=B.profile_id ");
		stringBuilder.append(" and B.user_id = ? ");
		}else if(status!=null){
			stringBuilder.append(" WHERE ");
			// The status code is written into the SQL as a quoted literal rather than bound.
			stringBuilder.append(" A.active = '").append(status.getCode()).append("' ");
		}
		stringBuilder.append("  ORDER BY A.PROFILE_ID DESC");	
		getProfilesQry = stringBuilder.toString();
		
		logger.debug("get profiles List qry is :" + getProfilesQry);
		try {
			con = getConnection(getDSN());
			if (con == null) {
				logger.error("Could not get DB connection!");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("Got connection, trying to getAllProfilesList");
			pstmt = con.prepareStatement(getProfilesQry);
			if(userID!=null)
				pstmt.setString(1, userID);
			rs = pstmt.executeQuery();
			if (rs != null) {
				logger.debug("Setting the values");
				profilesList = new ArrayList<ClusterProfile>();
				while (rs.next()) {
					profile = new ClusterProfile();
					profile.setProfileId(rs.getString("PROFILE_ID"));
					profile.setProfileName(rs.getString("PROFILE_NAME"));
					profile.setProfileDesc(rs.getString("PROFILE_DESC"));
					profile.setUpdatedBy(rs.getString("UPDATED_BY"));
					// Purpose is not selected by this query, so it is left null; userId is filled
					// only in the join form.
					profile.setProfilePurpose(null);
					if(userID!=null)
						profile.setUserId(rs.getString("USER_ID"));
					profile.setStrengths(rs.getString("STRENGTHS"));
					// ACTIVE maps to Status through deriveObject; STATUS is not read in this
					// variant.
					profile.setStatus((Status) Status.deriveObject(rs.getString("ACTIVE")));
					profilesList.add(profile);
				}
			} else {
				logger.debug("Error While Getting all Profiles");
			}
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			logger.error("DataBase error while getting ProfilesList: "
					+ sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting ProfilesList: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.error("Error while getting ProfilesList: " + ex.getMessage());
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
		return profilesList;
	}

	/**
	 * Returns the profile's status stages ordered by STAGE_NO, with an empty list when there are
	 * none. ISFINAL is passed to setLast and INSERT_TS to setInsertTime.
	 */
	@Override
	public List<ClusterStatus> getClusterStatusValues(String profileId)
			throws Exception {
		if (logger.isDebugEnabled()) {
			logger.debug("In getClusterStatusValues method");
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<ClusterStatus> statusList = null;
		ClusterStatus status = null;
		try {
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("Could not get DB connection!!");
				throw new DAOException("errors.database.unavailable");
			}
			StringBuffer categoryQuery = new StringBuffer(200);
			categoryQuery
					.append(
							"SELECT PROFILE_ID,STAGE,ISFINAL,INSERT_TS,STAGE_NO FROM ")
					.append("psx_gv_cluster_status_t").append(
							" WHERE PROFILE_ID=? ORDER BY STAGE_NO");
			pstmt = conn.prepareStatement(categoryQuery.toString());
			pstmt.setString(1, profileId);
			rs = pstmt.executeQuery();
			if (rs != null) {
				statusList = new ArrayList<ClusterStatus>();
				while (rs.next()) {
					status = new ClusterStatus();
					status.setProfileId(rs.getString(1));
					status.setStage(rs.getString(2));
					status.setLast(rs.getString(3));
					status.setInsertTime(rs.getTimestamp(4));
					status.setStageNo(rs.getInt(5));
					statusList.add(status);
				}
			} else {
				logger.error("The result set is null");
			}
		} catch (SQLException sqle) {
			logger.error("DataBase error while getting  statusList: "
					+ sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting  statusList: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.error("Error while getting  statusList: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (pstmt != null)
					pstmt.close();
				if (rs != null)
					rs.close();
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException sqle) {
				logger.error("closing DB handles: " + sqle.getMessage());
			}
		}
		return statusList;
	}

	/**
	 * Replaces every profile assignment of a user. It deletes the user's links, matching the user
	 * id without regard to case, then batches one insert per profile id with loggedInId as
	 * assigner. The commit runs whatever the batch reports, and true is returned only when the
	 * array is non-null and the batch returns one count per id. A null array simply removes all
	 * links and returns false.
	 */
	@Override
	public boolean addProfilesToUser(String[] clusterProfiles, String userId,
			String loggedInId) throws Exception {
		if (logger.isDebugEnabled()) {
			logger.debug("Enter into the addProfilesToUser Method");
		}
		Connection con = null;
		PreparedStatement pstmt = null;
		boolean profilesAdded = false;
		StringBuffer deleteProfiles = new StringBuffer();
		deleteProfiles.append("DELETE FROM ").append(
				"psx_gv_user_profiles_t").append(" WHERE ").append(
				"UPPER(USER_ID) = UPPER(?)");
		StringBuffer addProfilesQry = new StringBuffer();
		addProfilesQry.append("INSERT INTO ").append(
				"psx_gv_user_profiles_t").append(
				"(PROFILE_ID,USER_ID,ASSIGNED_BY)");
		addProfilesQry.append("VALUES(?,?,?)");
		try {
			con = getConnection(getDSN());
			if (con == null) {
				logger.error("Could not get DB connection!!");
				throw new DAOException("errors.database.unavailable");
			}
			// Auto-commit goes off after the null check, so the delete and the inserts are
			// committed together.
			con.setAutoCommit(false);
			pstmt = con.prepareStatement(deleteProfiles.toString());
			pstmt.setString(1, userId);
			pstmt.executeUpdate();
			if (clusterProfiles != null) {

				pstmt.close();
				pstmt = con.prepareStatement(addProfilesQry.toString());
				for (int i = 0; i < clusterProfiles.length; i++) {
					pstmt.setString(1, clusterProfiles[i]);
					pstmt.setString(2, userId);
					pstmt.setString(3, loggedInId);
					pstmt.addBatch();
				}
				int[] rows = pstmt.executeBatch();
				if (rows.length == clusterProfiles.length) {
					profilesAdded = true;
				}
			}
			con.commit();
		} catch (SQLException sqle) {
			logger.error("DataBase error while addProfilesToUser: "
					+ sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while addProfilesToUser: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.error("Error while getting addProfilesToUser: "
					+ ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (pstmt != null)
					pstmt.close();
				if (con != null) {
					// Auto-commit is still off at this point, so rollback runs after every call:
					// after a commit nothing is pending, and after a failure the delete and
					// inserts are discarded. Auto-commit is turned back on before the connection
					// is closed.
					if (!con.getAutoCommit()) {
						con.rollback();
						con.setAutoCommit(true);
					}
					con.close();
				}
			} catch (SQLException sqle) {
				logger.error("closing DB handles: " + sqle.getMessage());
			}
		}
		return profilesAdded;
	}

	/**
	 * Returns the profile ids linked to a user by exact USER_ID match, which differs from the
	 * case-insensitive delete in addProfilesToUser; the array is empty when there are no links.
	 */
	@Override
	public String[] getProfilesToUser(String userId) throws Exception {
		if (logger.isDebugEnabled()) {
			logger.debug("Enter into the getProfilesto User Method");
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String[] profileIds = null;
		List<String> profileIdsList = null;
		StringBuffer getProfilesToUserQry = new StringBuffer();
		getProfilesToUserQry.append("SELECT PROFILE_ID FROM ").append(
				"psx_gv_user_profiles_t").append(
				" WHERE USER_ID=?");
		try {
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("Could not get DB connection!!");
				throw new DAOException("errors.database.unavailable");
			}
			pstmt = conn.prepareStatement(getProfilesToUserQry.toString());
			pstmt.setString(1, userId);
			rs = pstmt.executeQuery();
			if (rs == null) {
				logger.error("The result set is null");
			} else {
				profileIdsList = new ArrayList<String>();

				while (rs.next()) {
					profileIdsList.add(rs.getString(1));
				}

			}
			// The list is copied into an array because the method returns String[]; the list is
			// null only when no result set was returned.
			if (profileIdsList != null) {
				profileIds = new String[profileIdsList.size()];
				for (int i = 0; i < profileIdsList.size(); i++) {
					profileIds[i] = profileIdsList.get(i);
				}
			}
		} catch (SQLException sqle) {
			logger.error("DataBase error while getProfilesToUser: "
					+ sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getProfilesToUser: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.error("Error while getting getProfilesToUser: "
					+ ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (pstmt != null)
					pstmt.close();
				if (rs != null)
					rs.close();
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException sqle) {
				logger.error("closing DB handles: " + sqle.getMessage());
			}
		}
		return profileIds;
	}

}
