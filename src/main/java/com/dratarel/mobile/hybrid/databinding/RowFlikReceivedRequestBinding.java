/*
 * Exposes the views of a row_flik_received_request row: an AppCompatImageView for the request type
 * and TextViews for amount, currency, customer name and date. Both inflate overloads end in bind,
 * which finds each child under the root by id in a fixed order and builds the binding only once
 * all five are found. The ic_flik_request_type id is also looked up by the archive row binding,
 * and each binding searches only its own row.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class RowFlikReceivedRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView requestAmount;

  @NonNull
  public final TextView requestCurrency;

  @NonNull
  public final TextView requestCustomerName;

  @NonNull
  public final TextView requestDate;

  @NonNull
  public final AppCompatImageView requestTypeIcon;

  /**
   * Four TextView parameters in a row mean a swapped argument in bind would compile unnoticed;
   * bind's call matches this order exactly.
   */
  private RowFlikReceivedRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView requestAmount, @NonNull TextView requestCurrency,
      @NonNull TextView requestCustomerName, @NonNull TextView requestDate,
      @NonNull AppCompatImageView requestTypeIcon) {
    this.rootView = rootView;
    this.requestAmount = requestAmount;
    this.requestCurrency = requestCurrency;
    this.requestCustomerName = requestCustomerName;
    this.requestDate = requestDate;
    this.requestTypeIcon = requestTypeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFlikReceivedRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFlikReceivedRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only lends layout params; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.row_flik_received_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFlikReceivedRequestBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The icon is checked first, so its id is reported before any missing TextView id.
      id = R.id.ic_flik_request_type;
      AppCompatImageView requestTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (requestTypeIcon == null) {
        break missingId;
      }

      id = R.id.tv_flik_received_request_amount;
      TextView requestAmount = ViewBindings.findChildViewById(rootView, id);
      if (requestAmount == null) {
        break missingId;
      }

      id = R.id.tv_flik_received_request_currency;
      TextView requestCurrency = ViewBindings.findChildViewById(rootView, id);
      if (requestCurrency == null) {
        break missingId;
      }

      id = R.id.tv_flik_received_request_customer_name;
      TextView requestCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (requestCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_flik_received_request_date;
      TextView requestDate = ViewBindings.findChildViewById(rootView, id);
      if (requestDate == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast requires the root to be a
      // ConstraintLayout.
      return new RowFlikReceivedRequestBinding((ConstraintLayout) rootView, requestAmount,
          requestCurrency, requestCustomerName, requestDate, requestTypeIcon);
    }
    // getResourceName resolves the last assigned id into its full resource name; for example,
    // tv_flik_received_request_date when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
