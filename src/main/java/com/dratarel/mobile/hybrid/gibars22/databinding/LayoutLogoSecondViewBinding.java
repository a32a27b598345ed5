/*
 * Wraps the layout_logo_second_view layout, whose LinearLayout root is the only view exposed; no
 * child is bound by id. Both inflate overloads hand the inflated root to bind, which only checks
 * it for null and casts it.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class LayoutLogoSecondViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutLogoSecondViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLogoSecondViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLogoSecondViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_logo_second_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLogoSecondViewBinding bind(@NonNull View rootView) {
    // Without child lookups, this null check is the only validation. It throws a
    // NullPointerException whose message is just the parameter name. A root that is not a
    // LinearLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutLogoSecondViewBinding((LinearLayout) rootView);
  }
}
