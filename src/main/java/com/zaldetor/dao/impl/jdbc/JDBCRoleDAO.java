/*
 * Reads and changes role records over JDBC. It lists, looks up, searches, adds, updates and
 * deletes rows of psx_roles_t, and links roles to users or unlinks them through psx_user_roles_t.
 * Each public method follows the same pattern: check the arguments and the caller's user type, get
 * a connection through the inherited getConnection(getDSN()), run one or two prepared statements,
 * and turn rows into Role objects through fetchSingleRole or fetchMultiRoleObjects, which both
 * call populateRoleObject. Handles are released in a finally block, and every failure leaves as a
 * DAOException carrying a message key instead of the underlying SQL error. The insert, update and
 * assign statements come from PsxSQLQueries and are chosen by the database type that getDBType
 * reports.
 */
package com.zaldetor.dao.impl.jdbc;

import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IRoleDAO;
import com.zaldetor.model.Role;
import com.zaldetor.model.User;
import com.zaldetor.util.EnumDBType;
import com.zaldetor.util.PsxSQLQueries;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps no per-call state in fields. Each method opens and closes its own connection, statement
 * and result set, so calls do not depend on one another's order.
 */
public class JDBCRoleDAO extends AbstractJDBCDAO implements IRoleDAO {
    /**
     * Shared by all instances. Methods log entry, query text and exit at debug level and failures
     * at error level.
     */
    private static final Log logger = LogFactory.getLog(JDBCRoleDAO.class.getName());

