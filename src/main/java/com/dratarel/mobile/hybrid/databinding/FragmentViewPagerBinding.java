/*
 * Binds the fragment_view_pager layout, which has no required children. bind only checks the root
 * for null, casts it to LinearLayout and stores it as both the root and pagerLayout.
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

public final class FragmentViewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pagerLayout;

  private FragmentViewPagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pagerLayout) {
    this.rootView = rootView;
    this.pagerLayout = pagerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewPagerBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so the only early failure is a null root,
    // reported with the argument's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast once for pagerLayout and again for the root field, so both hold the same LinearLayout;
    // any other root type throws ClassCastException.
    LinearLayout pagerLayout = (LinearLayout) rootView;

    return new FragmentViewPagerBinding((LinearLayout) rootView, pagerLayout);
  }
}
