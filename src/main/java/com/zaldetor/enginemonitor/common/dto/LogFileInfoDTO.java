/*
 * Serializable holder for one log file: its name and path, its lines in fileContent, further lines
 * in errorcontent, and the ints startIndex and flagOnNext, which stay 0 until set.
 */
package com.zaldetor.enginemonitor.common.dto;

import java.io.Serializable;
import java.util.List;

/**
 * An engine log file and one page of its lines.
 */
public class LogFileInfoDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String path;
	private int flagOnNext;
	private int startIndex;
	/**
	 * The list setters keep the caller's List reference rather than a copy, so later changes to
	 * that list show through the getters. Both lists are null until set.
	 */
	private List<String> fileContent;
	private List<String> errorcontent;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getFlagOnNext() {
		return flagOnNext;
	}

	public void setFlagOnNext(int flagOnNext) {
		this.flagOnNext = flagOnNext;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public List<String> getFileContent() {
		return fileContent;
	}

	public void setFileContent(List<String> fileContent) {
		this.fileContent = fileContent;
	}

	public List<String> getErrorcontent() {
		return errorcontent;
	}

	public void setErrorcontent(List<String> errorcontent) {
		this.errorcontent = errorcontent;
	}
}
