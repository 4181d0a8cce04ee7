/*
 * Business-layer singleton that passes read requests straight to DAOs obtained from DAOFactoryUtil
 * and wraps the write requests, plus the global-values read, in a hand-managed JDBC transaction.
 * Each transactional method resolves a data source config key from the database type (getDSN),
 * opens a connection through getConnection, turns off auto-commit, hands that connection to the
 * DAO, commits when the DAO reports success and closes the connection in a finally block.
 * addMachRules chains the match-rule insert with a profile update and a profile-flag insert on one
 * connection, so all three commit or roll back together. Failures leave these methods as
 * DAOException carrying a message key.
 */
package com.zaldetor.matchingRules.business;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.matchingRules.common.dto.Dedupe;
import com.zaldetor.matchingRules.common.dto.GlobalMatchRuleDTO;
import com.zaldetor.matchingRules.common.dto.MatchRuleDTO;
import com.zaldetor.matchingRules.common.dto.MatchRuleMasterDTO;
import com.zaldetor.matchingRules.dao.IMatchingRuleDAO;
import com.zaldetor.matchingRules.dao.IProfileDAO;
import com.zaldetor.matchingRules.dao.IWeightagesDAO;
import com.zaldetor.matchingRules.model.Flag;
import com.zaldetor.matchingRules.model.Profile;
import com.zaldetor.matchingRules.model.ProfileFlag;
import com.zaldetor.matchingRules.model.Weightages;
import com.zaldetor.matchingRules.util.MatchRuleUtil;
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

public class MatchingRulesManager {

    private static final Log logger = LogFactory.getLog(MatchingRulesManager.class.getName());

    /**
     * Created lazily by getInstance under the class lock; the class has no instance fields, so the
     * one shared object carries no per-caller state.
     */
    private static MatchingRulesManager instance = null;

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private MatchingRulesManager() {

    }

    /**
     * Synchronized so that two threads making the first call at the same moment cannot each create
     * their own instance; every later call returns the same object.
     */
    public static synchronized MatchingRulesManager getInstance() {
        if (instance == null) {
            instance = new MatchingRulesManager();
        }
        return instance;
    }

    /**
     * No connection or transaction is opened here; the DAO's result and any exception it throws
     * pass through unchanged.
     */
    public List<Dedupe> getAllInputParameters(String type) throws Exception {
        IMatchingRuleDAO matchingRuleDAO = DAOFactoryUtil.getMatchingRuleDAO();
        return matchingRuleDAO.getAllInputParameters(type);

    }

    public List<Dedupe> getAllInActiveInputParameters(String type) throws Exception {
        IMatchingRuleDAO matchingRuleDAO = DAOFactoryUtil.getMatchingRuleDAO();
        return matchingRuleDAO.getAllInActiveInputParameters(type);

    }

    /**
     * Plain delegation; the user id is handed to the DAO together with the purpose and is not
     * checked here.
     */
    public List<MatchRuleDTO> getDefaultValues(String purpose, String userId) throws Exception {

        IMatchingRuleDAO matchingRuleDAO = DAOFactoryUtil.getMatchingRuleDAO();
        return matchingRuleDAO.getDefaultValues(purpose, userId);
    }

