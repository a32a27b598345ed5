/*
 * Binds the empty key layout of the secure keyboard, a LinearLayout root with one key text view.
 * Bind looks that view up under the id secure_keyboard_key_text, which the key layout binding also
 * uses, and throws naming it if absent.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class RowSecureKeyboardEmptyKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView keyText;

  private RowSecureKeyboardEmptyKeyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView keyText) {
    this.rootView = rootView;
    this.keyText = keyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSecureKeyboardEmptyKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root, inflated with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSecureKeyboardEmptyKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params; adding to it is done below and requires it to be
    // non-null.
    View root = inflater.inflate(R.layout.row_secure_keyboard_empty_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSecureKeyboardEmptyKeyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.secure_keyboard_key_text;
      TextView keyText = ViewBindings.findChildViewById(rootView, id);
      if (keyText == null) {
        break missingId;
      }

      // Unlike the plain key row, the root here must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new RowSecureKeyboardEmptyKeyBinding((LinearLayout) rootView, keyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
