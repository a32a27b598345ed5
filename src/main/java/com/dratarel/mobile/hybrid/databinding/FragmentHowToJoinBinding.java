/*
 * Wraps the fragment_how_to_join layout in a typed holder exposing its LinearLayout root and one
 * required ListView. inflate builds the tree and calls bind, which returns the holder or throws
 * when the list's id is absent.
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

public final class FragmentHowToJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView howToJoinListView;

  private FragmentHowToJoinBinding(@NonNull LinearLayout rootView,
      @NonNull ListView howToJoinListView) {
    this.rootView = rootView;
    this.howToJoinListView = howToJoinListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHowToJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no layout params from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHowToJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_how_to_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHowToJoinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.how_to_join_list_view;
      ListView howToJoinListView = ViewBindings.findChildViewById(rootView, id);
      if (howToJoinListView == null) {
        break missingId;
      }

      return new FragmentHowToJoinBinding((LinearLayout) rootView, howToJoinListView);
    }
    // getResourceName turns the int id back into its full package:id/entry name, so for this
    // layout the message ends in id/how_to_join_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
