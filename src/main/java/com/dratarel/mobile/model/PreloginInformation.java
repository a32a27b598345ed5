/*
 * Adds a store URL and a list of NativeMessage notices to the inherited version-check fields; it
 * has no JsonData members, and noticeMessages stays null until set.
 */
package com.dratarel.mobile.model;

import java.util.List;

public class PreloginInformation extends VersionCheckData
{
	String appStoreUrl;
	List<NativeMessage> noticeMessages;

	public PreloginInformation()
	{

	}

	public String getAppStoreUrl()
	{
		return appStoreUrl;
	}

	public List<NativeMessage> getNoticeMessages()
	{
		return noticeMessages;
	}

	public void setAppStoreUrl(String appStoreUrl)
	{
		this.appStoreUrl = appStoreUrl;
	}

	public void setNoticeMessages(List<NativeMessage> noticeMessages)
	{
		this.noticeMessages = noticeMessages;
	}
}
