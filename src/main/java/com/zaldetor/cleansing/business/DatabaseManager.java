package com.zaldetor.cleansing.business;

import com.zaldetor.cleansing.common.dto.DatabaseDTO;
import com.zaldetor.cleansing.dao.IDatabaseDAO;
import com.zaldetor.dao.DAOFactoryUtil;

import java.util.List;

/**
 * This class is used to perform the operations of Databases.
 *
 */
public class DatabaseManager {
	/**
	 * Created lazily. The manager holds no state beyond this reference, so sharing it across
	 * threads needs no further locking.
	 */
	private static DatabaseManager instance = null;

	/**
	 * Constructor of DatabaseManager.
	 */
	private DatabaseManager() {
	}

	/**
	 * This method will creates a instance of DatabaseManager.
	 * 
	 * @returns DatabaseManager
	 */
	public static synchronized DatabaseManager getInstance() {
		// Guarded by the synchronized getInstance, so concurrent first calls cannot create two
		// managers.
		if (instance == null) {
			instance = new DatabaseManager();
		}
		return instance;
	}

	/**
	 * This method is used to get Connection Type from DB.
	 * 
	 * @return List<DatabaseDTO>
	 * @throws Exception
	 */
	public List<DatabaseDTO> getConnectionType() throws Exception {
		IDatabaseDAO DatabaseDAO = DAOFactoryUtil.getDatabaseDAO();

		return DatabaseDAO.getConnectionType();
	}

	/**
	 * This method is used to get details of database.
	 * 
	 * @return DatabaseDTO
	 * @throws Exception
	 */
	public DatabaseDTO getDetails(String databaseName) throws Exception {
		IDatabaseDAO DatabaseDAO = DAOFactoryUtil.getDatabaseDAO();

		return DatabaseDAO.getDetails(databaseName);
	}

	/**
	 * This method is used to Insert details of database for a project.
	 * 
	 * @return boolean
	 * @throws Exception
	 */
	public boolean insertDatabaseDetails(DatabaseDTO dDomain, String projectId) throws Exception {
		IDatabaseDAO DatabaseDAO = DAOFactoryUtil.getDatabaseDAO();

		return DatabaseDAO.insertDatabaseDetails(dDomain, projectId);
	}

	/**
	 * This method is used to get testConnection details.
	 * 
	 * @return boolean
	 * @throws Exception
	 */
	public boolean testConnection(DatabaseDTO dDomain) throws Exception {
		IDatabaseDAO DatabaseDAO = DAOFactoryUtil.getDatabaseDAO();

		// The result and any exception come directly from the DAO. This method adds no retry or
		// handling of its own.
		return DatabaseDAO.testConnection(dDomain);
	}
}
