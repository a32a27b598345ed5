/*
 * Binds the fragment_web_psd2 layout, looking up the same two child ids with the same field names
 * and types as FragmentWebBinding. Code for either screen can therefore reach webAppWebview and
 * webAppWebviewFabMenu the same way, though the two classes share no type beyond ViewBinding.
 * Calls run from inflate to bind, which checks the children in order and throws a
 * NullPointerException naming the first missing one.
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

public final class FragmentWebPsd2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HalWebView webAppWebview;

  @NonNull
  public final FloatingActionMenu webAppWebviewFabMenu;

  private FragmentWebPsd2Binding(@NonNull RelativeLayout rootView,
      @NonNull HalWebView webAppWebview, @NonNull FloatingActionMenu webAppWebviewFabMenu) {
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
  public static FragmentWebPsd2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebPsd2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_web_psd2, not fragment_web; attachToRoot is false so the returned view is
    // this layout's root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web_psd2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebPsd2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If the web view is absent, the menu is never looked up and the error names web_app_webview;
    // a missing menu alone yields web_app_webview_fab_menu.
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

      // Reached only after both lookups succeed; the root cast here throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new FragmentWebPsd2Binding((RelativeLayout) rootView, webAppWebview,
          webAppWebviewFabMenu);
    }
    // id holds the lookup that broke out of the block, and getResourceName expands it for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
