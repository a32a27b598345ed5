/*
 * Binds the fragment_otp_provision_form layout: a RelativeLayout root holding two text-input
 * fields with their labels, a title, a provision button, a LinearLayout and three step labels.
 * inflate creates the view tree and always delegates to bind, which can also be called on an
 * already inflated root. bind performs eleven id lookups in a fixed order. It either returns a
 * fully populated instance or throws a NullPointerException naming the first missing view, so no
 * field of a returned instance is null.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.dratarel.mobile.hybrid.R;

/**
 * Only bind constructs this type; getRoot returns the root typed as RelativeLayout, so callers can
 * use its layout-specific API without casting.
 */
public final class FragmentOtpProvisionFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Typed as the Material TextInputEditText, so the view found under this id must be of that class
   * or a subclass.
   */
  @NonNull
  public final TextInputEditText oathOtpActivationCode;

  @NonNull
  public final TextView oathOtpActivationCodeLabel;

  @NonNull
  public final Button oathOtpProvisionFormProvisionButton;

  @NonNull
  public final TextView oathOtpProvisionFormTitle;

  @NonNull
  public final TextInputEditText oathOtpRegistrationId;

  @NonNull
  public final TextView oathOtpRegistrationIdLabel;

  @NonNull
  public final LinearLayout pinKeyboardSteps;

  @NonNull
  public final TextView step1;

  @NonNull
  public final TextView steps2;

  @NonNull
  public final TextView steps3;

  /**
   * Parameter order matches the call at the end of bind; a new view must be added to the field
   * list, this signature and that call together.
   */
  private FragmentOtpProvisionFormBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextInputEditText oathOtpActivationCode,
      @NonNull TextView oathOtpActivationCodeLabel,
      @NonNull Button oathOtpProvisionFormProvisionButton,
      @NonNull TextView oathOtpProvisionFormTitle,
      @NonNull TextInputEditText oathOtpRegistrationId,
      @NonNull TextView oathOtpRegistrationIdLabel, @NonNull LinearLayout pinKeyboardSteps,
      @NonNull TextView step1, @NonNull TextView steps2, @NonNull TextView steps3) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.oathOtpActivationCode = oathOtpActivationCode;
    this.oathOtpActivationCodeLabel = oathOtpActivationCodeLabel;
    this.oathOtpProvisionFormProvisionButton = oathOtpProvisionFormProvisionButton;
    this.oathOtpProvisionFormTitle = oathOtpProvisionFormTitle;
    this.oathOtpRegistrationId = oathOtpRegistrationId;
    this.oathOtpRegistrationIdLabel = oathOtpRegistrationIdLabel;
    this.pinKeyboardSteps = pinKeyboardSteps;
    this.step1 = step1;
    this.steps2 = steps2;
    this.steps3 = steps3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpProvisionFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpProvisionFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_otp_provision_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpProvisionFormBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it.
    int id;
    // Each failed check breaks out of this block to the throw below; the first missing view in
    // this order is the one reported, so with both the title and steps3 absent the message names
    // oath_otp_provision_form_title.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.oath_otp_activation_code;
      // If a view with this id exists but is not a TextInputEditText, the assignment throws
      // ClassCastException and the null check is never reached.
      TextInputEditText oathOtpActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpActivationCode == null) {
        break missingId;
      }

      id = R.id.oath_otp_activation_code_label;
      TextView oathOtpActivationCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpActivationCodeLabel == null) {
        break missingId;
      }

      id = R.id.oath_otp_provision_form_provision_button;
      Button oathOtpProvisionFormProvisionButton = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpProvisionFormProvisionButton == null) {
        break missingId;
      }

      id = R.id.oath_otp_provision_form_title;
      TextView oathOtpProvisionFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpProvisionFormTitle == null) {
        break missingId;
      }

      id = R.id.oath_otp_registration_id;
      TextInputEditText oathOtpRegistrationId = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpRegistrationId == null) {
        break missingId;
      }

      id = R.id.oath_otp_registration_id_label;
      TextView oathOtpRegistrationIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpRegistrationIdLabel == null) {
        break missingId;
      }

      id = R.id.pin_keyboard_steps;
      LinearLayout pinKeyboardSteps = ViewBindings.findChildViewById(rootView, id);
      if (pinKeyboardSteps == null) {
        break missingId;
      }

      id = R.id.step1;
      TextView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.steps2;
      TextView steps2 = ViewBindings.findChildViewById(rootView, id);
      if (steps2 == null) {
        break missingId;
      }

      id = R.id.steps3;
      TextView steps3 = ViewBindings.findChildViewById(rootView, id);
      if (steps3 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root cast throws ClassCastException
      // unless the root is a RelativeLayout.
      return new FragmentOtpProvisionFormBinding((RelativeLayout) rootView, linearLayout,
          oathOtpActivationCode, oathOtpActivationCodeLabel, oathOtpProvisionFormProvisionButton,
          oathOtpProvisionFormTitle, oathOtpRegistrationId, oathOtpRegistrationIdLabel,
          pinKeyboardSteps, step1, steps2, steps3);
    }
    // Resolves the failing id to its resource name for the message, for example one ending in
    // id/oath_otp_registration_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
