/*
 * Maps each supported database to a fixed integer code.
 */
package com.zaldetor.util;

public enum EnumDBType {
	ORACLE(1),
	MYSQL(2),
	SQLSERVER(3);
	
	private int dbType;
	
	public int getDbType() {
		return dbType;
	}
	
	EnumDBType(int dbType) {
		this.dbType = dbType;
	}
}