    /**
     * Runs three writes in one transaction: the rules, then the profile values, then the profile
     * flags. The boolean returned is the rule DAO's result. matchRuleMasterList must be non-empty
     * whenever the rule insert succeeds, because its first entry supplies the profile id and the
     * purpose. dedupeParametersMap is read under the keys "ACTIVE" and "INACTIVE"; a missing key
     * passes null to the equation builder.
     */
    public boolean addMachRules(List<MatchRuleMasterDTO> matchRuleMasterList,
            Map<String, List<MatchRuleDTO>> matchRulesListMap, Profile profile,
            Map<String, List<Dedupe>> dedupeParametersMap, List<ProfileFlag> profileFlagsList) throws Exception {
        Connection conn = null;
        IMatchingRuleDAO matchingRuleDAO = null;
        IProfileDAO profileDAO = null;
        boolean isRulesAdded = false;
        boolean isProfileUpdated = false;
        boolean isProfileFlagValuesAdded = false;
        try {
            // Auto-commit is switched off right after the connection is obtained, so every DAO
            // write below stays pending until the explicit commit or rollback.
            conn = getConnection(getDSN());
            conn.setAutoCommit(false);
            if (conn == null) {
                logger.error("Could not get database connection!");
                throw new Exception("errors.database.unavailable");
            }
            matchingRuleDAO = DAOFactoryUtil.getMatchingRuleDAO();
            // The rule insert gets the shared connection, so the profile writes that follow join
            // the same transaction and a later rollback also removes these rules.
            isRulesAdded = matchingRuleDAO.addMatchRules(matchRuleMasterList, matchRulesListMap, conn);
            if (isRulesAdded) {
                profileDAO = DAOFactoryUtil.getProfileDAO();
                // The profile is tied to the first master entry's id before being written, so the
                // profile row that is updated is the one the new rules belong to.
                profile.setProfileId(matchRuleMasterList.get(0).getProfileId());
                // First collapses the rules in the map into a distinct, sorted list of parameters,
                // then turns that list and the active and inactive dedupe lists into the equation
                // stored on the profile.
                List<MatchRuleDTO> distinctSortedMatchParamCodesList = MatchRuleUtil
                        .buildAdminDistinctRuleProps(matchRulesListMap);
                profile.setPropsAdminMinEq(
                        MatchRuleUtil.buildAdminDistinctRulePropsEquation(distinctSortedMatchParamCodesList,
                                dedupeParametersMap.get("ACTIVE"), dedupeParametersMap.get("INACTIVE")));
                // Both branches make the same two calls, so "SETMATCH" and every other purpose
                // behave identically here; the comparison ignores case.
                if (matchRuleMasterList.get(0).getPurpose().equalsIgnoreCase("SETMATCH")) {
                    isProfileUpdated = profileDAO.updateProfileValues(profile, conn);
                    isProfileFlagValuesAdded = profileDAO.addProfileFlagValues(profileFlagsList, conn);

                } else {
                    isProfileUpdated = profileDAO.updateProfileValues(profile, conn);
                    isProfileFlagValuesAdded = profileDAO.addProfileFlagValues(profileFlagsList, conn);
                }
                // Commits only when both profile steps report true; any false rolls back the whole
                // transaction, including the rules inserted above.
                if (isProfileUpdated && isProfileFlagValuesAdded)
                    conn.commit();
                else
                    conn.rollback();
            } else {
                conn.rollback();
            }
        } catch (SQLException sqlex) {
            conn.rollback();
            logger.error("DataBase error while adding MatchingRules and the transaction is rollback: "
                    + sqlex.getMessage());
            throw new DAOException("errors.internalError");
        } catch (DAOException daoex) {
            if (conn != null) {
                conn.rollback();
            }
            logger.error("DAOException while adding MatchingRules and the transaction is rollback: " + daoex.getMessage());
            throw new DAOException(daoex.getMessage());
        } catch (Exception e) {
            conn.rollback();
            logger.debug("Error while adding MatchingRules and the transaction is rollback: " + e.getMessage());
            throw new DAOException("errors.internalError");
        } finally {
            // Runs on every path, including after a rethrow, so the connection is closed whether
            // the work committed, rolled back or failed.
            if (conn != null) {
                conn.close();
            }
        }
        return isRulesAdded;
    }

    public List<MatchRuleDTO> getSelectedRules(String profileId, String matchPurpose) throws Exception {
        IMatchingRuleDAO matchingRuleDAO = DAOFactoryUtil.getMatchingRuleDAO();
        return matchingRuleDAO.getSelectedRules(profileId, matchPurpose);
    }

