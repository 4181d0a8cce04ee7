/*
 * Holds the implementation-type key that DAOFactoryUtil passes to the locator.
 */
package com.zaldetor.grouping.clusterdefn.biz.util;

public class BusinessConstants {
	public static final String DAO_IMPL_JDBC = "jdbc";
	
}
