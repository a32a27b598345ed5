/*
 * Gives typed access to the instant_payment_actions layout. bind treats the ConstraintLayout root
 * as contentLayout and finds buttons, images, text views and a card directly. It wraps three child
 * views, firstLayout, secondLayout and thirdLayout, in one IpqrActionItemActionBinding each. Ten
 * ids are looked up in a fixed order, and the first one missing ends binding with an exception;
 * otherwise the private constructor stores all twelve references once.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class InstantPaymentActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final Button settingsButton;

  @NonNull
  public final CardView ipqrDescriptionCard;

  /**
   * A nested binding over the firstLayout view; secondLayoutItem and thirdLayoutItem are built the
   * same way from their own views.
   */
  @NonNull
  public final IpqrActionItemActionBinding firstLayoutItem;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewGif;

  @NonNull
  public final IpqrActionItemActionBinding secondLayoutItem;

  @NonNull
  public final TextView paymentDescriptionText;

  @NonNull
  public final TextView paymentTitleText;

  @NonNull
  public final IpqrActionItemActionBinding thirdLayoutItem;

  /**
   * Several parameters share a type (three nested bindings, three ConstraintLayouts, two
   * ImageViews, two TextViews), so swapping two of them still compiles but binds the wrong views.
   */
  private InstantPaymentActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull Button settingsButton, @NonNull CardView ipqrDescriptionCard,
      @NonNull IpqrActionItemActionBinding firstLayoutItem, @NonNull ImageView imageView,
      @NonNull ImageView imageViewGif, @NonNull IpqrActionItemActionBinding secondLayoutItem,
      @NonNull TextView paymentDescriptionText, @NonNull TextView paymentTitleText,
      @NonNull IpqrActionItemActionBinding thirdLayoutItem) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.settingsButton = settingsButton;
    this.ipqrDescriptionCard = ipqrDescriptionCard;
    this.firstLayoutItem = firstLayoutItem;
    this.imageView = imageView;
    this.imageViewGif = imageViewGif;
    this.secondLayoutItem = secondLayoutItem;
    this.paymentDescriptionText = paymentDescriptionText;
    this.paymentTitleText = paymentTitleText;
    this.thirdLayoutItem = thirdLayoutItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstantPaymentActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstantPaymentActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachToParent true requires it to be
    // non-null.
    View root = inflater.inflate(R.layout.instant_payment_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstantPaymentActionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once. findChildViewById searches descendants only, which is why the
      // root is not looked up by id.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Ten lookups in this order; for example, with imageViewGif and thirdLayout both absent, the
      // message names imageViewGif.
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      Button settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.cardViewIPQRDescription;
      CardView ipqrDescriptionCard = ViewBindings.findChildViewById(rootView, id);
      if (ipqrDescriptionCard == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      // Found as a plain View; what it contains is resolved by IpqrActionItemActionBinding.bind.
      View firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }
      // Runs before the next lookup; anything it throws passes straight out, as only null lookups
      // reach the exception below.
      IpqrActionItemActionBinding binding_firstLayoutItem = IpqrActionItemActionBinding.bind(firstLayout);

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewGif;
      ImageView imageViewGif = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGif == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      View secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }
      IpqrActionItemActionBinding binding_secondLayoutItem = IpqrActionItemActionBinding.bind(secondLayout);

      id = R.id.textviewIpsPaymentDescription;
      TextView paymentDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (paymentDescriptionText == null) {
        break missingId;
      }

      id = R.id.textviewIpsPaymentTitle;
      TextView paymentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitleText == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      View thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }
      IpqrActionItemActionBinding binding_thirdLayoutItem = IpqrActionItemActionBinding.bind(thirdLayout);

      // The first two arguments are the same view, so getRoot() and contentLayout always agree.
      return new InstantPaymentActionsBinding((ConstraintLayout) rootView, contentLayout, bottomLayout,
          settingsButton, ipqrDescriptionCard, binding_firstLayoutItem, imageView, imageViewGif,
          binding_secondLayoutItem, paymentDescriptionText, paymentTitleText,
          binding_thirdLayoutItem);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