    /**
     * Saves strengths and the strengths filter equation through one DAO call in a single
     * transaction; the DAO's boolean decides between commit and rollback and is returned.
     */
    public boolean addStrengths(List<MatchRuleMasterDTO> strengthsMasterList,
            Map<String, List<MatchRuleDTO>> strengthsListMap, String strengthsFilterEq) throws Exception {

        Connection conn = null;
        IMatchingRuleDAO matchingRuleDAO = null;
        boolean isStrengthsAdded = false;

        try {
            conn = getConnection(getDSN());
            conn.setAutoCommit(false);
            if (conn == null) {
                logger.error("Could not get database connection!");
                throw new Exception("errors.database.unavailable");
            }
            matchingRuleDAO = DAOFactoryUtil.getMatchingRuleDAO();
            isStrengthsAdded = matchingRuleDAO.addStrengths(strengthsMasterList, strengthsListMap, strengthsFilterEq,
                    conn);
            // A false result from the DAO rolls back explicitly, so no partial strength rows are
            // committed.
            if (isStrengthsAdded) {
                conn.commit();
            } else {
                conn.rollback();
            }
        } catch (SQLException sqlex) {
            conn.rollback();
            logger.error(
                    "DataBase error while inserting all details and the transaction is rollback: " + sqlex.getMessage());
            throw new DAOException("errors.internalError");
        } catch (DAOException daoex) {
            if (conn != null) {
                conn.rollback();
            }
            logger.error(
                    "DAOException while inserting all details and the transaction is rollback: " + daoex.getMessage());
            throw new DAOException(daoex.getMessage());
        } catch (Exception e) {
            conn.rollback();
            logger.debug("Error while adding the details and the transaction is rollback: " + e.getMessage());
            throw new DAOException("errors.internalError");
        } finally {
            if (conn != null) {
                conn.close();
            }
        }
        return isStrengthsAdded;
    }

    /**
     * Takes the profile id before the purpose, the same order the DAO method uses.
     */
    public List<MatchRuleDTO> getStrengths(String profileId, String matchPurpose) throws Exception {
        IMatchingRuleDAO matchingRuleDAO = DAOFactoryUtil.getMatchingRuleDAO();
        return matchingRuleDAO.getStrengths(profileId, matchPurpose);
    }

    /**
     * Same transaction pattern as addStrengths, but with the weightages DAO; the purpose, profile
     * id and filter equation are handed on as given.
     */
    public boolean addWeightages(List<Weightages> paramWeightsList, String matchPurpose, String profileId,
            String weightagesFilterEq) throws Exception {

        Connection conn = null;
        IWeightagesDAO weightsDAO = null;
        boolean isWeightsAdded = false;

        try {
            conn = getConnection(getDSN());
            conn.setAutoCommit(false);
            if (conn == null) {
                logger.error("Could not get database connection!");
                throw new Exception("errors.database.unavailable");
            }
            weightsDAO = DAOFactoryUtil.getWeightagesDAO();
            isWeightsAdded = weightsDAO.addWeightages(paramWeightsList, matchPurpose, profileId, weightagesFilterEq,
                    conn);
            if (isWeightsAdded) {
                conn.commit();
            } else {
                conn.rollback();
            }
        } catch (SQLException sqlex) {
            conn.rollback();
            logger.error(
                    "DataBase error while inserting all details and the transaction is rollback: " + sqlex.getMessage());
            throw new DAOException("errors.internalError");
        } catch (DAOException daoex) {
            if (conn != null) {
                conn.rollback();
            }
            logger.error(
                    "DAOException while inserting all details and the transaction is rollback: " + daoex.getMessage());
            throw new DAOException(daoex.getMessage());
        } catch (Exception e) {
            conn.rollback();
            logger.debug("Error while adding the details and the transaction is rollback: " + e.getMessage());
            throw new DAOException("errors.internalError");
        } finally {
            if (conn != null) {
                conn.close();
            }
        }
        return isWeightsAdded;
    }

    /**
     * Takes the purpose before the profile id, the reverse of getStrengths; the arguments reach
     * the DAO in this order.
     */
    public List<Weightages> getParamWeights(String matchPurpose, String profileId) throws Exception {
        IWeightagesDAO weightsDAO = DAOFactoryUtil.getWeightagesDAO();
        return weightsDAO.getParamWeights(matchPurpose, profileId);
    }

