/*
 * JDBC implementation of IDAOFactory that the service locator creates by reflection, which relies
 * on its implicit public no-argument constructor.
 */
package com.zaldetor.grouping.clusterdefn.biz.dao.impl.jdbc;

import com.zaldetor.grouping.clusterdefn.biz.dao.IClusterProfileDAO;
import com.zaldetor.grouping.clusterdefn.biz.dao.IDAOFactory;
import com.zaldetor.grouping.clusterdefn.biz.service.LocatorException;

public class JDBCDAOFactory implements IDAOFactory {
		
	@Override
	public IClusterProfileDAO getClusterProfileDAO() throws LocatorException {		
		// Holds no state and returns a new DAO on every call.
		return new JDBCClusterProfileDAO ();
	}
}
