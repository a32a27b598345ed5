/*
 * Shows a count badge that starts hidden while keeping its layout space. setBadgeNumber shows the
 * count, caps large values, and collapses the view for null or zero. makeInvisible keeps the
 * space, while hide frees it.
 */
package com.dratarel.mobile.hybrid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dratarel.mobile.hybrid.R;

public class BadgeTextView extends TextView {
	public BadgeTextView(Context context) {
		this(context, null);
	}

	public BadgeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setVisibility(INVISIBLE);

		setTextColor(context.getResources().getColor(R.color.colorBadgeText));
		setBackgroundResource(R.drawable.dr_badge_background);
	}

	public void makeInvisible() {
		setVisibility(INVISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void setBadgeNumber(Integer number) {
		// Null or zero clears the text and hides with GONE. Negative values pass this check and
		// show as is, e.g. -3 shows "-3".
		if (number != null && number.intValue() != 0) {
			// Numbers above 999 are shown as ".."
			if (number.intValue() > 999) {
				setText("..");
				show();
			} else {
				setText(String.valueOf(number));
				show();
			}
		} else {
			setText("");
			hide();
		}
	}
}
