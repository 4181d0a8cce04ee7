/*
 * Declares reading parameter weights for a type and purpose, and saving a weightage list for a
 * profile code on a Connection the caller passes in.
 */
package com.zaldetor.matchingRules.dao;

import com.zaldetor.dao.DAOException;
import com.zaldetor.matchingRules.model.Weightages;

import java.sql.Connection;
import java.util.List;

public interface IWeightagesDAO extends IDataAccessObject{
	
	public List<Weightages> getParamWeights(String type,String purpose) throws DAOException;
	public boolean addWeightages(List<Weightages> weightagesList,String type,String purpose,String profCode, Connection conn) throws DAOException;
}
