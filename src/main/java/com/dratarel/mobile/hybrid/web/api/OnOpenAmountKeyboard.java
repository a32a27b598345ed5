/*
 * Parses the page JSON on the UI thread and launches AmountKeyboardFragment with it. The current
 * fragment at that moment is passed as launchScreen's third argument. buildScript returns null
 * before the screen opens.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.google.gson.Gson;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.AmountKeyboardFragment;
import com.dratarel.mobile.model.JsonData;

public class OnOpenAmountKeyboard extends AbstractOnWebEvent {

	public OnOpenAmountKeyboard(MainActivity activity) {
		super(activity);
	}

	@Override
	public String buildScript(String json) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Gson gson = new Gson();
				JsonData amountKeyboardParams = gson.fromJson(json, JsonData.class);
				activity.getNavigator().launchScreen(AmountKeyboardFragment.class, amountKeyboardParams, activity.getNavigator().getCurrentFragment());
			}
		});
		return null;
	}
}
