/*
 * Binds the layout of a payment list screen: a pull-to-refresh container around a ListView, plus
 * views for the empty state. inflate builds the tree, and bind resolves the four children in
 * order. The object is created only when all four are present; otherwise bind throws a
 * NullPointerException naming the first missing id.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

/**
 * The root is a ConstraintLayout; bind casts to it, so a root of another class throws
 * ClassCastException after the lookups succeed.
 */
public final class FragmentIpqrPaymentsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView noDataCardView;

  @NonNull
  public final SwipeRefreshLayout paymentsListRefreshLayout;

  @NonNull
  public final TextView listEmptyTextView;

  @NonNull
  public final ListView paymentsListView;

  private FragmentIpqrPaymentsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView noDataCardView, @NonNull SwipeRefreshLayout paymentsListRefreshLayout,
      @NonNull TextView listEmptyTextView, @NonNull ListView paymentsListView) {
    this.rootView = rootView;
    this.noDataCardView = noDataCardView;
    this.paymentsListRefreshLayout = paymentsListRefreshLayout;
    this.listEmptyTextView = listEmptyTextView;
    this.paymentsListView = paymentsListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIpqrPaymentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIpqrPaymentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the view is added afterwards, so bind receives the layout's
    // own root; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ipqr_payments_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIpqrPaymentsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardViewNoData;
      CardView noDataCardView = ViewBindings.findChildViewById(rootView, id);
      if (noDataCardView == null) {
        break missingId;
      }

      // This id is looked up as a SwipeRefreshLayout; any other class of view carrying it throws
      // ClassCastException at this assignment.
      id = R.id.fragment_ipqr_payments_list;
      SwipeRefreshLayout paymentsListRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentsListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.ipqr_list_empty_textview;
      TextView listEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (listEmptyTextView == null) {
        break missingId;
      }

      id = R.id.ipqr_payments_list_view;
      ListView paymentsListView = ViewBindings.findChildViewById(rootView, id);
      if (paymentsListView == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null views.
      return new FragmentIpqrPaymentsListBinding((ConstraintLayout) rootView, noDataCardView,
          paymentsListRefreshLayout, listEmptyTextView, paymentsListView);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
