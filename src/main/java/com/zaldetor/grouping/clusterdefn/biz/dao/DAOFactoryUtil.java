/*
 * Resolves the cluster profile DAO in two steps: the service locator returns the factory
 * configured for IClusterProfileDAO, caching it after the first lookup, and that factory builds
 * the DAO.
 */
package com.zaldetor.grouping.clusterdefn.biz.dao;

import com.zaldetor.grouping.clusterdefn.biz.service.LocatorException;
import com.zaldetor.grouping.clusterdefn.biz.service.PsxServiceLocator;
import com.zaldetor.grouping.clusterdefn.biz.util.BusinessConstants;

public class DAOFactoryUtil {
	private DAOFactoryUtil () {
	}
	
	/**
	 * A missing or unloadable factory configuration reaches callers as LocatorException.
	 */
	public static IClusterProfileDAO getClusterProfileDAO () throws LocatorException {
		IDAOFactory idfy = PsxServiceLocator
				.getInstance().daoFactoryForClass(IClusterProfileDAO.class, BusinessConstants.DAO_IMPL_JDBC);
		return idfy.getClusterProfileDAO();
	}
}
