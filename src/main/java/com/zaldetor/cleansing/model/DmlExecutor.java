package com.zaldetor.cleansing.model;

/**
 * The Class DmlExecutor.
 */
public class DmlExecutor {

	/** The DML fields. */
	String dmltype = null, dmlignorelist = null, dml = null,
			groupnumber = null,dmlid=null;
	
	/**
	 * Gets the dmltype.
	 *
	 * @return the dmltype
	 */
	public String getDmltype() {
		// Every field starts as null, so each getter returns null until its setter runs. Setters
		// store values as given, with no checks.
		return dmltype;
	}
	
	/**
	 * Sets the dmltype.
	 *
	 * @param dmltype the new dmltype
	 */
	public void setDmltype(String dmltype) {
		this.dmltype = dmltype;
	}
	
	/**
	 * Gets the dmlignorelist.
	 *
	 * @return the dmlignorelist
	 */
	public String getDmlignorelist() {
		return dmlignorelist;
	}
	
	/**
	 * Sets the dmlignorelist.
	 *
	 * @param dmlignorelist the new dmlignorelist
	 */
	public void setDmlignorelist(String dmlignorelist) {
		this.dmlignorelist = dmlignorelist;
	}
	
	/**
	 * Gets the dml.
	 *
	 * @return the dml
	 */
	public String getDml() {
		return dml;
	}
	
	/**
	 * Sets the dml.
	 *
	 * @param dml the new dml
	 */
	public void setDml(String dml) {
		this.dml = dml;
	}
	
	/**
	 * Gets the groupnumber.
	 *
	 * @return the groupnumber
	 */
	public String getGroupnumber() {
		// The group number is kept as text; nothing here checks that it is numeric.
		return groupnumber;
	}
	
	/**
	 * Sets the groupnumber.
	 *
	 * @param groupnumber the new groupnumber
	 */
	public void setGroupnumber(String groupnumber) {
		this.groupnumber = groupnumber;
	}


	public String getDmlid() {
		return dmlid;
	}

	public void setDmlid(String dmlid) {
		this.dmlid = dmlid;
	}
	
	

}
