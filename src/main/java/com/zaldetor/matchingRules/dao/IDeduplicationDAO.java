/*
 * Declares the deduplication data calls: fetching source and target batch ids, listing flags with
 * their domains, writing one request row and its child flag rows, and reading back child and
 * master request data; JDBCDeduplicationDAO implements it.
 */
package com.zaldetor.matchingRules.dao;

import com.zaldetor.matchingRules.common.dto.DeduplicationDTO;
import com.zaldetor.matchingRules.model.Flag;
import com.zaldetor.matchingRules.model.Initiate;
import com.zaldetor.matchingRules.model.InitiateDeduplicationModel;

import java.util.List;
import java.util.Map;

public interface IDeduplicationDAO {
	public Map<String,List<String>> getSrcAndTrgBids() throws Exception;
	public List<Flag> getAllFlags(String typeCode, String purposeCode) throws Exception;
	public String insertFlags(InitiateDeduplicationModel IDFlag) throws Exception ;
	public boolean insertChildFlags(List<Initiate> STlist) throws Exception;
	public List<Initiate> getAllChildData() throws Exception;
	public List<DeduplicationDTO> getMasterTableData() throws Exception;
}
