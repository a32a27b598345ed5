package com.dratarel.mobile.hybrid.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.RunningApp;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.PreloginFragment;
import com.dratarel.mobile.hybrid.geolocator.GeoLocatorListFragment;
import com.dratarel.mobile.hybrid.geolocator.GeoLocatorMapFragment;
import com.dratarel.mobile.hybrid.geolocator.GeoLocatorMarkerFilterFragment;
import com.dratarel.mobile.hybrid.geolocator.GeoLocatorMarkerFragment;
import com.dratarel.mobile.hybrid.geolocator.map.LocationProvider;
import com.dratarel.mobile.hybrid.geolocator.poi.MapClusterLoader;
import com.dratarel.mobile.hybrid.geolocator.poi.MapMarker;
import com.dratarel.mobile.hybrid.menu.NavigationMenuAdapter;
import com.dratarel.mobile.model.GeoLocatorMarkers;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.view.ClusterRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/** The branch locator from the pre-login menu: places and types from the server, filter, nearest-first list, details. */
@RunWith(RobolectricTestRunner.class)
public class GeoLocatorTest extends RunningApp {


    /**
     * Implements any interface with a proxy that answers each call by method name. A null answer
     * for a primitive return type would throw, so it is replaced by a zero: false, 0f, 0L, or else
     * int 0.
     */
    @SuppressWarnings("unchecked")
    private static <T> T device(Class<T> type, java.util.function.Function<String, Object> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object answer = answers.apply(method.getName());
            if (answer != null || !method.getReturnType().isPrimitive()) return answer;
            return method.getReturnType() == boolean.class ? (Object) false : method.getReturnType() == float.class ? (Object) 0f
                    : method.getReturnType() == long.class ? (Object) 0L : (Object) 0;
        });
    }

    /** The locator's map (the stand-in for Google's), its camera over the capital. */
    private static GoogleMap deviceMap(GeoLocatorMapFragment fragment) {
        // A one-element array lets the callback hand out the map. getMapAsync may deliver it after
        // returning, so idle() must run before map[0] is read.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.geo_locator_map)).getMapAsync(m -> map[0] = m);
        RunningApp.idle();
        // A fixed camera over 44.80, 20.45 at zoom 10 gives the loader a defined view to load for.
        map[0].moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(44.80, 20.45), 10));
        return map[0];
    }

    /**
     * Searches only the rows the ListView has laid out as children, so a row scrolled out of view
     * is not found. A missing row throws an AssertionError naming the text.
     */
    private static View row(MainActivity activity, int list, String text) {
        ListView view = activity.findViewById(list);
        for (int i = 0; i < view.getChildCount(); i++)
            if (RunningApp.shows(view.getChildAt(i), text)) return view.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    @Test
    public void placesFromTheServerFilteredNearestFirstWithDetails() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = RunningApp.start(server).get();
        PreloginFragment prelogin = (PreloginFragment) activity.getNavigator().getCurrentFragment();
        GridView dash = activity.findViewById(R.id.dash_grid_view);
        List<?> items = ((NavigationMenuAdapter) dash.getAdapter()).getItems();
        // Finds the locator by its target class, not its position, so reordering the menu does not
        // break the test. If no item matches, nothing opens and the cast below fails.
        for (int i = 0; i < items.size(); i++)
            if (((com.dratarel.mobile.hybrid.menu.NavigationMenuItem) items.get(i)).getActivityClass() == GeoLocatorMapFragment.class)
                prelogin.openMenuItem(i);
        RunningApp.idle();
        GeoLocatorMapFragment map = (GeoLocatorMapFragment) activity.getNavigator().getCurrentFragment();

        // the map, once the device has it ready, loads the places and their types as its camera moves
        AtomicInteger drawn = new AtomicInteger();
        MapClusterLoader<MapMarker> loader = new MapClusterLoader<>(activity, deviceMap(map), activity.getApp(),
                new LocationProvider(activity, map, map), activity.findViewById(R.id.geo_locator_marker_loading_indicator),
                activity.findViewById(R.id.geo_locator_list_markers_button));
        // The renderer only counts onClustersChanged calls; every other method returns null or a
        // zero.
        loader.setRenderer(device(ClusterRenderer.class, name -> {
            if ("onClustersChanged".equals(name)) drawn.incrementAndGet();
            return null;
        }));
        loader.onCameraMove();
        // Waits for both lists and at least two cluster updates before the counts are checked, so
        // the checks do not read a half-loaded state.
        RunningApp.idleUntil(() -> loader.getGeoLocatorMarkers() != null && loader.getGeoLocatorMarkerTypes() != null && drawn.get() > 1);
        assertEquals(6, loader.getGeoLocatorMarkers().size());
        assertEquals(4, loader.getGeoLocatorMarkerTypes().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.geo_locator_list_markers_button).getVisibility());

        // filter: the user unticks ATMs
        activity.getNavigator().launchScreen(GeoLocatorMarkerFilterFragment.class, loader.getGeoLocatorMarkerTypes(), map);
        RunningApp.idle();
        row(activity, R.id.geo_locator_marker_type_listview, "ATM").findViewById(R.id.geo_marker_filter_type).performClick();
        // Unticking only changes the filter; refreshMarkers applies it to the loaded places.
        loader.refreshMarkers();
        // standing at the river branch, the list starts with it and holds no ATM
        loader.recalculateMarkerDistances(44.8125, 20.4612);
        GeoLocatorMarkers list = loader.getFilteredGeoLocatorMarkers();
        // Six places less the unticked type leave 4, so that type held 2 of them.
        assertEquals(4, list.size());
        assertEquals("B-002", list.get(0).getString(GeoLocatorMarkers.DOCID));
        assertEquals("P-001", list.get(3).getString(GeoLocatorMarkers.DOCID));
        for (int i = 0; i < list.size(); i++) {
            assertFalse("500".equals(list.get(i).getString(GeoLocatorMarkers.TYPEID)));
            if (i > 0) assertTrue(list.get(i - 1).getDouble(GeoLocatorMarkers.DISTANCE_FLOAT) <= list.get(i).getDouble(GeoLocatorMarkers.DISTANCE_FLOAT));
        }

        activity.getNavigator().launchScreen(GeoLocatorListFragment.class, list, map);
        RunningApp.idle();
        View first = row(activity, R.id.geo_locator_listview, "River branch");
        assertEquals("Branch", ((TextView) first.findViewById(R.id.geo_marker_type_text)).getText().toString());
        ListView listView = activity.findViewById(R.id.geo_locator_listview);
        // The position passed, 1, is the index the list's click handler receives. It must match
        // the Head office row's place in the adapter.
        listView.performItemClick(row(activity, R.id.geo_locator_listview, "Head office"), 1, 0);
        RunningApp.idle();
        assertTrue(activity.getNavigator().getCurrentFragment() instanceof GeoLocatorMarkerFragment);
        View screen = activity.getWindow().getDecorView();
        assertTrue(RunningApp.shows(screen, "Main Street 1, Capital"));
        assertTrue(RunningApp.shows(screen, "+381 11 000 0001"));
    }
}
