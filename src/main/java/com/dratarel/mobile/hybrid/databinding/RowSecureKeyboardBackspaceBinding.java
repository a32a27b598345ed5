/*
 * Wraps the row_secure_keyboard_backspace layout, a LinearLayout root with one ImageView, exposed
 * as backspaceIcon. inflate produces the tree and passes it to bind. bind returns a holder only
 * when that image is present; otherwise it throws, naming the id.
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

public final class RowSecureKeyboardBackspaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backspaceIcon;

  /**
   * Only bind calls this, after confirming backspaceIcon is non-null, so the field is never null.
   */
  private RowSecureKeyboardBackspaceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backspaceIcon) {
    this.rootView = rootView;
    this.backspaceIcon = backspaceIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSecureKeyboardBackspaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSecureKeyboardBackspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the row itself. Attaching is done below only when requested,
    // and it needs a non-null parent.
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
      id = R.id.secure_keyboard_key_backspace;
      // findChildViewById is generic, so assigning its result to ImageView inserts a cast. A view
      // with this id but a different type throws ClassCastException on this line.
      ImageView backspaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (backspaceIcon == null) {
        break missingId;
      }

      return new RowSecureKeyboardBackspaceBinding((LinearLayout) rootView, backspaceIcon);
    }
    // Reached only when the image is missing; the message names secure_keyboard_key_backspace by
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
