/*
 * Serializable record of one status entry for a cluster profile, as returned by
 * getClusterStatusValues. It holds the owning profile id, a stage label and number, a last value
 * and its insertion timestamp.
 */
package com.zaldetor.grouping.clusterdefn.biz.model;

import java.io.Serializable;
import java.sql.Timestamp;

public class ClusterStatus implements Serializable
{

	/**
	 * A fixed value keeps serialized copies compatible as long as the fields keep their names and
	 * types.
	 */
	private static final long serialVersionUID = 5708018683101614630L;
	
	private String profileId;
	private String stage;
	private String last;
	private Timestamp insertTime;
	/**
	 * A primitive int, so an unset stage number reads as 0 rather than null.
	 */
	private int stageNo;
	public String getProfileId() 
	{
		return profileId;
	}
	public void setProfileId(String profileId) 
	{
		this.profileId = profileId;
	}
	public String getStage() 
	{
		return stage;
	}
	public void setStage(String stage) 
	{
		this.stage = stage;
	}
	public String getLast() 
	{
		return last;
	}
	public void setLast(String last) 
	{
		this.last = last;
	}
	public Timestamp getInsertTime() 
	{
		return insertTime;
	}
	public void setInsertTime(Timestamp insertTime) 
	{
		this.insertTime = insertTime;
	}
	public int getStageNo() 
	{
		return stageNo;
	}
	public void setStageNo(int stageNo) 
	{
		this.stageNo = stageNo;
	}
}
