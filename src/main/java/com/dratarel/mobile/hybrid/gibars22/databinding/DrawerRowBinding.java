/*
 * Binds a drawer row whose LinearLayout root holds a BadgeTextView, an ImageView and a TextView.
 * inflate builds the drawer_row layout and hands the root to bind. bind resolves the three
 * children and throws a NullPointerException naming the first id that is missing.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;
import com.dratarel.mobile.hybrid.widget.BadgeTextView;

public final class DrawerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the drawer_row_badge id; icon and text likewise come from drawer_row_icon and
   * drawer_row_text.
   */
  @NonNull
  public final BadgeTextView badge;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private DrawerRowBinding(@NonNull LinearLayout rootView, @NonNull BadgeTextView badge,
      @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.badge = badge;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_row, parent, false);
    // parent must be non-null here, since addView is called on it when attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Checks run badge, icon, then text. A row lacking both icon and text reports only
    // drawer_row_icon.
    missingId: {
      id = R.id.drawer_row_badge;
      BadgeTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.drawer_row_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.drawer_row_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass, so a root that is not a LinearLayout
      // fails with ClassCastException rather than a missing-id error.
      return new DrawerRowBinding((LinearLayout) rootView, badge, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
