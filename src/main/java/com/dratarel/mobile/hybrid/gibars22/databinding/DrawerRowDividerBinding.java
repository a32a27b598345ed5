/*
 * Wraps the drawer_row_divider layout, whose LinearLayout root has no bound children, so the
 * binding exposes only getRoot. With no id lookups, binding can fail only on a null argument or a
 * root of the wrong type.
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

public final class DrawerRowDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DrawerRowDividerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerRowDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerRowDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_row_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerRowDividerBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime. Casting null never throws, so without this check a null
    // argument would produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the divider root is not a LinearLayout.
    return new DrawerRowDividerBinding((LinearLayout) rootView);
  }
}
