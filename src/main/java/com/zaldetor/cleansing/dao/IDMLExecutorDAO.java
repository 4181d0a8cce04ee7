/*
 * Declares per-user data access for DML executor details, held as nested maps, plus a
 * String-to-String lookup for a database connection.
 */
package com.zaldetor.cleansing.dao;

import com.zaldetor.cleansing.common.dto.DMLExecutorDTO;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDataAccessObject;

import java.util.List;
import java.util.Map;

public interface IDMLExecutorDAO extends IDataAccessObject {
	/**
	 * Result nests two String-keyed maps over DTO lists; putAllDetails takes that same shape back
	 * with a userKey.
	 */
	public Map<String, Map<String, List<DMLExecutorDTO>>> getAllDetails(
			String userKey) throws DAOException;

	public boolean putAllDetails(
			Map<String, Map<String, List<DMLExecutorDTO>>> folderNames,
			String userKey) throws DAOException;

	public String getDbConnection(String dbConnection) throws DAOException;
}
