package com.zaldetor.dataentry.model;

import java.io.Serializable;
import java.sql.Date;

/**
 * <Code to hold Customer details>
 */
public class Customer implements Serializable{
	
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -1069839160000338223L;
	private String requestId = null;
	/**
	 * The accessors are getCustUnqID/setCustUnqID with an upper-case "D". Address, CustomerContact
	 * and MailId spell it custUnqId, so name-based mapping between them will not match this
	 * property.
	 */
	private String custUnqID = null;
	/**
	 * Stored as a String, while Address, CustomerContact and MailId hold psxId as Long. Copying
	 * values across needs parsing or formatting, and text that is not a valid number fails at that
	 * conversion.
	 */
	private String psxId = null;
	private String feedSysId = null;
	private String custId = null;
	private String custTagId = null;
	private String custIdPart2 = null;
	private String custTagIdPart2 = null;
	private String custTagIdPart3 = null;
	private String custTagIdPart4 = null;
	private String custTagIdPart5 = null;
	private String recPurpose = null;
	private String duiFlag = null;
	private String custTypeFlag = null;
	private String entityFlag = null;
	private String prodFlag = null;
	private String genderFlag = null;
	private String marStatusFlag = null;
	private String flag1 = null;
	private String flag2 = null;
	private String flag3 = null;
	private String flag4 = null;
	private String flag5 = null;
	private String extName1 = null;
	private String extName2 = null;
	private String extName3 = null;
	private String extName4 = null;
	/**
	 * Typed as java.sql.Date, not String. Text input has to be converted before it is set.
	 */
	private Date dobChar = null;
	private Date extDate1 = null;
	private Date extDate2 = null;
	private Date extDate3 = null;
	private String extEqCol1 = null;
	private String extEqCol2 = null;
	/**
	 * No initializer, so extEqCol3 and extEqCol4 start null like the other fields. Unboxing either
	 * into an int while it is still null throws NullPointerException.
	 */
	private Integer extEqCol3;
	private Integer extEqCol4;
	private Date extEqCol5 = null;
	private Date extEqCol6 = null;
	private String batchId = null;
	/**
	 * Like the other Date fields, the getters return the stored reference itself. Changing that
	 * Date object afterwards changes this customer's value.
	 */
	private Date posCreationTs = null;
	private Date lchgTime = null;
	private CommonCustomer commonCustomer = null;
	
	
	/**
	 * @return the requestId
	 */
	public String getRequestId() {
		return requestId;
	}
	/**
	 * @param requestId the requestId to set
	 */
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	/**
	 * @return the custUnqID
	 */
	public String getCustUnqID() {
		return custUnqID;
	}
	/**
	 * @param custUnqID the custUnqID to set
	 */
	public void setCustUnqID(String custUnqID) {
		this.custUnqID = custUnqID;
	}
	/**
	 * @return the psxId
	 */
	public String getPsxId() {
		return psxId;
	}
	/**
	 * @param psxId the psxId to set
	 */
	public void setPsxId(String psxId) {
		this.psxId = psxId;
	}
	/**
	 * @return the feedSysId
	 */
	public String getFeedSysId() {
		return feedSysId;
	}
	/**
	 * @param feedSysId the feedSysId to set
	 */
	public void setFeedSysId(String feedSysId) {
		this.feedSysId = feedSysId;
	}
	/**
	 * @return the custId
	 */
	public String getCustId() {
		return custId;
	}
	/**
	 * @param custId the custId to set
	 */
	public void setCustId(String custId) {
		this.custId = custId;
	}
	/**
	 * @return the custTagId
	 */
	public String getCustTagId() {
		return custTagId;
	}
	/**
	 * @param custTagId the custTagId to set
	 */
	public void setCustTagId(String custTagId) {
		this.custTagId = custTagId;
	}
	/**
	 * @return the custIdPart2
	 */
	public String getCustIdPart2() {
		return custIdPart2;
	}
	/**
	 * @param custIdPart2 the custIdPart2 to set
	 */
	public void setCustIdPart2(String custIdPart2) {
		this.custIdPart2 = custIdPart2;
	}
	/**
	 * @return the custTagIdPart2
	 */
	public String getCustTagIdPart2() {
		return custTagIdPart2;
	}
	/**
	 * @param custTagIdPart2 the custTagIdPart2 to set
	 */
	public void setCustTagIdPart2(String custTagIdPart2) {
		this.custTagIdPart2 = custTagIdPart2;
	}
	/**
	 * @return the custTagIdPart3
	 */
	public String getCustTagIdPart3() {
		return custTagIdPart3;
	}
	/**
	 * @param custTagIdPart3 the custTagIdPart3 to set
	 */
	public void setCustTagIdPart3(String custTagIdPart3) {
		this.custTagIdPart3 = custTagIdPart3;
	}
	/**
	 * @return the custTagIdPart4
	 */
	public String getCustTagIdPart4() {
		return custTagIdPart4;
	}
	/**
	 * @param custTagIdPart4 the custTagIdPart4 to set
	 */
	public void setCustTagIdPart4(String custTagIdPart4) {
		this.custTagIdPart4 = custTagIdPart4;
	}
	/**
	 * @return the custTagIdPart5
	 */
	public String getCustTagIdPart5() {
		return custTagIdPart5;
	}
	/**
	 * @param custTagIdPart5 the custTagIdPart5 to set
	 */
	public void setCustTagIdPart5(String custTagIdPart5) {
		this.custTagIdPart5 = custTagIdPart5;
	}
	/**
	 * @return the recPurpose
	 */
	public String getRecPurpose() {
		return recPurpose;
	}
	/**
	 * @param recPurpose the recPurpose to set
	 */
	public void setRecPurpose(String recPurpose) {
		this.recPurpose = recPurpose;
	}
	/**
	 * @return the duiFlag
	 */
	public String getDuiFlag() {
		return duiFlag;
	}
	/**
	 * @param duiFlag the duiFlag to set
	 */
	public void setDuiFlag(String duiFlag) {
		this.duiFlag = duiFlag;
	}
	/**
	 * @return the custTypeFlag
	 */
	public String getCustTypeFlag() {
		return custTypeFlag;
	}
	/**
	 * @param custTypeFlag the custTypeFlag to set
	 */
	public void setCustTypeFlag(String custTypeFlag) {
		this.custTypeFlag = custTypeFlag;
	}
	/**
	 * @return the entityFlag
	 */
	public String getEntityFlag() {
		return entityFlag;
	}
	/**
	 * @param entityFlag the entityFlag to set
	 */
	public void setEntityFlag(String entityFlag) {
		this.entityFlag = entityFlag;
	}
	/**
	 * @return the prodFlag
	 */
	public String getProdFlag() {
		return prodFlag;
	}
	/**
	 * @param prodFlag the prodFlag to set
	 */
	public void setProdFlag(String prodFlag) {
		this.prodFlag = prodFlag;
	}
	/**
	 * @return the genderFlag
	 */
	public String getGenderFlag() {
		return genderFlag;
	}
	/**
	 * @param genderFlag the genderFlag to set
	 */
	public void setGenderFlag(String genderFlag) {
		this.genderFlag = genderFlag;
	}
	/**
	 * @return the marStatusFlag
	 */
	public String getMarStatusFlag() {
		return marStatusFlag;
	}
	/**
	 * @param marStatusFlag the marStatusFlag to set
	 */
	public void setMarStatusFlag(String marStatusFlag) {
		this.marStatusFlag = marStatusFlag;
	}
	/**
	 * @return the flag1
	 */
	public String getFlag1() {
		return flag1;
	}
	/**
	 * @param flag1 the flag1 to set
	 */
	public void setFlag1(String flag1) {
		this.flag1 = flag1;
	}
	/**
	 * @return the flag2
	 */
	public String getFlag2() {
		return flag2;
	}
	/**
	 * @param flag2 the flag2 to set
	 */
	public void setFlag2(String flag2) {
		this.flag2 = flag2;
	}
	/**
	 * @return the flag3
	 */
	public String getFlag3() {
		return flag3;
	}
	/**
	 * @param flag3 the flag3 to set
	 */
	public void setFlag3(String flag3) {
		this.flag3 = flag3;
	}
	/**
	 * @return the flag4
	 */
	public String getFlag4() {
		return flag4;
	}
	/**
	 * @param flag4 the flag4 to set
	 */
	public void setFlag4(String flag4) {
		this.flag4 = flag4;
	}
	/**
	 * @return the flag5
	 */
	public String getFlag5() {
		return flag5;
	}
	/**
	 * @param flag5 the flag5 to set
	 */
	public void setFlag5(String flag5) {
		this.flag5 = flag5;
	}
	/**
	 * @return the extName1
	 */
	public String getExtName1() {
		return extName1;
	}
	/**
	 * @param extName1 the extName1 to set
	 */
	public void setExtName1(String extName1) {
		this.extName1 = extName1;
	}
	/**
	 * @return the extName2
	 */
	public String getExtName2() {
		return extName2;
	}
	/**
	 * @param extName2 the extName2 to set
	 */
	public void setExtName2(String extName2) {
		this.extName2 = extName2;
	}
	/**
	 * @return the extName3
	 */
	public String getExtName3() {
		return extName3;
	}
	/**
	 * @param extName3 the extName3 to set
	 */
	public void setExtName3(String extName3) {
		this.extName3 = extName3;
	}
	/**
	 * @return the extName4
	 */
	public String getExtName4() {
		return extName4;
	}
	/**
	 * @param extName4 the extName4 to set
	 */
	public void setExtName4(String extName4) {
		this.extName4 = extName4;
	}
	/**
	 * @return the dobChar
	 */
	public Date getDobChar() {
		return dobChar;
	}
	/**
	 * @param dobChar the dobChar to set
	 */
	public void setDobChar(Date dobChar) {
		this.dobChar = dobChar;
	}
	/**
	 * @return the extDate1
	 */
	public Date getExtDate1() {
		return extDate1;
	}
	/**
	 * @param extDate1 the extDate1 to set
	 */
	public void setExtDate1(Date extDate1) {
		this.extDate1 = extDate1;
	}
	/**
	 * @return the extDate2
	 */
	public Date getExtDate2() {
		return extDate2;
	}
	/**
	 * @param extDate2 the extDate2 to set
	 */
	public void setExtDate2(Date extDate2) {
		this.extDate2 = extDate2;
	}
	/**
	 * @return the extDate3
	 */
	public Date getExtDate3() {
		return extDate3;
	}
	/**
	 * @param extDate3 the extDate3 to set
	 */
	public void setExtDate3(Date extDate3) {
		this.extDate3 = extDate3;
	}
	/**
	 * @return the extEqCol1
	 */
	public String getExtEqCol1() {
		return extEqCol1;
	}
	/**
	 * @param extEqCol1 the extEqCol1 to set
	 */
	public void setExtEqCol1(String extEqCol1) {
		this.extEqCol1 = extEqCol1;
	}
	/**
	 * @return the extEqCol2
	 */
	public String getExtEqCol2() {
		return extEqCol2;
	}
	/**
	 * @param extEqCol2 the extEqCol2 to set
	 */
	public void setExtEqCol2(String extEqCol2) {
		this.extEqCol2 = extEqCol2;
	}
	/**
	 * @return the extEqCol3
	 */
	public Integer getExtEqCol3() {
		return extEqCol3;
	}
	/**
	 * @param extEqCol3 the extEqCol3 to set
	 */
	public void setExtEqCol3(Integer extEqCol3) {
		this.extEqCol3 = extEqCol3;
	}
	/**
	 * @return the extEqCol4
	 */
	public Integer getExtEqCol4() {
		return extEqCol4;
	}
	/**
	 * @param extEqCol4 the extEqCol4 to set
	 */
	public void setExtEqCol4(Integer extEqCol4) {
		this.extEqCol4 = extEqCol4;
	}
	/**
	 * @return the extEqCol5
	 */
	public Date getExtEqCol5() {
		return extEqCol5;
	}
	/**
	 * @param extEqCol5 the extEqCol5 to set
	 */
	public void setExtEqCol5(Date extEqCol5) {
		this.extEqCol5 = extEqCol5;
	}
	/**
	 * @return the extEqCol6
	 */
	public Date getExtEqCol6() {
		return extEqCol6;
	}
	/**
	 * @param extEqCol6 the extEqCol6 to set
	 */
	public void setExtEqCol6(Date extEqCol6) {
		this.extEqCol6 = extEqCol6;
	}
	/**
	 * @return the batchId
	 */
	public String getBatchId() {
		return batchId;
	}
	/**
	 * @param batchId the batchId to set
	 */
	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}
	/**
	 * @return the posCreationTs
	 */
	public Date getPosCreationTs() {
		return posCreationTs;
	}
	/**
	 * @param posCreationTs the posCreationTs to set
	 */
	public void setPosCreationTs(Date posCreationTs) {
		this.posCreationTs = posCreationTs;
	}
	/**
	 * @return the lchgTime
	 */
	public Date getLchgTime() {
		return lchgTime;
	}
	/**
	 * @param lchgTime the lchgTime to set
	 */
	public void setLchgTime(Date lchgTime) {
		this.lchgTime = lchgTime;
	}
	/**
	 * @return the commonCustomer
	 */
	public CommonCustomer getCommonCustomer() {
		return commonCustomer;
	}
	/**
	 * @param commonCustomer the commonCustomer to set
	 */
	public void setCommonCustomer(CommonCustomer commonCustomer) {
		this.commonCustomer = commonCustomer;
	}
	/**
	 * Creates commonCustomer eagerly, so getCommonCustomer returns null only after
	 * setCommonCustomer(null).
	 */
	public Customer() {
		this.commonCustomer = new CommonCustomer();
	}
	
	
}
