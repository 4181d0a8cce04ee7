/*
 * Mutable, serializable holder for the values of one upload: a config file path, a column metadata
 * file path, a batch id, a header and a delimiter. Each field has a plain getter and setter that
 * do no checking, so any field stays null until it is set.
 */
package com.zaldetor.fileupload.dto;

import java.io.Serializable;

/**
 * This class contains all the values that to be uploaded to
 * {@value com.zaldetor.fileupload.util.BusinessConstants#IMPORT_PROFILE_TABLE} table
 */
public class UploadDTO implements Serializable {
	/**
	 * Fixed serialization id; changing it stops instances serialized earlier from being read back.
	 */
	private static final long serialVersionUID = -4747995184449116468L;
	private String configFilePath;
	private String columnMetadaFilePath;
	private String batchId; 
	private String header;
	/**
	 * Stored as a String, so a multi-character delimiter fits.
	 */
	private String delimitor; 

	public String getConfigFilePath() {
		return configFilePath;
	}

	public void setConfigFilePath(String configFilePath) {
		this.configFilePath = configFilePath;
	}

	public String getColumnMetadaFilePath() {
		return columnMetadaFilePath;
	}

	public void setColumnMetadaFilePath(String columnMetadaFilePath) {
		this.columnMetadaFilePath = columnMetadaFilePath;
	}

	public String getBatchId() {
		return batchId;
	}

	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getDelimitor() {
		return delimitor;
	}

	public void setDelimitor(String delimitor) {
		this.delimitor = delimitor;
	}
}
