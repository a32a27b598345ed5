/*
 * Holds typed references to the views of the fragment_ipqr_dratarel_one_amount layout. Both
 * inflate overloads end in bind. bind looks up eight child views by id in a fixed order and passes
 * them, with the cast root, to the private constructor, so a binding exists only once every view
 * was found. The views are fixed at construction, and the binding keeps no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

/**
 * Binds fragment_ipqr_dratarel_one_amount; the root must be a ConstraintLayout or the cast when
 * building fails.
 */
public final class FragmentIpqrDratarelOneAmountBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which keeps callers on the ViewBinding contract for reaching the
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout twoButtonLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView ipsLogo;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final TextView paymentDescription;

  @NonNull
  public final LinearLayout progressOverlay;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button signButton;

  /**
   * Private, so bind is the only way to create a binding, and every field it sets has already been
   * checked non-null there.
   */
  private FragmentIpqrDratarelOneAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout twoButtonLayout, @NonNull TextView amountText,
      @NonNull ImageView ipsLogo, @NonNull ConstraintLayout mainView,
      @NonNull TextView paymentDescription, @NonNull LinearLayout progressOverlay,
      @NonNull Button cancelButton, @NonNull Button signButton) {
    this.rootView = rootView;
    this.twoButtonLayout = twoButtonLayout;
    this.amountText = amountText;
    this.ipsLogo = ipsLogo;
    this.mainView = mainView;
    this.paymentDescription = paymentDescription;
    this.progressOverlay = progressOverlay;
    this.cancelButton = cancelButton;
    this.signButton = signButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIpqrDratarelOneAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIpqrDratarelOneAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns the layout's own root, which is the view
    // bind expects, while parent still supplies layout params. Attaching is done by hand below.
    // With attachToParent true, parent must be non-null or addView fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ipqr_dratarel_one_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIpqrDratarelOneAmountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break skips the return below, so control reaches the throw with id still holding the view
    // that was not found. For example, if amountText is absent, the first lookup succeeds, id is
    // R.id.ipqr_dratarel_one_amount at the break, and the message names that resource.
    missingId: {
      id = R.id.customDialogTwoButtonLayout;
      LinearLayout twoButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoButtonLayout == null) {
        break missingId;
      }

      id = R.id.ipqr_dratarel_one_amount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.ipqr_dratarel_one_ips_logo;
      ImageView ipsLogo = ViewBindings.findChildViewById(rootView, id);
      if (ipsLogo == null) {
        break missingId;
      }

      id = R.id.ipqr_dratarel_one_main_view;
      ConstraintLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.ipqr_dratarel_one_payment_description;
      TextView paymentDescription = ViewBindings.findChildViewById(rootView, id);
      if (paymentDescription == null) {
        break missingId;
      }

      id = R.id.ipqr_dratarel_one_progress_overlay;
      LinearLayout progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }

      id = R.id.ipqr_ho_button_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ipqr_ho_button_sign;
      Button signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view. findChildViewById searches the root's
      // descendants, not the root itself, so the root is passed in separately through the cast.
      return new FragmentIpqrDratarelOneAmountBinding((ConstraintLayout) rootView, twoButtonLayout,
          amountText, ipsLogo, mainView, paymentDescription, progressOverlay, cancelButton,
          signButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
