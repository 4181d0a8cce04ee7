package com.zaldetor.matchingRules.common.dto;

import java.io.Serializable;

/**
 * Serializable holder of global match-rule settings. Every numeric setting is a boxed Integer, so
 * null can mark a value that was never set, as distinct from 0.
 */
public class GlobalMatchRuleDTO  implements Serializable	{

	private static final long serialVersionUID = -3385832699421623746L;
	
	/**
	 * The explicit nulls equal the default for object fields; they only make the unset state
	 * visible in the source.
	 */
	private Integer nmLvl = null;
	private Integer nmStr = null;
	private Integer nmTkn = null;
	
	/**
	 * Unboxing any of these getters into an int while the field is still null throws a
	 * NullPointerException. Callers must check for null before doing arithmetic or comparisons.
	 */
	private Integer addrNullWt = null;
	private Integer addrHnoWt = null;
	private Integer addrMtPr = null;
	private Integer addrCombPr = null;
	
	private Integer dobStr = null;
	private Integer phStr = null;
	
	private Integer glblCode = null;
	private Integer range = null;

	private String paramDisplay;
	private String profileName = null;
	
	/**
	 * @return the nmLvl
	 */
	public Integer getNmLvl() {
		return nmLvl;
	}
	/**
	 * @param nmLvl the nmLvl to set
	 */
	public void setNmLvl(Integer nmLvl) {
		this.nmLvl = nmLvl;
	}
	/**
	 * @return the nmStr
	 */
	public Integer getNmStr() {
		return nmStr;
	}
	/**
	 * @param nmStr the nmStr to set
	 */
	public void setNmStr(Integer nmStr) {
		this.nmStr = nmStr;
	}
	/**
	 * @return the nmTkn
	 */
	public Integer getNmTkn() {
		return nmTkn;
	}
	/**
	 * @param nmTkn the nmTkn to set
	 */
	public void setNmTkn(Integer nmTkn) {
		this.nmTkn = nmTkn;
	}
	/**
	 * @return the addrNullWt
	 */
	public Integer getAddrNullWt() {
		return addrNullWt;
	}
	/**
	 * @param addrNullWt the addrNullWt to set
	 */
	public void setAddrNullWt(Integer addrNullWt) {
		this.addrNullWt = addrNullWt;
	}
	/**
	 * @return the addrHnoWt
	 */
	public Integer getAddrHnoWt() {
		return addrHnoWt;
	}
	/**
	 * @param addrHnoWt the addrHnoWt to set
	 */
	public void setAddrHnoWt(Integer addrHnoWt) {
		this.addrHnoWt = addrHnoWt;
	}
	/**
	 * @return the addrMtPr
	 */
	public Integer getAddrMtPr() {
		return addrMtPr;
	}
	/**
	 * @param addrMtPr the addrMtPr to set
	 */
	public void setAddrMtPr(Integer addrMtPr) {
		this.addrMtPr = addrMtPr;
	}
	/**
	 * @return the addrCombPr
	 */
	public Integer getAddrCombPr() {
		return addrCombPr;
	}
	/**
	 * @param addrCombPr the addrCombPr to set
	 */
	public void setAddrCombPr(Integer addrCombPr) {
		this.addrCombPr = addrCombPr;
	}
	/**
	 * @return the dobStr
	 */
	public Integer getDobStr() {
		return dobStr;
	}
	/**
	 * @param dobStr the dobStr to set
	 */
	public void setDobStr(Integer dobStr) {
		this.dobStr = dobStr;
	}
	/**
	 * @return the phStr
	 */
	public Integer getPhStr() {
		return phStr;
	}
	/**
	 * @param phStr the phStr to set
	 */
	public void setPhStr(Integer phStr) {
		this.phStr = phStr;
	}
	/**
	 * @return the glblCode
	 */
	public Integer getGlblCode() {
		return glblCode;
	}
	/**
	 * @param glblCode the glblCode to set
	 */
	public void setGlblCode(Integer glblCode) {
		this.glblCode = glblCode;
	}
	
	/**
	 * @return Returns the paramDisplay.
	 */
	public String getParamDisplay() {
		return paramDisplay;
	}
	/**
	 * @param paramDisplay The paramDisplay to set.
	 */
	public void setParamDisplay(String paramDisplay) {
		this.paramDisplay = paramDisplay;
	}
	/**
	 * @return the profileName
	 */
	public String getProfileName() {
		return profileName;
	}
	/**
	 * @param profileName the profileName to set
	 */
	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}
	/**
	 * @return the range
	 */
	public Integer getRange() {
		return range;
	}
	/**
	 * @param range the range to set
	 */
	public void setRange(Integer range) {
		this.range = range;
	}
	
}
