/*
 * Binds the fragment_fingerprint_feature layout, which is a ConstraintLayout root with a card, two
 * buttons, an image and two text views. Both inflate overloads produce the root and hand it to
 * bind, which resolves the six children by ID in a fixed order. The private constructor runs only
 * when every lookup succeeds, so each public field of a binding is non-null and never reassigned.
 * getRoot returns the root typed as ConstraintLayout.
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

public final class FragmentFingerprintFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.cardViewFingerprint. This layout mixes camelCase IDs with the snake_case button
   * IDs, and every field name is its ID written in camel case.
   */
  @NonNull
  public final CardView cardViewFingerprint;

  @NonNull
  public final Button fingerprintDisableButton;

  @NonNull
  public final Button fingerprintEnableButton;

  @NonNull
  public final ImageView imageViewBiometrics;

  /**
   * Bound to R.id.textViewFingerPrintMessage with a capital P, while textViewFingerprintTitle
   * spells Fingerprint with a lower-case p. The field names match their IDs exactly, so check the
   * case when renaming.
   */
  @NonNull
  public final TextView textViewFingerPrintMessage;

  @NonNull
  public final TextView textViewFingerprintTitle;

  /**
   * Private, so the only way to get an instance is through bind, after all six children are found.
   */
  private FragmentFingerprintFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewFingerprint, @NonNull Button fingerprintDisableButton,
      @NonNull Button fingerprintEnableButton, @NonNull ImageView imageViewBiometrics,
      @NonNull TextView textViewFingerPrintMessage, @NonNull TextView textViewFingerprintTitle) {
    this.rootView = rootView;
    this.cardViewFingerprint = cardViewFingerprint;
    this.fingerprintDisableButton = fingerprintDisableButton;
    this.fingerprintEnableButton = fingerprintEnableButton;
    this.imageViewBiometrics = imageViewBiometrics;
    this.textViewFingerPrintMessage = textViewFingerPrintMessage;
    this.textViewFingerprintTitle = textViewFingerprintTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFingerprintFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent applies no parent LayoutParams and returns the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFingerprintFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root and not the parent, and bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.fragment_fingerprint_feature, parent, false);
    // The parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFingerprintFeatureBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      // Lookups follow field order. A layout missing only textViewFingerPrintMessage passes four
      // checks and reports that ID, and textViewFingerprintTitle is not looked up.
      id = R.id.cardViewFingerprint;
      CardView cardViewFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFingerprint == null) {
        break missingId;
      }

      id = R.id.fingerprint_disable_button;
      Button fingerprintDisableButton = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintDisableButton == null) {
        break missingId;
      }

      id = R.id.fingerprint_enable_button;
      Button fingerprintEnableButton = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintEnableButton == null) {
        break missingId;
      }

      id = R.id.imageViewBiometrics;
      ImageView imageViewBiometrics = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBiometrics == null) {
        break missingId;
      }

      id = R.id.textViewFingerPrintMessage;
      TextView textViewFingerPrintMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewFingerPrintMessage == null) {
        break missingId;
      }

      id = R.id.textViewFingerprintTitle;
      TextView textViewFingerprintTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFingerprintTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed, and it throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentFingerprintFeatureBinding((ConstraintLayout) rootView, cardViewFingerprint,
          fingerprintDisableButton, fingerprintEnableButton, imageViewBiometrics,
          textViewFingerPrintMessage, textViewFingerprintTitle);
    }
    // getResourceName expands the failing ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
