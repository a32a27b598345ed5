/*
 * Inflates or wraps the layout_secure_keyboard_view layout, whose root must be a HalKeyboardView,
 * and holds its GridView child. inflate builds the view tree and hands it to bind. bind looks up
 * the grid and either returns a holder or throws, naming the missing id.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;
import com.dratarel.mobile.hybrid.widget.HalKeyboardView;

public final class LayoutSecureKeyboardViewBinding implements ViewBinding {
  @NonNull
  private final HalKeyboardView rootView;

  @NonNull
  public final GridView keyboardGrid;

  private LayoutSecureKeyboardViewBinding(@NonNull HalKeyboardView rootView,
      @NonNull GridView keyboardGrid) {
    this.rootView = rootView;
    this.keyboardGrid = keyboardGrid;
  }

  @Override
  @NonNull
  public HalKeyboardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSecureKeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSecureKeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the attach step below can be skipped; parent, when given,
    // only supplies layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_secure_keyboard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSecureKeyboardViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Breaking out of this block skips the return and reaches the throw, where id still names the
    // view that was not found.
    missingId: {
      id = R.id.secure_keyboard_grid_view;
      GridView keyboardGrid = ViewBindings.findChildViewById(rootView, id);
      if (keyboardGrid == null) {
        break missingId;
      }

      // A root that is not a HalKeyboardView throws ClassCastException here.
      return new LayoutSecureKeyboardViewBinding((HalKeyboardView) rootView, keyboardGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
