/*
 * Declares the lookup point for the program's data-access interfaces, mostly as accessors with no
 * arguments, so callers can hold only this interface and ask it for the DAO they need. Which
 * concrete DAO comes back depends on the class that implements this interface. Every accessor
 * declares LocatorException, so any lookup can fail and callers must handle it before using the
 * result. The return types share no common supertype, because several of them do not extend
 * IDataAccessObject.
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
import com.zaldetor.services.dao.IEngineDAO;

public interface IDAOFactory {
	/**
	 * The user, menu, role and menu-role DAOs come from this package, so they need no imports, and
	 * each of them extends IDataAccessObject. IDbUtilDAO, IRequestTransferDAO, IRequestDAO and
	 * IResultDAO do not extend it.
	 */
	public IUserDAO getUserDAO() throws LocatorException;

    public IMenuDAO getMenuDAO() throws LocatorException;
    
    public IRoleDAO getRoleDAO() throws LocatorException;
    
    public IDbUtilDAO getDbUtilDAO() throws LocatorException;
    
    public IRequestTransferDAO getRequestTransferDAO() throws LocatorException;  
    
    public IMenuRoleDAO getMenuRoleDAO() throws LocatorException;
    
    public IProfileDAO getProfileDAO() throws LocatorException;

    public IMatchingRuleDAO getMatchingRuleDAO() throws LocatorException;
    
    public IWeightagesDAO getWeightagesDAO() throws LocatorException;
       
    public IRequestDAO getRequestDAO() throws LocatorException;
    
    public IResultDAO getResultDAO() throws LocatorException;
    
    public ICustomerDAO getCustomerDAO() throws LocatorException;
    
    public IDeduplicationDAO getDeduplicationDAO() throws LocatorException;
    
    public IFlagManageDAO getFlagManageDAO() throws LocatorException;
 
 // cleansing
    
    public IRegExpDBDAO getRegExpDBDAO() throws LocatorException;

    public ICleanRoutinesDAO getCleanRoutinesDAO() throws LocatorException;

  public IFilesListDAO getFilesListDAO() throws LocatorException;
  
  public ISampleTestDAO getSampleTestDAO() throws LocatorException; 	

  public IDMLExecutorDAO getDMLExecutorDAO() throws LocatorException; 	
  
  public IDatabaseDAO getDatabaseDAO() throws LocatorException; 

  public IHashDAO getHashDAO() throws LocatorException; 

  public IVillageViewDAO getVillageViewDAO() throws LocatorException; 
  
  public IDictionariesDemoDAO getDictionariesDemoDAO() throws LocatorException; 

  public IDistrictDAO getDistrictDAO() throws LocatorException; 
  
  /**
   * Returns IDataProfileDAO from the datacleaner package, which is not the matching-rules
   * IProfileDAO returned by getProfileDAO.
   */
  public IDataProfileDAO getDataProfilerDAO() throws LocatorException;
  public IConfigDAO getConfigDAO() throws LocatorException;
  public IFileUploadDAO getFileUploadDAO() throws LocatorException;

  /**
   * These three accessors all return IStatusDAO. The last two also receive an array of table
   * names, and their signatures place no rule on its length or contents, so the implementation
   * decides how null or empty arrays behave.
   */
  public IStatusDAO getStatusDAO() throws LocatorException;
  public IStatusDAO insertValuesDAO(String[] tableNames) throws LocatorException;
 public IStatusDAO getTargetValuesDAO(String[] tableNames) throws LocatorException;

  public ILoggerViewerDAO getLoggerViewerDAO()throws LocatorException;
  /**
   * The grouping DAOs are spread across this block, the next one and getManualGroupMergeDAO.
   */
  public IGroupVerificationDAO getGroupVerificationDAO() throws LocatorException;
  public IGroupReviewDAO getGroupReviewDAO() throws LocatorException;
  public IGroupNavigationDAO getGroupNavigationDAO() throws LocatorException;
  

  public IGroupConfigDAO getGroupConfigDAO()throws LocatorException ;
  public IGroupStatisticsDAO getGroupStatisticsDAO()throws LocatorException ;
  /**
   * Two merge DAOs exist: this one returns IManualMergeDAO, while getManualGroupMergeDAO returns
   * IGUIMergeDAO. Pick by return type, not by method name.
   */
  public IManualMergeDAO getManualMergeDAO()throws LocatorException ;
  public IClusterProfileDAO getClusterProfileDAO()throws LocatorException ;
  public IMpcClusterDAO getMpcClusterDAO()throws LocatorException ;
  public IPerformanceLogsDAO getPerformanceLogsDAO() throws LocatorException;
  
  /**
   * The scheduler-package DAOs follow, and none of their accessors takes arguments.
   */
  public IPsxJobSchedulerDAO getPsxJobSchedulerDAO()throws LocatorException;
  public IPsxJobActivityDAO getPsxJobActivityDAO()throws LocatorException;
  public IPsxJobFileDAO getPsxJobFileDAO()throws LocatorException;
  public IPsxJobFileDtlDAO getPsxJobFileDtlDAO()throws LocatorException;
  public IPsxJobProcessDAO getPsxJobProcessDAO()throws LocatorException;
  public IPsxReportsDAO getPsxReportsDAO()throws LocatorException;
  public IPsxJobGroupsDAO getPsxJobGroupsDAO()throws LocatorException;
  public IPsxMQNamesDAO getPsxMQNamesDAO()throws LocatorException;
  public IGUIMergeDAO getManualGroupMergeDAO()throws LocatorException;
  public IPsxDataQualityDAO getPsxDataQualityDAO()throws LocatorException;
  /**
   * Both this method and getJMSQueueDAO return IJMSEnqueueDAO, so either accessor yields the same
   * interface type.
   */
  public IJMSEnqueueDAO getQueueNames() throws LocatorException;
  public IReportsDAO getReportsDAO() throws LocatorException;

  /**
   * The DAOs from the im package.
   */
  public IStatsDAO getStatsDAO() throws LocatorException;
  public IConnectionDAO getConnectionDAO() throws LocatorException;
  public IMMetaDataDAO getIMMetaDataDAO() throws LocatorException;
  
  /**
   * Purpose and engine DAOs come from the bpm and services packages. The remaining accessors
   * return engine-monitor types.
   */
  public IPurposeDAO getPurposeDAO()throws LocatorException;
  public IEngineDAO getEngineDAO()throws LocatorException;
  public IJMSEnqueueDAO getJMSQueueDAO()throws LocatorException;
  public IPerformanceConfigurationDAO getPerformanceConfigurationDAO() throws LocatorException;
  public IMatchStatisticsDAO getMatchStatisticsDAO() throws LocatorException;
}
