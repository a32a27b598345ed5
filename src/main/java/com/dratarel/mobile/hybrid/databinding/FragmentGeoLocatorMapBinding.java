/*
 * Gives typed access to the eight named children of fragment_geo_locator_map, which has a
 * FrameLayout root. Among them are an AutoCompleteTextView, three FloatingActionButtons, an inner
 * FrameLayout, a TextView, a LinearLayout and a RelativeLayout. The inflate overloads inflate the
 * layout, optionally add it to a parent and pass the root to bind. bind looks up every id and
 * builds the instance only when all eight are found; otherwise it throws an exception naming the
 * first id that is missing.
 */
package com.dratarel.mobile.hybrid.databinding;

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
import com.dratarel.mobile.hybrid.R;

public final class FragmentGeoLocatorMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bottomNavLayout;

  @NonNull
  public final AutoCompleteTextView searchInput;

  @NonNull
  public final FloatingActionButton listMarkersButton;

  @NonNull
  public final FrameLayout mapFrame;

  @NonNull
  public final FloatingActionButton mapTypeButton;

  @NonNull
  public final TextView markerLoadingIndicator;

  @NonNull
  public final FloatingActionButton myLocationButton;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * Private, so only bind creates instances, after checking each argument for null.
   */
  private FragmentGeoLocatorMapBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bottomNavLayout, @NonNull AutoCompleteTextView searchInput,
      @NonNull FloatingActionButton listMarkersButton, @NonNull FrameLayout mapFrame,
      @NonNull FloatingActionButton mapTypeButton, @NonNull TextView markerLoadingIndicator,
      @NonNull FloatingActionButton myLocationButton, @NonNull LinearLayout searchLayout) {
    this.rootView = rootView;
    this.bottomNavLayout = bottomNavLayout;
    this.searchInput = searchInput;
    this.listMarkersButton = listMarkersButton;
    this.mapFrame = mapFrame;
    this.mapTypeButton = mapTypeButton;
    this.markerLoadingIndicator = markerLoadingIndicator;
    this.myLocationButton = myLocationButton;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeoLocatorMapBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeoLocatorMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root; a non-null parent only supplies
    // layout params until addView below attaches it.
    View root = inflater.inflate(R.layout.fragment_geo_locator_map, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeoLocatorMapBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the exception can name the view that is missing.
    int id;
    // Any failed check breaks out here, skipping the return and falling through to the exception.
    missingId: {
      // Ids are checked in the order of their names, so the earliest-named missing one is
      // reported: with both geo_locator_autocomplete_search and geo_locator_my_location_button
      // absent, the message names the search input.
      id = R.id.bottom_nav_layout;
      RelativeLayout bottomNavLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavLayout == null) {
        break missingId;
      }

      id = R.id.geo_locator_autocomplete_search;
      AutoCompleteTextView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.geo_locator_list_markers_button;
      // The generic lookup result is cast to FloatingActionButton, so a view with this id of
      // another class fails with a ClassCastException.
      FloatingActionButton listMarkersButton = ViewBindings.findChildViewById(rootView, id);
      if (listMarkersButton == null) {
        break missingId;
      }

      id = R.id.geo_locator_map_frame;
      FrameLayout mapFrame = ViewBindings.findChildViewById(rootView, id);
      if (mapFrame == null) {
        break missingId;
      }

      id = R.id.geo_locator_map_type_button;
      FloatingActionButton mapTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeButton == null) {
        break missingId;
      }

      id = R.id.geo_locator_marker_loading_indicator;
      TextView markerLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (markerLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.geo_locator_my_location_button;
      FloatingActionButton myLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (myLocationButton == null) {
        break missingId;
      }

      id = R.id.geo_locator_search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the layout root to be a
      // FrameLayout.
      return new FragmentGeoLocatorMapBinding((FrameLayout) rootView, bottomNavLayout, searchInput,
          listMarkersButton, mapFrame, mapTypeButton, markerLoadingIndicator, myLocationButton,
          searchLayout);
    }
    // Converts the failed numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
