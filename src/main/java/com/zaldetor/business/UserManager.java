package com.zaldetor.business;

import com.zaldetor.customanttasks.StringEncrypter;
import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.dao.IUserDAO;
import com.zaldetor.model.User;

import java.util.List;

/**
 * This is used for communicating with the Database
 */
public class UserManager {

	private static UserManager instance;

	private UserManager() {
	}

	/**
	 * Lazily created singleton; synchronized so concurrent first calls share one instance.
	 */
	public static synchronized UserManager getInstance() {
		if (instance == null)
			instance = new UserManager();

		return instance;
	}

	public User getUser(String userId) throws Exception {
		IUserDAO userDAO = DAOFactoryUtil.getUserDAO();
		return userDAO.getUser(userId);
	}

	/**
	 * This function is used to validate the User and Password.
	 * 
	 * @param userId
	 *            for getting the userId
	 * @param password
	 *            for getting the password.
	 * @return <tt>true</tt> if the userId and Password are correct,
	 *         <tt>false</tt> if its incorrect.
	 * */
	public boolean isValidUser(String userId, String password) throws Exception {
		// The DAO receives only the result of StringEncrypter.encrypt, never the plain password
		// text.
		IUserDAO userDAO = DAOFactoryUtil.getUserDAO();
		new StringEncrypter();
		String encPwd = StringEncrypter.encrypt(password);
		return userDAO.isValidUser(userId, encPwd);
	}

	/**
	 * Passes the User to the DAO unchanged; this class applies no encryption to it.
	 */
	public boolean addUser(User user) throws Exception {
		IUserDAO userDAO = DAOFactoryUtil.getUserDAO();
		return userDAO.addUser(user);
	}

	public boolean updateUser(User userobj) throws Exception {
		IUserDAO userDAO = DAOFactoryUtil.getUserDAO();
		return userDAO.updateUser(userobj);
	}

	public List<User> getSearchUsers(User user) throws Exception {
		IUserDAO userDAO = DAOFactoryUtil.getUserDAO();
		return userDAO.getSearchUsers(user);
	}
}
