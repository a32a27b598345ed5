/*
 * Binds the OTP generator selection row layout, an icon and a label under a ConstraintLayout root.
 * Bind looks up both children by id, icon first, and either returns a fully populated instance or
 * throws naming the view that was not found.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class RowOtpGeneratorSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView generatorIcon;

  @NonNull
  public final TextView generatorText;

  private RowOtpGeneratorSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView generatorIcon, @NonNull TextView generatorText) {
    this.rootView = rootView;
    this.generatorIcon = generatorIcon;
    this.generatorText = generatorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOtpGeneratorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row, inflated with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOtpGeneratorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching happens below and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.row_otp_generator_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOtpGeneratorSelectBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, with id left on the missing view; if both are absent
    // only generator_icon is reported, since it is checked first.
    missingId: {
      id = R.id.generator_icon;
      ImageView generatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (generatorIcon == null) {
        break missingId;
      }

      id = R.id.generator_text;
      TextView generatorText = ViewBindings.findChildViewById(rootView, id);
      if (generatorText == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout, otherwise the cast throws
      // ClassCastException.
      return new RowOtpGeneratorSelectBinding((ConstraintLayout) rootView, generatorIcon,
          generatorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
