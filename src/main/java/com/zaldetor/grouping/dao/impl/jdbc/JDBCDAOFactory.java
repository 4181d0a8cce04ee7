/*
 * Implements IDAOFactory by constructing a new JDBC-backed DAO on every getter call, so nothing is
 * cached or shared and each call returns a distinct object. The LocatorException clause comes from
 * the interface signature, and no getter body throws it.
 */
package com.zaldetor.grouping.dao.impl.jdbc;

import com.zaldetor.grouping.dao.IDAOFactory;
import com.zaldetor.grouping.dao.IGroupConfigDAO;
import com.zaldetor.grouping.dao.IGroupNavigationDAO;
import com.zaldetor.grouping.dao.IGroupReviewDAO;
import com.zaldetor.grouping.dao.IGroupStatisticsDAO;
import com.zaldetor.grouping.dao.IGroupVerificationDAO;
import com.zaldetor.grouping.dao.IManualMergeDAO;
import com.zaldetor.grouping.service.LocatorException;

public class JDBCDAOFactory implements IDAOFactory {

	/**
	 * Only calls Object's constructor, and the factory holds no fields.
	 */
	public JDBCDAOFactory() {
		super();
	}

	/**
	 * Create and return the data access object for the role.
	 */
	public IGroupReviewDAO getGroupReviewDAO() throws LocatorException {
		
		return new JDBCGroupReviewDAO();
	}
	
	public IGroupVerificationDAO getGroupVerificationDAO() throws LocatorException {
		
		return new JDBCGroupVerificationDAO();
	}
	
	
	public IGroupNavigationDAO getGroupNavigationDAO() throws LocatorException {
		
		return new JDBCGroupNavigationDAO();
	}
	
	public IGroupConfigDAO getGroupConfigDAO() throws LocatorException {
		return new JDBCGroupConfigDAO();
	}
	public IGroupStatisticsDAO getGroupStatisticsDAO() throws LocatorException {
		return new JDBCGroupStatisticsDAO();
	}

	public IManualMergeDAO getManualMergeDAO() throws LocatorException 
	{
		return new JDBCManualMergeDAO();
		
	}
}
