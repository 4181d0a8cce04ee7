package com.zaldetor.cleansing.model;

import java.io.Serializable;
import java.sql.Date;

/**
 * Model-layer type HashMappingModel.
 */
public class HashMappingModel implements Serializable{
	
	/**
	 * Hash Mapping Model 
	 */
	
	private static final long serialVersionUID = 1L;
	/**
	 * sl is a primitive int, so an unset value reads as 0, not null.
	 */
	private int sl;
	private String columnName;
	private String psxdataType;
	private String paramcode;
	private String businessName;
	private String tablename;
	/**
	 * This is java.sql.Date, per the import, not java.util.Date.
	 */
	private Date timestamp;
	/**
	 * Queries in PsxCleansingConstants filter on 'Y', and Status.deriveObject maps "Y" and "N" to
	 * ACTIVE and INACTIVE.
	 */
	private String active;
	
	
	/**
	 * @return the sl
	 */
	public int getSl() {
		return sl;
	}
	/**
	 * @param sl the sl to set
	 */
	public void setSl(int sl) {
		this.sl = sl;
	}
	/**
	 * @return the paramcode
	 */
	public String getParamcode() {
		return paramcode;
	}
	/**
	 * @param paramcode the paramcode to set
	 */
	public void setParamcode(String paramcode) {
		this.paramcode = paramcode;
	}
	/**
	 * @return the timestamp
	 */
	public Date getTimestamp() {
		return timestamp;
	}
	/**
	 * @param timestamp the timestamp to set
	 */
	public void setTimestamp(Date timestamp) {
		// The Date is stored without a copy, and Date is mutable, so later changes by the caller
		// show through this model.
		this.timestamp = timestamp;
	}
	/**
	 * @return the active
	 */
	public String getActive() {
		return active;
	}
	/**
	 * @param active the active to set
	 */
	public void setActive(String active) {
		this.active = active;
	}
	/**
	 * @return the columnName
	 */
	public String getColumnName() {
		return columnName;
	}
	/**
	 * @param columnName the columnName to set
	 */
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	/**
	 * @return the psxdataType
	 */
	public String getPsxdataType() {
		return psxdataType;
	}
	/**
	 * @param psxdataType the psxdataType to set
	 */
	public void setPsxdataType(String psxdataType) {
		this.psxdataType = psxdataType;
	}
	/**
	 * @return the businessName
	 */
	public String getBusinessName() {
		return businessName;
	}
	/**
	 * @param businessName the businessName to set
	 */
	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}
	/**
	 * @return the tablename
	 */
	public String getTablename() {
		return tablename;
	}
	/**
	 * @param tablename the tablename to set
	 */
	public void setTablename(String tablename) {
		this.tablename = tablename;
	}
	
	
	
}
