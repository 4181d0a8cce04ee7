/*
 * Serializable holder pairing a service name with the path and file name of its performance log.
 * Setters store values as given, and every field is null until set.
 */
package com.zaldetor.enginemonitor.common.dto;

import java.io.Serializable;

/**
 * A service's performance log file.
 */
public class PerformanceLogsDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String serviceName;
	private String filePath;
	private String fileName;

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
