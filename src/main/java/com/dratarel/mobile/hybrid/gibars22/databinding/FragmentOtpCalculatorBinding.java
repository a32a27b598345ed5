/*
 * Binds the views of the fragment_otp_calculator layout to typed fields, so callers reach each
 * view without looking it up again. inflate builds the view tree from that layout and passes its
 * root to bind. bind looks up each required child by id, wraps the two included sub-layouts in
 * their own binding objects and hands all of them to the private constructor. The object holds
 * only these final references, and the root is exposed both through getRoot and as
 * oathPageMainLayout. A missing id ends binding with a NullPointerException that names the id.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class FragmentOtpCalculatorBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it holds the same instance as oathPageMainLayout, because
   * bind casts the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutPinGroup;

  /**
   * A nested binding object rather than a View: bind finds the view with id layout_amount and runs
   * LayoutIpqrAmountBinding.bind on it, so that layout's views are reached through this object's
   * own fields.
   */
  @NonNull
  public final LayoutIpqrAmountBinding layoutAmount;

  @NonNull
  public final TextView oathOtpIpqrAmount;

  @NonNull
  public final TextView oathOtpIpqrPaymentDescription;

  @NonNull
  public final TextView oathOtpProgressText;

  @NonNull
  public final ConstraintLayout oathPageLinLayout;

  /**
   * Not looked up by id: bind casts the root to fill it, so it is always the very object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout oathPageMainLayout;

  @NonNull
  public final TextView oathPinText;

  /**
   * Filled from id oath_pin_text_desc, and pinTextTitle below from oath_pin_text_title; the field
   * names differ from the ids, so search by id when changing the layout.
   */
  @NonNull
  public final TextView pinTextDesc;

  @NonNull
  public final TextView pinTextTitle;

  @NonNull
  public final ConstraintLayout pinKeyboardStepsCalc;

  /**
   * Like layoutAmount, a nested binding built from the view with id secure_keyboard_id, not that
   * view itself.
   */
  @NonNull
  public final LayoutSecureKeyboardViewBinding secureKeyboardId;

  @NonNull
  public final TextView step1;

  @NonNull
  public final TextView steps2;

  @NonNull
  public final TextView steps3;

  /**
   * Private, and only bind calls it, after every lookup has returned non-null, so no field of a
   * built object is ever null.
   */
  private FragmentOtpCalculatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutPinGroup, @NonNull LayoutIpqrAmountBinding layoutAmount,
      @NonNull TextView oathOtpIpqrAmount, @NonNull TextView oathOtpIpqrPaymentDescription,
      @NonNull TextView oathOtpProgressText, @NonNull ConstraintLayout oathPageLinLayout,
      @NonNull ConstraintLayout oathPageMainLayout, @NonNull TextView oathPinText,
      @NonNull TextView pinTextDesc, @NonNull TextView pinTextTitle,
      @NonNull ConstraintLayout pinKeyboardStepsCalc,
      @NonNull LayoutSecureKeyboardViewBinding secureKeyboardId, @NonNull TextView step1,
      @NonNull TextView steps2, @NonNull TextView steps3) {
    this.rootView = rootView;
    this.constraintLayoutPinGroup = constraintLayoutPinGroup;
    this.layoutAmount = layoutAmount;
    this.oathOtpIpqrAmount = oathOtpIpqrAmount;
    this.oathOtpIpqrPaymentDescription = oathOtpIpqrPaymentDescription;
    this.oathOtpProgressText = oathOtpProgressText;
    this.oathPageLinLayout = oathPageLinLayout;
    this.oathPageMainLayout = oathPageMainLayout;
    this.oathPinText = oathPinText;
    this.pinTextDesc = pinTextDesc;
    this.pinTextTitle = pinTextTitle;
    this.pinKeyboardStepsCalc = pinKeyboardStepsCalc;
    this.secureKeyboardId = secureKeyboardId;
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
  public static FragmentOtpCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root unattached, with no parent to resolve its layout
    // parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is forced to false, so the root's layout attributes are
    // resolved against the parent while adding stays under attachToParent; true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_otp_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout, not just on one from inflate; the root must be a
   * ConstraintLayout or both casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentOtpCalculatorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, the code below can still read the
    // id of the lookup that failed.
    int id;
    // Each null lookup breaks out of this block, and success returns from inside it, so control
    // reaches the code after the block only on failure.
    missingId: {
      id = R.id.constraintLayoutPinGroup;
      // The result type is inferred from the variable, so a view with this id but of another class
      // throws ClassCastException instead of giving null.
      ConstraintLayout constraintLayoutPinGroup = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPinGroup == null) {
        break missingId;
      }

      id = R.id.layout_amount;
      View layoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }
      // The included root is checked for null first, then its own bind runs; that call can throw
      // for ids missing inside the included layout.
      LayoutIpqrAmountBinding binding_layoutAmount = LayoutIpqrAmountBinding.bind(layoutAmount);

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

      // No lookup here, so id still holds oath_page_lin_layout; this step can fail only by
      // ClassCastException.
      ConstraintLayout oathPageMainLayout = (ConstraintLayout) rootView;

      id = R.id.oath_pin_text;
      TextView oathPinText = ViewBindings.findChildViewById(rootView, id);
      if (oathPinText == null) {
        break missingId;
      }

      id = R.id.oath_pin_text_desc;
      TextView pinTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (pinTextDesc == null) {
        break missingId;
      }

      id = R.id.oath_pin_text_title;
      TextView pinTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinTextTitle == null) {
        break missingId;
      }

      id = R.id.pin_keyboard_steps_calc;
      ConstraintLayout pinKeyboardStepsCalc = ViewBindings.findChildViewById(rootView, id);
      if (pinKeyboardStepsCalc == null) {
        break missingId;
      }

      id = R.id.secure_keyboard_id;
      View secureKeyboardId = ViewBindings.findChildViewById(rootView, id);
      if (secureKeyboardId == null) {
        break missingId;
      }
      // Same two-step pattern as layoutAmount: null check on the included view, then a nested bind
      // that may itself throw.
      LayoutSecureKeyboardViewBinding binding_secureKeyboardId = LayoutSecureKeyboardViewBinding.bind(secureKeyboardId);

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

      // Lookups run in the order written, so when several ids are missing, only the first in this
      // sequence is reported.
      return new FragmentOtpCalculatorBinding((ConstraintLayout) rootView,
          constraintLayoutPinGroup, binding_layoutAmount, oathOtpIpqrAmount,
          oathOtpIpqrPaymentDescription, oathOtpProgressText, oathPageLinLayout, oathPageMainLayout,
          oathPinText, pinTextDesc, pinTextTitle, pinKeyboardStepsCalc, binding_secureKeyboardId,
          step1, steps2, steps3);
    }
    // getResourceName gives the id in package:type/entry form; if oath_pin_text is absent, for
    // example, id still holds R.id.oath_pin_text and the message ends in id/oath_pin_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
