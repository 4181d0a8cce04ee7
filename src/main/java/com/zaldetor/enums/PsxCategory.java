/*
 * Names two category constants whose codes equal their own names, with a lazily built reverse
 * lookup from code to constant.
 */
package com.zaldetor.enums;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Psx category are implemented here.
 **/

public enum PsxCategory {
	STANDARD("STANDARD"),
	VARIATION("VARIATION");
		
	private String code;
	
	private static Map<String, PsxCategory> enumMap;
	
	private PsxCategory(final String code){
		this.code = code;		
	}

	
	public String getCode() {
		return code;		
	}
	
	
	/**
	 * Because codes match names, deriveObject("STANDARD") gives STANDARD; a lowercase or unknown
	 * string gives null, and the result must be cast.
	 */
	public static synchronized Object deriveObject(String code) {
		if(enumMap == null){
			Field[] fields = PsxCategory.class.getFields();
			int flen = fields.length;
			enumMap = new HashMap<String, PsxCategory>(flen);
			try{
				for(int i=0 ; i<flen ; i++){
					PsxCategory e = (PsxCategory)fields[i].get(null);
					enumMap.put(e.getCode(), e);
				}
			}catch(IllegalAccessException iae){
				// Ignoring excpetion
			}			
		}
		return enumMap.get(code);
	}

}
