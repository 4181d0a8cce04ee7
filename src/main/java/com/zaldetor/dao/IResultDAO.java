/*
 * Declares two searches: source results from customer criteria plus an SSN list, and target
 * results for one source row ID plus a list of target countries.
 */
package com.zaldetor.dao;

import com.zaldetor.common.dto.CCSearch;
import com.zaldetor.common.dto.SourceResultDTO;
import com.zaldetor.common.dto.TargetResultDTO;

import java.util.List;

public interface IResultDAO{

    public List<SourceResultDTO> getSourceSearchResults(CCSearch customerDetails,
        List<String> ssnList) throws DAOException;
    
    public List<TargetResultDTO> getTargetSearchResults(String	 sourceRowId, List<String> targetCountries) throws DAOException;
}
