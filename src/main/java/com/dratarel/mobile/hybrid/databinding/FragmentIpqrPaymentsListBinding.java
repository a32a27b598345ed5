/*
 * Holds typed references to the three required child views of the fragment_ipqr_payments_list
 * layout under a FrameLayout root. The inflate overloads inflate the layout detached and pass its
 * root to bind. bind finds each view by id, throws naming the first one not found, and otherwise
 * builds the binding through the private constructor.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class FragmentIpqrPaymentsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by the id R.id.fragment_ipqr_payments_list, which must belong to a descendant of the
   * root, since the lookup never matches the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ListView paymentsList;

  private FragmentIpqrPaymentsListBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView emptyText,
      @NonNull ListView paymentsList) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.emptyText = emptyText;
    this.paymentsList = paymentsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIpqrPaymentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIpqrPaymentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so bind always gets the layout root; parent only contributes
    // layout params unless attachToParent asks for a manual addView.
    View root = inflater.inflate(R.layout.fragment_ipqr_payments_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIpqrPaymentsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Only a null result breaks out. A view with this id but of another class fails the implicit
      // generic cast with ClassCastException instead of being reported as missing.
      id = R.id.fragment_ipqr_payments_list;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.ipqr_list_empty_textview;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.ipqr_payments_list_view;
      ListView paymentsList = ViewBindings.findChildViewById(rootView, id);
      if (paymentsList == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout.
      return new FragmentIpqrPaymentsListBinding((FrameLayout) rootView, swipeRefresh, emptyText,
          paymentsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
