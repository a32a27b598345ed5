/*
 * Lists the marker types handed over by the map screen and lets the user toggle each type's
 * "checked" flag, stored as a "true"/"false" string in its DataItem. The list comes from
 * getJsonData, and the adapter reads it through getMarkerTypes. The row layout decides the toggle
 * style: an ImageView check is shown or hidden by tapping the row, otherwise a CheckBox is used.
 * On back, a map-screen caller is refreshed and shown again.
 */
package com.dratarel.mobile.hybrid.geolocator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.fragment.BaseNativeFragment;
import com.dratarel.mobile.hybrid.geolocator.poi.MarkerTypeToResourceMapper;
import com.dratarel.mobile.model.DataItem;
import com.dratarel.mobile.model.GeoLocatorMarkerTypes;
import com.dratarel.mobile.model.GeoLocatorMarkers;
import com.dratarel.mobile.model.JsonData;

public class GeoLocatorMarkerFilterFragment extends BaseNativeFragment {

    public static String PAGE_NAME = "geolocator_marker_filter";

    private GeoLocatorMarkerTypes markerTypes;

    private ListView typeListView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        JsonData jdata = getJsonData();
        // The cast expects the caller to have passed a GeoLocatorMarkerTypes, as the map screen's
        // filter menu item does.
        markerTypes = (GeoLocatorMarkerTypes) jdata;

        typeListView = view.findViewById(R.id.geo_locator_marker_type_listview);
        GeoLocatorMarkerTypeAdapter adapter = new GeoLocatorMarkerTypeAdapter(activity);
        typeListView.setAdapter(adapter);
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
            }
        });
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_geo_locator_marker_filter;
    }

    @Override
    public String pageName() {
        return PAGE_NAME;
    }

    @Override
    public int useTitleId() {
        return R.string.geolocator_filter_title;
    }

    /**
     * Consumes the back press only when a calling fragment is known. Without one, false leaves the
     * default back handling.
     */
    @Override
    public boolean useBackPressed() {
        if (calleeFragment != null) {
            if (calleeFragment instanceof GeoLocatorMapFragment) {
                ((GeoLocatorMapFragment) calleeFragment).refreshMarkers();
            }
            activity.getNavigator().showFragment(calleeFragment);
            return true;
        }
        return false;
    }

    /**
     * Gives the inner adapter access to the fragment's marker type list.
     */
    static GeoLocatorMarkerTypes getMarkerTypes(GeoLocatorMarkerFilterFragment fragment) {
        return fragment.markerTypes;
    }

    public class GeoLocatorMarkerTypeAdapter extends BaseAdapter {

        private Context context;

        public GeoLocatorMarkerTypeAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return getMarkerTypes(GeoLocatorMarkerFilterFragment.this).size();
        }

        @Override
        public Object getItem(int position) {
            return getMarkerTypes(GeoLocatorMarkerFilterFragment.this).get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Inflates a new row on every call instead of reusing convertView. The icon is chosen from
         * the type ID using the LIST icon variant. The row is bound as an image check or a
         * checkbox depending on the class of the check view in the inflated layout.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View gridView;

            gridView = inflater.inflate(R.layout.row_geo_locator_marker_filter, parent, false);

            final DataItem data = getMarkerTypes(GeoLocatorMarkerFilterFragment.this).get(position);

            ImageView imgResource = gridView.findViewById(R.id.geo_marker_filter_icon_resource);
            imgResource.setImageResource(MarkerTypeToResourceMapper.getIconResourceId(getHalApplication(), MarkerTypeToResourceMapper.MarkerIconType.LIST, data.getInteger(GeoLocatorMarkers.TYPEID)));

            View markerTypeView = gridView.findViewById(R.id.geo_marker_filter_type);
            if (gridView.findViewById(R.id.geo_locator_marker_type_check) instanceof ImageView) {
                bindCheckImageRow(markerTypeView, data);
            } else {
                bindCheckBoxRow(markerTypeView, data);
            }

            TextView txtMarkerType = gridView.findViewById(R.id.geo_marker_filter_type_name);
            // "textId" holds a string resource name that is resolved to an ID before being looked
            // up.
            txtMarkerType.setText(getString(getHalApplication().resolveStringResId(data.getString("textId"))));

            return gridView;
        }

        private void bindCheckBoxRow(View markerTypeView, final DataItem data) {
            CheckBox markerCheckView = (CheckBox) markerTypeView.findViewById(R.id.geo_locator_marker_type_check);
            // Boolean.parseBoolean treats anything other than "true" (ignoring case), null
            // included, as unchecked.
            markerCheckView.setChecked(Boolean.parseBoolean(data.getString("checked")));
            // The listener is attached after the initial setChecked, so binding the row does not
            // write its flag back.
            markerCheckView.setOnCheckedChangeListener((buttonView, isChecked) -> setCheckedState(data, buttonView, isChecked));
        }

        private void bindCheckImageRow(View markerTypeView, final DataItem data) {
            final ImageView markerCheckView = (ImageView) markerTypeView.findViewById(R.id.geo_locator_marker_type_check);
            if (Boolean.parseBoolean(data.getString("checked"))) {
                markerCheckView.setVisibility(View.VISIBLE);
            } else {
                markerCheckView.setVisibility(View.INVISIBLE);
            }
            // The whole type row takes the tap, not just the check image.
            markerTypeView.setOnClickListener(v -> toggleCheckImage(markerCheckView, data, v));
        }

        /**
         * Writes the flag as "true" or "false", matching what the bind methods parse.
         */
        private static void setCheckedState(DataItem data, CompoundButton buttonView, boolean isChecked) {
            buttonView.setChecked(isChecked);
            data.setString("checked", Boolean.toString(isChecked));
        }

        /**
         * The image's current visibility is taken as the current state. The view and the stored
         * flag are flipped together.
         */
        private static void toggleCheckImage(ImageView markerCheckView, DataItem data, View view) {
            if (markerCheckView.getVisibility() == View.VISIBLE) {
                markerCheckView.setVisibility(View.INVISIBLE);
                data.setString("checked", Boolean.FALSE.toString());
            } else {
                markerCheckView.setVisibility(View.VISIBLE);
                data.setString("checked", Boolean.TRUE.toString());
            }
        }

    }
}
