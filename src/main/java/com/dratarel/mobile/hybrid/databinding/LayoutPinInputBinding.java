/*
 * Binds a layout whose LinearLayout root is also exposed as pinInputContainer. bind does no child
 * lookups: after a null check it casts the root, so both fields hold the same view. The only
 * failures are a null root or a root that is not a LinearLayout.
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

public final class LayoutPinInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pinInputContainer;

  private LayoutPinInputBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pinInputContainer) {
    this.rootView = rootView;
    this.pinInputContainer = pinInputContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPinInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPinInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the result is the layout's own root. addView attaches it only when asked,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_pin_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPinInputBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, not a looked-up child, so this cast is where a wrong root
    // type throws ClassCastException.
    LinearLayout pinInputContainer = (LinearLayout)rootView;

    return new LayoutPinInputBinding((LinearLayout) rootView, pinInputContainer);
  }
}
