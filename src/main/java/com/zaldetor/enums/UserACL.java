/*
 * Attaches the codes A and N to the two access levels.
 */
package com.zaldetor.enums;

public enum UserACL {
	ADMIN("A"),
	NORMALUSER("N");
	
	private String code;
	
	private UserACL(final String code){
		this.code = code;		
	}

	
	public String getCode() {
		return code;		
	}
	
	
}
