/*
 * Binds the fingerprint key layout of the secure keyboard, a ConstraintLayout root with one image
 * view. Bind finds that image under the id row_secure_keyboard_fingerprint and throws with that
 * resource name when it is missing.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class RowSecureKeyboardFingerprintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fingerprintIcon;

  private RowSecureKeyboardFingerprintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fingerprintIcon) {
    this.rootView = rootView;
    this.fingerprintIcon = fingerprintIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSecureKeyboardFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false; the root comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSecureKeyboardFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a true attachToParent adds the root below and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.row_secure_keyboard_fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSecureKeyboardFingerprintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null result breaks out of the block with id still set, so the message names
      // row_secure_keyboard_fingerprint.
      id = R.id.row_secure_keyboard_fingerprint;
      ImageView fingerprintIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other type makes this cast throw ClassCastException.
      return new RowSecureKeyboardFingerprintBinding((ConstraintLayout) rootView, fingerprintIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
