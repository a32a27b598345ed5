/*
 * Binds the fragment_photopay_splash layout: a LinearLayout root holding one ImageView with id
 * splash_logo. inflate builds the views from the layout and calls bind. bind returns a binding
 * only when that image is found below the root; otherwise it throws with the missing id's resource
 * name.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class FragmentPhotopaySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView splashLogo;

  private FragmentPhotopaySplashBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView splashLogo) {
    this.rootView = rootView;
    this.splashLogo = splashLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotopaySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotopaySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends LayoutParams, because attachToRoot is false. The addView below does
    // the attaching, so it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_photopay_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotopaySplashBinding bind(@NonNull View rootView) {
    // Look up the required child; if missing, it is reported by its id.
    int id;
    // A single lookup means only splash_logo can be reported. A view with that id that is not an
    // ImageView throws a ClassCastException at the assignment instead.
    missingId: {
      ImageView splashLogo = ViewBindings.findChildViewById(rootView, R.id.splash_logo);
      if (splashLogo == null) {
        id = R.id.splash_logo;
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other type throws a
      // ClassCastException here.
      return new FragmentPhotopaySplashBinding((LinearLayout) rootView, splashLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
