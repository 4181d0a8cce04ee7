/*
 * Lazily created singleton that passes menu work to a DAO fetched from DAOFactoryUtil on each
 * call. Beyond plain delegation, it filters the group entries under a parent. It also expands a
 * menu into role links for itself, its children and its grandchildren, then adds or removes them
 * in one DAO call. Parent lookups all go through getAllMenusByParentId, which searches with a Menu
 * whose parent id is set.
 */
package com.zaldetor.business;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.dao.IMenuDAO;
import com.zaldetor.dao.IMenuRoleDAO;
import com.zaldetor.model.Menu;
import com.zaldetor.model.MenuRole;
import com.zaldetor.model.User;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MenuManager {
	private static final Log logger = LogFactory
			.getLog(MenuManager.class.getName());

	private static MenuManager instance;

	private MenuManager() {
	}

	/**
	 * Synchronized so that two threads calling first at once cannot each create an instance.
	 */
	public static synchronized MenuManager getInstance() {
		if (instance == null)
			instance = new MenuManager();

		return instance;
	}

	/**
	 * Method to add a new menu item.
	 */
	public boolean addMenuItem(Menu menu, User user) throws Exception {
		IMenuDAO menuDAO = DAOFactoryUtil.getMenuDAO();
		return menuDAO.addMenu(menu, user);
	}

	public List<Menu> getMenusByUser(User user, boolean isActiveOnly)
			throws Exception {
		IMenuDAO menuDAO = DAOFactoryUtil.getMenuDAO();
		return menuDAO.getAllMenusByUser(user, isActiveOnly);
	}

	public List<Menu> getSearchMenus(Menu menu, User user) throws Exception {
		IMenuDAO menuDAO = DAOFactoryUtil.getMenuDAO();
		return menuDAO.getSearchMenus(menu, user);
	}

	public Menu getMenu(int menuId) throws Exception {
		IMenuDAO menuDAO = DAOFactoryUtil.getMenuDAO();
		return menuDAO.getMenu(menuId);
	}

	public List<Menu> getAllMainMenus() throws Exception {
		IMenuDAO menuDAO = DAOFactoryUtil.getMenuDAO();
		return menuDAO.getAllMainMenus();
	}

	public List<Menu> getMenusByRole(int roleId, int groupId) throws Exception {
		IMenuDAO menuDAO = DAOFactoryUtil.getMenuDAO();
		return menuDAO.getMenusByRole(roleId, groupId);
	}

	/**
	 * Method to get all the 'Group' entries in the Menu List.
	 */
	public List<Menu> getGroupsInMenu(int parentId, User user) throws Exception {
		logger.debug("In getGroupsInMenu, parentId: " + parentId);
		List<Menu> allMenus = null;
		List<Menu> groupsList = null;

		// Ids below 1 are rejected with a DAOException before any lookup.
		if (parentId < 1) {
			logger.error("getGroupsInMenu called with parentId < 1 !!");
			throw new DAOException("errors.missing.parameters");
		}

		allMenus = getAllMenusByParentId(parentId, user);
		if (allMenus != null && allMenus.size() > 0) {
			logger.debug("allMenus size: " + allMenus.size());
			groupsList = new ArrayList<Menu>();
			for (int i = 0, size = allMenus.size(); i < size; i++) {
				Menu menu = allMenus.get(i);
				logger.debug("Next menu: " + menu);
				// A menu is a group when its menuItem is "Group" in any letter case; a null
				// menuItem does not match.
				if ("Group".equalsIgnoreCase(menu.getMenuItem())) {
					groupsList.add(menu);
				}
			}
			logger.debug("Groups in List size: " + groupsList.size());
		}

		// Null is returned when the parent has no children, but an empty list when it has children
		// and none of them are groups.
		if (groupsList != null)
			logger.trace("Leaving getGroupsInMenu");
		else
			logger.trace("Leaving getGroupsInMenu, returning null list..");

		return groupsList;
	}

	public List<Menu> getAllMenusByParentId(int parentId, User user)
			throws Exception {
		List<Menu> allMenus = null;

		if (parentId < 1) {
			logger.error("getAllMenusByParentId called with parentId < 1 !!");
			throw new DAOException("errors.missing.parameters");
		}

		Menu menu = new Menu();
		menu.setParentMenu(parentId);
		IMenuDAO menuDAO = DAOFactoryUtil.getMenuDAO();
		// Each call is one DAO search, so assignAllMenus on a group runs one search per child in
		// addition to the group's own.
		allMenus = menuDAO.getSearchMenus(menu, user);

		return allMenus;
	}

	public boolean assignAllMenus(int roleId, int menuId, boolean assign,
			User user) throws Exception {
		boolean retVal = false;
		if (menuId < 1 || roleId < 1) {
			logger
					.error("assignAllMenus called with menuId < 1 or roleId < 1 !!");
			throw new DAOException("errors.missing.parameters");
		}

		// An unknown menu id leaves the list unbuilt and returns false.
		Menu menu = this.getMenu(menuId);
		if (menu != null) {
			List<Menu> childMenus = null;
			List<Menu> level2Menus = null;
			List<MenuRole> menuRolesList = new ArrayList<MenuRole>();

			// The menu itself is always linked, with its own status.
			MenuRole menuRole = new MenuRole(roleId, menuId);
			menuRole.setStatus(menu.getStatus());
			menuRolesList.add(menuRole);
			if ("Group".equalsIgnoreCase(menu.getMenuItem())) {
				childMenus = getAllMenusByParentId(menuId, user);
				if (childMenus != null && childMenus.size() > 0) {
					logger.trace("Menu has child menus..");
					for (int i = 0, size = childMenus.size(); i < size; i++) {
						Menu child = childMenus.get(i);
						menuRole = new MenuRole(roleId, child.getMenuId());
						menuRole.setStatus(child.getStatus());
						menuRolesList.add(menuRole);
						// Expansion stops at two levels: grandchildren are linked whether or not
						// they are groups, but their own children are not. Group G with children A
						// and B, where A has A1 and A2, yields links G, A, A1, A2, B.
						level2Menus = getAllMenusByParentId(child.getMenuId(),
								user);
						if (level2Menus != null && level2Menus.size() > 0) {
							for (int j = 0, lsize = level2Menus.size(); j < lsize; j++) {
								Menu l2menu = level2Menus.get(j);
								menuRole = new MenuRole(roleId, l2menu
										.getMenuId());
								menuRole.setStatus(l2menu.getStatus());
								menuRolesList.add(menuRole);
							}
						}
					}
				}
			}

			logger
					.debug("Before adding menuroles, list size: "
							+ menuRolesList.size());
			IMenuRoleDAO menuRoleDAO = DAOFactoryUtil.getMenuRoleDAO();
			// The same list is either added or removed, so unassigning a group removes the links
			// to its whole two-level subtree.
			if (assign)
				retVal = menuRoleDAO.addMenuRoles(menuRolesList, user);
			else
				retVal = menuRoleDAO.removeMenuRoles(menuRolesList, user);
		}
		logger.debug("Leaving assignAllMenus, returning: " + retVal);
		return retVal;
	}

	public boolean updateMenu(Menu menu, User user) throws Exception {
		IMenuDAO menuDAO = DAOFactoryUtil.getMenuDAO();
		return menuDAO.updateMenu(menu, user);
	}
}
