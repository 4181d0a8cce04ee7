/*
 * Carries the settings for one DML run as plain fields: the type, group, product and provision
 * strings, plus two string arrays, dml and dmlignorelist. Every field starts as null. The getters
 * return the arrays themselves rather than copies, so a change made through a returned array also
 * shows in this object.
 */
package com.zaldetor.cleansing.common.dto;

import java.io.Serializable;

public class DMLExecutorDTO implements Serializable {
	
	/**
	 * This is Serial version Id.
	 */
	private static final long serialVersionUID = 1L;
	
	String dmltype=null;
	
	/**
	 * This stays null until setDmlignorelist is called, so any caller that iterates over it must
	 * first check for null.
	 */
	String[] dmlignorelist=null;
	
	String[] dml=null;
	
	String group=null;
	
	String dmlproduct=null;
	
	String dmlprovision=null;

	public String getDmlproduct() {
		return dmlproduct;
	}

	public void setDmlproduct(String dmlproduct) {
		this.dmlproduct = dmlproduct;
	}

	public String getDmlprovision() {
		return dmlprovision;
	}

	public void setDmlprovision(String dmlprovision) {
		this.dmlprovision = dmlprovision;
	}

	public String getDmltype() {
		return dmltype;
	}

	public void setDmltype(String dmltype) {
		this.dmltype = dmltype;
	}

	public String[] getDml() {
		return dml;
	}

	public void setDml(String[] dml) {
		this.dml = dml;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String[] getDmlignorelist() {
		return dmlignorelist;
	}

	public void setDmlignorelist(String[] dmlignorelist) {
		this.dmlignorelist = dmlignorelist;
	}
}
