/*
 * Shows a map screen with clustered points of interest, place search and the device's own
 * location. getMapAsync in onViewCreated leads to onMapReady, which places the camera at a
 * configured start and builds the MapClusterLoader and MapMarkerRenderer. On resume a
 * LocationProvider connects, and its onConnected callback asks for location updates.
 * onLocationChanged then centers the map once and recomputes marker distances. Picking a search
 * suggestion fetches place details, drops a red marker and recenters the map. Menu items open the
 * filter screen or toggle the search field, marker taps open a detail screen, and onPause
 * disconnects the provider.
 */
package com.dratarel.mobile.hybrid.geolocator;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.BaseNativeFragment;
import com.dratarel.mobile.hybrid.geolocator.map.GeoPlaceAutocompleteAdapter;
import com.dratarel.mobile.hybrid.geolocator.map.LocationProvider;
import com.dratarel.mobile.hybrid.geolocator.poi.MapClusterLoader;
import com.dratarel.mobile.hybrid.geolocator.poi.MapMarker;
import com.dratarel.mobile.hybrid.geolocator.poi.MapMarkerRenderer;
import com.dratarel.mobile.hybrid.utils.OnSafeClickListener;
import com.dratarel.mobile.model.DataItem;
import com.dratarel.mobile.model.JsonData;

public class GeoLocatorMapFragment extends BaseNativeFragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMyLocationButtonClickListener, LocationListener, GoogleMap.OnMarkerClickListener, OnMapReadyCallback {

    public static String PAGE_NAME = "geolocator_map";

    /**
     * Shared by every connection and passed to requestLocationUpdates in onConnected.
     * LocationRequest intervals are in milliseconds: updates are wanted about every 5000 ms and
     * accepted as fast as every 16 ms.
     */
    private final static LocationRequest REQUEST = LocationRequest.create()
            .setInterval(5000)
            .setFastestInterval(16)
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

    private GoogleMap map;
    private FloatingActionButton buttonMapType;
    private FloatingActionButton buttonMyLocation;
    private FloatingActionButton buttonListFloating;
    private View searchLayout;
    private TextView loadingIndicator;
    private AutoCompleteTextView autocompleteSearchView;
    private SupportMapFragment mapFragment;

    private GeoPlaceAutocompleteAdapter autocompleteSearchAdapter;

    private MapClusterLoader<MapMarker> mapClusterLoader;
    private MapMarkerRenderer mapMarkerRenderer;

    private LocationProvider locationProvider;
    /**
     * At most one search marker is on the map: the previous one is removed before a new place is
     * marked.
     */
    private Marker searchMarker = null;

    /**
     * Becomes true once the camera has actually moved to a known device location. Later location
     * updates then stop moving the camera.
     */
    private boolean isMapInitiallyCentered = false;

