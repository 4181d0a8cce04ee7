/*
 * Gives static, one-call access to each data-access interface the application uses. Every method
 * follows the same two steps: it asks the PsxServiceLocator singleton for an IDAOFactory, keyed by
 * a class literal and the fixed string "jdbc", then calls the matching getter on that factory and
 * returns its result. Nothing is cached here, so each call repeats the lookup. A LocatorException
 * is declared to the caller rather than caught. Apart from the private constructor, all members
 * are static and independent, so none needs another to have run first and they can be called in
 * any order.
 */
package com.zaldetor.dao;

import com.zaldetor.bpm.dao.IPurposeDAO;
import com.zaldetor.cleansing.dao.ICleanRoutinesDAO;
import com.zaldetor.cleansing.dao.IDMLExecutorDAO;
import com.zaldetor.cleansing.dao.IDatabaseDAO;
import com.zaldetor.cleansing.dao.IDictionariesDemoDAO;
import com.zaldetor.cleansing.dao.IDistrictDAO;
import com.zaldetor.cleansing.dao.IFilesListDAO;
import com.zaldetor.cleansing.dao.IHashDAO;
import com.zaldetor.cleansing.dao.IRegExpDBDAO;
import com.zaldetor.cleansing.dao.ISampleTestDAO;
import com.zaldetor.cleansing.dao.IVillageViewDAO;
import com.zaldetor.datacleaner.dao.IConfigDAO;
import com.zaldetor.datacleaner.dao.IDataProfileDAO;
import com.zaldetor.dataentry.dao.ICustomerDAO;
import com.zaldetor.dataentry.dao.IReportsDAO;
import com.zaldetor.dataquality.dao.IPsxDataQualityDAO;
import com.zaldetor.enginemonitor.dao.IJMSEnqueueDAO;
import com.zaldetor.enginemonitor.dao.ILoggerViewerDAO;
import com.zaldetor.enginemonitor.dao.IMatchStatisticsDAO;
import com.zaldetor.enginemonitor.dao.IPerformanceConfigurationDAO;
import com.zaldetor.enginemonitor.dao.IPerformanceLogsDAO;
import com.zaldetor.enginemonitor.dao.IStatusDAO;
import com.zaldetor.fileupload.dao.IFileUploadDAO;
import com.zaldetor.grouping.dao.IClusterProfileDAO;
import com.zaldetor.grouping.dao.IGUIMergeDAO;
import com.zaldetor.grouping.dao.IGroupConfigDAO;
import com.zaldetor.grouping.dao.IGroupNavigationDAO;
import com.zaldetor.grouping.dao.IGroupReviewDAO;
import com.zaldetor.grouping.dao.IGroupStatisticsDAO;
import com.zaldetor.grouping.dao.IGroupVerificationDAO;
import com.zaldetor.grouping.dao.IManualMergeDAO;
import com.zaldetor.grouping.dao.IMpcClusterDAO;
import com.zaldetor.im.dao.IConnectionDAO;
import com.zaldetor.im.dao.IMMetaDataDAO;
import com.zaldetor.im.dao.IStatsDAO;
import com.zaldetor.matchingRules.dao.IDeduplicationDAO;
import com.zaldetor.matchingRules.dao.IFlagManageDAO;
import com.zaldetor.matchingRules.dao.IMatchingRuleDAO;
import com.zaldetor.matchingRules.dao.IProfileDAO;
import com.zaldetor.matchingRules.dao.IWeightagesDAO;
import com.zaldetor.scheduler.dao.IPsxJobActivityDAO;
import com.zaldetor.scheduler.dao.IPsxJobFileDAO;
import com.zaldetor.scheduler.dao.IPsxJobFileDtlDAO;
import com.zaldetor.scheduler.dao.IPsxJobGroupsDAO;
import com.zaldetor.scheduler.dao.IPsxJobProcessDAO;
import com.zaldetor.scheduler.dao.IPsxJobSchedulerDAO;
import com.zaldetor.scheduler.dao.IPsxMQNamesDAO;
import com.zaldetor.scheduler.dao.IPsxReportsDAO;
import com.zaldetor.service.LocatorException;
import com.zaldetor.service.PsxServiceLocator;
import com.zaldetor.services.dao.IEngineDAO;

