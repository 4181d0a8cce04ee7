/*
 * Serializable holder for one request's metadata: an identifier, a RequestType, a status and
 * count, the owning user and profile, a long list of Integer settings, a Long psxId and several
 * String parts. Each private field starts as null and has one getter and one setter that read or
 * replace it directly, with no checks, defaults or derived values. The object has no behaviour of
 * its own, so whichever code builds it decides which fields are filled, and readers must treat
 * every field as possibly null.
 */
package com.zaldetor.dataentry.model;

import com.zaldetor.enums.RequestType;

import java.io.Serializable;

public class RequestMetaData implements Serializable{

	/**
	 * Fixed stream version for Java serialization; changing it makes previously serialized
	 * instances fail to deserialize with InvalidClassException, so keep it unless the serialized
	 * form is meant to break.
	 */
	private static final long serialVersionUID = -5301722928060620344L;
	private String requestId=null;
	/**
	 * Enum values serialize by constant name, so renaming a RequestType constant breaks reading
	 * older streams that contain this field.
	 */
	private RequestType reqType=null;
	private String reqStatus=null;
	/**
	 * Boxed Integer types throughout let null mean not set, distinct from 0; unboxing a null one
	 * into an int throws NullPointerException.
	 */
	private Integer count=null;
	private String userId=null;
	private Integer profileId=null;
	private Integer nmLvl=null;
	private Integer nmTkn=null;
	private Integer mnmLvl=null;
	private Integer mnmTkn=null;
	private Integer fnmLvl=null;
	private Integer fnmTkn=null;
	private Integer snmLvl=null;
	private Integer snmTkn=null;
	/**
	 * Despite the Str suffix, dobStr, addrStr, phStr and mobStr hold Integer values, like the
	 * extDateStr fields further down.
	 */
	private Integer dobStr=null;
	private Integer addrStr=null;
	private Integer phStr=null;
	
	private Integer mobStr=null;
	/**
	 * The numbered ext fields run 1 to 4 for Lvl and Tkn but only 1 to 3 for extDateStr; each
	 * number has its own field and accessor pair, so adding a fifth means adding a field, a getter
	 * and a setter.
	 */
	private Integer extNmLvl1=null;
	private Integer extNmLvl2=null;
	private Integer extNmLvl3=null;
	private Integer extNmLvl4=null;
	private Integer extNmTkn1=null;
	private Integer extNmTkn2=null;
	
	private Integer extNmTkn3=null;
	private Integer extNmTkn4=null;
	private Integer extDateStr1=null;
	private Integer extDateStr2=null;
	private Integer extDateStr3=null;
	/**
	 * psxId is the only Long field.
	 */
	private Long psxId=null;
	private String mrmdEq=null;
	private String setOpEq=null;
	private String dqPart1=null;
	private String dqPart2=null;
	private String dqPart3=null;
	private String dqPart4=null;
	private String systemId=null;
	
	
	
