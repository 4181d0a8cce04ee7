package com.zaldetor.cleansing.common.dto;

import java.io.Serializable;

/**
 * DTO for a cleansing sample, its output and its clean sequence (psx_test_clean_t).
 */
public class SampleTestDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String samples;
	private String output;
	private String sampleNames;
	private int cleanSequence;
	private String seqId;
	private String ctryCode;
	private String stateCode;
	private String phone;

	/**
	 * @return the samples
	 */
	public String getSamples() {
		return samples;
	}

	/**
	 * @param samples the samples to set
	 */
	public void setSamples(String samples) {
		this.samples = samples;
	}

	/**
	 * @return the output
	 */
	public String getOutput() {
		return output;
	}

	/**
	 * @param output the output to set
	 */
	public void setOutput(String output) {
		this.output = output;
	}

	/**
	 * @return the sampleNames
	 */
	public String getSampleNames() {
		return sampleNames;
	}

	/**
	 * @param sampleNames the sampleNames to set
	 */
	public void setSampleNames(String sampleNames) {
		this.sampleNames = sampleNames;
	}

	/**
	 * @return the cleanSequence
	 */
	public int getCleanSequence() {
		return cleanSequence;
	}

	/**
	 * @param cleanSequence the cleanSequence to set
	 */
	public void setCleanSequence(int cleanSequence) {
		this.cleanSequence = cleanSequence;
	}

	/**
	 * @return the seqId
	 */
	public String getSeqId() {
		return seqId;
	}

	/**
	 * @param seqId the seqId to set
	 */
	public void setSeqId(String seqId) {
		this.seqId = seqId;
	}

	/**
	 * @return the ctryCode
	 */
	public String getCtryCode() {
		return ctryCode;
	}

	/**
	 * @param ctryCode the ctryCode to set
	 */
	public void setCtryCode(String ctryCode) {
		this.ctryCode = ctryCode;
	}

	/**
	 * @return the stateCode
	 */
	public String getStateCode() {
		return stateCode;
	}

	/**
	 * @param stateCode the stateCode to set
	 */
	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * @param phone the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}
}
