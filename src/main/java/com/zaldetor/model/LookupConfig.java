/*
 * Model of one configuration entry: a numeric id, a name, its value as text and a PsxStatus. Each
 * is read and set through its accessors, and anything further comes from CommonAbstractModel.
 */
package com.zaldetor.model;

import com.zaldetor.enums.PsxStatus;

/**
 * A lookup configuration value (lookup_config_t).
 */
public class LookupConfig extends CommonAbstractModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to 0 until set, so an id of 0 cannot be told apart from an unset one.
	 */
	private int id;
	private String name;
	private String value;
	/**
	 * Starts null until setStatus is called.
	 */
	private PsxStatus status;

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

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public PsxStatus getStatus() {
		return status;
	}

	public void setStatus(PsxStatus status) {
		this.status = status;
	}
}
