/*
 * Bean carrying a user's name, username, token name, address, device information and a one-time
 * password, serializable and with every field null until set; unlike RegisterBuyerHORequest it has
 * no cloud reference id.
 */
package com.dratarel.ipqr.mobile.sdk.model;

import java.io.Serializable;

/**
 * Class holding all the data needed to start a user register.
 */
public class RegisterBuyerRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String username;
	private String tokenName;
	private String address;
	private String deviceInfo;

	/**
	 * The one-time password is held as plain text and travels with every serialized copy of the
	 * object.
	 */
	private String otp;

	public String getAddress() {
		return address;
	}
	public String getDeviceInfo() {
		return deviceInfo;
	}
	public String getName() {
		return name;
	}
	public String getOtp() {
		return otp;
	}
	public String getTokenName() {
		return tokenName;
	}
	public String getUsername() {
		return username;
	}
	public void setAddress(final String address) {
		this.address = address;
	}
	public void setDeviceInfo(final String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}
	public void setName(final String name) {
		this.name = name;
	}
	public void setOtp(final String otp) {
		this.otp = otp;
	}
	public void setTokenName(final String tokenName) {
		this.tokenName = tokenName;
	}
	public void setUsername(final String username) {
		this.username = username;
	}
}
