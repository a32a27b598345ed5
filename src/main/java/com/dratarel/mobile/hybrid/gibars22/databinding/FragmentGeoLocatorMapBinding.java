/*
 * Binds the fragment_geo_locator_map layout, which is a FrameLayout root with eight children: a
 * RelativeLayout, an AutoCompleteTextView, three Material FloatingActionButtons, a nested
 * FrameLayout, a TextView and a LinearLayout. Both inflate overloads pass the inflated root to
 * bind. bind resolves the children by ID in field order and calls the private constructor only
 * when all eight are present, so every public field of a binding is non-null and fixed. getRoot
 * returns the root typed as FrameLayout.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dratarel.mobile.hybrid.gibars22.R;

public final class FragmentGeoLocatorMapBinding implements ViewBinding {
  /**
   * The root FrameLayout, distinct from geoLocatorMapFrame, which is a separate FrameLayout found
   * among the root's descendants.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bottomNavLayout;

  @NonNull
  public final AutoCompleteTextView geoLocatorAutocompleteSearch;

  /**
   * One of three FloatingActionButton fields from the Material Components library, together with
   * geoLocatorMapTypeButton and geoLocatorMyLocationButton.
   */
  @NonNull
  public final FloatingActionButton geoLocatorListMarkersButton;

  @NonNull
  public final FrameLayout geoLocatorMapFrame;

  @NonNull
  public final FloatingActionButton geoLocatorMapTypeButton;

  @NonNull
  public final TextView geoLocatorMarkerLoadingIndicator;

  @NonNull
  public final FloatingActionButton geoLocatorMyLocationButton;

  @NonNull
  public final LinearLayout geoLocatorSearchLayout;

  /**
   * Private, so a binding exists only after bind has found all eight children.
   */
  private FragmentGeoLocatorMapBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bottomNavLayout,
      @NonNull AutoCompleteTextView geoLocatorAutocompleteSearch,
      @NonNull FloatingActionButton geoLocatorListMarkersButton,
      @NonNull FrameLayout geoLocatorMapFrame,
      @NonNull FloatingActionButton geoLocatorMapTypeButton,
      @NonNull TextView geoLocatorMarkerLoadingIndicator,
      @NonNull FloatingActionButton geoLocatorMyLocationButton,
      @NonNull LinearLayout geoLocatorSearchLayout) {
    this.rootView = rootView;
    this.bottomNavLayout = bottomNavLayout;
    this.geoLocatorAutocompleteSearch = geoLocatorAutocompleteSearch;
    this.geoLocatorListMarkersButton = geoLocatorListMarkersButton;
    this.geoLocatorMapFrame = geoLocatorMapFrame;
    this.geoLocatorMapTypeButton = geoLocatorMapTypeButton;
    this.geoLocatorMarkerLoadingIndicator = geoLocatorMarkerLoadingIndicator;
    this.geoLocatorMyLocationButton = geoLocatorMyLocationButton;
    this.geoLocatorSearchLayout = geoLocatorSearchLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeoLocatorMapBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent LayoutParams and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeoLocatorMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the FrameLayout root and not the parent, and bind
    // can search and cast it.
    View root = inflater.inflate(R.layout.fragment_geo_locator_map, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeoLocatorMapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      // Worked case: if only geo_locator_my_location_button is missing, six lookups succeed and
      // the break leaves id at that ID. geo_locator_search_layout is then never checked, even if
      // it is also absent.
      id = R.id.bottom_nav_layout;
      RelativeLayout bottomNavLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavLayout == null) {
        break missingId;
      }

      id = R.id.geo_locator_autocomplete_search;
      // findChildViewById returns the found view as the declared type, so a layout that puts one
      // of these IDs on a different widget class fails here with ClassCastException instead of the
      // missing-view error.
      AutoCompleteTextView geoLocatorAutocompleteSearch = ViewBindings.findChildViewById(rootView, id);
      if (geoLocatorAutocompleteSearch == null) {
        break missingId;
      }

      id = R.id.geo_locator_list_markers_button;
      FloatingActionButton geoLocatorListMarkersButton = ViewBindings.findChildViewById(rootView, id);
      if (geoLocatorListMarkersButton == null) {
        break missingId;
      }

      id = R.id.geo_locator_map_frame;
      FrameLayout geoLocatorMapFrame = ViewBindings.findChildViewById(rootView, id);
      if (geoLocatorMapFrame == null) {
        break missingId;
      }

      id = R.id.geo_locator_map_type_button;
      FloatingActionButton geoLocatorMapTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (geoLocatorMapTypeButton == null) {
        break missingId;
      }

      id = R.id.geo_locator_marker_loading_indicator;
      TextView geoLocatorMarkerLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (geoLocatorMarkerLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.geo_locator_my_location_button;
      FloatingActionButton geoLocatorMyLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (geoLocatorMyLocationButton == null) {
        break missingId;
      }

      id = R.id.geo_locator_search_layout;
      LinearLayout geoLocatorSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (geoLocatorSearchLayout == null) {
        break missingId;
      }

      // The FrameLayout cast of the root is checked only after all eight children resolve, and a
      // mismatch throws ClassCastException.
      return new FragmentGeoLocatorMapBinding((FrameLayout) rootView, bottomNavLayout,
          geoLocatorAutocompleteSearch, geoLocatorListMarkersButton, geoLocatorMapFrame,
          geoLocatorMapTypeButton, geoLocatorMarkerLoadingIndicator, geoLocatorMyLocationButton,
          geoLocatorSearchLayout);
    }
    // Converts the ID where the search stopped into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers must catch that type to
    // handle a layout that lacks one of the eight children.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
