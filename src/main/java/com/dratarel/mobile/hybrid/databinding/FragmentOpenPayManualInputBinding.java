/*
 * Holds typed references to the fragment_open_pay_manual_input layout under a RelativeLayout root:
 * a form container, a HalInputEditText field and a button. The inflate overloads inflate the
 * layout detached, attach it by hand if asked, and pass the root to bind. bind finds the three
 * views by id and throws naming the first one it cannot find.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.widget.HalInputEditText;

public final class FragmentOpenPayManualInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout formLayout;

  /**
   * Typed as the HalInputEditText widget, so the view under this id must be that class or a
   * subclass, or the lookup's cast fails.
   */
  @NonNull
  public final HalInputEditText authCodeInput;

  @NonNull
  public final Button submitButton;

  private FragmentOpenPayManualInputBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout formLayout, @NonNull HalInputEditText authCodeInput,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.formLayout = formLayout;
    this.authCodeInput = authCodeInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenPayManualInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenPayManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, reaches bind; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_open_pay_manual_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenPayManualInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in the order formLayout, authCodeInput, submitButton. The block is left at the
      // first null, so only one missing view is ever reported, even if several are absent.
      id = R.id.linearLayout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.open_pay_manual_input_form_auth_code;
      HalInputEditText authCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (authCodeInput == null) {
        break missingId;
      }

      id = R.id.open_pay_manual_input_form_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // All three children are non-null here; the cast requires the layout's top element to be a
      // RelativeLayout.
      return new FragmentOpenPayManualInputBinding((RelativeLayout) rootView, formLayout,
          authCodeInput, submitButton);
    }
    // id still holds the failed lookup's id, which is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
