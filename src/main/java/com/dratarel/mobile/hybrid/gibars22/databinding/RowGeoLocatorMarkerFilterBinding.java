/*
 * Binds the views of the marker filter row layout, whose ConstraintLayout root holds a check box,
 * an icon and a type name text view. Inflating goes through bind, which finds the three children
 * by id and throws naming the first missing one; on success the root is stored both as rootView
 * and as container, so both fields point to one object.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class RowGeoLocatorMarkerFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox geoLocatorMarkerTypeCheck;

  @NonNull
  public final ImageView geoMarkerFilterIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView filterTypeName;

  private RowGeoLocatorMarkerFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox geoLocatorMarkerTypeCheck, @NonNull ImageView geoMarkerFilterIcon,
      @NonNull ConstraintLayout container, @NonNull TextView filterTypeName) {
    this.rootView = rootView;
    this.geoLocatorMarkerTypeCheck = geoLocatorMarkerTypeCheck;
    this.geoMarkerFilterIcon = geoMarkerFilterIcon;
    this.container = container;
    this.filterTypeName = filterTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGeoLocatorMarkerFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout attributes that depend on a parent are not resolved at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGeoLocatorMarkerFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the view is added below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.row_geo_locator_marker_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGeoLocatorMarkerFilterBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id set to that view's id, skipping the
    // constructor and reaching the throw.
    missingId: {
      id = R.id.geo_locator_marker_type_check;
      CheckBox geoLocatorMarkerTypeCheck = ViewBindings.findChildViewById(rootView, id);
      if (geoLocatorMarkerTypeCheck == null) {
        break missingId;
      }

      id = R.id.geo_marker_filter_icon_resource;
      ImageView geoMarkerFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (geoMarkerFilterIcon == null) {
        break missingId;
      }

      // The root layout doubles as the container view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Checked last, so if both the icon and this view are missing, the message names the icon.
      id = R.id.geo_marker_filter_type_name;
      TextView filterTypeName = ViewBindings.findChildViewById(rootView, id);
      if (filterTypeName == null) {
        break missingId;
      }

      return new RowGeoLocatorMarkerFilterBinding((ConstraintLayout) rootView,
          geoLocatorMarkerTypeCheck, geoMarkerFilterIcon, container, filterTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
