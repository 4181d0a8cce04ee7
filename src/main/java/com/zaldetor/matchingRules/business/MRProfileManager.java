package com.zaldetor.matchingRules.business;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.matchingRules.common.dto.GlobalMatchRuleDTO;
import com.zaldetor.matchingRules.common.dto.MatchRuleDTO;
import com.zaldetor.matchingRules.common.dto.MatchRuleMasterDTO;
import com.zaldetor.matchingRules.dao.IMatchingRuleDAO;
import com.zaldetor.matchingRules.dao.IProfileDAO;
import com.zaldetor.matchingRules.dao.IWeightagesDAO;
import com.zaldetor.matchingRules.model.MRHistory;
import com.zaldetor.matchingRules.model.Profile;
import com.zaldetor.matchingRules.model.ProfileFlag;
import com.zaldetor.matchingRules.model.Weightages;
import com.zaldetor.model.User;
import com.zaldetor.service.LocatorException;
import com.zaldetor.service.PsxServiceLocator;
import com.zaldetor.util.EnumDBType;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The MRProfileManager is the service provider for Profile operations
 * for matching rules.<br>
 *
 */
public class MRProfileManager {

	private static final Log logger = LogFactory.getLog(MRProfileManager.class.getName());

	private static MRProfileManager instance;

	private MRProfileManager(){		
	}

	/**
	 * This is synchronized so that concurrent first calls still create only one instance. The
	 * manager holds no per-call state, so sharing it is enough.
	 */
	public static synchronized MRProfileManager getInstance() {
		if (instance == null) {
			instance = new MRProfileManager();
		}
		return instance;
	}

	/**
	 * This method is used to get Profiles List
	 * 
	 * @param purpose String
	 * @param userId String
	 * @param profileBase String
	 * @param matchPurpose String
	 * @throws Exception
	 */
	public List<Profile> getProfilesList(String purpose,String userId,String profileBase, String matchPurpose) throws Exception{
		// This runs without an explicit connection, so any transaction handling is left to the
		// DAO.
		IProfileDAO profileDAO = DAOFactoryUtil.getProfileDAO();
		return profileDAO.getProfilesList(purpose,userId,profileBase, matchPurpose);
	}

	/**
	 * This method is used to get the Profile Object for the given profile
	 * 
	 * @param profileId String
	 * @param purpose String
	 * @throws Exception
	 */
	public Profile getProfile(String profileId, String purpose) throws Exception{
		IProfileDAO profileDAO = DAOFactoryUtil.getProfileDAO();
		return profileDAO.getProfile(profileId,purpose);
	}

