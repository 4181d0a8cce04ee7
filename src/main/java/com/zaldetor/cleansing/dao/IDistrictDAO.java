/*
 * Declares district lookups: one DTO for a state name, and a DTO list narrowed by state and
 * district values.
 */
package com.zaldetor.cleansing.dao;

import com.zaldetor.cleansing.common.dto.DistrictDTO;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDataAccessObject;

import java.util.List;

public interface IDistrictDAO extends IDataAccessObject {
	DistrictDTO getAllStates(String state) throws DAOException;

	List<DistrictDTO> getDistrictDetails(String stateVal, String districtVal)
			throws DAOException;
}
