/*
 * Holds a version-support verdict and a message title and body, and extends no model class.
 * isVersionSupported is a boxed Boolean, so it reads null until set, which callers must tell apart
 * from false.
 */
package com.dratarel.mobile.model;

public class VersionCheckData
{
	Boolean isVersionSupported;
	String messageBody;
	String messageTitle;

	public Boolean getIsVersionSupported()
	{
		return isVersionSupported;
	}

	public String getMessageBody()
	{
		return messageBody;
	}

	public String getMessageTitle()
	{
		return messageTitle;
	}

	public void setIsVersionSupported(Boolean isVersionSupported)
	{
		this.isVersionSupported = isVersionSupported;
	}

	public void setMessageBody(String messageBody)
	{
		this.messageBody = messageBody;
	}

	public void setMessageTitle(String messageTitle)
	{
		this.messageTitle = messageTitle;
	}
}
