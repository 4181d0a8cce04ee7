/*
 * Maps the codes Y and N to ACTIVE and INACTIVE. deriveObject does the reverse lookup through a
 * map built on its first call.
 */
package com.zaldetor.grouping.enums;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
	Enum is an enumerated object which contains a String as a attribute.
 */

public enum Status {
    	
	ACTIVE("Y"), INACTIVE("N"); 
    	private String code;
	private static Map<String, Status> enumMap;
	
	Status(String code){
        	this.code = code;
	}
	public String getCode() {
        	return code;
	}
	
	/**
	 * Synchronized so the map is built once. The public fields found by reflection here are the
	 * two constants, each keyed by its code, so 'Y' gives ACTIVE and an unknown or null code gives
	 * null.
	 */
	public static synchronized Object deriveObject(String code) {
	
		if(enumMap == null) {
		  Field[] fields = Status.class.getFields();
		  int flen = fields.length;
		  enumMap = new HashMap<String, Status>(flen);
		  try {
			for(int i =0; i<flen; i++) {
				Status e = (Status) fields[i].get(null);
				enumMap.put(e.getCode(), e);
			}
          	   } catch (IllegalAccessException iae) {
	   	     // ignore this exception
          	   }
		
		}
		return (Object)enumMap.get(code);
    	}
  
}
