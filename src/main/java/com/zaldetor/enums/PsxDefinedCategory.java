/*
 * Links three definition kinds to short codes and resolves those codes back to constants through
 * one lazily filled map.
 */
package com.zaldetor.enums;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Psx defined category are implemented here.
 **/
public enum PsxDefinedCategory {
	SYSTEMDEFINED("SYSDEF"),
	USERDEFINED("USERDEF"),
	/**
	 * This code contains spaces and an ampersand, so lookups must pass "SYS & USER DEF" exactly.
	 */
	SYSTEMUSERDEFINED("SYS & USER DEF");
		
	private String code;
	
	private static Map<String, PsxDefinedCategory> enumMap;
	
	private PsxDefinedCategory(final String code){
		this.code = code;		
	}

	
	public String getCode() {
		return code;		
	}
	
	
	/**
	 * Each constant is read reflectively from its public field on the first call; unmatched codes
	 * return null.
	 */
	public static synchronized Object deriveObject(String code) {
		if(enumMap == null){
			Field[] fields = PsxDefinedCategory.class.getFields();
			int flen = fields.length;
			enumMap = new HashMap<String, PsxDefinedCategory>(flen);
			try{
				for(int i=0 ; i<flen ; i++){
					PsxDefinedCategory e = (PsxDefinedCategory)fields[i].get(null);
					enumMap.put(e.getCode(), e);
				}
			}catch(IllegalAccessException iae){
				// Ignoring excpetion
			}			
		}
		return enumMap.get(code);
	}
}
