/*
 * Holds one point for the map clusterer: its position, document id and type id, plus the Marker
 * the renderer attaches after drawing, so the loader can remove it later. Title and snippet are
 * always empty.
 */
package com.dratarel.mobile.hybrid.geolocator.poi;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterItem;

import java.io.Serializable;

public class MapMarker implements ClusterItem, Serializable {
    private LatLng position;
    private String docId;
    private Integer typeId;
    /**
     * Null until MapMarkerRenderer.onClusterItemRendered sets it.
     */
    private Marker marker;

    /**
     * Markers keep the map's default drawing order.
     */
    public Float getZIndex() {
        return null;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getSnippet() {
        return "";
    }

    public String getDocId() {
        return this.docId;
    }

    public Integer getTypeId() {
        return this.typeId;
    }

    public Marker getMarker() {
        return this.marker;
    }
    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    @Override
    public LatLng getPosition() {
        return this.position;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
