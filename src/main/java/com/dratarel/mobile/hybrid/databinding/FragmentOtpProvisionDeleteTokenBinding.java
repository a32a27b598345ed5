/*
 * Binds the fragment_otp_provision_delete_token layout to typed fields: a label, a description and
 * a delete button inside a LinearLayout root. Callers get an instance from inflate, which inflates
 * the layout and hands the root to bind, or they call bind directly on an existing root. bind
 * checks the three views in declaration order and throws, naming the first one missing, so a
 * returned instance has no null field.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

/**
 * Instances come only from bind, so every field refers to a view found under the root.
 */
public final class FragmentOtpProvisionDeleteTokenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView oathOtpCraSignPayToLabel;

  @NonNull
  public final Button oathOtpProvisionWizardDeleteButton;

  @NonNull
  public final TextView oathOtpProvisionWizardDescription;

  private FragmentOtpProvisionDeleteTokenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView oathOtpCraSignPayToLabel,
      @NonNull Button oathOtpProvisionWizardDeleteButton,
      @NonNull TextView oathOtpProvisionWizardDescription) {
    this.rootView = rootView;
    this.oathOtpCraSignPayToLabel = oathOtpCraSignPayToLabel;
    this.oathOtpProvisionWizardDeleteButton = oathOtpProvisionWizardDeleteButton;
    this.oathOtpProvisionWizardDescription = oathOtpProvisionWizardDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpProvisionDeleteTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpProvisionDeleteTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the root gets layout params suited to parent;
    // addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_otp_provision_delete_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpProvisionDeleteTokenBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it.
    int id;
    // Breaking out of this block skips the return and reaches the throw with id still naming the
    // failed lookup; for example, a missing delete button yields a message ending in
    // id/oath_otp_provision_wizard_delete_button.
    missingId: {
      id = R.id.oath_otp_cra_sign_pay_to_label;
      TextView oathOtpCraSignPayToLabel = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpCraSignPayToLabel == null) {
        break missingId;
      }

      id = R.id.oath_otp_provision_wizard_delete_button;
      Button oathOtpProvisionWizardDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpProvisionWizardDeleteButton == null) {
        break missingId;
      }

      id = R.id.oath_otp_provision_wizard_description;
      TextView oathOtpProvisionWizardDescription = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpProvisionWizardDescription == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; anything else throws ClassCastException.
      return new FragmentOtpProvisionDeleteTokenBinding((LinearLayout) rootView,
          oathOtpCraSignPayToLabel, oathOtpProvisionWizardDeleteButton,
          oathOtpProvisionWizardDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view by its resource name rather than by its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
