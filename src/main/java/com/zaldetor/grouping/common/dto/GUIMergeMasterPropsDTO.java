package com.zaldetor.grouping.common.dto;

import java.io.Serializable;

/**
 * Serializable holder for one query with its number, type and profile. queryNumber defaults to 0
 * and the strings to null until set.
 */
public class GUIMergeMasterPropsDTO implements Serializable
{
	
	private static final long serialVersionUID = 1L;
	
	private int queryNumber;
	private String propType = null;
	private String query = null;
	private String profileId = null;
	
	/**
	 * @return the queryNumber
	 */
	public int getQueryNumber()
	{
		return queryNumber;
	}
	
	/**
	 * @param queryNumber
	 *            the queryNumber to set
	 */
	public void setQueryNumber(int queryNumber)
	{
		this.queryNumber = queryNumber;
	}
	
	/**
	 * @return the propType
	 */
	public String getPropType()
	{
		return propType;
	}
	
	/**
	 * @param propType
	 *            the propType to set
	 */
	public void setPropType(String propType)
	{
		this.propType = propType;
	}
	
	/**
	 * @return the query
	 */
	public String getQuery()
	{
		return query;
	}
	
	/**
	 * @param query
	 *            the query to set
	 */
	public void setQuery(String query)
	{
		this.query = query;
	}
	
	/**
	 * @return the profileId
	 */
	public String getProfileId()
	{
		return profileId;
	}
	
	/**
	 * @param profileId
	 *            the profileId to set
	 */
	public void setProfileId(String profileId)
	{
		this.profileId = profileId;
	}

	/**
	 * Lists all four fields, then Object.toString after "@@", whose identity hash differs for
	 * every instance even when field values match.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("com.zaldetor.guimerge.dto.GUIMergeMasterPropsDTO: ");
		sb.append(" ,queryNumber: " + queryNumber);
		sb.append(" ,propType: " + propType);
		sb.append(" ,query: " + query);
		sb.append(" ,profileId: " + profileId);
		sb.append(" @@: " + super.toString());
		return sb.toString();
	}
}
