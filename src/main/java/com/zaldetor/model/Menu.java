/*
 * Plain mutable bean for one menu row, passed between the menu manager and its callers with no
 * logic of its own. Its id and parent id are primitive ints, so an unset value reads as 0 and
 * never as null.
 */
package com.zaldetor.model;

import com.zaldetor.enums.PsxStatus;

/**
 * A menu item (psx_menu_master_t).
 */
public class Menu extends CommonAbstractModel {

	private static final long serialVersionUID = 1L;

	private int menuId;
	/**
	 * Id of the parent menu. The tests add top-level menus with 0 and nest a menu by passing
	 * another menu's id here.
	 */
	private int parentMenu;
	private String menuName;
	/**
	 * Callers adding a menu leave this unset. The MySQL test reads it back holding the parent's
	 * name after a search by parent id.
	 */
	private String parentMenuName;
	private String category;
	/**
	 * The tests use "Group" or "Page" here, and adding a menu whose item is blank fails with
	 * errors.missing.parameters.
	 */
	private String menuItem;
	private String menuLink;
	private PsxStatus status;

	public int getMenuId() {
		return menuId;
	}

	public void setMenuId(int menuId) {
		this.menuId = menuId;
	}

	public int getParentMenu() {
		return parentMenu;
	}

	public void setParentMenu(int parentMenu) {
		this.parentMenu = parentMenu;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getParentMenuName() {
		return parentMenuName;
	}

	public void setParentMenuName(String parentMenuName) {
		this.parentMenuName = parentMenuName;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getMenuItem() {
		return menuItem;
	}

	public void setMenuItem(String menuItem) {
		this.menuItem = menuItem;
	}

	public String getMenuLink() {
		return menuLink;
	}

	public void setMenuLink(String menuLink) {
		this.menuLink = menuLink;
	}

	public PsxStatus getStatus() {
		return status;
	}

	public void setStatus(PsxStatus status) {
		this.status = status;
	}
}
