/*
 * Wraps the fragment_info_and_share layout in a typed holder exposing its LinearLayout root and
 * one required ListView. inflate builds the tree and passes the root to bind, which returns the
 * holder or throws, naming the absent id.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class FragmentInfoAndShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView infoAndShareListView;

  private FragmentInfoAndShareBinding(@NonNull LinearLayout rootView,
      @NonNull ListView infoAndShareListView) {
    this.rootView = rootView;
    this.infoAndShareListView = infoAndShareListView;
  }

  /**
   * Returns the same LinearLayout given to bind, whether or not inflate attached it to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoAndShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoAndShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_info_and_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoAndShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_and_share_list_view;
      // findChildViewById is generic, so the result is cast to ListView on assignment. A view with
      // this id of another type would throw ClassCastException rather than reach the null check.
      ListView infoAndShareListView = ViewBindings.findChildViewById(rootView, id);
      if (infoAndShareListView == null) {
        break missingId;
      }

      return new FragmentInfoAndShareBinding((LinearLayout) rootView, infoAndShareListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
