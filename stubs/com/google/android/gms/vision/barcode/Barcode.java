// Stands in for Play services Vision's Barcode (play-services-vision is not served): the raw value and bounding box the sample reads.
package com.google.android.gms.vision.barcode;

import android.graphics.Rect;

public class Barcode {
    public String rawValue;
    public Rect boundingBox = new Rect();

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
