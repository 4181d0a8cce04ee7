/*
 * Implements IDAOFactory by returning JDBC-backed DAO objects, one getter per DAO interface, and
 * each getter builds a new implementation instance on every call. The factory holds no fields, so
 * nothing is cached, pooled or shared between calls, and the getters can be called in any order.
 * Several getters map to the same implementation class: JDBCStatusDAO serves three, while
 * JDBCDatabaseDAO and JDBCJMSEnqueueDAO serve two each. Classes with no import here, such as
 * JDBCUserDAO or JDBCRequestDAO, resolve from this same package; the rest come from the feature
 * packages listed in the imports.
 */
package com.zaldetor.dao.impl.jdbc;

import com.zaldetor.bpm.dao.IPurposeDAO;
import com.zaldetor.bpm.dao.impl.jdbc.JDBCPurposeDAO;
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
import com.zaldetor.cleansing.dao.impl.jdbc.JDBCCleanRoutinesDAO;
import com.zaldetor.cleansing.dao.impl.jdbc.JDBCDMLExecutorDAO;
import com.zaldetor.cleansing.dao.impl.jdbc.JDBCDatabaseDAO;
import com.zaldetor.cleansing.dao.impl.jdbc.JDBCDictionariesDemoDAO;
import com.zaldetor.cleansing.dao.impl.jdbc.JDBCDistrictDAO;
import com.zaldetor.cleansing.dao.impl.jdbc.JDBCFilesListDAO;
import com.zaldetor.cleansing.dao.impl.jdbc.JDBCHashDAO;
import com.zaldetor.cleansing.dao.impl.jdbc.JDBCRegExpDBDAO;
import com.zaldetor.cleansing.dao.impl.jdbc.JDBCSampleTestDAO;
import com.zaldetor.cleansing.dao.impl.jdbc.JDBCVilageViewDAO;
import com.zaldetor.dao.IDAOFactory;
import com.zaldetor.dao.IDbUtilDAO;
import com.zaldetor.dao.IMenuDAO;
import com.zaldetor.dao.IMenuRoleDAO;
import com.zaldetor.dao.IRequestDAO;
import com.zaldetor.dao.IRequestTransferDAO;
import com.zaldetor.dao.IResultDAO;
import com.zaldetor.dao.IRoleDAO;
import com.zaldetor.dao.IUserDAO;
import com.zaldetor.datacleaner.dao.IConfigDAO;
import com.zaldetor.datacleaner.dao.IDataProfileDAO;
import com.zaldetor.datacleaner.dao.impl.jdbc.JDBCConfigDAO;
import com.zaldetor.datacleaner.dao.impl.jdbc.JDBCProfilerDAO;
import com.zaldetor.dataentry.dao.ICustomerDAO;
import com.zaldetor.dataentry.dao.IReportsDAO;
import com.zaldetor.dataentry.dao.impl.jdbc.JDBCCustomerDAO;
import com.zaldetor.dataentry.dao.impl.jdbc.JDBCReportsDAO;
import com.zaldetor.dataquality.dao.IPsxDataQualityDAO;
import com.zaldetor.dataquality.dao.impl.jdbc.JDBCPsxDataQualityDAO;
import com.zaldetor.enginemonitor.dao.IJMSEnqueueDAO;
import com.zaldetor.enginemonitor.dao.ILoggerViewerDAO;
import com.zaldetor.enginemonitor.dao.IMatchStatisticsDAO;
import com.zaldetor.enginemonitor.dao.IPerformanceConfigurationDAO;
import com.zaldetor.enginemonitor.dao.IPerformanceLogsDAO;
import com.zaldetor.enginemonitor.dao.IStatusDAO;
import com.zaldetor.enginemonitor.dao.impl.jdbc.JDBCJMSEnqueueDAO;
import com.zaldetor.enginemonitor.dao.impl.jdbc.JDBCLoggerViewerDAO;
import com.zaldetor.enginemonitor.dao.impl.jdbc.JDBCMatchStatisticsDAO;
import com.zaldetor.enginemonitor.dao.impl.jdbc.JDBCPerformanceConfigurationDAO;
import com.zaldetor.enginemonitor.dao.impl.jdbc.JDBCPerformanceLogsDAO;
import com.zaldetor.enginemonitor.dao.impl.jdbc.JDBCStatusDAO;
import com.zaldetor.fileupload.dao.IFileUploadDAO;
import com.zaldetor.fileupload.dao.impl.jdbc.JDBCFileUploadDAO;
import com.zaldetor.grouping.dao.IClusterProfileDAO;
import com.zaldetor.grouping.dao.IGUIMergeDAO;
import com.zaldetor.grouping.dao.IGroupConfigDAO;
import com.zaldetor.grouping.dao.IGroupNavigationDAO;
import com.zaldetor.grouping.dao.IGroupReviewDAO;
import com.zaldetor.grouping.dao.IGroupStatisticsDAO;
import com.zaldetor.grouping.dao.IGroupVerificationDAO;
import com.zaldetor.grouping.dao.IManualMergeDAO;
import com.zaldetor.grouping.dao.IMpcClusterDAO;
import com.zaldetor.grouping.dao.impl.jdbc.JDBCClusterProfileDAO;
import com.zaldetor.grouping.dao.impl.jdbc.JDBCGUIMergeDAO;
import com.zaldetor.grouping.dao.impl.jdbc.JDBCGroupConfigDAO;
import com.zaldetor.grouping.dao.impl.jdbc.JDBCGroupNavigationDAO;
import com.zaldetor.grouping.dao.impl.jdbc.JDBCGroupReviewDAO;
import com.zaldetor.grouping.dao.impl.jdbc.JDBCGroupStatisticsDAO;
import com.zaldetor.grouping.dao.impl.jdbc.JDBCGroupVerificationDAO;
import com.zaldetor.grouping.dao.impl.jdbc.JDBCManualMergeDAO;
import com.zaldetor.grouping.dao.impl.jdbc.JDBCMpcClusterDAO;
import com.zaldetor.im.dao.IConnectionDAO;
import com.zaldetor.im.dao.IMMetaDataDAO;
import com.zaldetor.im.dao.IStatsDAO;
import com.zaldetor.im.dao.impl.jdbc.JDBCConnectionDAO;
import com.zaldetor.im.dao.impl.jdbc.JDBCFileStatsDAO;
import com.zaldetor.im.dao.impl.jdbc.JDBCMetaDataDAO;
import com.zaldetor.matchingRules.dao.IDeduplicationDAO;
import com.zaldetor.matchingRules.dao.IFlagManageDAO;
import com.zaldetor.matchingRules.dao.IMatchingRuleDAO;
import com.zaldetor.matchingRules.dao.IProfileDAO;
import com.zaldetor.matchingRules.dao.IWeightagesDAO;
import com.zaldetor.matchingRules.daoimpl.jdbc.JDBCDeduplicationDAO;
import com.zaldetor.matchingRules.daoimpl.jdbc.JDBCFlagManageDAO;
import com.zaldetor.matchingRules.daoimpl.jdbc.JDBCMatchingRuleDAO;
import com.zaldetor.matchingRules.daoimpl.jdbc.JDBCProfileDAO;
import com.zaldetor.matchingRules.daoimpl.jdbc.JDBCWeightagesDAO;
import com.zaldetor.scheduler.dao.IPsxJobActivityDAO;
import com.zaldetor.scheduler.dao.IPsxJobFileDAO;
import com.zaldetor.scheduler.dao.IPsxJobFileDtlDAO;
import com.zaldetor.scheduler.dao.IPsxJobGroupsDAO;
import com.zaldetor.scheduler.dao.IPsxJobProcessDAO;
import com.zaldetor.scheduler.dao.IPsxJobSchedulerDAO;
import com.zaldetor.scheduler.dao.IPsxMQNamesDAO;
import com.zaldetor.scheduler.dao.IPsxReportsDAO;
import com.zaldetor.scheduler.dao.impl.jdbc.JDBCPsxJobActivityDAO;
import com.zaldetor.scheduler.dao.impl.jdbc.JDBCPsxJobFileDAO;
import com.zaldetor.scheduler.dao.impl.jdbc.JDBCPsxJobFileDtlDAO;
import com.zaldetor.scheduler.dao.impl.jdbc.JDBCPsxJobGroupsDAO;
import com.zaldetor.scheduler.dao.impl.jdbc.JDBCPsxJobProcessDAO;
import com.zaldetor.scheduler.dao.impl.jdbc.JDBCPsxJobSchedulerDAO;
import com.zaldetor.scheduler.dao.impl.jdbc.JDBCPsxMQNamesDAO;
import com.zaldetor.scheduler.dao.impl.jdbc.JDBCPsxReportsDAO;
import com.zaldetor.service.LocatorException;
import com.zaldetor.services.dao.IEngineDAO;
import com.zaldetor.services.dao.impl.JDBCEngineDAO;

