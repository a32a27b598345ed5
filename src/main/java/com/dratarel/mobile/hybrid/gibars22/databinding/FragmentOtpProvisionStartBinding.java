/*
 * Binds the four views of the fragment_otp_provision_start layout, a container, a title, a
 * description and a next button, to typed fields. inflate builds the tree from that layout and
 * passes its root to bind. bind looks up each child in order and builds the binding only when all
 * four exist; otherwise it throws a NullPointerException naming the first missing id. The root
 * must be a RelativeLayout.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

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

import com.dratarel.mobile.hybrid.gibars22.R;

public final class FragmentOtpProvisionStartBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView oathOtpProvisionFormTitle;

  @NonNull
  public final TextView oathOtpProvisionWizardDescription;

  @NonNull
  public final Button oathOtpProvisionWizardNextButton;

  /**
   * Private; bind calls it only after all four lookups have returned non-null.
   */
  private FragmentOtpProvisionStartBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout2, @NonNull TextView oathOtpProvisionFormTitle,
      @NonNull TextView oathOtpProvisionWizardDescription,
      @NonNull Button oathOtpProvisionWizardNextButton) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.oathOtpProvisionFormTitle = oathOtpProvisionFormTitle;
    this.oathOtpProvisionWizardDescription = oathOtpProvisionWizardDescription;
    this.oathOtpProvisionWizardNextButton = oathOtpProvisionWizardNextButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpProvisionStartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpProvisionStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that adding happens only below; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_otp_provision_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a RelativeLayout, since it is cast when the binding is built; any
   * other class throws ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static FragmentOtpProvisionStartBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, so the code after it runs only when a view is
    // missing.
    missingId: {
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.oath_otp_provision_form_title;
      TextView oathOtpProvisionFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpProvisionFormTitle == null) {
        break missingId;
      }

      id = R.id.oath_otp_provision_wizard_description;
      TextView oathOtpProvisionWizardDescription = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpProvisionWizardDescription == null) {
        break missingId;
      }

      id = R.id.oath_otp_provision_wizard_next_button;
      // Declared as Button, so a view of another class under this id throws ClassCastException at
      // this assignment.
      Button oathOtpProvisionWizardNextButton = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpProvisionWizardNextButton == null) {
        break missingId;
      }

      return new FragmentOtpProvisionStartBinding((RelativeLayout) rootView, linearLayout2,
          oathOtpProvisionFormTitle, oathOtpProvisionWizardDescription,
          oathOtpProvisionWizardNextButton);
    }
    // id still holds the last id tried; if only the next button is absent, for example, the
    // message names oath_otp_provision_wizard_next_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
