/*
 * Holds the details of one imported file as a serializable bean. It keeps identifiers, file names,
 * upload, import and scheduler timestamps, record counts stored as strings, and status, type, mode
 * and delimiter values. Each field is read and written only through its getter and setter, with no
 * validation or conversion. equals and hashCode both cover all sixteen fields, so two instances
 * match only when every field is equal or both are null. toString prints a shorter subset for
 * logs.
 */
package com.zaldetor.scheduler.model;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Instances are mutable and built with the no-argument constructor only. Because hashCode reads
 * every field, changing any field of an instance held in a HashSet or used as a HashMap key leaves
 * it in the wrong bucket.
 */
public class ImportFileInfo implements Serializable {
	
	/**
	 * A fixed serialVersionUID stops Java serialization from deriving one from the class shape, so
	 * stored or transmitted instances still deserialize after compatible field changes as long as
	 * this value is kept.
	 */
	private static final long serialVersionUID = -3313387837189130099L;
	private String fileId;
	private String impFileName;
	/**
	 * equals compares the timestamps with Timestamp.equals, which includes the nanosecond part, so
	 * two values in the same millisecond but with different nanos are unequal.
	 */
	private Timestamp uploadTs;
	private Timestamp importTs;
	private String uploadFileName;
	/**
	 * The three counts are strings, so equals compares them as text: '10' and '010' are different
	 * values.
	 */
	private String recCount;
	private String importRecCount;
	private String fileType;
	private String fileStatus;
	private String fileDelete;
	private String errorRecCount;
	private String userId;
	private String impMode;
	private String delimetor;
	private Timestamp schedulerTs;
	private String taskId;

	/**
	 * @return the fileId
	 */
	public String getFileId() {
		return fileId;
	}
	/**
	 * @param fileId the fileId to set
	 */
	public void setFileId(String fileId) {
		this.fileId = fileId;
	}
	/**
	 * @return the impFileName
	 */
	public String getImpFileName() {
		return impFileName;
	}
	/**
	 * @param impFileName the impFileName to set
	 */
	public void setImpFileName(String impFileName) {
		this.impFileName = impFileName;
	}
	/**
	 * @return the uploadTs
	 */
	public Timestamp getUploadTs() {
		return uploadTs;
	}
	/**
	 * @param uploadTs the uploadTs to set
	 */
	public void setUploadTs(Timestamp uploadTs) {
		this.uploadTs = uploadTs;
	}
	/**
	 * @return the importTs
	 */
	public Timestamp getImportTs() {
		return importTs;
	}
	/**
	 * @param importTs the importTs to set
	 */
	public void setImportTs(Timestamp importTs) {
		this.importTs = importTs;
	}
	/**
	 * @return the uploadFileName
	 */
	public String getUploadFileName() {
		return uploadFileName;
	}
	/**
	 * @param uploadFileName the uploadFileName to set
	 */
	public void setUploadFileName(String uploadFileName) {
		this.uploadFileName = uploadFileName;
	}
	/**
	 * @return the recCount
	 */
	public String getRecCount() {
		return recCount;
	}
	/**
	 * @param recCount the recCount to set
	 */
	public void setRecCount(String recCount) {
		this.recCount = recCount;
	}
	/**
	 * @return the importRecCount
	 */
	public String getImportRecCount() {
		return importRecCount;
	}
	/**
	 * @param importRecCount the importRecCount to set
	 */
	public void setImportRecCount(String importRecCount) {
		this.importRecCount = importRecCount;
	}
	/**
	 * @return the fileType
	 */
	public String getFileType() {
		return fileType;
	}
	/**
	 * @param fileType the fileType to set
	 */
	public void setFileType(String fileType) {
		this.fileType = fileType;
	}
	/**
	 * @return the fileStatus
	 */
	public String getFileStatus() {
		return fileStatus;
	}
	/**
	 * @param fileStatus the fileStatus to set
	 */
	public void setFileStatus(String fileStatus) {
		this.fileStatus = fileStatus;
	}
	/**
	 * @return the fileDelete
	 */
	public String getFileDelete() {
		return fileDelete;
	}
	/**
	 * @param fileDelete the fileDelete to set
	 */
	public void setFileDelete(String fileDelete) {
		this.fileDelete = fileDelete;
	}
	/**
	 * @return the errorRecCount
	 */
	public String getErrorRecCount() {
		return errorRecCount;
	}
	/**
	 * @param errorRecCount the errorRecCount to set
	 */
	public void setErrorRecCount(String errorRecCount) {
		this.errorRecCount = errorRecCount;
	}
	
	
	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * @return the impMode
	 */
	public String getImpMode() {
		return impMode;
	}
	/**
	 * @param impMode the impMode to set
	 */
	public void setImpMode(String impMode) {
		this.impMode = impMode;
	}
	/**
	 * @return the delimetor
	 */
	public String getDelimetor() {
		return delimetor;
	}
	/**
	 * @param delimetor the delimetor to set
	 */
	public void setDelimetor(String delimetor) {
		this.delimetor = delimetor;
	}
	/**
	 * @return the schedulerTs
	 */
	public Timestamp getSchedulerTs() {
		return schedulerTs;
	}
	/**
	 * @param schedulerTs the schedulerTs to set
	 */
	public void setSchedulerTs(Timestamp schedulerTs) {
		this.schedulerTs = schedulerTs;
	}
	
