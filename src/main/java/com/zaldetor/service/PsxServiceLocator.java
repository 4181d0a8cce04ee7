package com.zaldetor.service;

import com.zaldetor.customanttasks.StringEncrypter;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDAOFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tomcat.dbcp.dbcp.BasicDataSource;

/**
 * Singleton locator whose caches are static maps. DAO factories are keyed by interface name and
 * data sources by resolved JNDI name, and both caches live as long as the class is loaded.
 */
public class PsxServiceLocator {

	/** The Constant FILE_CONFIG_PROPERTIES. */
	public static final String FILE_CONFIG_PROPERTIES = "com.zaldetor.resources.DAOConfig";

	/** The instance. */
	private static PsxServiceLocator instance;

	/** The dao factories. */
	private static Map<String, IDAOFactory> daoFactories = new HashMap<String, IDAOFactory>();

	/** The datasources. */
	private static Map<String, DataSource> datasources = new HashMap<String, DataSource>();

	/** The application params map. */
	private static Map<String, String> applicationParamsMap = new HashMap<String, String>();

	/** The Constant DATABASE_TYPE_KEY. */
	public static final String DATABASE_TYPE_KEY = "databaseType";

	/** The application config bundle name. */
	public static final String PSX_APPCONFIG_PROPS = "PsxApplicationConfig";

	/** The logger. */
	private static final Log logger = LogFactory.getLog(PsxServiceLocator.class.getName());

	/**
	 * Instantiates a new psx service locator.
	 */
	private PsxServiceLocator() {
	}

	/**
	 * Locator is a singleton.
	 *
	 * @return the single instance.
	 */

	public static synchronized PsxServiceLocator getInstance() {
		if (null == instance) {
			instance = new PsxServiceLocator();
		}
		return instance;
	}

	/**
	 * Gets the dao factory.
	 *
	 * @param iDaoInterface the i dao interface
	 * @param databaseType  the database type
	 * @return the IDAO factory
	 * @throws LocatorException the locator exception
	 */
	public synchronized IDAOFactory daoFactoryForClass(final Class iDaoInterface, final String databaseType)
			throws LocatorException {
		logger.debug("Trying to get daoFactoryForClass iDaoInterface: " + iDaoInterface.getName());
		// The configuration key is the interface's fully qualified name plus ".impl". A missing
		// key, an unknown class or a failed instantiation all surface as LocatorException.
		IDAOFactory factory = daoFactories.get(iDaoInterface.getName());
		if (factory == null) {
			logger.debug("factory is null.. trying to create one..");
			try {
				final String factoryClassName = getConfigProperty(iDaoInterface.getName() + ".impl");
				final Class factoryClass = Class.forName(factoryClassName);
				logger.debug("Got factoryClass: " + factoryClass);
				// newInstance needs an accessible no-argument constructor on the configured class.
				factory = (IDAOFactory) factoryClass.newInstance();
				daoFactories.put(iDaoInterface.getName(), factory);
			} catch (Exception e) {
				logger.error("Error while creating factory: " + e.getMessage());
				throw new LocatorException(e);
			}
		}
		return factory;
	}

	/**
	 * Method getConfigProperty.
	 *
	 * @param propertyName the property name
	 * @return String
	 * @throws IOException the IO exception
	 */
	protected String getConfigProperty(final String propertyName) throws IOException {
		logger.debug("Trying to getConfigProperty for: " + propertyName);
		String retVal = null;
		// A missing bundle or key raises the unchecked MissingResourceException rather than
		// returning null.
		final ResourceBundle bundle = ResourceBundle.getBundle(FILE_CONFIG_PROPERTIES);
		if (bundle != null) {
			retVal = bundle.getString(propertyName);
		}
		logger.debug("Leaving getConfigProperty: " + retVal);
		return retVal;
	}

