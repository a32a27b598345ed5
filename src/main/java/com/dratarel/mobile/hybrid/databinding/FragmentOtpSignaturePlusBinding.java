/*
 * Binds the fragment_otp_signature_plus layout, which has two TextInputEditText lines and one
 * button, to typed final fields. inflate turns the layout into views and passes the root to bind.
 * bind searches below a LinearLayout root for each required id and either builds the binding or
 * throws with the first id it could not find. Callers use getRoot to place the tree and the fields
 * to read the lines or handle the button.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.dratarel.mobile.hybrid.R;

public final class FragmentOtpSignaturePlusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * FragmentOtpResultBinding looks up the same R.id.oath_otp_signature_button. Each binding
   * searches only under its own root, so the two lookups do not conflict.
   */
  @NonNull
  public final Button oathOtpSignatureButton;

  @NonNull
  public final TextInputEditText oathOtpSignatureLine1;

  @NonNull
  public final TextInputEditText oathOtpSignatureLine2;

  private FragmentOtpSignaturePlusBinding(@NonNull LinearLayout rootView,
      @NonNull Button oathOtpSignatureButton, @NonNull TextInputEditText oathOtpSignatureLine1,
      @NonNull TextInputEditText oathOtpSignatureLine2) {
    this.rootView = rootView;
    this.oathOtpSignatureButton = oathOtpSignatureButton;
    this.oathOtpSignatureLine1 = oathOtpSignatureLine1;
    this.oathOtpSignatureLine2 = oathOtpSignatureLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpSignaturePlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpSignaturePlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the addView below does it when asked. A null parent
    // with attachToParent true would fail at that call.
    View root = inflater.inflate(R.layout.fragment_otp_signature_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpSignaturePlusBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      Button oathOtpSignatureButton = ViewBindings.findChildViewById(rootView, R.id.oath_otp_signature_button);
      if (oathOtpSignatureButton == null) {
        id = R.id.oath_otp_signature_button;
        break missingId;
      }

      TextInputEditText oathOtpSignatureLine1 = ViewBindings.findChildViewById(rootView, R.id.oath_otp_signature_line_1);
      if (oathOtpSignatureLine1 == null) {
        id = R.id.oath_otp_signature_line_1;
        break missingId;
      }

      TextInputEditText oathOtpSignatureLine2 = ViewBindings.findChildViewById(rootView, R.id.oath_otp_signature_line_2);
      if (oathOtpSignatureLine2 == null) {
        id = R.id.oath_otp_signature_line_2;
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here, after all three
      // lookups succeeded.
      return new FragmentOtpSignaturePlusBinding((LinearLayout) rootView, oathOtpSignatureButton,
          oathOtpSignatureLine1, oathOtpSignatureLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
