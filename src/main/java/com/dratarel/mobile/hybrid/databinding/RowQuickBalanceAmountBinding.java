/*
 * Binds the row_quick_balance_amount layout, a LinearLayout root holding three TextViews:
 * amountLarge, amountSmall and currency. inflate creates the tree and delegates to bind. bind
 * looks the three up one after another and returns a holder only when all exist, otherwise it
 * throws, naming the first missing id. The holder keeps no state beyond these references.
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

public final class RowQuickBalanceAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountLarge;

  @NonNull
  public final TextView amountSmall;

  @NonNull
  public final TextView currency;

  private RowQuickBalanceAmountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountLarge, @NonNull TextView amountSmall, @NonNull TextView currency) {
    this.rootView = rootView;
    this.amountLarge = amountLarge;
    this.amountSmall = amountSmall;
    this.currency = currency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowQuickBalanceAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, no layout params from a container, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowQuickBalanceAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_quick_balance_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQuickBalanceAmountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the field order large, small, currency. For example, a layout lacking only
      // quick_balance_currency passes the first two checks, breaks on the third with id set to
      // R.id.quick_balance_currency, and that name appears in the exception.
      id = R.id.quick_balance_amount_large;
      TextView amountLarge = ViewBindings.findChildViewById(rootView, id);
      if (amountLarge == null) {
        break missingId;
      }

      id = R.id.quick_balance_amount_small;
      TextView amountSmall = ViewBindings.findChildViewById(rootView, id);
      if (amountSmall == null) {
        break missingId;
      }

      id = R.id.quick_balance_currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout root type. A different root throws
      // ClassCastException here.
      return new RowQuickBalanceAmountBinding((LinearLayout) rootView, amountLarge, amountSmall,
          currency);
    }
    // getResourceName converts the failing numeric id into a readable "package:id/name" string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
