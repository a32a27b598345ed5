/*
 * Gives typed access to the fragment_otp_signature_plus layout, whose root is a RelativeLayout
 * holding a LinearLayout, a button and a HalInputEditText. inflate produces the layout and hands
 * its root to bind, which looks the three children up by id and throws on the first missing one;
 * the resulting fields never change.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;
import com.dratarel.mobile.hybrid.widget.HalInputEditText;

public final class FragmentOtpSignaturePlusBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button signatureButton;

  @NonNull
  public final HalInputEditText signatureLine1Input;

  private FragmentOtpSignaturePlusBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull Button signatureButton,
      @NonNull HalInputEditText signatureLine1Input) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.signatureButton = signatureButton;
    this.signatureLine1Input = signatureLine1Input;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpSignaturePlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpSignaturePlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root comes back; the optional parent only supplies
    // layout params, but must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_otp_signature_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpSignaturePlusBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Checked in the order linearLayout, signature button, line-1 input; if all three were missing
    // the message would name linearLayout alone.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.oath_otp_signature_button;
      Button signatureButton = ViewBindings.findChildViewById(rootView, id);
      if (signatureButton == null) {
        break missingId;
      }

      id = R.id.oath_otp_signature_line_1;
      HalInputEditText signatureLine1Input = ViewBindings.findChildViewById(rootView, id);
      if (signatureLine1Input == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout throws ClassCastException here.
      return new FragmentOtpSignaturePlusBinding((RelativeLayout) rootView, linearLayout,
          signatureButton, signatureLine1Input);
    }
    // Throwing here instead of returning null means a returned binding always holds all three
    // views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
