package com.zaldetor.im.dto;

/**
 * Stats DTO class.
 */
public class StatsDTO {

	/**
	 * Unlike DBConfigDTO, this class is not Serializable. All text fields start null and hold
	 * values exactly as set; nothing here parses or checks them.
	 */
	private String fileID = null;
	private String impFileName = null;
	private String uploadFileName = null;
	private String fileType = null;
	private String status = null;
	private String userID = null;
	private String impMode = null;
	/**
	 * Kept as a String, so a delimiter of several characters, or an empty one, is accepted
	 * unchanged.
	 */
	private String delimtor = null;
	/**
	 * The counts are plain ints starting at 0, so an unset count cannot be told apart from a real
	 * zero. This class does not tie errRecCnt, recCnt and importRecCnt to each other.
	 */
	private int errRecCnt = 0;

	private int recCnt = 0;

	private int importRecCnt = 0;

	/**
	 * Timestamps are held as strings in whatever format the caller supplies. No parsing, ordering
	 * or time-zone handling happens here.
	 */
	private String importTs = null;
	private String uploadTs = null;
	/**
	 * fileDelete is a string, not a boolean; its accepted values are set by callers.
	 */
	private String fileDelete = null;
	private String schedulerTs = null;
	/**
	 * taskID and schedulerTs are plain strings, and this class does not link them to each other or
	 * to fileID.
	 */
	private String taskID = null;

	/**
	 * Gets the scheduler Ts.
	 * 
	 * @return the schedulerTs
	 */
	public String getSchedulerTs() {
		return schedulerTs;
	}

	/**
	 * Sets the scheduler ts.
	 * 
	 * @param schedulerTs
	 *            the schedulerTs to set
	 */
	public void setSchedulerTs(String schedulerTs) {
		this.schedulerTs = schedulerTs;
	}

	/**
	 * Gets the task ID.
	 * 
	 * @return the taskID
	 */
	public String getTaskID() {
		return taskID;
	}

	/**
	 * Sets the task ID.
	 * 
	 * @param taskID
	 *            the taskID to set
	 */
	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}

	/**
	 * Gets the file ID.
	 * 
	 * @return the fileID
	 */
	public String getFileID() {
		return fileID;
	}

	/**
	 * Sets the file id.
	 * 
	 * @param fileID
	 *            the fileID to set
	 */
	public void setFileID(String fileID) {
		this.fileID = fileID;
	}

	/**
	 * Gets the imp file name.
	 * 
	 * @return the impFileName
	 */
	public String getImpFileName() {
		return impFileName;
	}

	/**
	 * Sets the imp file name.
	 * 
	 * @param impFileName
	 *            the impFileName to set
	 */
	public void setImpFileName(String impFileName) {
		this.impFileName = impFileName;
	}

	/**
	 * Gets the upload file name.
	 * 
	 * @return the uploadFileName
	 */
	public String getUploadFileName() {
		return uploadFileName;
	}

	/**
	 * Sets the upload file name.
	 * 
	 * @param uploadFileName
	 *            the uploadFileName to set
	 */
	public void setUploadFileName(String uploadFileName) {
		this.uploadFileName = uploadFileName;
	}

	/**
	 * Gets the file type.
	 * 
	 * @return the fileType
	 */
	public String getFileType() {
		return fileType;
	}

	/**
	 * Sets the file type.
	 * 
	 * @param fileType
	 *            the fileType to set
	 */
	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	/**
	 * Gets the status.
	 * 
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Sets the status.
	 * 
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Gets the user id.
	 * 
	 * @return the userID
	 */
	public String getUserID() {
		return userID;
	}

	/**
	 * Sets the user id.
	 * 
	 * @param userID
	 *            the userID to set
	 */
	public void setUserID(String userID) {
		this.userID = userID;
	}

	/**
	 * Gets the imp mode.
	 * 
	 * @return the impMode
	 */
	public String getImpMode() {
		return impMode;
	}

	/**
	 * Sets the imp mode.
	 * 
	 * @param impMode
	 *            the impMode to set
	 */
	public void setImpMode(String impMode) {
		this.impMode = impMode;
	}

	/**
	 * Gets the delimtor.
	 * 
	 * @return the delimtor
	 */
	public String getDelimtor() {
		return delimtor;
	}

	/**
	 * Sets the delimtor.
	 * 
	 * @param delimtor
	 *            the delimtor to set
	 */
	public void setDelimtor(String delimtor) {
		this.delimtor = delimtor;
	}

	/**
	 * Gets the err rec cnt.
	 * 
	 * @return the errRecCnt
	 */
	public int getErrRecCnt() {
		return errRecCnt;
	}

	/**
	 * Sets the err rec cnt.
	 * 
	 * @param errRecCnt
	 *            the errRecCnt to set
	 */
	public void setErrRecCnt(int errRecCnt) {
		// Any int is accepted, negatives included, and it is not checked against recCnt.
		this.errRecCnt = errRecCnt;
	}

	/**
	 * Gets the rec cnt.
	 * 
	 * @return the recCnt
	 */
	public int getRecCnt() {
		return recCnt;
	}

	/**
	 * Sets the rec cnt.
	 * 
	 * @param recCnt
	 *            the recCnt to set
	 */
	public void setRecCnt(int recCnt) {
		this.recCnt = recCnt;
	}

	/**
	 * Gets the import rec cnt.
	 * 
	 * @return the importRecCnt
	 */
	public int getImportRecCnt() {
		return importRecCnt;
	}

	/**
	 * Sets the import rec cnt.
	 * 
	 * @param importRecCnt
	 *            the importRecCnt to set
	 */
	public void setImportRecCnt(int importRecCnt) {
		this.importRecCnt = importRecCnt;
	}

	/**
	 * Gets the import ts.
	 * 
	 * @return the importTs
	 */
	public String getImportTs() {
		return importTs;
	}

	/**
	 * Sets the import ts.
	 * 
	 * @param importTs
	 *            the importTs to set
	 */
	public void setImportTs(String importTs) {
		this.importTs = importTs;
	}

	/**
	 * Gets the upload ts.
	 * 
	 * @return the uploadTs
	 */
	public String getUploadTs() {
		return uploadTs;
	}

	/**
	 * Sets the upload ts.
	 * 
	 * @param uploadTs
	 *            the uploadTs to set
	 */
	public void setUploadTs(String uploadTs) {
		this.uploadTs = uploadTs;
	}

	/**
	 * Gets the file delete.
	 * 
	 * @return the fileDelete
	 */
	public String getFileDelete() {
		return fileDelete;
	}

	/**
	 * Sets the file delete.
	 * 
	 * @param fileDelete
	 *            the fileDelete to set
	 */
	public void setFileDelete(String fileDelete) {
		this.fileDelete = fileDelete;
	}
}
