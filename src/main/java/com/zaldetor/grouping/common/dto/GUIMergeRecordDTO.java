/*
 * Carries one record of a merge group: a numeric id that defaults to 0, a match status string, a
 * flat list of primary values, and a three-level nested list of secondary values. The plain
 * accessors run no checks, so null or empty lists pass through unchanged, and the stored lists are
 * shared with the caller rather than copied.
 */
package com.zaldetor.grouping.common.dto;

import java.io.Serializable;
import java.util.List;

public class GUIMergeRecordDTO implements Serializable
{
	
	private static final long serialVersionUID = 1201133833718340319L;
	
	private long uniqueID = 0;
	private String matchStatus = null;
	private List<String> primaryObjects = null;
	private List<List<List<String>>> secondaryObjects = null; 
	
	public List<List<List<String>>> getSecondaryObjects() {
		return secondaryObjects;
	}

	public void setSecondaryObjects(List<List<List<String>>> secondaryObjects) {
		this.secondaryObjects = secondaryObjects;
	}

	/**
	 * @return the uniqueID
	 */
	public long getUniqueID()
	{
		return uniqueID;
	}
	
	/**
	 * @param uniqueID
	 *            the uniqueID to set
	 */
	public void setUniqueID(long uniqueID)
	{
		this.uniqueID = uniqueID;
	}
	
	/**
	 * @return the primaryObjects
	 */
	public List<String> getPrimaryObjects()
	{
		return primaryObjects;
	}
	
	/**
	 * @param primaryObjects
	 *            the primaryObjects to set
	 */
	public void setPrimaryObjects(List<String> primaryObjects)
	{
		this.primaryObjects = primaryObjects;
	}
	
	/**
	 * @return the matchStatus
	 */
	public String getMatchStatus() {
		return matchStatus;
	}

	/**
	 * @param matchStatus the matchStatus to set
	 */
	public void setMatchStatus(String matchStatus) {
		this.matchStatus = matchStatus;
	}

	/**
	 * secondaryObjects is printed under the label otherObjects, so logs show that name. The tail
	 * is Object.toString's class name and hash code.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("com.zaldetor.guimerge.dto.GUIMergeRecordDTO: ");
		sb.append(" ,uniqueID: " + uniqueID);
		sb.append(" ,matchStatus: " + matchStatus);
		sb.append(" ,primaryObjects: " + primaryObjects);
		sb.append(" ,otherObjects: " + secondaryObjects);
		sb.append(" @@: " + super.toString());
		return sb.toString();
	}
}
