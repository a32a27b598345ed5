/*
 * Gives typed access to the fragment_otp_signature layout: a TextInputEditText for the challenge
 * and a button to go on. inflate creates the tree from the layout and passes its root to bind.
 * bind finds both children under a LinearLayout root, or throws with the first missing id.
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

public final class FragmentOtpSignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText oathOtpChallenge;

  @NonNull
  public final Button oathOtpSignatureNextButton;

  private FragmentOtpSignatureBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText oathOtpChallenge,
      @NonNull Button oathOtpSignatureNextButton) {
    this.rootView = rootView;
    this.oathOtpChallenge = oathOtpChallenge;
    this.oathOtpSignatureNextButton = oathOtpSignatureNextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching happens through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_otp_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpSignatureBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Lookups run in field order: oath_otp_challenge first, then oath_otp_signature_next_button.
    // If both are missing, only oath_otp_challenge is named.
    missingId: {
      TextInputEditText oathOtpChallenge = ViewBindings.findChildViewById(rootView, R.id.oath_otp_challenge);
      if (oathOtpChallenge == null) {
        id = R.id.oath_otp_challenge;
        break missingId;
      }

      Button oathOtpSignatureNextButton = ViewBindings.findChildViewById(rootView, R.id.oath_otp_signature_next_button);
      if (oathOtpSignatureNextButton == null) {
        id = R.id.oath_otp_signature_next_button;
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException after both
      // children were found.
      return new FragmentOtpSignatureBinding((LinearLayout) rootView, oathOtpChallenge,
          oathOtpSignatureNextButton);
    }
    // This point is reached only through a break, so id always holds the R.id value of the child
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
