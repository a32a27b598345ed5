/*
 * Holds typed references to the views of the fragment_otp_calculator layout so callers reach them
 * without repeated lookups. A caller either uses inflate, which always ends in bind, or passes an
 * already inflated root straight to bind. bind looks up each required child by id in a fixed order
 * and wraps the two included sub-layouts in their own binding objects. It throws as soon as one
 * view is absent, so a returned instance never holds a missing view. The root must be a
 * LinearLayout, and that root also fills the oathPageLinLayout2 field.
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

/**
 * Instances exist only through bind, because the constructor is private; every field is final and
 * set once there.
 */
public final class FragmentOtpCalculatorBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; it is the same object as oathPageLinLayout2.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included amount sub-layout, built by LayoutIpqrAmountBinding.bind from the
   * view found under layout_amount rather than a plain view reference.
   */
  @NonNull
  public final LayoutIpqrAmountBinding layoutAmount;

  @NonNull
  public final LinearLayout layoutPinInputLayout;

  @NonNull
  public final LinearLayout layoutPinInputLayoutDescription;

  @NonNull
  public final TextView oathOtpIpqrAmount;

  @NonNull
  public final TextView oathOtpIpqrPaymentDescription;

  @NonNull
  public final TextView oathOtpProgressText;

  @NonNull
  public final LinearLayout oathPageLinLayout;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so this field and
   * getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout oathPageLinLayout2;

  @NonNull
  public final TextView oathPinText;

  @NonNull
  public final TextView oathPinTextDesc;

  @NonNull
  public final TextView oathPinTextTitle;

  @NonNull
  public final LinearLayout pinKeyboardStepsCalc;

  /**
   * Binding for the included secure keyboard sub-layout, created from the view found under
   * secure_keyboard_id.
   */
  @NonNull
  public final LayoutSecureKeyboardViewBinding secureKeyboardId;

  @NonNull
  public final LinearLayout secureKeyboardIdLayout;

  @NonNull
  public final TextView step1;

  @NonNull
  public final TextView steps2;

  @NonNull
  public final TextView steps3;

  /**
   * Parameter order matches the call at the end of bind; adding a view means changing the field
   * list, this signature and that call together.
   */
  private FragmentOtpCalculatorBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutIpqrAmountBinding layoutAmount,
      @NonNull LinearLayout layoutPinInputLayout,
      @NonNull LinearLayout layoutPinInputLayoutDescription,
      @NonNull TextView oathOtpIpqrAmount,
      @NonNull TextView oathOtpIpqrPaymentDescription,
      @NonNull TextView oathOtpProgressText, @NonNull LinearLayout oathPageLinLayout,
      @NonNull LinearLayout oathPageLinLayout2, @NonNull TextView oathPinText,
      @NonNull TextView oathPinTextDesc, @NonNull TextView oathPinTextTitle,
      @NonNull LinearLayout pinKeyboardStepsCalc,
      @NonNull LayoutSecureKeyboardViewBinding secureKeyboardId,
      @NonNull LinearLayout secureKeyboardIdLayout, @NonNull TextView step1,
      @NonNull TextView steps2, @NonNull TextView steps3) {
    this.rootView = rootView;
    this.layoutAmount = layoutAmount;
    this.layoutPinInputLayout = layoutPinInputLayout;
    this.layoutPinInputLayoutDescription = layoutPinInputLayoutDescription;
    this.oathOtpIpqrAmount = oathOtpIpqrAmount;
    this.oathOtpIpqrPaymentDescription = oathOtpIpqrPaymentDescription;
    this.oathOtpProgressText = oathOtpProgressText;
    this.oathPageLinLayout = oathPageLinLayout;
    this.oathPageLinLayout2 = oathPageLinLayout2;
    this.oathPinText = oathPinText;
    this.oathPinTextDesc = oathPinTextDesc;
    this.oathPinTextTitle = oathPinTextTitle;
    this.pinKeyboardStepsCalc = pinKeyboardStepsCalc;
    this.secureKeyboardId = secureKeyboardId;
    this.secureKeyboardIdLayout = secureKeyboardIdLayout;
    this.step1 = step1;
    this.steps2 = steps2;
    this.steps3 = steps3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // adding the root; attachment is then done explicitly below.
    View root = inflater.inflate(R.layout.fragment_otp_calculator, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works on the new root in the same way whether or not it was attached.
    return bind(root);
  }

  /**
   * Checks each required view in turn; the first one missing in this order is the one named, so if
   * both step1 and steps3 were absent the message would name step1.
   */
  @NonNull
  public static FragmentOtpCalculatorBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw below,
    // with id still set to the failed lookup.
    missingId: {
      id = R.id.layout_amount;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns the first match in child order or null.
      View layoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }
      // If this nested bind throws, the exception propagates from here and none of the later
      // lookups run.
      LayoutIpqrAmountBinding binding_layoutAmount = LayoutIpqrAmountBinding.bind(layoutAmount);

      id = R.id.layout_pin_input_layout;
      LinearLayout layoutPinInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutPinInputLayout == null) {
        break missingId;
      }

      id = R.id.layout_pin_input_layout_description;
      LinearLayout layoutPinInputLayoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutPinInputLayoutDescription == null) {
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
      LinearLayout oathPageLinLayout = ViewBindings.findChildViewById(rootView, id);
      if (oathPageLinLayout == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for, because the child search never matches
      // the root view; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout oathPageLinLayout2 = (LinearLayout) rootView;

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
      LinearLayout pinKeyboardStepsCalc = ViewBindings.findChildViewById(rootView, id);
      if (pinKeyboardStepsCalc == null) {
        break missingId;
      }

      id = R.id.secure_keyboard_id;
      View secureKeyboardId = ViewBindings.findChildViewById(rootView, id);
      if (secureKeyboardId == null) {
        break missingId;
      }
      // Same pattern as layout_amount: the included view is handed to its own binding's bind.
      LayoutSecureKeyboardViewBinding binding_secureKeyboardId = LayoutSecureKeyboardViewBinding.bind(secureKeyboardId);

      id = R.id.secure_keyboard_id_layout;
      LinearLayout secureKeyboardIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (secureKeyboardIdLayout == null) {
        break missingId;
      }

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

      // Reached only when all sixteen id lookups succeeded; the root is cast again to fill
      // rootView.
      return new FragmentOtpCalculatorBinding((LinearLayout) rootView, binding_layoutAmount,
          layoutPinInputLayout, layoutPinInputLayoutDescription, oathOtpIpqrAmount,
          oathOtpIpqrPaymentDescription, oathOtpProgressText, oathPageLinLayout, oathPageLinLayout2,
          oathPinText, oathPinTextDesc, oathPinTextTitle, pinKeyboardStepsCalc,
          binding_secureKeyboardId, secureKeyboardIdLayout, step1, steps2, steps3);
    }
    // getResourceName turns the numeric id into its full resource name, for example one ending in
    // id/steps2 when the steps2 lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that resource name, so a layout edit that drops or renames a required
    // view fails at bind time with a readable message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
