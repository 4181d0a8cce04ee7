/*
 * Declares access to database connection records, from lookup and per-user storage to a connection
 * test, each failing with DAOException.
 */
package com.zaldetor.cleansing.dao;

import com.zaldetor.cleansing.common.dto.DatabaseDTO;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDataAccessObject;

import java.util.List;

public interface IDatabaseDAO extends IDataAccessObject {
	public List<DatabaseDTO> getConnectionType() throws DAOException;

	public DatabaseDTO getDetails(String dbName) throws DAOException;

	public boolean insertDatabaseDetails(DatabaseDTO dto, String userKey)
			throws DAOException;

	/**
	 * Takes the whole DTO rather than a name, unlike getDetails.
	 */
	public boolean testConnection(DatabaseDTO dto) throws DAOException;
}