    /**
     * A read that still runs on its own connection with auto-commit off; the DAO receives that
     * connection, and commit runs only when it returns a non-null list.
     */
    public List<GlobalMatchRuleDTO> getGlobalValues(String purpose, String profileId) throws Exception {
        Connection conn = null;
        IMatchingRuleDAO matchingRuleDAO = null;
        List<GlobalMatchRuleDTO> globalMatchList = null;
        try {
            matchingRuleDAO = DAOFactoryUtil.getMatchingRuleDAO();
            conn = getConnection(getDSN());
            conn.setAutoCommit(false);
            if (conn == null) {
                logger.error("Could not get database connection!");
                throw new Exception("errors.database.unavailable");
            }
            // On a null result the method skips commit and returns null after the finally block
            // closes the connection.
            globalMatchList = matchingRuleDAO.getGlobalValues(purpose, profileId, conn);
            if (globalMatchList != null)
                conn.commit();
        } catch (SQLException sqlex) {
            conn.rollback();
            logger.error("DataBase error while getting GlobalValues and the transaction is rollback: "
                    + sqlex.getMessage());
            throw new DAOException("errors.internalError");
        } catch (DAOException daoex) {
            if (conn != null) {
                conn.rollback();
            }
            logger.error(
                    "DAOException while getting GlobalValues and the transaction is rollback: " + daoex.getMessage());
            throw new DAOException(daoex.getMessage());
        } catch (Exception e) {
            conn.rollback();
            logger.debug("Error while getting GlobalValues and the transaction is rollback: " + e.getMessage());
            throw new DAOException("errors.internalError");
        } finally {
            if (conn != null) {
                conn.close();
            }
        }
        return globalMatchList;
    }

    /**
     * Writes the global rules on a fresh connection; commit runs only when the DAO returns true,
     * and a false result makes no explicit rollback call before the connection is closed, unlike
     * addStrengths and addWeightages.
     */
    public boolean addGlobalRules(String purpose, String profileID, String userID,
            List<GlobalMatchRuleDTO> newMatchRuleList) throws Exception {
        Connection conn = null;
        IMatchingRuleDAO matchingRuleDAO = null;
        boolean isGlobalValuesAdded = false;
        try {
            matchingRuleDAO = DAOFactoryUtil.getMatchingRuleDAO();
            conn = getConnection(getDSN());
            conn.setAutoCommit(false);
            if (conn == null) {
                logger.error("Could not get database connection!");
                throw new Exception("errors.database.unavailable");
            }
            isGlobalValuesAdded = matchingRuleDAO.addGlobalRules(purpose, profileID, userID, newMatchRuleList, conn);
            if (isGlobalValuesAdded) {
                conn.commit();
            }
        } catch (SQLException sqlex) {
            conn.rollback();
            logger.error("DataBase error while inserting GlobalValues and the transaction is rollback: "
                    + sqlex.getMessage());
            throw new DAOException("errors.internalError");
        } catch (DAOException daoex) {
            if (conn != null) {
                conn.rollback();
            }
            logger.error(
                    "DAOException while inserting GlobalValues and the transaction is rollback: " + daoex.getMessage());
            throw new DAOException(daoex.getMessage());
        } catch (Exception e) {
            conn.rollback();
            logger.debug("Error while adding GlobalValues and the transaction is rollback: " + e.getMessage());
            throw new DAOException("errors.internalError");
        } finally {
            if (conn != null) {
                conn.close();
            }
        }
        return isGlobalValuesAdded;
    }

    /**
     * Plain delegation that filters flags by type and purpose; no transaction is involved.
     */
    public List<Flag> getAllFlags(String type, String purpose) throws Exception {
        IMatchingRuleDAO matchRuleDAO = DAOFactoryUtil.getMatchingRuleDAO();
        return matchRuleDAO.getAllFlags(type, purpose);
    }

    public List<MatchRuleDTO> getAllDistinctMaxRuleValues(String profileId, String matchPurpose) throws Exception {
        IMatchingRuleDAO matchingRuleDAO = DAOFactoryUtil.getMatchingRuleDAO();
        return matchingRuleDAO.getAllDistinctMaxRuleValues(profileId, matchPurpose);
    }

