/*
 * Inflates or wraps the row_abouts_us_link layout and holds its ConstraintLayout root plus an
 * image and two text views. bind looks up the three children in a fixed order and stops at the
 * first one that is absent, throwing with that id's resource name. Otherwise it returns a holder
 * whose fields are all non-null.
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

public final class RowAboutsUsLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView value;

  private RowAboutsUsLinkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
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
  public static RowAboutsUsLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAboutsUsLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so it can be skipped; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.row_abouts_us_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAboutsUsLinkBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The lookups run icon, text, value, and each sets id before searching, so a break leaves id
    // on the first missing view. For example, a missing contactus_row_text is reported even if
    // contactus_row_value is also absent.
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

      return new RowAboutsUsLinkBinding((ConstraintLayout) rootView, icon, text, value);
    }
    // Reached only through a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
