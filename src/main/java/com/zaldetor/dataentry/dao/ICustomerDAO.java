/*
 * Customer lookup contract with two queries, one driven by a CCSearch criteria object and one by a
 * request id string; both return CustomerSearchResult lists and report failure as DAOException.
 */
package com.zaldetor.dataentry.dao;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDataAccessObject;
import com.zaldetor.common.dto.CCSearch;
import com.zaldetor.dataentry.common.dto.CustomerSearchResult;

import java.util.List;

/**
 * Data Access object for customer related functionalities
 * 
 *
 */
public interface ICustomerDAO extends IDataAccessObject {

	public List<CustomerSearchResult> getSourceSearchResults(CCSearch ccSrcObj)
	throws DAOException;

	public List<CustomerSearchResult> getCustomerMatches(String reqId)throws DAOException;

}
