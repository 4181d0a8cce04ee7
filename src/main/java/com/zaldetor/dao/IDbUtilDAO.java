/*
 * Declares a single lookup that returns LookupConfig entries for one rule ID, with failures raised
 * as DAOException.
 */
package com.zaldetor.dao;

import com.zaldetor.model.LookupConfig;

import java.util.List;

public interface IDbUtilDAO {
	public List<LookupConfig> getValidConfig(String ruleID) throws DAOException;
}