/**
 * JDBC factory method to instantiate all DAOs
 */
@SuppressWarnings("all")
public class JDBCDAOFactory implements IDAOFactory {

	/**
	 * The class has no state to set up, so construction only runs the Object constructor and any
	 * two instances of this factory behave the same.
	 */
	public JDBCDAOFactory() {
		super();
	}

	/**
	 * Because these methods override IDAOFactory, the interface must declare LocatorException (or
	 * a wider checked exception) for each of them; the bodies here only call constructors.
	 */
	@Override
	public IUserDAO getUserDAO() throws LocatorException {
		// Every call returns a fresh JDBCUserDAO, so two callers never share one instance through
		// this factory; callers that need the same object must keep their own reference.
		return new JDBCUserDAO();
	}

	@Override
	public IMenuDAO getMenuDAO() throws LocatorException {
		return new JDBCMenuDAO();
	}

	@Override
	public IRoleDAO getRoleDAO() throws LocatorException {
		return new JDBCRoleDAO();
	}

	@Override
	public IDbUtilDAO getDbUtilDAO() throws LocatorException {
		// JDBCDbUtilDAO is resolved from this package because it has no import, like the user,
		// menu and role DAOs above it.
		return new JDBCDbUtilDAO();
	}

	@Override
	public IMenuRoleDAO getMenuRoleDAO() throws LocatorException {
		return new JDBCMenuRoleDAO();
	}

