/*
 * JDBC data access for matching rules: it reads dedupe input parameters, default and global rule
 * values, flag definitions and saved rule or strength sets, and it writes new rule, strength and
 * global sets for a profile. Read methods open their own connection with getConnection(getDSN())
 * and close it in finally. Write methods use the caller's Connection and never close it or call
 * commit, though addGlobalRules may roll it back. Each write first sets ACTIVE='N' on the
 * profile's existing master rows and then inserts a new active set. Keys come from an Oracle
 * sequence read before the insert, or from getGeneratedKeys after it on the other database types.
 * addMatchRules and addStrengths end by storing a history row whose text joins the profile's
 * latest rule, strength and weight versions.
 */
package com.zaldetor.matchingRules.daoimpl.jdbc;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.impl.jdbc.AbstractJDBCDAO;
import com.zaldetor.enums.Status;
import com.zaldetor.matchingRules.common.dto.Dedupe;
import com.zaldetor.matchingRules.common.dto.GlobalMatchRuleDTO;
import com.zaldetor.matchingRules.common.dto.MatchRuleDTO;
import com.zaldetor.matchingRules.common.dto.MatchRuleMasterDTO;
import com.zaldetor.matchingRules.common.util.MatchingRuleUtils;
import com.zaldetor.matchingRules.dao.IMatchingRuleDAO;
import com.zaldetor.matchingRules.model.Domain;
import com.zaldetor.matchingRules.model.Flag;
import com.zaldetor.matchingRules.model.Weightages;
import com.zaldetor.bpm.util.ZaldetorSequence;
import com.zaldetor.util.EnumDBType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Basic matching Rule operatons implementation
 *
 */
public class JDBCMatchingRuleDAO extends AbstractJDBCDAO implements IMatchingRuleDAO {

	/**
	 * Specifies the Logger object
	 */
	private static final Log logger = LogFactory.getLog(JDBCMatchingRuleDAO.class.getName());

	/**
	 * Constructor that takes in no arguments
	 */
	public JDBCMatchingRuleDAO() {

	}

