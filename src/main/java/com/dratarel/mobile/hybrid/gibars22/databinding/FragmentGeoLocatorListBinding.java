/*
 * Binds the fragment_geo_locator_list layout, which is a ConstraintLayout root holding a card and
 * a ListView. inflate produces the root, and bind resolves both children by ID, calling the
 * private constructor only when both exist. Fields of a binding are therefore non-null and fixed,
 * and getRoot returns the ConstraintLayout.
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

public final class FragmentGeoLocatorListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView geoLocatorContainer;

  /**
   * Bound to R.id.geo_locator_listview, which has no underscore between list and view even though
   * the field name suggests one.
   */
  @NonNull
  public final ListView geoLocatorListView;

  /**
   * Private, so instances come only from bind once both children are found.
   */
  private FragmentGeoLocatorListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView geoLocatorContainer, @NonNull ListView geoLocatorListView) {
    this.rootView = rootView;
    this.geoLocatorContainer = geoLocatorContainer;
    this.geoLocatorListView = geoLocatorListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeoLocatorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeoLocatorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so inflate returns the layout root, while a given parent still
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_geo_locator_list, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeoLocatorListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.geo_locator_container;
      CardView geoLocatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (geoLocatorContainer == null) {
        break missingId;
      }

      // Worked case: if the card exists but geo_locator_listview does not, the break leaves id at
      // R.id.geo_locator_listview, and the message names that ID.
      id = R.id.geo_locator_listview;
      ListView geoLocatorListView = ViewBindings.findChildViewById(rootView, id);
      if (geoLocatorListView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after both
      // lookups pass.
      return new FragmentGeoLocatorListBinding((ConstraintLayout) rootView, geoLocatorContainer,
          geoLocatorListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
