package com.zaldetor.grouping.common.dto;

import java.io.Serializable;

/**
 * Secondary details of one record: address, phone and mobile numbers, mother's name and the
 * source customer and system ids. Every String field is null until set.
 */
public class RecordSecondaryDTO implements Serializable
{
	
	private static final long serialVersionUID = 1L;
	
	private long uniqueID;
	private String posReqID;
	private String address;
	private String city;
	private String addressType;
	private String phoneNumber1;
	private String phoneNumber2;
	private String mobileNumber1;
	private String mobileNumber2;
	private String motherName;
	private String srcCustID;
	private String srcSystemID;
	
	/**
	 * @return the uniqueID
	 */
	public long getUniqueID()
	{
		return uniqueID;
	}
	
	/**
	 * @param uniqueID
	 *            the uniqueID to set
	 */
	public void setUniqueID(long uniqueID)
	{
		this.uniqueID = uniqueID;
	}
	
	/**
	 * @return the posReqID
	 */
	public String getPosReqID()
	{
		return posReqID;
	}
	
	/**
	 * @param posReqID
	 *            the posReqID to set
	 */
	public void setPosReqID(String posReqID)
	{
		this.posReqID = posReqID;
	}
	
	/**
	 * @return the address
	 */
	public String getAddress()
	{
		return address;
	}
	
	/**
	 * @param address
	 *            the address to set
	 */
	public void setAddress(String address)
	{
		this.address = address;
	}
	
	/**
	 * @return the city
	 */
	public String getCity()
	{
		return city;
	}
	
	/**
	 * @param city
	 *            the city to set
	 */
	public void setCity(String city)
	{
		this.city = city;
	}
	
	/**
	 * @return the addressType
	 */
	public String getAddressType()
	{
		return addressType;
	}
	
	/**
	 * @param addressType
	 *            the addressType to set
	 */
	public void setAddressType(String addressType)
	{
		this.addressType = addressType;
	}
	
	/**
	 * @return the phoneNumber1
	 */
	public String getPhoneNumber1()
	{
		return phoneNumber1;
	}
	
	/**
	 * @param phoneNumber1
	 *            the phoneNumber1 to set
	 */
	public void setPhoneNumber1(String phoneNumber1)
	{
		this.phoneNumber1 = phoneNumber1;
	}
	
	/**
	 * @return the phoneNumber2
	 */
	public String getPhoneNumber2()
	{
		return phoneNumber2;
	}
	
	/**
	 * @param phoneNumber2
	 *            the phoneNumber2 to set
	 */
	public void setPhoneNumber2(String phoneNumber2)
	{
		this.phoneNumber2 = phoneNumber2;
	}
	
	/**
	 * @return the mobileNumber1
	 */
	public String getMobileNumber1()
	{
		return mobileNumber1;
	}
	
	/**
	 * @param mobileNumber1
	 *            the mobileNumber1 to set
	 */
	public void setMobileNumber1(String mobileNumber1)
	{
		this.mobileNumber1 = mobileNumber1;
	}
	
	/**
	 * @return the mobileNumber2
	 */
	public String getMobileNumber2()
	{
		return mobileNumber2;
	}
	
	/**
	 * @param mobileNumber2
	 *            the mobileNumber2 to set
	 */
	public void setMobileNumber2(String mobileNumber2)
	{
		this.mobileNumber2 = mobileNumber2;
	}
	
	/**
	 * @return the motherName
	 */
	public String getMotherName()
	{
		return motherName;
	}
	
	/**
	 * @param motherName
	 *            the motherName to set
	 */
	public void setMotherName(String motherName)
	{
		this.motherName = motherName;
	}
	
	/**
	 * @return the srcCustID
	 */
	public String getSrcCustID()
	{
		return srcCustID;
	}
	
	/**
	 * @param srcCustID
	 *            the srcCustID to set
	 */
	public void setSrcCustID(String srcCustID)
	{
		this.srcCustID = srcCustID;
	}
	
	/**
	 * @return the srcSystemID
	 */
	public String getSrcSystemID()
	{
		return srcSystemID;
	}
	
	/**
	 * @param srcSystemID
	 *            the srcSystemID to set
	 */
	public void setSrcSystemID(String srcSystemID)
	{
		this.srcSystemID = srcSystemID;
	}
}
