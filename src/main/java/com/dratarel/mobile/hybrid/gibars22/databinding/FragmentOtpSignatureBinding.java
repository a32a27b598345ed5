/*
 * Gives typed access to the fragment_otp_signature layout: a text label, a HalInputEditText and a
 * button under a ConstraintLayout root. inflate builds the layout and delegates to bind, which
 * finds the three children by id and throws, naming the first one absent, if any lookup fails.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;
import com.dratarel.mobile.hybrid.widget.HalInputEditText;

public final class FragmentOtpSignatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView challengeLabel;

  @NonNull
  public final HalInputEditText challengeInput;

  @NonNull
  public final Button nextButton;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private FragmentOtpSignatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView challengeLabel, @NonNull HalInputEditText challengeInput,
      @NonNull Button nextButton) {
    this.rootView = rootView;
    this.challengeLabel = challengeLabel;
    this.challengeInput = challengeInput;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; the parent only lends layout
    // params, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.fragment_otp_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpSignatureBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Order is label, input, button; with input and button both missing, the message names
    // oath_otp_challenge.
    missingId: {
      id = R.id.challengeLabel;
      TextView challengeLabel = ViewBindings.findChildViewById(rootView, id);
      if (challengeLabel == null) {
        break missingId;
      }

      id = R.id.oath_otp_challenge;
      // The lookup is generic, so a view with this id but another type throws ClassCastException
      // on assignment rather than yielding null.
      HalInputEditText challengeInput = ViewBindings.findChildViewById(rootView, id);
      if (challengeInput == null) {
        break missingId;
      }

      id = R.id.oath_otp_signature_next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new FragmentOtpSignatureBinding((ConstraintLayout) rootView, challengeLabel,
          challengeInput, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
