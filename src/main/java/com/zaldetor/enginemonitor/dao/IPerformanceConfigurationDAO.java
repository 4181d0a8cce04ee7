package com.zaldetor.enginemonitor.dao;

import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IDataAccessObject;

import java.sql.Connection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DAO interface declared methods used for Performance Configuration module
 * 
 * 
 */
public interface IPerformanceConfigurationDAO extends IDataAccessObject {
	/**
	 * <p>
	 * This method fetches the Module Names
	 * 
	 * @param moduleType
	 * @return Map
	 * @throws DAOException
	 */
	public Map<String, List<String>> getModuleNames(String[] moduleType)throws DAOException;
	/**
	 * <p> 
	 * This method updates the changed property values
	 * 
	 * @param moduleType
	 * @param propValuesChanged
	 * @param moduleName
	 * @param conn
	 * @return boolean
	 * @throws DAOException
	 */
	public boolean updatePropertyChanges(String moduleType,HashMap propValuesChanged,int moduleName,Connection conn) throws DAOException;
	/**
	 * <p>
	 * This method fetches the ranges
	 * 
	 * @return HashMap
	 * @throws DAOException
	 */
	public HashMap getRanges() throws DAOException;
	/**
	 * <p>
	 * This method fetches the values from DB in the form of HashMap
	 * 
	 * @return HashMap
	 * @throws DAOException
	 */
	public HashMap getPropValuesFromDB() throws DAOException;
	/**
	 * <p>
	 * This method updates the values of the specified module in DB
	 * 
	 * @param moduleName
	 * @param pSize
	 * @param cSize
	 * @param pMaxSizeVal
	 * @return boolean
	 * @throws DAOException
	 */
    public boolean updateMemoryValues(String moduleName, String pSize,String cSize,String pMaxSizeVal)throws DAOException;
	/**
	 * <p>
	 * This method displays the values of the specified module from DB
	 * 
	 * @param modName
	 * @param mapType
	 * @return List<String>
	 * @throws DAOException
	 */
    public List<String> displayMemoryValues(String modName,String mapType)throws DAOException;
}
