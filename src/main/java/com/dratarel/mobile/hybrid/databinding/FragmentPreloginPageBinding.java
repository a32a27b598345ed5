/*
 * Binds the fragment_prelogin_page layout to typed fields for a grid, a login button, a username
 * EditText, a logo section, a quick balance FrameLayout and a view_pager view. inflate builds the
 * tree and passes its root to bind. bind looks up each id under a RelativeLayout root in field
 * order. The logo section is wrapped in its own LayoutLogoViewBinding, so its children are reached
 * through that nested binding. Any missing id stops bind with an exception naming the first one
 * not found.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class FragmentPreloginPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView dashGridView;

  @NonNull
  public final Button dashLoginButton;

  @NonNull
  public final EditText dratarelOneUsernameEditText;

  /**
   * This holds the nested binding made by LayoutLogoViewBinding.bind, not the raw view, so the
   * logo's children are reached through it.
   */
  @NonNull
  public final LayoutLogoViewBinding layoutLogoView;

  @NonNull
  public final FrameLayout quickBalanceDialog;

  /**
   * Typed only as View, so bind makes no cast for it. Any view carrying the view_pager id
   * satisfies the lookup, and callers needing pager methods must cast it themselves.
   */
  @NonNull
  public final View viewPager;

  private FragmentPreloginPageBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView dashGridView, @NonNull Button dashLoginButton,
      @NonNull EditText dratarelOneUsernameEditText, @NonNull LayoutLogoViewBinding layoutLogoView,
      @NonNull FrameLayout quickBalanceDialog, @NonNull View viewPager) {
    this.rootView = rootView;
    this.dashGridView = dashGridView;
    this.dashLoginButton = dashLoginButton;
    this.dratarelOneUsernameEditText = dratarelOneUsernameEditText;
    this.layoutLogoView = layoutLogoView;
    this.quickBalanceDialog = quickBalanceDialog;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreloginPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreloginPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_prelogin_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreloginPageBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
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

      EditText dratarelOneUsernameEditText = ViewBindings.findChildViewById(rootView, R.id.dratarel_one_username_edit_text);
      if (dratarelOneUsernameEditText == null) {
        id = R.id.dratarel_one_username_edit_text;
        break missingId;
      }

      // The logo section is first found as a plain View. This check reports layout_logo_view
      // itself as missing before anything inside it is examined.
      View layoutLogoView = ViewBindings.findChildViewById(rootView, R.id.layout_logo_view);
      if (layoutLogoView == null) {
        id = R.id.layout_logo_view;
        break missingId;
      }
      // The nested bind runs before the quick_balance_dialog and view_pager lookups. If it throws,
      // its own exception reaches the caller and the later ids are never checked.
      LayoutLogoViewBinding binding_layoutLogoView = LayoutLogoViewBinding.bind(layoutLogoView);

      FrameLayout quickBalanceDialog = ViewBindings.findChildViewById(rootView, R.id.quick_balance_dialog);
      if (quickBalanceDialog == null) {
        id = R.id.quick_balance_dialog;
        break missingId;
      }

      // This is the last lookup, so a missing view_pager is reported only when all earlier
      // children exist.
      View viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        id = R.id.view_pager;
        break missingId;
      }

      // A RelativeLayout root is required for this cast. The nested binding, not the View found
      // for layout_logo_view, is what the constructor stores.
      return new FragmentPreloginPageBinding((RelativeLayout) rootView, dashGridView, dashLoginButton,
          dratarelOneUsernameEditText, binding_layoutLogoView, quickBalanceDialog, viewPager);
    }
    // id here is always the R.id value of the first lookup that returned null in this method. A
    // failure inside the nested logo binding never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
