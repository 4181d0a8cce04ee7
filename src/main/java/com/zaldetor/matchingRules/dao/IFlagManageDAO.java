/*
 * Declares reading feed values as FlagManageDTO rows and inserting flag values from such rows plus
 * a string array.
 */
package com.zaldetor.matchingRules.dao;

import com.zaldetor.matchingRules.common.dto.FlagManageDTO;

import java.util.List;

public interface IFlagManageDAO {
	public List<FlagManageDTO> getFeedValues() throws Exception;
	public String FlaginserttValues(List<FlagManageDTO> p_result,String[] res) throws Exception;
}
