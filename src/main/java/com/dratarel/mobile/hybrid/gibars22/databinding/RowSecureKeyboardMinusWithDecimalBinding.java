/*
 * Binds the secure keyboard row that holds the decimal separator and minus keys, two text views
 * under a LinearLayout root. Bind finds both by id, separator first, and throws with the resource
 * name of the first one missing, so a built instance has both keys.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class RowSecureKeyboardMinusWithDecimalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView decimalSeparator;

  @NonNull
  public final TextView minusKey;

  private RowSecureKeyboardMinusWithDecimalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView decimalSeparator, @NonNull TextView minusKey) {
    this.rootView = rootView;
    this.decimalSeparator = decimalSeparator;
    this.minusKey = minusKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSecureKeyboardMinusWithDecimalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, leaving the caller to place the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSecureKeyboardMinusWithDecimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only feeds layout params to the inflater; a true attachToParent adds the root
    // below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_secure_keyboard_minus_with_decimal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSecureKeyboardMinusWithDecimalBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here; if both keys are absent only the decimal separator is
    // reported, since id stops at its value.
    missingId: {
      id = R.id.secure_keyboard_key_decimal_separator;
      TextView decimalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (decimalSeparator == null) {
        break missingId;
      }

      id = R.id.secure_keyboard_key_minus;
      TextView minusKey = ViewBindings.findChildViewById(rootView, id);
      if (minusKey == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new RowSecureKeyboardMinusWithDecimalBinding((LinearLayout) rootView, decimalSeparator,
          minusKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
