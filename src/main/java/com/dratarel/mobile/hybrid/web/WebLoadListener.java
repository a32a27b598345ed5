/*
 * Receives each finished page load's error code, or null when none.
 */
package com.dratarel.mobile.hybrid.web;

public abstract class WebLoadListener {

	public abstract void onLoaded(String code);
}
