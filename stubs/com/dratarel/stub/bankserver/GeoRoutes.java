// Stands in for the bank's server: the branch locator's services. It holds the bank's places (branches, ATMs,
// kiosks, partners) and their marker types, and answers the whole list or the places inside the map's viewport.
// Values go out as strings, the way the app's DataItem reads them.
package com.dratarel.stub.bankserver;

import com.dratarel.stub.bankserver.BankServer.Call;
import com.dratarel.stub.bankserver.BankServer.Reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GeoRoutes {

    /** One place on the map. */
    static class Place {
        final String docId, name, address, description, openTime, phone, email, webLink, pictureLink;
        final int typeId;
        final double latitude, longitude;

        Place(String docId, int typeId, String name, String address, double latitude, double longitude,
              String description, String openTime, String phone, String email, String webLink, String pictureLink) {
            this.docId = docId;
            this.typeId = typeId;
            this.name = name;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
            this.description = description;
            this.openTime = openTime;
            this.phone = phone;
            this.email = email;
            this.webLink = webLink;
            this.pictureLink = pictureLink;
        }
    }

    /** Marker types: id (the app picks the icon by it) and the name of its label string. */
    static final Map<Integer, String> TYPES = new LinkedHashMap<>();
    static final List<Place> PLACES = new ArrayList<>();

    static {
        TYPES.put(501, "geolocator_type_branch");
        TYPES.put(500, "geolocator_type_atm");
        TYPES.put(502, "geolocator_type_kiosk");
        TYPES.put(503, "geolocator_type_partner");

        PLACES.add(new Place("B-001", 501, "Head office", "Main Street 1, Capital", 44.8176, 20.4569,
                "Branch with safe deposit boxes", "Mon-Fri 08:00-19:00", "+381 11 000 0001", "office@bank.local",
                "https://www.example.com/branches/b-001", ""));
        PLACES.add(new Place("B-002", 501, "River branch", "Quay 12, Capital", 44.8125, 20.4612,
                "", "Mon-Fri 09:00-17:00", "+381 11 000 0002", "", "", ""));
        PLACES.add(new Place("A-001", 500, "ATM Square", "Square 3, Capital", 44.8160, 20.4600,
                "Open around the clock", "00:00-24:00", "", "", "", ""));
        PLACES.add(new Place("A-002", 500, "ATM Station", "Station Road 40, Capital", 44.8060, 20.4580,
                "", "00:00-24:00", "", "", "", ""));
        PLACES.add(new Place("K-001", 502, "Kiosk Mall", "Mall, Ring Road 5, Capital", 44.8030, 20.4780,
                "Deposits and withdrawals", "10:00-22:00", "", "", "", ""));
        PLACES.add(new Place("P-001", 503, "Partner post office", "Post Street 2, Town", 45.2671, 19.8335,
                "Cash withdrawal at the counter", "Mon-Sat 08:00-20:00", "+381 21 000 0003", "", "", ""));
    }

    static void register(BankServer server) {
        server.register("/mobile/geo-locator/marker-types", call -> {
            List<Map<String, String>> data = new ArrayList<>();
            for (Map.Entry<Integer, String> type : TYPES.entrySet()) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("typeId", String.valueOf(type.getKey()));
                item.put("textId", type.getValue());
                item.put("checked", "true");
                data.add(item);
            }
            return Reply.json(wrap(data));
        });
        server.register("/mobile/geo-locator/location-list-all", call -> Reply.json(wrap(markers(null))));
        server.register("/mobile/geo-locator/location-list", call -> Reply.json(wrap(markers(new double[]{
                number(call, "southWestLatitude"), number(call, "southWestLongitude"),
                number(call, "northEastLatitude"), number(call, "northEastLongitude")}))));
    }

    private static double number(Call call, String name) {
        try {
            return Double.parseDouble(call.need(name));
        } catch (NumberFormatException e) {
            throw new BankServer.Refused(Reply.messages(400, "VALIDATION", "INVALID_" + name, "Not a number: " + name));
        }
    }

    /** All places, or those inside {south, west, north, east}; a viewport across the date line wraps. */
    static List<Map<String, String>> markers(double[] bounds) {
        List<Map<String, String>> data = new ArrayList<>();
        for (Place p : PLACES) {
            if (bounds != null) {
                boolean inLatitude = p.latitude >= bounds[0] && p.latitude <= bounds[2];
                boolean inLongitude = bounds[1] <= bounds[3]
                        ? p.longitude >= bounds[1] && p.longitude <= bounds[3]
                        : p.longitude >= bounds[1] || p.longitude <= bounds[3];
                if (!inLatitude || !inLongitude)
                    continue;
            }
            Map<String, String> item = new LinkedHashMap<>();
            item.put("docId", p.docId);
            item.put("typeId", String.valueOf(p.typeId));
            item.put("typeTextId", TYPES.get(p.typeId));
            item.put("name", p.name);
            item.put("address", p.address);
            item.put("latitude", String.valueOf(p.latitude));
            item.put("longitude", String.valueOf(p.longitude));
            item.put("description", p.description);
            item.put("openTime", p.openTime);
            item.put("phone", p.phone);
            item.put("email", p.email);
            item.put("webLink", p.webLink);
            item.put("pictureLink", p.pictureLink);
            data.add(item);
        }
        return data;
    }

    private static Map<String, Object> wrap(List<Map<String, String>> data) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("data", data);
        return json;
    }
}
