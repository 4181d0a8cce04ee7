/*
 * Bean for one weightage row: a serial number, a param combination with its weight and combination
 * strength, source and target params, active and default Status values, a match purpose, a name, a
 * user, and insert and update timestamps. It extends CommonAbstractModel and overrides the
 * updatedBy accessors so that value lives in this class's own field. Every accessor stores and
 * returns values exactly as given.
 */
package com.zaldetor.matchingRules.model;

import com.zaldetor.enums.Status;
import com.zaldetor.model.CommonAbstractModel;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * @package   : com.zaldetor.matchingRules.model
 * @file      : Weightages.java
 * @brief     : Model class for weightages.
 *
 *              Model class that will hold the weightages
 *              involved in profiles.
 */
public class Weightages extends CommonAbstractModel implements Serializable {

	private static final long serialVersionUID = 7853944936196470617L;

	/**
	 * sno, paramWt and combStr are primitive ints, so an unset value reads as 0 and cannot be told
	 * apart from an explicit 0, unlike the boxed Integers in GlobalMatchRule.
	 */
	private int sno;
	
	private String userId;

	private String paramComb;

	private int paramWt;

	private int combStr;
	
	private String srcParam;

	private String trgParam;
	
	/**
	 * Timestamp objects are stored by reference, so a caller that later changes the Timestamp it
	 * passed in also changes the value held here.
	 */
	private Timestamp insertTs;
	
	/**
	 * active and deflt hold Status values and stay null until they are set.
	 */
	private Status active;

	private Status deflt;
	
	private String updatedBy;
	
	private String matchPurpose;
	
	private Timestamp updateTs;
	
	private String name;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSno() {
		return sno;
	}

	public void setSno(int sno) {
		this.sno = sno;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getParamComb() {
		return paramComb;
	}

	public void setParamComb(String paramComb) {
		this.paramComb = paramComb;
	}

	public int getParamWt() {
		return paramWt;
	}

	public void setParamWt(int paramWt) {
		this.paramWt = paramWt;
	}

	public int getCombStr() {
		return combStr;
	}

	public void setCombStr(int combStr) {
		this.combStr = combStr;
	}

	public String getSrcParam() {
		return srcParam;
	}

	public void setSrcParam(String srcParam) {
		this.srcParam = srcParam;
	}

	public String getTrgParam() {
		return trgParam;
	}

	public void setTrgParam(String trgParam) {
		this.trgParam = trgParam;
	}

	public Timestamp getInsertTs() {
		return insertTs;
	}

	public void setInsertTs(Timestamp insertTs) {
		this.insertTs = insertTs;
	}

	public Status getActive() {
		return active;
	}

	public void setActive(Status active) {
		this.active = active;
	}

	public Status getDeflt() {
		return deflt;
	}

	public void setDeflt(Status deflt) {
		this.deflt = deflt;
	}

	/**
	 * Through dynamic dispatch, any call to getUpdatedBy on a Weightages, including one made from
	 * CommonAbstractModel code, returns the updatedBy field declared in this class.
	 */
	@Override
	public String getUpdatedBy() {
		return updatedBy;
	}

	/**
	 * Pairs with the getter above: a call through the CommonAbstractModel type also writes this
	 * class's own updatedBy field, so the two accessors stay consistent.
	 */
	@Override
	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}
	
	public Timestamp getUpdateTs() {
		return updateTs;
	}

	public void setUpdateTs(Timestamp updateTs) {
		this.updateTs = updateTs;
	}

	public String getMatchPurpose() {
		return matchPurpose;
	}

	public void setMatchPurpose(String matchPurpose) {
		this.matchPurpose = matchPurpose;
	}

}