	@Override
	public IRequestTransferDAO getRequestTransferDAO() throws LocatorException {
		return new JDBCRequestTransferDAO();
	}

	@Override
	public IProfileDAO getProfileDAO() throws LocatorException {
		// This JDBCProfileDAO comes from the matchingRules daoimpl.jdbc package; it is a different
		// class from the JDBCProfilerDAO that getDataProfilerDAO returns further down.
		return new JDBCProfileDAO();
	}

	@Override
	public IMatchingRuleDAO getMatchingRuleDAO() throws LocatorException {
		return new JDBCMatchingRuleDAO();
	}

	@Override
	public IWeightagesDAO getWeightagesDAO() throws LocatorException {
		return new JDBCWeightagesDAO();
	}

	@Override
	public IRequestDAO getRequestDAO() throws LocatorException {
		return new JDBCRequestDAO();
	}

	@Override
	public IResultDAO getResultDAO() throws LocatorException {
		return new JDBCResultDAO();
	}

	@Override
	public ICustomerDAO getCustomerDAO() throws LocatorException {
		// The customer DAO is taken from the dataentry package, the same package that supplies
		// JDBCReportsDAO for getReportsDAO.
		return new JDBCCustomerDAO();
	}

	@Override
	public IDeduplicationDAO getDeduplicationDAO() throws LocatorException {
		// The matchingRules implementations live under daoimpl.jdbc rather than dao.impl.jdbc, so
		// any new class for that feature must be imported from there.
		return new JDBCDeduplicationDAO();
	}

	@Override
	public IFlagManageDAO getFlagManageDAO() throws LocatorException {
		return new JDBCFlagManageDAO();
	}

	/**
	 * Cleansing DAOs come from com.zaldetor.cleansing.dao.impl.jdbc.
	 */
	@Override
	public IRegExpDBDAO getRegExpDBDAO() throws LocatorException {
		return new JDBCRegExpDBDAO();
	}
	
	@Override
	public IDatabaseDAO getDatabaseDAO() throws LocatorException {
		// getDataBaseDAO further down returns this same JDBCDatabaseDAO type, so either getter
		// gives an equivalent fresh object.
		return new JDBCDatabaseDAO();
	}

	@Override
	public ICleanRoutinesDAO getCleanRoutinesDAO() throws LocatorException {
		return new JDBCCleanRoutinesDAO();
	}

	@Override
	public IFilesListDAO getFilesListDAO() throws LocatorException {
		return new JDBCFilesListDAO();
	}

	@Override
	public ISampleTestDAO getSampleTestDAO() throws LocatorException {
		return new JDBCSampleTestDAO();
	}
	
