/*
 * Opens OathOtpLoginPinFragment with the parsed page JSON as its data. The floating menu is hidden
 * once, in the constructor, not on each call.
 */
package com.dratarel.mobile.hybrid.web.api;

import android.os.Handler;

import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.otp.OathOtpLoginPinFragment;
import com.dratarel.mobile.model.JsonData;

public class OnLoginPin extends AbstractOnWebEvent {

	public OnLoginPin(MainActivity activity) {
		super(activity);
		activity.getNavigator().getWebFragment().hideFloatingMenu();
	}

	@Override
	public String buildScript(String json) {

		final JsonData arr = JsonData.fromJson(json);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The Handler is created inside the UI-thread runnable, so the no-argument
				// constructor attaches it to the main looper. The screen opens 300 ms later.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						activity.getNavigator().openScreenWithData(OathOtpLoginPinFragment.class, arr);
					}
				}, 300);
			}
		});
		return null;
	}
}
