/*
 * Binds the single-text contact-us row, a RelativeLayout root with one TextView, and gives typed
 * access to that view. inflate builds the row and hands it to bind. bind needs only
 * contactus_row_text and throws a NullPointerException naming that id if it is not found under the
 * root.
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

public final class RowContactUsSingleTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only this child is looked up, so bind succeeds on any RelativeLayout root that contains this
   * id below it.
   */
  @NonNull
  public final TextView rowText;

  private RowContactUsSingleTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView rowText) {
    this.rootView = rootView;
    this.rowText = rowText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowContactUsSingleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowContactUsSingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_contact_us_single_text, parent, false);
    if (attachToParent) {
      // Added after inflating instead of through the inflater's attach flag, so the view passed to
      // bind is still the row itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowContactUsSingleTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contactus_row_text;
      TextView rowText = ViewBindings.findChildViewById(rootView, id);
      if (rowText == null) {
        break missingId;
      }

      return new RowContactUsSingleTextBinding((RelativeLayout) rootView, rowText);
    }
    // With a single lookup, id here is always contactus_row_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
