/*
 * Clears the home tab accounts pending flag in AppState at build time and returns a fixed
 * doSetHomeTabAccounts call, ignoring the argument.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.AppState;
import com.dratarel.mobile.hybrid.activity.MainActivity;

public class DoSetHomeTabAccounts extends AbstractDoWebAction
{
	public DoSetHomeTabAccounts(MainActivity activity) { super(activity); }
	
	@Override
	public String buildScript(String arg)
	{		
		AppState.INSTANCE.setHomeTabAccountsPending(false);
		
		return "mbank.native.webCall(\"doSetHomeTabAccounts\");";
	}
}
