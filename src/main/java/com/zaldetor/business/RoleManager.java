/*
 * Lazily created singleton that hands every role operation to a role DAO fetched from
 * DAOFactoryUtil on each call, passing arguments and results through unchanged; most calls also
 * pass the acting user.
 */
package com.zaldetor.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.dao.IRoleDAO;
import com.zaldetor.model.Role;
import com.zaldetor.model.User;

import java.util.List;

public class RoleManager {

	private static RoleManager instance;

	private RoleManager() {
	}

	/**
	 * Synchronized so that two first callers cannot create two instances.
	 */
	public static synchronized RoleManager getInstance() {
		if (instance == null)
			instance = new RoleManager();

		return instance;
	}

	public boolean addRole(Role role, User user) throws Exception {
		IRoleDAO roleDAO = DAOFactoryUtil.getRoleDAO();
		return roleDAO.addRole(role, user);
	}

	public boolean updateRole(Role role, User user) throws Exception {
		IRoleDAO roleDAO = DAOFactoryUtil.getRoleDAO();
		return roleDAO.updateRole(role, user);
	}

	public Role getRole(int roleId, User user) throws Exception {
		IRoleDAO roleDAO = DAOFactoryUtil.getRoleDAO();
		return roleDAO.getRole(roleId, user);
	}

	public List<Role> getAllRoles(User user) throws Exception {
		IRoleDAO roleDAO = DAOFactoryUtil.getRoleDAO();
		return roleDAO.getAllRoles(user);
	}

	public List<Role> getSearchRoles(Role role, User user) throws Exception {
		IRoleDAO roleDAO = DAOFactoryUtil.getRoleDAO();
		return roleDAO.getSearchRoles(role, user);
	}

	/**
	 * Looks roles up by a long sno and, unlike the other calls, passes no acting user.
	 */
	public List<Role> getRolesByUser(long sno) throws Exception {
		IRoleDAO roleDAO = DAOFactoryUtil.getRoleDAO();
		return roleDAO.getRolesByUser(sno);
	}

	/**
	 * The users array goes to the DAO as given, along with the role and the acting user.
	 */
	public boolean assignRole(Role role, long[] users, User user)
			throws Exception {
		IRoleDAO roleDAO = DAOFactoryUtil.getRoleDAO();
		return roleDAO.assignRole(role, users, user);
	}

	public boolean unassignRole(Role role, long[] users, User user)
			throws Exception {
		IRoleDAO roleDAO = DAOFactoryUtil.getRoleDAO();
		return roleDAO.unassignRole(role, users, user);
	}

}