    /**
     * Maps the tapped suggestion position to its place ID and asks the Places Geo Data API for
     * details. The result arrives asynchronously in mUpdatePlaceDetailsCallback. Any exception is
     * only logged, so a bad selection leaves the map unchanged.
     */
    private AdapterView.OnItemClickListener autocompleteSearchClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // Retrieve the place ID of the selected item from the adapter.
                final String placeId = autocompleteSearchAdapter.getItem(position).getPlaceId();
                // Uses the same GoogleApiClient that setUpLocationProviderIfNeeded connects on
                // resume.
                PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi.getPlaceById(locationProvider.getApiClient(), placeId);
                placeResult.setResultCallback(mUpdatePlaceDetailsCallback);
                AppLogger.logInfo("Called getPlaceById to get Place details for " + placeId);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    };

    /**
     * Callback for results from a Places Geo Data API query that marks the first place result
     * on the map and moves the camera to it.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            try {
                // On a failed status the buffer is still released and nothing on the map changes.
                if (!places.getStatus().isSuccess()) {
                    AppLogger.logInfo("Place query did not complete. Error: " + places.getStatus().toString());
                    places.release();
                    return;
                }
                // Get the Place object from the buffer.
                final Place place = places.get(0);
                final LatLng center = place.getLatLng();

                if (searchMarker != null) {
                    searchMarker.remove();
                }
                searchMarker = getMap().addMarker(new MarkerOptions()
                        .position(center)
                        .title("")
                        .snippet("")
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

                // After a pick, the search field and keyboard are closed so the map is
                // unobstructed.
                hide(searchLayout);
                activity.hideKeyboard();

                // The zoom level comes from settings, with 0 passed as the fallback. Markers are
                // loaded if needed before distances are measured. Distances are measured from the
                // searched place, not from the device.
                getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(center, getHalApplication().getSettings().getIntProperty("geo.locator.my.location.zoom", 0)));
                mapClusterLoader.loadMarkersIfNeeded();
                mapClusterLoader.recalculateMarkerDistances(center.latitude, center.longitude);
                AppLogger.logInfo("Place details received: " + place.getName());
                // The buffer is released only after the place's name and position have been read
                // from it.
                places.release();
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    };

    /**
     * Called by GeoLocatorMarkerFilterFragment on back press, so the checked flags edited there
     * take effect on the map.
     */
    public void refreshMarkers() {
        mapClusterLoader.refreshMarkers();
    }

    protected void setMapInitiallyCentered(boolean isInitiallyCentered) {
        this.isMapInitiallyCentered = isInitiallyCentered;
    }

    protected GoogleMap getMap() {
        return map;
    }

    /**
     * Uses INVISIBLE rather than GONE, so the view keeps its layout space. Any state other than
     * VISIBLE, GONE included, becomes VISIBLE.
     */
    private void toggleVisibility(View view) {
        view.setVisibility((view.getVisibility() == View.VISIBLE) ? View.INVISIBLE : View.VISIBLE);
    }

    private void hide(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Checks again on each call. The result gates the options menu, the buttons, the location
     * provider and the map setup.
     */
    private boolean isGoogleServiceAvailable() {
        int errId = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity().getApplicationContext());
        return errId == ConnectionResult.SUCCESS;
    }

    /**
     * Without permission only a snackbar is shown. With permission, distances are recomputed from
     * the map's my-location fix; if no fix exists yet, neither the camera nor the distances
     * change.
     */
    public void onMyLocationClicked(View view) {
        if (hasLocationPermission()) {
            centerMapOnMyLocation();
            Location loc = (getMap() != null) ? getMap().getMyLocation() : null;
            if (loc != null) {
                mapClusterLoader.recalculateMarkerDistances(loc.getLatitude(), loc.getLongitude());
            }
        } else {
            activity.showSnackbar(getString(R.string.geolocator_map_label_location_unknown));
        }
    }

    /**
     * Either coarse or fine permission is enough.
     */
    private boolean hasLocationPermission() {
        int coarsePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int finePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (coarsePermission == PackageManager.PERMISSION_GRANTED || finePermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing until onMapReady has stored the map and the map has a my-location fix, which
     * needs the my-location layer enabled. The centered flag is set only when the camera really
     * moves.
     */
    protected void centerMapOnMyLocation() {
        if (map == null) {
            // Map is not ready yet.
            return;
        }
        Location location = map.getMyLocation();
        if (location != null) {
            LatLng myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, getHalApplication().getSettings().getIntProperty("geo.locator.my.location.zoom", 0)));
            setMapInitiallyCentered(true);
        }
    }

    /**
     * Switches only between normal and hybrid; any other current type, such as satellite, goes
     * back to normal.
     */
    public void onMapTypeClicked(View view) {
        GoogleMap map = getMap();
        if (map == null) {
            // Map is not ready yet.
            return;
        }
        if (map.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
            map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        } else {
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closes search first so it does not overlap the filter screen. Until the loader exists
        // and has loaded marker types, a message is shown instead of opening the screen.
        if (item.getItemId() == R.id.mi_geo_locator_filter) {
            hide(searchLayout);
            hideKeyboard(autocompleteSearchView);
            if (mapClusterLoader != null && mapClusterLoader.getGeoLocatorMarkerTypes() != null) {
                activity.getNavigator().launchScreen(GeoLocatorMarkerFilterFragment.class, mapClusterLoader.getGeoLocatorMarkerTypes(), this);
            } else {
                activity.showSessionExpiredMessage(R.string.geolocator_map_label_loading_not_finished);
            }
            return true;
        } else if (item.getItemId() == R.id.mi_geo_locator_search) {
            // The keyboard follows the new visibility of the search field, shown when the field
            // opens and hidden when it closes.
            toggleVisibility(searchLayout);
            if (searchLayout.getVisibility() == View.VISIBLE) {
                showKeyboard(autocompleteSearchView);
            } else {
                hideKeyboard(autocompleteSearchView);
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Matches onCreate, which only requests an options menu when Play services are present.
        if (isGoogleServiceAvailable()) {
            inflater.inflate(R.menu.geo_locator_menu, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These two buttons are hidden without Play services, but the code below still finds them
        // again and attaches click listeners.
        if (!isGoogleServiceAvailable()) {
            hide(view.findViewById(R.id.geo_locator_map_type_button));
            hide(view.findViewById(R.id.geo_locator_my_location_button));
        }

        buttonMyLocation = view.findViewById(R.id.geo_locator_my_location_button);
        buttonMyLocation.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                onMyLocationClicked(view);
            }
        });

        buttonMapType = view.findViewById(R.id.geo_locator_map_type_button);
        buttonMapType.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                onMapTypeClicked(view);
            }
        });

        searchLayout = view.findViewById(R.id.geo_locator_search_layout);
        // The search field, loading indicator and list button all start hidden. The indicator and
        // list button are handed to MapClusterLoader in setupMarkerCluster.
        hide(searchLayout);

        loadingIndicator = view.findViewById(R.id.geo_locator_marker_loading_indicator);
        hide(loadingIndicator);

        buttonListFloating = view.findViewById(R.id.geo_locator_list_markers_button);
        buttonListFloating.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                onMarkerListButtonTap(view);
            }
        });
        hide(buttonListFloating);

        autocompleteSearchView = view.findViewById(R.id.geo_locator_autocomplete_search);
        autocompleteSearchView.setOnItemClickListener(autocompleteSearchClickListener);

        // The map is a child fragment; getMapAsync later calls onMapReady on this fragment.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.geo_locator_map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_geo_locator_map;
    }

    @Override
    public String pageName() {
        return PAGE_NAME;
    }

    @Override
    public int useTitleId() {
        return R.string.geolocator_title_map_title;
    }

    @Override
    public boolean useKeepAliveFrame() {
        return true;
    }

    /**
     * Passes the loader's filtered marker list to the list screen, with this fragment as the
     * caller.
     */
    public void onMarkerListButtonTap(View view) {
        activity.getNavigator().launchScreen(GeoLocatorListFragment.class, mapClusterLoader.getFilteredGeoLocatorMarkers(), this);
    }

    /**
     * The provider connects on every resume and disconnects in onPause, so location updates only
     * arrive while the screen is in the foreground.
     */
    @Override
    public final void onResume() {
        super.onResume();
        setUpLocationProviderIfNeeded();
    }

    /**
     * The provider is created once and reused across resumes. The autocomplete adapter is rebuilt
     * on each resume with the provider's client.
     */
    private void setUpLocationProviderIfNeeded() {
        if (isGoogleServiceAvailable()) {
            if (locationProvider == null) {
                locationProvider = new LocationProvider(activity, this, this);
            }
            if (locationProvider != null) {
                locationProvider.connect();
            }

            autocompleteSearchAdapter = new GeoPlaceAutocompleteAdapter(activity, locationProvider.getApiClient(), null);
            autocompleteSearchView.setAdapter(autocompleteSearchAdapter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (locationProvider != null) {
            locationProvider.disconnect();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(isGoogleServiceAvailable());
    }

    /**
     * The check on getLastLocation runs before setLastLocation stores this update. Distances are
     * therefore recomputed only while the provider holds no last location, as with the first
     * update stored here; later updates just replace the stored location.
     */
    @Override
    public void onLocationChanged(final Location location) {
        centerMapOnMyLocationIfNeeded();
        if (locationProvider.getLastLocation() == null && mapClusterLoader != null) {
            mapClusterLoader.recalculateMarkerDistances(location.getLatitude(), location.getLongitude());
        }
        locationProvider.setLastLocation(location);
    }

    private void centerMapOnMyLocationIfNeeded() {
        if (map == null) {
            return;
        }

        if (!isMapInitiallyCentered) {
            centerMapOnMyLocation();
        }
    }

    /**
     * Returning false leaves the map's default handling of the button in place.
     */
    @Override
    public boolean onMyLocationButtonClick() {
        return false;
    }

    /**
     * The start camera position and zoom come from settings, each with 0 passed as the fallback.
     * The my-location layer is enabled only with permission. The map's built-in buttons are turned
     * off because this screen has its own floating buttons. The cluster setup runs last because it
     * reads the stored map.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        if (isGoogleServiceAvailable()) {
            AppSettings props = getHalApplication().getSettings();
            final LatLng startPos = new LatLng(props.getDoubleProperty("geo.locator.start.latitude", 0), props.getDoubleProperty("geo.locator.start.longitude", 0));
            final int startZoom = props.getIntProperty("geo.locator.start.zoom", 0);
            this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(startPos, startZoom));

            if (hasLocationPermission()) {
                setMyLocationEnabled();
            }
            this.map.getUiSettings().setMyLocationButtonEnabled(false);
            this.map.getUiSettings().setZoomControlsEnabled(false);
            this.map.getUiSettings().setMapToolbarEnabled(false);
            if (this.map.getMapType() == GoogleMap.MAP_TYPE_NONE) {
                this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
            setupMarkerCluster();
        }
    }

    /**
     * Calls setMyLocationEnabled on map directly, so it throws if the map is not ready yet.
     * onConnected calls it only once the map is stored.
     */
    public void setMyLocationEnabled() {
        map.setMyLocationEnabled(true);
    }

    /**
     * If the map becomes ready again, the previous loader's items are cleared before a new loader
     * and renderer replace it. The loader becomes the camera-move listener and supplies the
     * info-window adapter.
     */
    private void setupMarkerCluster() {
        ClusterManager<MapMarker> mgr = mapClusterLoader;
        if (mgr != null) {
            mgr.clearItems();
        }
        mapClusterLoader = new MapClusterLoader<>((MainActivity) getActivity(), getMap(), getHalApplication(), locationProvider, loadingIndicator, buttonListFloating);
        mapMarkerRenderer = new MapMarkerRenderer(activity, getMap(), mapClusterLoader);
        mapClusterLoader.setRenderer(mapMarkerRenderer);

        getMap().setOnCameraMoveListener(mapClusterLoader);
        getMap().setInfoWindowAdapter(mapClusterLoader.getMarkerManager());

        // Marker clicks are routed to this fragment rather than to the cluster manager (set after the
        // manager's own map listeners, which it sets on the next main-looper turn). The
        // cluster listeners, which return false, keep the map's defaults.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> getMap().setOnMarkerClickListener(this));
        // Both cluster listeners return false, so they do not consume the click.
        mapClusterLoader.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MapMarker>() {
            @Override
            public boolean onClusterClick(Cluster<MapMarker> cluster) {
                return false;
            }
        });
        mapClusterLoader.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MapMarker>() {
            @Override
            public boolean onClusterItemClick(MapMarker loc) {
                return false;
            }
        });

        // Runs the loader's camera-move handling once for the start position, without waiting for
        // the user to move the map.
        mapClusterLoader.onCameraMove();
    }

    /**
     * The connection can finish before the map is ready. In that case the layer is not enabled
     * here and onMapReady enables it instead. Updates are requested regardless of whether the map
     * exists yet.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        try {
            if (hasLocationPermission()) {
                if (map != null) {
                    setMyLocationEnabled();
                }
                // Updates are requested only with permission. Exceptions go to the error handler
                // instead of crashing.
                locationProvider.requestLocationUpdates(REQUEST, this);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            activity.getErrorHandler().handleException(e);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // The toast shows the numeric error code from the failed connection.
        Toast.makeText(getActivity().getBaseContext(), "Geo locator connection failed: " + connectionResult.getErrorCode(),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        AppLogger.logInfo("Geolocator disconnected!");
    }

    /**
     * The marker title serves as the document ID for the lookup. Returning true consumes the tap
     * and opens the detail screen. If no data item matches, false lets the map apply its default
     * tap behavior.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        final String markerId = marker.getTitle();
        DataItem data = mapClusterLoader.findGeoMarkerHelperByDocId(markerId);
        if (data != null) {
            activity.getNavigator().launchScreen(GeoLocatorMarkerFragment.class, new JsonData(data), this);
            return true;
        }
        return false;
    }
}
