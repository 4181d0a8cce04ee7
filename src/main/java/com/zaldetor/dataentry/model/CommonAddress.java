/*
 * Holds seven address strings, each null until set and stored as passed, with no trimming,
 * validation or change of case.
 */
package com.zaldetor.dataentry.model;

import java.io.Serializable;

/**
 * The address lines shared by the address records.
 */
public class CommonAddress implements Serializable {

	private static final long serialVersionUID = 1L;

	private String houseNo;
	private String address;
	private String city;
	private String state;
	private String country;
	/**
	 * Kept as a String, so leading zeros survive and no length or digit check is applied; the
	 * accessors use the same spelling, getPinCoide and setPinCoide.
	 */
	private String pinCoide;
	/**
	 * Any string is accepted; no fixed set of address types is enforced here.
	 */
	private String addrType;

	public String getHouseNo() {
		return houseNo;
	}

	public void setHouseNo(String houseNo) {
		this.houseNo = houseNo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPinCoide() {
		return pinCoide;
	}

	public void setPinCoide(String pinCoide) {
		this.pinCoide = pinCoide;
	}

	public String getAddrType() {
		return addrType;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}
}
