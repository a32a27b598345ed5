/*
 * Binds the fragment_photopay layout, whose only bound view is its LinearLayout root. inflate
 * builds the tree and bind wraps it without searching for any child, so it cannot report a missing
 * id.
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

public final class FragmentPhotopayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * content and the private rootView refer to the same object, because bind passes the one cast
   * root for both.
   */
  @NonNull
  public final LinearLayout content;

  private FragmentPhotopayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotopayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotopayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photopay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotopayBinding bind(@NonNull View rootView) {
    // This explicit check turns a null argument into a NullPointerException named rootView before
    // any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the content view, so no child lookup is made. A root that is not a
    // LinearLayout throws a ClassCastException here.
    LinearLayout content = (LinearLayout) rootView;

    return new FragmentPhotopayBinding((LinearLayout) rootView, content);
  }
}
