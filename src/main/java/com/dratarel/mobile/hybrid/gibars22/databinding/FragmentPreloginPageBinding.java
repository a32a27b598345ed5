/*
 * Gives typed access to the fragment_prelogin_page layout. bind looks up a grid view and a button
 * directly. Four children, two logo views and two ips buttons, are found as plain views and
 * wrapped by their own binding classes' bind methods. The root is stored twice, as the private
 * rootView and as the public rootLayout. Lookups run in a fixed order, and the first absent id
 * ends binding with an exception.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class FragmentPreloginPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final Button loginButton;

  /**
   * Holds a binding built from the child with id layout_logo_second_view, not the child view
   * itself.
   */
  @NonNull
  public final LayoutLogoSecondViewBinding layoutLogoSecondView;

  @NonNull
  public final LayoutLogoViewBinding layoutLogoView;

  /**
   * Same object as getRoot's result; bind casts the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final IpsButtonScanBinding ipsScanButton;

  @NonNull
  public final IpsButtonShowBinding ipsShowButton;

  private FragmentPreloginPageBinding(@NonNull ConstraintLayout rootView, @NonNull GridView gridView,
      @NonNull Button loginButton, @NonNull LayoutLogoSecondViewBinding layoutLogoSecondView,
      @NonNull LayoutLogoViewBinding layoutLogoView, @NonNull ConstraintLayout rootLayout,
      @NonNull IpsButtonScanBinding ipsScanButton, @NonNull IpsButtonShowBinding ipsShowButton) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.loginButton = loginButton;
    this.layoutLogoSecondView = layoutLogoSecondView;
    this.layoutLogoView = layoutLogoView;
    this.rootLayout = rootLayout;
    this.ipsScanButton = ipsScanButton;
    this.ipsShowButton = ipsShowButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreloginPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreloginPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching is done by hand below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_prelogin_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreloginPageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Six lookups in this order; for example, with dash_login_button and
      // relative_layout_ips_show both absent, the message names dash_login_button.
      id = R.id.dash_grid_view;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.dash_login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.layout_logo_second_view;
      // Found as a plain View; its concrete type is left to LayoutLogoSecondViewBinding.bind.
      View layoutLogoSecondView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogoSecondView == null) {
        break missingId;
      }
      // Runs before the next lookup; anything it throws passes straight out, since only a null
      // lookup breaks to the block's end.
      LayoutLogoSecondViewBinding binding_layoutLogoSecondView = LayoutLogoSecondViewBinding.bind(layoutLogoSecondView);

      id = R.id.layout_logo_view;
      View layoutLogoView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogoView == null) {
        break missingId;
      }
      LayoutLogoViewBinding binding_layoutLogoView = LayoutLogoViewBinding.bind(layoutLogoView);

      // ViewBindings.findChildViewById searches only the root's descendants, so the root is taken
      // by cast; no id is set for it, so it is never named as missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.relative_layout_ips_scan;
      View ipsScanButton = ViewBindings.findChildViewById(rootView, id);
      if (ipsScanButton == null) {
        break missingId;
      }
      IpsButtonScanBinding binding_ipsScanButton = IpsButtonScanBinding.bind(ipsScanButton);

      id = R.id.relative_layout_ips_show;
      View ipsShowButton = ViewBindings.findChildViewById(rootView, id);
      if (ipsShowButton == null) {
        break missingId;
      }
      IpsButtonShowBinding binding_ipsShowButton = IpsButtonShowBinding.bind(ipsShowButton);

      // rootLayout and the first argument are the same view, cast twice.
      return new FragmentPreloginPageBinding((ConstraintLayout) rootView, gridView, loginButton,
          binding_layoutLogoSecondView, binding_layoutLogoView, rootLayout, binding_ipsScanButton,
          binding_ipsShowButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
