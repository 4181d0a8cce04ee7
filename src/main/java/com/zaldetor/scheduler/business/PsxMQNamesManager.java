/*
 * Manages PsxMQName records by getting an IPsxMQNamesDAO from DAOFactoryUtil on each call,
 * forwarding the argument, and returning the DAO's boolean or collection unchanged, with
 * exceptions propagating. Callers reach it only through the lazily built singleton.
 */
package com.zaldetor.scheduler.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.scheduler.dao.IPsxMQNamesDAO;
import com.zaldetor.scheduler.model.PsxMQName;

import java.util.Collection;

public class PsxMQNamesManager 
{
	private static PsxMQNamesManager instance;
	
	private PsxMQNamesManager()
	{
		
	}
	
	/**
	 * Synchronized so concurrent first calls share a single instance.
	 */
	public static synchronized PsxMQNamesManager getInstance() {
		
		if (instance == null) {
			instance = new PsxMQNamesManager();
		}
		
		return instance;
	}
	
	public boolean addPsxMQName(PsxMQName psxMQName) throws Exception {
		
		IPsxMQNamesDAO mqNamesDao = DAOFactoryUtil.getPsxMQNamesDAO();
		
		boolean status = mqNamesDao.addPsxMQName(psxMQName);
		
		return status;
	}
	
	public boolean updatePsxMQName(PsxMQName psxMQName) throws Exception {
		
		IPsxMQNamesDAO mqNamesDao = DAOFactoryUtil.getPsxMQNamesDAO();
		
		boolean status = mqNamesDao.updatePsxMQName(psxMQName);

		return status;
	}
	
	/**
	 * Deletes by the long id alone, unlike add and update, which take a whole PsxMQName object.
	 */
	public boolean deleteMQName(long mqueueId) throws Exception {
		
		IPsxMQNamesDAO mqNamesDao = DAOFactoryUtil.getPsxMQNamesDAO();
		
		boolean status = mqNamesDao.deleteMQName(mqueueId);

		return status;
	}
	
	public Collection<PsxMQName> getAllMQNames() throws Exception {
		
		IPsxMQNamesDAO mqNamesDao = DAOFactoryUtil.getPsxMQNamesDAO();
		
		Collection<PsxMQName> col = mqNamesDao.getAllMQNames();

		return col;
	}
	
}
