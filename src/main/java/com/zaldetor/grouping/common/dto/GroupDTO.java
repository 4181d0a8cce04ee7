package com.zaldetor.grouping.common.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable group of RecordDTO members plus review and lock state. Strings default to null and
 * the counters to 0. There is no toString override, so logging shows only the class name and
 * identity hash.
 */
public class GroupDTO implements Serializable
{
	
	private static final long serialVersionUID = 1L;
	
	private String groupID = null;
	private List<RecordDTO> recordsList = null;
	private long matchesCount = 0;
	/**
	 * Plain int defaulting to 0; no set of allowed values is checked here.
	 */
	private int type = 0;
	
	private String reviewDecision = null;
	private String reviewComment = null;
	private String reviewedBy = null;
	private String color = null;
	
	/**
	 * A String rather than a boolean, and null until set, so comparisons must allow for null.
	 */
	private String isLocked = null;
	private String lockedBy = null;
	private String skippedBy = null;
	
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
	 * @return the recordsList
	 */
	public List<RecordDTO> getRecordsList()
	{
		return recordsList;
	}
	
	/**
	 * @param recordsList
	 *            the recordsList to set
	 */
	public void setRecordsList(List<RecordDTO> recordsList)
	{
		this.recordsList = recordsList;
	}
	
	/**
	 * @return the matchesCount
	 */
	public long getMatchesCount()
	{
		return matchesCount;
	}
	
	/**
	 * @param matchesCount
	 *            the matchesCount to set
	 */
	public void setMatchesCount(long matchesCount)
	{
		this.matchesCount = matchesCount;
	}
	
	/**
	 * @return the type
	 */
	public int getType()
	{
		return type;
	}
	
	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(int type)
	{
		this.type = type;
	}
	
	/**
	 * @return the reviewDecision
	 */
	public String getReviewDecision()
	{
		return reviewDecision;
	}
	
	/**
	 * @param reviewDecision
	 *            the reviewDecision to set
	 */
	public void setReviewDecision(String reviewDecision)
	{
		this.reviewDecision = reviewDecision;
	}
	
	/**
	 * @return the reviewComment
	 */
	public String getReviewComment()
	{
		return reviewComment;
	}
	
	/**
	 * @param review_comment
	 *            the reviewComment to set
	 */
	public void setReviewComment(String review_comment)
	{
		// The parameter is named review_comment but is stored in reviewComment.
		this.reviewComment = review_comment;
	}
	
	public String getReviewedBy() {
		return reviewedBy;
	}

	public void setReviewedBy(String reviewed_by) {
		this.reviewedBy = reviewed_by;
	}

	/**
	 * @return the color
	 */
	public String getColor()
	{
		return color;
	}
	
	/**
	 * @param color
	 *            the color to set
	 */
	public void setColor(String color)
	{
		this.color = color;
	}
	
	/**
	 * @return the isLocked
	 */
	public String getIsLocked() {
		return isLocked;
	}

	/**
	 * @param isLocked the isLocked to set
	 */
	public void setIsLocked(String isLocked) {
		this.isLocked = isLocked;
	}
	
	/**
	 * @return the lockedBy
	 */
	public String getLockedBy() {
		return lockedBy;
	}

	/**
	 * @param lockedBy the lockedBy to set
	 */
	public void setLockedBy(String lockedBy) {
		this.lockedBy = lockedBy;
	}
	
	/**
	 * @return the skippedBy
	 */
	public String getSkippedBy() {
		return skippedBy;
	}

	/**
	 * @param skippedBy the skippedBy to set
	 */
	public void setSkippedBy(String skippedBy) {
		this.skippedBy = skippedBy;
	}
}
