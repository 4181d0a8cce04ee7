/*
 * Declares data access for hash mapping: listing tables, listing columns for an array of table
 * names, and storing hash property entries under a userKey.
 */
package com.zaldetor.cleansing.dao;

import com.zaldetor.cleansing.common.dto.HashMappingDTO;
import com.zaldetor.cleansing.common.dto.HashPropertiesDTO;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDataAccessObject;

import java.util.List;

public interface IHashDAO extends IDataAccessObject {
	public List<HashMappingDTO> getTableNames() throws DAOException;

	public List<HashMappingDTO> getColumnNames(String[] tables)
			throws DAOException;

	public boolean insertHashProperties(
			List<HashPropertiesDTO> hashPropertiesEntries, String userKey)
			throws DAOException;
}
