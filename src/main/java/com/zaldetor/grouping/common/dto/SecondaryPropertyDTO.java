package com.zaldetor.grouping.common.dto;

import java.io.Serializable;

/**
 * Fields are package-private and can be written directly from this package. The strings stay null
 * and columnCount 0 until set.
 */
public class SecondaryPropertyDTO implements Serializable{
    
    private static final long serialVersionUID = 1L;
    
    String headerValue;
    String superHeaderValue;
    String selectQuery;
    /**
     * Stored independently of selectQuery; nothing here checks that the count matches the query's
     * columns.
     */
    int columnCount = 0;
        
    /**
     * @return the headerValue
     */
    public String getHeaderValue() {
        return headerValue;
    }
    
    /**
     * @param headerValue the headerValue to set
     */
    public void setHeaderValue(String headerValue) {
        this.headerValue = headerValue;
    }
    
    /**
     * @return the superHeaderValue
     */
    public String getSuperHeaderValue() {
        return superHeaderValue;
    }
    
    /**
     * @param superHeaderValue the superHeaderValue to set
     */
    public void setSuperHeaderValue(String superHeaderValue) {
        this.superHeaderValue = superHeaderValue;
    }
    
    /**
     * @return the selectQuery
     */
    public String getSelectQuery() {
        return selectQuery;
    }
    
    /**
     * @param selectQuery the selectQuery to set
     */
    public void setSelectQuery(String selectQuery) {
        this.selectQuery = selectQuery;
    }

    /**
     * @return the columnCount
     */
    public int getColumnCount() {
        return columnCount;
    }

    /**
     * @param columnCount the columnCount to set
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    } 
    
}
