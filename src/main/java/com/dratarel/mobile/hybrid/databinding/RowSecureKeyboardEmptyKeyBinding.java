/*
 * Binds the row_secure_keyboard_empty_key layout, whose LinearLayout root contains a TextView
 * exposed as keyText. inflate creates the views and delegates to bind, which requires that child
 * and throws, naming it, when it is absent.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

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
    // Detached inflation without a parent, so the root has no container layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSecureKeyboardEmptyKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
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
      // The same id name, secure_keyboard_key_text, is looked up by the key row binding too. Each
      // binding only searches its own rootView, so the two layouts can share the name.
      id = R.id.secure_keyboard_key_text;
      TextView keyText = ViewBindings.findChildViewById(rootView, id);
      if (keyText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RowSecureKeyboardEmptyKeyBinding((LinearLayout) rootView, keyText);
    }
    // Only reached through the break; getResourceName turns the id into
    // "package:id/secure_keyboard_key_text" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
