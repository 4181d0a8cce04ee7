/*
 * Pairs MALE and FEMALE with the codes M and F, and resolves a code back to its constant.
 */
package com.zaldetor.enums;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Supported Gender are implemented here.
 */

public enum Gender {
	MALE("M"),
	FEMALE("F");
		
	private String code;
	
	private static Map<String, Gender> enumMap;
	
	private Gender(final String code){
		this.code = code;		
	}

	
	public String getCode() {
		return code;		
	}
	
	
	/**
	 * Fills enumMap from the public constants on the first call, under the class lock; later calls
	 * only look up, giving null for unknown or null codes.
	 */
	public static synchronized Object deriveObject(String code) {
		if(enumMap == null){
			Field[] fields = Gender.class.getFields();
			int flen = fields.length;
			enumMap = new HashMap<String, Gender>(flen);
			try{
				for(int i=0 ; i<flen ; i++){
					Gender e = (Gender)fields[i].get(null);
					enumMap.put(e.getCode(), e);
				}
			}catch(IllegalAccessException iae){
				// Ignoring excpetion
			}			
		}
		return enumMap.get(code);
	}
}
