/*
 * Declares the matching-rule data operations: reading active and inactive input parameters by
 * purpose; reading default, selected, strength, global, distinct-max, per-profile and per-version
 * rule values; and saving master-and-child rule sets, strengths and global rules. It extends the
 * empty IDataAccessObject marker, so implementations carry that type as well.
 */
package com.zaldetor.matchingRules.dao;

import com.zaldetor.dao.DAOException;
import com.zaldetor.matchingRules.common.dto.Dedupe;
import com.zaldetor.matchingRules.common.dto.GlobalMatchRuleDTO;
import com.zaldetor.matchingRules.common.dto.MatchRuleDTO;
import com.zaldetor.matchingRules.common.dto.MatchRuleMasterDTO;
import com.zaldetor.matchingRules.model.Flag;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

public interface IMatchingRuleDAO extends IDataAccessObject{
	//MatchingRules
	public List<Dedupe> getAllInputParameters(String purposeCode) throws Exception;
	public List<Dedupe> getAllInActiveInputParameters(String purposeCode) throws Exception;
	public List<MatchRuleDTO> getDefaultValues(String typeCode,String purposeCode) throws Exception;
	/**
	 * addMatchRules, addStrengths, getGlobalValues and addGlobalRules take a Connection from the
	 * caller, so these steps can run together on one connection; the other methods take none and
	 * so cannot share one.
	 */
	public boolean addMatchRules(List<MatchRuleMasterDTO> matchRuleMasterList,
			Map<String, List<MatchRuleDTO>> matchRulesMap, Connection conn) throws DAOException;
	public List<MatchRuleDTO>  getSelectedRules(String type,String purpose) throws DAOException;
	public boolean addStrengths(
			List<MatchRuleMasterDTO> matchRuleMasterList,
			Map<String, List<MatchRuleDTO>> matchRulesMap, String type, Connection conn) throws DAOException;
	public List<MatchRuleDTO> getStrengths(String type,String purpose) throws DAOException;
	public List<GlobalMatchRuleDTO> getGlobalValues(String type,String purpose, Connection p_connection) throws Exception;
	public boolean addGlobalRules(String typeCode, String purposeCode, String profileNum, List<GlobalMatchRuleDTO> globalRulesList, Connection con) throws Exception;
	public List<Flag> getAllFlags(String purposeCode,String profileCode) throws Exception;
	public List<MatchRuleDTO>  getAllDistinctMaxRuleValues(String type,String purpose) throws DAOException;
	/**
	 * Profiles are passed here as an array of long numbers, while the other methods take codes as
	 * strings.
	 */
	public Map<String, List<MatchRuleDTO>> getAllProfileRuleValues(String purpose, long[] profileArr) throws DAOException;
	public Map<String,Object> getAllVersionRuleValues(String typeCode, String purpose, String profileno, String version) throws DAOException;

}
