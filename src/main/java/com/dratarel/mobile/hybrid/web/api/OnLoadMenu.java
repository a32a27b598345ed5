/*
 * Hands the menu JSON to updateMenuItems on the UI thread. buildScript returns null without
 * waiting for the update to run.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.activity.MainActivity;

public class OnLoadMenu extends AbstractOnWebEvent {

	public OnLoadMenu(MainActivity activity) {
		super(activity);
	}

	@Override
	public String buildScript(String json) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.updateMenuItems(json);
			}
		});
		return null;
	}
}
