package com.zaldetor.grouping.common.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Flat counterpart of GUIMergeRecordDTO: otherObjects has two levels of lists, not three. All
 * fields start null or 0, and setters keep the caller's references.
 */
public class RecordDTO implements Serializable
{
	private static final long serialVersionUID = 1201133833718340319L;
	
	/**
	 * Defaults to 0, so an unset ID looks the same as a real ID of 0.
	 */
	private long uniqueID = 0;
	private String matchStatus = null;
	private List<String> primaryObjects = null;
	private List<List<String>> otherObjects = null;
	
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
	 * @return the otherObjects
	 */
	public List<List<String>> getOtherObjects()
	{
		return otherObjects;
	}
	
	/**
	 * @param otherObjects
	 *            the otherObjects to set
	 */
	public void setOtherObjects(List<List<String>> otherObjects)
	{
		this.otherObjects = otherObjects;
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
}
