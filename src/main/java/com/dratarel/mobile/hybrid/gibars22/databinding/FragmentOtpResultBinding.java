/*
 * Gives typed access to the views of the fragment_otp_result layout: three buttons, four text
 * views and a nested ConstraintLayout. Both inflate overloads inflate that layout and pass its
 * root to bind. bind looks up the eight children by id in a fixed order and either builds the
 * binding or throws on the first one it cannot find. Fields are final and set once in the private
 * constructor, so a binding never changes after bind returns.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class FragmentOtpResultBinding implements ViewBinding {
  /**
   * Root of the inflated tree; private, and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button exitButton;

  @NonNull
  public final Button generateNewButton;

  @NonNull
  public final TextView generateOtpText;

  @NonNull
  public final TextView expiredMessageText;

  @NonNull
  public final Button signatureButton;

  @NonNull
  public final TextView otpLabel;

  @NonNull
  public final ConstraintLayout otpValueContainer;

  @NonNull
  public final TextView validityProgressText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentOtpResultBinding(@NonNull ConstraintLayout rootView, @NonNull Button exitButton,
      @NonNull Button generateNewButton, @NonNull TextView generateOtpText,
      @NonNull TextView expiredMessageText, @NonNull Button signatureButton,
      @NonNull TextView otpLabel, @NonNull ConstraintLayout otpValueContainer,
      @NonNull TextView validityProgressText) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.generateNewButton = generateNewButton;
    this.generateOtpText = generateOtpText;
    this.expiredMessageText = expiredMessageText;
    this.signatureButton = signatureButton;
    this.otpLabel = otpLabel;
    this.otpValueContainer = otpValueContainer;
    this.validityProgressText = validityProgressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout's own root rather than the parent; a
    // non-null parent still supplies layout params. attachToParent true needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_otp_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Each null lookup breaks out past the return, so only a complete set of eight reaches the
    // constructor. Example: if otp_label and validityProgressTextview are both absent, the message
    // names otp_label, which is checked sixth of eight.
    missingId: {
      id = R.id.oath_otp_exit;
      Button exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.oath_otp_generate_new;
      Button generateNewButton = ViewBindings.findChildViewById(rootView, id);
      if (generateNewButton == null) {
        break missingId;
      }

      id = R.id.oath_otp_generate_otp;
      TextView generateOtpText = ViewBindings.findChildViewById(rootView, id);
      if (generateOtpText == null) {
        break missingId;
      }

      id = R.id.oath_otp_label_expired_msg;
      TextView expiredMessageText = ViewBindings.findChildViewById(rootView, id);
      if (expiredMessageText == null) {
        break missingId;
      }

      id = R.id.oath_otp_signature_button;
      Button signatureButton = ViewBindings.findChildViewById(rootView, id);
      if (signatureButton == null) {
        break missingId;
      }

      id = R.id.otp_label;
      TextView otpLabel = ViewBindings.findChildViewById(rootView, id);
      if (otpLabel == null) {
        break missingId;
      }

      id = R.id.otp_value_container;
      ConstraintLayout otpValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (otpValueContainer == null) {
        break missingId;
      }

      id = R.id.validityProgressTextview;
      TextView validityProgressText = ViewBindings.findChildViewById(rootView, id);
      if (validityProgressText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here even when every child
      // exists.
      return new FragmentOtpResultBinding((ConstraintLayout) rootView, exitButton,
          generateNewButton, generateOtpText, expiredMessageText, signatureButton, otpLabel,
          otpValueContainer, validityProgressText);
    }
    // Turns the numeric id into its full resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
