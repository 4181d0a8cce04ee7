/*
 * Declares menu reads and writes. Each write takes a User alongside the menu and returns a
 * boolean. The list queries filter by user, name, search template, role and menu type, and two of
 * them accept an includeInactive switch.
 */
package com.zaldetor.dao;

import com.zaldetor.model.Menu;
import com.zaldetor.model.User;

import java.util.List;

public interface IMenuDAO extends IDataAccessObject {
	boolean addMenu(Menu menu, User user) throws DAOException;
	
	boolean removeMenu(int menuId, User user) throws DAOException;
	
	Menu getMenu(int menuId) throws DAOException;
	
	boolean updateMenu(Menu menu, User user) throws DAOException;
	
	List<Menu> getAllMenusByUser(User user, boolean includeInactive) throws DAOException;
	
	List<Menu> getAllMenusByName(String menuId, boolean includeInactive) throws DAOException;
	
	List<Menu> getSearchMenus(Menu menu, User user) throws DAOException;
	
	List<Menu> getAllMainMenus() throws DAOException;
	
	List<Menu> getMenusByRole(int roleId, int menuType) throws DAOException;
}
