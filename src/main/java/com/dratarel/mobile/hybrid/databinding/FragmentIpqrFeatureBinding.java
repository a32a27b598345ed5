/*
 * Holds typed references to the views of the fragment_ipqr_feature layout under a LinearLayout
 * root. bind looks up five child views by id and uses the root itself as the container field. It
 * builds the binding only when every lookup succeeds, and otherwise throws naming the first
 * missing id. The inflate overloads inflate the layout and hand its root to bind.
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

public final class FragmentIpqrFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final LinearLayout featureContainer;

  @NonNull
  public final Button disableButton;

  @NonNull
  public final Button enableButton;

  @NonNull
  public final TextView titleText;

  /**
   * bind passes the same object as rootView and featureContainer, so getRoot and featureContainer
   * refer to one view.
   */
  private FragmentIpqrFeatureBinding(@NonNull LinearLayout rootView, @NonNull TextView errorText,
      @NonNull ImageView logoView, @NonNull LinearLayout featureContainer,
      @NonNull Button disableButton, @NonNull Button enableButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.logoView = logoView;
    this.featureContainer = featureContainer;
    this.disableButton = disableButton;
    this.enableButton = enableButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIpqrFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIpqrFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root rather than the parent; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_ipqr_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIpqrFeatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in the order errorText, logoView, disableButton, enableButton, titleText, and
    // the first null result decides which id the exception names.
    missingId: {
      id = R.id.app_error_fragment_text2;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.dash_ipqr_logo_view2;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      // The container is the root view itself, because findChildViewById searches only below the
      // root. No id is assigned and no null check is needed here, but the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout featureContainer = (LinearLayout) rootView;

      id = R.id.ipqr_disable_button;
      Button disableButton = ViewBindings.findChildViewById(rootView, id);
      if (disableButton == null) {
        break missingId;
      }

      id = R.id.ipqr_enable_button;
      Button enableButton = ViewBindings.findChildViewById(rootView, id);
      if (enableButton == null) {
        break missingId;
      }

      id = R.id.ipqr_feature_fragment_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentIpqrFeatureBinding((LinearLayout) rootView, errorText, logoView,
          featureContainer, disableButton, enableButton, titleText);
    }
    // id is the last one assigned before the break, so it names the view that failed and never one
    // of the unsearched views after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
