/*
 * Passes the page's floating-button JSON unchanged to the navigator's web fragment on the UI
 * thread. buildScript returns null before that call has run.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.activity.MainActivity;

public class OnLoadFloatingButtonActions extends AbstractOnWebEvent {

	public OnLoadFloatingButtonActions(MainActivity activity) {
		super(activity);
	}

	@Override
	public String buildScript(String json) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.getNavigator().getWebFragment().loadFloatingButtonActions(json);
			}
		});
		return null;
	}
}
