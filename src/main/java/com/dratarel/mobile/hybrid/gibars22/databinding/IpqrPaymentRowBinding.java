/*
 * Gives typed access to the ipqr_payment_row layout: a ConstraintLayout root with six text views
 * (account, amount, date, payee, posRef and status). Inflating calls bind, which resolves the six
 * children by id in that order. It builds the binding only if all six exist; otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class IpqrPaymentRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself rather than looking up a
   * child. It is public access to the root under another name.
   */
  @NonNull
  public final ConstraintLayout rowLayout;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView payeeText;

  @NonNull
  public final TextView posRefText;

  @NonNull
  public final TextView statusText;

  private IpqrPaymentRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rowLayout, @NonNull TextView accountText,
      @NonNull TextView amountText, @NonNull TextView dateText, @NonNull TextView payeeText,
      @NonNull TextView posRefText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.rowLayout = rowLayout;
    this.accountText = accountText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.payeeText = payeeText;
    this.posRefText = posRefText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpqrPaymentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpqrPaymentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the row root is returned, then adds it to parent only when
    // asked. Passing attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.ipqr_payment_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpqrPaymentRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when all children exist.
      ConstraintLayout rowLayout = (ConstraintLayout) rootView;

      id = R.id.ipqr_payment_row_account;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.ipqr_payment_row_amount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.ipqr_payment_row_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.ipqr_payment_row_payee;
      TextView payeeText = ViewBindings.findChildViewById(rootView, id);
      if (payeeText == null) {
        break missingId;
      }

      id = R.id.ipqr_payment_row_pos_ref;
      TextView posRefText = ViewBindings.findChildViewById(rootView, id);
      if (posRefText == null) {
        break missingId;
      }

      id = R.id.ipqr_payment_row_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new IpqrPaymentRowBinding((ConstraintLayout) rootView, rowLayout, accountText,
          amountText, dateText, payeeText, posRefText, statusText);
    }
    // Reached only through a break. For example, if the date view is absent, account and amount
    // were already found, id is R.id.ipqr_payment_row_date, and the message carries that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
