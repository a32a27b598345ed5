/*
 * Gives typed access to the fragment_prelogin_banner_page layout: a banner area with a
 * HalViewPager, a GridView, a login button and a FrameLayout for a quick balance dialog. inflate
 * builds the views and passes the root to bind. bind checks five required ids, in field order,
 * under a RelativeLayout root. It returns the binding when all are present and otherwise throws
 * naming the first absent one. The fields are final, so a new binding is needed whenever the view
 * tree is inflated again.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.widget.HalViewPager;

public final class FragmentPreloginBannerPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerLayout;

  /**
   * This field is typed as the app's own HalViewPager. A view with id banner_view_pager of another
   * class therefore fails with a ClassCastException inside bind.
   */
  @NonNull
  public final HalViewPager bannerViewPager;

  @NonNull
  public final GridView dashGridView;

  @NonNull
  public final Button dashLoginButton;

  /**
   * The id quick_balance_dialog also appears in FragmentPreloginPageBinding, and each binding
   * finds it only under its own root.
   */
  @NonNull
  public final FrameLayout quickBalanceDialog;

  private FragmentPreloginBannerPageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerLayout, @NonNull HalViewPager bannerViewPager,
      @NonNull GridView dashGridView, @NonNull Button dashLoginButton,
      @NonNull FrameLayout quickBalanceDialog) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.bannerViewPager = bannerViewPager;
    this.dashGridView = dashGridView;
    this.dashLoginButton = dashLoginButton;
    this.quickBalanceDialog = quickBalanceDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreloginBannerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreloginBannerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent supplies LayoutParams for the root's layout_ attributes. Attaching is
    // left to addView, which needs parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_prelogin_banner_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreloginBannerPageBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Lookups run banner_layout, banner_view_pager, dash_grid_view, dash_login_button,
    // quick_balance_dialog. For example, if only the grid and button are missing, the message
    // names dash_grid_view.
    missingId: {
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, R.id.banner_layout);
      if (bannerLayout == null) {
        id = R.id.banner_layout;
        break missingId;
      }

      HalViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, R.id.banner_view_pager);
      if (bannerViewPager == null) {
        id = R.id.banner_view_pager;
        break missingId;
      }

      GridView dashGridView = ViewBindings.findChildViewById(rootView, R.id.dash_grid_view);
      if (dashGridView == null) {
        id = R.id.dash_grid_view;
        break missingId;
      }

      Button dashLoginButton = ViewBindings.findChildViewById(rootView, R.id.dash_login_button);
      if (dashLoginButton == null) {
        id = R.id.dash_login_button;
        break missingId;
      }

      FrameLayout quickBalanceDialog = ViewBindings.findChildViewById(rootView, R.id.quick_balance_dialog);
      if (quickBalanceDialog == null) {
        id = R.id.quick_balance_dialog;
        break missingId;
      }

      // The root must be a RelativeLayout. The cast runs only after all five children are found,
      // so a wrong root type surfaces as a ClassCastException, not a missing id.
      return new FragmentPreloginBannerPageBinding((RelativeLayout) rootView, bannerLayout,
          bannerViewPager, dashGridView, dashLoginButton, quickBalanceDialog);
    }
    // Reached only after a break, so id is set to the first missing child. getResourceName gives
    // its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
