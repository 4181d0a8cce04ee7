package com.zaldetor.grouping.clusterdefn.biz.model;

import com.zaldetor.grouping.enums.Status;

import java.io.Serializable;

/**
 * Serializable holder for one cluster profile row of psx_gv_profiles_t: status is the ACTIVE
 * Y/N flag, profileStatus the STATUS column, profilePurpose the CATEGORY, userId the creator,
 * categoryTable the result table the input view is built over, selectedUsers the users the
 * profile is assigned to. Setters store values as given, with no validation.
 */
public class ClusterProfile implements Serializable
{

	private static final long serialVersionUID = 1L;

	private String profileId;
	private String profileName;
	private String profileDesc;
	private Status status;
	private String profileStatus;
	private String updatedBy;
	private String profilePurpose;
	private String userId;
	private String strengths;
	private String categoryTable;
	private String[] selectedUsers;
	public String getProfileId() 
	{
		return profileId;
	}
	public void setProfileId(String profileId) 
	{
		this.profileId = profileId;
	}
	public String getProfileName() 
	{
		return profileName;
	}
	public void setProfileName(String profileName) 
	{
		this.profileName = profileName;
	}
	public String getProfileDesc() 
	{
		return profileDesc;
	}
	public void setProfileDesc(String profileDesc) 
	{
		this.profileDesc = profileDesc;
	}
	public Status getStatus() 
	{
		return status;
	}
	public void setStatus(Status status) 
	{
		this.status = status;
	}
	public String getProfileStatus() 
	{
		return profileStatus;
	}
	public void setProfileStatus(String profileStatus) 
	{
		this.profileStatus = profileStatus;
	}
	public String getUpdatedBy() 
	{
		return updatedBy;
	}
	public void setUpdatedBy(String updatedBy) 
	{
		this.updatedBy = updatedBy;
	}
	public String getProfilePurpose() 
	{
		return profilePurpose;
	}
	public void setProfilePurpose(String profilePurpose) 
	{
		this.profilePurpose = profilePurpose;
	}
	public String getUserId() 
	{
		return userId;
	}
	public void setUserId(String userId) 
	{
		this.userId = userId;
	}
	public String getStrengths() 
	{
		return strengths;
	}
	public void setStrengths(String strengths) 
	{
		this.strengths = strengths;
	}
	public String getCategoryTable() 
	{
		return categoryTable;
	}
	public void setCategoryTable(String categoryTable) 
	{
		this.categoryTable = categoryTable;
	}
	public String[] getSelectedUsers() 
	{
		return selectedUsers;
	}
	public void setSelectedUsers(String[] selectedUsers) 
	{
		this.selectedUsers = selectedUsers;
	}
}
