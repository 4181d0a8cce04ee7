/*
 * Declares lookups over postal and STD code dictionaries, narrowed step by step by state,
 * district, tehsil, region and locality, plus a batch insert and like-style searches. Most methods
 * return PostalDTO lists; all but likePincodeSearch fail with DAOException.
 */
package com.zaldetor.cleansing.dao;

import com.zaldetor.cleansing.common.dto.PostalDTO;
import com.zaldetor.cleansing.common.dto.StdCodesDTO;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDataAccessObject;

import java.util.List;

public interface IDictionariesDemoDAO extends IDataAccessObject {

	List<StdCodesDTO> buildSTDCodeDetails(String stateName,
			String districtName, String region) throws DAOException;

	List<String> getAllStates(String country) throws DAOException;

	List<PostalDTO> buildDistrictDetailsFromPincodeMaster(String state)
			throws DAOException;

	List<PostalDTO> buildRegionDetailsFromPincodeMaster(String tehsil,
			String distict) throws DAOException;

	List<PostalDTO> buildLocalityDetailsFromPincodeMaster(String tehsil,
			String distict, String region) throws DAOException;

	int[] insertSubmitedRowinPincodeMaster(List<PostalDTO> toBeUpdatedList)
			throws DAOException;

	List<PostalDTO> likeLocalitySearch(String state, String district,
			String tehsil, String locality, boolean exactCriteria)
			throws DAOException;

	/**
	 * Declares plain Exception, so callers must catch more than DAOException; adds a lowerPincode
	 * argument to likeLocalitySearch's parameters.
	 */
	List<PostalDTO> likePincodeSearch(String state, String district,
			String tehsil, String locality, String lowerPincode,
			boolean exactCriteria)throws Exception;

}
