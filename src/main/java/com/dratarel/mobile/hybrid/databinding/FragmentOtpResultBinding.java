/*
 * Holds typed references to the views of the fragment_otp_result layout, so callers do not repeat
 * id lookups. inflate builds the view tree and hands it to bind. bind looks up seven required
 * children under a RelativeLayout root. It returns a binding only when every child is found;
 * otherwise it throws and names the first absent id. All fields are final and set once in the
 * private constructor, and getRoot returns the top view for the caller to display or attach.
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
import com.dratarel.mobile.hybrid.widget.HalProgressWheel;

public final class FragmentOtpResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button oathOtpExit;

  @NonNull
  public final Button oathOtpGenerateNew;

  @NonNull
  public final TextView oathOtpGenerateOtp;

  @NonNull
  public final TextView oathOtpLabelExpiredMsg;

  @NonNull
  public final Button oathOtpSignatureButton;

  /**
   * bind assigns the found view straight to a HalProgressWheel local. A view with id pw_spinner of
   * some other class therefore fails with a ClassCastException, not the missing-view message.
   */
  @NonNull
  public final HalProgressWheel pwSpinner;

  private FragmentOtpResultBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull Button oathOtpExit,
      @NonNull Button oathOtpGenerateNew, @NonNull TextView oathOtpGenerateOtp,
      @NonNull TextView oathOtpLabelExpiredMsg, @NonNull Button oathOtpSignatureButton,
      @NonNull HalProgressWheel pwSpinner) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.oathOtpExit = oathOtpExit;
    this.oathOtpGenerateNew = oathOtpGenerateNew;
    this.oathOtpGenerateOtp = oathOtpGenerateOtp;
    this.oathOtpLabelExpiredMsg = oathOtpLabelExpiredMsg;
    this.oathOtpSignatureButton = oathOtpSignatureButton;
    this.pwSpinner = pwSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no LayoutParams from the root's layout_
    // attributes. The caller sets them when it attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. When parent is given, it still supplies LayoutParams. The attach is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_otp_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpResultBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Each failed lookup sets id and breaks out of this labeled block, which skips the return and
    // reaches the throw. id is assigned only on those paths, which is all the throw needs.
    missingId: {
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.linearLayout);
      if (linearLayout == null) {
        id = R.id.linearLayout;
        break missingId;
      }

      Button oathOtpExit = ViewBindings.findChildViewById(rootView, R.id.oath_otp_exit);
      if (oathOtpExit == null) {
        id = R.id.oath_otp_exit;
        break missingId;
      }

      Button oathOtpGenerateNew = ViewBindings.findChildViewById(rootView, R.id.oath_otp_generate_new);
      if (oathOtpGenerateNew == null) {
        id = R.id.oath_otp_generate_new;
        break missingId;
      }

      TextView oathOtpGenerateOtp = ViewBindings.findChildViewById(rootView, R.id.oath_otp_generate_otp);
      if (oathOtpGenerateOtp == null) {
        id = R.id.oath_otp_generate_otp;
        break missingId;
      }

      TextView oathOtpLabelExpiredMsg = ViewBindings.findChildViewById(rootView, R.id.oath_otp_label_expired_msg);
      if (oathOtpLabelExpiredMsg == null) {
        id = R.id.oath_otp_label_expired_msg;
        break missingId;
      }

      Button oathOtpSignatureButton = ViewBindings.findChildViewById(rootView, R.id.oath_otp_signature_button);
      if (oathOtpSignatureButton == null) {
        id = R.id.oath_otp_signature_button;
        break missingId;
      }

      HalProgressWheel pwSpinner = ViewBindings.findChildViewById(rootView, R.id.pw_spinner);
      if (pwSpinner == null) {
        id = R.id.pw_spinner;
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout. Any other root type throws a
      // ClassCastException, but only after all seven children were found.
      return new FragmentOtpResultBinding((RelativeLayout) rootView, linearLayout, oathOtpExit,
          oathOtpGenerateNew, oathOtpGenerateOtp, oathOtpLabelExpiredMsg, oathOtpSignatureButton,
          pwSpinner);
    }
    // If linear_layout is found but oath_otp_exit is not, id holds R.id.oath_otp_exit.
    // getResourceName turns it into the full package:id/oath_otp_exit name, and that name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