	/**
	 * This method is used to insert the profile
	 * 
	 * @param profile Profile
	 * @throws Exception
	 */
	public boolean  addProfile(Profile profile) throws Exception{
		Connection conn=null;
		IProfileDAO profileDAO=null;
		boolean isProfileAdded=false;
		String profileSeqVal = null;
		boolean isProfileAvailable=false;
		try {
			// get connection from connection pool.
                conn =getConnection(getDSN());
			conn.setAutoCommit(false);
			if (conn == null) {
				logger.error("Could not get database connection!");
				throw new Exception("errors.database.unavailable");
			}
			profileDAO = DAOFactoryUtil.getProfileDAO();
			isProfileAvailable=profileDAO.isProfileAvailable(profile,conn);
			// If a matching profile already exists, nothing is inserted and false is returned. The
			// commit depends on the DAO returning a non-null sequence value.
			if(!isProfileAvailable){
				profileSeqVal = profileDAO.addProfile(profile,conn);
				if(profileSeqVal!=null){			
					isProfileAdded=true;
					conn.commit();				
				}
			}
		}
		catch (SQLException sqlex) {
			conn.rollback();
			logger.error("DataBase error while inserting all details and the transaction is rollback: " +sqlex.getMessage());
			throw new DAOException("errors.internalError");
		}
		catch (DAOException daoex) {
			if (conn != null) conn.rollback();
			logger.error("DAOException while inserting all details and the transaction is rollback: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		}
		catch(Exception e){
			conn.rollback();
			logger.debug( "Error while adding the details and the transaction is rollback: " + e.getMessage());
			throw new DAOException("errors.internalError");
		}
		finally{
	            if (conn != null) {
	            	conn.close();
	            }
		}
		return isProfileAdded;
	}

	/**
	 * This method is used to update the selected profile
	 * 
	 * @param profile Profile
	 * @throws Exception
	 */
	public boolean updateProfile(Profile profile) throws Exception{
		// This does not use the managed connection here. Commit behaviour rests with the DAO.
		IProfileDAO profileDAO = DAOFactoryUtil.getProfileDAO();
		return profileDAO.updateProfile(profile);
	}

	/**
	 * This method is used to delete the selected profile.
	 * 
	 * @param profileId String
	 * @param purpose String
	 * @param userId String
	 * @throws Exception
	 */
	public boolean removeProfile(String profileId,String purpose,String userId) throws Exception{
		IProfileDAO profileDAO = DAOFactoryUtil.getProfileDAO();
		return profileDAO.removeProfile(profileId,purpose,userId);
	}

	/**
	 * This method is used to copy the selected profile with all the Rules, Strengths and weightages.
	 * 
	 * @param profile Profile
	 * @param matchingRuleMasterList List
	 * @param matchRuleChildMap Map
	 * @param strengthsMasterList List
	 * @param strengthsChildMap Map
	 * @param weightagesList List
	 * @throws Exception
	 */
	public boolean copyProfile(Profile profile, List<MatchRuleMasterDTO> matchingRuleMasterList,
			Map<String, List<MatchRuleDTO>> matchRuleChildMap, List<MatchRuleMasterDTO> strengthsMasterList,
			Map<String, List<MatchRuleDTO>> strengthsChildMap,
			List<Weightages> weightagesList) throws Exception{
		Connection conn=null;
		IProfileDAO profileDAO=null;
		IMatchingRuleDAO matchRuleDAO = null;
		IWeightagesDAO weightagesDAO = null;
		boolean isProfileCopied=false;
		boolean isProfileAvailable=false;
		String profileIdSeqVal = null;
		boolean isStrengthsAdded=false;
		boolean isWeightsAdded=false;
		try {
			// get connection from connection pool.
                conn =getConnection(getDSN());
			conn.setAutoCommit(false);
			if (conn == null) {
				logger.error("Could not get database connection!");
				throw new Exception("errors.database.unavailable");
			}
			profileDAO = DAOFactoryUtil.getProfileDAO();
			isProfileAvailable=profileDAO.isProfileAvailable(profile,conn);
			if(!isProfileAvailable){
				// The new profile's key comes back as this sequence value, and every copied rule,
				// strength and weightage is stored under it rather than under the source profile's
				// id.
				profileIdSeqVal = profileDAO.addProfile(profile,conn);
				// A null sequence value, or any step returning false, leaves the method returning
				// false without a commit.
				if(profileIdSeqVal!=null){
					// This overwrites the profile id on the caller's own DTOs, so after the call
					// they point at the new profile.
					for(int i=0;i<matchingRuleMasterList.size();i++){
						matchingRuleMasterList.get(i).setProfileId(profileIdSeqVal);
					}
					matchRuleDAO = DAOFactoryUtil.getMatchingRuleDAO();
					boolean isMatchingRulesAdded = matchRuleDAO.addMatchRules(matchingRuleMasterList,matchRuleChildMap,conn);
					if(isMatchingRulesAdded){
						logger.debug("The MatchingRules Added Successfully");
						// The purpose is read from the first master entry only. An empty master
						// list throws here and is reported as errors.internalError. Purposes other
						// than PRIMEMATCH and SETMATCH commit nothing and return false.
						if(matchingRuleMasterList.get(0).getPurpose().equalsIgnoreCase("PRIMEMATCH")){
							if(strengthsMasterList.size()>0){
								for(int j=0;j<strengthsMasterList.size();j++){
									strengthsMasterList.get(j).setProfileId(profileIdSeqVal);
								}
							}
							// An empty strengths list counts as success, so copying goes on to the
							// weightages.
							isStrengthsAdded=false;
							System.out.println("");
							if(strengthsMasterList.size()>0){
								isStrengthsAdded=matchRuleDAO.addStrengths(strengthsMasterList,strengthsChildMap,profile.getStrengthsFilteEq(),conn);
							}else{
								isStrengthsAdded=true;
							}
							if(isStrengthsAdded){
								logger.debug("The Strengths Added Successfully");
								weightagesDAO = DAOFactoryUtil.getWeightagesDAO();
								// An empty weightages list also counts as success. The commit
								// happens only when all of rules, strengths and weightages report
								// success.
								isWeightsAdded=false;
								System.out.println("Weightages :"+weightagesList);
								if(weightagesList.size()>0){
									isWeightsAdded=weightagesDAO.addWeightages(weightagesList,profile.getMatchPurpose(),profileIdSeqVal,profile.getWeightagesEq(),conn);
								}else{
									isWeightsAdded=true;
								}
								if(isWeightsAdded){
									isProfileCopied=true;
									conn.commit();
								}
							}

						}else if(matchingRuleMasterList.get(0).getPurpose().equalsIgnoreCase("SETMATCH")){
							// For SETMATCH only the matching rules are copied. Strengths and
							// weightages are not written.
							isProfileCopied=true;
							conn.commit();			
						}
					}
				}			
			}else{
				logger.debug("Profile is Already Available with this Name");
			}
			if(!isProfileCopied){
				conn.rollback();
			}
		}
		catch (SQLException sqlex) {
			conn.rollback();
			logger.error("DataBase error while copying and the transaction is rollback: " +sqlex.getMessage());
			throw new DAOException("errors.internalError");
		}
		catch (DAOException daoex) {
			daoex.printStackTrace();
			if (conn != null) conn.rollback();
			logger.error("DAOException while copying and the transaction is rollback: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		}
		catch(Exception e){
			e.printStackTrace();
			conn.rollback();
			logger.debug( "Error while copying and the transaction is rollback: " + e.getMessage());
			throw new DAOException("errors.internalError");
		}
		finally{
	            if (conn != null) {
	            	conn.close();
	            }
		}
		return isProfileCopied;
	}

	/**
	 * This method is used to copy the selected profile with all the Rules.
	 *
	 * @param profile Profile
	 * @param matchPurpose String
	 * @throws Exception
	 */
	public boolean copyStrProfile(Profile profile,String matchPurpose) throws Exception{
		Connection conn=null;
		IProfileDAO profileDAO=null;
		IMatchingRuleDAO matchingRuleDAO = null;
		String profileIdSeqVal = null;
		boolean isProfileAvailable=false;		
		boolean isProfileValuesAvailable=false;
		boolean isGlobalValuesAdded=false;
		boolean isProfileCopied=false;
		try {
			// get connection from connection pool.
                conn =getConnection(getDSN());
			conn.setAutoCommit(false);
			if (conn == null) {
				logger.error("Could not get database connection!");
				throw new Exception("errors.database.unavailable");
			}
			profileDAO = DAOFactoryUtil.getProfileDAO();
			//check that values exist for the given profile
			isProfileValuesAvailable = profileDAO.isProfileValuesAvailable(profile.getProfileId(),conn);
			// The copy goes ahead only if the source profile has values and no profile with the
			// same name exists. Otherwise false is returned and nothing is written.
			if(isProfileValuesAvailable){
				//check whether a profile with the given name is already available
				isProfileAvailable=profileDAO.isProfileAvailable(profile,conn);			
				if(!isProfileAvailable){
					profileIdSeqVal = profileDAO.addProfile(profile,conn);
					if(profileIdSeqVal!=null){
						matchingRuleDAO = DAOFactoryUtil.getMatchingRuleDAO();
						// Global values are read for profile.getProfileId() and then written under
						// the newly issued sequence value. A null list means nothing is committed
						// and false is returned.
						List<GlobalMatchRuleDTO> globalList = matchingRuleDAO.getGlobalValues(matchPurpose,profile.getProfileId(),conn);
						if(globalList!=null){
							isGlobalValuesAdded = matchingRuleDAO.addGlobalRules(matchPurpose, profileIdSeqVal,profile.getUserId(), globalList,conn);
							if(isGlobalValuesAdded){
								isProfileCopied=true;
								conn.commit();
							}		
						}
					}			
				}else{
					logger.debug( "The Profile is Available with the same name");
				}
			}else{
				logger.debug( "The Profile Values are not available");
			}
			if(!isProfileCopied){
				conn.rollback();
			}

		}
		catch (SQLException sqlex) {
			conn.rollback();
			logger.error("DataBase error while copying and the transaction is rollback: " +sqlex.getMessage());
			throw new DAOException("errors.internalError");
		}
		catch (DAOException daoex) {
			if (conn != null) conn.rollback();
			logger.error("DAOException while copying and the transaction is rollback: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		}
		catch(Exception e){
			conn.rollback();
			logger.debug( "Error while copying and the transaction is rollback: " + e.getMessage());
			throw new DAOException("errors.internalError");
		}
		finally{
	            if (conn != null) {
	            	conn.close();
	            }
		}
		return isProfileCopied;
	}

	/**
	 * This method is used to delete the selected profile.
	 * 
	 * @param profileId String 
	 * @param profilePurpose String
	 * @param matchPurpose String
	 * @throws Exception
	 */
	public boolean removeStrProfile(String profileId,String profilePurpose,String matchPurpose) throws Exception{
		IProfileDAO profileDAO = DAOFactoryUtil.getProfileDAO();		
		return profileDAO.removeStrProfile(profileId,profilePurpose,matchPurpose);
	}

	/**
	 * This method is used to build the Default Profile
	 * 
	 * @param userId String
	 * @throws Exception
	 */
	public boolean buildDefaultProfile(String userId) throws Exception{
		IProfileDAO profileDAO = DAOFactoryUtil.getProfileDAO();
		return profileDAO.buildDefaultProfile(userId);
	}

	/**
	 * This method is used to get the selected flag
	 * 
	 * @param profileId String
	 * @throws Exception
	 */
	public String getSelectedFlag(String profileId) throws Exception{
		IProfileDAO profileDAO = DAOFactoryUtil.getProfileDAO();
		return profileDAO.getSelectedFlag(profileId);
	}

	/**
	 * This method is used to get the flags List
	 * 
	 * @param profileId String
	 * @throws Exception
	 */
	public List<ProfileFlag> getSelectedFlagsList(String profileId) throws Exception{
		IProfileDAO profileDAO = DAOFactoryUtil.getProfileDAO();
		return profileDAO.getSelectedFlagsList(profileId);	
	}

	/**
	 * This method is used to update the Strengths Equation with the given values
	 * 
	 * @param profileId String
	 * @param user User
	 * @throws Exception
	 */
	public boolean updateStrengthsValue(String profileId, User user) throws Exception{
		IProfileDAO profileDAO = DAOFactoryUtil.getProfileDAO();
		return profileDAO.updateStrengthsValue(profileId, user);
	}

	/**
	 * This method is used to update the Weightages Equation with the given values
	 * 
	 * @param profileId String
	 * @param user User
	 * @throws Exception
	 */
	public boolean updateWeightagesValue(String profileId, User user) throws Exception{
		IProfileDAO profileDAO = DAOFactoryUtil.getProfileDAO();
		return profileDAO.updateWeightagesValue(profileId, user);
	}

	/**
	 * This method is used to restart the prime match.
	 * 
	 * @throws Exception
	 */
	public boolean restartPrimeMatch() throws Exception{
		IProfileDAO profileDAO = DAOFactoryUtil.getProfileDAO();
		return profileDAO.restartPrimeMatch();	
	}

	/**
	 * This method is used to get the list of profile version.
	 * 
	 * @param profileId String
	 * @throws Exception
	 */
	public List<MRHistory> getProfileVersions(String profileId) throws Exception{
		IProfileDAO profileDAO = DAOFactoryUtil.getProfileDAO();
		return profileDAO.getProfileVersions(profileId);
	}


	/**
	 * This method is used to get the DB connection .
	 * 
	 * @return connection
	 * @throws DAOException
	 */
	public Connection getConnection(String dsName) throws DAOException{
		// Each call draws a new connection from the data source. The caller owns it and must close
		// it.
		Connection mconn = null;
		if (mconn == null) {
			DataSource ds=getDataSource(dsName);
			try {
				mconn = ds.getConnection();
			}
			catch (SQLException sqle) {
				logger.error("Error while getting connection: " + sqle.getMessage());
				throw new DAOException("errors.creating.connectionpool");
			}
		}		
		return mconn;
	}
	
	/**
	 * This method is used to get the System DB Type.
	 * 
	 * @return DbType
	 * @throws   Exception
	 */
	public int getDBType() throws Exception{		
		return PsxServiceLocator.getDB();
	}
	
	/**
	 * This method is used to get the Data Source name.
	 * 
	 * @return DsnName
	 * @throws   DAOException
	 */
	public String getDSN() throws DAOException{
		int DbType=0;
		String DsnName=null;
		try{
			DbType=PsxServiceLocator.getDB();
			if(EnumDBType.ORACLE.getDbType() == DbType){
				DsnName="jdbc.oracleds";			
			}
			else if(EnumDBType.MYSQL.getDbType() == DbType){
				DsnName="jdbc.mysqlds";
			}else if(EnumDBType.SQLSERVER.getDbType() == DbType){
				DsnName="jdbc.sqlserverds";
			}
		}catch (NumberFormatException e) {
			logger.error("Error while converting the DbType " + e.getMessage());
			throw new DAOException("Error while converting the DbType " + e.getMessage());
		} catch (Exception e) {
			logger.error("Error while getting the DSN " + e.getMessage());
			throw new DAOException("Error while getting the DSN " + e.getMessage());
		}
		return DsnName;
	}
	
	/**
	 * This method is used to get the datasource from PsxServiceLocator .
	 *
	 * @return DataSource
	 */ 
	public DataSource getDataSource(String dsName) throws DAOException{
		DataSource ds=null;
		try{
			PsxServiceLocator serviceLocator =PsxServiceLocator.getInstance();	            
            ds=serviceLocator.lookupDataSourceByConfigKey(dsName);			
		}catch(LocatorException le){
			throw new DAOException(le.getMessage());
		}		
		return ds;
	}
	/**
	 * This method is used to commit the transaction.
	 *
	 * @param con Connection
	 */
	public void commit(Connection con) throws Exception{		
		try{
			con.commit();
		}catch(SQLException ex){
			throw new Exception(ex);
		}
	}

	/**
	 * This method is used to rollback the transaction.
	 *
	 * @param con Connection
	 * @throws Exception 
	 */
	public void rollback(Connection con) throws Exception{
		try{
			con.rollback();
		}catch(SQLException ex){
			throw new Exception(ex);
		}
	}	
}
