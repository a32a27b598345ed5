/*
 * Adds four String fields, for device info, a one-time password, a registration id and a username,
 * to the JsonData envelope. Written through JsonData.toJson, they appear under their field names
 * beside data, and unset ones are left out.
 */
package com.dratarel.mobile.model;

public class OathActivateTokenData extends JsonData
{
	String deviceInfo;
	String otp;
	String registrationId;
	String username;

	public OathActivateTokenData()
	{
		super();
	}

	public String getDeviceInfo()
	{
		return deviceInfo;
	}

	public String getOtp()
	{
		return otp;
	}

	public String getRegistrationId()
	{
		return registrationId;
	}

	public String getUsername()
	{
		return username;
	}

	public void setDeviceInfo(String deviceInfo)
	{
		this.deviceInfo = deviceInfo;
	}

	public void setOtp(String otp)
	{
		this.otp = otp;
	}

	public void setRegistrationId(String registrationId)
	{
		this.registrationId = registrationId;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}
}
