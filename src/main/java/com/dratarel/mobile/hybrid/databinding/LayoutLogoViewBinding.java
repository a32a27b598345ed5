/*
 * Binds a layout with a LinearLayout root to its one ImageView child. inflate builds the tree and
 * calls bind, which looks up the image by id and then either wraps both views or throws a
 * NullPointerException that names the missing id. The private constructor sets the fields once, so
 * bind is the only source of instances.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class LayoutLogoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dashLogoView;

  private LayoutLogoViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView dashLogoView) {
    this.rootView = rootView;
    this.dashLogoView = dashLogoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the returned view is the layout root and not the parent. Attaching
    // is done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_logo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLogoViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dash_logo_view;
      ImageView dashLogoView = ViewBindings.findChildViewById(rootView, id);
      if (dashLogoView == null) {
        break missingId;
      }

      // The root is cast only after the image is found, so a missing image is reported before a
      // root that is not a LinearLayout.
      return new LayoutLogoViewBinding((LinearLayout) rootView, dashLogoView);
    }
    // Reached only through the break; the id is turned into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