	@Override
	public IDMLExecutorDAO getDMLExecutorDAO() throws LocatorException {
		// The DML executor DAO is a separate class from JDBCDatabaseDAO, even though both belong
		// to the cleansing feature.
		return new JDBCDMLExecutorDAO();
	}

	public IDatabaseDAO getDataBaseDAO() throws LocatorException {
		return new JDBCDatabaseDAO();
	}

	@Override
	public IHashDAO getHashDAO() throws LocatorException {
		return new JDBCHashDAO();
	}

	@Override
	public IVillageViewDAO getVillageViewDAO() throws LocatorException {
		// The implementation class is named JDBCVilageViewDAO, with a single l, while the
		// interface and getter use Village.
		return new JDBCVilageViewDAO();
	}

	@Override
	public IDictionariesDemoDAO getDictionariesDemoDAO() throws LocatorException {
		return new JDBCDictionariesDemoDAO();
	}

	@Override
	public IDistrictDAO getDistrictDAO() throws LocatorException {
		return new JDBCDistrictDAO();
	}

	@Override
	public IDataProfileDAO getDataProfilerDAO() throws LocatorException {
		// The data profiler interface is backed by JDBCProfilerDAO from the datacleaner package,
		// not by the matchingRules JDBCProfileDAO.
		return new JDBCProfilerDAO();
	}

	@Override
	public IConfigDAO getConfigDAO() throws LocatorException {
		// This config DAO comes from datacleaner and is a different class from JDBCGroupConfigDAO,
		// which getGroupConfigDAO returns.
		return new JDBCConfigDAO();
	}

	@Override
	public IFileUploadDAO getFileUploadDAO() throws LocatorException {
		return new JDBCFileUploadDAO();
	}

	@Override
	public IStatusDAO getStatusDAO() throws LocatorException {
		return new JDBCStatusDAO();
	}

	@Override
	public ILoggerViewerDAO getLoggerViewerDAO() throws LocatorException {
		return new JDBCLoggerViewerDAO();
	}

	@Override
	public IStatusDAO insertValuesDAO(String[] values)
			throws LocatorException {
		// Builds the same JDBCStatusDAO type as getStatusDAO; the values array is not passed to
		// the new object.
		return new JDBCStatusDAO();
	}

	@Override
	public IStatusDAO getTargetValuesDAO(String[] values)
			throws LocatorException {
		// Like insertValuesDAO, this returns a new JDBCStatusDAO and does not pass the values
		// array to it.
		return new JDBCStatusDAO();
	}

	/**
	 * Grouping DAOs come from com.zaldetor.grouping.dao.impl.jdbc.
	 */
	@Override
	public IGroupReviewDAO getGroupReviewDAO() throws LocatorException {
		return new JDBCGroupReviewDAO();
	}

	@Override
	public IGroupVerificationDAO getGroupVerificationDAO()
			throws LocatorException {
		return new JDBCGroupVerificationDAO();
	}

	@Override
	public IGroupNavigationDAO getGroupNavigationDAO() throws LocatorException {
		return new JDBCGroupNavigationDAO();
	}

	@Override
	public IGroupConfigDAO getGroupConfigDAO() throws LocatorException {
		return new JDBCGroupConfigDAO();
	}

	@Override
	public IGroupStatisticsDAO getGroupStatisticsDAO() throws LocatorException {
		return new JDBCGroupStatisticsDAO();
	}

	@Override
	public IManualMergeDAO getManualMergeDAO() throws LocatorException {
		// getManualMergeDAO returns JDBCManualMergeDAO, while getManualGroupMergeDAO returns
		// JDBCGUIMergeDAO; the two merge getters give different classes.
		return new JDBCManualMergeDAO();
	}

	@Override
	public IClusterProfileDAO getClusterProfileDAO() throws LocatorException {
		return new JDBCClusterProfileDAO();
	}

	@Override
	public IMpcClusterDAO getMpcClusterDAO() throws LocatorException {
		return new JDBCMpcClusterDAO();
	}

	@Override
	public IPerformanceLogsDAO getPerformanceLogsDAO() throws LocatorException {
		// Performance logs and performance configuration, the latter returned by
		// getPerformanceConfigurationDAO, are backed by two separate enginemonitor classes.
		return new JDBCPerformanceLogsDAO();
	}

