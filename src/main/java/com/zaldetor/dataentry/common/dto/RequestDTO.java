package com.zaldetor.dataentry.common.dto;

import com.zaldetor.dataentry.model.CommonAddress;
import com.zaldetor.dataentry.model.CommonCustomer;
import com.zaldetor.dataentry.model.RequestMetaData;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable request holder whose fields all start as null. The address list is typed
 * CommonAddress, not the Address used in CustomerSearchResult.
 */
public class RequestDTO implements Serializable {

	/**
	 * Keep this value stable, or previously serialized RequestDTO instances will no longer
	 * deserialize.
	 */
	private static final long serialVersionUID = -2267248409438915504L;

	private CommonCustomer commonCustomer = null;

	private RequestMetaData reqMetaData = null;

	private List<CommonAddress> addrList = null;
	
	/**
	 * These ids are Integer, not Long; unboxing an unset id throws NullPointerException.
	 */
	private Integer systemId;

	private Integer purposeId;

	private Integer channelId;

	/**
	 * @return the systemId
	 */
	public Integer getSystemId() {
		return systemId;
	}

	/**
	 * @param systemId
	 *            the systemId to set
	 */
	public void setSystemId(Integer systemId) {
		this.systemId = systemId;
	}

	/**
	 * @return the purposeId
	 */
	public Integer getPurposeId() {
		return purposeId;
	}

	/**
	 * @param purposeId
	 *            the purposeId to set
	 */
	public void setPurposeId(Integer purposeId) {
		this.purposeId = purposeId;
	}

	/**
	 * @return the channelId
	 */
	public Integer getChannelId() {
		return channelId;
	}

	/**
	 * @param channelId
	 *            the channelId to set
	 */
	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
	}

	
	/**
	 * @return the commonCustomer
	 */
	public CommonCustomer getCommonCustomer() {
		return commonCustomer;
	}

	/**
	 * @param commonCustomer
	 *            the commonCustomer to set
	 */
	public void setCommonCustomer(CommonCustomer commonCustomer) {
		this.commonCustomer = commonCustomer;
	}

	/**
	 * @return the reqMetaData
	 */
	public RequestMetaData getReqMetaData() {
		return reqMetaData;
	}

	/**
	 * @param reqMetaData
	 *            the reqMetaData to set
	 */
	public void setReqMetaData(RequestMetaData reqMetaData) {
		this.reqMetaData = reqMetaData;
	}

	/**
	 * @return the addrList
	 */
	public List<CommonAddress> getAddrList() {
		return addrList;
	}

	/**
	 * @param addrList
	 *            the addrList to set
	 */
	public void setAddrList(List<CommonAddress> addrList) {
		this.addrList = addrList;
	}

}
