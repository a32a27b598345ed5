/*
 * Binds the fragment_flik_archive layout, a ConstraintLayout root, to a swipe-refresh container, a
 * RecyclerView, two text views and an image. The inflate overloads build the views and delegate to
 * bind. bind looks up each child by id in a fixed order and returns a binding only when all five
 * are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

/**
 * Every field is final and set once in the private constructor, so a binding always holds all five
 * child views.
 */
public final class FragmentFlikArchiveBinding implements ViewBinding {
  /**
   * bind fills this field by casting the root to ConstraintLayout, so a root of another type fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout archiveFlikSwipeLayout;

  @NonNull
  public final TextView flikArchiveNotice;

  @NonNull
  public final ImageView icNoData;

  @NonNull
  public final RecyclerView rvArchiveFlikRequests;

  @NonNull
  public final TextView tvFlikArchiveNoDataAvailable;

  private FragmentFlikArchiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout archiveFlikSwipeLayout, @NonNull TextView flikArchiveNotice,
      @NonNull ImageView icNoData, @NonNull RecyclerView rvArchiveFlikRequests,
      @NonNull TextView tvFlikArchiveNoDataAvailable) {
    this.rootView = rootView;
    this.archiveFlikSwipeLayout = archiveFlikSwipeLayout;
    this.flikArchiveNotice = flikArchiveNotice;
    this.icNoData = icNoData;
    this.rvArchiveFlikRequests = rvArchiveFlikRequests;
    this.tvFlikArchiveNoDataAvailable = tvFlikArchiveNoDataAvailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlikArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlikArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, which makes inflate return the layout's root instead of the
    // parent; attaching, if asked for, happens just below.
    View root = inflater.inflate(R.layout.fragment_flik_archive, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlikArchiveBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.archive_flik_swipe_layout;
      // The swipe-refresh container is resolved by its own id like every other child; it is stored
      // separately from the RecyclerView.
      SwipeRefreshLayout archiveFlikSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (archiveFlikSwipeLayout == null) {
        break missingId;
      }

      id = R.id.flik_archive_notice;
      TextView flikArchiveNotice = ViewBindings.findChildViewById(rootView, id);
      if (flikArchiveNotice == null) {
        break missingId;
      }

      id = R.id.ic_no_data;
      ImageView icNoData = ViewBindings.findChildViewById(rootView, id);
      if (icNoData == null) {
        break missingId;
      }

      // Unlike the other ids in this layout, this one is camel case, rvArchiveFlikRequests, and
      // must stay spelled that way for the lookup to find the list.
      id = R.id.rvArchiveFlikRequests;
      RecyclerView rvArchiveFlikRequests = ViewBindings.findChildViewById(rootView, id);
      if (rvArchiveFlikRequests == null) {
        break missingId;
      }

      id = R.id.tv_flik_archive_no_data_available;
      TextView tvFlikArchiveNoDataAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvFlikArchiveNoDataAvailable == null) {
        break missingId;
      }

      // The constructor takes its arguments by position; the two TextViews share a type, so
      // swapping them would compile but bind the wrong views.
      return new FragmentFlikArchiveBinding((ConstraintLayout) rootView, archiveFlikSwipeLayout,
          flikArchiveNotice, icNoData, rvArchiveFlikRequests, tvFlikArchiveNoDataAvailable);
    }
    // getResourceName yields the full package:id/name of the failed id. If both the notice text
    // and the RecyclerView are missing, only flik_archive_notice is reported, since it is looked
    // up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
