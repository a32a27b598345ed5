/*
 * Binds a layout whose LinearLayout root is exposed both through getRoot and as gridContainer.
 * inflate builds the tree and passes it to bind, which checks for null and casts. There are no
 * child lookups, so the only failures are a null root or a root of another type.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratarel.mobile.hybrid.R;

public final class LayoutGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gridContainer;

  private LayoutGridBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout gridContainer) {
    this.rootView = rootView;
    this.gridContainer = gridContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGridBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id search happens: the container is the root itself, so both fields below refer to one
    // view. A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout gridContainer = (LinearLayout)rootView;

    return new LayoutGridBinding((LinearLayout) rootView, gridContainer);
  }
}
