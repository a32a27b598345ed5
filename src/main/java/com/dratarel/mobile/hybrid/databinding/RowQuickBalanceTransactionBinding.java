/*
 * Wraps the row_quick_balance_transaction layout: a LinearLayout root with an inner
 * transactionLayout and four TextViews for amount, currency, date and paymentDetails. The inflate
 * overloads build the views and hand the root to bind. bind resolves five ids in sequence, stops
 * at the first one absent, and throws with that id's name. Otherwise it passes all five views to
 * the private constructor, so every public field on a returned instance refers to a real view.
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

public final class RowQuickBalanceTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView paymentDetails;

  @NonNull
  public final LinearLayout transactionLayout;

  private RowQuickBalanceTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amount, @NonNull TextView currency, @NonNull TextView date,
      @NonNull TextView paymentDetails, @NonNull LinearLayout transactionLayout) {
    this.rootView = rootView;
    this.amount = amount;
    this.currency = currency;
    this.date = date;
    this.paymentDetails = paymentDetails;
    this.transactionLayout = transactionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowQuickBalanceTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowQuickBalanceTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_quick_balance_transaction, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQuickBalanceTransactionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // transactionLayout is looked up first even though it is the constructor's last argument.
      // Lookup order, not constructor order, decides which id is reported when several are
      // missing. For example, if date and paymentDetails are both absent, the break happens at the
      // date check with id equal to R.id.quick_balance_transaction_date, and paymentDetails is
      // never searched.
      id = R.id.quick_balance_transaction;
      LinearLayout transactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionLayout == null) {
        break missingId;
      }

      id = R.id.quick_balance_transaction_amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.quick_balance_transaction_currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.quick_balance_transaction_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.quick_balance_transaction_paymentDetails;
      TextView paymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetails == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the lookup order above, so
      // reordering either one must keep the two in step. The cast requires a LinearLayout root.
      return new RowQuickBalanceTransactionBinding((LinearLayout) rootView, amount, currency, date,
          paymentDetails, transactionLayout);
    }
    // The message carries the resource name, in "package:id/name" form, of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
