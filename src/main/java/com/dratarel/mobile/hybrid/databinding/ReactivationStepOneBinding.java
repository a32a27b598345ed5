/*
 * Binds the first reactivation step layout under a LinearLayout root. It holds email and username
 * text inputs, a next button, and the LinearLayout that contains the username input. Callers
 * either inflate a fresh view tree or pass an existing root to bind, and both paths reach one bind
 * routine. That routine resolves the four children by id in this order: email, next button,
 * username, username container. The first id not found aborts binding with a NullPointerException
 * carrying its resource name, and the root cast happens only once all four are present.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.dratarel.mobile.hybrid.R;

public final class ReactivationStepOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextInputEditText usernameInput;

  /**
   * A child container separate from the root, looked up by its own id rather than aliasing the
   * root.
   */
  @NonNull
  public final LinearLayout usernameContainer;

  private ReactivationStepOneBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText emailInput, @NonNull Button nextButton,
      @NonNull TextInputEditText usernameInput, @NonNull LinearLayout usernameContainer) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.nextButton = nextButton;
    this.usernameInput = usernameInput;
    this.usernameContainer = usernameContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactivationStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached and carries no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReactivationStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reactivation_step_one, parent, false);
    if (attachToParent) {
      // Attaches after inflation rather than through the inflater, so the value handed to bind is
      // the inflated view itself. With the attach flag set, LayoutInflater.inflate would return
      // the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReactivationStepOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.reactivation_step_one_email;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.reactivation_step_one_next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.reactivation_step_one_username;
      TextInputEditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = R.id.reactivation_username_container;
      LinearLayout usernameContainer = ViewBindings.findChildViewById(rootView, id);
      if (usernameContainer == null) {
        break missingId;
      }

      // The cast is unchecked until this point. A root that is not a LinearLayout throws
      // ClassCastException after all four lookups pass.
      return new ReactivationStepOneBinding((LinearLayout) rootView, emailInput, nextButton,
          usernameInput, usernameContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
