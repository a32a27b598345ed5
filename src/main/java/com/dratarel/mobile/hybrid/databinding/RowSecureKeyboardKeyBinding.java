/*
 * Binds the row_secure_keyboard_key layout, a LinearLayout root with a keyText TextView. inflate
 * creates the tree and hands it to bind. bind finds the text view by id and either returns the
 * holder or throws, naming the missing id.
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

public final class RowSecureKeyboardKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView keyText;

  private RowSecureKeyboardKeyBinding(@NonNull LinearLayout rootView, @NonNull TextView keyText) {
    this.rootView = rootView;
    this.keyText = keyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSecureKeyboardKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller owns placing getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSecureKeyboardKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_secure_keyboard_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the row root even after attaching, so the search stays within this row rather
    // than the whole parent.
    return bind(root);
  }

  @NonNull
  public static RowSecureKeyboardKeyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looks up the same id name as the empty-key binding, but only inside this row's root.
      id = R.id.secure_keyboard_key_text;
      TextView keyText = ViewBindings.findChildViewById(rootView, id);
      if (keyText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new RowSecureKeyboardKeyBinding((LinearLayout) rootView, keyText);
    }
    // Builds the message from the failing id's "package:id/name" resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
