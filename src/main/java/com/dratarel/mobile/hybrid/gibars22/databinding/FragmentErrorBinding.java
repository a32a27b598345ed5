/*
 * Binds the fragment_error layout, which is a ConstraintLayout root with three text views, a
 * button, an image and a card, each resolved by ID in bind. Both inflate overloads go through
 * bind, and the private constructor is reached only after all six children are found. Every public
 * field of a binding is therefore non-null and fixed, and getRoot returns the ConstraintLayout.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class FragmentErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appErrorFragmentCode;

  @NonNull
  public final TextView appErrorFragmentText;

  @NonNull
  public final TextView appErrorFragmentTitle;

  @NonNull
  public final Button dashLoginButton;

  @NonNull
  public final ImageView dashLogoView;

  /**
   * Bound to R.id.errorContainer, a camelCase ID among snake_case ones. A rename in the layout
   * must keep this exact spelling, or bind will report it as missing.
   */
  @NonNull
  public final CardView errorContainer;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private FragmentErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appErrorFragmentCode, @NonNull TextView appErrorFragmentText,
      @NonNull TextView appErrorFragmentTitle, @NonNull Button dashLoginButton,
      @NonNull ImageView dashLogoView, @NonNull CardView errorContainer) {
    this.rootView = rootView;
    this.appErrorFragmentCode = appErrorFragmentCode;
    this.appErrorFragmentText = appErrorFragmentText;
    this.appErrorFragmentTitle = appErrorFragmentTitle;
    this.dashLoginButton = dashLoginButton;
    this.dashLogoView = dashLogoView;
    this.errorContainer = errorContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent LayoutParams and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand below, so the value passed to bind is the layout's
    // own root and never the parent.
    View root = inflater.inflate(R.layout.fragment_error, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      // Lookups run in field order from appErrorFragmentCode to errorContainer. For example, a
      // layout lacking dash_logo_view passes the first four checks, stops with id at
      // R.id.dash_logo_view, and never checks errorContainer.
      id = R.id.app_error_fragment_code;
      TextView appErrorFragmentCode = ViewBindings.findChildViewById(rootView, id);
      if (appErrorFragmentCode == null) {
        break missingId;
      }

      id = R.id.app_error_fragment_text;
      TextView appErrorFragmentText = ViewBindings.findChildViewById(rootView, id);
      if (appErrorFragmentText == null) {
        break missingId;
      }

      id = R.id.app_error_fragment_title;
      TextView appErrorFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (appErrorFragmentTitle == null) {
        break missingId;
      }

      id = R.id.dash_login_button;
      Button dashLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (dashLoginButton == null) {
        break missingId;
      }

      id = R.id.dash_logo_view;
      ImageView dashLogoView = ViewBindings.findChildViewById(rootView, id);
      if (dashLogoView == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      CardView errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, and only
      // after all six children have been found.
      return new FragmentErrorBinding((ConstraintLayout) rootView, appErrorFragmentCode,
          appErrorFragmentText, appErrorFragmentTitle, dashLoginButton, dashLogoView,
          errorContainer);
    }
    // Turns the ID where the search stopped into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