    /**
     * The profile ids are passed as a primitive array, and the DAO's result comes back as a map
     * with String keys, returned as is.
     */
    public Map<String, List<MatchRuleDTO>> getAllProfileRuleValues(String matchPurpose, long[] profileIds)
            throws Exception {
        IMatchingRuleDAO matchingRuleDAO = DAOFactoryUtil.getMatchingRuleDAO();
        return matchingRuleDAO.getAllProfileRuleValues(matchPurpose, profileIds);
    }

    /**
     * The rule, strength and weightage version strings are separate arguments, so each part can be
     * read at its own version; the result map is returned untouched.
     */
    public Map<String, Object> getAllVersionRuleValues(String profileId, String mrVersion, String strVersion,
            String wgtsVersion) throws Exception {
        IMatchingRuleDAO matchingRuleDAO = DAOFactoryUtil.getMatchingRuleDAO();
        return matchingRuleDAO.getAllVersionRuleValues(profileId, mrVersion, strVersion, wgtsVersion);
    }

    /**
     * Resolves the DataSource for the given config key and asks it for a new connection on each
     * call. A SQLException becomes a DAOException with the key errors.creating.connectionpool, and
     * the driver's message is only logged. The caller owns the returned connection and must close
     * it.
     */
    public Connection getConnection(String dsName) throws DAOException {
        Connection mconn = null;
        if (mconn == null) {
            DataSource ds = getDataSource(dsName);
            try {
                mconn = ds.getConnection();
            } catch (SQLException sqle) {
                logger.error("Error while getting connection: " + sqle.getMessage());
                throw new DAOException("errors.creating.connectionpool");
            }
        }
        return mconn;
    }

    /**
     * Returns the numeric database type code reported by PsxServiceLocator without mapping it.
     */
    public int getDBType() throws Exception {
        return PsxServiceLocator.getDB();
    }

    /**
     * Maps the database type code to a data source config key. For example, when getDB returns the
     * code of EnumDBType.MYSQL, the result is "jdbc.mysqlds"; a code that matches none of the
     * three types returns null. Every exception, the number-format case included, is logged and
     * rethrown as a DAOException whose message carries the cause's text.
     */
    public String getDSN() throws DAOException {
        String DsnName = null;
        try {
            int DbType = PsxServiceLocator.getDB();

            if (EnumDBType.ORACLE.getDbType() == DbType) {
                DsnName = "jdbc.oracleds";
            } else if (EnumDBType.MYSQL.getDbType() == DbType) {
                DsnName = "jdbc.mysqlds";
            } else if (EnumDBType.SQLSERVER.getDbType() == DbType) {
                DsnName = "jdbc.sqlserverds";
            }
            return DsnName;
        } catch (NumberFormatException e) {
            logger.error("Error while converting the DbType " + e.getMessage());
            throw new DAOException("Error while converting the DbType " + e.getMessage());
        } catch (Exception e) {
            logger.error("Error while getting the DSN " + e.getMessage());
            throw new DAOException("Error while getting the DSN " + e.getMessage());
        }

    }

    /**
     * Looks the key up through the shared PsxServiceLocator instance; a LocatorException becomes a
     * DAOException that keeps its message.
     */
    public DataSource getDataSource(String dsName) throws DAOException {
        DataSource ds = null;
        try {
            ds = PsxServiceLocator.getInstance().lookupDataSourceByConfigKey(dsName);
        } catch (LocatorException le) {
            throw new DAOException(le.getMessage());
        }
        return ds;
    }

    /**
     * Wraps a SQLException from commit in a plain Exception that keeps it as the cause.
     */
    public void commit(Connection con) throws Exception {
        try {
            con.commit();
        } catch (SQLException ex) {
            throw new Exception(ex);
        }
    }

    /**
     * Mirror of commit: a SQLException from rollback is wrapped in a plain Exception with the
     * original as its cause.
     */
    public void rollback(Connection con) throws Exception {
        try {
            con.rollback();
        } catch (SQLException ex) {
            throw new Exception(ex);
        }
    }
}
