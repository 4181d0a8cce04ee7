/*
 * Flat, mutable carrier for one report row that puts a job's definition beside the details of its
 * latest run. Every field stands alone, with no validation, defaults or derived values, so
 * whatever code fills the row decides which fields are set. The string fields and the Timestamp
 * fields can be null, while the three counters are primitive longs that start at 0.
 */
package com.zaldetor.scheduler.common.dto;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Report row of a job definition with its latest run (psx_job_defn_t joined to psx_job_activity_t).
 */
public class PsxJobDTO implements Serializable
{

	private static final long serialVersionUID = 1L;

	private String jobName;

	private String jobDescription;

	private String jobGroup;

	private String jobPath;

	/**
	 * Kept as the raw String of the row, not mapped to an enum, unlike the status fields of Menu
	 * and User.
	 */
	private String status;

	private String triggerType;

	/**
	 * Both a cron string and an interval field exist. Nothing here checks which one is set or
	 * keeps them consistent with triggerType.
	 */
	private String scheduleCron;

	/**
	 * A primitive long, so it cannot be null and starts at 0. The same holds for noOfTrys and
	 * currIn below, so a 0 cannot be told apart from a value that was never set.
	 */
	private long scheduleInterval;

	private long noOfTrys;

	/**
	 * Used under its name as it stands. It is a plain long with no range check.
	 */
	private long currIn;

	/**
	 * The Timestamp fields keep date and time of day, and each stays null until its setter is
	 * called.
	 */
	private Timestamp startDate;

	private Timestamp endDate;

	/**
	 * An expiry timestamp kept separately from endDate. Nothing here orders startDate, endDate and
	 * this value.
	 */
	private Timestamp exprDate;

	/**
	 * With lastEexcTime and nextEexcTime, this holds run times that sit beside the definition
	 * fields. The field names are kept as they are spelled, so getters and setters must be matched
	 * to them exactly.
	 */
	private Timestamp runStartDate;

	private Timestamp lastEexcTime;

	private Timestamp nextEexcTime;

	/**
	 * Free text of any length. Nothing here trims or limits it.
	 */
	private String logMessage;

	private String createdBy;

	private Timestamp creationDate;

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getJobDescription() {
		return jobDescription;
	}

	public void setJobDescription(String jobDescription) {
		this.jobDescription = jobDescription;
	}

	public String getJobGroup() {
		return jobGroup;
	}

	public void setJobGroup(String jobGroup) {
		this.jobGroup = jobGroup;
	}

	public String getJobPath() {
		return jobPath;
	}

	public void setJobPath(String jobPath) {
		this.jobPath = jobPath;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTriggerType() {
		return triggerType;
	}

	public void setTriggerType(String triggerType) {
		this.triggerType = triggerType;
	}

	public String getScheduleCron() {
		return scheduleCron;
	}

	public void setScheduleCron(String scheduleCron) {
		this.scheduleCron = scheduleCron;
	}

	public long getScheduleInterval() {
		return scheduleInterval;
	}

	public void setScheduleInterval(long scheduleInterval) {
		this.scheduleInterval = scheduleInterval;
	}

	public long getNoOfTrys() {
		return noOfTrys;
	}

	public void setNoOfTrys(long noOfTrys) {
		this.noOfTrys = noOfTrys;
	}

	public long getCurrIn() {
		return currIn;
	}

	public void setCurrIn(long currIn) {
		this.currIn = currIn;
	}

	public Timestamp getStartDate() {
		return startDate;
	}

	public void setStartDate(Timestamp startDate) {
		this.startDate = startDate;
	}

	public Timestamp getEndDate() {
		return endDate;
	}

	public void setEndDate(Timestamp endDate) {
		this.endDate = endDate;
	}

	public Timestamp getExprDate() {
		return exprDate;
	}

	public void setExprDate(Timestamp exprDate) {
		this.exprDate = exprDate;
	}

	public Timestamp getRunStartDate() {
		return runStartDate;
	}

	public void setRunStartDate(Timestamp runStartDate) {
		this.runStartDate = runStartDate;
	}

	public Timestamp getLastEexcTime() {
		return lastEexcTime;
	}

	public void setLastEexcTime(Timestamp lastEexcTime) {
		this.lastEexcTime = lastEexcTime;
	}

	public Timestamp getNextEexcTime() {
		return nextEexcTime;
	}

	public void setNextEexcTime(Timestamp nextEexcTime) {
		this.nextEexcTime = nextEexcTime;
	}

	public String getLogMessage() {
		return logMessage;
	}

	public void setLogMessage(String logMessage) {
		this.logMessage = logMessage;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public Timestamp getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Timestamp creationDate) {
		this.creationDate = creationDate;
	}

}
