package com.dratarel.mobile.model;

/**
 * A notice from the prelogin information: its type ("error", "warn" or other) picks the modal style.
 */
public class NativeMessage {

	/**
	 * Any value other than "error" or "warn" gets the default style. A missing type is null.
	 */
	private String type;
	private String title;
	private String body;

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getBody() {
		return body;
	}
}
