/*
 * Serializable bean of string attributes (column names, component, tab, row and display settings)
 * plus a list of ComponentValuesBean entries. Every accessor stores or returns its field directly,
 * with no validation or copying, so the bean is filled by setter calls and read back as is.
 * Because ComponentValuesBean is itself Serializable, the whole bean, list included, can go
 * through default Java serialization.
 */
package com.zaldetor.common.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DynamicBean  implements Serializable {

	private static final long serialVersionUID = 5487826237778568303L;

	private String fid;

	private String dbColName;
	
	private String displayColName;
	
	private String componentId;
	
	private String displayOrder;
	
	private String visibility;
	
	private String styleId;
	
	/**
	 * rowNo and tabNo, like displayOrder, are held as text; nothing here parses them, so
	 * non-numeric values are accepted.
	 */
	private String rowNo;	
	
	private String tabNo;	
	
	private String tabName;
	
	/**
	 * Accessor names keep the underscore, so JavaBeans introspection sees these properties as
	 * req_tableName and trg_tableName.
	 */
	private String req_tableName;
	
	private String trg_tableName;
	
	private String propertyName;
	
	private String paramCode;
	
	private String componentType;
	
	private String displayName;

	private String domainValue;
	
	private String defaultValue;
	
	/**
	 * Starts as an empty ArrayList, so a fresh bean returns an empty list rather than null and
	 * callers can add entries straight away.
	 */
	private List<ComponentValuesBean> valuesList=new ArrayList<ComponentValuesBean>();
	
	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getDbColName() {
		return dbColName;
	}

	public void setDbColName(String dbColName) {
		this.dbColName = dbColName;
	}

	public String getDisplayColName() {
		return displayColName;
	}

	public void setDisplayColName(String displayColName) {
		this.displayColName = displayColName;
	}

	public String getComponentId() {
		return componentId;
	}

	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}

	public String getDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(String displayOrder) {
		this.displayOrder = displayOrder;
	}

	public String getVisibility() {
		return visibility;
	}

	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}

	public String getStyleId() {
		return styleId;
	}

	public void setStyleId(String styleId) {
		this.styleId = styleId;
	}

	public String getRowNo() {
		return rowNo;
	}

	public void setRowNo(String rowNo) {
		this.rowNo = rowNo;
	}

	public String getTabNo() {
		return tabNo;
	}

	public void setTabNo(String tabNo) {
		this.tabNo = tabNo;
	}

	public String getTabName() {
		return tabName;
	}

	public void setTabName(String tabName) {
		this.tabName = tabName;
	}

	public String getReq_tableName() {
		return req_tableName;
	}

	public void setReq_tableName(String req_tableName) {
		this.req_tableName = req_tableName;
	}

	public String getTrg_tableName() {
		return trg_tableName;
	}

	public void setTrg_tableName(String trg_tableName) {
		this.trg_tableName = trg_tableName;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public String getParamCode() {
		return paramCode;
	}

	public void setParamCode(String paramCode) {
		this.paramCode = paramCode;
	}

	public String getComponentType() {
		return componentType;
	}

	public void setComponentType(String componentType) {
		this.componentType = componentType;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDomainValue() {
		return domainValue;
	}

	public void setDomainValue(String domainValue) {
		this.domainValue = domainValue;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * Returns the live list, not a copy, so adding or removing through it changes this bean.
	 */
	public List<ComponentValuesBean> getValuesList() {
		return valuesList;
	}

	/**
	 * Stores the given reference as is; passing null replaces the empty default, after which
	 * getValuesList returns null.
	 */
	public void setValuesList(List<ComponentValuesBean> valuesList) {
		this.valuesList = valuesList;
	}
}