public class DAOFactoryUtil {

	/**
	 * Private so the class cannot be instantiated; callers reach everything through the static
	 * methods.
	 */
	private DAOFactoryUtil() {
	}

	/**
	 * In every method of this class, the class literal passed to daoFactoryForClass is the
	 * method's own return type, so the lookup key and the returned interface agree. A new getter
	 * should keep that pairing and needs a matching method on IDAOFactory.
	 */
	public static IUserDAO getUserDAO() throws LocatorException {
		// getInstance is called on each invocation instead of being held in a field, so this class
		// keeps no state between calls and uses whatever instance the locator hands back at that
		// moment.
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IUserDAO.class, "jdbc");
		// Whether the factory returns a fresh DAO or a shared one is decided by the factory, not
		// here. A caller that wants the same DAO for several operations should keep the returned
		// reference rather than call this again.
		return daoFactory.getUserDAO();
	}

	public static IMenuDAO getMenuDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IMenuDAO.class, "jdbc");
		return daoFactory.getMenuDAO();
	}

	public static IRoleDAO getRoleDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IRoleDAO.class, "jdbc");
		return daoFactory.getRoleDAO();
	}

	public static IMenuRoleDAO getMenuRoleDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IMenuRoleDAO.class, "jdbc");
		return daoFactory.getMenuRoleDAO();
	}
	
	
	/**
	 * The "jdbc" key is the only implementation kind any method here requests, so moving to
	 * another kind would mean changing that literal in every getter.
	 */
	public static IDbUtilDAO getDbUtilDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IDbUtilDAO.class, "jdbc");
		return daoFactory.getDbUtilDAO();
	}
	
 	public static IRequestTransferDAO getRequestTransferDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IRequestTransferDAO.class, "jdbc");
		return daoFactory.getRequestTransferDAO();
	}
 	
 	/**
 	 * Returns the matching-rules profile interface. It is a different type from the
 	 * IDataProfileDAO returned by getDataProfilerDAO further down, so the two are not
 	 * interchangeable.
 	 */
 	public static IProfileDAO getProfileDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IProfileDAO.class, "jdbc");
		return daoFactory.getProfileDAO();
	}
 	
 	public static IMatchingRuleDAO getMatchingRuleDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IMatchingRuleDAO.class, "jdbc");
		return daoFactory.getMatchingRuleDAO();
	}

 	public static IWeightagesDAO getWeightagesDAO() throws LocatorException {
 		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
 				.daoFactoryForClass(IWeightagesDAO.class, "jdbc");
 		return daoFactory.getWeightagesDAO();
 	}
 	
 	
 	public static IRequestDAO getRequestDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IRequestDAO.class, "jdbc");
		return daoFactory.getRequestDAO();
	}

	public static IResultDAO getResultDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IResultDAO.class, "jdbc");
		return daoFactory.getResultDAO();
	}

	/**
	 * Returns the data-entry customer interface, resolved with the same keyed lookup as the
	 * getters above.
	 */
	public static ICustomerDAO getCustomerDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(ICustomerDAO.class, "jdbc");
		return daoFactory.getCustomerDAO();
	}
	


	/**
	 * Start of the matching-rules getters that continue from the profile and weightage ones above.
	 * Each getter resolves its own factory independently.
	 */
	public static IDeduplicationDAO getDeduplicationDAO()
			throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IDeduplicationDAO.class, "jdbc");
		return daoFactory.getDeduplicationDAO();
	}

	public static IFlagManageDAO getFlagManageDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IFlagManageDAO.class, "jdbc");
		return daoFactory.getFlagManageDAO();
	}

	/**
	 * Start of the cleansing-package getters, which run through getDistrictDAO. Each repeats the
	 * full locator lookup on every call.
	 */
	public static IRegExpDBDAO getRegExpDBDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IRegExpDBDAO.class, "jdbc");
		return daoFactory.getRegExpDBDAO();
	}
	
	public static ICleanRoutinesDAO getCleanRoutinesDAO()
			throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(ICleanRoutinesDAO.class, "jdbc");
		return daoFactory.getCleanRoutinesDAO();
	}

	public static IFilesListDAO getFilesListDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IFilesListDAO.class, "jdbc");
		return daoFactory.getFilesListDAO();
	}

	public static ISampleTestDAO getSampleTestDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(ISampleTestDAO.class, "jdbc");
		return daoFactory.getSampleTestDAO();
	}
	
	public static IDMLExecutorDAO getDMLExecutorDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IDMLExecutorDAO.class, "jdbc");
		return daoFactory.getDMLExecutorDAO();
	}
	
	public static IDatabaseDAO getDatabaseDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IDatabaseDAO.class, "jdbc");
		return daoFactory.getDatabaseDAO();
	}
	
	public static IHashDAO getHashDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IHashDAO.class, "jdbc");
		return daoFactory.getHashDAO();
	}

	
	public static IVillageViewDAO getVillageViewDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IVillageViewDAO.class, "jdbc");
		return daoFactory.getVillageViewDAO();
	}
	
	public static IDictionariesDemoDAO getDictionariesDemoDAO()
			throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IDictionariesDemoDAO.class, "jdbc");
		return daoFactory.getDictionariesDemoDAO();
	}
	
	public static IDistrictDAO getDistrictDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IDistrictDAO.class, "jdbc");
		return daoFactory.getDistrictDAO();
	}
	
	
    /**
     * The method and the factory getter it calls both say Profiler, while the interface is
     * IDataProfileDAO. When tracing callers, search by either spelling.
     */
    public static IDataProfileDAO getDataProfilerDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IDataProfileDAO.class, "jdbc");
		return daoFactory.getDataProfilerDAO();
	}
    
    public static IConfigDAO getConfigDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IConfigDAO.class, "jdbc");
		return daoFactory.getConfigDAO();
	}
    
    public static IFileUploadDAO getFileUploadDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IFileUploadDAO.class, "jdbc");
		return daoFactory.getFileUploadDAO();
	}
    
    /**
     * Plain getter for IStatusDAO. The two methods after it resolve a factory with the same
     * IStatusDAO key but take an argument.
     */
    public static IStatusDAO getStatusDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IStatusDAO.class, "jdbc");
		return daoFactory.getStatusDAO();
	}
    
    /**
     * Unlike the plain getters, this passes the caller's array to the factory's insertValuesDAO
     * and returns whatever IStatusDAO that yields. The array is handed over as is, with no null or
     * length check in this class.
     */
    public static IStatusDAO insertValues(String[] values) throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IStatusDAO.class, "jdbc");
		return daoFactory.insertValuesDAO(values);
	}
    public static IStatusDAO getTargetValues(String[] values) throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IStatusDAO.class, "jdbc");
		return daoFactory.insertValuesDAO(values);
	}
    
    
    /**
     * Start of the grouping-package getters, which run to getMpcClusterDAO. None depends on
     * another having been called first.
     */
    public static IGroupVerificationDAO getGroupVerificationDAO() throws LocatorException {
    	IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IGroupVerificationDAO.class, "jdbc");
		return daoFactory.getGroupVerificationDAO();
    }
    
    public static IGroupReviewDAO getGroupReviewDAO() throws LocatorException {
    	IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IGroupReviewDAO.class, "jdbc");
		return daoFactory.getGroupReviewDAO();
    }
    
    public static IGroupNavigationDAO getGroupNavigationDAO() throws LocatorException {
    	IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IGroupNavigationDAO.class, "jdbc");
		return daoFactory.getGroupNavigationDAO();
    }
    
    public static IGroupConfigDAO getGroupConfigDAO() throws LocatorException {
    	IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IGroupConfigDAO.class, "jdbc");
		return daoFactory.getGroupConfigDAO();
    }
    
    public static IGroupStatisticsDAO getGroupStatisticsDAO() throws LocatorException {
    	IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IGroupStatisticsDAO.class, "jdbc");
		return daoFactory.getGroupStatisticsDAO();
    }
    
    /**
     * Keyed by IManualMergeDAO. The separately named getManualGroupMergeDAO further down resolves
     * IGUIMergeDAO instead, so the two methods return different types.
     */
    public static IManualMergeDAO getManualMergeDAO() throws LocatorException {
    	IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IManualMergeDAO.class, "jdbc");
		return daoFactory.getManualMergeDAO();
    }
    
    public static IClusterProfileDAO getClusterProfileDAO() throws LocatorException {
    	IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IClusterProfileDAO.class, "jdbc");
		return daoFactory.getClusterProfileDAO();
    }
    
    public static IMpcClusterDAO getMpcClusterDAO() throws LocatorException {
    	IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IMpcClusterDAO.class, "jdbc");
		return daoFactory.getMpcClusterDAO();
    }
	


	/**
	 * Engine-monitoring getters for performance logs and the logger viewer. The status, JMS,
	 * performance-configuration and match-statistics getters from the same package are placed
	 * elsewhere in the class.
	 */
	public static IPerformanceLogsDAO getPerformanceLogsDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IPerformanceLogsDAO.class, "jdbc");
		return daoFactory.getPerformanceLogsDAO();
	}
	
	public static ILoggerViewerDAO getLoggerViewerDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(ILoggerViewerDAO.class, "jdbc");
		return daoFactory.getLoggerViewerDAO();
	}



	
	/**
	 * Start of the scheduler getters, which run through getPsxMQNamesDAO. Each is keyed by its own
	 * interface from the scheduler package.
	 */
	public static IPsxJobSchedulerDAO getPsxJobSchedulerDAO() throws LocatorException {
    	IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IPsxJobSchedulerDAO.class, "jdbc");
		return daoFactory.getPsxJobSchedulerDAO();
    }
    
    public static IPsxJobActivityDAO getPsxJobActivityDAO() throws LocatorException {
    	IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IPsxJobActivityDAO.class, "jdbc");
		return daoFactory.getPsxJobActivityDAO();
    }
    
    public static IPsxJobFileDAO getPsxJobFileDAO() throws LocatorException {
    	IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IPsxJobFileDAO.class, "jdbc");
		return daoFactory.getPsxJobFileDAO();
    }
    
    public static IPsxJobFileDtlDAO getPsxJobFileDtlDAO() throws LocatorException {
    	IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IPsxJobFileDtlDAO.class, "jdbc");
		return daoFactory.getPsxJobFileDtlDAO();
    }
    
    public static IPsxJobProcessDAO getPsxJobProcessDAO() throws LocatorException {
    	IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IPsxJobProcessDAO.class, "jdbc");
		return daoFactory.getPsxJobProcessDAO();
    }
    
    /**
     * Returns the scheduler's report interface. The data-entry IReportsDAO comes from
     * getReportsDAO further down and is a separate type.
     */
    public static IPsxReportsDAO getPsxReportsDAO() throws LocatorException {
    	IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IPsxReportsDAO.class, "jdbc");
		return daoFactory.getPsxReportsDAO();
    }
    
    public static IPsxJobGroupsDAO getPsxJobGroupsDAO() throws LocatorException {
    	IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IPsxJobGroupsDAO.class, "jdbc");
		return daoFactory.getPsxJobGroupsDAO();
    }

    public static IPsxMQNamesDAO getPsxMQNamesDAO() throws LocatorException {
    	IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IPsxMQNamesDAO.class, "jdbc");
		return daoFactory.getPsxMQNamesDAO();
    }

    /**
     * The method name follows the factory getter it calls, while both the lookup key and the
     * return type are IGUIMergeDAO.
     */
    public static IGUIMergeDAO getManualGroupMergeDAO() throws LocatorException {
    	IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IGUIMergeDAO.class, "jdbc");
		return daoFactory.getManualGroupMergeDAO();
    }
    
    public static IPsxDataQualityDAO getPsxDataQualityDAO() throws LocatorException {
    	IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IPsxDataQualityDAO.class, "jdbc");
		return daoFactory.getPsxDataQualityDAO();
    }

    /**
     * Looks up the factory with IJMSEnqueueDAO.class but calls the factory's getQueueNames.
     * getJMSQueueDAO further down uses the same key and calls getJMSQueueDAO, so two factory
     * methods supply the same interface type.
     */
    public static IJMSEnqueueDAO getQueueNames() throws LocatorException {
    	IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IJMSEnqueueDAO.class, "jdbc");
		return daoFactory.getQueueNames();
	}
    
    /**
     * Data-entry reports. This is distinct from getPsxReportsDAO above, which returns the
     * scheduler's IPsxReportsDAO.
     */
    public static IReportsDAO getReportsDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IReportsDAO.class, "jdbc");
		return daoFactory.getReportsDAO();
	}

    /**
     * IStatsDAO from the im package. It is unrelated to the grouping and match statistics
     * interfaces returned by getGroupStatisticsDAO and getMatchStatisticsDAO.
     */
    public static IStatsDAO getStatsDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IStatsDAO.class, "jdbc");
		return daoFactory.getStatsDAO();
	}
    
    /**
     * The im-package getters for connections and metadata sit together here, each with its own
     * class-literal key.
     */
    public static IConnectionDAO getConnectionDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IConnectionDAO.class, "jdbc");
		return daoFactory.getConnectionDAO();
	}
    
    public static IMMetaDataDAO getIMMetaDataDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IMMetaDataDAO.class, "jdbc");
		return daoFactory.getIMMetaDataDAO();
	}
    
    /**
     * Returns the bpm-package interface through the same locator path as every other getter.
     */
    public static IPurposeDAO getPurposeDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IPurposeDAO.class, "jdbc");
		return daoFactory.getPurposeDAO();
	}
    
    /**
     * Returns the services-package engine interface. The lookup and factory call follow the same
     * two steps as the rest.
     */
    public static IEngineDAO getEngineDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IEngineDAO.class, "jdbc");
		return daoFactory.getEngineDAO();
	}

	/**
	 * Uses the same lookup key as getQueueNames above; only the factory method called differs.
	 */
	public static IJMSEnqueueDAO getJMSQueueDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IJMSEnqueueDAO.class, "jdbc");
		return daoFactory.getJMSQueueDAO();	
	}

	/**
	 * The method name is shorter than the factory's getPerformanceConfigurationDAO that it calls,
	 * while the lookup key uses the full IPerformanceConfigurationDAO interface.
	 */
	public static IPerformanceConfigurationDAO getPerformanceConfigsDAO() throws LocatorException {
		IDAOFactory daoFactory = PsxServiceLocator.getInstance()
                .daoFactoryForClass(IPerformanceConfigurationDAO.class, "jdbc");
		return daoFactory.getPerformanceConfigurationDAO();
    }
	
	/**
	 * Final getter. Like the others it catches nothing, so a LocatorException leaves the caller
	 * without a DAO and has to be handled at the call site.
	 */
	public static IMatchStatisticsDAO getMatchStatisticsDAO() throws LocatorException {
    	IDAOFactory daoFactory = PsxServiceLocator.getInstance()
				.daoFactoryForClass(IMatchStatisticsDAO.class, "jdbc");
		return daoFactory.getMatchStatisticsDAO();
    }
}
