/*
 * Tags request constants with codes and turns a stored code back into the constant through
 * deriveObject.
 */
package com.zaldetor.enums;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Request type are implemeted here.
 **/
public enum RequestType {
	/**
	 * PREDEFINED uses code A, not its initial, so deriveObject("P") returns null.
	 */
	PREDEFINED("A"),
	USERDEFINED("U");
		
	private String code;
	
	private static Map<String, RequestType> enumMap;
	
	private RequestType(final String code){
		this.code = code;		
	}

	
	public String getCode() {
		return code;		
	}
	
	
	/**
	 * Lazily fills enumMap from the constants once; callers cast the Object result.
	 */
	public static synchronized Object deriveObject(String code) {
		if(enumMap == null){
			Field[] fields = RequestType.class.getFields();
			int flen = fields.length;
			enumMap = new HashMap<String, RequestType>(flen);
			try{
				for(int i=0 ; i<flen ; i++){
					RequestType e = (RequestType)fields[i].get(null);
					enumMap.put(e.getCode(), e);
				}
			}catch(IllegalAccessException iae){
				// Ignoring excpetion
			}			
		}
		return enumMap.get(code);
	}
}
