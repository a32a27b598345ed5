/*
 * Draws MapMarker items and clusters on a Google map, choosing each marker's icon from its type
 * id. Groups of three or more items render as a cluster, and smaller groups as single markers. A
 * boolean resource decides whether each icon is built straight from the drawable or by placing it
 * in an ImageView wrapped by IconGenerator. After drawing, the rendered Marker is stored back on
 * its item.
 */
package com.dratarel.mobile.hybrid.geolocator.poi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;

public class MapMarkerRenderer extends DefaultClusterRenderer<MapMarker> {

    ClusterManager<MapMarker> clusterManager;
    MainActivity activity;
    GoogleMap map;
    /**
     * One ImageView serves as the generator's content; its image is swapped before each makeIcon
     * call.
     */
    private final IconGenerator iconGenerator;
    private final ImageView imageView;

    public MapMarkerRenderer(MainActivity activity, GoogleMap map, ClusterManager<MapMarker> clusterManager) {
        super(activity.getApplicationContext(), map, clusterManager);

        this.clusterManager = clusterManager;
        this.activity = activity;
        this.map = map;

        Context context = activity.getApplicationContext();
        this.iconGenerator = new IconGenerator(context);

        this.imageView = new ImageView(context);
        imageView.setPadding(0, 0, 0, 0);
        this.iconGenerator.setContentView(imageView);
    }

    /**
     * Rasterises the drawable at its intrinsic size into an ARGB bitmap, so the icon appears
     * without IconGenerator's background.
     */
    private BitmapDescriptor createMarkerIcon(@DrawableRes int drawableRes) {
        Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), drawableRes, null);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster cluster) {
        // For example, a cluster of 2 draws two single markers, while one of 3 draws one cluster
        // icon.
        return cluster.getSize() > 2;
    }

    @Override
    protected void onBeforeClusterItemRendered(MapMarker item, MarkerOptions markerOptions) {
        try {
            int resource = MarkerTypeToResourceMapper.getIconResourceId(activity.getApp(), MarkerTypeToResourceMapper.MarkerIconType.MAP, item.getTypeId());
            imageView.setImageResource(resource);
            Bitmap icon = this.iconGenerator.makeIcon();

            boolean useAssets = activity.getResources().getBoolean(R.bool.use_custom_geolocator_map_marker_asset);
            if (useAssets) {
                // The marker title is set to the item's document id on either path.
                markerOptions.icon(createMarkerIcon(resource)).title(item.getDocId());
            } else {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon)).title(item.getDocId());
            }

        } catch (Exception ex) {
            // On failure markerOptions keeps the default marker icon and no title.
            AppLogger.logTaggedException("Item rendering failed.", ex);
        }
    }

    @Override
    protected void onClusterItemRendered(MapMarker clusterItem, Marker marker) {
        super.onClusterItemRendered(clusterItem, marker);
        // Stored so setMarkersForDrawing can remove this marker on the next refresh.
        clusterItem.setMarker(marker);
    }
}
