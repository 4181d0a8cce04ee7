/*
 * Reads and writes user accounts in psx_user_defn_t and their role links in psx_user_roles_t,
 * joined to psx_roles_t when roles are read. Each public method checks its input, gets a
 * connection through getConnection(getDSN()), runs prepared statements, and turns every failure
 * into a DAOException that carries a message key. Adding and updating turn auto-commit off and
 * pass that one connection to the private helpers isUserAvailable, deleteUserRoles and
 * addUserRoles. They call commit() only after the roles are written, and call rollback() on any
 * failure. SQL that differs between MySQL, Oracle and SQL Server is picked by comparing
 * getDBType() with EnumDBType. Passwords pass through StringEncrypter: addUser and updateUser
 * encrypt them, and getUser decrypts them.
 */
package com.zaldetor.dao.impl.jdbc;

import com.zaldetor.common.util.DateCommonUtils;
import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.customanttasks.StringEncrypter;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IUserDAO;
import com.zaldetor.enums.Status;
import com.zaldetor.model.Role;
import com.zaldetor.model.User;
import com.zaldetor.util.EnumDBType;
import com.zaldetor.util.PsxSQLQueries;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Connection lookup, the database type, commit/rollback and handle closing come from
 * AbstractJDBCDAO; this class only builds and runs the user-specific statements.
 */
public class JDBCUserDAO extends AbstractJDBCDAO implements IUserDAO {

	private final static Log logger = LogFactory.getLog(JDBCUserDAO.class.getName());