	/**
	 * Method for Getting all Dedupe Input Paramaters
	 *
	 * @param type
	 * @return List<Dedupe> list of Dedupe type
	 * @throws DAOException
	 */
	@Override
	public List<Dedupe> getAllInputParameters(String type) throws DAOException {
		// Builds one Dedupe per row of dedupe_input_t. The row filter depends on type. No
		// parameter is bound, because the whole statement is fixed text.
		if (logger.isDebugEnabled()) {
			logger.debug("Enter into the getAllInputParameters method");
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<Dedupe> paramList = null;
		StringBuffer getInputParamQry = new StringBuffer();

		// The literal is the receiver of equalsIgnoreCase, so a null type matches neither DEDUPE
		// nor PM and falls through to the strengths query. DEDUPE keeps rows with CUST_DEDUPE='Y'
		// and PARAMCODE below 600. PM keeps rows with ISPM='Y' and the same bound. Any other value
		// keeps rows with CUST_STRENGTH='Y' and applies no PARAMCODE bound.
		if ("DEDUPE".equalsIgnoreCase(type)) {
			getInputParamQry.append(
					"SELECT ID,COLUMNNAME,PARAMCODE,USER_ID,MRMDE_CODE,SETOP_CODE,SRC_POS,TRG_POS,JAVA_FILTER,COMB_CONSIDER_LIST FROM dedupe_input_t WHERE CUST_DEDUPE='Y' AND PARAMCODE<600 ORDER BY PARAMCODE");
		} else if ("PM".equalsIgnoreCase(type)) {
			getInputParamQry.append(
					"SELECT ID,COLUMNNAME,PARAMCODE,USER_ID,MRMDE_CODE,SETOP_CODE,SRC_POS,TRG_POS,JAVA_FILTER,COMB_CONSIDER_LIST FROM dedupe_input_t WHERE ISPM='Y' AND PARAMCODE<600 ORDER BY PARAMCODE");
		} else {
			//STRENGTHS
			getInputParamQry.append(
					"SELECT ID,COLUMNNAME,PARAMCODE,USER_ID,MRMDE_CODE,SETOP_CODE,SRC_POS,TRG_POS,JAVA_FILTER,COMB_CONSIDER_LIST FROM dedupe_input_t WHERE CUST_STRENGTH='Y' ORDER BY PARAMCODE");
		}

		try {
			conn = getConnection(getDSN());
			// The DAOException thrown here is caught by the generic catch below. That catch
			// rethrows it with the same errors.database.unavailable key, because it tests for a
			// DAOException before it substitutes errors.internalError.
			if (conn == null) {
				logger.error("The ConnectionObject is null");
				throw new DAOException("errors.database.unavailable");
			}
			pstmt = conn.prepareStatement(getInputParamQry.toString());
			rs = pstmt.executeQuery();
			// The list is created only when a result set exists. A query that matches no rows
			// therefore returns an empty list, and a null result set returns null.
			if (rs == null) {
				logger.error("The Result set is null");
			} else {
				paramList = new ArrayList<Dedupe>();
				while (rs.next()) {
					Dedupe dedupe = new Dedupe();
					// Columns are read by position in the SELECT list. The ID column at position 1
					// is not mapped, and the id property is filled from USER_ID at position 4.
					dedupe.setName(rs.getString(2));
					dedupe.setCode(rs.getString(3));
					dedupe.setId(rs.getString(4));
					dedupe.setMrMdeCode(rs.getString(5));
					dedupe.setSetOpCode(rs.getString(6));
					// The colour code does not come from the table.
					// MatchingRuleUtils.createRandomString(1) supplies it each time a row is
					// mapped, so repeated calls need not return the same colour for the same
					// parameter.
					dedupe.setColourCode(MatchingRuleUtils.createRandomString(1));
					dedupe.setSrcPos(rs.getString(7));
					dedupe.setTrgPos(rs.getString(8));
					dedupe.setJavaFilter(rs.getString(9));
					dedupe.setConsiderList(rs.getString(10));
					paramList.add(dedupe);
				}
			}
		} catch (SQLException sqle) {
			// A driver error is logged with its message and turned into the generic
			// errors.internalError key, so callers see only the key.
			logger.error("Error while Getting dedupe parameters" + sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (Exception e) {
			logger.error("Error while Getting dedupe parameters" + e.getMessage());
			throw new DAOException(e instanceof DAOException ? e.getMessage() : "errors.internalError");
		} finally {
			// Handles are closed in reverse order of opening, which is result set, then statement,
			// then connection. Each is null-checked because an early failure can leave the later
			// ones unassigned.
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: " + sqle.getMessage());
			}
		}
		return paramList;
	}

	/**
	 * Method for Getting all InActive Dedupe Input Paramaters
	 *
	 * @param type
	 * @return List<Dedupe> list of Dedupe type
	 * @throws DAOException
	 */
	@Override
	public List<Dedupe> getAllInActiveInputParameters(String type) throws DAOException {
		// This method mirrors getAllInputParameters but selects the rows whose flag is 'N'.
		if (logger.isDebugEnabled()) {
			logger.debug("Enter into the getAllInputParameters method");
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<Dedupe> paramList = null;
		StringBuffer getInputParamQry = new StringBuffer();

		// Only DEDUPE and every other value are told apart here. DEDUPE reads CUST_DEDUPE='N', and
		// anything else, PM included, reads CUST_STRENGTH='N'. Neither query limits PARAMCODE.
		if ("DEDUPE".equalsIgnoreCase(type)) {
			getInputParamQry.append(
					"SELECT ID,COLUMNNAME,PARAMCODE,USER_ID,MRMDE_CODE,SETOP_CODE,SRC_POS,TRG_POS,JAVA_FILTER,COMB_CONSIDER_LIST FROM dedupe_input_t WHERE CUST_DEDUPE='N' ORDER BY PARAMCODE");
		} else {
			//STRENGTHS
			getInputParamQry.append(
					"SELECT ID,COLUMNNAME,PARAMCODE,USER_ID,MRMDE_CODE,SETOP_CODE,SRC_POS,TRG_POS,JAVA_FILTER,COMB_CONSIDER_LIST FROM dedupe_input_t WHERE CUST_STRENGTH='N' ORDER BY PARAMCODE");
		}

		try {
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("The ConnectionObject is null");
				throw new DAOException("errors.database.unavailable");
			}
			pstmt = conn.prepareStatement(getInputParamQry.toString());
			rs = pstmt.executeQuery();
			if (rs == null) {
				logger.error("The Result set is null");
			} else {
				// Each row is mapped column for column as in the active list, including the random
				// one-character colour code.
				paramList = new ArrayList<>();
				while (rs.next()) {
					Dedupe dedupe = new Dedupe();
					dedupe.setName(rs.getString(2));
					dedupe.setCode(rs.getString(3));
					dedupe.setId(rs.getString(4));
					dedupe.setMrMdeCode(rs.getString(5));
					dedupe.setSetOpCode(rs.getString(6));
					dedupe.setColourCode(MatchingRuleUtils.createRandomString(1));
					dedupe.setSrcPos(rs.getString(7));
					dedupe.setTrgPos(rs.getString(8));
					dedupe.setJavaFilter(rs.getString(9));
					dedupe.setConsiderList(rs.getString(10));
					paramList.add(dedupe);
				}
			}
		} catch (SQLException sqle) {
			logger.error("Error while Getting dedupe parameters" + sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (Exception e) {
			logger.error("Error while Getting dedupe parameters" + e.getMessage());
			throw new DAOException(e instanceof DAOException ? e.getMessage() : "errors.internalError");
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: " + sqle.getMessage());
			}
		}
		return paramList;
	}

	/**
	 * Method for getting the Default values of user or zaldetor
	 *
	 * @param purpose type of the values
	 * @return List
	 */
	@Override
	public List<MatchRuleDTO> getDefaultValues(String purpose, String userId) throws DAOException {
		// Reads the child rows of a single global master chosen by purpose. Each row becomes a
		// MatchRuleDTO carrying the name, address, date of birth, phone and range settings.
		if (logger.isDebugEnabled()) {
			logger.debug(
					"Enter into getDefaulValues method with input values purpose is:" + purpose + "and userId is:" + userId);
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<MatchRuleDTO> defaultValuesList = null;
		StringBuffer defaultValuesQry = new StringBuffer();
		// The outer query reads child columns of psx_mr_glbl_c_t for the SL_GLBL that the subquery
		// finds in psx_mr_glbl_m_t. The closing parenthesis of that subquery is added by the
		// purpose branches below.
		defaultValuesQry.append("SELECT NM_LVL,NM_STR,NM_TKN,ADDR_NULL_WT,ADDR_HNO_WT,ADDR_MT_PR,ADDR_COMB_PR,");
		defaultValuesQry.append("DOB_STR,PH_STR,RANGE_LVL,GLBL_CODE FROM ");
		defaultValuesQry.append("psx_mr_glbl_c_t").append(" WHERE ");
		defaultValuesQry.append("SL_GLBL=").append("(SELECT SL_GLBL FROM ");
		defaultValuesQry.append("psx_mr_glbl_m_t");
		// purpose is dereferenced before the try block, so a null purpose escapes as a
		// NullPointerException rather than a DAOException. Only ZALDETOR, PREDEFINED and
		// USERDEFINED close the subquery; any other value leaves the statement incomplete, and the
		// call fails with errors.internalError. The subquery is compared with "=", so it must
		// yield at most one SL_GLBL row.
		if (purpose.equalsIgnoreCase("ZALDETOR")) {
			defaultValuesQry.append(" WHERE ACTIVE='Y' AND DEFLT='Y')");
		}
		if (purpose.equalsIgnoreCase("PREDEFINED")) {
			defaultValuesQry.append(" WHERE ACTIVE='Y' AND GLOBAL='Y' AND MATCH_PURPOSE='PREDEFINED')");
		}

		if (purpose.equalsIgnoreCase("USERDEFINED")) {
			defaultValuesQry.append(" WHERE ACTIVE='Y' AND GLOBAL='Y' AND MATCH_PURPOSE='USERDEFINED' AND USER_ID=?)");
		}
		try {
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("The ConnectionObject is null");
				throw new DAOException("errors.database.unavailable");
			}
			pstmt = conn.prepareStatement(defaultValuesQry.toString());
			// USERDEFINED is the only branch whose subquery has a placeholder, so userId is bound
			// only in that case and has no effect for other purposes.
			if (purpose.equalsIgnoreCase("USERDEFINED")) {
				pstmt.setString(1, userId);
			}
			rs = pstmt.executeQuery();
			if (rs == null) {
				logger.error("The result set is null");
			} else {
				defaultValuesList = new ArrayList<>();
				while (rs.next()) {
					MatchRuleDTO matchDTO = new MatchRuleDTO();
					// getInt returns 0 for SQL NULL, so each column is first checked with
					// getObject. This leaves the DTO property unset rather than set to 0 when the
					// stored value is NULL.
					if (rs.getObject(1) != null) {
						matchDTO.setNameLevel(rs.getInt(1));
					}
					if (rs.getObject(2) != null) {
						matchDTO.setNameStrength(rs.getInt(2));
					}
					if (rs.getObject(3) != null) {
						matchDTO.setNameToken(rs.getInt(3));
					}
					if (rs.getObject(4) != null) {
						matchDTO.setAddressNullWt(rs.getInt(4));
					}
					if (rs.getObject(5) != null) {
						matchDTO.setAddressHnoWt(rs.getInt(5));
					}
					if (rs.getObject(6) != null) {
						matchDTO.setAddressMatch(rs.getInt(6));
					}
					if (rs.getObject(7) != null) {
						matchDTO.setAddressComb(rs.getInt(7));
					}
					if (rs.getObject(8) != null) {
						matchDTO.setDobStrength(rs.getInt(8));
					}
					if (rs.getObject(9) != null) {
						matchDTO.setPhoneStrength(rs.getInt(9));
					}
					if (rs.getObject(10) != null) {
						matchDTO.setRangeLevel(rs.getInt(10));
					}
					// GLBL_CODE is stored as the DTO's paramCode. A caller can then match these
					// defaults to rule rows by parameter code.
					matchDTO.setParamCode(rs.getString(11));
					defaultValuesList.add(matchDTO);
				}
			}
		} catch (SQLException sqlex) {
			logger.error("DataBase error while getting default values: " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting default values: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting default values: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: " + sqle.getMessage());
			}
		}
		return defaultValuesList;
	}

	/**
	 * Method for Adding MatchingRules
	 *
	 * @param matchRuleMasterList
	 * @param matchRulesListMap
	 * @return boolean true if the matching rules are added, otherwise false
	 * @throws DAOException
	 */
	@Override
	public boolean addMatchRules(List<MatchRuleMasterDTO> matchRuleMasterList, Map<String, List<MatchRuleDTO>> matchRulesListMap,
			Connection conn) throws DAOException {
		// Saves a new active rule set for one profile on the caller's connection. The first master
		// entry supplies the profile id and user id that are used for deactivation and history. An
		// empty matchRuleMasterList therefore fails at get(0) and surfaces as
		// errors.internalError.
		if (logger.isDebugEnabled()) {
			logger.debug("Entered into the addMatchRules Method");
		}
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String matchRuleSeq = null;
		int addedCnt = 0;
		boolean isMatchRulesAdded = false;
		try {
			if (conn == null) {
				logger.error("The Connection Object is null");
				throw new DAOException("errors.database.unavailable");
			}
			isProfileRuleAvailable(matchRuleMasterList.get(0).getProfileId(), conn);
			boolean isProfileRuleUpdated = false;
			StringBuffer updateMatchRuleQry = new StringBuffer();
			// Every master row of the profile is set inactive before the new rows are inserted.
			// The rows added in this call then become the only ACTIVE='Y' set that
			// getSelectedRules and getAllDistinctMaxRuleValues read.
			updateMatchRuleQry.append("UPDATE ").append("psx_mr_m_t");
			updateMatchRuleQry.append(" SET ACTIVE='N' WHERE PROFILE_ID=?");
			logger.debug("Update MatchRulesQry is:" + updateMatchRuleQry.toString());
			pstmt = conn.prepareStatement(updateMatchRuleQry.toString());
			pstmt.setString(1, matchRuleMasterList.get(0).getProfileId());
			int updateCnt = pstmt.executeUpdate();
			if (updateCnt > 0) {
				isProfileRuleUpdated = true;
			}
			// This statement runs only on Oracle. There one sequence value per master row is
			// fetched and bound explicitly as SL_MR.
			String matchRuleSeqQry = "SELECT MRRULE_SEQUENCE.NEXTVAL FROM DUAL";
			StringBuffer addMasterMatchRuleQry = new StringBuffer();
			// The three insert texts differ in the timestamp function, and the Oracle one also
			// names SL_MR. If getDBType() matches none of the three, the buffer stays empty.
			if (EnumDBType.MYSQL.getDbType() == getDBType()) {
				addMasterMatchRuleQry.append("INSERT INTO ").append("psx_mr_m_t");
				addMasterMatchRuleQry.append(
						" (USER_ID,MRT_CODE,MATCH_PURPOSE,ACTIVE,INSERT_TS,UPDATED_BY,");
				addMasterMatchRuleQry.append(
						"UPDATED_TS,STR_ORIG_TBL,PROFILE_ID,ORPFLAG,OLFLAGCLAUSE,IS_FLAG_DEFINED,VERSION) VALUES (?,?,?,?,CURRENT_TIMESTAMP(),?,CURRENT_TIMESTAMP(),?,?,?,?,?,?)");
			}
			if (EnumDBType.ORACLE.getDbType() == getDBType()) {
				addMasterMatchRuleQry.append("INSERT INTO ").append("psx_mr_m_t");
				addMasterMatchRuleQry.append(" (USER_ID,MRT_CODE,MATCH_PURPOSE,ACTIVE,INSERT_TS,UPDATED_BY,");
				addMasterMatchRuleQry.append(
						"UPDATED_TS,STR_ORIG_TBL,PROFILE_ID,ORPFLAG,OLFLAGCLAUSE,IS_FLAG_DEFINED,VERSION,SL_MR) VALUES (?,?,?,?,SYSTIMESTAMP,?,SYSTIMESTAMP,?,?,?,?,?,?,?)");
			}
			if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
				addMasterMatchRuleQry.append("INSERT INTO ").append("psx_mr_m_t");
				addMasterMatchRuleQry.append(
						" (USER_ID,MRT_CODE,MATCH_PURPOSE,ACTIVE,INSERT_TS,UPDATED_BY,");
				addMasterMatchRuleQry.append(
						"UPDATED_TS,STR_ORIG_TBL,PROFILE_ID,ORPFLAG,OLFLAGCLAUSE,IS_FLAG_DEFINED,VERSION) VALUES (?,?,?,?,GETDATE(),?,GETDATE(),?,?,?,?,?,?)");
			}
			StringBuffer addChildMatchRuleQry = new StringBuffer();
			addChildMatchRuleQry.append("INSERT INTO ").append("psx_mr_c_t");
			addChildMatchRuleQry.append(
					" (SL_MR,NM_LVL,NM_STR,NM_TKN,ADDR_NULL_WT,ADDR_HNO_WT,ADDR_MT_PR,");
			addChildMatchRuleQry.append("ADDR_COMB_PR,DOB_STR,PH_STR,EQUALITY_STR,PARAM_CODE,RANGE_LVL)");
			addChildMatchRuleQry.append(" VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)");
			// One MR_VERSION value is taken per call and bound to every master row inserted here.
			// All rows of the new set therefore share a VERSION, which getAllVersionRuleValues
			// later uses to load the set.
			ZaldetorSequence zaldetorSequence = ZaldetorSequence.getSequence("MR_VERSION");
			int version = zaldetorSequence.nextValue();
			for (int i = 0; i < matchRuleMasterList.size(); i++) {
				if (EnumDBType.ORACLE.getDbType() == getDBType()) {
					// pstmt is reused for several statements in this loop, so the previous result
					// set and statement are closed before it is reassigned. Otherwise each
					// iteration would leave open handles on the caller's connection.
					closeHandles(rs, pstmt);
					pstmt = conn.prepareStatement(matchRuleSeqQry);
					rs = pstmt.executeQuery();
					if (rs == null) {
						logger.error("The result set is null");
					} else if (rs.next()) {
						matchRuleSeq = rs.getString(1);
					}
				}
				closeHandles(rs, pstmt);
				// SQL Server is asked for RETURN_GENERATED_KEYS when the statement is prepared, so
				// that getGeneratedKeys below can return the new SL_MR.
				if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
					pstmt = conn.prepareStatement(addMasterMatchRuleQry.toString(), Statement.RETURN_GENERATED_KEYS);
				} else {
					pstmt = conn.prepareStatement(addMasterMatchRuleQry.toString());
				}
				MatchRuleMasterDTO matchRuleMasterDTO = matchRuleMasterList.get(i);
				// The user id is bound twice, once as USER_ID and once as UPDATED_BY. ACTIVE is
				// fixed at 'Y'. IS_FLAG_DEFINED takes the code of getFlagStatus(), so a master
				// entry without a flag status fails with a NullPointerException that becomes
				// errors.internalError.
				pstmt.setString(1, matchRuleMasterDTO.getUserId());
				pstmt.setString(2, matchRuleMasterDTO.getCode());
				pstmt.setString(3, matchRuleMasterDTO.getPurpose());
				pstmt.setString(4, "Y");
				pstmt.setString(5, matchRuleMasterDTO.getUserId());
				pstmt.setString(6, matchRuleMasterDTO.getStrOrig());
				pstmt.setString(7, matchRuleMasterDTO.getProfileId());
				pstmt.setString(8, matchRuleMasterDTO.getOrpFlagClause());
				pstmt.setString(9, matchRuleMasterDTO.getOlFlagClause());
				pstmt.setString(10, matchRuleMasterDTO.getFlagStatus().getCode());
				pstmt.setInt(11, version);
				if (EnumDBType.ORACLE.getDbType() == getDBType()) {
					pstmt.setString(12, matchRuleSeq);
				}
				int masterCnt = pstmt.executeUpdate();
				// On databases other than Oracle the key is read back after the insert, and the
				// loop keeps the last value returned. If no key is returned, matchRuleSeq keeps
				// the value from the previous master row, or null on the first row.
				if (EnumDBType.ORACLE.getDbType() != getDBType()) {
					rs = pstmt.getGeneratedKeys();
					if (rs != null) {
						while (rs.next()) {
							matchRuleSeq = rs.getString(1);
						}
					}
				}
				if (masterCnt > 0) {
					// Children are looked up by the master's code. A master that has no entry in
					// the map is still inserted but is not counted in addedCnt. For example, with
					// three masters of which one has no children, addedCnt ends at 2, the method
					// returns false and no history row is written, while the inserted rows remain
					// on the connection.
					List<MatchRuleDTO> childMatchRulesList = matchRulesListMap.get(matchRuleMasterDTO.getCode());
					if (childMatchRulesList != null) {
						closeHandles(rs, pstmt);
						pstmt = conn.prepareStatement(addChildMatchRuleQry.toString());
						for (int j = 0; j < childMatchRulesList.size(); j++) {
							MatchRuleDTO childMatchRuleDTO = childMatchRulesList.get(j);
							// Every child of this master is linked to it through the SL_MR value
							// obtained above.
							pstmt.setString(1, matchRuleSeq);
							pstmt.setObject(2, childMatchRuleDTO.getNameLevel());
							pstmt.setObject(3, childMatchRuleDTO.getNameStrength());
							pstmt.setObject(4, childMatchRuleDTO.getNameToken());
							pstmt.setObject(5, childMatchRuleDTO.getAddressNullWt());
							pstmt.setObject(6, childMatchRuleDTO.getAddressHnoWt());
							pstmt.setObject(7, childMatchRuleDTO.getAddressMatch());
							pstmt.setObject(8, childMatchRuleDTO.getAddressComb());
							pstmt.setObject(9, childMatchRuleDTO.getDobStrength());
							pstmt.setObject(10, childMatchRuleDTO.getPhoneStrength());
							pstmt.setObject(11, childMatchRuleDTO.getEqualityStrength());
							pstmt.setString(12, childMatchRuleDTO.getParamCode());
							pstmt.setObject(13, childMatchRuleDTO.getRangeLevel());
							pstmt.addBatch();
						}
						// executeBatch returns one update count per batched statement. Comparing
						// the array length with the list size shows that every child was
						// submitted, but it does not inspect the individual counts.
						int[] rows = pstmt.executeBatch();
						if (rows.length == childMatchRulesList.size()) {
							addedCnt++;
						}
					}
				}
			}
			// The version history is written only when every master row reached the count, that
			// is, when each had a child list in the map.
			if (addedCnt == matchRuleMasterList.size()) {
				StringBuffer versionBuffer = new StringBuffer();
				// The latest VERSION is read for the profile from the rule, strength and weight
				// tables. Each missing value becomes "0", and the three are joined with "@". For
				// example, a rule version of 7, no strength rows and weight version 3 give
				// "7@0@3".
				String versionQry = "SELECT MAX(VERSION) FROM psx_mr_m_t WHERE PROFILE_ID=?";
				closeHandles(rs, pstmt);
				pstmt = conn.prepareStatement(versionQry);
				pstmt.setString(1, matchRuleMasterList.get(0).getProfileId());
				rs = pstmt.executeQuery();
				String mr = null;
				if (rs != null && rs.next()) {
					mr = rs.getString(1);
				}
				versionQry = "SELECT MAX(VERSION) FROM psx_mr_filter_m_t WHERE PROFILE_ID=?";
				closeHandles(rs, pstmt);
				pstmt = conn.prepareStatement(versionQry);
				pstmt.setString(1, matchRuleMasterList.get(0).getProfileId());
				rs = pstmt.executeQuery();
				String str = null;
				if (rs != null && rs.next()) {
					str = rs.getString(1);
				}
				versionQry = "SELECT MAX(VERSION) FROM psx_mr_wgts_t WHERE PROFILE_ID=?";
				closeHandles(rs, pstmt);
				pstmt = conn.prepareStatement(versionQry);
				pstmt.setString(1, matchRuleMasterList.get(0).getProfileId());
				rs = pstmt.executeQuery();
				String wgts = null;
				if (rs != null && rs.next()) {
					wgts = rs.getString(1);
				}
				if (mr != null) {
					versionBuffer.append(mr).append("@");
				} else {
					versionBuffer.append("0").append("@");
				}
				if (str != null) {
					versionBuffer.append(str).append("@");
				} else {
					versionBuffer.append("0").append("@");
				}
				if (wgts != null) {
					versionBuffer.append(wgts);
				} else {
					versionBuffer.append("0");
				}
				StringBuffer addProfileVersionsQry = new StringBuffer();
				addProfileVersionsQry.append(
						"INSERT INTO psx_mr_hist_t (PROFILE_ID,VERSION_HIST,UPDATED_TS,UPDATED_BY) VALUES(?,?,");
				// The timestamp function in the history insert follows the same database-type
				// choice as the master inserts.
				if (EnumDBType.ORACLE.getDbType() == getDBType()) {
					addProfileVersionsQry.append("SYSTIMESTAMP,");
				}
				if (EnumDBType.MYSQL.getDbType() == getDBType()) {
					addProfileVersionsQry.append("CURRENT_TIMESTAMP,");
				}
				if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
					addProfileVersionsQry.append("GETDATE(),");
				}
				addProfileVersionsQry.append("?)");
				closeHandles(rs, pstmt);
				pstmt = conn.prepareStatement(addProfileVersionsQry.toString());
				pstmt.setString(1, matchRuleMasterList.get(0).getProfileId());
				pstmt.setString(2, versionBuffer.toString());
				// UPDATED_BY of the history row is the user id of the first master entry.
				pstmt.setString(3, matchRuleMasterList.get(0).getUserId());
				int addedVersionCnt = pstmt.executeUpdate();
				if (addedVersionCnt > 0) {
					isMatchRulesAdded = true;
				}
			}
		} catch (SQLException sqlex) {
			logger.error("DataBase error while adding MatchingRules: " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while while adding MatchingRules: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			// Apart from the logged message, this branch also prints the stack trace before it
			// maps the error to errors.internalError.
			ex.printStackTrace();
			logger.error("Error while while adding MatchingRules: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			// Only the statement and result set are closed here. The connection belongs to the
			// caller, who still has to commit or roll back the work.
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: " + sqle.getMessage());
			}
		}
		return isMatchRulesAdded;
	}

	/**
	 * Method to know whether any active MatchRule values are available or not
	 *
	 * @param profileId
	 * @param conn      Connection
	 * @return boolean true if active rule values are available, otherwise false
	 * @throws DAOException
	 */
	private boolean isProfileRuleAvailable(String profileId, Connection conn) throws DAOException {
		// Runs one query on the caller's connection and reports whether it returned any row.
		logger.debug("Entered into the isRuleAvailable method");
		boolean isProfileRuleAvailable = false;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			// Here a null connection gives errors.internalError, not the
			// errors.database.unavailable key that the public methods use.
			if (conn == null) {
				logger.error("Error while getting the connection");
				throw new DAOException("errors.internalError");
			}
			StringBuffer ruleAvailableQry = new StringBuffer();
			// The query has no placeholder. The result is therefore true whenever any master row
			// in psx_mr_m_t is ACTIVE='Y', whichever profile it belongs to.
			ruleAvailableQry.append("SELECT PROFILE_ID FROM ").append("psx_mr_m_t");
			ruleAvailableQry.append(" WHERE ACTIVE='Y'");
			logger.debug("The MatchRule Profile Available Query is:" + ruleAvailableQry.toString());
			pstmt = conn.prepareStatement(ruleAvailableQry.toString());
			rs = pstmt.executeQuery();
			if (rs == null) {
				logger.error("The Result set is null");
			} else if (rs.next()) {
				isProfileRuleAvailable = true;
			}
		} catch (SQLException sqlex) {
			logger.error("DataBase error while checking ProfileRuleValues: " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while checking ProfileRuleValues: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while checking ProfileRuleValues: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: " + sqle.getMessage());
			}
		}
		return isProfileRuleAvailable;
	}

