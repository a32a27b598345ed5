/*
 * Binds the fragment_info_and_share layout: a CardView, two dividers and three included rows, each
 * wrapped in a RowInfoAndShareBinding. Inflation leads to bind, which checks the children in a
 * fixed order and binds each row right after finding it. Only a tree with every child yields an
 * instance. The first missing id ends bind with a NullPointerException that carries that id's
 * resource name.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class FragmentInfoAndShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView aboutAppContainer;

  @NonNull
  public final View devider1;

  @NonNull
  public final View devider2;

  /**
   * The three row fields hold nested bindings rather than raw views, so callers reach each row's
   * views through that row's binding.
   */
  @NonNull
  public final RowInfoAndShareBinding viewAboutApp;

  @NonNull
  public final RowInfoAndShareBinding viewProfile;

  @NonNull
  public final RowInfoAndShareBinding viewShareApp;

  private FragmentInfoAndShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView aboutAppContainer, @NonNull View devider1, @NonNull View devider2,
      @NonNull RowInfoAndShareBinding viewAboutApp, @NonNull RowInfoAndShareBinding viewProfile,
      @NonNull RowInfoAndShareBinding viewShareApp) {
    this.rootView = rootView;
    this.aboutAppContainer = aboutAppContainer;
    this.devider1 = devider1;
    this.devider2 = devider2;
    this.viewAboutApp = viewAboutApp;
    this.viewProfile = viewProfile;
    this.viewShareApp = viewShareApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoAndShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoAndShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_info_and_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoAndShareBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.about_app_container;
      CardView aboutAppContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (aboutAppContainer == null) {
        break missingId;
      }

      // The dividers are plain View lookups, so only a missing id can fail them.
      id = R.id.devider_1;
      View devider1 = ViewBindings.findChildViewById(rootView, id);
      if (devider1 == null) {
        break missingId;
      }

      id = R.id.devider_2;
      View devider2 = ViewBindings.findChildViewById(rootView, id);
      if (devider2 == null) {
        break missingId;
      }

      id = R.id.view_about_app;
      // The row is first found as a plain View under the id set on its include; a null here breaks
      // out with id set to R.id.view_about_app before any row binding starts.
      View viewAboutApp = ViewBindings.findChildViewById(rootView, id);
      if (viewAboutApp == null) {
        break missingId;
      }
      // Row binding runs at once, before the next lookup, so whatever it does with this row
      // happens before view_profile and view_share_app are tried.
      RowInfoAndShareBinding binding_viewAboutApp = RowInfoAndShareBinding.bind(viewAboutApp);

      id = R.id.view_profile;
      View viewProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewProfile == null) {
        break missingId;
      }
      RowInfoAndShareBinding binding_viewProfile = RowInfoAndShareBinding.bind(viewProfile);

      id = R.id.view_share_app;
      View viewShareApp = ViewBindings.findChildViewById(rootView, id);
      if (viewShareApp == null) {
        break missingId;
      }
      RowInfoAndShareBinding binding_viewShareApp = RowInfoAndShareBinding.bind(viewShareApp);

      // The three row bindings, not the raw row views, are passed on, and the root cast to
      // ConstraintLayout runs only after every child was found.
      return new FragmentInfoAndShareBinding((ConstraintLayout) rootView, aboutAppContainer, devider1,
          devider2, binding_viewAboutApp, binding_viewProfile, binding_viewShareApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
