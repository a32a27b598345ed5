package com.dratarel.mobile.hybrid.geolocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dratarel.mobile.hybrid.geolocator.map.GeoDistanceCalculator;
import com.dratarel.mobile.model.GeoLocatorMarkerTypes;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's application class is not in the build yet
public class GeoDistanceAndFilterTest {

    @Test
    public void distanceIsMetresUpTo500AndKilometresAbove() {
        // Both points share latitude 44.8176, so only the 0.0031° of longitude counts. That is
        // about 0.0031 × 111.32 km × cos 44.8° ≈ 245 m, below the 500 m limit, so toString gives
        // the metre form "2xx m".
        GeoDistanceCalculator calculator = new GeoDistanceCalculator(44.8176, 20.4569);
        calculator.setTarget(44.8176, 20.4600);
        assertTrue(calculator.getTargetSet());
        assertTrue(calculator.distanceMeters() < 500);
        assertTrue(calculator.toString().matches("2\\d\\d m"));

        calculator.setTarget(45.2671, 19.8335);
        // Above 500 m the text is kilometres to one decimal: metres are rounded to hundreds, then
        // divided by 10. For example, 71 234 m gives 712, which becomes "71.2 km".
        assertEquals(String.valueOf(Math.round(calculator.distanceMeters() / 100) / 10f) + " km", calculator.toString());

        // A null latitude leaves no target, even with a longitude given.
        calculator.setTarget(null, 20.0);
        assertFalse(calculator.getTargetSet());
    }

    @Test
    public void filterPassesOnlyCheckedTypes() {
        // Parsed the way MapClusterLoader reads the server's marker types.
        GeoLocatorMarkerTypes types = new Gson().fromJson(
                "{\"data\":[{\"typeId\":\"500\",\"checked\":\"true\"},{\"typeId\":\"501\",\"checked\":\"false\"},{\"typeId\":\"502\"}]}",
                GeoLocatorMarkerTypes.class);
        assertTrue(types.isChecked(500));
        assertFalse(types.isChecked(501));
        // A type with no "checked" field, like 502, counts as unchecked. So does a type the list
        // lacks, like 503.
        assertFalse(types.isChecked(502));
        assertFalse(types.isChecked(503));
    }
}
