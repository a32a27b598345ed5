/*
 * Binds a dashboard grid cell: a LinearLayout root with an ImageView and a TextView, found by
 * grid_row_image and grid_row_text. inflate creates the cell from row_dash_grid, and bind checks
 * both children in that order. The binding is built only when both exist; otherwise a
 * NullPointerException names the first missing id. No state is kept beyond the view references,
 * each set once in the constructor.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class RowDashGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gridRowImage;

  @NonNull
  public final TextView gridRowText;

  private RowDashGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView gridRowImage,
      @NonNull TextView gridRowText) {
    this.rootView = rootView;
    this.gridRowImage = gridRowImage;
    this.gridRowText = gridRowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDashGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, so the cell is in no container until a caller adds getRoot() to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDashGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_dash_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDashGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.grid_row_image;
      // If the image is missing, the text is never looked up. Only the image's id is reported even
      // when both views are absent.
      ImageView gridRowImage = ViewBindings.findChildViewById(rootView, id);
      if (gridRowImage == null) {
        break missingId;
      }

      id = R.id.grid_row_text;
      TextView gridRowText = ViewBindings.findChildViewById(rootView, id);
      if (gridRowText == null) {
        break missingId;
      }

      // A root other than a LinearLayout passes both lookups but fails this cast with
      // ClassCastException.
      return new RowDashGridBinding((LinearLayout) rootView, gridRowImage, gridRowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
