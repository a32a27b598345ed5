/*
 * Binds the secure keyboard key layout, a ConstraintLayout root with a single key text view. Bind
 * looks that view up by id and throws naming it when absent, so keyText is non-null on every
 * instance.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class RowSecureKeyboardKeyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView keyText;

  private RowSecureKeyboardKeyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView keyText) {
    this.rootView = rootView;
    this.keyText = keyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSecureKeyboardKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root, inflated with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSecureKeyboardKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below and requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.row_secure_keyboard_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSecureKeyboardKeyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.secure_keyboard_key_text;
      TextView keyText = ViewBindings.findChildViewById(rootView, id);
      if (keyText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout here, while the empty key layout binding expects a
      // LinearLayout for a view with the same id.
      return new RowSecureKeyboardKeyBinding((ConstraintLayout) rootView, keyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
