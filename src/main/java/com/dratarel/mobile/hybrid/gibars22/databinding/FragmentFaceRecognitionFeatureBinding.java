/*
 * Binds the fragment_face_recognition_feature layout, which is a LinearLayout root holding two
 * text views, an image and two buttons. inflate produces the root and passes it to bind. bind
 * looks up each child by ID and calls the private constructor only when all five are present, so
 * no binding has a null field. getRoot returns the LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class FragmentFaceRecognitionFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.app_error_fragment_text2, a separate ID from the app_error_fragment_text used by
   * FragmentErrorBinding.
   */
  @NonNull
  public final TextView appErrorFragmentText2;

  @NonNull
  public final ImageView dashLogoView2;

  @NonNull
  public final Button faceRecognitionDisableButton;

  @NonNull
  public final Button faceRecognitionEnableButton;

  /**
   * Bound to R.id.face_recognition_feature_fragment_title. The field name leaves out "fragment",
   * so searching the layout by the field's name will not find this ID.
   */
  @NonNull
  public final TextView faceRecognitionFeatureTitle;

  /**
   * Private, so a binding exists only after bind has found all five children.
   */
  private FragmentFaceRecognitionFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appErrorFragmentText2, @NonNull ImageView dashLogoView2,
      @NonNull Button faceRecognitionDisableButton, @NonNull Button faceRecognitionEnableButton,
      @NonNull TextView faceRecognitionFeatureTitle) {
    this.rootView = rootView;
    this.appErrorFragmentText2 = appErrorFragmentText2;
    this.dashLogoView2 = dashLogoView2;
    this.faceRecognitionDisableButton = faceRecognitionDisableButton;
    this.faceRecognitionEnableButton = faceRecognitionEnableButton;
    this.faceRecognitionFeatureTitle = faceRecognitionFeatureTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceRecognitionFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no LayoutParams and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceRecognitionFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind always receives the layout root, while the parent can still
    // supply LayoutParams.
    View root = inflater.inflate(R.layout.fragment_face_recognition_feature, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceRecognitionFeatureBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      // For example, if face_recognition_enable_button is absent, the first three lookups pass,
      // the break leaves id at R.id.face_recognition_enable_button, and the title lookup never
      // runs.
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

      id = R.id.face_recognition_disable_button;
      Button faceRecognitionDisableButton = ViewBindings.findChildViewById(rootView, id);
      if (faceRecognitionDisableButton == null) {
        break missingId;
      }

      id = R.id.face_recognition_enable_button;
      Button faceRecognitionEnableButton = ViewBindings.findChildViewById(rootView, id);
      if (faceRecognitionEnableButton == null) {
        break missingId;
      }

      id = R.id.face_recognition_feature_fragment_title;
      TextView faceRecognitionFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (faceRecognitionFeatureTitle == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only after every child lookup succeeds, and a mismatched
      // root throws ClassCastException.
      return new FragmentFaceRecognitionFeatureBinding((LinearLayout) rootView, appErrorFragmentText2,
          dashLogoView2, faceRecognitionDisableButton, faceRecognitionEnableButton,
          faceRecognitionFeatureTitle);
    }
    // The message carries the full package:type/entry name of the first absent ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
