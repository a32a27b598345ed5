/*
 * Binds a payment-row layout to typed fields: a LinearLayout root that holds six TextViews. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each child by id in a
 * fixed order, then either returns a binding with every field non-null or throws an exception that
 * names the first id it could not find. The binding keeps no state beyond these view references,
 * which the private constructor sets once, so bind is the only way to get an instance.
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

public final class IpqrPaymentRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ipqrPaymentRowAccount;

  @NonNull
  public final TextView ipqrPaymentRowAmount;

  @NonNull
  public final TextView ipqrPaymentRowDate;

  /**
   * This is the root view itself, not a child: bind fills it by casting rootView instead of by an
   * id lookup, so this field and getRoot() return the same view.
   */
  @NonNull
  public final LinearLayout ipqrPaymentRowLayout;

  @NonNull
  public final TextView ipqrPaymentRowPayee;

  @NonNull
  public final TextView ipqrPaymentRowPosRef;

  @NonNull
  public final TextView ipqrPaymentRowStatus;

  private IpqrPaymentRowBinding(@NonNull LinearLayout rootView, @NonNull TextView ipqrPaymentRowAccount,
      @NonNull TextView ipqrPaymentRowAmount, @NonNull TextView ipqrPaymentRowDate,
      @NonNull LinearLayout ipqrPaymentRowLayout, @NonNull TextView ipqrPaymentRowPayee,
      @NonNull TextView ipqrPaymentRowPosRef, @NonNull TextView ipqrPaymentRowStatus) {
    this.rootView = rootView;
    this.ipqrPaymentRowAccount = ipqrPaymentRowAccount;
    this.ipqrPaymentRowAmount = ipqrPaymentRowAmount;
    this.ipqrPaymentRowDate = ipqrPaymentRowDate;
    this.ipqrPaymentRowLayout = ipqrPaymentRowLayout;
    this.ipqrPaymentRowPayee = ipqrPaymentRowPayee;
    this.ipqrPaymentRowPosRef = ipqrPaymentRowPosRef;
    this.ipqrPaymentRowStatus = ipqrPaymentRowStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpqrPaymentRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no parent from which to make layout params for the
    // row's root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpqrPaymentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because inflating with attach true would return the parent
    // instead of the row's own root. Passing parent still gives the root layout params that suit
    // it, and addView then attaches the root when asked. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ipqr_payment_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast on the first line needs a LinearLayout root; any other view type throws
   * ClassCastException before any child is searched.
   */
  @NonNull
  public static IpqrPaymentRowBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    LinearLayout ipqrPaymentRowLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.ipqr_payment_row_account;
      TextView ipqrPaymentRowAccount = ViewBindings.findChildViewById(rootView, id);
      if (ipqrPaymentRowAccount == null) {
        break missingId;
      }

      id = R.id.ipqr_payment_row_amount;
      TextView ipqrPaymentRowAmount = ViewBindings.findChildViewById(rootView, id);
      if (ipqrPaymentRowAmount == null) {
        break missingId;
      }

      id = R.id.ipqr_payment_row_date;
      TextView ipqrPaymentRowDate = ViewBindings.findChildViewById(rootView, id);
      if (ipqrPaymentRowDate == null) {
        break missingId;
      }

      id = R.id.ipqr_payment_row_payee;
      TextView ipqrPaymentRowPayee = ViewBindings.findChildViewById(rootView, id);
      if (ipqrPaymentRowPayee == null) {
        break missingId;
      }

      id = R.id.ipqr_payment_row_pos_ref;
      TextView ipqrPaymentRowPosRef = ViewBindings.findChildViewById(rootView, id);
      if (ipqrPaymentRowPosRef == null) {
        break missingId;
      }

      id = R.id.ipqr_payment_row_status;
      TextView ipqrPaymentRowStatus = ViewBindings.findChildViewById(rootView, id);
      if (ipqrPaymentRowStatus == null) {
        break missingId;
      }

      return new IpqrPaymentRowBinding((LinearLayout) rootView, ipqrPaymentRowAccount,
          ipqrPaymentRowAmount, ipqrPaymentRowDate, ipqrPaymentRowLayout, ipqrPaymentRowPayee,
          ipqrPaymentRowPosRef, ipqrPaymentRowStatus);
    }
    // Reached only through a break, because success returns inside the block. getResourceName
    // turns the int id into its full resource name for the message. For example, if both the
    // amount and date views are missing, id still holds the amount id, because that lookup breaks
    // out first and the date is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
