package com.zaldetor.im.dto;

import java.io.Serializable;

/**
 * Settings of one source database connection: dsnType "DSN" connects through the ODBC
 * DSN dsnName, "NONDSN" through url, userName and password; rdbmsType ("oracle", "mySql",
 * "msaccess" or "sqlserver") picks the driver and the SQL dialect.
 */
public class ConnectionInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String dsnType = null;
	private String dsnName = null;
	private String rdbmsType = null;
	private String driverClass = null;
	private String url = null;
	private String userName = null;
	private String password = null;

	public String getDsnType() {
		return dsnType;
	}

	public void setDsnType(String dsnType) {
		this.dsnType = dsnType;
	}

	public String getDsnName() {
		return dsnName;
	}

	public void setDsnName(String dsnName) {
		this.dsnName = dsnName;
	}

	public String getRdbmsType() {
		return rdbmsType;
	}

	public void setRdbmsType(String rdbmsType) {
		this.rdbmsType = rdbmsType;
	}

	public String getDriverClass() {
		return driverClass;
	}

	public void setDriverClass(String driverClass) {
		this.driverClass = driverClass;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * The password is never part of this text.
	 */
	public String toString() {
		return "dsnType :" + dsnType + ", dsnName :" + dsnName + ", rdbmsType :" + rdbmsType
				+ ", driverClass :" + driverClass + ", url :" + url + ", userName :" + userName;
	}

}
