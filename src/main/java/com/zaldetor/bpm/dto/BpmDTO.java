/*
 * Serializable bean carrying one work item's settings: service, work and sequence ids, queue,
 * component, display and flag strings, an optional string map and a count. Every getter returns
 * its field as set, with no validation and no defaults beyond Java's, so the reference fields
 * start null and the ints start at 0.
 */
package com.zaldetor.bpm.dto;

import java.io.Serializable;
import java.util.Map;

public class BpmDTO implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable after compatible edits; changing it makes
	 * previously serialized objects fail to deserialize.
	 */
	private static final long serialVersionUID = -6706141398019174998L;
	private String workDesc = null;
	private int serviceId;
	private String workingComponent = null;
	private String queueName = null;
	private int workSeq;
	private int workId;
	private String color = null;
	/**
	 * Flag-like values are kept as Strings, so any text or null is accepted, and callers must
	 * agree on the values they use.
	 */
	private String isLogging = null;
	private String serviceHint = null;
	private String isFinalService = null;
	private String purposeDesc = null;
	/**
	 * setMap stores the caller's map itself and getMap hands back that same object, so changes
	 * made through either side are shared.
	 */
	private Map<String, String> map = null;
	private int count;

	public String getWorkDesc() {
		return workDesc;
	}

	public void setWorkDesc(String workDesc) {
		this.workDesc = workDesc;
	}

	public int getServiceId() {
		return serviceId;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	public String getWorkingComponent() {
		return workingComponent;
	}

	public void setWorkingComponent(String workingComponent) {
		this.workingComponent = workingComponent;
	}

	public String getQueueName() {
		return queueName;
	}

	public void setQueueName(String queueName) {
		this.queueName = queueName;
	}

	public int getWorkSeq() {
		return workSeq;
	}

	public void setWorkSeq(int workSeq) {
		this.workSeq = workSeq;
	}

	public int getWorkId() {
		return workId;
	}

	public void setWorkId(int workId) {
		this.workId = workId;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getIsLogging() {
		return isLogging;
	}

	public void setIsLogging(String isLogging) {
		this.isLogging = isLogging;
	}

	public String getServiceHint() {
		return serviceHint;
	}

	public void setServiceHint(String serviceHint) {
		this.serviceHint = serviceHint;
	}

	public String getIsFinalService() {
		return isFinalService;
	}

	public void setIsFinalService(String isFinalService) {
		this.isFinalService = isFinalService;
	}

	public String getPurposeDesc() {
		return purposeDesc;
	}

	public void setPurposeDesc(String purposeDesc) {
		this.purposeDesc = purposeDesc;
	}

	public Map<String, String> getMap() {
		return map;
	}

	public void setMap(Map<String, String> map) {
		this.map = map;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
