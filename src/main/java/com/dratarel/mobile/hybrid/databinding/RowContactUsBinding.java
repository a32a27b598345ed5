/*
 * Binds a contact-us row: a LinearLayout root holding a label TextView and a value TextView.
 * inflate creates the row and passes its root to bind. bind finds the label first, then the value,
 * and throws a NullPointerException naming the first id it cannot find. The returned object gives
 * direct access to both text views and to the root.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class RowContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under contactus_row_text, the same id the other contact-us row bindings use, so the
   * id alone does not tell these layouts apart.
   */
  @NonNull
  public final TextView rowText;

  @NonNull
  public final TextView rowValue;

  private RowContactUsBinding(@NonNull LinearLayout rootView, @NonNull TextView rowText,
      @NonNull TextView rowValue) {
    this.rootView = rootView;
    this.rowText = rowText;
    this.rowValue = rowValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource decides which row is built, and bind then expects that layout to have a
    // LinearLayout root.
    View root = inflater.inflate(R.layout.row_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowContactUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contactus_row_text;
      TextView rowText = ViewBindings.findChildViewById(rootView, id);
      if (rowText == null) {
        break missingId;
      }

      id = R.id.contactus_row_value;
      TextView rowValue = ViewBindings.findChildViewById(rootView, id);
      if (rowValue == null) {
        break missingId;
      }

      // A root that is not a LinearLayout gets this far and then raises ClassCastException rather
      // than the missing-view error.
      return new RowContactUsBinding((LinearLayout) rootView, rowText, rowValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
