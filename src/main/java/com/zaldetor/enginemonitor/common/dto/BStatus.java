/*
 * Serializable data holder for one service's status, combining a unit of work (id, description,
 * display color) with the service's own record: name, description, creation date, build path and
 * target, default, active flag, id and process id. It has no logic; every field is set and read
 * through a plain accessor pair.
 */
package com.zaldetor.enginemonitor.common.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * The batchstatus determines service status and work status
 */

public class BStatus implements Serializable {

	private static final long serialVersionUID = -6706141398019174998L;
	private String workDesc = null;
	/**
	 * Stays 0 until setWorkId is called, since a primitive int has no unset state.
	 */
	private int workId;
	/**
	 * Kept apart from colors; the two setters never touch each other's field.
	 */
	private String color = null;

	private  String serviceName;
	private  String serviceDes;
	/**
	 * Holds the caller's Date object itself, so later changes to that object show up here too.
	 */
	private Date serviceCreation;
	private  String antbuildpath;
	private  String antTrg;
	private  String defSev;
	private  String serActive;
	private   String serId;
	/**
	 * An independent string from color; code that fills one does not fill the other.
	 */
	private String colors;
	private String processId;
	/**
	 * Stored as a String like serId, so no numeric parsing happens here.
	 */
	public String getProcessId() {
		return processId;
	}
	public void setProcessId(String processId) {
		this.processId = processId;
	}
	public String getColors() {
		return colors;
	}
	public void setColors(String colors) {
		this.colors = colors;
	}
	public String getServiceName() {
		return serviceName;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	public String getServiceDes() {
		return serviceDes;
	}
	public void setServiceDes(String serviceDes) {
		this.serviceDes = serviceDes;
	}
	public Date getServiceCreation() {
		return serviceCreation;
	}
	public void setServiceCreation(Date serviceCreation) {
		this.serviceCreation = serviceCreation;
	}
	public String getAntbuildpath() {
		return antbuildpath;
	}
	public void setAntbuildpath(String antbuildpath) {
		this.antbuildpath = antbuildpath;
	}
	public String getAntTrg() {
		return antTrg;
	}
	public void setAntTrg(String antTrg) {
		this.antTrg = antTrg;
	}
	public String getDefSev() {
		return defSev;
	}
	public void setDefSev(String defSev) {
		this.defSev = defSev;
	}
	public String getSerActive() {
		return serActive;
	}
	public void setSerActive(String serActive) {
		this.serActive = serActive;
	}
	public String getSerId() {
		return serId;
	}
	public void setSerId(String serId) {
		this.serId = serId;
	}
	/**
	 * The color for the status
	 * 
	 * @return color
	 */
	public String getColor() {
		return color;
	}

	/**
	 * The color for the status
	 * 
	 * @param color
	 */
	public void setColor(String color) {
		this.color = color;
	}

	/**
	 * The workdescription
	 * 
	 * @return workDesc
	 */
	public String getWorkDesc() {
		return workDesc;
	}

	/**
	 * The workdescription
	 * 
	 * @param workDesc
	 */
	public void setWorkDesc(String workDesc) {
		this.workDesc = workDesc;
	}

	/**
	 * The workId
	 * 
	 * @return workId
	 */
	public int getWorkId() {
		return workId;
	}

	/**
	 * The workid
	 * 
	 * @param workId
	 */
	public void setWorkId(int workId) {
		this.workId = workId;
	}
}
