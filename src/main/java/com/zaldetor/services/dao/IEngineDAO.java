/*
 * Declares four engine operations: starting, stopping or restarting a service named by an id, plus
 * sinkOnlineOfflineData. Each one declares ServiceException.
 */
package com.zaldetor.services.dao;

import com.zaldetor.services.ServiceException;

public interface IEngineDAO {

	public boolean startService(String serviceId)throws ServiceException ;
	
	public boolean stopService(String serviceId)throws ServiceException ;
	
	public boolean restartService(String serviceId)throws ServiceException ;
	
	public void sinkOnlineOfflineData()throws ServiceException ;
		
	}
