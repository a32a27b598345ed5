/*
 * Wraps the fragment_home_page layout in a typed holder whose root is a RelativeLayout. Its two
 * required children, the page indicator and the view pager, are held only as plain View. inflate
 * builds the tree and calls bind, which looks both up by id in a fixed order and throws on the
 * first one absent.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class FragmentHomePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dashGridPageIndicator;

  @NonNull
  public final View viewPager;

  private FragmentHomePageBinding(@NonNull RelativeLayout rootView,
      @NonNull View dashGridPageIndicator, @NonNull View viewPager) {
    this.rootView = rootView;
    this.dashGridPageIndicator = dashGridPageIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break out of this labeled block, it still
    // holds the id that was not found. The label and the String below share a name, which Java
    // allows because it keeps labels apart from variables.
    missingId: {
      id = R.id.dash_grid_page_indicator;
      View dashGridPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dashGridPageIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      View viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentHomePageBinding((RelativeLayout) rootView, dashGridPageIndicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
