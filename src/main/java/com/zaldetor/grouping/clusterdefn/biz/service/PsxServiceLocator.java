package com.zaldetor.grouping.clusterdefn.biz.service;

import com.zaldetor.grouping.clusterdefn.biz.dao.IDAOFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Service Locator handling lookups of datasources and DAO factories,
 * caching what it has found.
 */
public class PsxServiceLocator {
    /**
     * ResourceBundle base name. It holds the factory keys (DAO interface name plus ".impl") and
     * the datasource config keys.
     */
    public static final String FILE_CONFIG_PROPERTIES = "com.zaldetor.clusterdefn.biz.resources.DAOConfig";

	private static PsxServiceLocator instance;

    // caches DAOFactory instances
    private static Map<String, IDAOFactory> daoFactories = new HashMap<String, IDAOFactory>();
    
    // caches datasources
    private static Map<String, DataSource> datasources = new HashMap<String, DataSource>();

    private static final Log logger = LogFactory.getLog(PsxServiceLocator.class.getName());

    private PsxServiceLocator() {}
    
	public static synchronized PsxServiceLocator getInstance() {
		// create the singleton on first use
		if (instance == null) {
			instance = new PsxServiceLocator();
		}
		return instance;
	}
	
    /**
     * This method obtains a DAOFactory for the given DAO interface.
     * @param iDaoInterface -- DAO interface whose factory implementation is configured
     */
    public synchronized IDAOFactory daoFactoryForClass(Class iDaoInterface, String type)
            throws LocatorException {
		logger.debug("Trying to get daoFactoryForClass iDaoInterface: " + iDaoInterface.getName());
        // Keyed by the interface's fully qualified name, so each interface gets one factory.
        IDAOFactory factory = daoFactories.get(iDaoInterface.getName());

        // if factory doesn't exist, create one, and cache it
        if (factory == null) {
        	logger.debug("factory is null.. trying to create one..");
        	// retrieve name of specific implementation class from property file
            try {
            	// For example, IClusterProfileDAO reads the key
            	// "com.zaldetor.grouping.clusterdefn.biz.dao.IClusterProfileDAO.impl". A missing
            	// key is caught below and wrapped in LocatorException.
            	String factoryClassName = getConfigProperty(iDaoInterface.getName()
                        + ".impl");
            	// and create an instance to put into the map
                Class factoryClass = Class.forName(factoryClassName);
                logger.debug("Got factoryClass: " + factoryClass);
                // The configured class must implement IDAOFactory and have an accessible
                // no-argument constructor. If not, the failure is wrapped in LocatorException and
                // nothing is cached, so the next call retries.
                factory = (IDAOFactory) factoryClass.newInstance();

                // cache factory based on its class name (using: class.getName() )
                daoFactories.put(iDaoInterface.getName(), factory);
            } catch (Exception e) {
                logger.error("Error while creating factory: " + e.getMessage());
                throw new LocatorException(e);
            }
        }
        return factory;
    }

    protected String getConfigProperty(String property) throws IOException {
        logger.debug("Trying to getConfigProperty for: " + property);
        String retVal = null;
        // getBundle and getString throw MissingResourceException on a missing bundle or key; they
        // do not return null.
        ResourceBundle bundle = ResourceBundle.getBundle(FILE_CONFIG_PROPERTIES);
        if (bundle != null) {
            retVal = bundle.getString(property);
        }
        logger.debug("Leaving getConfigProperty: " + retVal);
        return retVal;
    }

	/**
	 * Returns a DataSource, looked up in the JNDI namespace under the name
	 * configured for <code>configKey</code>.
	 * 
	 * @param configKey key of the datasource name in the config properties
	 * @return The dataSource value
	 */
	public synchronized DataSource lookupDataSourceByConfigKey(String configKey) throws LocatorException {
		logger.debug("In lookupDataSourceByConfigKey for: " + configKey);
		String dataSourceName = null;
		DataSource ds = null;
		try {
			dataSourceName = getConfigProperty(configKey);
		} catch (IOException ioe) {
			logger.error("Could not find config property in .properties file: " + ioe.getMessage());
			throw new LocatorException("errors.systemConfig");
		}
		// Keyed by the resolved JNDI name, so different config keys that name the same resource
		// share one DataSource.
		if (datasources.containsKey(dataSourceName)) {
			ds = datasources.get(dataSourceName);
		} else {
			logger.debug("Lookingup for the first time..");
			try {
				Context ctx = new InitialContext();
				// Names resolve under the component environment: a configured name X is looked up
				// as "java:/comp/env/X".
				String lookupStr = "java:/comp/env/" + dataSourceName;
				Object dataSrcObj = ctx.lookup(lookupStr);
				ds = (DataSource) dataSrcObj;
				// Only successful lookups are cached. A NamingException leaves the map unchanged,
				// so a later call retries.
				datasources.put(dataSourceName, ds);
			} catch (NamingException ne) {
				logger.error("Wrong datasource name or configuration: " + ne.getMessage());
				throw new LocatorException("errors.systemConfig");

			}
		}
		logger.debug("Leaving lookupDataSourceByConfigKey: " + ds);
		return ds;
	}
}
