/*
 * Holds the views of one row_flik_archive row: inflate creates the tree from the layout, and bind
 * collects an icon and five TextViews for amount, currency, customer name, date and status beneath
 * the root. Callers then fill those public fields directly and place getRoot() in their container.
 * bind either returns a fully populated binding or throws, naming the first id it could not find.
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

public final class RowFlikArchiveBinding implements ViewBinding {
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
  public final TextView requestStatus;

  @NonNull
  public final AppCompatImageView requestTypeIcon;

  /**
   * Argument order here differs from the lookup order in bind; since five parameters share the
   * TextView type, swapping two in the call would still compile and bind the wrong views.
   */
  private RowFlikArchiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView requestAmount, @NonNull TextView requestCurrency,
      @NonNull TextView requestCustomerName, @NonNull TextView requestDate,
      @NonNull TextView requestStatus, @NonNull AppCompatImageView requestTypeIcon) {
    this.rootView = rootView;
    this.requestAmount = requestAmount;
    this.requestCurrency = requestCurrency;
    this.requestCustomerName = requestCustomerName;
    this.requestDate = requestDate;
    this.requestStatus = requestStatus;
    this.requestTypeIcon = requestTypeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFlikArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFlikArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached, so parent only provides layout params; with attachToParent
    // true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.row_flik_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFlikArchiveBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing, the exception names
      // ic_flik_request_type before any TextView id.
      id = R.id.ic_flik_request_type;
      AppCompatImageView requestTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (requestTypeIcon == null) {
        break missingId;
      }

      id = R.id.tv_flik_archive_request_amount;
      TextView requestAmount = ViewBindings.findChildViewById(rootView, id);
      if (requestAmount == null) {
        break missingId;
      }

      id = R.id.tv_flik_archive_request_currency;
      TextView requestCurrency = ViewBindings.findChildViewById(rootView, id);
      if (requestCurrency == null) {
        break missingId;
      }

      id = R.id.tv_flik_archive_request_customer_name;
      TextView requestCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (requestCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_flik_archive_request_date;
      TextView requestDate = ViewBindings.findChildViewById(rootView, id);
      if (requestDate == null) {
        break missingId;
      }

      id = R.id.tv_flik_archive_request_status;
      TextView requestStatus = ViewBindings.findChildViewById(rootView, id);
      if (requestStatus == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new RowFlikArchiveBinding((ConstraintLayout) rootView, requestAmount, requestCurrency,
          requestCustomerName, requestDate, requestStatus, requestTypeIcon);
    }
    // For example, a layout lacking only tv_flik_archive_request_status leaves id at that value,
    // so the message ends with that resource's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
