/*
 * Declares lookup by user code, a boolean code-and-password check, adding and updating users, and
 * a search that takes a User object as its criteria.
 */
package com.zaldetor.dao;

import com.zaldetor.model.User;

import java.util.List;

public interface IUserDAO extends IDataAccessObject {
	User getUser(String userCode) throws DAOException; 
	
    boolean isValidUser(String userCode, String password) throws DAOException;
    
    boolean addUser(User user) throws DAOException;
    
    boolean updateUser(User user) throws DAOException;
    
    List<User> getSearchUsers(User user) throws DAOException;
}
