/*
 * Shows the details of one geolocator marker, taken from the first item of the fragment's JSON
 * data. onViewCreated runs the whole binding in order. It picks a list icon by marker type, hides
 * contact rows that have no value, and fills the texts and click listeners. It then starts an
 * optional background picture download and wires the email, web and phone rows to the activity's
 * navigator. It ends by calling onBindComplete, an empty hook that subclasses can override to add
 * to the bound view.
 */
package com.dratarel.mobile.hybrid.geolocator;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment;
import com.dratarel.mobile.hybrid.fragment.BaseNativeFragment;
import com.dratarel.mobile.hybrid.geolocator.poi.MarkerTypeToResourceMapper;
import com.dratarel.mobile.hybrid.utils.OnSafeClickListener;
import com.dratarel.mobile.model.DataItem;
import com.dratarel.mobile.model.GeoLocatorMarkers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class GeoLocatorMarkerFragment extends BaseNativeFragment {

    public static String markerPageName = "geolocator_marker";
    ImageView pictureView;

    /**
     * buildDirectionsUri appends "latitude,longitude" to this prefix to name the destination.
     */
    static String directionsUrlPrefix = "http://maps.google.com/maps?&daddr=";
    /**
     * Built once in onViewCreated and read later by the directions button's click listener.
     */
    Uri directionsUri;

    /**
     * Fetches a picture on a background thread and sets it on the given view on the main thread.
     * Any failure yields a null bitmap, which leaves the view without an image.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;

        public DownloadImageTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap markerImage = null;
            try {
                // A URL that does not open an HTTP connection fails this cast. That lands in the
                // catch below, like a connection or decode failure does.
                URLConnection connection = (HttpURLConnection) new URL(urldisplay).openConnection();
                connection.connect();
                // decodeStream returns null when the data cannot be decoded as an image.
                markerImage = BitmapFactory.decodeStream(connection.getInputStream());
            } catch (Exception e) {
                AppLogger.logInfo("Error occured when loading image in Geolocator details. " + e);
                AppLogger.logException(e);
            }
            return markerImage;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            imageView.setImageBitmap(result);
        }
    }

    @Override
    public int useTitleId() {
        return R.string.geolocator_title_map_title;
    }

    @Override
    public Class<? extends AbstractBaseFragment> shouldOverrideView(MainActivity activity, final String viewName) {
        return null;
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_geo_locator_marker;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the first item of the JSON data is shown; any further items are ignored.
        final DataItem item = getJsonData().get(0);
        // The URI is prepared now, so the directions click listener only has to read the field.
        directionsUri = buildDirectionsUri(item.getDouble(GeoLocatorMarkers.LATITUDE), item.getDouble(GeoLocatorMarkers.LONGITUDE));

        ImageView listIconView = (ImageView) view.findViewById(R.id.geo_marker_list_icon_resource);
        int iconResourceId = MarkerTypeToResourceMapper
                .getIconResourceId(getHalApplication(), MarkerTypeToResourceMapper.MarkerIconType.LIST, item.getInteger(GeoLocatorMarkers.TYPEID));
        // The icon id is looked up in every case, but it is applied only if the layout contains
        // the icon view.
        if (listIconView != null) listIconView.setImageResource(iconResourceId);

        // A phone, email or web row with an empty value is hidden together with its divider before
        // the texts are set. The texts are still written into the hidden views.
        bindContactRows(view, item);

        new DataSetter(getHalApplication(), view)
                .setText(R.id.geo_marker_name, item.getString(GeoLocatorMarkers.NAME))
                .setText(R.id.geo_marker_address, item.getString(GeoLocatorMarkers.ADDRESS))
                .setText(R.id.geo_marker_distance_text, item.getString(GeoLocatorMarkers.DISTANCE_TEXT))
                .setText(R.id.geo_marker_description, item.getString(GeoLocatorMarkers.DESCRIPTION))
                .setText(R.id.geo_marker_open_time, item.getString(GeoLocatorMarkers.OPEN_TIME))
                .putField(R.id.geo_marker_phone, item.getString(GeoLocatorMarkers.PHONE), new OnSafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        activity.getNavigator().dialPhone(item.getString(GeoLocatorMarkers.PHONE));
                    }
                })
                .setText(R.id.geo_marker_email, item.getString(GeoLocatorMarkers.EMAIL))
                .setText(R.id.geo_marker_web, item.getString(GeoLocatorMarkers.WEB_LINK))
                .setClickListener(R.id.geo_marker_get_directions_button, new OnSafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        activity.getNavigator().openNavigation(directionsUri);
                    }
                })
                .applyFields();

        pictureView = view.findViewById(R.id.geo_marker_picture_imageview);
        // The download starts only for a non-null, non-empty link; otherwise the image view keeps
        // what the layout gives it.
        if (!TextUtils.isEmpty(item.getString(GeoLocatorMarkers.PICTURE_LINK))) {
            new DownloadImageTask(pictureView).execute(item.getString(GeoLocatorMarkers.PICTURE_LINK));
        }

        // These handlers are looked up through the activity, not the fragment view. They act on
        // the text currently shown in each row at click time.
        bindContactActions();
        // Called last, after fields, listeners and the picture download are set up.
        onBindComplete(view, item);
    }

    @Override
    public String pageName() {
        return markerPageName;
    }

    /**
     * Each handler reads its row's TextView when clicked and passes the text to the navigator. For
     * email, the address is the only non-null argument.
     */
    private void bindContactActions() {
        getActivity().findViewById(R.id.geo_marker_email_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView email = (TextView) activity.findViewById(R.id.geo_marker_email);
                activity.getNavigator().sendEmail(email.getText().toString(), null, null, null, null);
            }
        });
        getActivity().findViewById(R.id.geo_marker_web_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView web = (TextView) activity.findViewById(R.id.geo_marker_web);
                activity.getNavigator().openWeb(web.getText().toString());
            }
        });
        getActivity().findViewById(R.id.geo_marker_phone_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tel = (TextView) activity.findViewById(R.id.geo_marker_phone);
                activity.getNavigator().dialPhone(tel.getText().toString());
            }
        });
    }

    /**
     * Each contact field controls both its row layout and the divider next to it, so a missing
     * value removes both.
     */
    private void bindContactRows(View parentView, DataItem item) {
        hideIfEmpty(parentView, item.getString(GeoLocatorMarkers.PHONE), R.id.geo_marker_phone_layout);
        hideIfEmpty(parentView, item.getString(GeoLocatorMarkers.PHONE), R.id.geo_marker_phone_divider);
        hideIfEmpty(parentView, item.getString(GeoLocatorMarkers.EMAIL), R.id.geo_marker_email_layout);
        hideIfEmpty(parentView, item.getString(GeoLocatorMarkers.EMAIL), R.id.geo_marker_email_divider);
        hideIfEmpty(parentView, item.getString(GeoLocatorMarkers.WEB_LINK), R.id.geo_marker_web_layout);
        hideIfEmpty(parentView, item.getString(GeoLocatorMarkers.WEB_LINK), R.id.geo_marker_web_divider);
    }

    /**
     * Only ever hides a view. A non-empty value leaves the visibility as the layout set it, and a
     * null string counts as empty.
     */
    protected void hideIfEmpty(View parentView, String textValue, int viewId) {
        if (TextUtils.isEmpty(textValue)) {
            parentView.findViewById(viewId).setVisibility(View.GONE);
        }
    }

    /**
     * For example, latitude 48.2 and longitude 16.37 produce the prefix followed by "48.2,16.37".
     */
    private Uri buildDirectionsUri(Double latitude, Double longitude) {
        String uriInString = directionsUrlPrefix + latitude + "," + longitude;
        AppLogger.logInfo("Build uri: " + uriInString + " for marker.");
        Uri directionsUri = Uri.parse(uriInString);
        return directionsUri;
    }

    public void onBindComplete(View view, final DataItem item) {
    }
}
