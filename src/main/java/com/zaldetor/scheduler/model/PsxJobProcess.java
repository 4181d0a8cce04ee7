/*
 * Bean naming a registered process and where its code lives, as a class name and a method name
 * held as plain strings. Nothing here loads the class or checks that the method exists, so a
 * misspelled name goes unnoticed until some caller uses it.
 */
package com.zaldetor.scheduler.model;

import java.io.Serializable;

/**
 * Registered job/report process (a psx_rpt_process_defn row): id, name, and the class and method
 * that run it.
 */
public class PsxJobProcess implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * An int, while the job group id is a long.
	 */
	private int processId;

	private String processName;

	private String processMethodName;

	private String processClassName;

	public int getProcessId() {
		return this.processId;
	}

	public void setProcessId(int processId) {
		this.processId = processId;
	}

	public String getProcessName() {
		return this.processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public String getProcessMethodName() {
		return this.processMethodName;
	}

	public void setProcessMethodName(String processMethodName) {
		this.processMethodName = processMethodName;
	}

	public String getProcessClassName() {
		return this.processClassName;
	}

	public void setProcessClassName(String processClassName) {
		this.processClassName = processClassName;
	}

}
