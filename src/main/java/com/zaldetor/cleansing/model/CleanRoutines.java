/*
 * A serializable holder of plain properties with no logic of its own: each setter stores its
 * argument unchecked and each getter returns it, so null stays null.
 */
package com.zaldetor.cleansing.model;

import com.zaldetor.model.CommonAbstractModel;

import java.io.Serializable;

public class CleanRoutines extends CommonAbstractModel implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable while the fields stay compatible; changing
	 * it makes earlier serialized forms fail to load.
	 */
	private static final long serialVersionUID = 6620903291568140896L;
	/**
	 * An int, so it reads 0 until set, while the String fields read null.
	 */
	private int seqID;
	private String seqName;
	private String seqValue;
	private String File_Active_Id;
	private String Reg_Active_Id;
	private String from;
	 private String proj_id;
	 private String metaName;
	
	public String getProj_id() {
		return proj_id;
	}

	public void setProj_id(String proj_id) {
		this.proj_id = proj_id;
	}

	public String getFrom() {
		return from;
	}
	
	public void setFrom(String from) {
		this.from = from;
	}

	public int getSeqID() {
		return seqID;
	}

	public void setSeqID(int seqID) {
		this.seqID = seqID;
	}

	public String getSeqName() {
		return seqName;
	}

	public void setSeqName(String seqName) {
		this.seqName = seqName;
	}

	public String getSeqValue() {
		return seqValue;
	}

	public void setSeqValue(String seqValue) {
		this.seqValue = seqValue;
	}

	public String getFile_Active_Id() {
		return File_Active_Id;
	}

	/**
	 * The field and parameter names differ in case, so no "this." qualifier is needed.
	 */
	public void setFile_Active_Id(String file_Active_Id) {
		File_Active_Id = file_Active_Id;
	}

	public String getReg_Active_Id() {
		return Reg_Active_Id;
	}

	public void setReg_Active_Id(String reg_Active_Id) {
		Reg_Active_Id = reg_Active_Id;
	}

	public String getMetaName() {
		return metaName;
	}

	public void setMetaName(String metaName) {
		this.metaName = metaName;
	}

}