	/**
	 * returns the datasource configured as an environment reference in the
	 * container.
	 *
	 * @param dbKey the db key
	 * @return the data source
	 * @throws LocatorException the locator exception
	 */
	public synchronized DataSource lookupDataSourceByConfigKey(final String dbKey) throws LocatorException {
		logger.info("In lookupDataSourceByConfigKey for: " + dbKey);
		String dataSourceName = null;
		DataSource ds = null;
		try {
			dataSourceName = getConfigProperty(dbKey);
		} catch (IOException ioe) {
			logger.error("Could not find config property in .properties file: " + ioe.getMessage());
			throw new LocatorException("errors.systemConfig");
		} catch (MissingResourceException mre) {
			logger.error("Could not find config property in .properties file: " + mre.getMessage());
			throw new LocatorException("errors.systemConfig");
		}

		// The cache is keyed by data source name, so the password below is decrypted only once per
		// pooled object. Two config keys that name the same data source share one entry.
		if (datasources.containsKey(dataSourceName)) {
			ds = datasources.get(dataSourceName);
		} else {
			logger.debug("Lookingup for the first time..");
			try {
				final Context ctx = new InitialContext();
				boolean flag = false;
				Object dataSrcObj = null;
				try {
					// Tries the component environment first and falls back to the bare name. For
					// example, "jdbc/psx" is tried as "java:/comp/env/jdbc/psx" and then as
					// "jdbc/psx".
					dataSrcObj = ctx.lookup("java:/comp/env/" + dataSourceName);
				} catch (NamingException ne) {
					flag = true;
				}
				if (flag) {
					dataSrcObj = ctx.lookup(dataSourceName);
				}
				ds = (DataSource) dataSrcObj;
				/*
				 * The password configured in the Tomcat BasicDataSource is stored
				 * encrypted; decrypt it before the data source is used.
				 */
			
				logger.info("#############"+ds.getClass().getName());
				// Only Tomcat's BasicDataSource is accepted. Any other implementation fails this
				// cast, and the catch below reports it as errors.systemConfig.
				BasicDataSource tomcatBasicDataSource   =   (BasicDataSource)   ds;
				
				String encryptedPassword = tomcatBasicDataSource.getPassword() ;
				
				// This LocatorException is caught by the generic catch below. Callers see only
				// errors.systemConfig, and this message reaches just the log.
				if( encryptedPassword == null || encryptedPassword.isEmpty() ) {
					System.out.println("Invalid Encrypted Password (null or empty)");
					throw new LocatorException("Invalid Database UserName or Password");
				}
				
				String deryptedPassword = StringEncrypter.decrypt(encryptedPassword) ;				
				if( deryptedPassword == null || deryptedPassword.isEmpty() ) {
					System.out.println("Invalid Decrypted Password (null or empty)");
					throw new LocatorException("Invalid Database UserName or Password");
				}				
				// The password is overwritten on the container's own object. Caching happens only
				// after this, so a failure caches nothing and the next call repeats the lookup.
				tomcatBasicDataSource.setPassword( deryptedPassword );				
				ds =  tomcatBasicDataSource ;	
				datasources.put(dataSourceName, ds);
			} catch (NamingException ne) {
				logger.error("Wrong datasource name or configuration: " + ne.getMessage());
				throw new LocatorException("errors.systemConfig");
			} catch (DecoderException de) {
				logger.error("Wrong Database(username/password/url) configuration: " + de.getMessage());
				throw new LocatorException("errors.systemConfig");
			} catch (Exception e) {
				logger.error("Error Wrong Database(username/password/url) configuration: " + e.getMessage());
				e.printStackTrace();
				throw new LocatorException("errors.systemConfig");
			}
		}
		logger.debug("Leaving lookupDataSourceByConfigKey(),ds: " + ds);
		return ds;
	}

	/**
	 * Method getDB. Methods returns the DB type based on this
	 * method other modules identifies which a) SQL table is to be used b) Based
	 * on DB type SQL should be selected. The value is read once and cached.
	 *
	 * @return the int
	 * @throws DAOException the DAO exception
	 */
	public static int getDB() throws DAOException {

		if (logger.isTraceEnabled()) {
			logger.trace("in getDB()");
		}

		String dbType = null;

		try {
			// The database type is read from the bundle once and then served from the static map.
			// Later changes to the bundle are not seen.
			dbType = PsxServiceLocator.applicationParamsMap.get(PsxServiceLocator.DATABASE_TYPE_KEY);

			if (dbType == null) {

				if (logger.isDebugEnabled()) {
					logger.debug(
							"*******************applicationParamsMap is null , and checking database type for first time***************");
				}

				final ResourceBundle bundle = ResourceBundle.getBundle(PsxServiceLocator.PSX_APPCONFIG_PROPS);
				if (bundle != null) {
					final String sqlDb = bundle.getString("zaldetor.app.usesqldb");
					if (sqlDb != null) {
						dbType = sqlDb;
					}
				}
				PsxServiceLocator.applicationParamsMap.put(PsxServiceLocator.DATABASE_TYPE_KEY, dbType);
			}
		}

		catch (MissingResourceException fnfex) {
			logger.error("MissingResourceException while trying to get bundle for "
					+ PsxServiceLocator.PSX_APPCONFIG_PROPS + " : " + fnfex.getMessage());
			throw new DAOException("errors.missing.psxapplicationconfig.bundle");
		} catch (Exception ex) {
			logger.error("Exception while Checking Database Type : " + ex.getMessage());
			throw new DAOException("errors.checking.databasetype");
		}

		logger.info("Leaving getDB(), dbType: " + dbType);
		// Parsing runs outside the try, so a non-numeric value escapes as NumberFormatException,
		// not DAOException. Because the raw string is cached, every later call fails the same way.
		return (Integer.parseInt(dbType));
	}

}
