/*
 * Records one grant of a menu to a role as a pair of int ids. The constructor sets the pair and
 * leaves status null until setStatus is called, so a caller that needs a status must set it after
 * construction.
 */
package com.zaldetor.model;

import com.zaldetor.enums.PsxStatus;
import java.io.Serializable;

/**
 * A menu granted to a role (psx_menu_roles_t).
 */
public class MenuRole implements Serializable {

	private static final long serialVersionUID = 1L;

	private int roleId;
	private int menuId;
	private PsxStatus status;

	public MenuRole(int roleId, int menuId) {
		this.roleId = roleId;
		this.menuId = menuId;
	}

	public int getRoleId() {
		return roleId;
	}

	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}

	public int getMenuId() {
		return menuId;
	}

	public void setMenuId(int menuId) {
		this.menuId = menuId;
	}

	public PsxStatus getStatus() {
		return status;
	}

	public void setStatus(PsxStatus status) {
		this.status = status;
	}
}
