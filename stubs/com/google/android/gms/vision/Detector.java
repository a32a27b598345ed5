// Stands in for Play services Vision's Detector (play-services-vision is not served): the detections type the barcode sample's tracker receives.
package com.google.android.gms.vision;

public class Detector<T> {
    /**
     * Carries no items here, unlike Vision's Detections, which holds the detected items.
     */
    public static class Detections<T> {
    }
}
