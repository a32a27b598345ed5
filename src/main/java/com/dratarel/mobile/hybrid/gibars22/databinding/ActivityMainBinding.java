/*
 * Binds the activity_main layout, whose root is a DrawerLayout, to typed fields for its nine
 * required children plus the root. Callers either inflate the layout through one of the two
 * inflate overloads, both of which end in bind, or pass an already inflated view straight to bind.
 * bind looks up each child by id in a fixed order and builds the binding only when all of them are
 * found; otherwise it throws, naming the first missing id. The instance holds only final
 * references captured at bind time.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.dratarel.mobile.hybrid.gibars22.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout contentFrameWrapper;

  @NonNull
  public final FrameLayout contentNativeFrame;

  @NonNull
  public final FrameLayout contentNativeFrameKeepAlive;

  @NonNull
  public final LinearLayout contentScreen;

  @NonNull
  public final KeyboardView contentSecureKeyboard;

  @NonNull
  public final FrameLayout contentWebFrame;

  /**
   * Refers to the same object as the private root returned by getRoot, because bind passes the
   * cast root for both.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView leftDrawer;

  @NonNull
  public final NavigationView navigationView;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout contentFrameWrapper,
      @NonNull FrameLayout contentNativeFrame, @NonNull FrameLayout contentNativeFrameKeepAlive,
      @NonNull LinearLayout contentScreen, @NonNull KeyboardView contentSecureKeyboard,
      @NonNull FrameLayout contentWebFrame, @NonNull DrawerLayout drawerLayout,
      @NonNull ListView leftDrawer, @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.contentFrameWrapper = contentFrameWrapper;
    this.contentNativeFrame = contentNativeFrame;
    this.contentNativeFrameKeepAlive = contentNativeFrameKeepAlive;
    this.contentScreen = contentScreen;
    this.contentSecureKeyboard = contentSecureKeyboard;
    this.contentWebFrame = contentWebFrame;
    this.drawerLayout = drawerLayout;
    this.leftDrawer = leftDrawer;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a
    // container and the view comes back unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from that parent, while attaching stays under the flag below; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still names the child that failed;
      // if content_web_frame is absent, the lookups stop there and only content_web_frame is
      // reported, even if left_drawer is also missing.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.content_frame_wrapper;
      FrameLayout contentFrameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentFrameWrapper == null) {
        break missingId;
      }

      id = R.id.content_native_frame;
      FrameLayout contentNativeFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentNativeFrame == null) {
        break missingId;
      }

      id = R.id.content_native_frame_keep_alive;
      FrameLayout contentNativeFrameKeepAlive = ViewBindings.findChildViewById(rootView, id);
      if (contentNativeFrameKeepAlive == null) {
        break missingId;
      }

      id = R.id.content_screen;
      LinearLayout contentScreen = ViewBindings.findChildViewById(rootView, id);
      if (contentScreen == null) {
        break missingId;
      }

      id = R.id.content_secure_keyboard;
      KeyboardView contentSecureKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (contentSecureKeyboard == null) {
        break missingId;
      }

      id = R.id.content_web_frame;
      FrameLayout contentWebFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentWebFrame == null) {
        break missingId;
      }

      // The root itself serves as drawerLayout because findChildViewById searches only beneath the
      // root; the cast throws ClassCastException if the layout's root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.left_drawer;
      ListView leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, constraintLayout,
          contentFrameWrapper, contentNativeFrame, contentNativeFrameKeepAlive, contentScreen,
          contentSecureKeyboard, contentWebFrame, drawerLayout, leftDrawer, navigationView);
    }
    // getResourceName gives the package:type/entry form of the failing id; an id unknown to the
    // resources would throw Resources.NotFoundException instead of this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
