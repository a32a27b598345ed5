/*
 * Gives typed access to the layout_ipqr_amount layout. Its ConstraintLayout root holds a card, an
 * inner main view, a logo, a payment description, amount and currency texts, a progress overlay, a
 * two-button LinearLayout, and cancel and sign buttons. Both inflate overloads feed bind, which
 * looks up all ten children by id in a fixed order. The binding is built only when every child
 * exists, so callers can use any field without a null check. The first missing id ends binding
 * with a NullPointerException naming it.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class LayoutIpqrAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is resolved from the root by its own id. The card, the main view and the button
   * layout need not contain the other views for binding to succeed.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout customDialogTwoButtonLayout;

  @NonNull
  public final ImageView ipqrOneIpsLogo;

  /**
   * A ConstraintLayout found below the root, so it is a different object from rootView; getRoot
   * returns the outer layout.
   */
  @NonNull
  public final ConstraintLayout ipqrOneMainView;

  @NonNull
  public final TextView ipqrOnePaymentDescription;

  @NonNull
  public final LinearLayout ipqrOneProgressOverlay;

  @NonNull
  public final Button ipqrHoButtonCancel;

  @NonNull
  public final Button ipqrHoButtonSign;

  @NonNull
  public final TextView oathOtpIpqrAmount;

  @NonNull
  public final TextView oathOtpIpqrCurrency;

  private LayoutIpqrAmountBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout customDialogTwoButtonLayout, @NonNull ImageView ipqrOneIpsLogo,
      @NonNull ConstraintLayout ipqrOneMainView,
      @NonNull TextView ipqrOnePaymentDescription,
      @NonNull LinearLayout ipqrOneProgressOverlay, @NonNull Button ipqrHoButtonCancel,
      @NonNull Button ipqrHoButtonSign, @NonNull TextView oathOtpIpqrAmount,
      @NonNull TextView oathOtpIpqrCurrency) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.customDialogTwoButtonLayout = customDialogTwoButtonLayout;
    this.ipqrOneIpsLogo = ipqrOneIpsLogo;
    this.ipqrOneMainView = ipqrOneMainView;
    this.ipqrOnePaymentDescription = ipqrOnePaymentDescription;
    this.ipqrOneProgressOverlay = ipqrOneProgressOverlay;
    this.ipqrHoButtonCancel = ipqrHoButtonCancel;
    this.ipqrHoButtonSign = ipqrHoButtonSign;
    this.oathOtpIpqrAmount = oathOtpIpqrAmount;
    this.oathOtpIpqrCurrency = oathOtpIpqrCurrency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIpqrAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIpqrAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root. A given parent only supplies
    // layout params, unless attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_ipqr_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIpqrAmountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first failure. For example, if the sign button is
    // missing, the seven views before it were found, id is R.id.ipqr_ho_button_sign, and the
    // amount and currency views are never searched.
    missingId: {
      id = R.id.cardViewIpqr;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.customDialogTwoButtonLayout;
      LinearLayout customDialogTwoButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (customDialogTwoButtonLayout == null) {
        break missingId;
      }

      id = R.id.ipqr_dratarel_one_ips_logo;
      ImageView ipqrOneIpsLogo = ViewBindings.findChildViewById(rootView, id);
      if (ipqrOneIpsLogo == null) {
        break missingId;
      }

      id = R.id.ipqr_dratarel_one_main_view;
      ConstraintLayout ipqrOneMainView = ViewBindings.findChildViewById(rootView, id);
      if (ipqrOneMainView == null) {
        break missingId;
      }

      id = R.id.ipqr_dratarel_one_payment_description;
      TextView ipqrOnePaymentDescription = ViewBindings.findChildViewById(rootView, id);
      if (ipqrOnePaymentDescription == null) {
        break missingId;
      }

      id = R.id.ipqr_dratarel_one_progress_overlay;
      LinearLayout ipqrOneProgressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ipqrOneProgressOverlay == null) {
        break missingId;
      }

      id = R.id.ipqr_ho_button_cancel;
      Button ipqrHoButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (ipqrHoButtonCancel == null) {
        break missingId;
      }

      id = R.id.ipqr_ho_button_sign;
      Button ipqrHoButtonSign = ViewBindings.findChildViewById(rootView, id);
      if (ipqrHoButtonSign == null) {
        break missingId;
      }

      id = R.id.oath_otp_ipqr_amount;
      TextView oathOtpIpqrAmount = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpIpqrAmount == null) {
        break missingId;
      }

      id = R.id.oath_otp_ipqr_currency;
      TextView oathOtpIpqrCurrency = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpIpqrCurrency == null) {
        break missingId;
      }

      // The root cast happens only after all ten lookups succeed, so a root of the wrong type
      // surfaces here as a ClassCastException.
      return new LayoutIpqrAmountBinding((ConstraintLayout) rootView, cardView,
          customDialogTwoButtonLayout, ipqrOneIpsLogo, ipqrOneMainView,
          ipqrOnePaymentDescription, ipqrOneProgressOverlay, ipqrHoButtonCancel,
          ipqrHoButtonSign, oathOtpIpqrAmount, oathOtpIpqrCurrency);
    }
    // Reached only by a break from the block, so id always holds the failed lookup's id when its
    // name is resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
