/*
 * Gives typed access to the views of a screen with enable and disable buttons and a card,
 * following the same inflate-then-bind path as the other bindings. inflate creates the tree, and
 * bind looks up six children by id, stopping at the first missing one with a NullPointerException
 * that names it. One field, featureContentLayout, is not looked up at all but is the root itself,
 * so it and getRoot always return the same object.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dratarel.mobile.hybrid.gibars22.R;

public final class FragmentIpqrFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appErrorFragmentText;

  @NonNull
  public final CardView ipqrCardView;

  @NonNull
  public final ImageView dashIpqrLogoView;

  @NonNull
  public final LinearLayout featureContentLayout;

  @NonNull
  public final MaterialButton disableButton;

  @NonNull
  public final Button enableButton;

  @NonNull
  public final TextView featureFragmentTitle;

  private FragmentIpqrFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appErrorFragmentText, @NonNull CardView ipqrCardView,
      @NonNull ImageView dashIpqrLogoView, @NonNull LinearLayout featureContentLayout,
      @NonNull MaterialButton disableButton, @NonNull Button enableButton,
      @NonNull TextView featureFragmentTitle) {
    this.rootView = rootView;
    this.appErrorFragmentText = appErrorFragmentText;
    this.ipqrCardView = ipqrCardView;
    this.dashIpqrLogoView = dashIpqrLogoView;
    this.featureContentLayout = featureContentLayout;
    this.disableButton = disableButton;
    this.enableButton = enableButton;
    this.featureFragmentTitle = featureFragmentTitle;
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
    // Attach is always false here and the view is added separately, so the returned view is the
    // layout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ipqr_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIpqrFeatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_error_fragment_text2;
      TextView appErrorFragmentText = ViewBindings.findChildViewById(rootView, id);
      if (appErrorFragmentText == null) {
        break missingId;
      }

      id = R.id.cardViewIpqr;
      CardView ipqrCardView = ViewBindings.findChildViewById(rootView, id);
      if (ipqrCardView == null) {
        break missingId;
      }

      id = R.id.dash_ipqr_logo_view2;
      ImageView dashIpqrLogoView = ViewBindings.findChildViewById(rootView, id);
      if (dashIpqrLogoView == null) {
        break missingId;
      }

      // No lookup happens here: the root is reused directly, so this step cannot fail on a missing
      // id, but it throws ClassCastException if the root is not a LinearLayout.
      LinearLayout featureContentLayout = (LinearLayout) rootView;

      // Typed as MaterialButton, while the enable button below is only Button, so this id must
      // hold a MaterialButton or the assignment fails with ClassCastException.
      id = R.id.ipqr_disable_button;
      MaterialButton disableButton = ViewBindings.findChildViewById(rootView, id);
      if (disableButton == null) {
        break missingId;
      }

      id = R.id.ipqr_enable_button;
      Button enableButton = ViewBindings.findChildViewById(rootView, id);
      if (enableButton == null) {
        break missingId;
      }

      id = R.id.ipqr_feature_fragment_title;
      TextView featureFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (featureFragmentTitle == null) {
        break missingId;
      }

      // featureContentLayout and the first argument are the same object, so changes made through
      // either field affect the same view.
      return new FragmentIpqrFeatureBinding((LinearLayout) rootView, appErrorFragmentText,
          ipqrCardView, dashIpqrLogoView, featureContentLayout, disableButton, enableButton,
          featureFragmentTitle);
    }
    // id still holds the failed lookup; for example, if only ipqr_enable_button is missing, the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