    /**
     * getAllRoles gets all available roles from database
     *
     * @param user
     *          user controlling entity
     * @return roles list of roles
     * @throws DAOException
     *           throws DAOException when connection is not available
     */
    @Override
    public List<Role> getAllRoles(User user) throws DAOException {
        logger.debug("In getAllRoles(), user: " + user);
        List<Role> roleList = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // Only requires a user whose type is non-blank. Unlike the other guarded methods here,
            // the type is not compared with ADMINISTRATOR, so any user with a type may list roles.
            if (user == null || StringCommonUtils.isBlank(user.getType())) {
                logger.error("NON-ADMIN trying to update ROLE! User not authorized: " + user);
                throw new DAOException("errors.insufficient.previleges");
            }
            logger.debug("Got params,Trying to get connection..");
            // A null connection is turned into errors.database.unavailable straight away, so the
            // statement code below never runs without a connection.
            conn = getConnection(getDSN());
            if (conn == null) {
                logger.error("Could not get database connection!");
                throw new DAOException("errors.database.unavailable");
            }
            logger.debug("Got connection, trying to get all roles..");
            //execute query to get all roles
            String SQL = "SELECT ROLE_ID, NAME, DESCRIPTION, CREATED_BY, CREATED_DT, UPDATED_BY, UPDATED_DT FROM  psx_roles_t  ORDER BY ROLE_ID ASC";
            logger.debug("getAllRoles Query: " + SQL);
            // Ordering by ROLE_ID ascending gives callers a stable order, e.g. IDs 1, 2, 5,
            // whatever order the rows were stored in.
            pstmt = conn.prepareStatement(SQL);
            rs = pstmt.executeQuery();
            // The list stays null only if the driver returns no result set. A query that matches
            // no rows yields an empty list from fetchMultiRoleObjects.
            if (rs != null) {
                logger.debug("Got resultset, building the roles list.. ");
                roleList = fetchMultiRoleObjects(rs);
                logger.info("Done getting all roles..");
            }//end of if
        } catch (SQLException sqlex) {
            logger.error("DataBase error while getting all roles: " + sqlex.getMessage());
            throw new DAOException("errors.internalError");
        } catch (DAOException daoex) {
            // Checks that fail inside the try are caught here and rethrown as a new DAOException
            // with the same message key, so the caller still sees errors.insufficient.previleges
            // or errors.database.unavailable. The original exception object is not passed on.
            logger.error("DAOException while getting all roles: " + daoex.getMessage());
            throw new DAOException(daoex.getMessage());
        } catch (Exception ex) {
            // Anything else, such as a runtime exception from a null value, is reported as
            // errors.internalError, and only its message is logged.
            logger.error("Error while getting roles: " + ex.getMessage());
            throw new DAOException("errors.internalError");
        } finally {
            // Runs on success and on every failure path, so whatever handles were opened are
            // released. The variables may still be null when a check threw before the connection
            // was requested.
            closeDBHandles(conn, pstmt, rs);
        }
        logger.debug("Leaving getAllRoles(),  " + buildLogForCollectionsObject(roleList));
        return roleList;
    }

    /**
     * This method returns the List of Roles belonging to specified User.
     *
     * @param sno serial Number of user
     * @throws DAOException if an sql or unknown exceptoin occurs
     */
    @Override
    public List<Role> getRolesByUser(long sno) throws DAOException {
        logger.debug("In getRolesByUser() SNO: " + sno);
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        List<Role> rolesList = null;
        try {
            // Serial numbers start at 1, so zero or negative values are rejected as missing
            // parameters. No user or privilege check is made here, unlike the other lookups.
            if (sno < 1) {
                logger.error("Insufficent Parameters to get role");
                throw new DAOException("errors.missing.parameters");
            }
            logger.debug("Got SNO, trying to get connection..");
            conn = getConnection(getDSN());
            if (conn == null) {
                logger.error("Could not get database connection!");
                throw new DAOException("errors.database.unavailable");
            }
            logger.debug("Got connection, trying to get role details..");
            //execute query to get role details
            String SQL = "SELECT PR.ROLE_ID, PR.NAME, PR.DESCRIPTION, PR.CREATED_BY, PR.CREATED_DT, PR.UPDATED_BY, PR.UPDATED_DT" +
                    " FROM  psx_user_roles_t  PUR, psx_roles_t  PR WHERE PUR.ROLE_ID=PR.ROLE_ID AND PUR.USER_SNO=? ";
            logger.debug("getRolesByUser Query: " + SQL);
            pstmt = conn.prepareStatement(SQL);
            // The join returns only roles that have a mapping row for this serial number. A user
            // with no roles, or an unknown serial number, gives an empty list rather than an
            // error.
            pstmt.setLong(1, sno);
            rs = pstmt.executeQuery();
            if (rs != null) {
                logger.debug("Got resultset, populating the role.. ");
                rolesList = fetchMultiRoleObjects(rs);
                logger.info("Done getting roles by user..");
            }//end of if
        } catch (SQLException sqlex) {
            logger.error("DataBase error while getting role details: " + sqlex.getMessage());
            throw new DAOException("errors.internalError");
        } catch (DAOException daoex) {
            logger.error("DAOException while getting role: " + daoex.getMessage());
            throw new DAOException(daoex.getMessage());
        } catch (Exception ex) {
            logger.error("Error while getting role details: " + ex.getMessage());
            throw new DAOException("errors.internalError");
        } finally {
            closeDBHandles(conn, pstmt, rs);
        }
        logger.debug("Leaving getRolesByUser(), " + buildLogForCollectionsObject(rolesList));
        return rolesList;
    }

    /**
     * getRole gets a role from database with specified role Id
     *
     * @param roleId ID of the role
     * @param user   controlling entity
     * @return role requested role
     * @throws DAOException throws DAOException when connection is not available
     */
    @Override
    public Role getRole(int roleId, User user) throws DAOException {
        logger.debug("In getRole(), roleId: " + roleId + " ,user: " + user);
        Role role = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // Checked before authorization, so a non-admin passing roleId 0 gets
            // errors.missing.parameters, not errors.insufficient.previleges.
            if (roleId < 1) {
                logger.error("Insufficent Parameters to get role");
                throw new DAOException("errors.missing.parameters");
            }
            // The comparison ignores case, so 'administrator' also passes. A null user is rejected
            // before getType is called, because the || chain stops at the first true test.
            if (user == null || StringCommonUtils.isBlank(user.getType()) || !"ADMINISTRATOR".equalsIgnoreCase(user.getType())) {
                logger.error("NON-ADMIN trying to update ROLE! User not authorized: " + user);
                throw new DAOException("errors.insufficient.previleges");
            }
            logger.debug("Got role id, trying to get connection..");
            conn = getConnection(getDSN());
            if (conn == null) {
                logger.error("Could not get database connection!");
                throw new DAOException("errors.database.unavailable");
            }
            logger.debug("Got connection, trying to get role details..");
            //execute query to get role details
            String SQL = "SELECT ROLE_ID, NAME, DESCRIPTION, CREATED_BY, CREATED_DT, UPDATED_BY, UPDATED_DT FROM  psx_roles_t  WHERE ROLE_ID = ? ";
            logger.debug("getRole Query: " + SQL);
            pstmt = conn.prepareStatement(SQL);
            pstmt.setInt(1, roleId);
            rs = pstmt.executeQuery();
            if (rs != null) {
                logger.debug("Got resultset, populating the role.. ");
                // fetchSingleRole reads at most the first row and returns null when no role has
                // this ID. Callers must therefore handle a null Role, because no exception is
                // thrown.
                role = fetchSingleRole(rs);
                logger.info("Done getting role..");
            }//end of if
        } catch (SQLException sqlex) {
            logger.error("DataBase error while getting role details: " + sqlex.getMessage());
            throw new DAOException("errors.internalError");
        } catch (DAOException daoex) {
            logger.error("DAOException while getting role: " + daoex.getMessage());
            throw new DAOException(daoex.getMessage());
        } catch (Exception ex) {
            logger.error("Error while getting role details: " + ex.getMessage());
            throw new DAOException("errors.internalError");
        } finally {
            closeDBHandles(conn, pstmt, rs);
        }
        logger.debug("Leaving getRole(), role: " + role);
        return role;
    }

    /**
     * addRole for a new role in database
     *
     * @param role role to add
     * @param user controlling entity
     * @return isRoleAdded true if role added successfully
     * @throws DAOException throws DAOException when connection is not available
     */
    @Override
    public boolean addRole(Role role, User user) throws DAOException {
        logger.debug("In addRole(), role: " + role + ", user: " + user);
        boolean isRoleAdded = false;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // Name, description and the acting user's ID are required because each is bound into
            // the insert below. These parameter checks run before the privilege check.
            if (role == null || user == null
                    || StringCommonUtils.isBlank(user.getId()) || StringCommonUtils.isBlank(role.getName())
                    || StringCommonUtils.isBlank(role.getDescription())) {
                logger.error("Insufficient parameters to add a role!");
                throw new DAOException("errors.missing.parameters");
            }
            // user is known to be non-null here because the previous check already rejected null.
            if (StringCommonUtils.isBlank(user.getType()) || !"ADMINISTRATOR".equalsIgnoreCase(user.getType())) {
                logger.error("NON-ADMIN trying to update ROLE! User not authorized: ");
                throw new DAOException("errors.insufficient.previleges");
            }
            logger.debug("Got role params, trying to get connection..");
            conn = getConnection(getDSN());
            if (conn == null) {
                logger.error("Could not get database connection! ");
                throw new DAOException("errors.database.unavailable");
            }
            logger.debug("Got connection, trying to check if role with same name exists..");
            //check for existing role with same name
            String selectSql = "SELECT NAME, DESCRIPTION FROM  psx_roles_t  WHERE UPPER(NAME) = UPPER(?)";
            logger.debug("roleChecking Query: " + selectSql);
            // UPPER on both sides makes the duplicate check ignore case. Adding 'Auditor' when
            // 'AUDITOR' exists fails with errors.duplicateRecord.
            pstmt = conn.prepareStatement(selectSql);
            pstmt.setString(1, role.getName());
            rs = pstmt.executeQuery();
            // One matching row is enough to reject. The thrown key passes through the DAOException
            // handler unchanged.
            if (rs.next()) {
                logger.error("Got resultset, role with same name exists in DataBase: " + rs.getString(1));
                throw new DAOException("errors.duplicateRecord");
            }
            //close the previous statement
            closeStatement(pstmt);
            // The lookup statement was closed just above because pstmt is reassigned below, and
            // the finally block only sees the last statement. The earlier result set rs still
            // reaches closeDBHandles.
            logger.info("Role not exist before, adding the new role");
            //role does not exist, add it to database
            String insertSql = null;
            // The insert text differs per database and is picked by comparing getDBType with each
            // EnumDBType code.
            if (EnumDBType.MYSQL.getDbType() == this.getDBType()) {
                insertSql = PsxSQLQueries.JDBCROLEDAO_ADDROLE_MYSQL;
            }
            if (EnumDBType.ORACLE.getDbType() == this.getDBType()) {
                insertSql = PsxSQLQueries.JDBCROLEDAO_ADDROLE_ORACLE;
            }
            if (EnumDBType.SQLSERVER.getDbType() == this.getDBType()) {
                insertSql = PsxSQLQueries.JDBCROLEDAO_ADDROLE_SQLSERVER;
            }
            logger.debug("addRole  Query: " + insertSql);
            pstmt = conn.prepareStatement(insertSql);
            // Parameters must follow the placeholder order in the chosen PsxSQLQueries constant:
            // name, description, then the acting user's ID bound twice, at positions 3 and 4.
            pstmt.setString(1, role.getName());
            pstmt.setString(2, role.getDescription());
            pstmt.setString(3, user.getId());
            pstmt.setString(4, user.getId());
            int rowUpdaateCount = pstmt.executeUpdate();
            // A count of zero is treated as an internal error instead of returning false, so this
            // method either returns true or throws.
            if (rowUpdaateCount < 1) {
                logger.error("After addrole rowcount is < 1!!");
                throw new DAOException("errors.internalError");
            } else {
                isRoleAdded = true;
                logger.info("Number of Roles Added: " + rowUpdaateCount);
            }
        } catch (SQLException sqlex) {
            logger.error("DataBase error while adding role: " + sqlex.getMessage());
            throw new DAOException("errors.internalError");
        } catch (DAOException daoex) {
            logger.error("DAOException while adding role: " + daoex.getMessage());
            throw new DAOException(daoex.getMessage());
        } catch (Exception ex) {
            logger.error("Error while adding role: " + ex.getMessage());
            throw new DAOException("errors.internalError");
        } finally {
            closeDBHandles(conn, pstmt, rs);
        }
        logger.debug("Leaving addRole(), isRoleAdded : " + isRoleAdded);
        return isRoleAdded;
    }

    /**
     * updateRole updates a role in database
     *
     * @param role role to update
     * @param user controlling entity
     * @return boolean True if role updated successfully
     * @throws DAOException throws DAOException when connection is not available
     */
    @Override
    public boolean updateRole(Role role, User user) throws DAOException {
        logger.debug("In updateRole(), role: " + role + ", user: " + user);
        Connection conn = null;
        PreparedStatement pstmt = null;
        boolean roleUpdated = false;
        try {
            // Only a positive role ID and the acting user's ID are required. Name and description
            // are not checked here and are bound as given.
            if (role == null || role.getId() < 1 || user == null || StringCommonUtils.isBlank(user.getId())) {
                logger.error("Did not get required parameters to update role!");
                throw new DAOException("errors.missing.parameters");
            }
            if (StringCommonUtils.isBlank(user.getType()) || !"ADMINISTRATOR".equalsIgnoreCase(user.getType())) {
                logger.error("NON-ADMIN trying to update ROLE! User not authorized: " + user);
                throw new DAOException("errors.insufficient.previleges");
            }
            logger.debug("Got role params to update, trying to get connection..");
            conn = getConnection(getDSN());
            if (conn == null) {
                logger.error("Could not get DataBase connection! ");
                throw new DAOException("errors.database.unavailable");
            }
            logger.debug("Got connection, trying to update role..");
            String updateSql = null;
            // As in addRole, the update text is chosen per database type from PsxSQLQueries.
            if (EnumDBType.MYSQL.getDbType() == this.getDBType()) {
                updateSql = PsxSQLQueries.JDBCROLEDAO_UPDATEROLE_MYSQL;
            }
            if (EnumDBType.ORACLE.getDbType() == this.getDBType()) {
                updateSql = PsxSQLQueries.JDBCROLEDAO_UPDATEROLE_ORACLE;
            }
            if (EnumDBType.SQLSERVER.getDbType() == this.getDBType()) {
                updateSql = PsxSQLQueries.JDBCROLEDAO_UPDATEROLE_SQLSERVER;
            }
            logger.debug("updateRole Query: " + updateSql);
            pstmt = conn.prepareStatement(updateSql);
            // Binding order: new name, new description, updating user's ID, and the role ID last
            // at position 4.
            pstmt.setString(1, role.getName());
            pstmt.setString(2, role.getDescription());
            pstmt.setString(3, user.getId());
            pstmt.setInt(4, role.getId());
            int rows = pstmt.executeUpdate();
            // Zero affected rows means no role has this ID, which is reported as
            // errors.wrongRecord. A normal return is therefore always true.
            if (rows < 1) {
                logger.error("Role does not exist in database!! ,update count<1 !!! ");
                throw new DAOException("errors.wrongRecord");
            }
            roleUpdated = true;
            logger.info("Number of Roles updated: " + rows);
        } catch (SQLException sqlex) {
            logger.error("DataBase error while updating role: " + sqlex.getMessage());
            throw new DAOException("errors.internalError");
        } catch (DAOException daoex) {
            logger.error("DAOException while updating role: " + daoex.getMessage());
            throw new DAOException(daoex.getMessage());
        } catch (Exception ex) {
            logger.error("Error while UPDATING role: " + ex.getMessage());
            throw new DAOException("errors.internalError");
        } finally {
            // No result set is opened in this method, so the two-argument closeDBHandles is used.
            closeDBHandles(conn, pstmt);
        }
        logger.debug("Leaving updateRole(), roleUpdated: " + roleUpdated);
        return roleUpdated;
    }

    /**
     * removeRole deletes a role from database with specified role ID
     *
     * @param roleId role ID
     * @param user   controlling entity
     * @return boolean True if role deleted successfully
     * @throws DAOException throws DAOException when connection is not available
     */
    @Override
    public boolean removeRole(int roleId, User user) throws DAOException {
        logger.debug("In removeRole(), roleId: " + roleId + ", user: " + user);
        Connection conn = null;
        PreparedStatement pstmt = null;
        boolean roleDeleted = false;
        try {
            // The acting user's ID must be present even though the delete statement does not bind
            // it.
            if (roleId < 1 || user == null || StringCommonUtils.isBlank(user.getId())) {
                logger.error("Insufficient parameters to delete role!");
                throw new DAOException("errors.missing.parameters");
            }
            if (StringCommonUtils.isBlank(user.getType()) || !"ADMINISTRATOR".equalsIgnoreCase(user.getType())) {
                logger.error("NON-ADMIN trying to delete ROLE! User not authorized: " + user);
                throw new DAOException("errors.insufficient.previleges");
            }
            logger.debug("Got role params to DELETE role, trying to get connection..");
            conn = getConnection(getDSN());
            if (conn == null) {
                logger.error("Could not get DataBase connection! ");
                throw new DAOException("errors.database.unavailable");
            }
            logger.debug("Got connection, trying to update role..");
            String deleteSql = "DELETE FROM  psx_roles_t  WHERE ROLE_ID = ?";
            logger.debug("removeRole Query: " + deleteSql);
            pstmt = conn.prepareStatement(deleteSql);
            // Only psx_roles_t is touched here. Mapping rows in psx_user_roles_t are not deleted
            // by this method.
            pstmt.setInt(1, roleId);
            int rows = pstmt.executeUpdate();
            // Zero rows means the ID was not found. For example, removing role 42 twice fails the
            // second time with errors.wrongRecord.
            if (rows < 1) {
                logger.error("Role does not exist in database!!,row count<1!!");
                throw new DAOException("errors.wrongRecord");
            }
            roleDeleted = true;
            logger.info("Number of Roles deleted: " + rows);
        } catch (SQLException sqlex) {
            logger.error("DataBase error while deleting role: " + sqlex.getMessage());
            throw new DAOException("errors.internalError");
        } catch (DAOException daoex) {
            logger.error("DAOException while deleting role: " + daoex.getMessage());
            throw new DAOException(daoex.getMessage());
        } catch (Exception ex) {
            logger.error("Error while DELETING role: " + ex.getMessage());
            throw new DAOException("errors.internalError");
        } finally {
            closeDBHandles(conn, pstmt);
        }
        logger.debug("Leaving removeRole(), isroleDeleted: " + roleDeleted);
        return roleDeleted;
    }

    /**
     * getSearchRoles gets all available roles from database with specified search criteria
     *
     * @param role Role to search
     * @param user controlling entity
     * @return roles list of roles
     * @throws DAOException throws DAOException when connection is not available
     */
    @Override
    public List<Role> getSearchRoles(Role role, User user) throws DAOException {
        logger.debug("In getSearchRoles() role: " + role + " , user: " + user);
        List<Role> rolesList = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        boolean hasName = false;
        try {
            // At least one of name or description must be non-blank. Each non-blank filter adds a
            // condition, and the query text already ends in WHERE, so it needs at least one
            // condition after it.
            if (role == null || (StringCommonUtils.isBlank(role.getName()) && StringCommonUtils.isBlank(role.getDescription()))) {
                logger.error("Insufficient parameters to get search roles!");
                throw new DAOException("errors.missing.parameters");
            }
            if (user == null || StringCommonUtils.isBlank(user.getType()) || !"ADMINISTRATOR".equalsIgnoreCase(user.getType())) {
                logger.error("NON-ADMIN trying to update ROLE! User not authorized: " + user);
                throw new DAOException("errors.insufficient.previleges");
            }
            logger.debug("Got search params, trying to get connection ");
            conn = getConnection(getDSN());
            if (conn == null) {
                logger.error("Unable to get DataBase connection! ");
                throw new DAOException("errors.database.unavailable");
            }
            logger.debug("Got connection, trying to get searched roles..");
            //build the search query
            StringBuffer searchSql = new StringBuffer("SELECT ROLE_ID, NAME, DESCRIPTION, CREATED_BY, CREATED_DT, UPDATED_BY, UPDATED_DT FROM  psx_roles_t  WHERE ");
            // Conditions are appended in a fixed order, name first, so AND is needed only before
            // the description condition when a name condition precedes it.
            if (StringCommonUtils.isNotBlank(role.getName())) {
                searchSql.append(" UPPER(NAME) LIKE UPPER(?) ");
                hasName = true;
            }
            if (StringCommonUtils.isNotBlank(role.getDescription())) {
                if (hasName) {
                    searchSql.append(" AND ");
                }
                searchSql.append(" UPPER(DESCRIPTION) LIKE UPPER(?) ");
            }
            logger.debug("getSearchRoles Query: " + searchSql.toString());
            pstmt = conn.prepareStatement(searchSql.toString());
            //bind the search values in the order their placeholders were appended
            int paramIndex = 1;
            if (StringCommonUtils.isNotBlank(role.getName())) {
                // Each value is wrapped in % so it matches anywhere in the column; e.g. name 'adm'
                // binds '%adm%' at index 1. Because paramIndex only advances after a name, a
                // description-only search also binds at index 1. Any % or _ typed in the search
                // text acts as a LIKE wildcard too.
                pstmt.setString(paramIndex++, "%" + role.getName() + "%");
            }
            if (StringCommonUtils.isNotBlank(role.getDescription())) {
                // With both filters, the name sits at index 1 and the description at index 2,
                // matching the order in which their conditions were appended.
                pstmt.setString(paramIndex, "%" + role.getDescription() + "%");
            }
            rs = pstmt.executeQuery();
            // No matching rows gives an empty list. Matching ignores case on both sides because of
            // UPPER.
            if (rs != null) {
                logger.debug("Got resultset, populating the role.. ");
                rolesList = fetchMultiRoleObjects(rs);
                logger.info("Done getting searched roles..");
            }//end of if
        } catch (SQLException sqlex) {
            logger.error("DataBase error while searching roles: " + sqlex.getMessage());
            throw new DAOException("errors.internalError");
        } catch (DAOException daoex) {
            logger.error("DAOException while searching roles: " + daoex.getMessage());
            throw new DAOException(daoex.getMessage());
        } catch (Exception ex) {
            logger.error("Error while searching roles: " + ex.getMessage());
            throw new DAOException("errors.internalError");
        } finally {
            closeDBHandles(conn, pstmt, rs);
        }
        logger.debug("Leaving getSearchRoles(),  " + buildLogForCollectionsObject(rolesList));
        return rolesList;
    }

    /**
     * This method is to assign the given role to given user list
     *
     * @param role   Role to assign
     * @param userSno user sNos list
     * @param user   user controlling entity
     * @return roleAssigned true if role is assigned
     * @throws DAOException if an SQLExcpetion or DAOException occurs
     */
    @Override
    public boolean assignRole(Role role, long[] userSno, User user) throws DAOException {
        logger.debug("In assignRole() role: " + role + " , user: " + user);
        boolean roleAssigned = false;
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            // userSno.length is read without a null check, so a null array raises a
            // NullPointerException, which the generic handler reports as errors.internalError.
            if (role == null || role.getId() < 1 || userSno.length < 1) {
                logger.error("Insufficient Parameters to assign role!!");
                throw new DAOException("errors.missing.parameters");
            }
            if (user == null || StringCommonUtils.isBlank(user.getType()) || !"ADMINISTRATOR".equalsIgnoreCase(user.getType())) {
                logger.error("NON-ADMIN trying to assign ROLE! User not authorized: " + user);
                throw new DAOException("errors.insufficient.previleges");
            }
            logger.debug("Got assignrole params, trying to get connection ");
            conn = getConnection(getDSN());
            if (conn == null) {
                logger.error("Unable to get DataBase connection! ");
                throw new DAOException("errors.database.unavailable");
            }
            logger.debug("Got connection, trying to assign roles..");
            String SQL = null;
            // The insert into the mapping table varies by database and comes from PsxSQLQueries.
            if (EnumDBType.ORACLE.getDbType() == this.getDBType()) {
                SQL = PsxSQLQueries.JDBCROLEDAO_ASSIGNROLE_ORACLE;
            }
            if (EnumDBType.MYSQL.getDbType() == this.getDBType()) {
                SQL = PsxSQLQueries.JDBCROLEDAO_ASSIGNROLE_MYSQL;
            }
            if (EnumDBType.SQLSERVER.getDbType() == this.getDBType()) {
                SQL = PsxSQLQueries.JDBCROLEDAO_ASSIGNROLE_SQLSERVER;
            }
            logger.debug("assignRoles Query: " + SQL);
            //assign the roles to each user
            pstmt = conn.prepareStatement(SQL);
            // The statement is prepared once and reused, with one batch entry per serial number.
            // Repeated serial numbers in userSno produce repeated entries.
            int size = userSno.length;
            for (int i = 0; i < size; i++) {
                // Each entry binds the user serial number, the role ID, the acting user's ID
                // twice, today's date from the system clock, and an SQL NULL date at position 6.
                // The order must match the placeholders of the chosen constant.
                pstmt.setLong(1, userSno[i]);
                pstmt.setInt(2, role.getId());
                pstmt.setString(3, user.getId());
                pstmt.setString(4, user.getId());
                // A fresh java.sql.Date is built from the current clock for each entry.
                pstmt.setDate(5, new java.sql.Date(System.currentTimeMillis()));
                pstmt.setNull(6, java.sql.Types.DATE);
                pstmt.addBatch();
            }
            int[] noOfRecords = pstmt.executeBatch();
            // executeBatch returns one update count per batch entry, so three serial numbers give
            // an array of three. Only the array length is compared here; the counts themselves are
            // not inspected.
            if (userSno.length != noOfRecords.length) {
                logger.error("Role  not assigned !!,row count length < given length!!");
                throw new DAOException("errors.internalError");
            }
            roleAssigned = true;
            logger.info("No of roles assigned: " + noOfRecords.length);
        } catch (SQLException sqlex) {
            logger.error("DataBase error while assign roles: " + sqlex.getMessage());
            throw new DAOException("errors.internalError");
        } catch (DAOException daoex) {
            logger.error("DAOException while assign roles: " + daoex.getMessage());
            throw new DAOException(daoex.getMessage());
        } catch (Exception ex) {
            logger.error("Error while assigning roles: " + ex.getMessage());
            throw new DAOException("errors.internalError");
        } finally {
            closeDBHandles(conn, pstmt);
        }
        logger.debug("Leaving assignRole(), isroleAssigned: " + roleAssigned);
        return roleAssigned;
    }

    /**
     * This method is to unassign the  given role from  given user list
     *
     * @param role   Role to unassign
     * @param userSno user list
     * @param user   user controlling entity
     * @return roleUnassigned true if role is unassigned
     * @throws DAOException if an SQLExcpetion or DAOException occurs
     */
    @Override
    public boolean unassignRole(Role role, long[] userSno, User user) throws DAOException {
        logger.debug("In unassignRole(), role: " + role + ", user: " + user);
        boolean roleUnassigned = false;
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            // Same requirements as assignRole: a role with a positive ID, a non-empty serial
            // number array, and an ADMINISTRATOR user.
            if (role == null || role.getId() < 1 || userSno.length < 1) {
                logger.error("Insufficient Parameters to assign role!!");
                throw new DAOException("errors.missing.parameters");
            }
            if (user == null || StringCommonUtils.isBlank(user.getType()) || !"ADMINISTRATOR".equalsIgnoreCase(user.getType())) {
                logger.error("NON-ADMIN trying to update ROLE! User not authorized: " + user);
                throw new DAOException("errors.insufficient.previleges");
            }
            logger.debug("Got unassignrole params, trying to get connection ");
            conn = getConnection(getDSN());
            if (conn == null) {
                logger.error("Unable to get DataBase connection! ");
                throw new DAOException("errors.database.unavailable");
            }
            logger.debug("Got connection, trying to execute query..");
            String SQL = "DELETE FROM  psx_user_roles_t  WHERE USER_SNO = ? AND ROLE_ID = ? ";
            logger.debug("unassignRole Query: " + SQL);
            //remove the role from each user
            pstmt = conn.prepareStatement(SQL);
            int size = userSno.length;
            for (int i = 0; i < size; i++) {
                // Each entry deletes the mapping between one serial number and this role.
                pstmt.setLong(1, userSno[i]);
                pstmt.setInt(2, role.getId());
                pstmt.addBatch();
            }
            int[] noOfRecords = pstmt.executeBatch();
            // Only the number of entries is compared. A user who never held the role yields a zero
            // count, and the call still returns true.
            if (userSno.length != noOfRecords.length) {
                logger.error("Role  not unassigned !!,row count length < given length!!");
                throw new DAOException("errors.internalError");
            }
            roleUnassigned = true;
            logger.info("No of roles unassigned: " + noOfRecords.length);
        } catch (SQLException sqlex) {
            logger.error("DataBase error while unassign roles: " + sqlex.getMessage());
            throw new DAOException("errors.internalError");
        } catch (DAOException daoex) {
            logger.error("DAOException while unassign roles: " + daoex.getMessage());
            throw new DAOException(daoex.getMessage());
        } catch (Exception ex) {
            logger.error("Error while unassigning roles: " + ex.getMessage());
            throw new DAOException("errors.internalError");
        } finally {
            closeDBHandles(conn, pstmt);
        }
        logger.debug("Leaving assignRole(), isroleUnassigned: " + roleUnassigned);
        return roleUnassigned;
    }

    /**
     * This method populates Role object from the resultset
     *
     * @param rs ResultSet
     * @return role Role object
     * @throws SQLException if an SQLException occurs
     */
    protected Role fetchSingleRole(ResultSet rs) throws SQLException {
        logger.debug("in fetchSingleRole()");
        Role role = null;
        // Advances the cursor once. Rows after the first are ignored, and an empty result gives
        // null.
        if (rs.next()) {
            role = new Role();
            populateRoleObject(role, rs);
        }
        return role;
    }

    /**
     * This method populates List of Role objects from the resultset
     *
     * @param rs ResultSet
     * @return roleList List of Role objects
     * @throws SQLException if an SQLException occurs
     */
    protected List<Role> fetchMultiRoleObjects(ResultSet rs) throws SQLException {
        logger.debug("in fetchMultiRoleObjects()");
        // Starts from an empty list, so a result set with no rows returns an empty list, never
        // null.
        List<Role> roleList = new ArrayList<>();
        while (rs.next()) {
            Role role = new Role();
            populateRoleObject(role, rs);
            roleList.add(role);
        }
        return roleList;
    }

    /**
     * This method populates Role object from the current row of the resultset
     *
     * @param role Role
     * @param rs   ResultSet
     * @throws SQLException if an SQLException occurs
     */
    protected void populateRoleObject(Role role, ResultSet rs) throws SQLException {
        logger.debug("In populateRoleObject, role: " + role + ", resultset: " + rs);
        // Columns are read by position, so every query feeding this method must select ROLE_ID,
        // NAME, DESCRIPTION, CREATED_BY, CREATED_DT, UPDATED_BY and UPDATED_DT in exactly that
        // order. The join in getRolesByUser prefixes them with PR. but keeps that order.
        role.setId(rs.getInt(1));
        role.setName(rs.getString(2));
        role.setDescription(rs.getString(3));
        role.setCreateBy(rs.getString(4));
        // Both dates are read with getDate, so they arrive as java.sql.Date values, and an SQL
        // NULL column gives null.
        role.setCreationDate(rs.getDate(5));
        role.setUpdatedBy(rs.getString(6));
        role.setUpdatedDate(rs.getDate(7));
        logger.debug("Leaving populateRoleObject, role: " + role);
    }
}
