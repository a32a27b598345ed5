/*
 * Binds the reactivation feature layout, a LinearLayout root holding a disable button and an
 * enable button, to typed fields. inflate creates the views and hands the root to bind. bind finds
 * both buttons by id, disable first, and builds the instance only when both are found. When a
 * button is absent, bind stops at it and throws a NullPointerException naming that id, so callers
 * never receive a partly filled binding.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class ReactivationFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button disableButton;

  @NonNull
  public final Button enableButton;

  private ReactivationFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull Button disableButton, @NonNull Button enableButton) {
    this.rootView = rootView;
    this.disableButton = disableButton;
    this.enableButton = enableButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactivationFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReactivationFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reactivation_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReactivationFeatureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if both buttons are missing the error names the disable button's id.
      id = R.id.security_questions_disable_button;
      Button disableButton = ViewBindings.findChildViewById(rootView, id);
      if (disableButton == null) {
        break missingId;
      }

      id = R.id.security_questions_enable_button;
      Button enableButton = ViewBindings.findChildViewById(rootView, id);
      if (enableButton == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after both lookups succeed. A root of the wrong type
      // raises ClassCastException only when both buttons exist.
      return new ReactivationFeatureBinding((LinearLayout) rootView, disableButton, enableButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
