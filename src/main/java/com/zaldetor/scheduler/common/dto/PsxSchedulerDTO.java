package com.zaldetor.scheduler.common.dto;

import java.io.Serializable;

/**
 * Carries the definition of a scheduled job.
 */

public class PsxSchedulerDTO implements Serializable
{
	/**
	 * Explicit serial version: serialized instances stay readable across recompiles only while
	 * this value is kept unchanged.
	 */
	private static final long serialVersionUID = 1682048602576947050L;

	private String cronHelp;
	
	private String fileContent;
	
	private String fileSeparator;
	
	private String mqueueName;
	
	/**
	 * noOfRetries and retriesInterval also start at 0 when not set.
	 */
	private long noOfRetries;
	
	private long retriesInterval;
	
	private String reportsPath;
	
	private String jobCreatedBy;
	
	private String jobName;
	
	private String jobGroup;
	
	private String jobDesc;
	
	/**
	 * Holds a Class object, not a name string, despite the field name. Class is Serializable, so
	 * this does not break serialization of the DTO.
	 */
	private Class<?> jobClassName;
	
	private String filePath;
	
	private String startDt;
	
	private String endDt;
	
	/**
	 * startTime and endTime default to "00:00", so a caller that never sets them reads that string
	 * instead of null.
	 */
	private String startTime = "00:00";
	
	private String endTime = "00:00";
	
	/**
	 * repeatCount has no initializer and starts at 0, the same as repeatInterval and runJob.
	 */
	private int repeatCount;
	
	private long repeatInterval = 0;
	
	private String jobType;
	
	private int runJob = 0;
	
	/**
	 * fileOutputType starts at 1, not 0, so an unset output type reads as 1.
	 */
	private int fileOutputType =1;
	
	private String cronXpr;
	
	private int jobProcess;
	
	private String dataFile;
	
	private String reportType;
	
	/**
	 * Primitive id that starts at 0 until set; there is no null to mark an absent id, so 0 serves
	 * for that.
	 */
	private long psxJobId;
	
	private String taskTemplate;
	
	private String purposeId;


	
	/**
	 * @return the taskTemplate
	 */
	public String getTaskTemplate() {
		return taskTemplate;
	}

	/**
	 * @param taskTemplate the taskTemplate to set
	 */
	public void setTaskTemplate(String taskTemplate) {
		this.taskTemplate = taskTemplate;
	}

	/**
	 * @return the jobType
	 */
	public String getJobType() {
		return jobType;
	}

	/**
	 * @param jobType the jobType to set
	 */
	public void setJobType(String jobType) {
		this.jobType = jobType;
	}

	/**
	 * @return the runJob
	 */
	public int getRunJob() {
		return runJob;
	}

	/**
	 * @param runJob the runJob to set
	 */
	public void setRunJob(int runJob) {
		this.runJob = runJob;
	}

	/**
	 * @return the fileOutputType
	 */
	public int getFileOutputType() {
		return fileOutputType;
	}

	/**
	 * @param fileOutputType the fileOutputType to set
	 */
	public void setFileOutputType(int fileOutputType) {
		this.fileOutputType = fileOutputType;
	}

	/**
	 * @return the cronXpr
	 */
	public String getCronXpr() {
		return cronXpr;
	}

	/**
	 * @param cronXpr the cronXpr to set
	 */
	public void setCronXpr(String cronXpr) {
		this.cronXpr = cronXpr;
	}

	/**
	 * @return the jobProcess
	 */
	public int getJobProcess() {
		return jobProcess;
	}

	/**
	 * @param jobProcess the jobProcess to set
	 */
	public void setJobProcess(int jobProcess) {
		this.jobProcess = jobProcess;
	}

	/**
	 * @return the dataFile
	 */
	public String getDataFile() {
		return dataFile;
	}

	/**
	 * @param dataFile the dataFile to set
	 */
	public void setDataFile(String dataFile) {
		this.dataFile = dataFile;
	}

	/**
	 * @return the reportType
	 */
	public String getReportType() {
		return reportType;
	}

	/**
	 * @param reportType the reportType to set
	 */
	public void setReportType(String reportType) {
		this.reportType = reportType;
	}

	/**
	 * @return the jobName
	 */
	public String getJobName() {
		return jobName;
	}

	/**
	 * @param jobName the jobName to set
	 */
	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	/**
	 * @return the jobGroup
	 */
	public String getJobGroup() {
		return jobGroup;
	}

	/**
	 * @param jobGroup the jobGroup to set
	 */
	public void setJobGroup(String jobGroup) {
		this.jobGroup = jobGroup;
	}

	/**
	 * @return the jobDesc
	 */
	public String getJobDesc() {
		return jobDesc;
	}

	/**
	 * @param jobDesc the jobDesc to set
	 */
	public void setJobDesc(String jobDesc) {
		this.jobDesc = jobDesc;
	}

	/**
	 * @return the filePath
	 */
	public String getFilePath() {
		return filePath;
	}

	/**
	 * @param filePath the filePath to set
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * @return the startDt
	 */
	public String getStartDt() {
		return startDt;
	}

	/**
	 * @param startDt the startDt to set
	 */
	public void setStartDt(String startDt) {
		this.startDt = startDt;
	}

	/**
	 * @return the endDt
	 */
	public String getEndDt() {
		return endDt;
	}

	/**
	 * @param endDt the endDt to set
	 */
	public void setEndDt(String endDt) {
		this.endDt = endDt;
	}

