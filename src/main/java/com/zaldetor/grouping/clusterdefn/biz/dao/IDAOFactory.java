/*
 * Builds cluster profile DAOs; the service locator instantiates implementations reflectively.
 */
package com.zaldetor.grouping.clusterdefn.biz.dao;

import com.zaldetor.grouping.clusterdefn.biz.service.LocatorException;

public interface IDAOFactory {
	public IClusterProfileDAO getClusterProfileDAO() throws LocatorException;
}
