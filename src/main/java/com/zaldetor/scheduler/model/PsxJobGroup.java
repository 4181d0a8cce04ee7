/*
 * Bean for one job group with a long id, a name and a value. The getters and setters read and
 * write the fields directly, and nothing checks that the name or value is set.
 */
package com.zaldetor.scheduler.model;

import java.io.Serializable;

/**
 * Job group (a psx_jobgroups_dtl_t row): id, name and value.
 */
public class PsxJobGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private long jobGroupId;

	private String jobGroupName;

	/**
	 * Held as a plain String beside the name. Nothing here relates the two.
	 */
	private String jobGroupValue;

	public long getJobGroupId() {
		return this.jobGroupId;
	}

	public void setJobGroupId(long jobGroupId) {
		this.jobGroupId = jobGroupId;
	}

	public String getJobGroupName() {
		return this.jobGroupName;
	}

	public void setJobGroupName(String jobGroupName) {
		this.jobGroupName = jobGroupName;
	}

	public String getJobGroupValue() {
		return this.jobGroupValue;
	}

	public void setJobGroupValue(String jobGroupValue) {
		this.jobGroupValue = jobGroupValue;
	}

}
