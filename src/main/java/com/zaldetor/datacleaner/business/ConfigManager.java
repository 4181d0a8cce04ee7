package com.zaldetor.datacleaner.business;

import com.zaldetor.dao.DAOFactoryUtil;
import com.zaldetor.datacleaner.dao.IConfigDAO;
import com.zaldetor.datacleaner.dto.Column;
import com.zaldetor.im.dto.DBConfigDTO;

import java.util.List;

/**
 * Business layer. this is singleton class created for
 * Invoking DAO layer and Building DBLists(TableLists and Columns).
 * 
 *
 */
public class ConfigManager {
    
    private static ConfigManager instance ;
    
    private ConfigManager ()
    {
        
    }
    
    /**
     * Synchronized so that concurrent first calls share one instance. The manager keeps no state,
     * so every later call only returns it.
     */
    public static synchronized ConfigManager getInstance()
    {
        if (instance == null) 
        {
            instance = new ConfigManager();
        }
        return instance;
    }
    
    public List<String> getDBObjectsList(DBConfigDTO dbConfigDTO,boolean getTables,boolean getViews) throws Exception
    {
        // The DAO is looked up on each call rather than kept in a field.
        IConfigDAO configDAO = DAOFactoryUtil.getConfigDAO();
        return configDAO.getDBObjectsList(dbConfigDTO,getTables,getViews);
    }
    
    /**
     * 
     * Get List of columns from IConfigDAO calling getColumnsList() method.
     * 
     * @param dbConfigDTO
     * @param dbObjectName
     * @return List
     * @throws Exception
     */
    public List<Column> getColumnsList(DBConfigDTO dbConfigDTO,String dbObjectName) throws Exception
    {
        // Same per-call lookup as getDBObjectsList. The DAO's list is returned as it is.
        IConfigDAO configDAO = DAOFactoryUtil.getConfigDAO();
        return configDAO.getColumnsList( dbConfigDTO,dbObjectName);
    }

}
