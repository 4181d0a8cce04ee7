/*
 * Bean for one role: an int id, a name and a description. The example adds a role and then
 * searches on its name to read back the id that the stored row carries.
 */
package com.zaldetor.model;

/**
 * A role (psx_roles_t).
 */
public class Role extends CommonAbstractModel {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private String description;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
