/*
 * Keyboard callback base whose defaults never suppress, always allow submission and ignore focus
 * changes, leaving only onSubmit required.
 */
package com.dratarel.mobile.hybrid.widget;

public abstract class HalKeyboardListener {
	public boolean isSuppressed() {
		return false;
	}

	public boolean canSubmit(String data, String tag) {
		return true;
	}

	public abstract void onSubmit(String data, String tag);

	public void onFocusChange(boolean focused) {
	}
}
