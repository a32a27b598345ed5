/*
 * Turns the fragment_djp layout into typed view references. Either inflate overload builds the
 * view tree and hands its root to bind. bind looks up fourteen child views by id in a fixed order,
 * wraps the secure keyboard view in its own nested binding, and passes everything to the private
 * constructor. If a lookup finds nothing, it stops at that view and throws a NullPointerException
 * that names the id. Callers then use the public final fields, and getRoot for the top view.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

/**
 * All fields are final and set once by the private constructor, so instances come only from bind,
 * either directly or through inflate.
 */
public final class FragmentDjpBinding implements ViewBinding {
  /**
   * bind casts whatever root view it receives to ConstraintLayout, so binding a root of another
   * type fails with ClassCastException before any field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView oathOtpIpqrAmount;

  @NonNull
  public final TextView oathOtpIpqrPaymentDescription;

  @NonNull
  public final TextView oathOtpProgressText;

  @NonNull
  public final ConstraintLayout oathPageLinLayout;

  @NonNull
  public final ConstraintLayout oathPageTopContainer;

  @NonNull
  public final TextView oathPinText;

  @NonNull
  public final TextView oathPinTextDesc;

  @NonNull
  public final TextView oathPinTextTitle;

  @NonNull
  public final ConstraintLayout pinKeyboardStepsCalc;

  /**
   * This field holds the nested binding built from the view with id secure_keyboard_id, not that
   * view itself; the nested binding's own fields reach the children of that sub-layout.
   */
  @NonNull
  public final LayoutSecureKeyboardViewBinding secureKeyboard;

  @NonNull
  public final TextView step1;

  @NonNull
  public final TextView steps2;

  @NonNull
  public final TextView steps3;

  private FragmentDjpBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView,
      @NonNull TextView oathOtpIpqrAmount, @NonNull TextView oathOtpIpqrPaymentDescription,
      @NonNull TextView oathOtpProgressText, @NonNull ConstraintLayout oathPageLinLayout,
      @NonNull ConstraintLayout oathPageTopContainer, @NonNull TextView oathPinText,
      @NonNull TextView oathPinTextDesc, @NonNull TextView oathPinTextTitle,
      @NonNull ConstraintLayout pinKeyboardStepsCalc,
      @NonNull LayoutSecureKeyboardViewBinding secureKeyboard, @NonNull TextView step1,
      @NonNull TextView steps2, @NonNull TextView steps3) {
    // The constructor does no checks and stores each argument as given; bind only calls it after
    // every lookup has returned a non-null view.
    this.rootView = rootView;
    this.composeView = composeView;
    this.oathOtpIpqrAmount = oathOtpIpqrAmount;
    this.oathOtpIpqrPaymentDescription = oathOtpIpqrPaymentDescription;
    this.oathOtpProgressText = oathOtpProgressText;
    this.oathPageLinLayout = oathPageLinLayout;
    this.oathPageTopContainer = oathPageTopContainer;
    this.oathPinText = oathPinText;
    this.oathPinTextDesc = oathPinTextDesc;
    this.oathPinTextTitle = oathPinTextTitle;
    this.pinKeyboardStepsCalc = pinKeyboardStepsCalc;
    this.secureKeyboard = secureKeyboard;
    this.step1 = step1;
    this.steps2 = steps2;
    this.steps3 = steps3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDjpBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes a null parent and false, so the root gets no layout params from a parent,
    // and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDjpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but attach
    // is always false. With true, LayoutInflater would return the parent instead of the layout's
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_djp, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDjpBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each successful lookup falls through to the next one, and only the path where all of them
    // succeed reaches the return statement.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.oath_otp_ipqr_amount;
      TextView oathOtpIpqrAmount = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpIpqrAmount == null) {
        break missingId;
      }

      id = R.id.oath_otp_ipqr_payment_description;
      TextView oathOtpIpqrPaymentDescription = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpIpqrPaymentDescription == null) {
        break missingId;
      }

      id = R.id.oath_otp_progress_text;
      TextView oathOtpProgressText = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpProgressText == null) {
        break missingId;
      }

      id = R.id.oath_page_lin_layout;
      ConstraintLayout oathPageLinLayout = ViewBindings.findChildViewById(rootView, id);
      if (oathPageLinLayout == null) {
        break missingId;
      }

      id = R.id.oath_page_top_containter;
      ConstraintLayout oathPageTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (oathPageTopContainer == null) {
        break missingId;
      }

      id = R.id.oath_pin_text;
      TextView oathPinText = ViewBindings.findChildViewById(rootView, id);
      if (oathPinText == null) {
        break missingId;
      }

      id = R.id.oath_pin_text_desc;
      TextView oathPinTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (oathPinTextDesc == null) {
        break missingId;
      }

      id = R.id.oath_pin_text_title;
      TextView oathPinTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (oathPinTextTitle == null) {
        break missingId;
      }

      id = R.id.pin_keyboard_steps_calc;
      ConstraintLayout pinKeyboardStepsCalc = ViewBindings.findChildViewById(rootView, id);
      if (pinKeyboardStepsCalc == null) {
        break missingId;
      }

      id = R.id.secure_keyboard_id;
      // This view is fetched as a plain View because only the nested binding's bind uses it; any
      // exception thrown there propagates out of this method unchanged.
      View secureKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (secureKeyboard == null) {
        break missingId;
      }
      LayoutSecureKeyboardViewBinding binding_secureKeyboard = LayoutSecureKeyboardViewBinding.bind(secureKeyboard);

      id = R.id.step1;
      TextView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.steps2;
      TextView steps2 = ViewBindings.findChildViewById(rootView, id);
      if (steps2 == null) {
        break missingId;
      }

      id = R.id.steps3;
      TextView steps3 = ViewBindings.findChildViewById(rootView, id);
      if (steps3 == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order; swapping two
      // TextViews of the same type would still compile but bind the wrong views.
      return new FragmentDjpBinding((ConstraintLayout) rootView, composeView, oathOtpIpqrAmount,
          oathOtpIpqrPaymentDescription, oathOtpProgressText, oathPageLinLayout,
          oathPageTopContainer, oathPinText, oathPinTextDesc, oathPinTextTitle,
          pinKeyboardStepsCalc, binding_secureKeyboard, step1, steps2, steps3);
    }
    // getResourceName turns the int id into its full package:id/name form. If both step1 and
    // steps3 are missing, only step1 is named, since it comes first in the lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
