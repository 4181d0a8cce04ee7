/*
 * Singleton facade that forwards start, stop and restart requests for a service ID, and the
 * sinkOnlineOfflineData call, to an IEngineDAO. It fetches the DAO from DAOFactoryUtil on every
 * call and returns or propagates whatever the DAO produces.
 */
package com.zaldetor.services;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.services.dao.IEngineDAO;

public class EngineServiceManager {
	private static EngineServiceManager instance = null;

	private EngineServiceManager() {

	}
	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized EngineServiceManager getInstance() {
		if (instance == null) {
			instance = new EngineServiceManager();
		}
		return instance;
	}
	
	public boolean startService(String serviceID) throws Exception {
		IEngineDAO engineDAO = DAOFactoryUtil.getEngineDAO();
		return engineDAO.startService( serviceID);
	}
	public boolean stopService(String serviceID) throws Exception {
		IEngineDAO engineDAO = DAOFactoryUtil.getEngineDAO();
		return engineDAO.stopService( serviceID);
	}
	public boolean restartService(String serviceID) throws Exception {
		IEngineDAO engineDAO = DAOFactoryUtil.getEngineDAO();
		return engineDAO.restartService( serviceID);
	}
	
	public void sinkOnlineOfflineData() throws Exception {
		IEngineDAO engineDAO = DAOFactoryUtil.getEngineDAO();
		engineDAO.sinkOnlineOfflineData();
	}
}
