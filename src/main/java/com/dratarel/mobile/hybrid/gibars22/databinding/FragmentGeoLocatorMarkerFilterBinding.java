/*
 * Attaches the fragment_geo_locator_marker_filter layout to two typed fields, a CardView and a
 * ListView, under a ConstraintLayout root. Both inflate methods end in bind, which looks up the
 * two children in order. It builds the object only if both exist, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class FragmentGeoLocatorMarkerFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView geoLocatorMarkerFilterContainer;

  @NonNull
  public final ListView geoLocatorMarkerTypeListview;

  private FragmentGeoLocatorMarkerFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView geoLocatorMarkerFilterContainer,
      @NonNull ListView geoLocatorMarkerTypeListview) {
    this.rootView = rootView;
    this.geoLocatorMarkerFilterContainer = geoLocatorMarkerFilterContainer;
    this.geoLocatorMarkerTypeListview = geoLocatorMarkerTypeListview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeoLocatorMarkerFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeoLocatorMarkerFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters; attaching is left to the check below, so the
    // view is added at most once, and a null parent needs attachToParent set to false.
    View root = inflater.inflate(R.layout.fragment_geo_locator_marker_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeoLocatorMarkerFilterBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A null from either lookup breaks out with id still set to that lookup, so the container is
    // reported ahead of the list view when both are missing.
    missingId: {
      id = R.id.geo_locator_marker_filter_container;
      CardView geoLocatorMarkerFilterContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (geoLocatorMarkerFilterContainer == null) {
        break missingId;
      }

      id = R.id.geo_locator_marker_type_listview;
      ListView geoLocatorMarkerTypeListview = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (geoLocatorMarkerTypeListview == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found; a root of another
      // class throws ClassCastException here.
      return new FragmentGeoLocatorMarkerFilterBinding((ConstraintLayout) rootView,
          geoLocatorMarkerFilterContainer, geoLocatorMarkerTypeListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
