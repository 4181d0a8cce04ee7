package com.zaldetor.im.dto;

import java.io.Serializable;

/**
 * Plain holder for one database connection's settings. Every field starts null and is filled only
 * through the setters.
 */
public class DBConfigDTO implements Serializable {

	/**
	 * A fixed value keeps serialized copies readable as long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String dbClassName = null;
	private String dbURL = null;
	private String userName = null;
	private String password = null;
	private String dbType = null;
	private String dbConnectionName = null;
	private String portNo = null;
	private String sid = null;

	/**
	 * Gets the db class name.
	 * 
	 * @return the dbClassName
	 */
	public String getDbClassName() {
		return dbClassName;
	}

	/**
	 * Sets the db class name.
	 * 
	 * @param dbClassName
	 *            the dbClassName to set
	 */
	public void setDbClassName(String dbClassName) {
		this.dbClassName = dbClassName;
	}

	/**
	 * Gets the db url.
	 * 
	 * @return the dbURL
	 */
	public String getDbURL() {
		return dbURL;
	}

	/**
	 * Sets the db url.
	 * 
	 * @param dbURL
	 *            the dbURL to set
	 */
	public void setDbURL(String dbURL) {
		this.dbURL = dbURL;
	}

	/**
	 * Gets the user name.
	 * 
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * Sets the user name.
	 * 
	 * @param userName
	 *            the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Gets the password.
	 * 
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * Sets the password.
	 * 
	 * @param password
	 *            the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Gets the db type.
	 * 
	 * @return the dbType
	 */
	public String getDbType() {
		return dbType;
	}

	/**
	 * Sets the db type.
	 * 
	 * @param dbType
	 *            the dbType to set
	 */
	public void setDbType(String dbType) {
		this.dbType = dbType;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object object) {
		// Two configs match when URL and user name agree ignoring case and the password agrees
		// exactly, case included. Driver class, type, connection name, port and sid are not
		// compared.
		if (object instanceof DBConfigDTO) {
			DBConfigDTO dbConfigDTO = (DBConfigDTO) object;
			if ((getDbURL() == null ? dbConfigDTO.getDbURL() == null
					: getDbURL().equalsIgnoreCase(dbConfigDTO.getDbURL()))
					&& (getUserName() == null ? dbConfigDTO.getUserName() == null
							: getUserName().equalsIgnoreCase(
									dbConfigDTO.getUserName()))
					&& (getPassword() == null ? dbConfigDTO.getPassword() == null
							: getPassword().equals(dbConfigDTO.getPassword()))) {

				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		int result = foldedHash(getDbURL());
		result = 31 * result + foldedHash(getUserName());
		result = 31 * result + (getPassword() == null ? 0 : getPassword().hashCode());
		return result;
	}

	private static int foldedHash(String s) {
		if (s == null) {
			return 0;
		}
		int h = 0;
		for (int i = 0; i < s.length();) {
			int cp = s.codePointAt(i);
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
			i += Character.charCount(cp);
		}
		return h;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Only the URL and user name are written, each on its own line. The password is never part
		// of this text.
		String string = null;
		StringBuilder strBuilder = new StringBuilder();
		try {
			strBuilder.append("URL :").append(getDbURL()).append("\n");
			strBuilder.append("UserName :").append(getUserName()).append("\n");
			string = strBuilder.toString();
			return string;
		} finally {
			strBuilder = null;
		}
	}

	public String getDbConnectionName() {
		return dbConnectionName;
	}

	public void setDbConnectionName(String dbConnectionName) {
		this.dbConnectionName = dbConnectionName;
	}

	public String getPortNo() {
		return portNo;
	}

	public void setPortNo(String portNo) {
		this.portNo = portNo;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}
}
