/*
 * Wraps the row_secure_keyboard_fingerprint layout, a LinearLayout root holding an ImageView
 * exposed as fingerprintIcon. The inflate overloads build the tree and pass it to bind. bind
 * resolves the image by id and throws with the id's name if it cannot be found.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class RowSecureKeyboardFingerprintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fingerprintIcon;

  /**
   * Private; bind supplies both references after checking the image is non-null.
   */
  private RowSecureKeyboardFingerprintBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fingerprintIcon) {
    this.rootView = rootView;
    this.fingerprintIcon = fingerprintIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSecureKeyboardFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSecureKeyboardFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the method returns the row, not the parent. A requested attach
    // happens just below and fails on a null parent.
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
      // The id looked up is R.id.row_secure_keyboard_fingerprint, and its view must be an
      // ImageView. The generic result is cast on assignment, so another view type with this id
      // throws ClassCastException.
      id = R.id.row_secure_keyboard_fingerprint;
      ImageView fingerprintIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      // Assumes a LinearLayout root; another root type fails this cast.
      return new RowSecureKeyboardFingerprintBinding((LinearLayout) rootView, fingerprintIcon);
    }
    // The exception message names the id that was not found, in "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
