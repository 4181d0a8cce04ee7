package com.zaldetor.grouping.common.dto;

import java.io.Serializable;

/**
 * Three group counters, each 0 until set. Nothing here computes one from the others or checks that
 * verifiedGroups plus unVerifiedGroups equals totalGroups, so each value must be set on its own.
 */
public class StatisticsDTO implements Serializable
{
	
	private static final long serialVersionUID = 1L;
	
	private long totalGroups;
	private long verifiedGroups;
	private long unVerifiedGroups;
	
	/**
	 * @return the totalGroups
	 */
	public long getTotalGroups()
	{
		return totalGroups;
	}
	
	/**
	 * @param totalGroups
	 *            the totalGroups to set
	 */
	public void setTotalGroups(long totalGroups)
	{
		this.totalGroups = totalGroups;
	}
	
	/**
	 * @return the verifiedGroups
	 */
	public long getVerifiedGroups()
	{
		return verifiedGroups;
	}
	
	/**
	 * @param verifiedGroups
	 *            the verifiedGroups to set
	 */
	public void setVerifiedGroups(long verifiedGroups)
	{
		this.verifiedGroups = verifiedGroups;
	}
	
	/**
	 * @return the unVerifiedGroups
	 */
	public long getUnVerifiedGroups()
	{
		return unVerifiedGroups;
	}
	
	/**
	 * @param unVerifiedGroups
	 *            the unVerifiedGroups to set
	 */
	public void setUnVerifiedGroups(long unVerifiedGroups)
	{
		this.unVerifiedGroups = unVerifiedGroups;
	}
}
