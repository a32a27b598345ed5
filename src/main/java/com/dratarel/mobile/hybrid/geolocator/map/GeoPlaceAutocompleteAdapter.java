/*
 * Supplies place-search suggestions to an autocomplete text view. Its Filter queries the Places
 * autocomplete API on the filter's worker thread, limited to bounds read from app settings and the
 * given filter. The frozen predictions are stored in the predictions field on the main thread,
 * where getCount, getItem and getView read them. Each row shows a prediction's full text, which is
 * also what a picked item is converted into. When the client is not connected or the query fails,
 * the list becomes empty.
 */
package com.dratarel.mobile.hybrid.geolocator.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataBufferUtils;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class GeoPlaceAutocompleteAdapter extends ArrayAdapter<AutocompletePrediction> implements Filterable {

    private MainActivity activity;
    private GoogleApiClient apiClient;
    /**
     * Null until the first non-null query is published; only publishResults writes it.
     */
    private ArrayList<AutocompletePrediction> predictions;
    /**
     * Built once from four settings, each defaulting to 0.0, so with none set both corners are
     * (0,0). LatLngBounds rejects a southwest latitude above the northeast one.
     */
    private LatLngBounds searchBounds;
    private AutocompleteFilter autocompleteFilter;

    public GeoPlaceAutocompleteAdapter(MainActivity activity, GoogleApiClient apiClient, AutocompleteFilter autocompleteFilter) {
        // The row layout given to super goes unused, because getView inflates its own row.
        super(activity.getApplicationContext(), android.R.layout.simple_expandable_list_item_2, android.R.id.text1);
        this.activity = activity;
        this.apiClient = apiClient;
        this.autocompleteFilter = autocompleteFilter;
        AppSettings settings = activity.getApp().getSettings();
        this.searchBounds =
                new LatLngBounds(new LatLng(
                        settings.getDoubleProperty("geo.locator.search.region.southwest.latitude", 0.0),
                        settings.getDoubleProperty("geo.locator.search.region.southwest.longitude", 0.0)),
                        new LatLng(
                                settings.getDoubleProperty("geo.locator.search.region.northeast.latitude", 0.0),
                                settings.getDoubleProperty("geo.locator.search.region.northeast.longitude", 0.0)));

    }

    /**
     * Blocks for up to 60 seconds waiting for the result, so it has to run off the main thread, as
     * performFiltering does. It returns null when the client is not connected or the status is not
     * a success; in the failure case the buffer is released first. On success, freezeAndClose
     * copies the predictions into frozen objects and closes the buffer, so the list stays usable
     * afterwards.
     */
    private ArrayList<AutocompletePrediction> fetchPredictions(CharSequence constraint) {
        if (apiClient.isConnected()) {
            AppLogger.logInfo("Starting autocomplete query for: " + constraint);
            PendingResult<AutocompletePredictionBuffer> results =
                    Places.GeoDataApi
                            .getAutocompletePredictions(apiClient, constraint.toString(),
                                    searchBounds, autocompleteFilter);

            AutocompletePredictionBuffer autocompletePredictions = results
                    .await(60, TimeUnit.SECONDS);

            final Status status = autocompletePredictions.getStatus();
            if (!status.isSuccess()) {
                // The activity shows the common error label before the failure is logged.
                activity.showSessionExpiredMessage(R.string.common_label_error);
                AppLogger.logInfo("Place search autocomplete prediction API error: " + status.toString());
                autocompletePredictions.release();
                return null;
            }

            AppLogger.logInfo("Place search autocomplete received " + autocompletePredictions.getCount() + " predictions.");

            return DataBufferUtils.freezeAndClose(autocompletePredictions);
        }
        AppLogger.logInfo("Place search autocomplete not possible. Client not connected.");
        return null;
    }

    @Override
    public AutocompletePrediction getItem(int position) {
        // Only called for positions below getCount(), which is 0 while predictions is null.
        return predictions.get(position);
    }

    @Override
    public int getCount() {
        // Counts as empty while no query has run or the last one returned null.
        return predictions == null ? 0 : predictions.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // This full text is what the text field receives when a suggestion is picked.
                if (resultValue instanceof AutocompletePrediction) {
                    return ((AutocompletePrediction) resultValue).getFullText(null);
                } else {
                    return super.convertResultToString(resultValue);
                }
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint returns empty results without any query.
                if (constraint != null) {
                    // The list is fetched on the filter's worker thread and only handed to the
                    // shared field in publishResults, on the main thread.
                    ArrayList<AutocompletePrediction> fetched = fetchPredictions(constraint);

                    if (fetched != null) {
                        filterResults.values = fetched;
                        filterResults.count = fetched.size();
                    }
                }
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A null constraint leaves the previous predictions in place. The empty result
                // still invalidates the data set below.
                if (constraint != null) {
                    predictions = results != null ? (ArrayList<AutocompletePrediction>) results.values : null;
                }
                // Results with entries refresh the rows. An empty, failed or null-constraint
                // result invalidates the data set instead.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is never reused.
        AutocompletePrediction item = getItem(position);
        View row = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.row_geo_locator_geocode_address_search, parent, false);
        ((TextView) row.findViewById(R.id.geo_locator_address_name))
        .setText(item.getFullText(null));
        return row;
    }

}
