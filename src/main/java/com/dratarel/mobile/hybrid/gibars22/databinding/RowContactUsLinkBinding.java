/*
 * Inflates or wraps the row_contact_us_link layout and holds a ConstraintLayout root, an image and
 * two text views. inflate hands the new tree to bind, which resolves contactus_row_img,
 * contactus_row_text and contactus_row_value in that order. The first absent one ends the search
 * and is named in a NullPointerException; otherwise all three go into the holder.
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

public final class RowContactUsLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView value;

  private RowContactUsLinkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text, @NonNull TextView value) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowContactUsLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowContactUsLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; attaching, if requested, happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_contact_us_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowContactUsLinkBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each step assigns id before its lookup, so on a break id is the view that failed, and the
    // reported name follows the lookup order.
    missingId: {
      id = R.id.contactus_row_img;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.contactus_row_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.contactus_row_value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException.
      return new RowContactUsLinkBinding((ConstraintLayout) rootView, icon, text, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
