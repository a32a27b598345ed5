/*
 * Adds an OTP, a serial number and a username to the JsonData envelope, set through the
 * constructor or the setters.
 */
package com.dratarel.mobile.model;

public class VerifyOtpRequestData extends JsonData
{
	String otp;
	String serialNumber;
	String username;

	public VerifyOtpRequestData()
	{
	}

	/**
	 * The arguments run otp, username, serialNumber; the last two are both Strings, so swapping
	 * them still compiles.
	 */
	public VerifyOtpRequestData(String otp, String username, String serialNumber)
	{
		this.otp = otp;
		this.username = username;
		this.serialNumber = serialNumber;
	}

	public String getOtp()
	{
		return otp;
	}

	public String getSerialNumber()
	{
		return serialNumber;
	}

	public String getUsername()
	{
		return username;
	}

	public void setOtp(String otp)
	{
		this.otp = otp;
	}

	public void setSerialNumber(String serialNumber)
	{
		this.serialNumber = serialNumber;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}
}
