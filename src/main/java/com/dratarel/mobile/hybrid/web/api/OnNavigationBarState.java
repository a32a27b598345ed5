/*
 * Maps the page's state string to an action bar state and applies it on the UI thread, after
 * parsing on the calling thread. Matching ignores case. "blank" and "custom" both give Blank, and
 * "back" gives Back. Any other value, including a missing state key, is logged and returns with no
 * UI change.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.activity.MainActivity;

import java.lang.reflect.Type;
import java.util.Map;

public class OnNavigationBarState extends AbstractOnWebEvent {

	public OnNavigationBarState(MainActivity activity) {
		super(activity);
	}

	@Override
	public String buildScript(String json) {
		Type type = new TypeToken<Map<String, String>>() {}.getType();
		Map<String, String> stateParams = new Gson().fromJson(json, type);
		String state = stateParams.get("state");

		final MainActivity.ActionBarState actionBarState;
		if ("blank".equalsIgnoreCase(state) || "custom".equalsIgnoreCase(state)) {
			actionBarState = MainActivity.ActionBarState.Blank;
		} else if ("back".equalsIgnoreCase(state)) {
			actionBarState = MainActivity.ActionBarState.Back;
		} else {
			AppLogger.logInfo("Ignoring call with invalid action bar state: " + state);
			return null;
		}

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.setActionBarState(actionBarState);
			}
		});

		return null;
	}
}
