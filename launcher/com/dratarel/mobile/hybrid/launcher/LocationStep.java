package com.dratarel.mobile.hybrid.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

/** The launcher's {@code location <lat> <lon>}: the device's GPS reports where the user stands. */
final class LocationStep {

    private LocationStep() {
    }

    static void apply(String latitude, String longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(latitude));
        fix.setLongitude(Double.parseDouble(longitude));
        // 10 is the accuracy in metres.
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        // Both the wall-clock time and the elapsed realtime are set to now, so an age check
        // against either clock sees a fresh fix.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
    }
}
