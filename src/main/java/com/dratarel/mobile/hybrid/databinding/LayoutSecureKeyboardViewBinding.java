/*
 * Binds a layout whose root is a HalKeyboardView to the GridView it contains. inflate builds the
 * tree and passes it to bind, which looks the grid up by id and then casts the root. getRoot
 * returns the root with that type, so callers need no cast of their own. A missing grid throws a
 * NullPointerException that carries the id's resource name.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.widget.HalKeyboardView;

public final class LayoutSecureKeyboardViewBinding implements ViewBinding {
  /**
   * The inflated layout's root must be a HalKeyboardView; otherwise the cast in bind throws
   * ClassCastException after the grid lookup has succeeded.
   */
  @NonNull
  private final HalKeyboardView rootView;

  @NonNull
  public final GridView secureKeyboardGridView;

  private LayoutSecureKeyboardViewBinding(@NonNull HalKeyboardView rootView,
      @NonNull GridView secureKeyboardGridView) {
    this.rootView = rootView;
    this.secureKeyboardGridView = secureKeyboardGridView;
  }

  @Override
  @NonNull
  public HalKeyboardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSecureKeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSecureKeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the returned view is the keyboard root and not the parent. addView
    // then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_secure_keyboard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSecureKeyboardViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.secure_keyboard_grid_view;
      GridView secureKeyboardGridView = ViewBindings.findChildViewById(rootView, id);
      if (secureKeyboardGridView == null) {
        break missingId;
      }

      // The root is cast only after the grid is found, so a missing grid is reported first.
      return new LayoutSecureKeyboardViewBinding((HalKeyboardView) rootView,
          secureKeyboardGridView);
    }
    // Reached only through the break. The id is resolved to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
