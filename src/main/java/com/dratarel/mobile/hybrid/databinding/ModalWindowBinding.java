/*
 * Binds a dialog layout with a LinearLayout root to a single TextInputEditText. inflate builds the
 * tree and passes it to bind. bind finds the input by id and wraps it with the root, or throws a
 * NullPointerException that names the id if the input is absent.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.dratarel.mobile.hybrid.R;

public final class ModalWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is named userInput but is filled from the view with id editTextDialogUserInput.
   * Renaming the id in the layout means changing the lookup in bind as well.
   */
  @NonNull
  public final TextInputEditText userInput;

  private ModalWindowBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText userInput) {
    this.rootView = rootView;
    this.userInput = userInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the dialog's own root. addView attaches it when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.modal_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalWindowBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editTextDialogUserInput;
      TextInputEditText userInput = ViewBindings.findChildViewById(rootView, id);
      if (userInput == null) {
        break missingId;
      }

      // The root is cast only after the input is found, so a missing input is reported before a
      // wrong root type.
      return new ModalWindowBinding((LinearLayout) rootView, userInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