	/**
	 * Method to get all the MatchingRule values of a user
	 *
	 * @param profileId
	 * @return List
	 * @throws DAOException
	 */
	@Override
	public List<MatchRuleDTO> getSelectedRules(String profileId, String matchPurpose) throws DAOException {
		// Loads the active rule set of one profile for one match purpose. Each child row becomes
		// one DTO that also carries its master's code, origin, flag clauses, flag status and
		// version.
		if (logger.isDebugEnabled()) {
			logger.debug("Enter into the getAllRules Method with input value:" + profileId);
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<MatchRuleDTO> matchRulesList = null;
		StringBuffer getAllRulesQry = new StringBuffer();
		Map<String, List<MatchRuleDTO>> allRulesMap = new HashMap<>();
		// The master and child tables are joined on SL_MR, and only active masters for the given
		// profile and purpose are kept. A master with several children therefore appears once per
		// child, and the master fields repeat on each DTO.
		getAllRulesQry.append(
				"SELECT M.MRT_CODE,M.STR_ORIG_TBL,M.ORPFLAG,M.OLFLAGCLAUSE,M.IS_FLAG_DEFINED,M.VERSION,C1.PARAM_CODE,");
		getAllRulesQry.append(
				"C1.NM_LVL,C1.NM_TKN,C1.NM_STR,C1.ADDR_MT_PR,C1.DOB_STR,C1.PH_STR,C1.EQUALITY_STR,C1.RANGE_LVL FROM ");
		getAllRulesQry
				.append("psx_mr_c_t").append(" C1,").append("psx_mr_m_t")
				.append(" M WHERE M.ACTIVE='Y' AND M.PROFILE_ID=? AND C1.SL_MR =M.SL_MR AND M.MATCH_PURPOSE=?");
		logger.debug("The getAllRulesQry is:" + getAllRulesQry.toString());
		try {
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("The ConnectionObject is null");
				throw new DAOException("errors.database.unavailable");
			}
			pstmt = conn.prepareStatement(getAllRulesQry.toString());
			pstmt.setString(1, profileId);
			pstmt.setString(2, matchPurpose);
			rs = pstmt.executeQuery();
			if (rs != null) {
				matchRulesList = new ArrayList<>();
				while (rs.next()) {
					MatchRuleDTO matchRuleDTO = new MatchRuleDTO();
					matchRuleDTO.setCode(rs.getString(1));
					matchRuleDTO.setStrOrig(rs.getString(2));
					matchRuleDTO.setOrpFlagClause(rs.getString(3));
					matchRuleDTO.setOlFlagClause(rs.getString(4));
					// IS_FLAG_DEFINED is turned back into a Status through Status.deriveObject.
					// This reverses the getFlagStatus().getCode() value that addMatchRules stores.
					matchRuleDTO.setFlagStatus((Status) Status.deriveObject(rs.getString(5)));
					matchRuleDTO.setVersion(rs.getString(6));
					matchRuleDTO.setParamCode(rs.getString(7));
					// Positions follow this SELECT list, in which NM_TKN comes before NM_STR. This
					// differs from getDefaultValues, so a column added to or moved in the query
					// must be renumbered here.
					if (rs.getObject(8) != null) {
						matchRuleDTO.setNameLevel(rs.getInt(8));
					}
					if (rs.getObject(9) != null) {
						matchRuleDTO.setNameToken(rs.getInt(9));
					}
					if (rs.getObject(10) != null) {
						matchRuleDTO.setNameStrength(rs.getInt(10));
					}
					if (rs.getObject(11) != null) {
						matchRuleDTO.setAddressMatch(rs.getInt(11));
					}
					if (rs.getObject(12) != null) {
						matchRuleDTO.setDobStrength(rs.getInt(12));
					}
					if (rs.getObject(13) != null) {
						matchRuleDTO.setPhoneStrength(rs.getInt(13));
					}
					if (rs.getObject(14) != null) {
						matchRuleDTO.setEqualityStrength(rs.getInt(14));
					}
					if (rs.getObject(15) != null) {
						matchRuleDTO.setRangeLevel(rs.getInt(15));
					}
					matchRulesList.add(matchRuleDTO);
				}
			} else {
				logger.debug("The result set is null");
			}
			Set<String> codeSet = new HashSet<>();
			for (int i = 0; i < matchRulesList.size(); i++) {
				codeSet.add(matchRulesList.get(i).getCode());
			}
			Iterator<String> codeIterator = codeSet.iterator();
			List<MatchRuleDTO> returnedMatchRulesList = null;
			for (int i = 0; i < matchRulesList.size(); i++) {
				while (codeIterator.hasNext()) {
					String code = codeIterator.next();
					if (allRulesMap.containsKey(code)) {
						returnedMatchRulesList.add(matchRulesList.get(i));
					} else {
						returnedMatchRulesList = new ArrayList<>();
						returnedMatchRulesList.add(matchRulesList.get(i));
					}
					matchRulesList.get(i);
				}
			}
		} catch (SQLException sqle) {
			logger.error("Error while Getting All Rules:" + sqle.getMessage());
			throw new DAOException("errors.internalError");
		} catch (Exception e) {
			logger.error("Error while Getting All Rules:" + e.getMessage());
			throw new DAOException(e instanceof DAOException ? e.getMessage() : "errors.internalError");
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: " + sqle.getMessage());
			}
		}
		// The list returned is the flat per-child list, in the order the database produced it,
		// because the query has no ORDER BY.
		return matchRulesList;
	}

	/**
	 * Method for Adding strengths
	 *
	 * @param strengthsMasterList
	 * @param strengthsListMap
	 * @param strengthsFilterEq
	 * @return boolean
	 * @throws DAOException
	 */
	@Override
	public boolean addStrengths(List<MatchRuleMasterDTO> strengthsMasterList, Map<String, List<MatchRuleDTO>> strengthsListMap,
			String strengthsFilterEq, Connection conn) throws DAOException {
		// Saves a new active strength set for one profile on the caller's connection. It also
		// writes strengthsFilterEq into the profile row and records a version history row. As in
		// addMatchRules, the first master entry supplies the profile and user ids.
		if (logger.isDebugEnabled()) {
			logger.debug("Enter into the addStrengths Method");
		}
		PreparedStatement pstmt = null;
		PreparedStatement pstmt1 = null;
		ResultSet rs = null;
		String strengthsSeq = null;
		int addedCnt = 0;
		boolean isStrengthsAdded = false;
		try {
			if (conn == null) {
				logger.error("The Connection Object is null");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("The Connection Object is not null");
			StringBuffer updateStrengthsQry = new StringBuffer();
			// All filter master rows of the profile are deactivated first. The update count is not
			// checked, so a profile that has no earlier strengths is handled the same way as one
			// that has.
			updateStrengthsQry.append("UPDATE ").append("psx_mr_filter_m_t");
			updateStrengthsQry.append(" SET ACTIVE='N' WHERE PROFILE_ID=?");
			logger.debug("The Strengths Update Query is:" + updateStrengthsQry.toString());
			pstmt = conn.prepareStatement(updateStrengthsQry.toString());
			pstmt.setString(1, strengthsMasterList.get(0).getProfileId());
			pstmt.executeUpdate();

			// One STR_VERSION value is shared by every filter master row inserted in this call.
			// This lets getAllVersionRuleValues load the whole set by strVersion.
			ZaldetorSequence strengthVersion = ZaldetorSequence.getSequence("STR_VERSION");
			int strengthVesrionVal = strengthVersion.nextValue();
			StringBuffer strengthSeqQry = new StringBuffer();
			// The sequence query is used only on Oracle, where SL_FILTER is bound explicitly on
			// insert.
			strengthSeqQry.append("SELECT ").append("MRFILTER_SEQ").append(".NEXTVAL FROM DUAL");
			logger.debug("The Strengths Sequence Qry:" + strengthSeqQry.toString());

			StringBuffer addMasterStrengthsQry = new StringBuffer();
			if (EnumDBType.MYSQL.getDbType() == getDBType()) {
				addMasterStrengthsQry.append("INSERT INTO ").append("psx_mr_filter_m_t");
				addMasterStrengthsQry.append(" (MATCH_PURPOSE,ACTIVE,INSERT_TS,UPDATED_BY,UPDATED_TS,");
				addMasterStrengthsQry
						.append("PROFILE_ID,SRT_CODE,VERSION) VALUES (?,?,CURRENT_TIMESTAMP(),?,CURRENT_TIMESTAMP(),?,?,?)");
			}
			if (EnumDBType.ORACLE.getDbType() == getDBType()) {
				addMasterStrengthsQry.append("INSERT INTO ").append("psx_mr_filter_m_t");
				addMasterStrengthsQry.append(" (MATCH_PURPOSE,ACTIVE,INSERT_TS,UPDATED_BY,UPDATED_TS,");
				addMasterStrengthsQry
						.append("PROFILE_ID,SRT_CODE,VERSION,SL_FILTER) VALUES (?,?,SYSTIMESTAMP,?,SYSTIMESTAMP,?,?,?,?)");
			}
			if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
				addMasterStrengthsQry.append("INSERT INTO ").append("psx_mr_filter_m_t");
				addMasterStrengthsQry.append(" (MATCH_PURPOSE,ACTIVE,INSERT_TS,UPDATED_BY,UPDATED_TS,");
				addMasterStrengthsQry
						.append("PROFILE_ID,SRT_CODE,VERSION) VALUES (?,?,GETDATE(),?,GETDATE(),?,?,?)");
			}
			logger.debug("The MasterStrengthsQry :" + addMasterStrengthsQry.toString());

			StringBuffer addChildsStrengthsQry = new StringBuffer();
			addChildsStrengthsQry.append("INSERT INTO ").append("psx_mr_filter_c_t");
			addChildsStrengthsQry.append(
					"(SL_FILTER,NM_STR,ADDR_MT_PR,DOB_STR,PH_STR,EQUALITY_STR,PARAM_CODE,RANGE_STR)");
			addChildsStrengthsQry.append(" VALUES (?,?,?,?,?,?,?,?)");
			logger.debug("The ChildStrengths Qry:" + addChildsStrengthsQry.toString());
			for (int i = 0; i < strengthsMasterList.size(); i++) {
				if (EnumDBType.ORACLE.getDbType() == getDBType()) {
					closeHandles(rs, pstmt);
					pstmt = conn.prepareStatement(strengthSeqQry.toString());
					rs = pstmt.executeQuery();
					if (rs == null) {
						logger.error("The result set is null");
					} else if (rs.next()) {
						strengthsSeq = rs.getString(1);
					}
				}
				// The master insert uses its own statement, pstmt1, while pstmt serves the
				// sequence query and the child batch. Generated keys are therefore read from
				// pstmt1 after the insert.
				closeHandles(rs, pstmt1);
				if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
					pstmt1 = conn.prepareStatement(addMasterStrengthsQry.toString(), Statement.RETURN_GENERATED_KEYS);
				} else {
					pstmt1 = conn.prepareStatement(addMasterStrengthsQry.toString());
				}
				MatchRuleMasterDTO strengthsMasterDTO = strengthsMasterList.get(i);
				pstmt1.setString(1, strengthsMasterDTO.getPurpose());
				pstmt1.setString(2, "Y");
				pstmt1.setString(3, strengthsMasterDTO.getUserId());
				pstmt1.setString(4, strengthsMasterDTO.getProfileId());
				// SRT_CODE is stored as the code up to its first '['. For example,
				// "ABCDEFGHIJKL[2]" is stored as "ABCDEFGHIJKL". A code without '[' gives indexOf
				// -1, so substring throws and the call ends with errors.internalError. The map
				// lookup below still uses the full code with its suffix.
				pstmt1.setString(5, strengthsMasterDTO.getCode().substring(0, strengthsMasterDTO.getCode().indexOf("[")));
				pstmt1.setInt(6, strengthVesrionVal);
				if (EnumDBType.ORACLE.getDbType() == getDBType()) {
					pstmt1.setString(7, strengthsSeq);
				}

				int masterCnt = pstmt1.executeUpdate();
				// Unlike addMatchRules, the generated key is read only when the master insert
				// reported at least one row.
				if (masterCnt > 0) {
					if (EnumDBType.ORACLE.getDbType() != getDBType()) {
						rs = pstmt1.getGeneratedKeys();
						if (rs != null) {
							while (rs.next()) {
								strengthsSeq = rs.getString(1);
							}
						}
					}
					List<MatchRuleDTO> childStrengthsList = strengthsListMap.get(strengthsMasterDTO.getCode());
					if (childStrengthsList != null) {
						closeHandles(rs, pstmt);
						pstmt = conn.prepareStatement(addChildsStrengthsQry.toString());
						for (int j = 0; j < childStrengthsList.size(); j++) {
							MatchRuleDTO childStrengthsDTO = childStrengthsList.get(j);
							// Each child row is linked to its filter master and carries only the
							// strength columns plus RANGE_STR. The name level, token and address
							// weight fields of the DTO are not stored here.
							pstmt.setString(1, strengthsSeq);
							pstmt.setObject(2, childStrengthsDTO.getNameStrength());
							pstmt.setObject(3, childStrengthsDTO.getAddressMatch());
							pstmt.setObject(4, childStrengthsDTO.getDobStrength());
							pstmt.setObject(5, childStrengthsDTO.getPhoneStrength());
							pstmt.setObject(6, childStrengthsDTO.getEqualityStrength());
							pstmt.setString(7, childStrengthsDTO.getParamCode());
							pstmt.setObject(8, childStrengthsDTO.getRangeStr());
							pstmt.addBatch();
						}
						int[] rows = pstmt.executeBatch();
						if (rows.length == childStrengthsList.size()) {
							addedCnt++;
						}
					}
				}
			}
			// The version history text is built exactly as in addMatchRules, as rule, strength and
			// weight versions joined by "@" with "0" for any missing value.
			if (addedCnt == strengthsMasterList.size()) {
				StringBuffer versionBuffer = new StringBuffer();
				String versionQry = "SELECT MAX(VERSION) FROM psx_mr_m_t WHERE PROFILE_ID=?";
				closeHandles(rs, pstmt);
				pstmt = conn.prepareStatement(versionQry);
				pstmt.setString(1, strengthsMasterList.get(0).getProfileId());
				rs = pstmt.executeQuery();
				String mr = null;
				if (rs != null && rs.next()) {
					mr = rs.getString(1);
				}
				versionQry = "SELECT MAX(VERSION) FROM psx_mr_filter_m_t WHERE PROFILE_ID=?";
				closeHandles(rs, pstmt);
				pstmt = conn.prepareStatement(versionQry);
				pstmt.setString(1, strengthsMasterList.get(0).getProfileId());
				rs = pstmt.executeQuery();
				String str = null;
				if (rs != null && rs.next()) {
					str = rs.getString(1);
				}
				versionQry = "SELECT MAX(VERSION) FROM psx_mr_wgts_t WHERE PROFILE_ID=?";
				closeHandles(rs, pstmt);
				pstmt = conn.prepareStatement(versionQry);
				pstmt.setString(1, strengthsMasterList.get(0).getProfileId());
				rs = pstmt.executeQuery();
				String wgts = null;
				if (rs != null && rs.next()) {
					wgts = rs.getString(1);
				}
				if (mr != null) {
					versionBuffer.append(mr).append("@");
				} else {
					versionBuffer.append("0").append("@");
				}
				if (str != null) {
					versionBuffer.append(str).append("@");
				} else {
					versionBuffer.append("0").append("@");
				}
				if (wgts != null) {
					versionBuffer.append(wgts);
				} else {
					versionBuffer.append("0");
				}

				StringBuffer updateProfileStrengthsQry = new StringBuffer();
				// The profile row's STRENGTHS column receives strengthsFilterEq. The history row
				// is inserted only if this update touched a row, so a profile with no
				// psx_mr_profiles_t row makes the method return false.
				updateProfileStrengthsQry.append("UPDATE psx_mr_profiles_t SET STRENGTHS=? WHERE PROFILE_ID=?");
				closeHandles(rs, pstmt);
				pstmt = conn.prepareStatement(updateProfileStrengthsQry.toString());
				pstmt.setString(1, strengthsFilterEq);
				pstmt.setString(2, strengthsMasterList.get(0).getProfileId());
				int updateProfileStrengthsCnt = pstmt.executeUpdate();
				if (updateProfileStrengthsCnt > 0) {
					StringBuffer addProfileVersionsQry = new StringBuffer();
					addProfileVersionsQry.append(
							"INSERT INTO psx_mr_hist_t (PROFILE_ID,VERSION_HIST,UPDATED_TS,UPDATED_BY) VALUES(?,?,");
					if (EnumDBType.ORACLE.getDbType() == getDBType()) {
						addProfileVersionsQry.append("SYSTIMESTAMP,");
					}
					if (EnumDBType.MYSQL.getDbType() == getDBType()) {
						addProfileVersionsQry.append("CURRENT_TIMESTAMP,");
					}
					if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
						addProfileVersionsQry.append("GETDATE(),");
					}
					addProfileVersionsQry.append("?)");
					closeHandles(rs, pstmt);
					pstmt = conn.prepareStatement(addProfileVersionsQry.toString());
					pstmt.setString(1, strengthsMasterList.get(0).getProfileId());
					pstmt.setString(2, versionBuffer.toString());
					pstmt.setString(3, strengthsMasterList.get(0).getUserId());
					int addedVersionCnt = pstmt.executeUpdate();
					if (addedVersionCnt > 0) {
						isStrengthsAdded = true;
					}
				}
			}
		} catch (SQLException sqlex) {
			logger.error("DataBase error while adding Strengths: " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while while adding Strengths: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while while adding Strengths: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			// The finally block closes both statements and the result set but leaves the caller's
			// connection open.
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (pstmt1 != null) {
					pstmt1.close();
				}
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: " + sqle.getMessage());
			}
		}
		return isStrengthsAdded;
	}

	/**
	 * Method for Getting the strengths based on profileId
	 *
	 * @param profileId
	 * @return List containing the strengths of the profile
	 * @throws DAOException
	 */
	@Override
	public List<MatchRuleDTO> getStrengths(String profileId, String matchPurpose) throws DAOException {
		// Loads the active strength rows of a profile for a match purpose. Each code is given a
		// bracketed group index of the form addStrengths expects.
		if (logger.isDebugEnabled()) {
			logger.debug("Enter into the getStrengths Method with profileId :" + profileId);
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<MatchRuleDTO> strengthsList = null;
		String testCode = null;
		int rem = 0;
		Map<String, List<MatchRuleDTO>> allStrengthsMap = new HashMap<>();
		StringBuffer getAllStrengthsQry = new StringBuffer();
		getAllStrengthsQry.append("SELECT M.SRT_CODE,C1.PARAM_CODE,C1.NM_STR,C1.ADDR_MT_PR,C1.DOB_STR,");
		getAllStrengthsQry
				.append("C1.PH_STR,C1.EQUALITY_STR,C1.RANGE_STR FROM ").append("psx_mr_filter_m_t")
				.append(" M,");
		getAllStrengthsQry
				.append("psx_mr_filter_c_t")
				.append(" C1 WHERE ACTIVE='Y' AND PROFILE_ID=? AND C1.SL_FILTER=M.SL_FILTER AND M.MATCH_PURPOSE=?");
		try {
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("The ConnectionObject is null");
				throw new DAOException("errors.database.unavailable");
			}
			pstmt = conn.prepareStatement(getAllStrengthsQry.toString());
			pstmt.setString(1, profileId);
			pstmt.setString(2, matchPurpose);
			rs = pstmt.executeQuery();
			if (rs != null) {
				int i = 1;
				int testRem = 0;
				strengthsList = new ArrayList<>();
				while (rs.next()) {
					MatchRuleDTO matchRuleDTO = new MatchRuleDTO();
					testCode = rs.getString(1);
					// The group index advances after every rem rows, where rem is the SRT_CODE
					// length divided by 6. For "ABCDEFGHIJKL", rem is 2, so rows one and two get
					// "[1]" and rows three and four get "[2]". A code shorter than six characters
					// gives rem 0, which testRem never equals after its increment, so every such
					// row keeps the current index. A null SRT_CODE throws and ends as
					// errors.internalError.
					rem = testCode.length() / 6;
					testRem++;
					matchRuleDTO.setCode(rs.getString(1) + "[" + i + "]");
					if (testRem == rem) {
						i++;
						testRem = 0;
					}
					// The remaining columns map by position to this SELECT list. Null checks keep
					// SQL NULL from becoming 0 through getInt.
					matchRuleDTO.setParamCode(rs.getString(2));
					if (rs.getObject(3) != null) {
						matchRuleDTO.setNameStrength(rs.getInt(3));
					}
					if (rs.getObject(4) != null) {
						matchRuleDTO.setAddressMatch(rs.getInt(4));
					}
					if (rs.getObject(5) != null) {
						matchRuleDTO.setDobStrength(rs.getInt(5));
					}
					if (rs.getObject(6) != null) {
						matchRuleDTO.setPhoneStrength(rs.getInt(6));
					}
					if (rs.getObject(7) != null) {
						matchRuleDTO.setEqualityStrength(rs.getInt(7));
					}
					if (rs.getObject(8) != null) {
						matchRuleDTO.setRangeStr(rs.getInt(8));
					}
					strengthsList.add(matchRuleDTO);
				}
			} else {
				logger.error("The result set is null");
			}
			Set<String> codeSet = new HashSet<>();
			for (int i = 0; i < strengthsList.size(); i++) {
				codeSet.add(strengthsList.get(i).getCode());
			}
			Iterator<String> codeIterator = codeSet.iterator();
			List<MatchRuleDTO> returnedMatchRulesList = null;
			for (int i = 0; i < strengthsList.size(); i++) {
				while (codeIterator.hasNext()) {
					String code = codeIterator.next();
					if (allStrengthsMap.containsKey(code)) {
						returnedMatchRulesList.add(strengthsList.get(i));
					} else {
						returnedMatchRulesList = new ArrayList<>();
						returnedMatchRulesList.add(strengthsList.get(i));
					}
					strengthsList.get(i);
				}
			}
		} catch (SQLException sqlex) {
			logger.error("DataBase error while getting Strengths: " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while while getting Strengths: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while while getting Strengths: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: " + sqle.getMessage());
			}
		}
		// The list holds one DTO per child row, in the database's order, with each code already
		// suffixed by its group index.
		return strengthsList;
	}

	/**
	 * Provides list of <class>GlobalMatchRuleDTO</class> objects to Biz layer.
	 *
	 * @param purpose
	 * @param profileId
	 * @return list of GlobalMatchRuleDTO
	 */
	@Override
	public List<GlobalMatchRuleDTO> getGlobalValues(String purpose, String profileId, Connection conn) throws Exception {
		// Finds the active global master for the purpose and, when relevant, the profile, and
		// returns its children. When there is none, it returns the children of the default master
		// instead. The caller's connection is used and is not closed.
		logger.debug("Entered into the getGlobalValues method with purpose is:" + purpose + " profileValue is:" + profileId);
		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;
		PreparedStatement pstmt3 = null;
		ResultSet rs = null;
		ResultSet rs2 = null;
		ResultSet rs3 = null;
		GlobalMatchRuleDTO newMatchRuleDTO = null;
		List<GlobalMatchRuleDTO> dtoList = new ArrayList<>();

		try {
			if (conn == null) {
				logger.error("Error while getting the connection");
				throw new DAOException("errors.internalError");
			}
			logger.debug("The Purpose is:" + purpose);
			logger.debug("The getGlobalValues Query is First:" + getGlobalCode(purpose));
			// getGlobalCode builds the SQL, and its placeholder count depends on purpose.
			// PREDEFINED has only MATCH_PURPOSE, while any other purpose also takes PROFILE_ID. A
			// null purpose throws inside the try and ends as errors.internalError.
			pstmt = conn.prepareStatement(getGlobalCode(purpose));
			pstmt.setString(1, purpose);
			// getGlobalCode adds a PROFILE_ID placeholder for every purpose except PREDEFINED.
			if (!purpose.equalsIgnoreCase("PREDEFINED")) {
				pstmt.setObject(2, profileId);
			}
			rs = pstmt.executeQuery();
			if (rs == null) {
				logger.error("The Result set is null");
			} else if (rs.next()) {
				int code = rs.getInt(1);
				StringBuffer getChildQry = new StringBuffer();
				// Children are joined to dedupe_input_t to take COLUMNNAME as the display name and
				// are ordered by GLBL_CODE. A child whose GLBL_CODE has no matching PARAMCODE is
				// left out by the inner join.
				getChildQry.append(
						"SELECT A.SL_GLBL,A.NM_LVL,A.NM_STR,A.NM_TKN,A.ADDR_NULL_WT,A.ADDR_HNO_WT,A.ADDR_MT_PR,");
				getChildQry.append("A.ADDR_COMB_PR,A.DOB_STR,A.PH_STR,A.GLBL_CODE,B.COLUMNNAME,A.RANGE_LVL ");
				getChildQry.append(
						"FROM psx_mr_glbl_c_t A,dedupe_input_t B WHERE A.SL_GLBL=? AND B.PARAMCODE=A.GLBL_CODE ORDER BY A.GLBL_CODE");
				pstmt2 = conn.prepareStatement(getChildQry.toString());
				pstmt2.setInt(1, code);
				rs2 = pstmt2.executeQuery();
				while (rs2.next()) {
					newMatchRuleDTO = new GlobalMatchRuleDTO();
					// In this branch a NULL column leaves the property unset, while a stored 0 is
					// kept as 0.
					if (rs2.getObject(2) != null) {
						newMatchRuleDTO.setNmLvl(rs2.getInt(2));
					}
					if (rs2.getObject(3) != null) {
						newMatchRuleDTO.setNmStr(rs2.getInt(3));
					}
					if (rs2.getObject(4) != null) {
						newMatchRuleDTO.setNmTkn(rs2.getInt(4));
					}
					if (rs2.getObject(5) != null) {
						newMatchRuleDTO.setAddrNullWt(rs2.getInt(5));
					}
					if (rs2.getObject(6) != null) {
						newMatchRuleDTO.setAddrHnoWt(rs2.getInt(6));
					}
					if (rs2.getObject(7) != null) {
						newMatchRuleDTO.setAddrMtPr(rs2.getInt(7));
					}
					if (rs2.getObject(8) != null) {
						newMatchRuleDTO.setAddrCombPr(rs2.getInt(8));
					}
					if (rs2.getObject(9) != null) {
						newMatchRuleDTO.setDobStr(rs2.getInt(9));
					}
					if (rs2.getObject(10) != null) {
						newMatchRuleDTO.setPhStr(rs2.getInt(10));
					}
					if (rs2.getObject(11) != null) {
						newMatchRuleDTO.setGlblCode(rs2.getInt(11));
					}
					newMatchRuleDTO.setParamDisplay(rs2.getString(12));
					if (rs2.getObject(13) != null) {
						newMatchRuleDTO.setRange(rs2.getInt(13));
					}
					dtoList.add(newMatchRuleDTO);
				}
				logger.debug("The getGlobalValues Query is:" + getChildQry.toString());
			} else {
				pstmt3 = conn.prepareStatement(defaultProfile());
				rs3 = pstmt3.executeQuery();
				int code = 0;
				if (rs3.next()) {
					code = rs3.getInt(1);
				}
				StringBuffer getChildQry = new StringBuffer();
				// SELECT * means positions 2 to 13 depend on the physical column order of
				// psx_mr_glbl_c_t. Position 12 is read as the display name directly, without the
				// dedupe_input_t join used above.
				getChildQry.append("SELECT * FROM ").append("psx_mr_glbl_c_t");
				getChildQry.append(" WHERE SL_GLBL =?");
				pstmt2 = conn.prepareStatement(getChildQry.toString());
				pstmt2.setInt(1, code);
				rs2 = pstmt2.executeQuery();
				while (rs2.next()) {
					newMatchRuleDTO = new GlobalMatchRuleDTO();
					newMatchRuleDTO.setNmLvl(rs2.getInt(2));
					// In this branch 0 is turned into null, so a NULL column and a stored 0 both
					// end up unset. For example, NM_STR 0 gives nmStr null. Name level and range
					// keep 0 because they are not converted.
					newMatchRuleDTO.setNmStr(rs2.getInt(3) == 0 ? null : rs2.getInt(3));
					newMatchRuleDTO.setNmTkn(rs2.getInt(4) == 0 ? null : rs2.getInt(4));
					newMatchRuleDTO.setAddrNullWt(rs2.getInt(5) == 0 ? null : rs2.getInt(5));
					newMatchRuleDTO.setAddrHnoWt(rs2.getInt(6) == 0 ? null : rs2.getInt(6));
					newMatchRuleDTO.setAddrMtPr(rs2.getInt(7) == 0 ? null : rs2.getInt(7));
					newMatchRuleDTO.setAddrCombPr(rs2.getInt(8) == 0 ? null : rs2.getInt(8));
					newMatchRuleDTO.setDobStr(rs2.getInt(9) == 0 ? null : rs2.getInt(9));
					newMatchRuleDTO.setPhStr(rs2.getInt(10) == 0 ? null : rs2.getInt(10));
					newMatchRuleDTO.setGlblCode(rs2.getInt(11) == 0 ? null : rs2.getInt(11));
					newMatchRuleDTO.setParamDisplay(rs2.getString(12));
					newMatchRuleDTO.setRange(rs2.getInt(13));
					dtoList.add(newMatchRuleDTO);
				}
				logger.debug("The getGlobalValues Query is:" + getChildQry.toString());
			}
		} catch (SQLException sqlex) {
			logger.error("DataBase error while getting globalValues: " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting globalValues: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting globalValues: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (rs2 != null) {
					rs2.close();
				}
				if (rs3 != null) {
					rs3.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (pstmt2 != null) {
					pstmt2.close();
				}
				if (pstmt3 != null) {
					pstmt3.close();
				}
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: " + sqle.getMessage());
			}
		}
		// Unlike most read methods here, this one starts from an empty list, so finding no rows
		// returns an empty list and never null.
		return dtoList;
	}

	/**
	 * @param purpose
	 * @param profileId
	 * @param userId
	 * @param matchRuleList
	 * @return boolean
	 * @throws Exception
	 */
	@Override
	public boolean addGlobalRules(String purpose, String profileId, String userId, List<GlobalMatchRuleDTO> matchRuleList,
			Connection conn) throws Exception {
		// Replaces the active global rule set for a purpose on the caller's connection. It
		// deactivates the old master, inserts a new master, and then batches one child row per DTO
		// linked to the new SL_GLBL.
		logger.info("in addValues ,purpose: " + purpose + " ,profileId: " + profileId);
		boolean rulesAdded = false;
		PreparedStatement pstmt = null;
		PreparedStatement pstmtupdate = null;
		PreparedStatement pstmt1 = null;
		ResultSet rs = null;
		String globalRuleSeq = null;

		try {
			if (conn == null) {
				logger.error("Error while getting the connection");
				throw new DAOException("errors.internalError");
			}
			StringBuffer updateRulesQry = new StringBuffer();
			// USERDEFINED deactivates only the given profile's active global master. Every other
			// purpose deactivates all active global masters of that purpose, whatever their
			// profile.
			if (purpose.equalsIgnoreCase("USERDEFINED")) {
				updateRulesQry.append("UPDATE ").append("psx_mr_glbl_m_t");
				updateRulesQry.append(" SET ACTIVE='N' WHERE GLOBAL='Y' AND ACTIVE='Y' AND MATCH_PURPOSE=? AND PROFILE_ID=?");
				pstmtupdate = conn.prepareStatement(updateRulesQry.toString());
				pstmtupdate.setString(1, purpose);
				pstmtupdate.setObject(2, profileId);
			} else {
				updateRulesQry.append("UPDATE ").append("psx_mr_glbl_m_t");
				updateRulesQry.append(" SET ACTIVE='N' WHERE GLOBAL='Y' AND ACTIVE='Y' AND MATCH_PURPOSE=? ");
				pstmtupdate = conn.prepareStatement(updateRulesQry.toString());
				pstmtupdate.setString(1, purpose);
			}

			int count = pstmtupdate.executeUpdate();
			// The SL_GLBL sequence is read only on Oracle. The other database types obtain the key
			// from getGeneratedKeys after the master insert.
			String globalRuleSeqQry = "SELECT SL_GLBL.NEXTVAL FROM DUAL";
			if (EnumDBType.ORACLE.getDbType() == getDBType()) {
				pstmt = conn.prepareStatement(globalRuleSeqQry);
				rs = pstmt.executeQuery();
				if (rs != null) {
					if (rs.next()) {
						globalRuleSeq = rs.getString(1);
					}
				}
			}
			StringBuffer insertMasterQry = new StringBuffer();
			if (EnumDBType.MYSQL.getDbType() == getDBType()) {
				insertMasterQry.append("insert into ").append("psx_mr_glbl_m_t");
				insertMasterQry.append("(USER_ID,MATCH_PURPOSE,ACTIVE,GLOBAL,DEFLT,UPDATED_BY,PROFILE_ID)");
				// The new master is always ACTIVE='Y', GLOBAL='Y' and DEFLT='N'. getGlobalCode
				// therefore finds it on the next read, and defaultProfile never selects it.
				insertMasterQry.append("  VALUES(?,?,'Y','Y','N',?,?)");
			}
			if (EnumDBType.ORACLE.getDbType() == getDBType()) {
				insertMasterQry.append("insert into ").append("psx_mr_glbl_m_t");
				insertMasterQry.append("(USER_ID,MATCH_PURPOSE,ACTIVE,GLOBAL,DEFLT,UPDATED_BY,PROFILE_ID,SL_GLBL)");
				insertMasterQry.append("  VALUES(?,?,'Y','Y','N',?,?,?)");
			}
			if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
				insertMasterQry.append("insert into ").append("psx_mr_glbl_m_t");
				insertMasterQry.append("(USER_ID,MATCH_PURPOSE,ACTIVE,GLOBAL,DEFLT,UPDATED_BY,PROFILE_ID)");
				insertMasterQry.append("  VALUES(?,?,'Y','Y','N',?,?)");
			}
			closeHandles(rs, pstmt);
			if (EnumDBType.SQLSERVER.getDbType() == getDBType()) {
				pstmt = conn.prepareStatement(insertMasterQry.toString(), Statement.RETURN_GENERATED_KEYS);
			} else {
				pstmt = conn.prepareStatement(insertMasterQry.toString());
			}
			pstmt.setString(1, userId);
			pstmt.setString(2, purpose);
			pstmt.setString(3, userId);
			pstmt.setObject(4, profileId);
			if (EnumDBType.ORACLE.getDbType() == getDBType()) {
				pstmt.setString(5, globalRuleSeq);
			}

			count = pstmt.executeUpdate();
			// An insert that adds no row throws errors.records. The generic catch below rethrows
			// it with the same key because it is a DAOException without a cause.
			if (count < 1) {
				logger.error("No Record is inserted into the database.");
				throw new DAOException("errors.records");
			}
			rulesAdded = true;
			if (EnumDBType.ORACLE.getDbType() != getDBType()) {
				rs = pstmt.getGeneratedKeys();
				if (rs != null) {
					while (rs.next()) {
						globalRuleSeq = rs.getString(1);
					}
				}
			}

			logger.debug("Added the data into the global master table" + rulesAdded);
			// rulesAdded is true only for the log line above and is reset here. The result then
			// depends solely on whether the child batch returned one count per DTO.
			rulesAdded = false;
			StringBuffer insertChildQry = new StringBuffer();
			insertChildQry.append("INSERT INTO ").append("psx_mr_glbl_c_t");
			insertChildQry.append(
					"(NM_LVL,NM_STR,NM_TKN,ADDR_NULL_WT,ADDR_HNO_WT,ADDR_MT_PR," +
							"ADDR_COMB_PR,DOB_STR,PH_STR,SL_GLBL,PARAM_DISPLAY_NAME,GLBL_CODE,RANGE_LVL) ");
			insertChildQry.append("VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)");
			pstmt1 = conn.prepareStatement(insertChildQry.toString());
			logger.info("before the child table" + insertChildQry);
			logger.info("before the child table size" + matchRuleList.size());
			for (int i = 0; i < matchRuleList.size(); i++) {
				pstmt1.setObject(1, matchRuleList.get(i).getNmLvl());
				pstmt1.setObject(2, matchRuleList.get(i).getNmStr());
				pstmt1.setObject(3, matchRuleList.get(i).getNmTkn());
				pstmt1.setObject(4, matchRuleList.get(i).getAddrNullWt());
				pstmt1.setObject(5, matchRuleList.get(i).getAddrHnoWt());
				pstmt1.setObject(6, matchRuleList.get(i).getAddrMtPr());
				pstmt1.setObject(7, matchRuleList.get(i).getAddrCombPr());
				pstmt1.setObject(8, matchRuleList.get(i).getDobStr());
				pstmt1.setObject(9, matchRuleList.get(i).getPhStr());
				// Every child is tied to the master just inserted through globalRuleSeq, bound as
				// a string.
				pstmt1.setString(10, globalRuleSeq);
				pstmt1.setObject(11, matchRuleList.get(i).getParamDisplay());
				pstmt1.setObject(12, matchRuleList.get(i).getGlblCode());
				pstmt1.setObject(13, matchRuleList.get(i).getRange());
				pstmt1.addBatch();
			}
			int[] insertCount = pstmt1.executeBatch();
			if (insertCount.length == matchRuleList.size()) {
				rulesAdded = true;
			}
			if (rulesAdded) {
				logger.info("global Records updated successfully " + updateRulesQry);
			} else {
				// When the batch count differs from the list size, rollback is called on the
				// caller's connection and the method returns false.
				conn.rollback();
			}

			logger.info("Number of records added:" + count);
		} catch (SQLException sqle) {
			logger.error("Error while adding Rules :" + sqle.getMessage());
			String errorKey = "errors.internalError";
			// Three Oracle error codes found in the message are mapped to the specific keys shown.
			// Any other SQL error is thrown at once as a DAOException carrying the driver message
			// and the SQLException as its cause.
			if (sqle.getMessage() != null && sqle.getMessage().contains("ORA-00942")) {
				errorKey = "errors.table.unavailable";
			} else if (sqle.getMessage() != null && sqle.getMessage().contains("ORA-02289")) {
				errorKey = "errors.sequence.unavailable";
			} else if (sqle.getMessage() != null && sqle.getMessage().contains("ORA-00904")) {
				errorKey = "errors.column.unavailable";
			} else {
				throw new DAOException(sqle.getMessage(), sqle);
			}
			throw new DAOException(errorKey);
		} catch (Exception ex) {
			logger.error("Error while adding MatchRules :" + ex.getMessage());
			// A DAOException is rethrown with its message, and its cause is kept only when it has
			// one. Any other exception becomes errors.internalError.
			if (ex instanceof DAOException) {
				if (ex.getCause() == null) {
					throw new DAOException(ex.getMessage());
				}
				throw new DAOException(ex.getMessage(), ex);
			} else {
				throw new DAOException("errors.internalError");
			}
		} finally {
			try {
				if (pstmt != null) {
					pstmt.close();
				}
				if (pstmt1 != null) {
					pstmt1.close();
				}
				if (pstmtupdate != null) {
					pstmtupdate.close();
				}
				if (rs != null) {
					rs.close();
				}
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: " + sqle.getMessage());
			}
		}
		logger.debug("Leaving  addStrengths, rulesAdded: " + rulesAdded);
		return rulesAdded;
	}

	/**
	 * Returns the SQL that selects SL_GLBL from active global masters. For PREDEFINED the text has
	 * one placeholder, MATCH_PURPOSE, and for any other purpose it has two, MATCH_PURPOSE then
	 * PROFILE_ID, which getGlobalValues binds in that order. A null purpose throws
	 * NullPointerException.
	 */
	public String getGlobalCode(String purpose) throws Exception {
		StringBuffer getQry = null;
		getQry = new StringBuffer();
		if (purpose.equalsIgnoreCase("PREDEFINED")) {
			getQry.append("SELECT SL_GLBL FROM ").append("psx_mr_glbl_m_t");
			getQry.append(" WHERE MATCH_PURPOSE=? AND ");
			getQry.append(" ACTIVE='Y' AND GLOBAL='Y' ");
		} else {
			getQry.append("SELECT SL_GLBL FROM ").append("psx_mr_glbl_m_t");
			getQry.append(" WHERE MATCH_PURPOSE=? AND ");
			getQry.append(" ACTIVE='Y' AND GLOBAL='Y' AND PROFILE_ID=? ");
		}
		return getQry.toString();
	}

	/**
	 * Returns parameterless SQL that selects the SL_GLBL of the active non-global default master.
	 * getGlobalValues falls back to it when no global master matches.
	 */
	public String defaultProfile() throws Exception {
		StringBuffer getQry = null;
		getQry = new StringBuffer();
		getQry.append("SELECT SL_GLBL FROM ").append("psx_mr_glbl_m_t");
		getQry.append(" WHERE ");
		getQry.append(" ACTIVE='Y' AND GLOBAL='N'AND DEFLT='Y' ");
		return getQry.toString();
	}

	/**
	 * Closes the given result set and statement before the statement variable is reused.
	 */
	private void closeHandles(ResultSet rs, Statement stmt) throws SQLException {
		// Both arguments may be null, so loops can call this before their first statement exists.
		// The result set is closed before the statement, and a failure propagates to the caller's
		// catch block.
		if (rs != null) {
			rs.close();
		}
		if (stmt != null) {
			stmt.close();
		}
	}

	/**
	 * Loads flag definitions with their domains, filtered by type and purpose, and merges rows
	 * that share a flag name into one Flag with several domains.
	 */
	@Override
	public List<Flag> getAllFlags(String type, String purpose) throws DAOException {
		if (logger.isDebugEnabled()) {
			logger.debug("In get All Flags Method");
		}
		List<Flag> flagList = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Flag flag = null;
		Domain domain = null;
		List<Domain> domainList = null;
		List<Flag> retutnFlagList = null;
		StringBuffer flagQuery = new StringBuffer(250);
		// type and purpose are dereferenced before the try, so a null in either escapes as a
		// NullPointerException and not as a DAOException. PROFILE filters on PROFILE_TYPE and MR
		// on MR_TYPE. PM limits the parameters to ISPM='Y', and any other purpose limits them to
		// CUST_DEDUPE='Y'.
		if (type.equalsIgnoreCase("PROFILE")) {
			if (purpose.equalsIgnoreCase("PM")) {
				flagQuery.append("SELECT F.FLAG_NAME,F.FLAG_CODE,F.DOMAIN_NAME,F.DOMAIN_CODE FROM psx_flag_defn_t F,dedupe_input_t D WHERE F.PROFILE_TYPE='Y' AND D.ISPM='Y' AND D.PARAMCODE=F.PARAMCODE ORDER BY F.FLAG_CODE,F.DOMAIN_CODE DESC");
			} else {
				flagQuery.append("SELECT F.FLAG_NAME,F.FLAG_CODE,F.DOMAIN_NAME,F.DOMAIN_CODE FROM psx_flag_defn_t F,dedupe_input_t D WHERE F.PROFILE_TYPE='Y' AND D.CUST_DEDUPE='Y' AND D.PARAMCODE=F.PARAMCODE ORDER BY F.FLAG_CODE,F.DOMAIN_CODE DESC");
			}
		}
		if (type.equalsIgnoreCase("MR")) {
			if (purpose.equalsIgnoreCase("PM")) {
				flagQuery.append("SELECT F.FLAG_NAME,F.FLAG_CODE,F.DOMAIN_NAME,F.DOMAIN_CODE FROM psx_flag_defn_t F,dedupe_input_t D WHERE F.MR_TYPE='Y' AND D.ISPM='Y' AND D.PARAMCODE=F.PARAMCODE ORDER BY F.FLAG_CODE,F.DOMAIN_CODE DESC");
			} else {
				flagQuery.append("SELECT F.FLAG_NAME,F.FLAG_CODE,F.DOMAIN_NAME,F.DOMAIN_CODE FROM psx_flag_defn_t F,dedupe_input_t D WHERE F.MR_TYPE='Y' AND D.CUST_DEDUPE='Y' AND D.PARAMCODE=F.PARAMCODE ORDER BY F.FLAG_CODE,F.DOMAIN_CODE DESC");
			}
		}
		try {
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("The Connection Object is null");
				throw new DAOException("errors.database.unavailable");
			}
			logger.debug("Got connection trying to get All Flags");
			pstmt = conn.prepareStatement(flagQuery.toString());
			logger.debug("The get flag Query is:" + flagQuery.toString());
			rs = pstmt.executeQuery();
			if (rs == null) {
				logger.debug("The result set is null");
			} else {
				flagList = new ArrayList<>();
				// Each row first becomes its own Flag holding a one-element domain list. The merge
				// loop below combines them.
				while (rs.next()) {
					flag = new Flag();
					domain = new Domain();
					domainList = new ArrayList<>();

					flag.setFlagName(rs.getString(1));
					flag.setFlagCode(rs.getString(2));

					domain.setDomainName(rs.getString(3));
					domain.setDomainCode(rs.getString(4));
					domainList.add(domain);
					flag.setDomainList(domainList);
					flagList.add(flag);
				}
			}

			// For example, rows (A, d1), (A, d2) and (B, d3) give [A with d1 and d2, B with d3]. A
			// merged flag keeps the flag code of its first row, and its domains follow the query
			// order of FLAG_CODE, then DOMAIN_CODE descending.
			retutnFlagList = new ArrayList<>();

			for (int i = 0; i < flagList.size(); i++) {
				Flag flagObj = new Flag();
				boolean status = false;
				// A repeated flag name has its domains appended to the entry that matched. Names
				// are compared without regard to case.
				int size = retutnFlagList.size() - 1;
				for (int j = 0; j < retutnFlagList.size(); j++) {
					if (retutnFlagList.get(j).getFlagName().equalsIgnoreCase(flagList.get(i).getFlagName())) {
						status = true;
						size = j;
						break;
					}
				}
				if (status) {
					List<Domain> inList = retutnFlagList.get(size).getDomainList();
					List<Domain> addList = flagList.get(i).getDomainList();
					inList.addAll(addList);

				} else {
					flagObj.setFlagName(flagList.get(i).getFlagName());
					flagObj.setFlagCode(flagList.get(i).getFlagCode());

					// The first row's domain list object is reused as the merged flag's list, so
					// later rows with the same name append to that same list.
					flagObj.setDomainList(flagList.get(i).getDomainList());
					retutnFlagList.add(flagObj);
				}
			}

		} catch (SQLException sqlex) {
			logger.error("DataBase error while getting roles: " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting roles: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting roles: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: " + sqle.getMessage());
			}
		}

		return retutnFlagList;
	}

	/**
	 * Method for Getting the Distinct MaxRule values based on profileId
	 *
	 * @param profileId
	 * @param matchPurpose
	 * @return list of MatchRuleDTO
	 * @throws DAOException
	 */
	@Override
	public List<MatchRuleDTO> getAllDistinctMaxRuleValues(String profileId, String matchPurpose) throws DAOException {
		// Returns one DTO per parameter code, taken across every active rule of the profile and
		// purpose. Each DTO holds the minimum name level and the maximum of each other strength
		// column.
		if (logger.isDebugEnabled()) {
			logger.debug("Entered into the getAllDistinctMaxRuleValues Method");
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<MatchRuleDTO> matchRulesList = null;
		StringBuffer getAllDistinctMaxRuleValuesQry = new StringBuffer();
		// Aggregates ignore NULL, so a group whose values are all NULL yields NULL and leaves the
		// property unset. For example, two rules for code 101 with NM_LVL 2 and 3 and NM_STR 80
		// and 90 give one DTO with nameLevel 2 and nameStrength 90. RANGE_LVL is not part of the
		// result.
		getAllDistinctMaxRuleValuesQry
				.append("SELECT PARAM_CODE,MIN(NM_LVL),MAX(NM_TKN),MAX(NM_STR),MAX(ADDR_MT_PR),MAX(DOB_STR),MAX(PH_STR),MAX(EQUALITY_STR)");
		getAllDistinctMaxRuleValuesQry.append(
				" FROM ( SELECT C1.PARAM_CODE PARAM_CODE ,C1.NM_LVL,C1.NM_TKN,C1.NM_STR,C1.ADDR_MT_PR,C1.DOB_STR,C1.PH_STR,");
		getAllDistinctMaxRuleValuesQry
				.append("C1.EQUALITY_STR FROM ").append("psx_mr_c_t").append(" C1,")
				.append("psx_mr_m_t")
				.append(" M WHERE C1.SL_MR=M.SL_MR  AND M.ACTIVE='Y' AND M.PROFILE_ID=? ");
		// The derived table is given the alias "mr", which MySQL requires for a subquery in FROM.
		// The GROUP BY column is the PARAM_CODE alias exposed by that subquery.
		getAllDistinctMaxRuleValuesQry.append("AND M.MATCH_PURPOSE=? ORDER BY C1.PARAM_CODE )mr GROUP BY PARAM_CODE");
		logger.debug("The getAllDistinctMaxRuleValues Qry is:" + getAllDistinctMaxRuleValuesQry.toString());
		try {
			conn = getConnection(getDSN());
			if (conn == null) {
				logger.error("The ConnectionObject is null");
				throw new DAOException("errors.database.unavailable");
			}
			pstmt = conn.prepareStatement(getAllDistinctMaxRuleValuesQry.toString());
			pstmt.setString(1, profileId);
			pstmt.setString(2, matchPurpose);
			rs = pstmt.executeQuery();
			if (rs != null) {
				matchRulesList = new ArrayList<>();
				while (rs.next()) {
					MatchRuleDTO matchRuleDTO = new MatchRuleDTO();
					matchRuleDTO.setParamCode(rs.getString(1));
					if (rs.getObject(2) != null) {
						matchRuleDTO.setNameLevel(rs.getInt(2));
					}
					if (rs.getObject(3) != null) {
						matchRuleDTO.setNameToken(rs.getInt(3));
					}
					if (rs.getObject(4) != null) {
						matchRuleDTO.setNameStrength(rs.getInt(4));
					}
					if (rs.getObject(5) != null) {
						matchRuleDTO.setAddressMatch(rs.getInt(5));
					}
					if (rs.getObject(6) != null) {
						matchRuleDTO.setDobStrength(rs.getInt(6));
					}
					if (rs.getObject(7) != null) {
						matchRuleDTO.setPhoneStrength(rs.getInt(7));
					}
					if (rs.getObject(8) != null) {
						matchRuleDTO.setEqualityStrength(rs.getInt(8));
					}
					matchRulesList.add(matchRuleDTO);
				}
			} else {
				logger.error("The Result set is null");
			}
		} catch (SQLException sqlex) {
			logger.error("DataBase error while getting Distinct MaxRule Values: " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getting Distinct MaxRule Values: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting Distinct MaxRule Values: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: " + sqle.getMessage());
			}
		}
		return matchRulesList;
	}

	@Override
	public Map<String, List<MatchRuleDTO>> getAllProfileRuleValues(String matchPurpose, long[] profileIds) throws DAOException {
		// Loads the active rule set of each given profile for one purpose. It returns a map from
		// the decimal text of each profile id to its rule list.
		if (logger.isDebugEnabled()) {
			logger.debug("Enter into getAllProfileRuleValues Method");
		}
		Connection connection = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Map<String, List<MatchRuleDTO>> profileRulesMap = new HashMap<>();
		List<MatchRuleDTO> matchRulesList = null;
		String profileName = null;
		try {
			connection = getConnection(getDSN());
			// A null connection raises no error here, and the method returns an empty map.
			if (connection != null) {
				for (int i = 0; i < profileIds.length; i++) {
					StringBuffer profileRulesQry = new StringBuffer();
					profileRulesQry.append(
							"SELECT M.MRT_CODE,M.STR_ORIG_TBL,M.ORPFLAG,M.OLFLAGCLAUSE,M.IS_FLAG_DEFINED,C1.PARAM_CODE,C1.NM_LVL,");
					profileRulesQry.append(
							"C1.NM_TKN,C1.NM_STR,C1.ADDR_MT_PR,C1.DOB_STR,C1.PH_STR,C1.EQUALITY_STR,C1.RANGE_LVL FROM ");
					profileRulesQry.append("psx_mr_c_t").append(" C1,")
							.append("psx_mr_m_t").append(" M WHERE M.ACTIVE='Y' ");
					profileRulesQry
							.append("AND M.PROFILE_ID=? AND C1.SL_MR =M.SL_MR AND M.MATCH_PURPOSE=?");
					// One query runs per profile id on the same connection. The previous
					// iteration's statement and result set are closed before the next query is
					// prepared.
					closeHandles(rs, pstmt);
					pstmt = connection.prepareStatement(profileRulesQry.toString());
					pstmt.setLong(1, profileIds[i]);
					pstmt.setString(2, matchPurpose);
					rs = pstmt.executeQuery();
					if (rs != null) {
						logger.debug("The result set is not null building the rules list");
						matchRulesList = new ArrayList<>();
						while (rs.next()) {
							MatchRuleDTO matchRuleDTO = new MatchRuleDTO();
							matchRuleDTO.setCode(rs.getString(1));
							matchRuleDTO.setStrOrig(rs.getString(2));
							matchRuleDTO.setOrpFlagClause(rs.getString(3));
							matchRuleDTO.setOlFlagClause(rs.getString(4));
							matchRuleDTO.setFlagStatus((Status) Status.deriveObject(rs.getString(5)));
							matchRuleDTO.setParamCode(rs.getString(6));
							// Column positions here follow this query, which has no VERSION
							// column, so they are one lower than in getSelectedRules.
							if (rs.getObject(7) != null) {
								matchRuleDTO.setNameLevel(rs.getInt(7));
							}
							if (rs.getObject(8) != null) {
								matchRuleDTO.setNameToken(rs.getInt(8));
							}
							if (rs.getObject(9) != null) {
								matchRuleDTO.setNameStrength(rs.getInt(9));
							}
							if (rs.getObject(10) != null) {
								matchRuleDTO.setAddressMatch(rs.getInt(10));
							}
							if (rs.getObject(11) != null) {
								matchRuleDTO.setDobStrength(rs.getInt(11));
							}
							if (rs.getObject(12) != null) {
								matchRuleDTO.setPhoneStrength(rs.getInt(12));
							}
							if (rs.getObject(13) != null) {
								matchRuleDTO.setEqualityStrength(rs.getInt(13));
							}
							if (rs.getObject(14) != null) {
								matchRuleDTO.setRangeLevel(rs.getInt(14));
							}

							matchRulesList.add(matchRuleDTO);
						}
					}

					// The key is the id's decimal text, for example 42 gives "42". A repeated id
					// overwrites its earlier entry, and an empty array gives an empty map.
					profileRulesMap.put(new Long(profileIds[i]).toString(), matchRulesList);
				}
			}

		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
			logger.error("DataBase error while getting rule values: " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (Exception ex) {
			logger.error("Error while getting rule values: " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (connection != null) {
					connection.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (rs != null) {
					rs.close();
				}
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: " + sqle.getMessage());
			}
		}
		return profileRulesMap;
	}

	@Override
	public Map<String, Object> getAllVersionRuleValues(String profileId, String mrVersion, String strVersion,
			String wgtsVersion) throws DAOException {
		// Loads a saved rule set, strength set and weight set by their version numbers. Each is
		// stored in the map under the version text plus a suffix such as "_MR", "_STR" or "_WGTS".
		if (logger.isDebugEnabled()) {
			logger.debug("Enter into the getAllVersionRule Values");
		}
		Connection connection = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String testCode = null;
		int rem = 0;
		Map<String, Object> profileVersionMap = new HashMap<>();
		List<MatchRuleDTO> matchRulesList = null;
		try {
			connection = getConnection(getDSN());
			if (connection == null) {
				logger.error("The ConnectionObject is null");
				throw new DAOException("errors.database.unavailable");
			}
			StringBuffer getAllRulesQry = new StringBuffer();
			getAllRulesQry.append(
					"SELECT M.MRT_CODE,M.STR_ORIG_TBL,M.ORPFLAG,M.OLFLAGCLAUSE,M.IS_FLAG_DEFINED,C1.PARAM_CODE,C1.NM_LVL,");
			getAllRulesQry.append(
					"C1.NM_TKN,C1.NM_STR,C1.ADDR_MT_PR,C1.DOB_STR,C1.PH_STR,C1.EQUALITY_STR,C1.RANGE_LVL FROM ");
			getAllRulesQry.append("psx_mr_c_t").append(" C1,")
					.append("psx_mr_m_t").append(" M WHERE M.PROFILE_ID=? AND ");
			// This query does not filter on ACTIVE or purpose. Rule rows of a deactivated earlier
			// set can therefore be loaded as long as their VERSION matches.
			getAllRulesQry.append("C1.SL_MR =M.SL_MR AND M.VERSION=?");
			pstmt = connection.prepareStatement(getAllRulesQry.toString());
			pstmt.setString(1, profileId);
			pstmt.setString(2, mrVersion);
			rs = pstmt.executeQuery();
			if (rs != null) {
				logger.debug("The result set is not null building the rules list");
				matchRulesList = new ArrayList<>();
				while (rs.next()) {
					MatchRuleDTO matchRuleDTO = new MatchRuleDTO();
					matchRuleDTO.setCode(rs.getString(1));
					matchRuleDTO.setStrOrig(rs.getString(2));
					matchRuleDTO.setOrpFlagClause(rs.getString(3));
					matchRuleDTO.setOlFlagClause(rs.getString(4));
					matchRuleDTO.setFlagStatus((Status) Status.deriveObject(rs.getString(5)));
					matchRuleDTO.setParamCode(rs.getString(6));
					if (rs.getObject(7) != null) {
						matchRuleDTO.setNameLevel(rs.getInt(7));
					}
					if (rs.getObject(8) != null) {
						matchRuleDTO.setNameToken(rs.getInt(8));
					}
					if (rs.getObject(9) != null) {
						matchRuleDTO.setNameStrength(rs.getInt(9));
					}
					if (rs.getObject(10) != null) {
						matchRuleDTO.setAddressMatch(rs.getInt(10));
					}
					if (rs.getObject(11) != null) {
						matchRuleDTO.setDobStrength(rs.getInt(11));
					}
					if (rs.getObject(12) != null) {
						matchRuleDTO.setPhoneStrength(rs.getInt(12));
					}
					if (rs.getObject(13) != null) {
						matchRuleDTO.setEqualityStrength(rs.getInt(13));
					}
					if (rs.getObject(14) != null) {
						matchRuleDTO.setRangeLevel(rs.getInt(14));
					}
					matchRulesList.add(matchRuleDTO);
				}
			}
			System.out.println("In Biz:" + matchRulesList.size());
			// The rule list is stored under mrVersion plus "_MR". For example, version 7 is stored
			// under "7_MR".
			profileVersionMap.put(mrVersion + "_MR", matchRulesList);

			// A null strVersion skips the strength query and leaves no "_STR" entry in the map.
			if (strVersion != null) {
				List<MatchRuleDTO> strengthsList = new ArrayList<MatchRuleDTO>();
				getAllRulesQry = new StringBuffer();
				getAllRulesQry.append("SELECT M.SRT_CODE,C1.PARAM_CODE,C1.NM_STR,C1.ADDR_MT_PR,C1.DOB_STR,");
				getAllRulesQry.append("C1.PH_STR,C1.EQUALITY_STR,C1.RANGE_STR FROM ")
						.append("psx_mr_filter_m_t").append(" M,");
				getAllRulesQry.append("psx_mr_filter_c_t")
						.append(" C1 WHERE PROFILE_ID=? AND C1.SL_FILTER=M.SL_FILTER AND M.VERSION=?");
				closeHandles(rs, pstmt);
				pstmt = connection.prepareStatement(getAllRulesQry.toString());
				pstmt.setString(1, profileId);
				pstmt.setString(2, strVersion);
				rs = pstmt.executeQuery();
				if (rs != null) {
					// Strength codes get the same bracketed group index as in getStrengths. The
					// index advances every SRT_CODE length divided by 6 rows.
					int i = 1;
					int testRem = 0;
					strengthsList = new ArrayList<MatchRuleDTO>();
					while (rs.next()) {
						MatchRuleDTO matchRuleDTO = new MatchRuleDTO();
						testCode = rs.getString(1);
						rem = testCode.length() / 6;
						testRem++;
						matchRuleDTO.setCode(rs.getString(1) + "[" + i + "]");
						if (testRem == rem) {
							i++;
							testRem = 0;
						}
						matchRuleDTO.setParamCode(rs.getString(2));
						if (rs.getObject(3) != null) {
							matchRuleDTO.setNameStrength(rs.getInt(3));
						}
						if (rs.getObject(4) != null) {
							matchRuleDTO.setAddressMatch(rs.getInt(4));
						}
						if (rs.getObject(5) != null) {
							matchRuleDTO.setDobStrength(rs.getInt(5));
						}
						if (rs.getObject(6) != null) {
							matchRuleDTO.setPhoneStrength(rs.getInt(6));
						}
						if (rs.getObject(7) != null) {
							matchRuleDTO.setEqualityStrength(rs.getInt(7));
						}
						if (rs.getObject(8) != null) {
							matchRuleDTO.setRangeStr(rs.getInt(8));
						}
						strengthsList.add(matchRuleDTO);
					}
				}
				profileVersionMap.put(strVersion + "_STR", strengthsList);
			}

			// A null wgtsVersion skips the weights query, so the map then holds no "_WGTS" entry.
			if (wgtsVersion != null) {
				getAllRulesQry = new StringBuffer();
				getAllRulesQry
						.append("select SL_WGTS,USER_ID,PARAM_COMB,PARAM_WT,COMB_STR,SRC_PARAM_NM,TRG_PARAM_NM,INSERT_TS,ACTIVE,DEFLT,UPDATED_BY,MATCH_PURPOSE FROM ")
						.append("psx_mr_wgts_t").append(" WHERE PROFILE_ID=? AND VERSION=?");
				closeHandles(rs, pstmt);
				pstmt = connection.prepareStatement(getAllRulesQry.toString());
				pstmt.setString(1, profileId);
				pstmt.setString(2, wgtsVersion);
				rs = pstmt.executeQuery();

				List<Weightages> paramWeightsList = null;
				if (rs != null) {
					paramWeightsList = new ArrayList<>();
					while (rs.next()) {
						logger.debug("Setting Weightages for " + profileId);
						Weightages paramWts = new Weightages();
						// Weight columns are read by name rather than by position. ACTIVE and
						// DEFLT are turned into Status values through Status.deriveObject.
						paramWts.setSno(rs.getInt("SL_WGTS"));
						paramWts.setUserId(rs.getString("USER_ID"));
						paramWts.setParamComb(rs.getString("PARAM_COMB"));
						paramWts.setParamWt(rs.getInt("PARAM_WT"));
						paramWts.setCombStr(rs.getInt("COMB_STR"));
						paramWts.setSrcParam(rs.getString("SRC_PARAM_NM"));
						paramWts.setTrgParam(rs.getString("TRG_PARAM_NM"));
						paramWts.setInsertTs(rs.getTimestamp("INSERT_TS"));
						paramWts.setActive((Status) Status.deriveObject(rs.getString("ACTIVE")));
						paramWts.setDeflt((Status) Status.deriveObject(rs.getString("DEFLT")));
						paramWts.setUpdatedBy(rs.getString("UPDATED_BY"));
						paramWts.setMatchPurpose(rs.getString("MATCH_PURPOSE"));
						paramWeightsList.add(paramWts);
					}
				}
				// The weights list is stored under wgtsVersion plus "_WGTS". It is null only when
				// the driver returned no result set.
				profileVersionMap.put(wgtsVersion + "_WGTS", paramWeightsList);

			}
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
			logger.error("DataBase error while getting getAllVersionRuleValues: " + sqlex.getMessage());
			throw new DAOException("errors.internalError");
		} catch (DAOException daoex) {
			logger.error("DAOException while getAllVersionRuleValues: " + daoex.getMessage());
			throw new DAOException(daoex.getMessage());
		} catch (Exception ex) {
			logger.error("Error while getting getAllVersionRuleValues " + ex.getMessage());
			throw new DAOException("errors.internalError");
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (connection != null) {
					connection.close();
				}
			} catch (SQLException sqle) {
				logger.error("Error while closing DB handles: " + sqle.getMessage());
			}
		}
		return profileVersionMap;
	}
}