	/**
	 * Returns the User information from the DB. This method return the user
	 * information such that serialNo, name, id, password, lastloggeddate etc.
	 * 
	 * @param userId
	 * @return
	 * 
	 */
	public User getUser(String userId) throws DAOException {
		logger.debug("In getUser() userId: " + userId);
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		User user = null;
		try {
			// The id is checked before any connection is opened. The DAOException thrown here
			// lands in the DAOException catch below, which calls rollback() and rethrows the same
			// message key.
			if (StringCommonUtils.isBlank(userId)) {
				logger
						.error("Insufficient parameters to get the user!");
				throw new DAOException("errors.missing.userid");
			} else {
				logger.debug("Got required params, trying to get connection..");
				conn = getConnection(getDSN());
				if (conn == null) {
					logger.error("Could not get DataBase connection!");
					throw new DAOException("errors.database.unavailable");
				} else {
					logger
							.debug("Got connection, trying to get the user details..");
					// Auto-commit is off, so the user read and the role read end with an explicit
					// commit() on success or rollback() in a catch block.
					conn.setAutoCommit(false);
					// Both sides are uppercased, so "jdoe" and "JDOE" find the same row. USER_ID
					// is not selected because the id is taken from the argument below.
					String sql = "SELECT SNO, USERNAME, PASSWORD,USER_GROUP_ID, USER_TYPE, ACS_CD, ACTIVE_STATUS, CREATION_DT, END_DT, CREATED_BY,"
							+ " LAST_LOGIN_DT FROM "
							+ " psx_user_defn_t "
							+ " WHERE UPPER(USER_ID) = UPPER(?)";
					logger.debug("getUser Query: " + sql);
					pstmt = conn.prepareStatement(sql);
					pstmt.setString(1, userId);
					pstmt.execute();
					rs = pstmt.getResultSet();
					// Only the first matching row is used. No match is reported as
					// errors.invalid.user rather than as a null return.
					if (rs != null && rs.next()) {
						user = new User();
						user.setSerialNo(rs.getLong("SNO"));
						// The argument is uppercased, e.g. "jdoe" becomes "JDOE", which is the
						// same form addUser writes into the table.
						user.setId(userId.toUpperCase());
						user.setName(rs.getString("USERNAME"));
						user.setPassword(rs.getString("PASSWORD"));
						user.setGroup(rs.getString("USER_GROUP_ID"));
						user.setType(rs.getString("USER_TYPE"));
						user.setAcsCode(rs.getString("ACS_CD"));
						// Status.deriveObject maps the stored code to a Status; the cast narrows
						// its return value.
						user.setStatus((Status) Status.deriveObject(rs
								.getString("ACTIVE_STATUS")));
						user.setCreateBy(rs.getString("CREATED_BY"));
						user.setCreationDate(rs.getDate("CREATION_DT"));
						user.setLastLoggedIn(rs.getDate("LAST_LOGIN_DT"));
						user.setEndDate(rs.getDate("END_DT"));

						logger.info("Trying to get Roles of the user");
						logger.debug("******user.getSerialNo()**************"+user.getSerialNo());
						// getLong returns 0 for a NULL SNO. getRolesByUser rejects any serial
						// below 1 with errors.missing.parameters, so an empty role list is set
						// here instead of calling it.
						if (user.getSerialNo() > 0)
							user.setRoleList(getRolesByUser(user.getSerialNo(),
									conn));
						else
							user.setRoleList(new ArrayList<Role>());
						// The stored value is decrypted before the user is returned, so callers
						// get plain text. A decryption failure is caught by the generic Exception
						// catch and becomes errors.internalError.
						StringEncrypter stringEncrypter = new StringEncrypter();
						user.setPassword(stringEncrypter.decrypt(user
								.getPassword()));

						commit();
					} else {
						logger.error("Request for a Invalid user Id");
						throw new DAOException("errors.invalid.user");
					}
				}
			}
		} catch (SQLException daoex) {
			rollback();
			logger.error("SQLException while getting user details: " + daoex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			rollback();
			logger.error("DAOException while getting user details: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			rollback();
			logger.error("Error while getting user details: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			// Runs on every path. Handles that were never assigned are still null when
			// closeDBHandles is called.
			closeDBHandles(conn, pstmt, rs);
		}
		logger.debug("Leaving getUser(), user: " + user);
		return user;

	}

	/**
	 * Checks whether a User is valid or not with the given input credentials.
	 * 
	 * @param userId
	 * @param password
	 * @return
	 * 
	 */
	public boolean isValidUser(String userId, String password)
			throws DAOException {
		logger.debug("In isValidUser userId: " + userId);
		boolean isValid = false;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// This method does not change auto-commit and does no rollback. It is a single read whose
		// outcome is either true or a DAOException with a login message key.
		try {
			// Both the id and the password must be non-blank before the database is touched.
			if (StringCommonUtils.isBlank(userId)
					|| StringCommonUtils.isBlank(password)) {
				logger
						.error("Insufficient parameters to validate the user credentials!");
				throw new DAOException("errors.logon.credentialsRequired");
			} else {
				logger.debug("Got required params, trying to get connection..");
				conn = getConnection(getDSN());
				if (conn == null) {
					logger.error("Could not get database connection!");
					throw new DAOException("errors.database.unavailable");
				} else {
					logger
							.debug("Got connection, trying to validate user credintials..");
					String sql = "SELECT PASSWORD, END_DT, ACTIVE_STATUS FROM "
							+ " psx_user_defn_t "
							+ " WHERE UPPER(USER_ID) = UPPER(?)";
					logger.debug("isValidUser Query: " + sql);
					pstmt = conn.prepareStatement(sql);
					pstmt.setString(1, userId);
					pstmt.execute();
					rs = pstmt.getResultSet();
					// Builds today's date at local midnight. For example, at 15:30 the value
					// becomes 00:00:00.000 of the same day, so the end-date check below compares
					// whole days.
					Calendar calDate = Calendar.getInstance();
					calDate.set(calDate.get(Calendar.YEAR), calDate
							.get(Calendar.MONTH), calDate
							.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
					// Clear Hour, Minute, Second, and Millisecond
					calDate.set(Calendar.MILLISECOND, 0);

					// The checks run in this order: password, then end date, then status. The
					// first one that fails throws, and the later ones are not reached.
					if (rs != null && rs.next()) {
						// The argument is compared with the PASSWORD column by String.equals,
						// which is exact and case-sensitive. A mismatch gives the same key as an
						// unknown user id.
						if (!password.equals(rs.getString("PASSWORD"))) {
							logger
									.info("User trying to login with invalid credentials: ");
							throw new DAOException(
									"errors.logon.invalidCredentials");
						}
						java.sql.Date endDate = rs.getDate("END_DT");
						// A null END_DT means the account has no expiry. An END_DT of today is not
						// before today's midnight, so it still passes. An END_DT of yesterday is
						// before it, so the account is reported inactive.
						if (endDate != null
								&& endDate.before(calDate.getTime())) {
							logger.error(" User account is inactive!");
							throw new DAOException("errors.logon.accountInactive");
						}

						String status = rs.getString("ACTIVE_STATUS");
						// A null status passes this check. Any other value than "Y", such as "N",
						// is rejected as an inactive account.
						if (status != null && !status.equals("Y")) {
							logger.error("User account is inactive!");
							throw new DAOException("errors.logon.accountInactive");
						}
						isValid = true;
						logger.info("Entered user credintials are Valid");
					} else {
						// An unknown user id gets errors.logon.invalidCredentials, the same key as
						// a wrong password.
						logger
								.info("User trying to login with invalid credentials for: " + userId);
						throw new DAOException("errors.logon.invalidCredentials");
					}
				}
			}
		} catch (SQLException sqlex) {
			logger.error("SQLException while validating user: " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while : validating user" + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while validating user credintials: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeDBHandles(conn, pstmt, rs);
		}
		logger.debug("Leaving isValidUser(), isValidUser: " + isValid);
		return isValid;

	}

	/**
	 * This method is used for adding the User to the DataBase.
	 * 
	 * @param user
	 * @return
	 * 
	 */
	public boolean addUser(User user) throws DAOException {
		logger.debug("in addUser(), user: " + user);
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean isUserAdded = false;
		try {
			// Checks if required parameters exists or not
			if (user == null
					|| StringCommonUtils.isBlank(user.getId())
					|| StringCommonUtils.isBlank(user.getPassword())
					|| StringCommonUtils.isBlank(user.getName())
					|| user.getEndDate() == null
					|| user.getStatus() == null
					|| user.getRoleList() == null) {
				// Group, type, ACS code and creator may be null here. An empty but non-null role
				// list passes this check, but addUserRoles then rejects it, so the insert is
				// rolled back.
				logger.error("Insufficient data to add a user");
				throw new DAOException("errors.missing.parameters");
			} else {
				logger.debug("Got required params, trying to get connection..");
				conn = getConnection(getDSN());
				if (conn == null) {
					logger.error("Could not get DataBase connection!");
					throw new DAOException("errors.database.unavailable");
				} else {
				logger
							.debug("Got connection, trying to add the new user details..");

					// Auto-commit is off, so the user row and its role rows are committed
					// together, or rolled back together if any later step fails.
					conn.setAutoCommit(false);
					// The existence check is case-insensitive and runs on this connection, so
					// "jdoe" is a duplicate when "JDOE" already exists.
					if (isUserAvailable(user.getId(), conn)) {
						logger.error("User Id is Already Exist");
						throw new DAOException("errors.user.already.exist");
					} else {
						logger
								.debug("User Id is not Exist, Trying to Add the User");
						String addUserQuery = null;
						// These are three independent checks against getDBType(), and at most one
						// of them matches. The chosen query must take its nine placeholders in the
						// order bound below.
						if (EnumDBType.MYSQL.getDbType() == getDBType()) {
							addUserQuery = PsxSQLQueries.JDBCUSERDAO_ADDUSER_MYSQL;
						}
                        if(EnumDBType.ORACLE.getDbType() == getDBType())
                        {
                             addUserQuery = PsxSQLQueries.JDBCUSERDAO_ADDUSER_ORACLE;
                        }
	                    if(EnumDBType.SQLSERVER.getDbType() == getDBType())
	                    {
	                    	addUserQuery = PsxSQLQueries.JDBCUSERDAO_ADDUSER_SQLSERVER;
	                    }
						logger.debug("addUser Query:" + addUserQuery);
						pstmt = conn.prepareStatement(addUserQuery);
						// The binding order is: creator, status code, group, uppercased id,
						// encrypted password, type, ACS code, name, end date.
						pstmt.setString(1, user.getCreateBy());
						pstmt.setString(2, user.getStatus().getCode());
						pstmt.setString(3, user.getGroup());
						pstmt.setString(4, user.getId().toUpperCase());
						// The Password will be saved in Encrypted Format
						StringEncrypter stringEncrypter = new StringEncrypter();
						String encPwd = stringEncrypter.encrypt(user
								.getPassword());
						pstmt.setString(5, encPwd);
						pstmt.setString(6, user.getType());
						pstmt.setString(7, user.getAcsCode());
						pstmt.setString(8, user.getName());
						pstmt.setDate(9, user.getEndDate());
						// A count below 1 is treated as a failure, so the catch block rolls back
						// and no role rows are attempted.
						int insertCount = pstmt.executeUpdate();
						if (insertCount < 1) {
							logger
									.error("After addUser rowcount is < 1!!");
							throw new DAOException("errors.internalError");
						}
						logger
								.info("User details added, trying to add his roles");
						// The user passed in normally has serial 0, so addUserRoles looks up the
						// SNO of the row just inserted. That row is visible on this uncommitted
						// connection. addUserRoles either returns true or throws.
						if (addUserRoles(user,  conn)) {
							logger
									.info("User roles added, trying to commit the transactions");
							// commit of the transactions
							commit();
							isUserAdded = true;
							logger.info("User Added Successfully ");
						}
					}
				}
			}
		} catch (SQLException sqlex) {
			// rollback() also undoes the user insert when a role insert fails, so a user is never
			// left without the roles requested.
			rollback();
			logger.error("SQLException while adding the user: " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			rollback();
			logger.error("DAOException while adding the user: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			rollback();
			logger.error("Error while adding the user: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeDBHandles(conn, pstmt, rs);
		}
		logger.debug("Leaving the addUser(),isUserAdded :" + isUserAdded);
		return isUserAdded;

	}

	/**
	 * This method will used for updating the user information in the DB.
	 * 
	 * @param userobj
	 * @return
	 * 
	 */
	public boolean updateUser(User userobj) throws DAOException {
		if(logger.isDebugEnabled())
		logger.debug("In updateUser() , user: " + userobj);
		Connection conn = null;
		PreparedStatement pstmt = null;
		boolean userUpdated = false;
		ResultSet rs=null;
		try {
			// Unlike addUser, a serial number of at least 1 is required, because the role rows are
			// deleted and re-inserted by that serial.
			if (userobj == null
					|| StringCommonUtils.isBlank(userobj.getId())
					|| StringCommonUtils.isBlank(userobj.getPassword())
					|| StringCommonUtils.isBlank(userobj.getName())
					|| userobj.getEndDate() == null
					|| userobj.getSerialNo() < 1
					|| userobj.getStatus() == null
					|| userobj.getRoleList() == null) {
				logger.error("Insufficient data to add a user");
				throw new DAOException("errors.missing.parameters");
			} else {
				logger.debug("Got required params, trying to get connection..");
				conn = getConnection(getDSN());
				if (conn == null) {
					logger.error("Could not get DataBase connection!!");
					throw new DAOException("errors.database.unavailable");
				} else {
				logger
							.debug("Got connection, trying to update the user details..");
					conn.setAutoCommit(false);
					// A case-insensitive existence check on the same connection. An unknown id
					// gets errors.user.doesnot.exists before any row is changed.
					if (!isUserAvailable(userobj.getId(), conn)) {
						logger.error("User id does not exist for Update");
						throw new DAOException("errors.user.doesnot.exists");
					} else {
						logger.debug("User is Exist, Updating the user");
						String editUserQuery = null;
						if (EnumDBType.MYSQL.getDbType() == getDBType()) {
							editUserQuery = PsxSQLQueries.JDBCUSERDAO_UPDATEUSER_MYSQL;
						}
                        if(EnumDBType.ORACLE.getDbType() == getDBType())
                        {
							editUserQuery = PsxSQLQueries.JDBCUSERDAO_UPDATEUSER_ORACLE;
                        }
	                    if(EnumDBType.SQLSERVER.getDbType() == getDBType())
	                    {
	                    	editUserQuery = PsxSQLQueries.JDBCUSERDAO_UPDATEUSER_SQLSERVER;
	                    }	
						logger.debug("updateUser Query: " + editUserQuery);
						pstmt = conn.prepareStatement(editUserQuery);

						// The binding order is: name, type, ACS code, group, updater, encrypted
						// password, status code, end date, and the uppercased id last.
						pstmt.setString(1, userobj.getName());
						pstmt.setString(2, userobj.getType());
						pstmt.setString(3, userobj.getAcsCode());
						pstmt.setString(4, userobj.getGroup());
						pstmt.setString(5, userobj.getUpdatedBy());
						// The password is encrypted again on every update, so callers must pass
						// the plain-text password, as getUser returns it.
						StringEncrypter stringEncrypter = new StringEncrypter();
						String encPwd = stringEncrypter.encrypt(userobj
								.getPassword());
						pstmt.setString(6, encPwd);
						pstmt.setString(7, userobj.getStatus().getCode());
						pstmt.setDate(8, userobj.getEndDate());
						pstmt.setString(9, userobj.getId().toUpperCase());
						// If no row changes, the catch block rolls back the transaction.
						int updcnt = pstmt.executeUpdate();
						if (updcnt < 1) {
							logger
									.error("After updateuser rowcount is < 1!!");
							throw new DAOException("errors.internalError");
						}
						logger
								.info("User details updated, trying to update his roles");
						logger.debug("********************deleting the user roles for serial no: "
										+ userobj.getSerialNo());
						// All role links of this serial are removed first and the current list is
						// inserted after. Both steps share the transaction, so a failing insert
						// rolls back the delete as well.
						deleteUserRoles(userobj.getSerialNo(), conn);

						// A serial of at least 1 makes addUserRoles use it directly instead of
						// looking it up.
						if (addUserRoles(userobj, conn)) {
							// commit of the transactions
							commit();
							userUpdated = true;
							logger.info("User Updated Successfully ");
						}
					}
				}
			}
		} catch (SQLException sqlex) {
			rollback();
			logger.error("SQLException while Updating the user details: " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			rollback();
			logger.error("DAOException while Updating the user details : " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			rollback();
			logger.error("Error while Updating the user details: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeDBHandles(conn, pstmt,rs);
		}
		logger.debug("Leaving updateUser(), isuserUpdated: "
				+ userUpdated);
		return userUpdated;
	}

	/**
	 * This method returns all the list of user information matching with the
	 * given input credentials.
	 * 
	 * @param user
	 * @return
	 * 
	 */
	public List<User> getSearchUsers(User user) throws DAOException {
		logger.debug("In getSearchUsers(), user: " + user);
		List<User> userList = null;
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		User user1 = null;
		try {
			// The search is rejected only when every criterion is empty: id, name, type, status
			// (null or with a blank code), group, ACS code and end date. The creation date is not
			// among them, so a creation date alone is rejected.
			if (user == null
					|| (StringCommonUtils.isBlank(user.getId())
							&& StringCommonUtils.isBlank(user.getName())
							&& StringCommonUtils.isBlank(user.getType())
							&& (user.getStatus() == null || StringCommonUtils
							.isBlank(user.getStatus().getCode()))
							&& StringCommonUtils.isBlank(user.getGroup())
							&& StringCommonUtils.isBlank(user.getAcsCode())
							&& user.getEndDate() == null)) {
				logger
						.error("Insufficient Parameters to get user search criteria!!");
				throw new DAOException("errors.missing.parameters");
			} else {
				logger.debug("Got required params, trying to get connection..");
				conn = getConnection(getDSN());
				if (conn == null) {
					logger.error("Could not get DataBase connection!!");
					throw new DAOException("errors.database.unavailable");
				} else {
				logger
							.debug("Got connection, trying to get the users for provided input values..");
					// buildSearchQuery fills searchParams in the same order as its placeholders.
					// For example, id "ab" and name "jo" give ["%ab%", "%jo%"], which are bound to
					// positions 1 and 2 below.
					List<String> searchParams = new ArrayList<String>();
					String sql = buildSearchQuery(user, searchParams);
					logger.debug("getSearchUsers Query: " + sql);
					stmt = conn.prepareStatement(sql);
					for (int i = 0; i < searchParams.size(); i++) {
						stmt.setString(i + 1, searchParams.get(i));
					}
					rs = stmt.executeQuery();

					// When a result set is returned, the list is created before the loop, so a
					// search with no matches returns an empty list.
					if (rs != null) {
						userList = new ArrayList<User>();
						while ((rs != null) && rs.next()) {
							user1 = new User();
							user1.setSerialNo(rs.getLong("SNO"));
							// The id comes from the USER_ID column as stored. Neither the password
							// nor the roles are loaded for search results.
							user1.setId(rs.getString("USER_ID"));
							user1.setName(rs.getString("USERNAME"));
							user1.setType(rs.getString("USER_TYPE"));
							user1.setGroup(rs.getString("USER_GROUP_ID"));
							user1.setStatus((Status) Status.deriveObject(rs
											.getString("ACTIVE_STATUS")));
							user1.setAcsCode(rs.getString("ACS_CD"));
							user1.setCreateBy(rs.getString("CREATED_BY"));
							user1.setCreationDate(rs.getDate("CREATION_DT"));
							user1.setLastLoggedIn(rs.getDate("LAST_LOGIN_DT"));
							user1.setEndDate(rs.getDate("END_DT"));
							userList.add(user1);
						}
					}
				}
			}
		} catch (SQLException sqlex) {
			// This is a read-only method, so the catches only log and rethrow, without any
			// rollback.
			logger.error("SQLException while  getting search users: " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while  getting search users: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while  getting search users: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeDBHandles(conn, stmt, rs);
		}
		logger.debug("Leaving getSearchUsers(),  " + ( buildLogForCollectionsObject(userList)));
		return userList;

	}

	/**
	 * This method is used for deleting the user information in the DB.
	 * 
	 * @param userID
	 * @return
	 * 
	 */

	public boolean deleteUser(String userID) throws DAOException {
		if(logger.isDebugEnabled())
		logger.debug("In deleteUser() , userID:" + userID);
		PreparedStatement pstmt = null;
		Connection con = null;
		boolean isUserDeleted = false;
		try {
			if (StringCommonUtils.isBlank(userID)) {
				logger
						.error("Insufficient data is passed to deleteUser");
				throw new DAOException("errors.missing.parameters");
			} else {
				logger.debug("Got required params, trying to get connection..");
				con = getConnection(getDSN());
				if (con == null) {
					logger.error("Could not get DataBase connection!!");
					throw new DAOException("errors.database.unavailable");
				} else {
					logger
							.debug("Got connection, trying to delete the user..");
					// The existence check runs first, so an unknown id gets
					// errors.user.doesnot.exists rather than a zero-row result.
					if (!isUserAvailable(userID, con)) {
						logger.error("User id doesnot exist");
						throw new DAOException("errors.user.doesnot.exists");
					} else {
						logger.debug("User id is exist, Deleting the User");
						// Matches case-insensitively, like the existence check. This statement
						// removes only the row in psx_user_defn_t.
						String deleteUserQuery = "DELETE FROM " + " psx_user_defn_t " + " WHERE UPPER(USER_ID) = UPPER(?)";
						if(logger.isDebugEnabled())
						logger.debug("deleteUser Query:" + deleteUserQuery);
						// Delete the values from user table
						pstmt = con.prepareStatement(deleteUserQuery);
						pstmt.setString(1, userID);
						int updcnt = pstmt.executeUpdate();
						// Zero deleted rows after a passed existence check is reported as
						// errors.internalError.
						if (updcnt < 1) {
							logger
									.error("After deleteuser rowcount is < 1!!");
							throw new DAOException("errors.internalError");
						}
						isUserDeleted = true;
						logger.info("User deleted successfully");
					}
				}
			}
		} catch (SQLException sqlex) {
			logger.error("SQLException while deleting user: " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while deleting user: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while deleting user: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			// The two-argument form is used because this method opens no result set.
			closeDBHandles(con, pstmt);
		}
		logger.info("Leaving the deleteUser(), isUserDeleted: " + isUserDeleted);
		return isUserDeleted;
	}

	/**
	 * This is the helper method for creating a String Query for getting search
	 * users list. The values for the query placeholders are added, in order,
	 * to the given parameter list.
	 * 
	 * @param user
	 * @param searchParams
	 * @return
	 * 
	 */
	private String buildSearchQuery(User user, List<String> searchParams) throws DAOException {
		// Criteria are joined with AND, and hasPrev records whether an AND must come before the
		// next one. Text values go into searchParams in placeholder order, while date conditions
		// are written straight into the SQL text. Example on MySQL with only id "ab" and an end
		// date set: the query ends with "UPPER(USER_ID) LIKE UPPER(?) AND END_DT >=CURDATE()", and
		// the parameters are ["%ab%"].
		logger.debug("in buildSearchQuery()");
		boolean hasPrev = false;
		StringBuffer sbuf = new StringBuffer(100);
		try {
			sbuf
					.append("SELECT SNO, USER_ID, USERNAME, USER_GROUP_ID, USER_TYPE, ACS_CD, ACTIVE_STATUS, CREATION_DT, END_DT, CREATED_BY,"
							+ " LAST_LOGIN_DT FROM ");
			sbuf.append("  psx_user_defn_t  ").append(" WHERE ");

			// The id is wrapped in % for a case-insensitive substring match. For example, "ab"
			// matches "XABY".
			if (StringCommonUtils.isNotBlank(user.getId())) {
				sbuf.append(" UPPER(USER_ID) LIKE UPPER(?) ");
				searchParams.add("%" + user.getId() + "%");
				hasPrev = true;
			}
			if (StringCommonUtils.isNotBlank(user.getName())) {
				if (hasPrev) {
					sbuf.append(" AND ");
				} else {
					hasPrev = true;
				}
				// The name is trimmed in Java and again by trim(?) in SQL, then wrapped in %, so "
				// jo " matches "JOHN".
				sbuf.append(" UPPER(USERNAME) LIKE UPPER(trim(?)) ");
				searchParams.add("%" + user.getName().trim() + "%");
				hasPrev = true;
			}
			if (StringCommonUtils.isNotBlank(user.getType())) {
				if (hasPrev) {
					sbuf.append(" AND ");
				} else {
					hasPrev = true;
				}
				// The type is not wrapped in %, so the comparison is an exact, case-insensitive
				// match. For example, "ADMIN" matches "admin" but not "SUPERADMIN".
				sbuf.append(" UPPER(USER_TYPE) LIKE UPPER(?) ");
				searchParams.add(user.getType());
				hasPrev = true;
			}
			// Only a non-null status is needed here. Its code is wrapped in %, so it is matched as
			// a substring.
			if (user.getStatus() != null) {
				if (hasPrev) {
					sbuf.append(" AND ");
				} else {
					hasPrev = true;
				}
				sbuf.append(" UPPER(ACTIVE_STATUS) LIKE UPPER(?) ");
				searchParams.add("%" + user.getStatus().getCode() + "%");
				hasPrev = true;
			}
			if (StringCommonUtils.isNotBlank(user.getGroup())) {
				if (hasPrev) {
					sbuf.append(" AND ");
				} else {
					hasPrev = true;
				}
				sbuf.append(" UPPER(USER_GROUP_ID) LIKE UPPER(?) ");
				searchParams.add("%" + user.getGroup() + "%");
				hasPrev = true;
			}
			if (StringCommonUtils.isNotBlank(user.getAcsCode())) {
				if (hasPrev)
					sbuf.append(" AND ");
				else {
					hasPrev = true;
				}
				sbuf.append(" UPPER(ACS_CD) LIKE UPPER(?)");
				searchParams.add("%" + user.getAcsCode() + "%");
				hasPrev = true;

			}
			// A creation-date range is added only when both dates are set, and the user's end date
			// serves as the upper bound for CREATION_DT. MySQL and SQL Server get both dates
			// formatted by DateCommonUtils as yyyy-MM-dd.
			if (user.getCreationDate() != null && user.getEndDate() != null) {
				if (hasPrev)
					sbuf.append(" AND ");
				else {
					hasPrev = true;
				}
                if(EnumDBType.MYSQL.getDbType() == getDBType())
                {
					sbuf.append(" CREATION_DT BETWEEN "+ DateCommonUtils.getFormattedSQLDate(user.getCreationDate(), "yyyy-MM-dd")) ;
                    sbuf.append(" and ").append(DateCommonUtils.getFormattedSQLDate(user.getEndDate(), "yyyy-MM-dd"));
				 }

                if(EnumDBType.ORACLE.getDbType() == getDBType())
                {
                    // For Oracle, the string forms of both date objects are put into
                    // TO_DATE(...,'yyyy-mm-dd'), and the result is wrapped in
                    // TO_CHAR(...,'dd-mon-yy').
                    sbuf.append(" CREATION_DT BETWEEN TO_CHAR(").append("TO_DATE('").append(user.getCreationDate()).append("',").append("'yyyy-mm-dd'),'dd-mon-yy')");
                    sbuf.append(" and ").append("to_char(")
                    .append("TO_DATE('")
                    .append(user.getEndDate())
                    .append("',").append("'yyyy-mm-dd'),'dd-mon-yy')");

                }
                if(EnumDBType.SQLSERVER.getDbType() == getDBType())
                {
					sbuf.append(" CREATION_DT BETWEEN "+ DateCommonUtils.getFormattedSQLDate(user.getCreationDate(), "yyyy-MM-dd")) ;
                    sbuf.append(" and ").append(DateCommonUtils.getFormattedSQLDate(user.getEndDate(), "yyyy-MM-dd"));
                }
                hasPrev = true;
			}
			// A set end date adds an END_DT filter on every call. The filter compares against the
			// current date, not against the end date given.
			if (user.getEndDate() != null) {
				if (hasPrev)
					sbuf.append(" AND ");
				else {
					hasPrev = true;
				}
                if(EnumDBType.MYSQL.getDbType() == getDBType())
                {
                    sbuf.append(" END_DT >=").append(
                    "CURDATE()");
                }
                if(EnumDBType.ORACLE.getDbType() == getDBType())
                {
                    // 'J' formats a date as its Julian day number, so END_DT and SYSDATE are
                    // compared as whole days.
                    sbuf.append(" TO_CHAR(END_DT,'J') >=").append(
                    "TO_CHAR(SYSDATE,'J')");
                }
                if(EnumDBType.SQLSERVER.getDbType() == getDBType())
                {
                    sbuf.append(" convert(int,END_DT,105) >=").append(
                    "convert(int,GETDATE()-1,105)");
                }
			}
		} catch (Exception ex) {
			logger.debug("Error while building the User search query: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		}
		logger.debug("in buildSearchQuery(), query: " + sbuf.toString());
		return sbuf.toString();
	}

	/**
	 * This method is used for checking whether the user exists or not.
	 * 
	 * @param userId
	 * @param conn
	 * @return
	 */
	private boolean isUserAvailable(String userId, Connection conn) throws DAOException {
		// Works on the caller's connection and closes only the statement and result set it opened,
		// so the caller's transaction stays open.
		logger.debug("in isUserAvailable(), userId: " + userId);
		boolean isUserAvailable = false;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			if (conn == null) {
				logger.error("Error while getting the connection");
				throw new DAOException("errors.internalError");
			} else {
				String isUserExistsQuery = "SELECT USER_ID FROM "
						+ " psx_user_defn_t "
						+ " WHERE UPPER(USER_ID) = UPPER(?)";
				if (logger.isDebugEnabled()) {
					logger.debug("isUserAvailable Query: " + isUserExistsQuery);
				}
				pstmt = conn.prepareStatement(isUserExistsQuery);
				pstmt.setString(1, userId);
				rs = pstmt.executeQuery();
				// Returns true when at least one row matches the id case-insensitively. No match
				// leaves the result false.
				if (rs.next()) {
					isUserAvailable = true;
				}
			}
		} catch (SQLException sqlex) {
			logger.error("SQLException while Checking the User: " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while Checking the User: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while  Checking the User: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeResultSet(rs);
			closeStatement(pstmt);
		}
		logger.debug("Leaving isUserAvailable(), isUserAvailable: " + isUserAvailable);
		return isUserAvailable;

	}

	/**
	 * This method is used for adding the User's Roles for adding user and
	 * update user.
	 * 
	 * @param user
	 * @param conn
	 * @return
	 * 
	 */
	private boolean addUserRoles(User user,  Connection conn)
			throws DAOException {
		if(logger.isDebugEnabled())
		logger.debug("In addUserRoles(),  user: " + user);
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean isRolesAssigned = false;
		long sno = 0;
		try {
			// An empty role list is rejected with errors.missing.parameters, so addUser and
			// updateUser cannot leave a user with no roles.
			if (user == null || StringCommonUtils.isBlank(user.getId())
					|| user.getRoleList() == null
					|| user.getRoleList().size() < 1) {
				logger.error("Insufficient data to add Roles");
				throw new DAOException("errors.missing.parameters");
			} else {
				logger.debug("Got required params, trying to get connection..");
				if (conn == null) {
					logger.error("Could not get Database connection!");
					throw new DAOException("errors.database.unavailable");
				} else {
				logger
							.debug("Got connection, trying to add the new user roles..");

					// A serial below 1 is the addUser case. The SNO is read back from the row just
					// inserted on this connection. If no row is found or the SNO is NULL, sno
					// stays 0 and the call fails.
					if (user.getSerialNo() < 1) {
						logger
								.info("addUserRoles has beean called to addUser case, executing the query to get user serial number ");
						String selectSNOQuery = "SELECT SNO FROM "
								+ " psx_user_defn_t "
								+ " WHERE UPPER(USER_ID) = UPPER(?)";
						logger.debug("select SNO Query: " + selectSNOQuery);
						pstmt = conn.prepareStatement(selectSNOQuery);
						pstmt.setString(1, user.getId());
						rs = pstmt.executeQuery();
						if (rs.next()) {
							sno = rs.getLong(1);
						}
						if (sno == 0) {
							logger.error("Could not get SNO ");
							throw new DAOException("errors.missing.parameters");
						}
						// The lookup statement is closed here because pstmt is reused for the
						// insert. The finally block then closes only the insert statement and the
						// lookup result set.
						closeStatement(pstmt);
					} else {
						logger
								.info("addUserRoles has beean called to updateUser case, using the passed user serial number ");
						sno = user.getSerialNo();
					}

					logger.debug("The serial no SNO: " + sno);
					String addRoleQuery = null;
					if (EnumDBType.MYSQL.getDbType() == getDBType()) {
						addRoleQuery = PsxSQLQueries.JDBCUSERROLEDAO_ADDROLES_MYSQL;
					}
                    if(EnumDBType.ORACLE.getDbType() == getDBType())
                    {
						addRoleQuery = PsxSQLQueries.JDBCUSERROLEDAO_ADDROLES_ORACLE;
                    }
                    if(EnumDBType.SQLSERVER.getDbType() == getDBType())
                    {
						addRoleQuery = PsxSQLQueries.JDBCUSERROLEDAO_ADDROLES_SQLSERVER;
                    }
					logger.debug("addUserRoles Query: " + addRoleQuery);
					pstmt = conn.prepareStatement(addRoleQuery);
					int size = user.getRoleList().size();
					// Each role whose id is greater than 0 becomes one batch entry, and the others
					// are skipped. For example, role ids [3, 0, 7] give two entries, so 3 is
					// logged as requested and 2 as added.
					for (int i = 0; i < size; i++) {
						logger.debug("Adding role: "
										+ user.getRoleList().get(i)
												.getId());
						if (user.getRoleList().get(i).getId() > 0) {
							// Each link row takes the user's serial, the role id, the user's
							// creator and updater, and the user's end date.
							pstmt.setLong(1, sno);
							pstmt.setInt(2, user.getRoleList().get(i)
									.getId());
							pstmt.setString(3, user.getCreateBy());
							pstmt.setString(4, user.getUpdatedBy());
							pstmt.setDate(5, user.getEndDate());
							pstmt.addBatch();
						} else {
							logger
									.info("Insufficient parameters to  add user  Role ! and The role has been skipped ");
						}
					}
					// executeBatch returns one count per batched statement, so rowsInserted.length
					// counts statements and not affected rows.
					int[] rowsInserted = pstmt.executeBatch();
					logger.info("Request to add No of roles : " + size);
					logger.info("No of Menu roles Added: "
							+ rowsInserted.length);
					// Set whenever the batch runs without an exception. Every failure reaches the
					// caller as a DAOException, not as a false return.
					isRolesAssigned = true;
				}
			}
		} catch (SQLException e) {
			logger.error("SQLException while adding the role:" + e.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while adding role: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while inserting role: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeResultSet(rs);
			closeStatement(pstmt);
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Leaving the addUserRoles method with return value:" + isRolesAssigned);
		}
		return isRolesAssigned;
	}

	/**
	 * This method deletes the user roles from the psx_user_roles_t table.
	 * Returns Boolean success or failure of the delete operation.
	 * 
	 * @param serialNo
	 * @return
	 */
	private boolean deleteUserRoles(long serialNo, Connection conn) throws DAOException {
		logger.debug("In deleteUserRoles(), serialNo: " + serialNo);
		PreparedStatement pstmt = null;
		boolean isUserDeleted = false;
		try {
			// A serial below 1 is rejected before any SQL runs.
			if (serialNo < 1) {
				logger.error("Insufficient data to delete Roles");
				throw new DAOException("errors.missing.parameters");
			} else {
				logger.debug("Got required params, trying to get connection..");
				if (conn == null) {
					logger.error("Could not get Database connection!");
					throw new DAOException("errors.database.unavailable");
				} else {
				logger
							.debug("Got connection, trying to delete user roles..");
					String editUserQuery = "DELETE FROM "
							+ " psx_user_roles_t "
							+ " WHERE USER_SNO=?";
					logger.debug("deleteUserRoles Query: " + editUserQuery);
					pstmt = conn.prepareStatement(editUserQuery);
					pstmt.setLong(1, serialNo);
					int cn = pstmt.executeUpdate();
					// Deleting zero rows is not an error, because the user may have had no roles.
					// The method still returns true.
					if (cn < 1) {
						logger
								.info("No existing roles were deleted for the user");
					}
					logger.info("Deleted user roles..");
					isUserDeleted = true;
				}
			}
		} catch (SQLException sqlex) {
			logger
					.error("DataBase error while deleting user Roles: " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while deleting user  Roles: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while deleting user roles: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			// Only the statement is closed here. The connection belongs to the caller's
			// transaction.
			closeStatement(pstmt);
		}
		logger.info("Leaving the deleteUserRoles() , isUserRolesDeleted: " + isUserDeleted);
		return isUserDeleted;
	}

	/**
	 * Returns the Roles Information according to the user. It returns an
	 * arraylist of Roles. This methods is a helper method used privately by
	 * this class.
	 * 
	 * @param sno
	 * 
	 */
	private List<Role> getRolesByUser(final long sno, final Connection conn)
			throws DAOException {
		logger.debug("In getRolesByUser() SNO: " + sno);
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<Role> rolesList = null;
		try {
			// A serial below 1 is rejected. getUser checks the serial before calling, so that case
			// does not reach here from there.
			if (sno < 1) {
				logger.error("Insufficent Parameters to get roles");
				throw new DAOException("errors.missing.parameters");
			} else {
				logger.debug("Got sno, trying to get connection..");
				if (conn == null) {
					logger.error("Could not get database connection!");
					throw new DAOException("errors.database.unavailable");
				} else {
					logger.debug("Got connection, trying to get role details..");
					// This is an inner join, so a link row whose ROLE_ID has no matching row in
					// psx_roles_t adds no role to the list.
					String sql = "SELECT PR.ROLE_ID, PR.NAME, PR.DESCRIPTION, PR.CREATED_BY, PR.CREATED_DT,"
							+ " PR.UPDATED_BY, PR.UPDATED_DT FROM "
							+ " psx_user_roles_t "
							+ " PUR, "
							+ "psx_roles_t "
							+ " PR"
							+ " WHERE PUR.ROLE_ID=PR.ROLE_ID AND PUR.USER_SNO=? ";
					logger.debug("getRolesByUser Query: " + sql);
					pstmt = conn.prepareStatement(sql);
					pstmt.setLong(1, sno);
					rs = pstmt.executeQuery();
					// The list is created before any row is read, so a user with no links gets an
					// empty list.
					if (rs != null) {
						rolesList = new ArrayList<Role>();
						logger
								.debug("Got resultset, populating the role.. ");
						while (rs != null && rs.next()) {
							Role role = new Role();
							role.setId(rs.getInt("ROLE_ID"));
							role.setName(rs.getString("NAME"));
							role.setDescription(rs.getString("DESCRIPTION"));
							role.setCreateBy(rs.getString("CREATED_BY"));
							role.setCreationDate(rs.getDate("CREATED_DT"));
							role.setUpdatedBy(rs.getString("UPDATED_BY"));
							role.setUpdatedDate(rs.getDate("UPDATED_DT"));
							rolesList.add(role);
						}
						logger.info("Done getting roles by user..");
					}
				}
			}
		} catch (SQLException sqlex) {
			logger
					.error("DataBase error while getting role details: " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting role: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting role details: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			// Closes only this method's result set and statement. getUser commits and then closes
			// the shared connection.
			closeResultSet(rs);
			closeStatement(pstmt);
		}
		logger.debug("Leaving getRolesByUser(),  " + (buildLogForCollectionsObject(rolesList)));
		return rolesList;
	}
}
