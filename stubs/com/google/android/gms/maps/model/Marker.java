// Stands in for the Google Maps SDK of Play services (play-services-maps), which draws its map through the
// device's Play services. This map has no tiles: it is a plain view holding its markers as labelled child views
// at their places on a Web Mercator projection of its camera, and a tap on one reaches the map's listeners.
package com.google.android.gms.maps.model;

import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;

import java.util.function.Consumer;
import java.util.function.Function;

/** A marker: a label view (its title, its icon above) on the map's view, placed by the map's projection. */
public final class Marker {

    private final GoogleMap map;
    private final TextView view;
    private final Function<Marker, View> infoWindows;
    private View infoWindow;
    private LatLng position;
    private String title;
    private String snippet;

    /** Made by the map: a tap on the label goes to onTap, showInfoWindow asks infoWindows for the shown window. */
    public Marker(GoogleMap map, ViewGroup mapView, MarkerOptions options, Consumer<Marker> onTap, Function<Marker, View> infoWindows) {
        this.map = map;
        this.infoWindows = infoWindows;
        this.view = new TextView(mapView.getContext());
        view.setOnClickListener(v -> onTap.accept(this));
        mapView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.snippet = options.snippet;
        setTitle(options.title);
        setIcon(options.icon);
        setZIndex(options.zIndex);
        setPosition(options.position);
    }

    public LatLng getPosition() {
        return position;
    }

    /** Also places the label again (the map calls it when its camera moves). */
    public void setPosition(LatLng position) {
        this.position = position;
        Point p = map.getProjection().toScreenLocation(position);
        view.setTranslationX(p.x);
        view.setTranslationY(p.y);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        view.setText(title);
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        view.setCompoundDrawablesWithIntrinsicBounds(null, icon == null || icon.bitmap == null ? null
                : new BitmapDrawable(view.getResources(), icon.bitmap), null, null);
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setZIndex(float zIndex) {
        view.setZ(zIndex);
    }

    public void remove() {
        hideInfoWindow();
        if (view.getParent() != null)
            ((ViewGroup) view.getParent()).removeView(view);
    }

    /**
     * Other markers' windows stay as they are here, unlike the Maps SDK, which shows only one info
     * window at a time.
     */
    public void showInfoWindow() {
        infoWindow = infoWindows.apply(this);
    }

    /**
     * Private here, unlike the Maps SDK, where hideInfoWindow is public.
     */
    private void hideInfoWindow() {
        if (isInfoWindowShown())
            ((ViewGroup) infoWindow.getParent()).removeView(infoWindow);
    }

    public boolean isInfoWindowShown() {
        return infoWindow != null && infoWindow.getParent() != null;
    }
}
