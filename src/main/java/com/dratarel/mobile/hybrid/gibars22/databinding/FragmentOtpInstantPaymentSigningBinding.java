/*
 * Binds the views of the fragment_otp_instant_payment_signing layout, which has a LinearLayout
 * root, to typed fields. inflate builds the tree and hands its root to bind. bind looks up each
 * required child by id in a fixed order, wraps the secure keyboard include in its own binding and
 * passes everything to the private constructor. The root appears twice, through getRoot and as
 * oathPageMainLayout, and a missing id ends binding with a NullPointerException that names it.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class FragmentOtpInstantPaymentSigningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fingerprintIcon;

  @NonNull
  public final LinearLayout layoutPinInputLayout;

  @NonNull
  public final LinearLayout layoutPinInputLayoutDescription;

  @NonNull
  public final TextView oathOtpProgressText;

  @NonNull
  public final LinearLayout oathPageLinLayout;

  /**
   * Holds the root itself, cast in bind, so it and getRoot return the same instance.
   */
  @NonNull
  public final LinearLayout oathPageMainLayout;

  @NonNull
  public final TextView oathPinText;

  /**
   * Filled from id oath_pin_text_desc, and pinTextTitle from oath_pin_text_title, so the field
   * names do not match the ids.
   */
  @NonNull
  public final TextView pinTextDesc;

  @NonNull
  public final TextView pinTextTitle;

  /**
   * A nested binding object built by running LayoutSecureKeyboardViewBinding.bind on the view with
   * id secure_keyboard_id; it is distinct from secureKeyboardIdLayout, which is looked up
   * separately as a LinearLayout.
   */
  @NonNull
  public final LayoutSecureKeyboardViewBinding secureKeyboardId;

  @NonNull
  public final LinearLayout secureKeyboardIdLayout;

  /**
   * Only bind calls this, after every lookup has succeeded, so every public field of a built
   * object is non-null.
   */
  private FragmentOtpInstantPaymentSigningBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fingerprintIcon, @NonNull LinearLayout layoutPinInputLayout,
      @NonNull LinearLayout layoutPinInputLayoutDescription,
      @NonNull TextView oathOtpProgressText, @NonNull LinearLayout oathPageLinLayout,
      @NonNull LinearLayout oathPageMainLayout, @NonNull TextView oathPinText,
      @NonNull TextView pinTextDesc, @NonNull TextView pinTextTitle,
      @NonNull LayoutSecureKeyboardViewBinding secureKeyboardId,
      @NonNull LinearLayout secureKeyboardIdLayout) {
    this.rootView = rootView;
    this.fingerprintIcon = fingerprintIcon;
    this.layoutPinInputLayout = layoutPinInputLayout;
    this.layoutPinInputLayoutDescription = layoutPinInputLayoutDescription;
    this.oathOtpProgressText = oathOtpProgressText;
    this.oathPageLinLayout = oathPageLinLayout;
    this.oathPageMainLayout = oathPageMainLayout;
    this.oathPinText = oathPinText;
    this.pinTextDesc = pinTextDesc;
    this.pinTextTitle = pinTextTitle;
    this.secureKeyboardId = secureKeyboardId;
    this.secureKeyboardIdLayout = secureKeyboardIdLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpInstantPaymentSigningBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpInstantPaymentSigningBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach forced to false, the parent only supplies layout parameters; adding happens
    // below on request and throws NullPointerException if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_otp_instant_payment_signing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpInstantPaymentSigningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fingerprint_icon;
      // The lookup's type comes from the variable, so a view of another class under this id fails
      // with ClassCastException.
      ImageView fingerprintIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      id = R.id.layout_pin_input_layout;
      LinearLayout layoutPinInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutPinInputLayout == null) {
        break missingId;
      }

      id = R.id.layout_pin_input_layout_description;
      LinearLayout layoutPinInputLayoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutPinInputLayoutDescription == null) {
        break missingId;
      }

      id = R.id.oath_otp_progress_text;
      TextView oathOtpProgressText = ViewBindings.findChildViewById(rootView, id);
      if (oathOtpProgressText == null) {
        break missingId;
      }

      id = R.id.oath_page_lin_layout;
      LinearLayout oathPageLinLayout = ViewBindings.findChildViewById(rootView, id);
      if (oathPageLinLayout == null) {
        break missingId;
      }

      // No lookup here, so after this line id still holds oath_page_lin_layout.
      LinearLayout oathPageMainLayout = (LinearLayout) rootView;

      id = R.id.oath_pin_text;
      TextView oathPinText = ViewBindings.findChildViewById(rootView, id);
      if (oathPinText == null) {
        break missingId;
      }

      id = R.id.oath_pin_text_desc;
      TextView pinTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (pinTextDesc == null) {
        break missingId;
      }

      id = R.id.oath_pin_text_title;
      TextView pinTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinTextTitle == null) {
        break missingId;
      }

      id = R.id.secure_keyboard_id;
      View secureKeyboardId = ViewBindings.findChildViewById(rootView, id);
      if (secureKeyboardId == null) {
        break missingId;
      }
      // The included root is null-checked first, then its own bind runs; a view missing inside the
      // include is reported by that call, not by this method.
      LayoutSecureKeyboardViewBinding binding_secureKeyboardId = LayoutSecureKeyboardViewBinding.bind(secureKeyboardId);

      id = R.id.secure_keyboard_id_layout;
      LinearLayout secureKeyboardIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (secureKeyboardIdLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups have returned non-null; the root cast here refers to the
      // same object as oathPageMainLayout.
      return new FragmentOtpInstantPaymentSigningBinding((LinearLayout) rootView, fingerprintIcon,
          layoutPinInputLayout, layoutPinInputLayoutDescription, oathOtpProgressText,
          oathPageLinLayout, oathPageMainLayout, oathPinText, pinTextDesc, pinTextTitle,
          binding_secureKeyboardId, secureKeyboardIdLayout);
    }
    // Because id is overwritten before each lookup, it names the first missing view in lookup
    // order, for example fingerprint_icon when that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
