/*
 * Binds the fragment_web layout: a RelativeLayout root holding a HalWebView and a
 * FloatingActionMenu, both required. inflate passes the new root to bind. bind looks up the web
 * view first and the menu second, then builds the binding. The first id not found is reported in a
 * NullPointerException.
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

import com.github.clans.fab.FloatingActionMenu;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.web.HalWebView;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HalWebView webAppWebview;

  @NonNull
  public final FloatingActionMenu webAppWebviewFabMenu;

  private FragmentWebBinding(@NonNull RelativeLayout rootView, @NonNull HalWebView webAppWebview,
      @NonNull FloatingActionMenu webAppWebviewFabMenu) {
    this.rootView = rootView;
    this.webAppWebview = webAppWebview;
    this.webAppWebviewFabMenu = webAppWebviewFabMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root even when a parent is given.
    // The parent then serves only for layout params and, if attachToParent is true, must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, so if both views are absent the message names web_app_webview,
    // the first one checked.
    missingId: {
      id = R.id.web_app_webview;
      HalWebView webAppWebview = ViewBindings.findChildViewById(rootView, id);
      if (webAppWebview == null) {
        break missingId;
      }

      id = R.id.web_app_webview_fab_menu;
      FloatingActionMenu webAppWebviewFabMenu = ViewBindings.findChildViewById(rootView, id);
      if (webAppWebviewFabMenu == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after both children were found, so a root of another
      // type fails here with ClassCastException.
      return new FragmentWebBinding((RelativeLayout) rootView, webAppWebview, webAppWebviewFabMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
