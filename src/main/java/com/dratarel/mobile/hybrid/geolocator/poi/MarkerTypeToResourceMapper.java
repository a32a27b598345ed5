/*
 * Maps a marker type id to a drawable resource id in either the map or the list style. It picks a
 * drawable name by type, appends a suffix string when no session is active, and resolves the name
 * through the application.
 */
package com.dratarel.mobile.hybrid.geolocator.poi;

import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;

public class MarkerTypeToResourceMapper {

    public enum MarkerIconType {
        LIST,
        MAP
    }

    public static int getIconResourceId(HalApplication app, MarkerIconType type, Integer typeId) {
        // This default survives only if type is neither MAP nor LIST.
        String resource = "ic_geo_marker_map_partner";
        if (MarkerIconType.MAP.equals(type)) {
            // typeId must be non-null, since switching on it unboxes the Integer.
            switch (typeId) {
                case 500:
                    resource = "ic_geo_marker_map_atm";
                    break;
                case 502:
                    resource = "ic_geo_marker_map_kiosk";
                    break;
                case 503:
                    resource = "ic_geo_marker_map_partner";
                    break;
                default:
                    resource = "ic_geo_marker_map_branch";
                    break;
            }
        } else if (MarkerIconType.LIST.equals(type)) {
            switch (typeId) {
                case 500:
                    resource = "ic_geo_marker_list_atm";
                    break;
                case 502:
                    resource = "ic_geo_marker_list_kiosk";
                    break;
                case 503:
                    resource = "ic_geo_marker_list_partner";
                    break;
                default:
                    resource = "ic_geo_marker_list_branch";
                    break;
            }
        }

        // For example, an unmatched map type without a session resolves the branch name plus the
        // suffix string.
        if (false == app.isSessionActive()) {
            resource = resource + app.getString(R.string.setting_prelogin_icon_suffix);
        }

        return app.getDrawableResId(resource);
    }
}
