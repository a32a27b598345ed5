/*
 * Binds the row_geo_locator_marker_filter layout, a LinearLayout root containing an icon
 * ImageView, a RelativeLayout, a name TextView and a check ImageView. inflate builds the row and
 * hands it to bind, which resolves the four children by id, typeCheck first. bind returns a
 * binding whose public fields point at them, or throws naming the first id not found.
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

public final class RowGeoLocatorMarkerFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView filterIconResource;

  /**
   * filterType is a RelativeLayout child of the root, distinct from the LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout filterType;

  @NonNull
  public final TextView filterTypeName;

  @NonNull
  public final ImageView typeCheck;

  /**
   * The two ImageView parameters, filterIconResource and typeCheck, could be swapped in bind's
   * call without a compile error; the call keeps this order.
   */
  private RowGeoLocatorMarkerFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView filterIconResource, @NonNull RelativeLayout filterType,
      @NonNull TextView filterTypeName, @NonNull ImageView typeCheck) {
    this.rootView = rootView;
    this.filterIconResource = filterIconResource;
    this.filterType = filterType;
    this.filterTypeName = filterTypeName;
    this.typeCheck = typeCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGeoLocatorMarkerFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGeoLocatorMarkerFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent gives only layout params; passing true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.row_geo_locator_marker_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGeoLocatorMarkerFilterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The check icon is looked up before the others, so its id is reported first when several
      // are missing.
      id = R.id.geo_locator_marker_type_check;
      ImageView typeCheck = ViewBindings.findChildViewById(rootView, id);
      if (typeCheck == null) {
        break missingId;
      }

      id = R.id.geo_marker_filter_icon_resource;
      ImageView filterIconResource = ViewBindings.findChildViewById(rootView, id);
      if (filterIconResource == null) {
        break missingId;
      }

      id = R.id.geo_marker_filter_type;
      RelativeLayout filterType = ViewBindings.findChildViewById(rootView, id);
      if (filterType == null) {
        break missingId;
      }

      id = R.id.geo_marker_filter_type_name;
      TextView filterTypeName = ViewBindings.findChildViewById(rootView, id);
      if (filterTypeName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new RowGeoLocatorMarkerFilterBinding((LinearLayout) rootView, filterIconResource,
          filterType, filterTypeName, typeCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
