/*
 * Carries one column's hash mapping settings: the column, decoded and selected column names, a
 * type string, a table name, a business name, a key, the chosen parameter and a list of
 * HashMappingModel entries. Ordering, equality and hash code all depend on columnName alone. As a
 * result, sorted collections order by it, and sets or maps keep one entry per column name.
 */
package com.zaldetor.cleansing.common.dto;

import com.zaldetor.cleansing.model.HashMappingModel;

import java.io.Serializable;
import java.util.List;

public class HashMappingDTO implements Serializable,
		Comparable<HashMappingDTO> {

	private static final long serialVersionUID = 1L;

	private String columnName;
	private String decodeColumnName;
	private String psxdataType;
	private String selectedParameter;
	private String tablename;
	private String selColumnName;
	private String busiName;
	private String dqcvkey;

	private List<HashMappingModel> selectedParametersList;

	/**
	 * @return the busiName
	 */
	public String getBusiName() {
		return busiName;
	}

	/**
	 * @param busiName
	 *            the busiName to set
	 */
	public void setBusiName(String busiName) {
		this.busiName = busiName;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getPsxdataType() {
		return psxdataType;
	}

	public void setPsxdataType(String psxdataType) {
		this.psxdataType = psxdataType;
	}

	public String getSelectedParameter() {
		return selectedParameter;
	}

	public void setSelectedParameter(String selectedParameter) {
		this.selectedParameter = selectedParameter;
	}

	public String getTablename() {
		return tablename;
	}

	public void setTablename(String tablename) {
		this.tablename = tablename;
	}

	public String getSelColumnName() {
		return selColumnName;
	}

	public void setSelColumnName(String selColumnName) {
		this.selColumnName = selColumnName;
	}

	public List<HashMappingModel> getSelectedParametersList() {
		return selectedParametersList;
	}

	public void setSelectedParametersList(
			List<HashMappingModel> selectedParametersList) {
		this.selectedParametersList = selectedParametersList;
	}

	/**
	 * This Method in overridden to specify how to compare two dto objects;
	 * 
	 * @param otherDto
	 *            dto
	 * @return int
	 */
	@Override
	public int compareTo(HashMappingDTO otherDto) {
		// Natural order is case-sensitive String order of column names, so "Age" sorts before
		// "age" because uppercase letters have lower char codes. A null column name on either side
		// throws a NullPointerException.
		String res = otherDto.getColumnName();
		return this.columnName.compareTo(res);
	}

	/**
	 * This Method is overridden to check if two objects are same or not.
	 * 
	 * @param obj
	 *            Object
	 * @return boolean
	 */
	@Override public boolean equals(Object obj) {
		// Equality compares only columnName, so two mappings for the same column with different
		// tables or parameters are treated as equal.
		HashMappingDTO otherDTO = (HashMappingDTO) obj;
		if (this.columnName.equals(otherDTO.getColumnName())) {
			return true;
		} else
			return false;

	}

	@Override
	public int hashCode() {
		// Uses the same single field as equals, so equal objects always share a hash, and a null
		// columnName hashes to 0.
		return columnName == null ? 0 : columnName.hashCode();
	}

	/**
	 * @return the dqcvkey
	 */
	public String getDqcvkey() {
		return dqcvkey;
	}

	/**
	 * @param dqcvkey
	 *            the dqcvkey to set
	 */
	public void setDqcvkey(String dqcvkey) {
		this.dqcvkey = dqcvkey;
	}

	public String getDecodeColumnName() {
		return decodeColumnName;
	}

	public void setDecodeColumnName(String decodeColumnName) {
		this.decodeColumnName = decodeColumnName;
	}

}
