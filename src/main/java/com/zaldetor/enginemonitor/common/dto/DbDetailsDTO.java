/*
 * Serializable holder for what is known about the application database connection: the URL and
 * user name, the database product name and version, and the driver and JDBC versions. The database
 * and driver versions are each kept twice, as free text and as separate int major and minor parts.
 * JDBC has only the int parts. Setters store values as given, with no validation.
 */
package com.zaldetor.enginemonitor.common.dto;

import java.io.Serializable;

/**
 * The connection and driver details of the application database.
 */
public class DbDetailsDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String url;
	private String userName;
	/**
	 * The int version parts stay 0 until set, so a reader cannot tell an unset part from a real 0.
	 * The String fields stay null instead.
	 */
	private int dbMajorVersion;
	private int dbMinorVersion;
	private String dbProductName;
	private String dbProductVersion;
	private int driverMajorVer;
	private int driverMinorVer;
	private String driverName;
	private String driverVersion;
	/**
	 * JDBC has no text version here, so a JDBC version such as 4.2 is held only as major 4 and
	 * minor 2.
	 */
	private int jdbcMajorVer;
	private int jdbcMinorVer;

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

	public int getDbMajorVersion() {
		return dbMajorVersion;
	}

	public void setDbMajorVersion(int dbMajorVersion) {
		this.dbMajorVersion = dbMajorVersion;
	}

	public int getDbMinorVersion() {
		return dbMinorVersion;
	}

	public void setDbMinorVersion(int dbMinorVersion) {
		this.dbMinorVersion = dbMinorVersion;
	}

	public String getDbProductName() {
		return dbProductName;
	}

	public void setDbProductName(String dbProductName) {
		this.dbProductName = dbProductName;
	}

	public String getDbProductVersion() {
		return dbProductVersion;
	}

	public void setDbProductVersion(String dbProductVersion) {
		this.dbProductVersion = dbProductVersion;
	}

	public int getDriverMajorVer() {
		return driverMajorVer;
	}

	public void setDriverMajorVer(int driverMajorVer) {
		this.driverMajorVer = driverMajorVer;
	}

	public int getDriverMinorVer() {
		return driverMinorVer;
	}

	public void setDriverMinorVer(int driverMinorVer) {
		this.driverMinorVer = driverMinorVer;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getDriverVersion() {
		return driverVersion;
	}

	public void setDriverVersion(String driverVersion) {
		this.driverVersion = driverVersion;
	}

	public int getJdbcMajorVer() {
		return jdbcMajorVer;
	}

	public void setJdbcMajorVer(int jdbcMajorVer) {
		this.jdbcMajorVer = jdbcMajorVer;
	}

	public int getJdbcMinorVer() {
		return jdbcMinorVer;
	}

	public void setJdbcMinorVer(int jdbcMinorVer) {
		this.jdbcMinorVer = jdbcMinorVer;
	}
}
