/*
 * Carries a set of integer matching settings (nmLvl through phStr, plus paramCode and range) and
 * two strings, paramDisplay and profileName, as a serializable bean. Every field is read and
 * written through a plain getter and setter that does no checking or conversion.
 */
package com.zaldetor.matchingRules.model;

import java.io.Serializable;

public class GlobalMatchRule implements Serializable {
	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable after compatible
	 * edits to the class; changing it makes old streams fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -3385832699421623746L;
	/**
	 * The settings are boxed Integers that start as null, so a caller can tell a value never set
	 * from one set to 0. Unboxing a null one into an int throws NullPointerException.
	 */
	private Integer nmLvl = null;
	private Integer nmStr = null;
	private Integer nmTkn = null;
	private Integer addrNullWt = null;
	private Integer addrHnoWt = null;
	private Integer addrMtPr = null;
	private Integer addrCombPr = null;
	private Integer dobStr = null;
	private Integer phStr = null;
	private Integer paramCode = null;
	private String paramDisplay;
	private String profileName = null;
	private Integer range = null;

	/**
	 * Leaves every field null, including paramDisplay by default; the bean is filled only through
	 * its setters.
	 */
	public GlobalMatchRule() {
	}

	public Integer getNmLvl() {
		return nmLvl;
	}

	public void setNmLvl(Integer nmLvl) {
		this.nmLvl = nmLvl;
	}

	public Integer getNmStr() {
		return nmStr;
	}

	public void setNmStr(Integer nmStr) {
		this.nmStr = nmStr;
	}

	public Integer getNmTkn() {
		return nmTkn;
	}

	public void setNmTkn(Integer nmTkn) {
		this.nmTkn = nmTkn;
	}

	public Integer getAddrNullWt() {
		return addrNullWt;
	}

	public void setAddrNullWt(Integer addrNullWt) {
		this.addrNullWt = addrNullWt;
	}

	public Integer getAddrHnoWt() {
		return addrHnoWt;
	}

	public void setAddrHnoWt(Integer addrHnoWt) {
		this.addrHnoWt = addrHnoWt;
	}

	public Integer getAddrMtPr() {
		return addrMtPr;
	}

	public void setAddrMtPr(Integer addrMtPr) {
		this.addrMtPr = addrMtPr;
	}

	public Integer getAddrCombPr() {
		return addrCombPr;
	}

	public void setAddrCombPr(Integer addrCombPr) {
		this.addrCombPr = addrCombPr;
	}

	public Integer getDobStr() {
		return dobStr;
	}

	public void setDobStr(Integer dobStr) {
		this.dobStr = dobStr;
	}

	public Integer getPhStr() {
		return phStr;
	}

	public void setPhStr(Integer phStr) {
		this.phStr = phStr;
	}

	public Integer getParamCode() {
		return paramCode;
	}

	public void setParamCode(Integer paramCode) {
		this.paramCode = paramCode;
	}

	public String getParamDisplay() {
		return paramDisplay;
	}

	public void setParamDisplay(String paramDisplay) {
		this.paramDisplay = paramDisplay;
	}

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public Integer getRange() {
		return range;
	}

	public void setRange(Integer range) {
		this.range = range;
	}
}
