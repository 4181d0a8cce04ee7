/*
 * Holds the display data for one merge group as plain mutable state: a group id, two lists of
 * header column descriptors, one master record, the record list, and a three-level nested list of
 * strings for secondary sub-headers. Every field starts as null. Each setter stores the given
 * reference as is, with no copy or check, so a field must be set before it is read. Any later
 * change to a passed list also shows through the getter. Serialization succeeds only if the lists
 * and objects stored here are themselves serializable.
 */
package com.zaldetor.grouping.common.dto;

import java.io.Serializable;
import java.util.List;

public class GUIMergeGroupDTO implements Serializable
{
	
	private static final long serialVersionUID = 1L;
	
	private String groupID = null;
	private List<GUIMergeHeaderFieldDTO> primaryColumnsList = null;
	private List<GUIMergeHeaderFieldDTO> secondaryColumnsList = null;
	private GUIMergeRecordDTO masterRecord = null;
	private List<GUIMergeRecordDTO> recordsList = null;
			
	/**
	 * Nested three lists deep, the same shape as GUIMergeRecordDTO.secondaryObjects. The class
	 * itself puts no rule on how many entries each level holds.
	 */
	private List<List<List<String>>> secondaryColumnsSubHeaders =  null; 
			
	public List<GUIMergeHeaderFieldDTO> getSecondaryColumnsList() {
		return secondaryColumnsList;
	}

	public void setSecondaryColumnsList(
			List<GUIMergeHeaderFieldDTO> secondaryColumnsList) {
		this.secondaryColumnsList = secondaryColumnsList;
	}

	public List<List<List<String>>> getSecondaryColumnsSubHeaders() {
		return secondaryColumnsSubHeaders;
	}

	public void setSecondaryColumnsSubHeaders(
			List<List<List<String>>> secondaryColumnsSubHeaders) {
		this.secondaryColumnsSubHeaders = secondaryColumnsSubHeaders;
	}

	/**
	 * @return the groupID
	 */
	public String getGroupID()
	{
		return groupID;
	}
	
	/**
	 * @param groupID
	 *            the groupID to set
	 */
	public void setGroupID(String groupID)
	{
		this.groupID = groupID;
	}
	
	/**
	 * @return the primaryColumnsList
	 */
	public List<GUIMergeHeaderFieldDTO> getPrimaryColumnsList()
	{
		return primaryColumnsList;
	}
	
	/**
	 * @param primaryColumnsList
	 *            the primaryColumnsList to set
	 */
	public void setPrimaryColumnsList(List<GUIMergeHeaderFieldDTO> primaryColumnsList)
	{
		this.primaryColumnsList = primaryColumnsList;
	}
	
	/**
	 * @return the masterRecord
	 */
	public GUIMergeRecordDTO getMasterRecord()
	{
		return masterRecord;
	}
	
	/**
	 * @param masterRecord
	 *            the masterRecord to set
	 */
	public void setMasterRecord(GUIMergeRecordDTO masterRecord)
	{
		this.masterRecord = masterRecord;
	}
	
	/**
	 * @return the recordsList
	 */
	public List<GUIMergeRecordDTO> getRecordsList()
	{
		return recordsList;
	}
	
	/**
	 * @param recordsList
	 *            the recordsList to set
	 */
	public void setRecordsList(List<GUIMergeRecordDTO> recordsList)
	{
		this.recordsList = recordsList;
	}

	/**
	 * Prints only groupID, masterRecord and recordsList, leaving out the column lists and
	 * sub-headers. masterRecord and recordsList expand through their own toString. The closing
	 * part comes from Object.toString, which gives the class name and hash code.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("com.zaldetor.guimerge.dto.GUIMergeGroupDTO: ");
		sb.append(" ,groupID: " + groupID);
		sb.append(" ,masterRecord: " + masterRecord);
		sb.append(" ,recordsList: " + recordsList);
		sb.append(" @@: " + super.toString());
		return sb.toString();
	}
}
