/*
 * Gives typed access to the three views of fragment_flik_received_requests: a SwipeRefreshLayout,
 * a RecyclerView and a TextView, under a ConstraintLayout root. The inflate overloads inflate the
 * layout, optionally add it to a parent and hand the root to bind. bind either returns an instance
 * with all three fields set or throws, naming the first id it could not find.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class FragmentFlikReceivedRequestsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView requestList;

  @NonNull
  public final TextView noRequestsText;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentFlikReceivedRequestsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView requestList, @NonNull TextView noRequestsText,
      @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.requestList = requestList;
    this.noRequestsText = noRequestsText;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlikReceivedRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlikReceivedRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root, not the parent, is returned; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_flik_received_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlikReceivedRequestsBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and reaches the exception, while id still holds the lookup that
    // failed.
    missingId: {
      // The swipe layout is checked first even though the constructor takes it last, so when
      // several views are missing, this is the one reported.
      id = R.id.received_flik_swipe_layout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.rvReceivedFlikRequests;
      RecyclerView requestList = ViewBindings.findChildViewById(rootView, id);
      if (requestList == null) {
        break missingId;
      }

      id = R.id.tv_flik_no_received_requests;
      TextView noRequestsText = ViewBindings.findChildViewById(rootView, id);
      if (noRequestsText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentFlikReceivedRequestsBinding((ConstraintLayout) rootView, requestList,
          noRequestsText, swipeLayout);
    }
    // Resolves the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
