/*
 * Binds a keyboard row layout that holds a decimal separator key and a minus key, both TextViews,
 * under a LinearLayout root. Either inflate overload inflates the layout and hands the root to
 * bind. bind looks up both keys by ID and stores them with the root in a final instance. Callers
 * then reach the keys through the public fields and the whole row through getRoot.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class RowSecureKeyboardMinusWithDecimalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView secureKeyboardKeyDecimalSeparator;

  @NonNull
  public final TextView secureKeyboardKeyMinus;

  private RowSecureKeyboardMinusWithDecimalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView secureKeyboardKeyDecimalSeparator,
      @NonNull TextView secureKeyboardKeyMinus) {
    this.rootView = rootView;
    this.secureKeyboardKeyDecimalSeparator = secureKeyboardKeyDecimalSeparator;
    this.secureKeyboardKeyMinus = secureKeyboardKeyMinus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSecureKeyboardMinusWithDecimalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSecureKeyboardMinusWithDecimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself, so parent only supplies
    // layout parameters; attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.row_secure_keyboard_minus_with_decimal, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSecureKeyboardMinusWithDecimalBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups run in a fixed order, so if both keys are absent the error names the decimal
    // separator ID.
    missingId: {
      id = R.id.secure_keyboard_key_decimal_separator;
      TextView secureKeyboardKeyDecimalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (secureKeyboardKeyDecimalSeparator == null) {
        break missingId;
      }

      id = R.id.secure_keyboard_key_minus;
      TextView secureKeyboardKeyMinus = ViewBindings.findChildViewById(rootView, id);
      if (secureKeyboardKeyMinus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new RowSecureKeyboardMinusWithDecimalBinding((LinearLayout) rootView,
          secureKeyboardKeyDecimalSeparator, secureKeyboardKeyMinus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
