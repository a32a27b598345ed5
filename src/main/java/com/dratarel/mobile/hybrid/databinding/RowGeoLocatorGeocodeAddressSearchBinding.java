/*
 * Binds a row_geo_locator_geocode_address_search row whose root is a LinearLayout holding one
 * TextView. inflate builds the row and passes it to bind, which finds that TextView by id and
 * returns a binding, or throws naming the id when it is absent.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class RowGeoLocatorGeocodeAddressSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressName;

  private RowGeoLocatorGeocodeAddressSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressName) {
    this.rootView = rootView;
    this.addressName = addressName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGeoLocatorGeocodeAddressSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGeoLocatorGeocodeAddressSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.row_geo_locator_geocode_address_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGeoLocatorGeocodeAddressSearchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.geo_locator_address_name;
      TextView addressName = ViewBindings.findChildViewById(rootView, id);
      if (addressName == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new RowGeoLocatorGeocodeAddressSearchBinding((LinearLayout) rootView, addressName);
    }
    // With a single lookup, id can only hold geo_locator_address_name at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
