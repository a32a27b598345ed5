/*
 * Binds the fragment_flik_activate layout, a ConstraintLayout root holding a button, a description
 * text and a logo image, to typed fields. inflate creates the view tree and hands its root to
 * bind. bind resolves the three children by id in order and throws a NullPointerException for the
 * first one not found.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

/**
 * Fields are final and set only through the private constructor, which bind calls after every
 * lookup has succeeded.
 */
public final class FragmentFlikActivateBinding implements ViewBinding {
  /**
   * bind casts the root it receives to ConstraintLayout; a root of any other type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFlikActivate;

  @NonNull
  public final TextView flikActivationDescription;

  @NonNull
  public final ImageView flikLogo;

  private FragmentFlikActivateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFlikActivate, @NonNull TextView flikActivationDescription,
      @NonNull ImageView flikLogo) {
    this.rootView = rootView;
    this.btnFlikActivate = btnFlikActivate;
    this.flikActivationDescription = flikActivationDescription;
    this.flikLogo = flikLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlikActivateBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlikActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the layout's own root; otherwise it would
    // return the parent, and bind would search from there.
    View root = inflater.inflate(R.layout.fragment_flik_activate, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlikActivateBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_flik_activate;
      // The view with this id must be a Button, because the result is assigned to a Button-typed
      // variable.
      Button btnFlikActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnFlikActivate == null) {
        break missingId;
      }

      id = R.id.flik_activation_description;
      TextView flikActivationDescription = ViewBindings.findChildViewById(rootView, id);
      if (flikActivationDescription == null) {
        break missingId;
      }

      id = R.id.flik_logo;
      ImageView flikLogo = ViewBindings.findChildViewById(rootView, id);
      if (flikLogo == null) {
        break missingId;
      }

      // Arguments go to the constructor by position, so their order must match its parameters.
      return new FragmentFlikActivateBinding((ConstraintLayout) rootView, btnFlikActivate,
          flikActivationDescription, flikLogo);
    }
    // Only the first failing id in lookup order is named. If both the button and the logo are
    // missing, the message names btn_flik_activate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
