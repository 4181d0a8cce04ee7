/*
 * Serializable holder for hash progress between a source batch and a target batch, holding a goal
 * count and a progression count for each side plus a status string. It computes nothing; any
 * percentage or completion check must be worked out by the caller from these pairs.
 */
package com.zaldetor.enginemonitor.common.dto;

import java.io.Serializable;

public class HashStatus implements Serializable {
	private static final long serialVersionUID = 5707904702693770634L;
	private String srcBatchId;
	private String trgBatchId;
	private String work;

	/**
	 * Counts default to 0, so a goal of 0 can mean the value was never set; a caller dividing
	 * progression by goal must guard against it.
	 */
	private int sourceHashGoal;
	private int sourceHashProgression;
	private int targetHashGoal;
	private int targetHashProgression;
	/**
	 * Free-form status text set by the caller; nothing here checks it against the counts.
	 */
	private String mrStatus;

	public String getMrStatus() {
		return mrStatus;
	}
	public void setMrStatus(String mrStatus) {
		this.mrStatus = mrStatus;
	}
	public String getSrcBatchId() {
		return srcBatchId;
	}
	public void setSrcBatchId(String srcBatchId) {
		this.srcBatchId = srcBatchId;
	}
	public String getTrgBatchId() {
		return trgBatchId;
	}
	public void setTrgBatchId(String trgBatchId) {
		this.trgBatchId = trgBatchId;
	}
	public String getWork() {
		return work;
	}
	public void setWork(String work) {
		this.work = work;
	}
	public int getSourceHashGoal() {
		return sourceHashGoal;
	}
	public void setSourceHashGoal(int sourceHashGoal) {
		this.sourceHashGoal = sourceHashGoal;
	}
	public int getSourceHashProgression() {
		return sourceHashProgression;
	}
	public void setSourceHashProgression(int sourceHashProgression) {
		this.sourceHashProgression = sourceHashProgression;
	}
	public int getTargetHashGoal() {
		return targetHashGoal;
	}
	public void setTargetHashGoal(int targetHashGoal) {
		this.targetHashGoal = targetHashGoal;
	}
	public int getTargetHashProgression() {
		return targetHashProgression;
	}
	public void setTargetHashProgression(int targetHashProgression) {
		this.targetHashProgression = targetHashProgression;
	}
	
}
