/*
 * Binds the views of the fragment_otp_provision_form layout to typed fields: two HalInputEditText
 * inputs, their labels, instruction texts and error texts, a card, a container and a button.
 * inflate builds the tree from that layout and passes the root to bind. bind looks up each child
 * by id in a fixed order and passes all of them to the private constructor only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first missing id. The root must
 * be a ConstraintLayout.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;
import com.dratarel.mobile.hybrid.widget.HalInputEditText;

public final class FragmentOtpProvisionFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up and required like every other view, so bind fails if the layout drops this error
   * text, even though it is separate from the input it sits beside.
   */
  @NonNull
  public final TextView activationCodeError;

  @NonNull
  public final CardView cardViewOtpProvisioning;

  /**
   * Typed as HalInputEditText, so the layout must use that class, or a subclass of it, at id
   * oath_otp_activation_code; any other class throws ClassCastException in bind.
   */
  @NonNull
  public final HalInputEditText oathOtpActivationCode;

  @NonNull
  public final Button oathOtpProvisionFormProvisionButton;

  /**
   * Same requirement as oathOtpActivationCode, for id oath_otp_registration_id.
   */
  @NonNull
  public final HalInputEditText oathOtpRegistrationId;

  @NonNull
  public final ConstraintLayout registrationDataContainer;

  @NonNull
  public final TextView registrationIdError;

  @NonNull
  public final TextView textViewActivationCode;

  @NonNull
  public final TextView textViewActivationCodeInstructions;

  @NonNull
  public final TextView textViewRegistrationId;

  @NonNull
  public final TextView textViewRegistrationIdInstructions;

  /**
   * Private and reached only through bind, which calls it after every lookup has returned
   * non-null.
   */
  private FragmentOtpProvisionFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activationCodeError, @NonNull CardView cardViewOtpProvisioning,
      @NonNull HalInputEditText oathOtpActivationCode,
      @NonNull Button oathOtpProvisionFormProvisionButton,
      @NonNull HalInputEditText oathOtpRegistrationId,
      @NonNull ConstraintLayout registrationDataContainer, @NonNull TextView registrationIdError,
      @NonNull TextView textViewActivationCode,
      @NonNull TextView textViewActivationCodeInstructions,
      @NonNull TextView textViewRegistrationId,
      @NonNull TextView textViewRegistrationIdInstructions) {
    this.rootView = rootView;
    this.activationCodeError = activationCodeError;
    this.cardViewOtpProvisioning = cardViewOtpProvisioning;
    this.oathOtpActivationCode = oathOtpActivationCode;
    this.oathOtpProvisionFormProvisionButton = oathOtpProvisionFormProvisionButton;
    this.oathOtpRegistrationId = oathOtpRegistrationId;
    this.registrationDataContainer = registrationDataContainer;
    this.registrationIdError = registrationIdError;
    this.textViewActivationCode = textViewActivationCode;
    this.textViewActivationCodeInstructions = textViewActivationCodeInstructions;
    this.textViewRegistrationId = textViewRegistrationId;
    this.textViewRegistrationIdInstructions = textViewRegistrationIdInstructions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpProvisionFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root is left unattached and gets no layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpProvisionFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent only guides layout parameters, and the add below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_otp_provision_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpProvisionFormBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block; the code after it runs only on failure, since
    // success returns inside.
    missingId: {
      id = R.id.activation_code_error;
      TextView activationCodeError = ViewBindings.findChildViewById(rootView, id);
      if (activationCodeError == null) {
        break missingId;
      }

      // Some ids in this layout are camelCase, such as this one and the textView ids below, and
      // others are snake_case; each R.id constant matches its XML id exactly as written.
      id = R.id.cardViewOtpProvisioning;
      CardView cardViewOtpProvisioning = ViewBindings.findChildViewById(rootView, id);
      if (cardViewOtpProvisioning == null) {
        break missingId;
      }

      id = R.id.oath_otp_activation_code;
      // The variable's type drives the cast inside findChildViewById, so the class check happens
      // at this assignment.
      HalInputEditText oathOtpActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpActivationCode == null) {
        break missingId;
      }

      id = R.id.oath_otp_provision_form_provision_button;
      Button oathOtpProvisionFormProvisionButton = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpProvisionFormProvisionButton == null) {
        break missingId;
      }

      id = R.id.oath_otp_registration_id;
      HalInputEditText oathOtpRegistrationId = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpRegistrationId == null) {
        break missingId;
      }

      id = R.id.registration_data_container;
      ConstraintLayout registrationDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (registrationDataContainer == null) {
        break missingId;
      }

      id = R.id.registration_id_error;
      TextView registrationIdError = ViewBindings.findChildViewById(rootView, id);
      if (registrationIdError == null) {
        break missingId;
      }

      id = R.id.textViewActivationCode;
      TextView textViewActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewActivationCode == null) {
        break missingId;
      }

      id = R.id.textViewActivationCodeInstructions;
      TextView textViewActivationCodeInstructions = ViewBindings.findChildViewById(rootView, id);
      if (textViewActivationCodeInstructions == null) {
        break missingId;
      }

      id = R.id.textViewRegistrationId;
      TextView textViewRegistrationId = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegistrationId == null) {
        break missingId;
      }

      id = R.id.textViewRegistrationIdInstructions;
      TextView textViewRegistrationIdInstructions = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegistrationIdInstructions == null) {
        break missingId;
      }

      // Lookups run in the order written, so when several ids are missing, only the earliest in
      // this sequence is reported.
      return new FragmentOtpProvisionFormBinding((ConstraintLayout) rootView, activationCodeError,
          cardViewOtpProvisioning, oathOtpActivationCode, oathOtpProvisionFormProvisionButton,
          oathOtpRegistrationId, registrationDataContainer, registrationIdError,
          textViewActivationCode, textViewActivationCodeInstructions, textViewRegistrationId,
          textViewRegistrationIdInstructions);
    }
    // getResourceName gives package:type/entry form, so a missing button would be reported with a
    // name ending in id/oath_otp_provision_form_provision_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
