/*
 * Gives typed access to the fragment_web layout: a HalWebView and a FloatingActionMenu from the
 * clans fab library under a RelativeLayout root. inflate builds the layout and calls bind, which
 * finds both children by id and throws, naming the first absent one.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionMenu;
import com.dratarel.mobile.hybrid.gibars22.R;
import com.dratarel.mobile.hybrid.web.HalWebView;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HalWebView webView;

  @NonNull
  public final FloatingActionMenu fabMenu;

  /**
   * Private; bind passes only views it has already found and checked.
   */
  private FragmentWebBinding(@NonNull RelativeLayout rootView, @NonNull HalWebView webView,
      @NonNull FloatingActionMenu fabMenu) {
    this.rootView = rootView;
    this.webView = webView;
    this.fabMenu = fabMenu;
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
    // Inflates detached so the layout root is returned; the parent, if any, only supplies layout
    // params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // The web view is checked first, so if both are absent the message names web_app_webview.
    missingId: {
      id = R.id.web_app_webview;
      HalWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.web_app_webview_fab_menu;
      FloatingActionMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new FragmentWebBinding((RelativeLayout) rootView, webView, fabMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
