/*
 * Binds the backspace key layout of the secure keyboard, a ConstraintLayout root holding one image
 * view. Bind checks for that single child by id and throws with its resource name when it is
 * absent.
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

public final class RowSecureKeyboardBackspaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backspaceIcon;

  private RowSecureKeyboardBackspaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backspaceIcon) {
    this.rootView = rootView;
    this.backspaceIcon = backspaceIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSecureKeyboardBackspaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller adds the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSecureKeyboardBackspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater and done below; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_secure_keyboard_backspace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSecureKeyboardBackspaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a failure here always reports secure_keyboard_key_backspace in the
      // exception message.
      id = R.id.secure_keyboard_key_backspace;
      ImageView backspaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (backspaceIcon == null) {
        break missingId;
      }

      // Casts the root, which must be a ConstraintLayout or a ClassCastException is thrown.
      return new RowSecureKeyboardBackspaceBinding((ConstraintLayout) rootView, backspaceIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
