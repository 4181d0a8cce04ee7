/*
 * Declares per-user CRUD over regular expression entries: add and update take DTO lists, reads
 * filter by a String param, and removal takes an id String.
 */
package com.zaldetor.cleansing.dao;

import com.zaldetor.cleansing.common.dto.RegExpDBDTO;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDataAccessObject;

import java.util.List;

public interface IRegExpDBDAO extends IDataAccessObject {
	boolean addRegExpDB(List<RegExpDBDTO> regExpDB, String userKey)
			throws DAOException;

	boolean updateRegExpDB(List<RegExpDBDTO> regExpDB, String userKey)
			throws DAOException;

	List<RegExpDBDTO> readRegExpDB(String param, String userKey)
			throws DAOException;

	boolean removeRegExpDB(String regexpDBId, String userKey)
			throws DAOException;

	/**
	 * Only method here taking a boolean flag besides the userKey.
	 */
	boolean deActiveAllRows(boolean param, String userKey) throws DAOException;
}
