/*
 * Binds the views of the geo locator marker row layout to typed fields: a RelativeLayout root
 * holding four text views, two image views and a LinearLayout. Both inflate methods end in bind,
 * and bind may also be called on a root inflated elsewhere. Bind looks up the seven children by id
 * in a fixed order and constructs the object only when all are found, so each public field is
 * non-null on any instance that exists.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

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

import com.dratarel.mobile.hybrid.gibars22.R;

public final class RowGeoLocatorMarkerBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, whose return type is narrowed from View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView geoMarkerAddress;

  @NonNull
  public final TextView geoMarkerDistanceText;

  @NonNull
  public final ImageView geoMarkerListIcon;

  @NonNull
  public final TextView geoMarkerName;

  @NonNull
  public final ImageView geoMarkerRightArrow;

  @NonNull
  public final TextView geoMarkerTypeText;

  @NonNull
  public final LinearLayout topLayout;

  private RowGeoLocatorMarkerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView geoMarkerAddress, @NonNull TextView geoMarkerDistanceText,
      @NonNull ImageView geoMarkerListIcon, @NonNull TextView geoMarkerName,
      @NonNull ImageView geoMarkerRightArrow, @NonNull TextView geoMarkerTypeText,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.geoMarkerAddress = geoMarkerAddress;
    this.geoMarkerDistanceText = geoMarkerDistanceText;
    this.geoMarkerListIcon = geoMarkerListIcon;
    this.geoMarkerName = geoMarkerName;
    this.geoMarkerRightArrow = geoMarkerRightArrow;
    this.geoMarkerTypeText = geoMarkerTypeText;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGeoLocatorMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so layout attributes on the row's root that need a parent to
    // resolve are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGeoLocatorMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root; attaching is left to the
    // step below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_geo_locator_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGeoLocatorMarkerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.geo_marker_address;
      TextView geoMarkerAddress = ViewBindings.findChildViewById(rootView, id);
      if (geoMarkerAddress == null) {
        break missingId;
      }

      id = R.id.geo_marker_distance_text;
      TextView geoMarkerDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (geoMarkerDistanceText == null) {
        break missingId;
      }

      id = R.id.geo_marker_list_icon_resource;
      ImageView geoMarkerListIcon = ViewBindings.findChildViewById(rootView, id);
      if (geoMarkerListIcon == null) {
        break missingId;
      }

      id = R.id.geo_marker_name;
      TextView geoMarkerName = ViewBindings.findChildViewById(rootView, id);
      if (geoMarkerName == null) {
        break missingId;
      }

      id = R.id.geo_marker_right_arrow;
      ImageView geoMarkerRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (geoMarkerRightArrow == null) {
        break missingId;
      }

      id = R.id.geo_marker_type_text;
      TextView geoMarkerTypeText = ViewBindings.findChildViewById(rootView, id);
      if (geoMarkerTypeText == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; another root type fails here with
      // ClassCastException.
      return new RowGeoLocatorMarkerBinding((RelativeLayout) rootView, geoMarkerAddress,
          geoMarkerDistanceText, geoMarkerListIcon, geoMarkerName, geoMarkerRightArrow,
          geoMarkerTypeText, topLayout);
    }
    // Example: if geo_marker_name is absent, id is still R.id.geo_marker_name, and getResourceName
    // turns it into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
