/*
 * Wraps the fragment_geo_locator_marker_filter layout in a typed holder. inflate builds the view
 * tree and hands its root to bind. bind finds the required ListView by id and either returns a
 * holder with the root and the list or throws, naming the missing id.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class FragmentGeoLocatorMarkerFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView geoLocatorMarkerTypeListview;

  private FragmentGeoLocatorMarkerFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ListView geoLocatorMarkerTypeListview) {
    this.rootView = rootView;
    this.geoLocatorMarkerTypeListview = geoLocatorMarkerTypeListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeoLocatorMarkerFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeoLocatorMarkerFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can make layout params for the root. Attaching is left
    // to the check below, so attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_geo_locator_marker_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeoLocatorMarkerFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.geo_locator_marker_type_listview;
      ListView geoLocatorMarkerTypeListview = ViewBindings.findChildViewById(rootView, id);
      if (geoLocatorMarkerTypeListview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentGeoLocatorMarkerFilterBinding((LinearLayout) rootView,
          geoLocatorMarkerTypeListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
