package com.zaldetor.dataentry.common.dto;

import com.zaldetor.dataentry.model.Address;
import com.zaldetor.dataentry.model.Customer;
import com.zaldetor.dataentry.model.CustomerContact;
import com.zaldetor.dataentry.model.MailId;
import com.zaldetor.dataentry.model.RequestMetaData;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for one customer search hit. Every field is null until set, and getters
 * return the stored lists themselves, so changes a caller makes to them show up here.
 */
public class CustomerSearchResult implements Serializable {

	/**
	 * Changing this value stops previously serialized instances from deserializing. RequestDTO
	 * happens to use the same number, which is harmless because the value is checked per class.
	 */
	private static final long serialVersionUID = -2267248409438915504L;

	private Customer customer = null;

	private RequestMetaData reqMetaData = null;

	private List<Address> addrList = null;
	
	private List<CustomerContact> contList = null;
	
	private List<MailId> mailIdList = null;
	
	
	public List<MailId> getMailIdList() {
		return mailIdList;
	}

	public void setMailIdList(List<MailId> mailIdList) {
		this.mailIdList = mailIdList;
	}
	
	/**
	 * The ids below are Long here but Integer in RequestDTO, so copying between the two needs an
	 * explicit conversion.
	 */
	private String matchType = null;

	/**
	 * null means not set; unboxing a null id to a primitive throws NullPointerException.
	 */
	private Long systemId;

	private Long purposeId;

	private Long channelId;

	
	
	/**
	 * @return the contList
	 */
	public List<CustomerContact> getContList() {
		return contList;
	}

	/**
	 * @param contList the contList to set
	 */
	public void setContList(List<CustomerContact> contList) {
		this.contList = contList;
	}
	
	/**
	 * @return the systemId
	 */
	public Long getSystemId() {
		return systemId;
	}

	/**
	 * @param systemId
	 *            the systemId to set
	 */
	public void setSystemId(Long systemId) {
		this.systemId = systemId;
	}

	/**
	 * @return the purposeId
	 */
	public Long getPurposeId() {
		return purposeId;
	}

	/**
	 * @param purposeId
	 *            the purposeId to set
	 */
	public void setPurposeId(Long purposeId) {
		this.purposeId = purposeId;
	}

	/**
	 * @return the channelId
	 */
	public Long getChannelId() {
		return channelId;
	}

	/**
	 * @param channelId
	 *            the channelId to set
	 */
	public void setChannelId(Long channelId) {
		this.channelId = channelId;
	}

	/**
	 * @return the matchType
	 */
	public String getMatchType() {
		return matchType;
	}

	/**
	 * @param matchType
	 *            the matchType to set
	 */
	public void setMatchType(String matchType) {
		this.matchType = matchType;
	}

	/**
	 * @return the customer
	 */
	public Customer getCustomer() {
		return customer;
	}

	/**
	 * @param customer
	 *            the customer to set
	 */
	public void setCustomer(Customer customer) {
		this.customer = customer;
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
	public List<Address> getAddrList() {
		return addrList;
	}

	/**
	 * @param addrList
	 *            the addrList to set
	 */
	public void setAddrList(List<Address> addrList) {
		this.addrList = addrList;
	}

}
