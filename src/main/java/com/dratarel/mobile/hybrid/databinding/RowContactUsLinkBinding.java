/*
 * Binds the link variant of the contact-us row. It uses the same two ids as the plain row,
 * contactus_row_text and contactus_row_value, but under a RelativeLayout root. Inflation and
 * binding follow one path, inflate then bind: the text is looked up first, then the value, and a
 * NullPointerException names the first missing id. A root inflated from the plain row layout would
 * pass both lookups here but fail the RelativeLayout cast.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class RowContactUsLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView rowText;

  @NonNull
  public final TextView rowValue;

  private RowContactUsLinkBinding(@NonNull RelativeLayout rootView, @NonNull TextView rowText,
      @NonNull TextView rowValue) {
    this.rootView = rootView;
    this.rowText = rowText;
    this.rowValue = rowValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowContactUsLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowContactUsLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_contact_us_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowContactUsLinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contactus_row_text;
      // findChildViewById searches beneath rootView, so a root view that itself carries this id is
      // not matched.
      TextView rowText = ViewBindings.findChildViewById(rootView, id);
      if (rowText == null) {
        break missingId;
      }

      id = R.id.contactus_row_value;
      TextView rowValue = ViewBindings.findChildViewById(rootView, id);
      if (rowValue == null) {
        break missingId;
      }

      return new RowContactUsLinkBinding((RelativeLayout) rootView, rowText, rowValue);
    }
    // id still holds the last id tried, either the text id or the value id. getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
