/*
 * Stores active and inactive as the codes Y and N and maps a code back to its constant through a
 * map built on first use.
 */
package com.zaldetor.enums;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public enum Status {
    ACTIVE("Y"),
    INACTIVE("N");
    
    private String code;
    
    private static Map<String, Status> enumMap;
    
    private Status(final String code){
        this.code = code;        
    }

    
    public String getCode() {
        return code;        
    }
    
    
    /**
     * Synchronised so only the first caller builds the map; deriveObject("Y") returns ACTIVE,
     * while "y", null or any other value returns null.
     */
    public static synchronized Object deriveObject(String code) {
        if(enumMap == null){
            Field[] fields = Status.class.getFields();
            int flen = fields.length;
            enumMap = new HashMap<String, Status>(flen);
            try{
                for(int i=0 ; i<flen ; i++){
                    Status e = (Status)fields[i].get(null);
                    enumMap.put(e.getCode(), e);
                }
            }catch(IllegalAccessException iae){
                // Ignoring excpetion
            }            
        }
        return enumMap.get(code);
    }
}
