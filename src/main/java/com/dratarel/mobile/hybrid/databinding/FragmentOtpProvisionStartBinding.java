/*
 * Binds the fragment_otp_provision_start layout: a RelativeLayout root with a LinearLayout, a
 * title, a description and a next button. Callers either use inflate, which always ends in bind,
 * or bind an existing root directly. bind checks the four views in a set order and throws a
 * NullPointerException naming the first absent one, so a returned instance has no null field.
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

import com.dratarel.mobile.hybrid.R;

/**
 * Only bind creates instances, through the private constructor.
 */
public final class FragmentOtpProvisionStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView oathOtpProvisionWizardDescription;

  @NonNull
  public final Button oathOtpProvisionWizardNextButton;

  @NonNull
  public final TextView oathOtpProvisionWizardTitle;

  private FragmentOtpProvisionStartBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout2, @NonNull TextView oathOtpProvisionWizardDescription,
      @NonNull Button oathOtpProvisionWizardNextButton,
      @NonNull TextView oathOtpProvisionWizardTitle) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.oathOtpProvisionWizardDescription = oathOtpProvisionWizardDescription;
    this.oathOtpProvisionWizardNextButton = oathOtpProvisionWizardNextButton;
    this.oathOtpProvisionWizardTitle = oathOtpProvisionWizardTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpProvisionStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpProvisionStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params suited to
    // parent; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_otp_provision_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpProvisionStartBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it.
    int id;
    // A break out of this block carries id to the throw, and the order decides what is reported:
    // with both the description and the title missing, the message names the description.
    missingId: {
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.oath_otp_provision_wizard_description;
      TextView oathOtpProvisionWizardDescription = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpProvisionWizardDescription == null) {
        break missingId;
      }

      id = R.id.oath_otp_provision_wizard_next_button;
      Button oathOtpProvisionWizardNextButton = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpProvisionWizardNextButton == null) {
        break missingId;
      }

      id = R.id.oath_otp_provision_wizard_title;
      TextView oathOtpProvisionWizardTitle = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpProvisionWizardTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentOtpProvisionStartBinding((RelativeLayout) rootView, linearLayout2,
          oathOtpProvisionWizardDescription, oathOtpProvisionWizardNextButton,
          oathOtpProvisionWizardTitle);
    }
    // getResourceName gives the readable name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
