package com.zaldetor.datacleaner.dao;

import com.zaldetor.datacleaner.dto.Column;
import com.zaldetor.im.dto.DBConfigDTO;

import java.util.List;

/**
 * 
 * Data Access Object Layer for getting/preparing TableList and ColumnList
 * The implementation classes of this interface is Configuration DAO
 * of specific database.
 * 
 *
 */
public interface IConfigDAO extends IDataAccessObject {

    /**
     * Method to fetch TableList or ViewList of
     * respective Database.
     * @param dbConfigDTO
     * @param getTables
     * @param getViews
     * @return List
     * @throws Exception
     */
    
    public List<String> getDBObjectsList(DBConfigDTO dbConfigDTO,boolean getTables,boolean getViews) throws Exception;
    
    /**
     * Method to get the columns of particular Table.
     * @param dbConfigDTO
     * @param dbObjectName
     * @return List
     * @throws Exception
     */
    public List<Column> getColumnsList(DBConfigDTO dbConfigDTO,String dbObjectName) throws Exception;
    
}