	/**
	 * @return the startTime
	 */
	public String getStartTime() {
		return startTime;
	}

	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return the endTime
	 */
	public String getEndTime() {
		return endTime;
	}

	/**
	 * @param endTime the endTime to set
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * @return the repeatCount
	 */
	public int getRepeatCount() {
		return repeatCount;
	}

	/**
	 * @param repeatCount the repeatCount to set
	 */
	public void setRepeatCount(int repeatCount) {
		this.repeatCount = repeatCount;
	}

	/**
	 * @return the repeatInterval
	 */
	public long getRepeatInterval() {
		return repeatInterval;
	}

	/**
	 * @param repeatInterval the repeatInterval to set
	 */
	public void setRepeatInterval(long repeatInterval) {
		this.repeatInterval = repeatInterval;
	}
	
	@Override
	public String toString() {
		StringBuffer sbuf = new StringBuffer();
		sbuf.append("com.zaldetor.quartz.scheduler.dto.ZaldetorSchedulerDTO: ");
		sbuf.append(" jobName: "+jobName);
		sbuf.append(", jobGroup: "+jobGroup);
		sbuf.append(", jobDesc: "+jobDesc);
		sbuf.append(", jobClassName: "+jobClassName);
		sbuf.append(", jobCreatedBy: "+jobCreatedBy);
		sbuf.append(", psxJobId: "+psxJobId);
		sbuf.append(" noOfRetries: "+noOfRetries);
		sbuf.append(" retriesInterval: "+retriesInterval);
		sbuf.append(" cronHelpExpression: "+cronHelp);
		sbuf.append(" fileContent: "+fileContent);
		sbuf.append(" fileSeparator: "+fileSeparator);
		sbuf.append(" mqueueName: "+mqueueName);
		sbuf.append(", filePath: "+filePath);
		sbuf.append(", cronXpr: "+cronXpr);
		sbuf.append(", startDt: "+startDt);
		sbuf.append(", startTime: "+startTime);
		sbuf.append(", endDt: "+endDt);
		sbuf.append(", endTime: "+endTime);
		sbuf.append(", repeatCount: "+repeatCount);
		sbuf.append(", repeatInterval: "+repeatInterval);
		sbuf.append(", jobType: "+jobType);
		sbuf.append(", runJob: "+runJob);
		sbuf.append(", fileOutputType: "+fileOutputType);
		sbuf.append(", jobProcess: "+jobProcess);
		sbuf.append(", dataFile: "+dataFile);
		sbuf.append(", reportType: "+reportType);
		return sbuf.toString();
	}

	/**
	 * @return the psxJobId
	 */
	public long getPsxJobId() {
		return psxJobId;
	}

	/**
	 * @param psxJobId the psxJobId to set
	 */
	public void setPsxJobId(long psxJobId) {
		this.psxJobId = psxJobId;
	}

	/**
	 * @return the jobClassName
	 */
	public Class<?> getJobClassName() {
		return jobClassName;
	}

	/**
	 * @param jobClassName the jobClassName to set
	 */
	public void setJobClassName(Class<?> jobClassName) {
		this.jobClassName = jobClassName;
	}

	/**
	 * @return the jobCreatedBy
	 */
	public String getJobCreatedBy() {
		return jobCreatedBy;
	}

	/**
	 * @param jobCreatedBy the jobCreatedBy to set
	 */
	public void setJobCreatedBy(String jobCreatedBy) {
		this.jobCreatedBy = jobCreatedBy;
	}
	
	/**
	 * @return the reportsPath
	 */
	public String getReportsPath() {
		return reportsPath;
	}

	/**
	 * @param reportsPath the reportsPath to set
	 */
	public void setReportsPath(String reportsPath) {
		this.reportsPath = reportsPath;
	}

	public String getCronHelp() {
		return this.cronHelp;
	}

	public void setCronHelp(String cronHelp) {
		this.cronHelp = cronHelp;
	}
	
	/**
	 * @return the fileContent
	 */
	public String getFileContent() {
		return fileContent;
	}

	/**
	 * @param fileContent the fileContent to set
	 */
	public void setFileContent(String fileContent) {
		this.fileContent = fileContent;
	}
	
	/**
	 * @return the fileSeparator
	 */
	public String getFileSeparator() {
		return fileSeparator;
	}

	/**
	 * @param fileSeparator the fileSeparator to set
	 */
	public void setFileSeparator(String fileSeparator) {
		this.fileSeparator = fileSeparator;
	}
	
	/**
	 * @return the mqueueName
	 */
	public String getMqueueName() {
		return mqueueName;
	}

	/**
	 * @param mqueueName the mqueueName to set
	 */
	public void setMqueueName(String mqueueName) {
		this.mqueueName = mqueueName;
	}
	
	/**
	 * @return the noOfRetries
	 */
	public long getNoOfRetries() {
		return noOfRetries;
	}

	/**
	 * @param noOfRetries the noOfRetries to set
	 */
	public void setNoOfRetries(long noOfRetries) {
		this.noOfRetries = noOfRetries;
	}

	public long getRetriesInterval() {
		return retriesInterval;
	}

	public void setRetriesInterval(long retriesInterval) {
		this.retriesInterval = retriesInterval;
	}

	/**
	 * @param purposeId the purposeId to set
	 */
	public void setPurposeId(String purposeId) {
		this.purposeId = purposeId;
	}
	
	public String getPurposeId() {
		return purposeId;
	}
	
}
