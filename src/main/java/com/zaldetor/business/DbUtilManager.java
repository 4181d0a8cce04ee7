/*
 * Lazily created singleton whose one operation returns the lookup configuration list for a name,
 * using a DAO obtained from DAOFactoryUtil on each call.
 */
package com.zaldetor.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.dao.IDbUtilDAO;
import com.zaldetor.model.LookupConfig;

import java.util.List;

public class DbUtilManager {
    private static DbUtilManager instance;

    private DbUtilManager(){
    }

    public static synchronized DbUtilManager getInstance(){
    	if(instance == null)
    		instance = new DbUtilManager();
    	
    	return instance;
    }

    public List<LookupConfig> getValidConfig(String name) throws Exception {
    	IDbUtilDAO dbUtil = DAOFactoryUtil.getDbUtilDAO();
    	return dbUtil.getValidConfig(name);
    }
}
