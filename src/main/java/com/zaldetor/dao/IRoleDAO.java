/*
 * Declares role management: adding, updating, removing, fetching and searching roles, and
 * assigning or unassigning one role to an array of user IDs. Every method except getRolesByUser
 * also takes a User, and each write returns a boolean.
 */
package com.zaldetor.dao;

import com.zaldetor.model.Role;
import com.zaldetor.model.User;

import java.util.List;

public interface IRoleDAO extends IDataAccessObject {
	boolean addRole(Role role, User user) throws DAOException;
	
	boolean removeRole(int roleId, User user) throws DAOException;
	
	boolean updateRole(Role role, User user) throws DAOException;
	
	List<Role> getAllRoles(User user) throws DAOException;
	
	Role getRole(int roleId, User user) throws DAOException;
	
	List<Role> getSearchRoles(Role role, User user) throws DAOException;
	
	boolean assignRole(Role role, long[] userIds, User user) throws DAOException;
	
	boolean unassignRole(Role role, long[] userIds, User user) throws DAOException;
	
	List<Role> getRolesByUser(long userId) throws DAOException;
}
