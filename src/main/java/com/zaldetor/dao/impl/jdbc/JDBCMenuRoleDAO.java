/*
 * Inserts and deletes rows that link a menu to a role, either one at a time or as a JDBC batch
 * built on a single prepared statement. Each method validates its input, gets a connection from
 * the inherited getConnection(getDSN()), runs the statement and closes its handles in finally.
 * Insert SQL is picked from PsxSQLQueries by comparing getDBType() with EnumDBType values. Deletes
 * use a fixed statement on psx_menu_roles_t keyed by ROLE_ID and MENU_ID. Failures surface as
 * DAOException with a message key, and true means the statement or batch ran without an exception.
 */
package com.zaldetor.dao.impl.jdbc;

import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IMenuRoleDAO;
import com.zaldetor.model.MenuRole;
import com.zaldetor.model.User;
import com.zaldetor.util.EnumDBType;
import com.zaldetor.util.PsxSQLQueries;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCMenuRoleDAO extends AbstractJDBCDAO implements IMenuRoleDAO {

	private static final Log logger = LogFactory.getLog(JDBCMenuRoleDAO.class
			.getName());

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zaldetor.dao.IMenuRoleDAO#addMenuRole(MenuRole, User)
	 */
	@Override
	public boolean addMenuRole(MenuRole menuRole, User user)
			throws DAOException {
		logger.debug("In addMenuRole(), menuRole: " + menuRole + " ,user: " + user);
		
		boolean isAdded = false;
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			// The role id must be positive, the menu id at least 1, and the status must have a
			// non-blank code. The user id is needed because it is bound as both creator and
			// updater.
			if (menuRole == null || user == null
					|| StringCommonUtils.isBlank(user.getId()) 
					|| menuRole.getRoleId() <= 0
					|| menuRole.getMenuId() < 1
					|| menuRole.getStatus() == null
					|| StringCommonUtils.isBlank(menuRole.getStatus().getCode())
					) {
				logger.error("Insufficient parameters to  add MenuRole !");
				throw new DAOException("errors.missing.parameters");
			}

			logger.debug("Got required params, trying to get connection..");
			conn = getConnection(getDSN());
			if (null == conn) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}

			logger.debug("Got connection, trying to add menu role..");
			String sql = null;
			// The insert text differs per database, so each check compares getDBType() with one
			// EnumDBType value and assigns that database's query.
			if(EnumDBType.MYSQL.getDbType() == getDBType()){
				sql = PsxSQLQueries.JDBCMENUROLEDAO_ADDMENUROLE_MYSQL;
			}
			if(EnumDBType.ORACLE.getDbType() == getDBType()){
				sql = PsxSQLQueries.JDBCMENUROLEDAO_ADDMENUROLE_ORACLE;
			}
			if(EnumDBType.SQLSERVER.getDbType() == getDBType()){
				sql = PsxSQLQueries.JDBCMENUROLEDAO_ADDMENUROLE_SQLSERVER;
			}
			logger.debug("addMenuRole Query: "+ sql);
			pstmt = conn.prepareStatement(sql);

			// The bind order is role id, menu id, status code, then the user id twice. The chosen
			// query must take its placeholders in this order.
			pstmt.setInt(1, menuRole.getRoleId());
			pstmt.setInt(2, menuRole.getMenuId());
			pstmt.setString(3, menuRole.getStatus().getCode());
			pstmt.setString(4, user.getId());
			pstmt.setString(5, user.getId());
			
			int rows = pstmt.executeUpdate();
			// A zero row count counts as failure. The DAOException handler below rethrows it
			// unchanged as errors.internalError.
			if (rows < 1) {
				logger.error("After insert menuRole rowcount is < 1!!");
				throw new DAOException("errors.internalError");
			}
			isAdded = true;
			logger.info("Added new menu role..");
		} catch (SQLException sqlex) {
			logger.error("DataBase error while inserting menuRole: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while adding menuRole: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while inserting menu role: "
					+ ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			// The two-argument close is used because no ResultSet is opened here.
			closeDBHandles(conn, pstmt);
		}
		logger.debug("Leaving addMenuRole(), isMenuRoleAdded: " + isAdded);
		return isAdded;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zaldetor.dao.IMenuRoleDAO#addMenuRoles(List, User)
	 */
	@Override
	public boolean addMenuRoles(List<MenuRole> menuRoles, User user)
			throws DAOException {
		logger.debug("In addMenuRoles(), user: " + user);
		
		boolean isAdded = false;
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			
			// Only the list and the user are checked up front. Entries are checked inside the
			// loop, so one bad entry is skipped instead of failing the whole call.
			if (menuRoles == null || user == null
					|| StringCommonUtils.isBlank(user.getId())
					|| menuRoles.size() < 1) {
				logger.error("Insufficient parameters to  add MenuRoles !");
				throw new DAOException("errors.missing.parameters");
			}

			logger.debug("Got required params, trying to get connection..");
			conn = getConnection(getDSN());
			if (null == conn) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}

			logger.debug("Got connection, trying to add menu roles..");
			String sql = null;
			if(EnumDBType.MYSQL.getDbType() == getDBType()){
				sql = PsxSQLQueries.JDBCMENUROLEDAO_ADDMENUROLE_MYSQL;
			}
			if(EnumDBType.ORACLE.getDbType() == getDBType()){
				sql = PsxSQLQueries.JDBCMENUROLEDAO_ADDMENUROLE_ORACLE;
			}
			if(EnumDBType.SQLSERVER.getDbType() == getDBType()){
				sql = PsxSQLQueries.JDBCMENUROLEDAO_ADDMENUROLE_SQLSERVER;
			}	
			logger.debug("addMenuRoles Quuery: "+ sql);
			pstmt = conn.prepareStatement(sql);
			MenuRole menuRole = null;
			int size = menuRoles.size();
			for(int i=0; i < size; i++){
				
				menuRole = menuRoles.get(i);
				// An invalid entry is logged and left out of the batch. For example, with three
				// entries where the second has menu id 0, the batch holds two inserts.
				if(menuRole == null 
						|| menuRole.getRoleId() <= 0
						|| menuRole.getMenuId() < 1
						|| menuRole.getStatus() == null
						|| StringCommonUtils.isBlank(menuRole.getStatus().getCode())) {
					logger.info("Insufficient parameters to  add MenuRole ! and The menu role has been skipped , MenuRule: "+menuRole);
					continue;
				}
				logger.debug("Inserting next["+i+"] menuRole: "+ menuRole);
				// The same statement is reused for every entry. Each set call overwrites the
				// previous entry's values, and addBatch queues a copy of the current set.
				pstmt.setInt(1, menuRole.getRoleId());
				pstmt.setInt(2, menuRole.getMenuId());
				pstmt.setString(3, menuRole.getStatus().getCode());
				pstmt.setString(4, user.getId());
				pstmt.setString(5, user.getId());
				pstmt.addBatch();
			}

			// The returned array has one count per queued statement. In the example above its
			// length is 2, while the request count logged next is 3.
			int[] rowsInserted = pstmt.executeBatch();
			
			logger.info("Request to add No of Menu roles : " + menuRoles.size());
			logger.info("No of Menu roles Added: " + rowsInserted.length);
			// The per-statement counts in rowsInserted are only logged, so true means the batch
			// ran without an exception, not that each insert affected a row.
			isAdded = true;
		} catch (SQLException sqlex) {
			logger.error("DataBase error while inserting menuRoles: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while adding menuRoles: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while inserting menu roles: "
					+ ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeDBHandles(conn, pstmt);
		}
		logger.debug("Leaving addMenuRole(), isMenuRolesAdded: " + isAdded);
		return isAdded;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zaldetor.dao.IMenuRoleDAO#removeMenuRole(MenuRole, User)
	 */
	@Override
	public boolean removeMenuRole(MenuRole menuRole, User user)
			throws DAOException {
		logger.debug("In removeMenuRole(), menuRole: " + menuRole);
		
		boolean isDeleted = false;
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			// Only the two key ids are required here; the status is not checked because the delete
			// matches on ROLE_ID and MENU_ID alone.
			if (menuRole == null || menuRole.getMenuId() < 1 || menuRole.getRoleId() <= 0) {
				logger.error("removeMenuRole called with insufficient parameters!");
				throw new DAOException("errors.missing.parameters");
			}

			logger.debug("Got required params to remove menurole, trying to get connection..");
			conn = getConnection(getDSN());
			if (null == conn) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}

			logger.debug("Got connection, trying to remove menu role..");
			// Every row with this role and menu pair is removed, so rows can exceed 1 when the
			// pair is stored more than once.
			String sql = "DELETE FROM  psx_menu_roles_t  WHERE ROLE_ID = ? AND MENU_ID = ? ";
			logger.debug("removeMenuRole Query: "+ sql);
			pstmt = conn.prepareStatement(sql);

			pstmt.setInt(1, menuRole.getRoleId());
			pstmt.setInt(2, menuRole.getMenuId());		

			int rows = pstmt.executeUpdate();
			// Removing a pair that has no row fails with errors.internalError rather than
			// returning false.
			if (rows < 1) {
				logger.error("After delete menuRole rowcount is < 1!!");
				throw new DAOException("errors.internalError");
			}
			logger.info("No of MenuRoles Deleted : " + rows);
			isDeleted = true;
		} catch (SQLException sqlex) {
			logger.error("DataBase error while deleting menuRole: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while deleting menuRole: "
					+ daoex.getMessage());
			// The key raised in the try block, for example errors.missing.parameters, is carried
			// through unchanged instead of becoming errors.internalError.
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while deleting menu role: "
					+ ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			closeDBHandles(conn, pstmt);
		}
		logger.debug("Leaving removeMenuRole() , isMenuRoleDeleted: "
				+ isDeleted);
		return isDeleted;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zaldetor.dao.IMenuRoleDAO#removeMenuRoles(List, User)
	 */
	@Override
	public boolean removeMenuRoles(List<MenuRole> menuRoles, User user)
			throws DAOException {
		logger.debug("In removeMenuRoles() ");
		
		boolean isDeleted = false;
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			// Only the list itself is checked up front; each entry is checked inside the loop.
			if (menuRoles == null || menuRoles.size() < 1) {
				logger.error("removeMenuRoles called with empty list!");
				throw new DAOException("errors.missing.parameters");				
			}

			logger.debug("Got required params, trying to get connection..");
			conn = getConnection(getDSN());
			if (null == conn) {
				logger.error("Could not get database connection!");
				throw new DAOException("errors.database.unavailable");
			}

			logger.debug("Got connection, trying to remove menu roles..");
			String sql = "DELETE FROM  psx_menu_roles_t  WHERE ROLE_ID = ? AND MENU_ID = ? ";
			logger.debug("removeMenuRoles Query: "+ sql);
			pstmt = conn.prepareStatement(sql);

			MenuRole menuRole = null;
			int size = menuRoles.size();
			for(int i=0; i < size; i++){
				
				menuRole = menuRoles.get(i);
				// The same per-entry rule as removeMenuRole applies, but a failing entry is
				// skipped with an info log instead of aborting the call.
				if(menuRole == null
						|| menuRole.getMenuId() < 1
						|| menuRole.getRoleId() <= 0) {
					logger.info("removeMenuRole called with insufficient parameters!, the MenuRole hasbeen skipped: " +menuRole);
					continue;
				}
				logger.debug("Deleting next["+i+"] menuRole: "+ menuRole);
				// Role id binds to placeholder 1 and menu id to placeholder 2, matching the WHERE
				// clause order.
				pstmt.setInt(1, menuRole.getRoleId());
				pstmt.setInt(2, menuRole.getMenuId());				
				pstmt.addBatch();
			}			
			
			// Unlike removeMenuRole, deletes that match no row are not treated as errors here,
			// because the returned counts are only logged through the array length.
			int[] rowsInserted = pstmt.executeBatch();
			
			logger.info("Request to delete No of Menu roles : " + menuRoles.size());
			logger.info("No of Menu roles Deleted: " + rowsInserted.length);
			isDeleted = true;
		} catch (SQLException sqlex) {
			logger.error("DataBase error while deleting menuRoles: "
					+ sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while deleting menuRoles: "
					+ daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while deleting menu roles: "
					+ ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			// The connection and statement are closed whether the batch succeeded or any handler
			// above rethrew.
			closeDBHandles(conn, pstmt);
		}
		logger.debug("Leaving removeMenuRoles() , isMenuRolesDeleted: "
				+ isDeleted);
		return isDeleted;
	}
}
