/*
 * Bean for one application user and the roles granted to it. The example and tests fill it,
 * including roleList, before addUser, then read it back through getUser to list its roles. It
 * extends the common base model, from which the example's setCreateBy call comes.
 */
package com.zaldetor.model;

import com.zaldetor.enums.Status;
import java.sql.Date;
import java.util.List;

/**
 * An application user (psx_user_defn_t) with its roles.
 */
public class User extends CommonAbstractModel {

	private static final long serialVersionUID = 1L;

	/**
	 * The login id as a String, as given to isValidUser and getUser, for example "admin".
	 */
	private String id;
	private String name;
	/**
	 * Holds whatever string is set. The example puts the login password here before addUser and
	 * then checks it through isValidUser.
	 */
	private String password;
	private String group;
	private String type;
	private String acsCode;
	/**
	 * Uses the Status enum, not the PsxStatus that Menu and MenuRole use.
	 */
	private Status status;
	private long serialNo;
	/**
	 * A java.sql.Date carries no time of day, unlike the Timestamp fields of the report rows.
	 */
	private Date endDate;
	private Date lastLoggedIn;
	/**
	 * Null until set. The getter and setter hand over the same list object, so a caller that
	 * changes the returned list changes this user's roles.
	 */
	private List<Role> roleList;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAcsCode() {
		return acsCode;
	}

	public void setAcsCode(String acsCode) {
		this.acsCode = acsCode;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public long getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(long serialNo) {
		this.serialNo = serialNo;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getLastLoggedIn() {
		return lastLoggedIn;
	}

	public void setLastLoggedIn(Date lastLoggedIn) {
		this.lastLoggedIn = lastLoggedIn;
	}

	public List<Role> getRoleList() {
		return roleList;
	}

	public void setRoleList(List<Role> roleList) {
		this.roleList = roleList;
	}
}