	public String getSystemId() {
		return systemId;
	}
	/**
	 * Each setter replaces the field with the argument as given, null included, and the matching
	 * getter returns that same reference.
	 */
	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}
	public String getMrmdEq() {
		return mrmdEq;
	}
	public void setMrmdEq(String mrmdEq) {
		this.mrmdEq = mrmdEq;
	}
	public String getSetOpEq() {
		return setOpEq;
	}
	public void setSetOpEq(String setOpEq) {
		this.setOpEq = setOpEq;
	}
	public String getDqPart1() {
		return dqPart1;
	}
	public void setDqPart1(String dqPart1) {
		this.dqPart1 = dqPart1;
	}
	public String getDqPart2() {
		return dqPart2;
	}
	public void setDqPart2(String dqPart2) {
		this.dqPart2 = dqPart2;
	}
	public String getDqPart3() {
		return dqPart3;
	}
	public void setDqPart3(String dqPart3) {
		this.dqPart3 = dqPart3;
	}
	public String getDqPart4() {
		return dqPart4;
	}
	public void setDqPart4(String dqPart4) {
		this.dqPart4 = dqPart4;
	}
	public Long getPsxId() {
		return psxId;
	}
	public void setPsxId(Long psxId) {
		this.psxId = psxId;
	}
	/**
	 * Returns null until setReqType is called, so callers switching on the result must check it
	 * first, since a switch on a null enum throws NullPointerException.
	 */
	public RequestType getReqType() {
		return reqType;
	}
	public void setReqType(RequestType reqType) {
		this.reqType = reqType;
	}
	public String getReqStatus() {
		return reqStatus;
	}
	public void setReqStatus(String reqStatus) {
		this.reqStatus = reqStatus;
	}
	/**
	 * Count is stored as given; nothing here keeps it consistent with any other field.
	 */
	public Integer getCount() {
		return count;
	}
	public void setCount(Integer count) {
		this.count = count;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public Integer getProfileId() {
		return profileId;
	}
	public void setProfileId(Integer profileId) {
		this.profileId = profileId;
	}
	public Integer getNmLvl() {
		return nmLvl;
	}
	public void setNmLvl(Integer nmLvl) {
		this.nmLvl = nmLvl;
	}
	public Integer getNmTkn() {
		return nmTkn;
	}
	public void setNmTkn(Integer nmTkn) {
		this.nmTkn = nmTkn;
	}
	public Integer getMnmLvl() {
		return mnmLvl;
	}
	public void setMnmLvl(Integer mnmLvl) {
		this.mnmLvl = mnmLvl;
	}
	public Integer getMnmTkn() {
		return mnmTkn;
	}
	public void setMnmTkn(Integer mnmTkn) {
		this.mnmTkn = mnmTkn;
	}
	public Integer getFnmLvl() {
		return fnmLvl;
	}
	public void setFnmLvl(Integer fnmLvl) {
		this.fnmLvl = fnmLvl;
	}
	public Integer getFnmTkn() {
		return fnmTkn;
	}
	public void setFnmTkn(Integer fnmTkn) {
		this.fnmTkn = fnmTkn;
	}
	public Integer getSnmLvl() {
		return snmLvl;
	}
	public void setSnmLvl(Integer snmLvl) {
		this.snmLvl = snmLvl;
	}
	public Integer getSnmTkn() {
		return snmTkn;
	}
	public void setSnmTkn(Integer snmTkn) {
		this.snmTkn = snmTkn;
	}
	public Integer getDobStr() {
		return dobStr;
	}
	public void setDobStr(Integer dobStr) {
		this.dobStr = dobStr;
	}
	public Integer getAddrStr() {
		return addrStr;
	}
	public void setAddrStr(Integer addrStr) {
		this.addrStr = addrStr;
	}
	public Integer getPhStr() {
		return phStr;
	}
	public void setPhStr(Integer phStr) {
		this.phStr = phStr;
	}
	public Integer getMobStr() {
		return mobStr;
	}
	public void setMobStr(Integer mobStr) {
		this.mobStr = mobStr;
	}
	public Integer getExtNmLvl1() {
		return extNmLvl1;
	}
	public void setExtNmLvl1(Integer extNmLvl1) {
		this.extNmLvl1 = extNmLvl1;
	}
	public Integer getExtNmLvl2() {
		return extNmLvl2;
	}
	public void setExtNmLvl2(Integer extNmLvl2) {
		this.extNmLvl2 = extNmLvl2;
	}
	public Integer getExtNmLvl3() {
		return extNmLvl3;
	}
	public void setExtNmLvl3(Integer extNmLvl3) {
		this.extNmLvl3 = extNmLvl3;
	}
	public Integer getExtNmLvl4() {
		return extNmLvl4;
	}
	public void setExtNmLvl4(Integer extNmLvl4) {
		this.extNmLvl4 = extNmLvl4;
	}
	public Integer getExtNmTkn1() {
		return extNmTkn1;
	}
	public void setExtNmTkn1(Integer extNmTkn1) {
		this.extNmTkn1 = extNmTkn1;
	}
	public Integer getExtNmTkn2() {
		return extNmTkn2;
	}
	public void setExtNmTkn2(Integer extNmTkn2) {
		this.extNmTkn2 = extNmTkn2;
	}
	public Integer getExtNmTkn3() {
		return extNmTkn3;
	}
	public void setExtNmTkn3(Integer extNmTkn3) {
		this.extNmTkn3 = extNmTkn3;
	}
	public Integer getExtNmTkn4() {
		return extNmTkn4;
	}
	public void setExtNmTkn4(Integer extNmTkn4) {
		this.extNmTkn4 = extNmTkn4;
	}
	
	public Integer getExtDateStr1() {
		return extDateStr1;
	}
	public void setExtDateStr1(Integer extDateStr1) {
		this.extDateStr1 = extDateStr1;
	}
	public Integer getExtDateStr2() {
		return extDateStr2;
	}
	public void setExtDateStr2(Integer extDateStr2) {
		this.extDateStr2 = extDateStr2;
	}
	public Integer getExtDateStr3() {
		return extDateStr3;
	}
	public void setExtDateStr3(Integer extDateStr3) {
		this.extDateStr3 = extDateStr3;
	}
	/**
	 * The requestId accessors sit last although the field is declared first; member order does not
	 * affect behaviour.
	 */
	public String getRequestId() {
		return requestId;
	}
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	
}
