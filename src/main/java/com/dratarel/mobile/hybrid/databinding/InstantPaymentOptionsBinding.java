/*
 * Binds the instant_payment_options layout, a RelativeLayout root with one required TextView. Both
 * inflate overloads end in bind. bind finds action_name_instant_payment beneath the root and wraps
 * the two views. If that id is absent, it throws a NullPointerException naming it.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class InstantPaymentOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionNameInstantPayment;

  private InstantPaymentOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionNameInstantPayment) {
    this.rootView = rootView;
    this.actionNameInstantPayment = actionNameInstantPayment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstantPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstantPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.instant_payment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstantPaymentOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // There is a single lookup, so on the error path id is always action_name_instant_payment.
    missingId: {
      id = R.id.action_name_instant_payment;
      TextView actionNameInstantPayment = ViewBindings.findChildViewById(rootView, id);
      if (actionNameInstantPayment == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after the text view was found, so a root of another type
      // fails here with ClassCastException rather than with the missing-id message.
      return new InstantPaymentOptionsBinding((RelativeLayout) rootView, actionNameInstantPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
