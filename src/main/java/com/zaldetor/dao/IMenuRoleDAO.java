/*
 * Declares adding and removing menu-role links, either singly or as a list. Each call also takes a
 * User and returns a boolean, and errors surface as DAOException.
 */
package com.zaldetor.dao;

import com.zaldetor.model.MenuRole;
import com.zaldetor.model.User;

import java.util.List;

public interface IMenuRoleDAO extends IDataAccessObject{
    boolean addMenuRole(MenuRole menuRole, User user) throws DAOException;
    
    boolean addMenuRoles(List<MenuRole> menuRoleList, User user) throws DAOException;
    
    boolean removeMenuRole(MenuRole menuRole, User user) throws DAOException;
    
    boolean removeMenuRoles(List<MenuRole> menuRoleList, User user) throws DAOException;
}
