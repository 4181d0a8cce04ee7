/*
 * Plain mutable bean for one deduplication request. It holds a request id, single source and
 * target batch ids, arrays of source and target batch ids, a profile id, a work value, source and
 * target clauses and an isDedupe value, all as strings. Unlike GlobalMatchRule and Weightages, it
 * does not implement Serializable.
 */
package com.zaldetor.matchingRules.model;

public class InitiateDeduplicationModel  {

	private String requestID;
	private String srcBatchID;
	private String trgBatchID;
	private String profileID;
	private String work;
	private String srcClause;
	private String trgClause;
	private String[] srcbatchIds;
	private String[] trgbatchIds;
	private String isDedupe;
	
	public String getIsDedupe() {
		return isDedupe;
	}
	public void setIsDedupe(String isDedupe) {
		this.isDedupe = isDedupe;
	}
	/**
	 * The array getters and setters keep and hand back the caller's own array without copying it.
	 * Edits made to that array after setting therefore show up in this object, and edits through a
	 * returned array change it as well.
	 */
	public String[] getSrcbatchIds() {
		return srcbatchIds;
	}
	public void setSrcbatchIds(String[] srcbatchIds) {
		this.srcbatchIds = srcbatchIds;
	}
	public String[] getTrgbatchIds() {
		return trgbatchIds;
	}
	public void setTrgbatchIds(String[] trgbatchIds) {
		this.trgbatchIds = trgbatchIds;
	}
	public String getRequestID() {
		return requestID;
	}
	public void setRequestID(String requestID) {
		this.requestID = requestID;
	}
	public String getSrcBatchID() {
		return srcBatchID;
	}
	public void setSrcBatchID(String srcBatchID) {
		this.srcBatchID = srcBatchID;
	}
	public String getTrgBatchID() {
		return trgBatchID;
	}
	public void setTrgBatchID(String trgBatchID) {
		this.trgBatchID = trgBatchID;
	}
	public String getProfileID() {
		return profileID;
	}
	public void setProfileID(String profileID) {
		this.profileID = profileID;
	}
	public String getWork() {
		return work;
	}
	public void setWork(String work) {
		this.work = work;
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

	
}
