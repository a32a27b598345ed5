/*
 * Fetches point-of-interest markers from a service, filters them by type and feeds them to a map
 * clustering manager whenever the camera moves. onCameraMove drives everything: it requests marker
 * types, then either loads the full list once or, when the dynamic-loading setting is on, reloads
 * for buffered visible bounds above a minimum zoom. A loading task stores the parsed result,
 * refreshMarkers rebuilds the MapMarker list and the filtered copy, and a drawing task adds only
 * markers inside the visible region before clustering. One shared text view shows the loading and
 * zoom-out messages independently through LoaderIndicatorPlayer.
 */
package com.dratarel.mobile.hybrid.geolocator.poi;

import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.dratarel.mobile.hybrid.AppHttpConnection;
import com.dratarel.mobile.hybrid.AppLoaderTask;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.geolocator.map.GeoDistanceCalculator;
import com.dratarel.mobile.hybrid.geolocator.map.LocationProvider;
import com.dratarel.mobile.model.DataItem;
import com.dratarel.mobile.model.GeoLocatorMarkerTypes;
import com.dratarel.mobile.model.GeoLocatorMarkers;

import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapClusterLoader<T extends ClusterItem> extends ClusterManager<T> implements GoogleMap.OnCameraMoveListener {
    private MainActivity activity;
    private HalApplication halApplication;
    private LocationProvider locationProvider;

    private GoogleMap map;
    /**
     * Markers currently handed to the clusterer; replaced as a whole by setMarkersForDrawing and
     * copied by each drawing task.
     */
    private List<MapMarker> mapMarkerItems = new ArrayList<>();
    /**
     * Last list parsed from the service; stays null until the first successful load, so
     * findGeoMarkerHelperByDocId may only be called after one.
     */
    private GeoLocatorMarkers geoLocatorMarkers;
    /**
     * Guards the single full load when dynamic loading is off; it is set before the task runs, so
     * a failed fetch does not trigger another load on later camera moves.
     */
    private Boolean isInitiallyLoaded = false;
    /**
     * Items of geoLocatorMarkers whose type passes typesFilter, in the same order; it is rebuilt
     * in place, so a reference obtained from the getter keeps seeing updates.
     */
    private GeoLocatorMarkers filteredGeoLocatorMarkers = new GeoLocatorMarkers();
    private LoaderIndicatorPlayer loaderIndicatorPayler;
    /**
     * Hidden while a load is in flight and shown again only after a successful one.
     */
    private View listButton;

    public MapClusterLoader(MainActivity activity, GoogleMap map, HalApplication halApplication, LocationProvider locationProvider, TextView markersLoadingIndicatorTextView, View listButton) {
        super(activity, map);
        this.halApplication = halApplication;
        this.activity = activity;
        this.map = map;
        this.locationProvider = locationProvider;
        this.loaderIndicatorPayler = new LoaderIndicatorPlayer(markersLoadingIndicatorTextView);
        this.listButton = listButton;
    }

    // play loading and zoom out message in parallel. Don't hide loading message if it is still loading,
    // in case when zoom out message is hidden and vice versa, don't hide zoom message in case it is shown
    public class LoaderIndicatorPlayer {
        /**
         * Two flags record which messages are requested; the loading text has priority, so the
         * view shows it while loading is on, otherwise the zoom text, otherwise nothing.
         */
        TextView indicatorView;
        String loadingText;
        String zoomTooLargeText;
        boolean isLoadingShown = false;
        boolean isZoomOutShown = false;

        LoaderIndicatorPlayer(TextView indicatorView) {
            this.indicatorView = indicatorView;
            loadingText = getHalApplication(MapClusterLoader.this).getResources().getString(R.string.geolocator_map_label_loading);
            zoomTooLargeText = getHalApplication(MapClusterLoader.this).getResources().getString(R.string.geolocator_map_label_zoom_too_large);
        }
        public void hideIndicator(Indicate indicationType) {
            switch (indicationType) {
                case LOADING:
                    // Hiding a message that is not shown does nothing, so callers can hide without
                    // tracking state.
                    if (!isLoadingShown) {
                        return;
                    }
                    isLoadingShown = false;
                    // Clearing one flag falls back to the other message if it is still requested;
                    // for example, hiding LOADING while zoom-out is on rewrites the text instead
                    // of hiding the view.
                    if (isZoomOutShown) {
                        indicatorView.setText(zoomTooLargeText);
                        indicatorView.setVisibility(View.VISIBLE);
                    } else {
                        indicatorView.setVisibility(View.INVISIBLE);
                    }
                    break;

                case ZOOMOUT:
                    if (!isZoomOutShown) {
                        return;
                    }
                    isZoomOutShown = false;
                    if (isLoadingShown) {
                        indicatorView.setText(loadingText);
                        indicatorView.setVisibility(View.VISIBLE);
                    } else {
                        indicatorView.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }

        public void showIndicator(Indicate indicationType) {
            switch (indicationType) {
                case LOADING:
                    if (isLoadingShown) {
                        return;
                    }
                    isLoadingShown = true;
                    indicatorView.setText(loadingText);
                    indicatorView.setVisibility(View.VISIBLE);
                    break;

                case ZOOMOUT:
                    if (isZoomOutShown) {
                        return;
                    }
                    isZoomOutShown = true;
                    // During a load a zoom-out request only sets the flag; hideIndicator(LOADING)
                    // shows it later.
                    if (!isLoadingShown) {
                        indicatorView.setText(zoomTooLargeText);
                        indicatorView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    enum Indicate {
        LOADING,
        ZOOMOUT
    }

    public void loadMarkersIfNeeded() {
        // Uses the provider's current buffered bounds; the fetch ignores them when dynamic loading
        // is off.
        loadMarkersIfNeeded(locationProvider.getBufferedBounds());
    }

    public void loadMarkersIfNeeded(LocationProvider.BufferedLatLngBounds bufferedBounds) {

        Boolean useDynamicLoading = halApplication.getSettings().getBoolean("geo.locator.dynamic.marker.loading", false);
        // With dynamic loading off, only the first call proceeds, because the double negation
        // returns once isInitiallyLoaded is true; with it on, every call starts a fetch for the
        // given bounds.
        if (false == useDynamicLoading) {
            if (false == Boolean.FALSE.equals(isInitiallyLoaded)) {
                return;
            }
            isInitiallyLoaded = true;
        }
        try {
            // Hidden before the task starts; onPostExecute restores it only when the fetch
            // succeeds.
            this.listButton.setVisibility(View.INVISIBLE);
            new MapMarkerLoadingTask(bufferedBounds).execute();
        } catch (Exception ex) {
            AppLogger.logTaggedException("Markers loading failed.", ex);
            activity.getErrorHandler().handleException(ex);
        }
    }

    /**
     * The constructor runs on the caller's thread and shows the loading indicator at once;
     * doInBackground fetches and parses off the UI thread, and onPostExecute hides the indicator
     * whether or not the fetch succeeded.
     */
    private class MapMarkerLoadingTask extends AsyncTask<Void, Void, GeoLocatorMarkers> {

        boolean isDynamicLoading;
        LocationProvider.BufferedLatLngBounds bounds;

        public MapMarkerLoadingTask(LocationProvider.BufferedLatLngBounds bounds) {
            this.bounds = bounds;
            // The setting is read again here, and this value alone decides the shape of the
            // request.
            isDynamicLoading = getHalApplication(MapClusterLoader.this).getSettings().getBoolean("geo.locator.dynamic.marker.loading", false);
            getLoaderIndicatorPlayer(MapClusterLoader.this).showIndicator(Indicate.LOADING);

        }

        @Override
        protected GeoLocatorMarkers doInBackground(Void... voids) {
            Uri.Builder locationListUril;
            try {
                // Dynamic mode sends the four buffered corner coordinates as query parameters;
                // otherwise the full list is requested.
                if (true == isDynamicLoading) {
                    locationListUril = getHalApplication(MapClusterLoader.this).buildServiceUri("mobile/geo-locator/location-list");

                    locationListUril.appendQueryParameter("northEastLatitude", String.valueOf(this.bounds.northeast.latitude));
                    locationListUril.appendQueryParameter("northEastLongitude", String.valueOf(this.bounds.northeast.longitude));
                    locationListUril.appendQueryParameter("southWestLatitude", String.valueOf(this.bounds.southwest.latitude));
                    locationListUril.appendQueryParameter("southWestLongitude", String.valueOf(this.bounds.southwest.longitude));

                } else {
                    locationListUril = getHalApplication(MapClusterLoader.this).buildServiceUri("mobile/geo-locator/location-list-all");
                }

                String query = locationListUril.build().toString();
                AppHttpConnection con = new AppHttpConnection(getActivity(MapClusterLoader.this));
                String json = con.fetchGet(new URL(query));
                Type geoLocatorMarkersType = new TypeToken<GeoLocatorMarkers>() {}.getType();
                return new Gson().fromJson(json, geoLocatorMarkersType);
            } catch (Exception ex) {
                AppLogger.logException(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(GeoLocatorMarkers geoLocatorMarkers) {
            if (geoLocatorMarkers != null) {
                // Replaces the whole stored marker set with the fetched one, then rebuilds and
                // redraws.
                setGeoLocatorMarkers(MapClusterLoader.this, geoLocatorMarkers);
                refreshMarkers();
                getListButton(MapClusterLoader.this).setVisibility(View.VISIBLE);
            } else {
                AppLogger.logInfo("Geo location list retrieval failed.");
                Toast.makeText(getActivity(MapClusterLoader.this), "Geo location list retrieval failed.", Toast.LENGTH_LONG).show();
            }
            getLoaderIndicatorPlayer(MapClusterLoader.this).hideIndicator(Indicate.LOADING);
        }
    }

    /**
     * Static accessors through which the inner task classes reach the outer instance's private
     * fields.
     */
    static MainActivity getActivity(MapClusterLoader mapClusterLoader) {
        return mapClusterLoader.activity;
    }

    static MapClusterLoader.LoaderIndicatorPlayer getLoaderIndicatorPlayer(MapClusterLoader mapClusterLoader) {
        return mapClusterLoader.loaderIndicatorPayler;
    }

    static HalApplication getHalApplication(MapClusterLoader mapClusterLoader) {
        return mapClusterLoader.halApplication;
    }

    static View getListButton(MapClusterLoader mapClusterLoader) {
        return mapClusterLoader.listButton;
    }

    /**
     * Copies mapMarkerItems at construction, so a later replacement of that list does not change
     * the set being added; the background step refills the cluster manager and onPostExecute runs
     * cluster() on the UI thread.
     */
    private class MapMarkerDrawingTask extends AsyncTask {
        LatLngBounds bounds;
        List<MapMarker> items;

        public MapMarkerDrawingTask(LatLngBounds bounds) {
            this.bounds = bounds;
            this.items = new ArrayList<>(mapMarkerItems);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            clearItems();
            for (MapMarker i : this.items) {
                LatLng latLng = i.getPosition();

                // Only markers inside the visible region are re-added; after panning, markers
                // outside the new view are dropped by clearItems and stay out.
                if (this.bounds.contains(latLng)) {
                    addItem((T) i);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            cluster();
        }
    }
    /**
     * Called on every camera move and after each refresh, each time with a fresh snapshot of the
     * visible region.
     */
    private void drawMarkers() {
        LatLngBounds latLngBounds = this.map.getProjection().getVisibleRegion().latLngBounds;
        new MapMarkerDrawingTask(latLngBounds).execute();
    }

    static void setGeoLocatorMarkers(MapClusterLoader mapClusterLoader, GeoLocatorMarkers geoLocatorMarkers) {
        mapClusterLoader.geoLocatorMarkers = geoLocatorMarkers;
    }

    /**
     * Null until the marker-types request succeeds; while it is null no type filtering is applied.
     */
    GeoLocatorMarkerTypes typesFilter = null;

    private void loadMarkerTypesIfNeeded() {
        // A null parse result leaves the filter null, so the next camera move requests the types
        // again.
        if (null != typesFilter) {
            return;
        }
        try {
            new AppLoaderTask(activity, AppLoaderTask.Method.Get, "/mobile/geo-locator/marker-types") {
                @Override
                protected void onPostExecute(String resultJson) {
                    Gson gson = new Gson();
                    GeoLocatorMarkerTypes geoLocatorMarkerTypes = gson.fromJson(resultJson, GeoLocatorMarkerTypes.class);
                    if (geoLocatorMarkerTypes != null) {
                        typesFilter = geoLocatorMarkerTypes;
                    }
                }
            }.execute();

        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }
    private void loadMarkersDynamically(CameraPosition cameraPosition) {

        // Below the configured minimum zoom no load happens and the zoom-out message shows; for
        // example, with a setting of 12 and camera zoom 10.5, 12 > 10.5, so the method returns
        // early.
        if (halApplication.getSettings().getIntProperty("geo.locator.max.loading.zoom", 0) > cameraPosition.zoom) {
            this.loaderIndicatorPayler.showIndicator(Indicate.ZOOMOUT);
            return;
        }
        this.loaderIndicatorPayler.hideIndicator(Indicate.ZOOMOUT);

        LatLngBounds latLngBounds = this.map.getProjection().getVisibleRegion().latLngBounds;

        // The provider decides whether the visible region has left the buffered area; only then
        // are the stored bounds updated and a fetch started for a buffered version of the visible
        // region.
        if (locationProvider.isReloadNeeded(latLngBounds)) {
            locationProvider.updateBufferedBounds(latLngBounds);
            loadMarkersIfNeeded(LocationProvider.createBufferedBounds(latLngBounds));
        }
    }

    /**
     * Removes each old item's rendered Marker through the marker manager, then swaps in the new
     * list; items never rendered have no marker and are only logged.
     */
    private void setMarkersForDrawing(List<MapMarker> markers) {
        for (MapMarker i : this.mapMarkerItems) {
            Marker marker = i.getMarker();
            if (null != marker) {
                getMarkerManager().remove(marker);
            } else {
                AppLogger.logInfo("Marker is null and can not be removed!");
            }

        }

        // Empties the cluster manager so old items do not linger until the next drawing task.
        clearItems();
        this.mapMarkerItems.clear();
        this.mapMarkerItems.addAll(markers);
    }

    @Override
    public void onCameraMove() {
        // Order matters: the types request first, then loading according to the setting, then a
        // redraw of whatever is already loaded for the new view.
        loadMarkerTypesIfNeeded();
        Boolean useDynamicLoading = halApplication.getSettings().getBoolean("geo.locator.dynamic.marker.loading", false);
        if (Boolean.FALSE.equals(useDynamicLoading)) {
            loadMarkersIfNeeded();
        } else {
            loadMarkersDynamically(this.map.getCameraPosition());
        }
        drawMarkers();
    }

    /**
     * Linear scan over the full, unfiltered list that returns the first item whose document id
     * matches, or null when none does.
     */
    public DataItem findGeoMarkerHelperByDocId(String docId) {
        for (DataItem i : this.geoLocatorMarkers.getData()) {
            String itemDocId = i.getString(GeoLocatorMarkers.DOCID);
            if (itemDocId != null && itemDocId.equals(docId)) {
                return i;
            }
        }
        return null;
    }

    public GeoLocatorMarkers getFilteredGeoLocatorMarkers() {
        return filteredGeoLocatorMarkers;
    }

    public GeoLocatorMarkerTypes getGeoLocatorMarkerTypes() {
        return typesFilter;
    }

    public GeoLocatorMarkers getGeoLocatorMarkers() {
        return geoLocatorMarkers;
    }

    /**
     * Writes distance text and value into each item with a usable position, sorts the full list by
     * distance, then rebuilds the filtered list from the sorted order.
     */
    public void recalculateMarkerDistances(Double selfLatitude, Double selfLongitude) {
        if (null == this.geoLocatorMarkers) {
            return;
        }
        GeoDistanceCalculator distanceCalculator = new GeoDistanceCalculator(selfLatitude, selfLongitude);
        for (DataItem i : this.geoLocatorMarkers.getData()) {
            Double latitude = i.getDouble(GeoLocatorMarkers.LATITUDE);
            Double longitude = i.getDouble(GeoLocatorMarkers.LONGITUDE);

            distanceCalculator.setTarget(latitude, longitude);
            Boolean isTargetSet = distanceCalculator.getTargetSet();

            // Items whose target could not be set keep whatever distance fields they already had.
            if (isTargetSet) {
                Float distanceInMeters = distanceCalculator.distanceMeters();
                i.setString(GeoLocatorMarkers.DISTANCE_TEXT, distanceCalculator.toString());
                i.setFloat(GeoLocatorMarkers.DISTANCE_FLOAT, distanceInMeters);
            }
        }

        Collections.sort(this.geoLocatorMarkers.getData(), new Comparator<DataItem>() {
            @Override
            public int compare(DataItem lhs, DataItem rhs) {
                String lhsString = (String) lhs.get(GeoLocatorMarkers.DISTANCE_FLOAT);
                String rhsString = (String) rhs.get(GeoLocatorMarkers.DISTANCE_FLOAT);
                // A pair where either distance is empty compares as equal.
                if (TextUtils.isEmpty(lhsString) || TextUtils.isEmpty(rhsString)) {
                    return 0;
                }
                Float lhsFloat = Float.valueOf(lhsString);
                Float rhsFloat = Float.valueOf(rhsString);
                return lhsFloat.compareTo(rhsFloat);
            }
        });

        // Cleared in place rather than replaced, so the object returned by
        // getFilteredGeoLocatorMarkers stays current.
        filteredGeoLocatorMarkers.getData().clear();

        for (DataItem item : geoLocatorMarkers.getData()) {
            if (typesFilter != null) {
                Integer typeId = item.getInteger(GeoLocatorMarkers.TYPEID);
                if (!typesFilter.isChecked(typeId)) {
                    continue;
                }
            }
            filteredGeoLocatorMarkers.add(item);
        }
    }

    public void refreshMarkers() {
        // With no list or an empty list loaded it returns before touching anything, so markers
        // already drawn remain.
        if ((null == this.geoLocatorMarkers) || (0 == this.geoLocatorMarkers.size())) {
            return;
        }
        Location location = locationProvider.getLastLocation();
        // Distances and sort order are refreshed only when the provider has a last location.
        if (location != null) {
            recalculateMarkerDistances(location.getLatitude(), location.getLongitude());
        }

        List<MapMarker> markers = new ArrayList<>();

        // The filtered list is rebuilt here as well, because recalculateMarkerDistances is skipped
        // without a location; each item that passes also becomes a MapMarker carrying its document
        // id, type id and position.
        filteredGeoLocatorMarkers.getData().clear();
        for (DataItem i : this.geoLocatorMarkers.getData()) {
            if (typesFilter != null) {
                Integer typeId = i.getInteger(GeoLocatorMarkers.TYPEID);
                if (!typesFilter.isChecked(typeId)) {
                    continue;
                }
            }
            filteredGeoLocatorMarkers.add(i);
            MapMarker marker = new MapMarker();
            marker.setDocId(i.getString(GeoLocatorMarkers.DOCID));
            marker.setTypeId(i.getInteger(GeoLocatorMarkers.TYPEID));
            marker.setPosition(new LatLng(i.getDouble(GeoLocatorMarkers.LATITUDE), i.getDouble(GeoLocatorMarkers.LONGITUDE)));
            markers.add(marker);
        }
        // Old rendered markers are removed before the new list is drawn.
        setMarkersForDrawing(markers);
        drawMarkers();
    }
}
