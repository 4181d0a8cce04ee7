/*
 * Bundles the settings for one run as a serializable bean: four values at the top, a further block
 * of strings under the config comment, and a list of Initiate objects. Nothing here checks, trims
 * or links the values. Each setter stores what it is given and each getter returns it, null until
 * set. Callers fill it with setters and read it back, so the order of calls does not matter.
 */
package com.zaldetor.matchingRules.common.dto;

import com.zaldetor.matchingRules.model.Initiate;

import java.io.Serializable;
import java.util.List;

public class DeduplicationDTO implements Serializable
{
	/**
	 * Checked against the value stored in a serialized stream, and a mismatch makes reading fail,
	 * so change it only when old copies need not load.
	 */
	private static final long serialVersionUID = -4838125042168613369L;

	private String profile;

	private String sourceBatchId;

	private String targetBatchId;

	/**
	 * Separate from works below: setting one leaves the other as it was.
	 */
	private String work;

	  //deduplicate config
    private String requestId;

    private String srcTable;

    private String trgTable;

    private String profileId;

    private String works;

    private String srcClause;

    private String trgClause;

    /**
     * A String rather than a boolean, so callers compare its text, and it is null when unset.
     */
    private String isDedupe;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getSrcTable() {
        return srcTable;
    }

    public void setSrcTable(String srcTable) {
        this.srcTable = srcTable;
    }

    public String getTrgTable() {
        return trgTable;
    }

    public void setTrgTable(String trgTable) {
        this.trgTable = trgTable;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getWorks() {
        return works;
    }

    public void setWorks(String works) {
        this.works = works;
    }

    public String getSrcClause() {
        return srcClause;
    }

    public void setSrcClause(String srcClause) {
        this.srcClause = srcClause;
    }

    public String getTrgClause() {
        return trgClause;
    }

    public void setTrgClause(String trgClause) {
        this.trgClause = trgClause;
    }

    public String getIsDedupe() {
        return isDedupe;
    }

    public void setIsDedupe(String isDedupe) {
        this.isDedupe = isDedupe;
    }

	/**
	 * The setter keeps the caller's list reference, so later changes to that list show through
	 * this getter too.
	 */
	private List<Initiate> initiateList;

	/**
	 * @return the initiateList
	 */
	public List<Initiate> getInitiateList() {
		return initiateList;
	}

	/**
	 * @param initiateList the initiateList to set
	 */
	public void setInitiateList(List<Initiate> initiateList) {
		this.initiateList = initiateList;
	}

	/**
	 * @return the profile
	 */
	public String getProfile() {
		return profile;
	}

	/**
	 * @param profile the profile to set
	 */
	public void setProfile(String profile) {
		this.profile = profile;
	}

	/**
	 * @return the sourceBatchId
	 */
	public String getSourceBatchId() {
		return sourceBatchId;
	}

	/**
	 * @param sourceBatchId the sourceBatchId to set
	 */
	public void setSourceBatchId(String sourceBatchId) {
		this.sourceBatchId = sourceBatchId;
	}

	/**
	 * @return the targetBatchId
	 */
	public String getTargetBatchId() {
		return targetBatchId;
	}

	/**
	 * @param targetBatchId the targetBatchId to set
	 */
	public void setTargetBatchId(String targetBatchId) {
		this.targetBatchId = targetBatchId;
	}

	/**
	 * @return the work
	 */
	public String getWork() {
		return work;
	}

	/**
	 * @param work the work to set
	 */
	public void setWork(String work) {
		this.work = work;
	}



}
