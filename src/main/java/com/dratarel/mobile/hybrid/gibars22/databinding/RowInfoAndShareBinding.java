/*
 * Binds the two children of the info and share row layout, an image and a value text view under a
 * ConstraintLayout root. Bind looks both up by id, throwing with the missing view's resource name,
 * and only then builds the object, so both public fields are non-null.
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

public final class RowInfoAndShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView infoAndShareImage;

  @NonNull
  public final TextView infoAndShareValue;

  private RowInfoAndShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView infoAndShareImage, @NonNull TextView infoAndShareValue) {
    this.rootView = rootView;
    this.infoAndShareImage = infoAndShareImage;
    this.infoAndShareValue = infoAndShareValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInfoAndShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and attachToParent false, so the
    // returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInfoAndShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by hand below and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.row_info_and_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInfoAndShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_and_share_row_img;
      ImageView infoAndShareImage = ViewBindings.findChildViewById(rootView, id);
      if (infoAndShareImage == null) {
        break missingId;
      }

      id = R.id.info_and_share_row_value;
      TextView infoAndShareValue = ViewBindings.findChildViewById(rootView, id);
      if (infoAndShareValue == null) {
        break missingId;
      }

      // Casting requires a ConstraintLayout root; a root of another type throws
      // ClassCastException.
      return new RowInfoAndShareBinding((ConstraintLayout) rootView, infoAndShareImage,
          infoAndShareValue);
    }
    // Reached only by a break, with id naming the first view not found, for example
    // R.id.info_and_share_row_value when just the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