	/**
	 * Scheduler DAOs come from com.zaldetor.scheduler.dao.impl.jdbc.
	 */
	@Override
	public IPsxJobSchedulerDAO getPsxJobSchedulerDAO() throws LocatorException {
		// Each scheduler getter pairs an IPsx interface with the JDBCPsx class of the same stem,
		// for example IPsxJobFileDtlDAO with JDBCPsxJobFileDtlDAO.
		return new JDBCPsxJobSchedulerDAO();
	}

	@Override
	public IPsxJobActivityDAO getPsxJobActivityDAO() throws LocatorException {
		return new JDBCPsxJobActivityDAO();
	}

	@Override
	public IPsxJobFileDAO getPsxJobFileDAO() throws LocatorException {
		return new JDBCPsxJobFileDAO();
	}

	@Override
	public IPsxJobFileDtlDAO getPsxJobFileDtlDAO() throws LocatorException {
		return new JDBCPsxJobFileDtlDAO();
	}

	@Override
	public IPsxJobProcessDAO getPsxJobProcessDAO() throws LocatorException {
		return new JDBCPsxJobProcessDAO();
	}

	@Override
	public IPsxReportsDAO getPsxReportsDAO() throws LocatorException {
		// JDBCPsxReportsDAO from the scheduler package is separate from the dataentry
		// JDBCReportsDAO that getReportsDAO returns.
		return new JDBCPsxReportsDAO();
	}

	@Override
	public IPsxJobGroupsDAO getPsxJobGroupsDAO() throws LocatorException {
		return new JDBCPsxJobGroupsDAO();
	}

	@Override
	public IPsxMQNamesDAO getPsxMQNamesDAO() throws LocatorException {
		return new JDBCPsxMQNamesDAO();
	}

	@Override
	public IGUIMergeDAO getManualGroupMergeDAO() {
		// This override declares no LocatorException, which the override rules allow, so code
		// holding a JDBCDAOFactory reference need not catch it for this call.
		return new JDBCGUIMergeDAO();
	}

	@Override
	public IPsxDataQualityDAO getPsxDataQualityDAO() throws LocatorException {
		return new JDBCPsxDataQualityDAO();
	}

	@Override
	public IJMSEnqueueDAO getQueueNames() throws LocatorException {
		// getJMSQueueDAO returns this same JDBCJMSEnqueueDAO type, so the two getters are
		// interchangeable for callers.
		return new JDBCJMSEnqueueDAO();
	}
	@Override
public IReportsDAO getReportsDAO() throws LocatorException{
    	
    	return new JDBCReportsDAO();
    }
    
    @Override
    public IStatsDAO getStatsDAO() throws LocatorException{
    	
    	// The stats interface is served by JDBCFileStatsDAO from the im package, a class whose
    	// name differs from the interface stem.
    	return new JDBCFileStatsDAO();
    }
    
    @Override
    public IConnectionDAO getConnectionDAO() throws LocatorException{
    	
    	// JDBCConnectionDAO is a DAO object built like the others; it does not hand out a JDBC
    	// Connection itself.
    	return new JDBCConnectionDAO();
    }
    
    @Override
    public IMMetaDataDAO getIMMetaDataDAO() throws LocatorException{
    	
    	// IMMetaDataDAO is backed by JDBCMetaDataDAO from com.zaldetor.im.dao.impl.jdbc.
    	return new JDBCMetaDataDAO();
    }

	@Override
	public IPurposeDAO getPurposeDAO() throws LocatorException {
		// The purpose DAO is the only implementation taken from the bpm package.
		return new JDBCPurposeDAO();  
	}

	@Override
	public IEngineDAO getEngineDAO() throws LocatorException {
		// JDBCEngineDAO is imported from com.zaldetor.services.dao.impl, not from a jdbc subpackage
		// like the others.
		return new JDBCEngineDAO();
	}

	@Override
	public IJMSEnqueueDAO getJMSQueueDAO() throws LocatorException {
		// Same implementation type as getQueueNames, and a fresh instance on each call.
		return new JDBCJMSEnqueueDAO();
	}
	
	@Override
	public IPerformanceConfigurationDAO getPerformanceConfigurationDAO() throws LocatorException{
    	
    	return new JDBCPerformanceConfigurationDAO();
    }

	@Override
	public IMatchStatisticsDAO getMatchStatisticsDAO() throws LocatorException {
		// The match statistics DAO is the last enginemonitor implementation; like every getter
		// here, it returns a new object per call.
		return new JDBCMatchStatisticsDAO();
	}

}
