/*
 * Gives typed access to the ipqr_settings_page layout, whose LinearLayout root holds a spinner
 * with its icon, an OK button, a RelativeLayout, an EditText and a TextView for the limit. Both
 * inflate overloads finish in bind, which looks each child up by id in field order. It throws a
 * NullPointerException naming the first id it cannot find, so no binding ever exists with a
 * missing view.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class IpqrSettingsPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner defaultAccountSpinner;

  /**
   * Found by R.id.form_payment_purpose_transfer_spinner_icon rather than an id matching the field
   * name, so the layout must keep that id for this lookup to succeed.
   */
  @NonNull
  public final ImageView spinnerIcon;

  @NonNull
  public final Button okButton;

  /**
   * limitInput, limitInputField and limitInputText are each resolved from the root independently.
   * Binding does not require the last two to sit inside limitInput.
   */
  @NonNull
  public final RelativeLayout limitInput;

  @NonNull
  public final EditText limitInputField;

  @NonNull
  public final TextView limitInputText;

  private IpqrSettingsPageBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner defaultAccountSpinner, @NonNull ImageView spinnerIcon,
      @NonNull Button okButton, @NonNull RelativeLayout limitInput,
      @NonNull EditText limitInputField, @NonNull TextView limitInputText) {
    this.rootView = rootView;
    this.defaultAccountSpinner = defaultAccountSpinner;
    this.spinnerIcon = spinnerIcon;
    this.okButton = okButton;
    this.limitInput = limitInput;
    this.limitInputField = limitInputField;
    this.limitInputText = limitInputText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpqrSettingsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpqrSettingsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the result is always this layout's root. When attachToParent is true,
    // the caller must pass a non-null parent.
    View root = inflater.inflate(R.layout.ipqr_settings_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpqrSettingsPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Stops at the first missing view. With the OK button absent, id is R.id.ipqrSettingsOKButton
    // and the three limit views are never searched.
    missingId: {
      id = R.id.defaultAccountSpinner;
      Spinner defaultAccountSpinner = ViewBindings.findChildViewById(rootView, id);
      if (defaultAccountSpinner == null) {
        break missingId;
      }

      id = R.id.form_payment_purpose_transfer_spinner_icon;
      ImageView spinnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIcon == null) {
        break missingId;
      }

      id = R.id.ipqrSettingsOKButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.limitInput;
      RelativeLayout limitInput = ViewBindings.findChildViewById(rootView, id);
      if (limitInput == null) {
        break missingId;
      }

      id = R.id.limitInputInputField;
      EditText limitInputField = ViewBindings.findChildViewById(rootView, id);
      if (limitInputField == null) {
        break missingId;
      }

      id = R.id.limitInputText;
      TextView limitInputText = ViewBindings.findChildViewById(rootView, id);
      if (limitInputText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new IpqrSettingsPageBinding((LinearLayout) rootView, defaultAccountSpinner, spinnerIcon,
          okButton, limitInput, limitInputField, limitInputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
