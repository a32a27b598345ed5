/*
 * Shows field errors with a swapped background drawable and a sibling TextView tagged "error" in
 * the same parent, rather than EditText's default error display. setError picks the drawable and
 * hands the message to that sibling.
 */
package com.dratarel.mobile.hybrid.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.dratarel.mobile.hybrid.R;

public class HalInputEditText extends AppCompatEditText {
	private static final String errorTag = "error";

	public HalInputEditText(Context context) {
		this(context, null);
	}

	public HalInputEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returns the first child of the parent that is a TextView tagged "error". A missing or
	 * non-ViewGroup parent makes the exception path return null, and the error text is then
	 * silently skipped.
	 */
	private TextView findErrorView() {
		try {
			ViewGroup g = (ViewGroup)getParent();

			for (int i = 0; i < g.getChildCount(); i++) {
				View v = g.getChildAt(i);
				Object tag = v.getTag();
				if (v instanceof TextView && errorTag.equals(tag)) {
					return (TextView)v;
				}
			}

			return null;
		} catch (Exception e) {
			return null;
		}
	}

	private void setErrorText(CharSequence error) {
		TextView tv = findErrorView();
		if (tv != null) {
			// An empty message, such as the "" sent when clearing, hides the label. A non-empty
			// setError("") still applies the error background.
			if (TextUtils.isEmpty(error)) {
				tv.setVisibility(GONE);
			} else {
				tv.setVisibility(VISIBLE);
			}

			tv.setText(error);
		}
	}

	@Override
	public void setError(CharSequence error) {
		if (error == null) {
			setBackgroundResource(R.drawable.dr_edit_input);
			setErrorText("");
		} else {
			// The enabled state is read only at this call, so enabling or disabling the field
			// later does not refresh the error background.
			if (isEnabled()) {
				setBackgroundResource(R.drawable.dr_edit_input_error);
			} else {
				setBackgroundResource(R.drawable.dr_edit_disabled_input_error);
			}

			setErrorText(error);
		}
	}
}
