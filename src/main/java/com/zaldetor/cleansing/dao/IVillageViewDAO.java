package com.zaldetor.cleansing.dao;

import com.zaldetor.cleansing.common.dto.VillageViewDTO;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDataAccessObject;

/**
 * Every method returns one VillageViewDTO rather than a list.
 */
public interface IVillageViewDAO extends IDataAccessObject {
	VillageViewDTO getAllStates() throws DAOException;

	VillageViewDTO getAllDistricts(String stateName) throws DAOException;

	VillageViewDTO getAllTehrils(String stateName, String disrictName)
			throws DAOException;

	VillageViewDTO getAllVillages(String stateName, String disrictName,
			String houseHoldName) throws DAOException;

	/**
	 * Only getAllSerchVillages and insertDetails take a userKey. updateValues takes two
	 * '@'-separated lists: serial numbers and new village names.
	 */
	VillageViewDTO updateValues(String SlNo, String updateVillages)
			throws DAOException;

	VillageViewDTO getAllSerchVillages(String villageName, String userKey)
			throws DAOException;

	VillageViewDTO insertDetails(String userKey) throws DAOException;
}
