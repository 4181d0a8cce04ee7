/*
 * Pairs MARRIED and SINGLE with the codes M and S; this M does not clash with Gender's M because
 * each enum keeps its own map.
 */
package com.zaldetor.enums;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Marital Status are implemented here.
 */
public enum MaritalStatus {
	MARRIED("M"),
	SINGLE("S");
		
	private String code;
	
	private static Map<String, MaritalStatus> enumMap;
	
	private MaritalStatus(final String code){
		this.code = code;		
	}
	
	/**
	 * Private, so outside code cannot read a constant's code; deriveObject still uses it.
	 */
	private String getCode() {
		return code;		
	}
	
	
	/**
	 * Returns Object, so callers cast to MaritalStatus.
	 */
	public static synchronized Object deriveObject(String code) {
		if(enumMap == null){
			Field[] fields = MaritalStatus.class.getFields();
			int flen = fields.length;
			enumMap = new HashMap<String, MaritalStatus>(flen);
			try{
				for(int i=0 ; i<flen ; i++){
					MaritalStatus e = (MaritalStatus)fields[i].get(null);
					enumMap.put(e.getCode(), e);
				}
			}catch(IllegalAccessException iae){
				// Ignoring excpetion
			}			
		}
		return enumMap.get(code);
	}
}
