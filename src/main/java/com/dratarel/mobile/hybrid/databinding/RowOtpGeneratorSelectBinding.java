/*
 * Holds the row_otp_generator_select layout's RelativeLayout root together with its generatorIcon
 * ImageView and generatorText TextView. inflate builds the views and passes the root to bind. bind
 * resolves the icon and then the text by id and throws, naming the first id it cannot find.
 * Callers then set the icon and text through the public fields.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class RowOtpGeneratorSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView generatorIcon;

  @NonNull
  public final TextView generatorText;

  private RowOtpGeneratorSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView generatorIcon, @NonNull TextView generatorText) {
    this.rootView = rootView;
    this.generatorIcon = generatorIcon;
    this.generatorText = generatorText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOtpGeneratorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOtpGeneratorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here because LayoutInflater.inflate returns the parent, not
    // the inflated row, when it attaches. The row is added by hand instead, so root still points
    // at the row itself.
    View root = inflater.inflate(R.layout.row_otp_generator_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOtpGeneratorSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run icon first, then text. If both views are missing, only generator_icon is
      // reported, because the first failed lookup ends the block.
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

      return new RowOtpGeneratorSelectBinding((RelativeLayout) rootView, generatorIcon,
          generatorText);
    }
    // id holds whichever lookup failed last. getResourceName gives its "package:id/name" form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
