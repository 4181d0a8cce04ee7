/*
 * Declares the profile data operations: searching and fetching profiles by purpose, adding,
 * checking, updating, copying and removing them, storing and reading their selected flags,
 * refreshing strength and weightage values for a profile together with the acting User, building a
 * default profile, calling restartPrimeMatch, and listing a profile's versions as MRHistory rows.
 * Every method reports failure as DAOException.
 */
package com.zaldetor.matchingRules.dao;

import com.zaldetor.dao.DAOException;
import com.zaldetor.matchingRules.model.MRHistory;
import com.zaldetor.matchingRules.model.Profile;
import com.zaldetor.matchingRules.model.ProfileFlag;
import com.zaldetor.model.User;

import java.sql.Connection;
import java.util.List;

public interface IProfileDAO extends IDataAccessObject
{
	public List<Profile> getProfilesList(String purpose,String keyType,String value,String stID) throws DAOException;
	public Profile getProfile(String purpose,String profileID) throws DAOException;
	/**
	 * addProfile, isProfileAvailable, isProfileValuesAvailable, addProfileFlagValues and
	 * updateProfileValues take the caller's Connection, while the others take none, so only these
	 * five can share one connection across calls.
	 */
	public String addProfile(Profile profile, Connection connection) throws DAOException ;
	public boolean isProfileAvailable(Profile profile, Connection conn) throws DAOException ;
	public boolean isProfileValuesAvailable(String typeCode, Connection conn) throws DAOException ;
	public boolean updateProfile(Profile profile)throws DAOException;
	public boolean addProfileFlagValues(List<ProfileFlag> flagList,  Connection conn)throws DAOException;
	public boolean  removeProfile(String purpose,String typeCode,  String profileCode)throws DAOException;
	public boolean  removeStrProfile(String typeCode,  String strprofile, String PpurposeCode)throws DAOException;
	public boolean  copyStrProfile(Profile profile, String purposeCode, String profileCode)throws DAOException;
	public boolean  buildDefaultProfile(String profileName)throws DAOException;
	public boolean updateProfileValues(Profile profile,Connection connection)throws DAOException;
	public String getSelectedFlag(String profileCode)throws DAOException;
	public List<ProfileFlag> getSelectedFlagsList(String profileCode)throws DAOException;
	public boolean updateStrengthsValue(String profileCode, User userInfo) throws DAOException;
	public boolean updateWeightagesValue(String profileCode, User userInfo)throws DAOException;
	public boolean restartPrimeMatch() throws DAOException;
	public List<MRHistory> getProfileVersions(String profileName) throws DAOException;
}
