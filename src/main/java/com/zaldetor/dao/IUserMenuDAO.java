/*
 * Declares a single parameterless addUserMenu call that returns a boolean.
 */
package com.zaldetor.dao;

public interface IUserMenuDAO extends IDataAccessObject {
	boolean addUserMenu() throws DAOException;
}
