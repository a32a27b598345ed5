/*
 * Carries a failed OkHttp fetch to the UI thread and passes it to the activity's error handler as
 * an SSLHandshakeException with the same message, whatever the original exception type.
 */
package com.dratarel.mobile.hybrid.web;

import javax.net.ssl.SSLHandshakeException;

class SslErrorRunnable implements Runnable
{
	final HalWebViewClient client;
	final Exception e;

	SslErrorRunnable(HalWebViewClient client, Exception e)
	{
		this.client = client;
		this.e = e;
	}

	@Override
	public void run()
	{
		client.activity.getErrorHandler().handleException(new SSLHandshakeException(e.getMessage()));
	}
}
