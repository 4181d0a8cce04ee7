package com.zaldetor.cleansing.common.dto;

import java.io.Serializable;
import java.util.List;

/**
 * This is DTO class of Cleansing Info.
 * 
 * 
 */
public class CleanRoutinesDTO implements Serializable,
		Comparable<CleanRoutinesDTO> {

	/**
	 * This is Serial version Id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This class serves both as a row and as a container. Its list fields hold further
	 * CleanRoutinesDTO rows for routines, files, defaults and regular expressions, while
	 * cleanMetaList holds CleanMetaDTO entries.
	 */
	private String colName;

	private String selectedMethods;

	private String hiddenDetails;

	private String sl;

	private String methodName;

	private String methodCaseNo;

	/**
	 * seqId alone drives compareTo and equals, so it must be set before the object is sorted or
	 * compared. A null seqId there throws NullPointerException.
	 */
	private Integer seqId;

	private String seqVal;

	private String metaName;

	public String getMetaName() {
		return metaName;
	}

	public void setMetaName(String metaName) {
		this.metaName = metaName;
	}

	private List<CleanRoutinesDTO> cleanList;// Clean Routines table details
												// data

	private List<CleanRoutinesDTO> fileList;// Files table details data

	private List<CleanRoutinesDTO> cleanPropDefault;

	private List<CleanRoutinesDTO> defaultFileList;

	private List<CleanMetaDTO> cleanMetaList;

	private String fileID;

	private String fileName;
	
	private String REGEXPR_TYPE;
	
   /**
    * Setter parameters differ from these upper-case fields only in case, which is why the
    * assignments need no this.
    */
   private String IS_FILE_IP_REQUIRED;
	
	public String getIS_FILE_IP_REQUIRED() {
		return IS_FILE_IP_REQUIRED;
	}

	public void setIS_FILE_IP_REQUIRED(String iS_FILE_IP_REQUIRED) {
		IS_FILE_IP_REQUIRED = iS_FILE_IP_REQUIRED;
	}

	public String getREGEXPR_TYPE() {
		return REGEXPR_TYPE;
	}

	public void setREGEXPR_TYPE(String rEGEXPR_TYPE) {
		REGEXPR_TYPE = rEGEXPR_TYPE;
	}

	private List<CleanRoutinesDTO> regList;// Regular expressions table details
											// data

	private String regExpID;

	private String regExpName;

	private String backColor;

	private String from;

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialVersionUID() {
		// Returns the constant 1L. Changing that constant makes streams written with the old value
		// unreadable.
		return serialVersionUID;
	}

	/**
	 * @return the seqId
	 */
	public Integer getSeqId() {
		return seqId;
	}

	/**
	 * @param seqId
	 *            the seqId to set
	 */
	public void setSeqId(Integer seqId) {
		this.seqId = seqId;
	}

	/**
	 * @return the seqVal
	 */
	public String getSeqVal() {
		return seqVal;
	}

	/**
	 * @param seqVal
	 *            the seqVal to set
	 */
	public void setSeqVal(String seqVal) {
		this.seqVal = seqVal;
	}

	/**
	 * @return the colName
	 */
	public String getColName() {
		return colName;
	}

	/**
	 * @param colName
	 *            the colName to set
	 */
	public void setColName(String colName) {
		this.colName = colName;
	}

	/**
	 * @return the selectedMethods
	 */
	public String getSelectedMethods() {
		return selectedMethods;
	}

	/**
	 * @param selectedMethods
	 *            the selectedMethods to set
	 */
	public void setSelectedMethods(String selectedMethods) {
		this.selectedMethods = selectedMethods;
	}

	/**
	 * @return the hiddenDetails
	 */
	public String getHiddenDetails() {
		return hiddenDetails;
	}

	/**
	 * @param hiddenDetails
	 *            the hiddenDetails to set
	 */
	public void setHiddenDetails(String hiddenDetails) {
		this.hiddenDetails = hiddenDetails;
	}

	/**
	 * @return the sl
	 */
	public String getSl() {
		return sl;
	}

	/**
	 * @param sl
	 *            the sl to set
	 */
	public void setSl(String sl) {
		this.sl = sl;
	}

	/**
	 * @return the methodName
	 */
	public String getMethodName() {
		return methodName;
	}

	/**
	 * @param methodName
	 *            the methodName to set
	 */
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	/**
	 * @return the methodCaseNo
	 */
	public String getMethodCaseNo() {
		return methodCaseNo;
	}

	/**
	 * @param methodCaseNo
	 *            the methodCaseNo to set
	 */
	public void setMethodCaseNo(String methodCaseNo) {
		this.methodCaseNo = methodCaseNo;
	}

	/**
	 * @return the cleanList
	 */
	public List<CleanRoutinesDTO> getCleanList() {
		return cleanList;
	}

	/**
	 * @param cleanList
	 *            the cleanList to set
	 */
	public void setCleanList(List<CleanRoutinesDTO> cleanList) {
		// Lists are stored and returned by reference, so later changes by the caller show through
		// the getter.
		this.cleanList = cleanList;
	}

	/**
	 * @return the fileList
	 */
	public List<CleanRoutinesDTO> getFileList() {
		return fileList;
	}

	/**
	 * @param fileList
	 *            the fileList to set
	 */
	public void setFileList(List<CleanRoutinesDTO> fileList) {
		this.fileList = fileList;
	}

	/**
	 * @return the fileID
	 */
	public String getFileID() {
		return fileID;
	}

	/**
	 * @param fileID
	 *            the fileID to set
	 */
	public void setFileID(String fileID) {
		this.fileID = fileID;
	}

	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @param fileName
	 *            the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @return the regList
	 */
	public List<CleanRoutinesDTO> getRegList() {
		return regList;
	}

	/**
	 * @param regList
	 *            the regList to set
	 */
	public void setRegList(List<CleanRoutinesDTO> regList) {
		this.regList = regList;
	}

	/**
	 * @return the regExpID
	 */
	public String getRegExpID() {
		return regExpID;
	}

	/**
	 * @param regExpID
	 *            the regExpID to set
	 */
	public void setRegExpID(String regExpID) {
		this.regExpID = regExpID;
	}

	/**
	 * @return the regExpName
	 */
	public String getRegExpName() {
		return regExpName;
	}

	/**
	 * @param regExpName
	 *            the regExpName to set
	 */
	public void setRegExpName(String regExpName) {
		this.regExpName = regExpName;
	}

	/**
	 * @return the backColor
	 */
	public String getBackColor() {
		return backColor;
	}

	/**
	 * @param backColor
	 *            the backColor to set
	 */
	public void setBackColor(String backColor) {
		this.backColor = backColor;
	}

	/**
	 * @return the from
	 */
	public String getFrom() {
		return from;
	}

	/**
	 * @param from
	 *            the from to set
	 */
	public void setFrom(String from) {
		this.from = from;
	}

	public List<CleanRoutinesDTO> getCleanPropDefault() {
		return cleanPropDefault;
	}

	public void setCleanPropDefault(List<CleanRoutinesDTO> cleanPropDefault) {
		this.cleanPropDefault = cleanPropDefault;
	}

	public List<CleanRoutinesDTO> getDefaultFileList() {
		return defaultFileList;
	}

	public void setDefaultFileList(List<CleanRoutinesDTO> defaultFileList) {
		this.defaultFileList = defaultFileList;
	}

	public List<CleanMetaDTO> getCleanMetaList() {
		return cleanMetaList;
	}

	public void setCleanMetaList(List<CleanMetaDTO> cleanMetaList) {
		this.cleanMetaList = cleanMetaList;
	}

	/**
	 * This Method in overridden to specify how to compare two dto objects;
	 * 
	 * @param otherDto
	 *            dto
	 * @return int
	 */
	@Override
	public int compareTo(CleanRoutinesDTO otherDto) {
		// Orders by seqId ascending, using numeric Integer comparison: seqIds 3, 1, 2 sort to 1,
		// 2, 3. otherDto and both seqIds must be non-null.
		Integer res = otherDto.getSeqId();
		return this.seqId.compareTo(res);
	}

	/**
	 * This Method is overridden to check if two objects are same or not.
	 * 
	 * @param obj
	 *            Object
	 * @return boolean
	 */
	@Override public boolean equals(Object obj) {
		// Equality rests on seqId only. Two rows with seqId 5 but different colName are equal, so
		// List.contains and List.remove match by seqId. obj must be a non-null CleanRoutinesDTO:
		// another type throws ClassCastException, and null throws NullPointerException on the
		// getSeqId call.
		CleanRoutinesDTO otherDTO = (CleanRoutinesDTO) obj;
		if (this.seqId.equals(otherDTO.getSeqId())) {
			return true;
		} else
			return false;

	}

	/**
	 * Hash code based on seqId only, consistent with equals.
	 * 
	 * @return int
	 */
	@Override
	public int hashCode() {
		return seqId == null ? 0 : seqId.hashCode();
	}
}
