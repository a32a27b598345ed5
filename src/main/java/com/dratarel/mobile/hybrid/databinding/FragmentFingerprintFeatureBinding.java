/*
 * Binds the fragment_fingerprint_feature layout, whose root is a LinearLayout, to two text views,
 * an image and two buttons. The inflate overloads build the tree and delegate to bind. bind
 * resolves every child by id in a fixed order and either returns a filled binding or throws a
 * NullPointerException for the first id it cannot find.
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
 * Every field is final and assigned in the private constructor, so a binding never points at a
 * partly resolved set of views.
 */
public final class FragmentFingerprintFeatureBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout to fill this field, so a different root type raises
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appErrorFragmentText2;

  @NonNull
  public final ImageView dashLogoView2;

  @NonNull
  public final Button fingerprintDisableButton;

  @NonNull
  public final Button fingerprintEnableButton;

  @NonNull
  public final TextView fingerprintFeatureTitle;

  private FragmentFingerprintFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appErrorFragmentText2, @NonNull ImageView dashLogoView2,
      @NonNull Button fingerprintDisableButton, @NonNull Button fingerprintEnableButton,
      @NonNull TextView fingerprintFeatureTitle) {
    this.rootView = rootView;
    this.appErrorFragmentText2 = appErrorFragmentText2;
    this.dashLogoView2 = dashLogoView2;
    this.fingerprintDisableButton = fingerprintDisableButton;
    this.fingerprintEnableButton = fingerprintEnableButton;
    this.fingerprintFeatureTitle = fingerprintFeatureTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFingerprintFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes a null parent and false, so nothing is attached and the root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFingerprintFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns the layout's root rather than the parent; the
    // optional attachment happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_fingerprint_feature, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFingerprintFeatureBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_error_fragment_text2;
      TextView appErrorFragmentText2 = ViewBindings.findChildViewById(rootView, id);
      if (appErrorFragmentText2 == null) {
        break missingId;
      }

      id = R.id.dash_logo_view2;
      ImageView dashLogoView2 = ViewBindings.findChildViewById(rootView, id);
      if (dashLogoView2 == null) {
        break missingId;
      }

      id = R.id.fingerprint_disable_button;
      // Both button lookups expect Button-typed views; the enable and disable buttons are separate
      // fields, resolved disable first, then enable.
      Button fingerprintDisableButton = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintDisableButton == null) {
        break missingId;
      }

      id = R.id.fingerprint_enable_button;
      Button fingerprintEnableButton = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintEnableButton == null) {
        break missingId;
      }

      // The id here is fingerprint_feature_fragment_title, while the field is named
      // fingerprintFeatureTitle; renaming the id means changing this line as well.
      id = R.id.fingerprint_feature_fragment_title;
      TextView fingerprintFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintFeatureTitle == null) {
        break missingId;
      }

      return new FragmentFingerprintFeatureBinding((LinearLayout) rootView,
          appErrorFragmentText2, dashLogoView2, fingerprintDisableButton,
          fingerprintEnableButton, fingerprintFeatureTitle);
    }
    // getResourceName gives the full package:id/name of the first id that failed. If the text view
    // and both buttons are all absent, the message names app_error_fragment_text2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
