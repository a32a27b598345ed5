/*
 * Binds a layout with a ConstraintLayout root to ten typed child views, among them a CardView, two
 * Buttons, an ImageView and several TextViews and LinearLayouts. Both inflate overloads route
 * through bind. bind looks up the children by id in a fixed order and either builds a binding with
 * all of them set or throws a NullPointerException that names the first missing id. The root is
 * cast only when the binding is built, after every lookup has passed. The fields are set once in
 * the private constructor and hold nothing but view references.
 */
package com.dratarel.mobile.hybrid.databinding;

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

import com.dratarel.mobile.hybrid.R;

public final class LayoutIpqrAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewIpqr;

  @NonNull
  public final LinearLayout customDialogTwoButtonLayout;

  @NonNull
  public final ImageView ipqrDratarelOneIpsLogo;

  /**
   * A ConstraintLayout found by its own id during the child lookups. It is kept apart from
   * rootView, which getRoot returns and which bind reaches by a cast, not by an id.
   */
  @NonNull
  public final ConstraintLayout ipqrDratarelOneMainView;

  @NonNull
  public final TextView ipqrDratarelOnePaymentDescription;

  @NonNull
  public final LinearLayout ipqrDratarelOneProgressOverlay;

  @NonNull
  public final Button ipqrHoButtonCancel;

  @NonNull
  public final Button ipqrHoButtonSign;

  @NonNull
  public final TextView oathOtpIpqrAmount;

  @NonNull
  public final TextView oathOtpIpqrCurrency;

  private LayoutIpqrAmountBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardViewIpqr,
      @NonNull LinearLayout customDialogTwoButtonLayout, @NonNull ImageView ipqrDratarelOneIpsLogo,
      @NonNull ConstraintLayout ipqrDratarelOneMainView,
      @NonNull TextView ipqrDratarelOnePaymentDescription,
      @NonNull LinearLayout ipqrDratarelOneProgressOverlay, @NonNull Button ipqrHoButtonCancel,
      @NonNull Button ipqrHoButtonSign, @NonNull TextView oathOtpIpqrAmount,
      @NonNull TextView oathOtpIpqrCurrency) {
    this.rootView = rootView;
    this.cardViewIpqr = cardViewIpqr;
    this.customDialogTwoButtonLayout = customDialogTwoButtonLayout;
    this.ipqrDratarelOneIpsLogo = ipqrDratarelOneIpsLogo;
    this.ipqrDratarelOneMainView = ipqrDratarelOneMainView;
    this.ipqrDratarelOnePaymentDescription = ipqrDratarelOnePaymentDescription;
    this.ipqrDratarelOneProgressOverlay = ipqrDratarelOneProgressOverlay;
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
    // Passes no parent and no attach, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIpqrAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the returned view is this layout's root and not the parent.
    // Passing parent still sets layout params for the root, and addView then attaches it; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ipqr_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIpqrAmountBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The ten lookups run from the card down to the currency text. For example, if only the sign
    // button is missing, the card through cancel-button lookups succeed, the sign lookup breaks
    // out, the message names the sign button's id, and the amount and currency views are never
    // searched.
    missingId: {
      id = R.id.cardViewIpqr;
      CardView cardViewIpqr = ViewBindings.findChildViewById(rootView, id);
      if (cardViewIpqr == null) {
        break missingId;
      }

      id = R.id.customDialogTwoButtonLayout;
      LinearLayout customDialogTwoButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (customDialogTwoButtonLayout == null) {
        break missingId;
      }

      id = R.id.ipqr_dratarel_one_ips_logo;
      ImageView ipqrDratarelOneIpsLogo = ViewBindings.findChildViewById(rootView, id);
      if (ipqrDratarelOneIpsLogo == null) {
        break missingId;
      }

      id = R.id.ipqr_dratarel_one_main_view;
      ConstraintLayout ipqrDratarelOneMainView = ViewBindings.findChildViewById(rootView, id);
      if (ipqrDratarelOneMainView == null) {
        break missingId;
      }

      id = R.id.ipqr_dratarel_one_payment_description;
      TextView ipqrDratarelOnePaymentDescription = ViewBindings.findChildViewById(rootView, id);
      if (ipqrDratarelOnePaymentDescription == null) {
        break missingId;
      }

      id = R.id.ipqr_dratarel_one_progress_overlay;
      LinearLayout ipqrDratarelOneProgressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ipqrDratarelOneProgressOverlay == null) {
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

      // The cast to ConstraintLayout happens only here, after all ten lookups succeed. A missing
      // child is therefore reported before a wrong root type, and a root of another type throws
      // ClassCastException only when every child was found.
      return new LayoutIpqrAmountBinding((ConstraintLayout) rootView, cardViewIpqr,
          customDialogTwoButtonLayout, ipqrDratarelOneIpsLogo, ipqrDratarelOneMainView,
          ipqrDratarelOnePaymentDescription, ipqrDratarelOneProgressOverlay, ipqrHoButtonCancel,
          ipqrHoButtonSign, oathOtpIpqrAmount, oathOtpIpqrCurrency);
    }
    // Reached only by a break; getResourceName turns the int id into its full resource name, and
    // the NullPointerException carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
