package com.zaldetor.grouping.dao;

import com.zaldetor.grouping.service.LocatorException;

/**
 * Factory giving access to the different data access objects.
 * A concrete class has to be created for a particular instance.
 */
public interface IDAOFactory {

	/**
	 * A concrete class i.e. JDBCDAOFactory has been derived
	 */

	public IGroupVerificationDAO getGroupVerificationDAO() throws LocatorException;
	/**
	 * Every accessor declares LocatorException, so callers must handle a failed lookup even when
	 * an implementation always succeeds.
	 */
	public IGroupReviewDAO getGroupReviewDAO() throws LocatorException;
	public IGroupNavigationDAO getGroupNavigationDAO() throws LocatorException;
	public IGroupConfigDAO getGroupConfigDAO() throws LocatorException;
	public IGroupStatisticsDAO getGroupStatisticsDAO() throws LocatorException;
	/**
	 * The factory has no accessor for IGUIMergeDAO, IMpcClusterDAO or IClusterProfileDAO.
	 */
	public IManualMergeDAO getManualMergeDAO() throws LocatorException;
}
