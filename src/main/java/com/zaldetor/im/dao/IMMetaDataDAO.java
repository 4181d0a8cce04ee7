package com.zaldetor.im.dao;

import com.zaldetor.dao.DAOException;
import com.zaldetor.im.jaxb.input.Field;

import java.util.HashMap;
import java.util.List;

public interface IMMetaDataDAO {

	/**
	 * Returns one Field per name in the '$'-separated existingHeader, resolved against the column
	 * mappings of metaDataId.
	 */
	public List<Field> getMetaHeader(String existingHeader, String metaDataId)
			throws DAOException;
	
	/**
	 * Gets the Source Type Details(md_id and Display Name) from the db.
	 * @return HashMap containing source details(key->md_id,value->display name).
	 * @throws DAOException
	 */
	public HashMap<String, String> getSourceDetails() throws DAOException;
}