	/**
	 * @return the taskId
	 */
	public String getTaskId() {
		return taskId;
	}
	/**
	 * @param taskId the taskId to set
	 */
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	@Override
	public int hashCode() {
		// Folds each field's hash into result with multiplier 11 in a fixed order, using 0 for a
		// null field, and int arithmetic wraps on overflow. With every field null the result is 11
		// to the 16th power, wrapped to 32 bits. A field hashed here must also be compared in
		// equals, or two equal instances could hash differently.
		final int prime = 11;
		int result = 1;
		result = prime * result
				+ ((delimetor == null) ? 0 : delimetor.hashCode());
		result = prime * result
				+ ((errorRecCount == null) ? 0 : errorRecCount.hashCode());
		result = prime * result
				+ ((fileDelete == null) ? 0 : fileDelete.hashCode());
		result = prime * result + ((fileId == null) ? 0 : fileId.hashCode());
		result = prime * result
				+ ((fileStatus == null) ? 0 : fileStatus.hashCode());
		result = prime * result
				+ ((fileType == null) ? 0 : fileType.hashCode());
		result = prime * result
				+ ((impFileName == null) ? 0 : impFileName.hashCode());
		result = prime * result + ((impMode == null) ? 0 : impMode.hashCode());
		result = prime
				* result
				+ ((importRecCount == null) ? 0 : importRecCount.hashCode());
		result = prime * result
				+ ((importTs == null) ? 0 : importTs.hashCode());
		result = prime * result + ((recCount == null) ? 0 : recCount.hashCode());
		result = prime * result
				+ ((schedulerTs == null) ? 0 : schedulerTs.hashCode());
		result = prime * result + ((taskId == null) ? 0 : taskId.hashCode());
		result = prime * result
				+ ((uploadFileName == null) ? 0 : uploadFileName.hashCode());
		result = prime * result
				+ ((uploadTs == null) ? 0 : uploadTs.hashCode());
		result = prime * result + ((userId == null) ? 0 : userId.hashCode());
		return result;
	}
	

	@Override
	public boolean equals(Object obj) {
		// Requires the exact same runtime class, so a subclass instance never equals an
		// ImportFileInfo even with identical fields. After that, each of the sixteen fields is
		// compared in turn, treating two nulls as equal and returning false at the first mismatch.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ImportFileInfo other = (ImportFileInfo) obj;
		// Each block follows the same pattern: a null field matches only a null field, and
		// otherwise String or Timestamp equals decides.
		if (delimetor == null) {
			if (other.delimetor != null)
				return false;
		} else if (!delimetor.equals(other.delimetor))
			return false;
		if (errorRecCount == null) {
			if (other.errorRecCount != null)
				return false;
		} else if (!errorRecCount.equals(other.errorRecCount))
			return false;
		if (fileDelete == null) {
			if (other.fileDelete != null)
				return false;
		} else if (!fileDelete.equals(other.fileDelete))
			return false;
		if (fileId == null) {
			if (other.fileId != null)
				return false;
		} else if (!fileId.equals(other.fileId))
			return false;
		if (fileStatus == null) {
			if (other.fileStatus != null)
				return false;
		} else if (!fileStatus.equals(other.fileStatus))
			return false;
		if (fileType == null) {
			if (other.fileType != null)
				return false;
		} else if (!fileType.equals(other.fileType))
			return false;
		if (impFileName == null) {
			if (other.impFileName != null)
				return false;
		} else if (!impFileName.equals(other.impFileName))
			return false;
		if (impMode == null) {
			if (other.impMode != null)
				return false;
		} else if (!impMode.equals(other.impMode))
			return false;
		if (importRecCount == null) {
			if (other.importRecCount != null)
				return false;
		} else if (!importRecCount.equals(other.importRecCount))
			return false;
		if (importTs == null) {
			if (other.importTs != null)
				return false;
		} else if (!importTs.equals(other.importTs))
			return false;
		if (recCount == null) {
			if (other.recCount != null)
				return false;
		} else if (!recCount.equals(other.recCount))
			return false;
		if (schedulerTs == null) {
			if (other.schedulerTs != null)
				return false;
		} else if (!schedulerTs.equals(other.schedulerTs))
			return false;
		if (taskId == null) {
			if (other.taskId != null)
				return false;
		} else if (!taskId.equals(other.taskId))
			return false;
		if (uploadFileName == null) {
			if (other.uploadFileName != null)
				return false;
		} else if (!uploadFileName.equals(other.uploadFileName))
			return false;
		if (uploadTs == null) {
			if (other.uploadTs != null)
				return false;
		} else if (!uploadTs.equals(other.uploadTs))
			return false;
		if (userId == null) {
			if (other.userId != null)
				return false;
		} else if (!userId.equals(other.userId))
			return false;
		return true;
	}
	@Override
	public String toString() {
		// Prints only taskId, fileId, both file names, status, type and the scheduler timestamp,
		// leaving the counts, user and delimiter out of the log text; null fields print as null.
		final StringBuffer ret = new StringBuffer();
		ret.append("ImportFileInfo[ ");
		ret.append(", taskId="+this.taskId);
		ret.append(" fileId="+this.fileId);
		ret.append(", impFileName="+this.impFileName);
		ret.append(", uploadFileName="+this.uploadFileName);
		ret.append(", fileStatus="+this.fileStatus);
		ret.append(", fileType="+this.fileType);
		ret.append(", schedulerTs="+this.schedulerTs);
		ret.append("]");
		return (ret.toString());
	}
	
	
}
