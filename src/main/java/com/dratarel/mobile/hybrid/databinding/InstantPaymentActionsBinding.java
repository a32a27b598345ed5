/*
 * Binds the instant_payment_actions layout: a ConstraintLayout root plus fifteen required children
 * found by id, each kept in a public final field. Calls run from inflate to bind, which checks the
 * children one by one in a fixed order and passes them to the private constructor. The first
 * absent id aborts with a NullPointerException carrying its resource name. The layout field is not
 * looked up but is the root itself, so the binding holds sixteen view fields from fifteen
 * searches.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class InstantPaymentActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImg1;

  @NonNull
  public final ImageView arrowImg2;

  @NonNull
  public final ImageView arrowImg3;

  /**
   * Not a searched child: bind casts the root into this field, so layout and getRoot() are one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final TextView tvPayments;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvShow;

  /**
   * Called only from bind once all fifteen lookups succeeded. The argument order must match bind's
   * call exactly, because many parameters share a type and a swap would still compile.
   */
  private InstantPaymentActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImg1, @NonNull ImageView arrowImg2, @NonNull ImageView arrowImg3,
      @NonNull ConstraintLayout layout, @NonNull ConstraintLayout bottomLayout,
      @NonNull Button btnSettings, @NonNull ConstraintLayout firstLayout, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView imageView,
      @NonNull ConstraintLayout secondLayout, @NonNull ConstraintLayout thirdLayout,
      @NonNull TextView tvPayments, @NonNull TextView tvScan, @NonNull TextView tvShow) {
    this.rootView = rootView;
    this.arrowImg1 = arrowImg1;
    this.arrowImg2 = arrowImg2;
    this.arrowImg3 = arrowImg3;
    this.layout = layout;
    this.bottomLayout = bottomLayout;
    this.btnSettings = btnSettings;
    this.firstLayout = firstLayout;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.imageView = imageView;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.tvPayments = tvPayments;
    this.tvScan = tvScan;
    this.tvShow = tvShow;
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
    // attachToRoot stays false so bind gets the layout root rather than parent; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.instant_payment_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if arrowImg1 through btn_settings are found but firstLayout is absent, the break
   * leaves id at firstLayout's value. The thrown message names that id, and icon1 onward are never
   * checked.
   */
  @NonNull
  public static InstantPaymentActionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.arrowImg1;
      ImageView arrowImg1 = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg1 == null) {
        break missingId;
      }

      id = R.id.arrowImg2;
      ImageView arrowImg2 = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg2 == null) {
        break missingId;
      }

      id = R.id.arrowImg3;
      ImageView arrowImg3 = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg3 == null) {
        break missingId;
      }

      // Cast of the root between lookups: it leaves id unchanged. A root that is not a
      // ConstraintLayout throws ClassCastException here, before bottom_layout is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      Button btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.tvPayments;
      TextView tvPayments = ViewBindings.findChildViewById(rootView, id);
      if (tvPayments == null) {
        break missingId;
      }

      id = R.id.tvScan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tvShow;
      TextView tvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvShow == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and layout refer to the same view.
      return new InstantPaymentActionsBinding((ConstraintLayout) rootView, arrowImg1, arrowImg2,
          arrowImg3, layout, bottomLayout, btnSettings, firstLayout, icon1, icon2, icon3, imageView,
          secondLayout, thirdLayout, tvPayments, tvScan, tvShow);
    }
    // id is whichever lookup broke out of the block; getResourceName expands it to the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
