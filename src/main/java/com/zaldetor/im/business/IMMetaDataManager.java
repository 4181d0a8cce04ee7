/*
 * Holds one lazily created shared manager. Each of its two methods fetches an IMMetaDataDAO from
 * DAOFactoryUtil on every call and returns the DAO's header fields or source details unchanged,
 * letting exceptions pass through.
 */
package com.zaldetor.im.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.im.dao.IMMetaDataDAO;
import com.zaldetor.im.jaxb.input.Field;

import java.util.HashMap;
import java.util.List;

public class IMMetaDataManager {
	
	private static IMMetaDataManager instance;

	// Constructor
	private IMMetaDataManager() {

	}

	/**
	 * Synchronized so that only one instance is ever made.
	 */
	public static synchronized IMMetaDataManager getInstance() {
		if (instance == null) {
			instance = new IMMetaDataManager();
		}

		return instance;
	}

	public List<Field> getMetaHeader(String existingHeader, String metaDataId) throws Exception {
		IMMetaDataDAO metaDataDAO = DAOFactoryUtil.getIMMetaDataDAO();   
		return metaDataDAO.getMetaHeader(existingHeader, metaDataId);
	}
	
	public HashMap<String, String> getSourceDetails() throws Exception {
		IMMetaDataDAO metaDataDAO = DAOFactoryUtil.getIMMetaDataDAO();   
		return metaDataDAO.getSourceDetails();
	}
}
