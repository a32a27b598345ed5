/*
 * Holds the views of one row_geo_locator_marker row, whose root is a RelativeLayout. inflate
 * creates the tree, and bind resolves seven children under it: address, distance, name and type
 * TextViews, an icon ImageView and a right-arrow ImageView, and the top_layout LinearLayout.
 * Callers read and write those public fields directly and add getRoot() to their container. bind
 * returns only when all seven are present and otherwise throws with the first missing id.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class RowGeoLocatorMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final ImageView listIconResource;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView typeText;

  /**
   * top_layout is a nested LinearLayout inside the RelativeLayout root, not the root itself;
   * getRoot returns the RelativeLayout.
   */
  @NonNull
  public final LinearLayout topLayout;

  /**
   * Parameters include four TextViews and two ImageViews, so only the argument order in bind
   * keeps, say, name and address from being swapped.
   */
  private RowGeoLocatorMarkerBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull TextView distanceText, @NonNull ImageView listIconResource, @NonNull TextView name,
      @NonNull ImageView rightArrow, @NonNull TextView typeText, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.address = address;
    this.distanceText = distanceText;
    this.listIconResource = listIconResource;
    this.name = name;
    this.rightArrow = rightArrow;
    this.typeText = typeText;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGeoLocatorMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGeoLocatorMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the row is added to parent only when attachToParent is true, which then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.row_geo_locator_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGeoLocatorMarkerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go in this order and stop at the first null, so a layout missing both
      // geo_marker_name and top_layout reports geo_marker_name.
      id = R.id.geo_marker_address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.geo_marker_distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.geo_marker_list_icon_resource;
      ImageView listIconResource = ViewBindings.findChildViewById(rootView, id);
      if (listIconResource == null) {
        break missingId;
      }

      id = R.id.geo_marker_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.geo_marker_right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.geo_marker_type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast requires the row root to be a RelativeLayout, matching the narrowed type that
      // getRoot returns.
      return new RowGeoLocatorMarkerBinding((RelativeLayout) rootView, address, distanceText,
          listIconResource, name, rightArrow, typeText, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
