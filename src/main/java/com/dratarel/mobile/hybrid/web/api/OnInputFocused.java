/*
 * Switches the primary web view's keyboard action to new line whenever the page reports a focused
 * input, and returns null.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.activity.MainActivity;

public class OnInputFocused extends AbstractOnWebEvent {

	public OnInputFocused(MainActivity activity) {
		super(activity);
	}

	@Override
	public String buildScript(String json) {
		activity.getPrimaryWebView().setKeyboardActionNewLine(true);
		return null;
	}
}
