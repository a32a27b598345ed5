/*
 * Binds the fragment_otp_provision_result layout: a RelativeLayout root with a LinearLayout, a
 * finish button, a status text and an icon image. inflate builds the tree and passes its root to
 * bind, and bind can also be used alone on an existing root. Four views are looked up in order,
 * and the first one absent stops binding with an exception naming it.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

/**
 * Created only by bind, so any instance holds all four child views.
 */
public final class FragmentOtpProvisionResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final Button oathOtpProvisionFinishButton;

  @NonNull
  public final TextView sentPaymentHeaderStatus;

  @NonNull
  public final ImageView sentPaymentSuccessfullyIcon;

  private FragmentOtpProvisionResultBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout2, @NonNull Button oathOtpProvisionFinishButton,
      @NonNull TextView sentPaymentHeaderStatus, @NonNull ImageView sentPaymentSuccessfullyIcon) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.oathOtpProvisionFinishButton = oathOtpProvisionFinishButton;
    this.sentPaymentHeaderStatus = sentPaymentHeaderStatus;
    this.sentPaymentSuccessfullyIcon = sentPaymentSuccessfullyIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpProvisionResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpProvisionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_otp_provision_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpProvisionResultBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can name it.
    int id;
    // Leaving this block by break means a lookup failed and id still holds that view's id; the
    // block cannot end any other way except through its return.
    missingId: {
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.oath_otp_provision_finish_button;
      Button oathOtpProvisionFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpProvisionFinishButton == null) {
        break missingId;
      }

      id = R.id.sent_payment_header_status;
      TextView sentPaymentHeaderStatus = ViewBindings.findChildViewById(rootView, id);
      if (sentPaymentHeaderStatus == null) {
        break missingId;
      }

      id = R.id.sent_payment_successfully_icon;
      // An ImageView is expected here; a view of another class under this id throws
      // ClassCastException on assignment.
      ImageView sentPaymentSuccessfullyIcon = ViewBindings.findChildViewById(rootView, id);
      if (sentPaymentSuccessfullyIcon == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new FragmentOtpProvisionResultBinding((RelativeLayout) rootView, linearLayout2,
          oathOtpProvisionFinishButton, sentPaymentHeaderStatus, sentPaymentSuccessfullyIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing icon gives a message ending in id/sent_payment_successfully_icon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
