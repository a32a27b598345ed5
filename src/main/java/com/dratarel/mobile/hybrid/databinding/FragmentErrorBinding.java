/*
 * Binds the fragment_error layout, a LinearLayout root with three text views, a button and an
 * image, to typed fields. inflate creates the views and calls bind. bind finds each child by id in
 * order and throws a NullPointerException naming the first one not present.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

/**
 * Instances are immutable and come only from bind, because the constructor is private.
 */
public final class FragmentErrorBinding implements ViewBinding {
  /**
   * The root is held as a LinearLayout because bind casts to it; a layout with a different root
   * type makes bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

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

  private FragmentErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appErrorFragmentCode, @NonNull TextView appErrorFragmentText,
      @NonNull TextView appErrorFragmentTitle, @NonNull Button dashLoginButton,
      @NonNull ImageView dashLogoView) {
    this.rootView = rootView;
    this.appErrorFragmentCode = appErrorFragmentCode;
    this.appErrorFragmentText = appErrorFragmentText;
    this.appErrorFragmentTitle = appErrorFragmentTitle;
    this.dashLoginButton = dashLoginButton;
    this.dashLogoView = dashLogoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent and does not attach, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root for bind; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_error, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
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
      // The view with this id must be a Button, because the lookup's result is assigned to a
      // Button-typed variable.
      Button dashLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (dashLoginButton == null) {
        break missingId;
      }

      id = R.id.dash_logo_view;
      ImageView dashLogoView = ViewBindings.findChildViewById(rootView, id);
      if (dashLogoView == null) {
        break missingId;
      }

      return new FragmentErrorBinding((LinearLayout) rootView, appErrorFragmentCode,
          appErrorFragmentText, appErrorFragmentTitle, dashLoginButton, dashLogoView);
    }
    // Only the first missing id in lookup order is reported. For example, if both the code text
    // and the logo are absent, the message names app_error_fragment_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
