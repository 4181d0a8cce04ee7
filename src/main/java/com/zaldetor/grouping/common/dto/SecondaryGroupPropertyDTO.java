/*
 * Pairs a list of secondary property descriptors with a separately stored count. Nothing here ties
 * the count to the list's size, so the two can differ.
 */
package com.zaldetor.grouping.common.dto;

import java.io.Serializable;
import java.util.List;

public class SecondaryGroupPropertyDTO implements Serializable{
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Both fields have package access, so other classes in this package can read and write them
     * without the accessors. The count defaults to 0 and the list to null.
     */
    int secondaryPropCount;
    List<SecondaryPropertyDTO> secondaryProperties;
    
    /**
     * @return the secondaryPropCount
     */
    public int getSecondaryPropCount() {
        return secondaryPropCount;
    }
    
    /**
     * @param secondaryPropCount the secondaryPropCount to set
     */
    public void setSecondaryPropCount(int secondaryPropCount) {
        this.secondaryPropCount = secondaryPropCount;
    }
    
    /**
     * @return the secondaryProperties
     */
    public List<SecondaryPropertyDTO> getSecondaryProperties() {
        return secondaryProperties;
    }
    
    /**
     * @param secondaryProperties the secondaryProperties to set
     */
    public void setSecondaryProperties(
            List<SecondaryPropertyDTO> secondaryProperties) {
        this.secondaryProperties = secondaryProperties;
    }
    
    
}
