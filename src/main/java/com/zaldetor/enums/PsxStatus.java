package com.zaldetor.enums;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Psx Status are Implemented here.
 */

public enum PsxStatus {
	ACTIVE("A"),
	INACTIVE("I"),
	SUSPENDED("S");	
		
	private String code;
	
	private static Map<String, PsxStatus> enumMap;
	
	private PsxStatus(final String code){
		this.code = code;		
	}

	
	public String getCode() {
		return code;		
	}
	
	
	/**
	 * The map is built once, on the first call, under the class lock; an unknown code such as "X"
	 * yields null.
	 */
	public static synchronized Object deriveObject(String code) {
		if(enumMap == null){
			Field[] fields = PsxStatus.class.getFields();
			int flen = fields.length;
			enumMap = new HashMap<String, PsxStatus>(flen);
			try{
				for(int i=0 ; i<flen ; i++){
					PsxStatus e = (PsxStatus)fields[i].get(null);
					enumMap.put(e.getCode(), e);
				}
			}catch(IllegalAccessException iae){
				// Ignoring excpetion
			}			
		}
		return enumMap.get(code);
	}
}
