/*
 * Flat, mutable carrier for one report row that combines a user's fields with a single role's id
 * and name. A user with several roles therefore appears as several instances that repeat the user
 * fields and differ in roleId and userRole. No field is checked or derived, and the filling code
 * decides what each one holds.
 */
package com.zaldetor.scheduler.common.dto;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Report row of a user with one of its roles (psx_user_defn_t, psx_user_roles_t, psx_roles_t).
 */
public class PsxUsersDTO implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive long that starts at 0 and is never null.
	 */
	private long sno;

	private String userId;

	private String userName;

	private String userType;

	private String userGroupCd;

	private String acsCode;

	/**
	 * A raw String, not the Status enum that User uses.
	 */
	private String status;

	/**
	 * Whatever string the filling code copies in. This bean does not change or mask it.
	 */
	private String password;

	/**
	 * A String, unlike the Timestamp creation and end dates, so its format is whatever the filling
	 * code produced.
	 */
	private String lastLoginDate;

	/**
	 * A long, while Role keeps its id as an int. Copying between the two narrows or widens the
	 * value.
	 */
	private long roleId;

	private String userRole;

	private String createdBy;

	private Timestamp creationDate;

	private Timestamp endDate;

	public long getSno() {
		return sno;
	}

	public void setSno(long sno) {
		this.sno = sno;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getUserGroupCd() {
		return userGroupCd;
	}

	public void setUserGroupCd(String userGroupCd) {
		this.userGroupCd = userGroupCd;
	}

	public String getAcsCode() {
		return acsCode;
	}

	public void setAcsCode(String acsCode) {
		this.acsCode = acsCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getLastLoginDate() {
		return lastLoginDate;
	}

	public void setLastLoginDate(String lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	public long getRoleId() {
		return roleId;
	}

	public void setRoleId(long roleId) {
		this.roleId = roleId;
	}

	public String getUserRole() {
		return userRole;
	}

	public void setUserRole(String userRole) {
		this.userRole = userRole;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public Timestamp getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Timestamp creationDate) {
		this.creationDate = creationDate;
	}

	public Timestamp getEndDate() {
		return endDate;
	}

	public void setEndDate(Timestamp endDate) {
		this.endDate = endDate;
	}

}
