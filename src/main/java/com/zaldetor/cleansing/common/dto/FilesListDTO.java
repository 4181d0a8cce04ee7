package com.zaldetor.cleansing.common.dto;

import java.io.Serializable;

/**
 * This is DTO class of Cleansing Info.
 * 
 * 
 */
public class FilesListDTO implements Serializable, Comparable<FilesListDTO> {

	/**
	 * This is Serial version Id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * compStr and sortType are static and mutable. Setting them changes the ordering of every
	 * FilesListDTO in the JVM, and concurrent sorts with different settings see each other's
	 * values. Set them before a sort runs.
	 */
	public static String compStr = "standard";
	public static String sortType = "asc";

	private int sno;

	private String fileName;

	private String standard;

	private String variation;

	private String description;

	private String scope;

	private String limitation;

	private String projId;

	/**
	 * stdArr and varArr are stored and returned by reference, without copying.
	 */
	private String[] stdArr, varArr;

	private String seqnActive;

	private long recCount;

	private int fileCount;

	private long stdCount;

	private long varCount;

	private int fileId;

	private int fileSubId;

	private String radioStatus;

	/**
	 * The accessors follow the boolean property form isStd/setStd, so bean tools see these as the
	 * properties std and var.
	 */
	private boolean isStd, isVar;

	private String stdVar;

	/**
	 * @return the stdVar
	 */
	public String getStdVar() {
		return stdVar;
	}

	/**
	 * @param stdVar
	 *            the stdVar to set
	 */
	public void setStdVar(String stdVar) {
		this.stdVar = stdVar;
	}

	/**
	 * @return the isStd
	 */
	public boolean isStd() {
		return isStd;
	}

	/**
	 * @param isStd
	 *            the isStd to set
	 */
	public void setStd(boolean isStd) {
		this.isStd = isStd;
	}

	/**
	 * @return the isVar
	 */
	public boolean isVar() {
		return isVar;
	}

	/**
	 * @param isVar
	 *            the isVar to set
	 */
	public void setVar(boolean isVar) {
		this.isVar = isVar;
	}

	/**
	 * @return the recCount
	 */
	public long getRecCount() {
		return recCount;
	}

	/**
	 * @param recCount
	 *            the recCount to set
	 */
	public void setRecCount(long recCount) {
		this.recCount = recCount;
	}

	/**
	 * @return the fileCount
	 */
	public int getFileCount() {
		return fileCount;
	}

	/**
	 * @param fileCount
	 *            the fileCount to set
	 */
	public void setFileCount(int fileCount) {
		this.fileCount = fileCount;
	}

	/**
	 * @return the stdCount
	 */
	public long getStdCount() {
		return stdCount;
	}

	/**
	 * @param stdCount
	 *            the stdCount to set
	 */
	public void setStdCount(long stdCount) {
		this.stdCount = stdCount;
	}

	/**
	 * @return the varCount
	 */
	public long getVarCount() {
		return varCount;
	}

	/**
	 * @param varCount
	 *            the varCount to set
	 */
	public void setVarCount(long varCount) {
		this.varCount = varCount;
	}

	/**
	 * @return the fileId
	 */
	public int getFileId() {
		return fileId;
	}

	/**
	 * @param fileId
	 *            the fileId to set
	 */
	public void setFileId(int fileId) {
		this.fileId = fileId;
	}

	/**
	 * @return the seqnActive
	 */
	public String getSeqnActive() {
		return seqnActive;
	}

	/**
	 * @param seqnActive
	 *            the seqnActive to set
	 */
	public void setSeqnActive(String seqnActive) {
		this.seqnActive = seqnActive;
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
	 * @return the standard
	 */
	public String getStandard() {
		return standard;
	}

	/**
	 * @param standard
	 *            the standard to set
	 */
	public void setStandard(String standard) {
		this.standard = standard;
	}

	/**
	 * @return the variation
	 */
	public String getVariation() {
		return variation;
	}

	/**
	 * @param variation
	 *            the variation to set
	 */
	public void setVariation(String variation) {
		this.variation = variation;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the scope
	 */
	public String getScope() {
		return scope;
	}

	/**
	 * @param scope
	 *            the scope to set
	 */
	public void setScope(String scope) {
		this.scope = scope;
	}

	/**
	 * @return the limitation
	 */
	public String getLimitation() {
		return limitation;
	}

	/**
	 * @param limitation
	 *            the limitation to set
	 */
	public void setLimitation(String limitation) {
		this.limitation = limitation;
	}

	/**
	 * @return the stdArr
	 */
	public String[] getStdArr() {
		return stdArr;
	}

	/**
	 * @param stdArr
	 *            the stdArr to set
	 */
	public void setStdArr(String[] stdArr) {
		this.stdArr = stdArr;
	}

	/**
	 * @return the varArr
	 */
	public String[] getVarArr() {
		return varArr;
	}

	/**
	 * @param varArr
	 *            the varArr to set
	 */
	public void setVarArr(String[] varArr) {
		this.varArr = varArr;
	}

	/**
	 * This Method in overridden to specify how to compare two dto objects,
	 * by standard or variation as set in compStr, in the order set in sortType.
	 * 
	 * @param dto
	 * @return int
	 */
	@Override
	public int compareTo(FilesListDTO dto) {
		// Any sortType other than "asc" (ignoring case) means descending, and any compStr other
		// than "standard" compares variation instead. Ascending compares this object's value to
		// the other's; descending swaps the roles, so "apple" before "berry" becomes "berry"
		// before "apple". A null value sorts after a non-null one in ascending order and before
		// it in descending order, and two null values compare equal. dto itself must be
		// non-null.
		if (sortType.equalsIgnoreCase("asc")) {
			if (compStr.equalsIgnoreCase("standard")) {
				if (standard != null) {
					return dto.getStandard() == null ? -1 : standard.compareTo(dto.getStandard());
				} else {
					return dto.getStandard() == null ? 0 : 1;
				}
			} else {
				if (variation == null) {
					return dto.getVariation() == null ? 0 : 1;
				} else {
					return dto.getVariation() == null ? -1 : variation.compareTo(dto.getVariation());
				}
			}
		} else {
			if (compStr.equalsIgnoreCase("standard")) {
				if (dto.getStandard() != null) {
					return standard == null ? -1 : dto.getStandard().compareTo(standard);
				} else {
					return standard == null ? 0 : 1;
				}
			} else {
				if (dto.getVariation() == null) {
					return variation == null ? 0 : 1;
				} else {
					return variation == null ? -1 : dto.getVariation().compareTo(variation);
				}
			}
		}
	}

	public int getSno() {
		return sno;
	}

	public void setSno(int sno) {
		this.sno = sno;
	}

	public String getProjId() {
		return projId;
	}

	public void setProjId(String projId) {
		this.projId = projId;
	}

	public String getRadioStatus() {
		return radioStatus;
	}

	public void setRadioStatus(String radioStatus) {
		this.radioStatus = radioStatus;
	}

	public int getFileSubId() {
		return fileSubId;
	}

	public void setFileSubId(int fileSubId) {
		this.fileSubId = fileSubId;
	}

}
