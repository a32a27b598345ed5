/*
 * Builds a tracker and its own colored graphic for each newly detected barcode, sharing one
 * overlay and callback across them.
 */
package util.barcode;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

import util.callback.ResultCallback2;
import util.overlay.GraphicOverlay;

public class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {
    private GraphicOverlay<BarcodeGraphic> graphicOverlay;
    private ResultCallback2 resultCallback;

    public BarcodeTrackerFactory(GraphicOverlay<BarcodeGraphic> overlay, ResultCallback2 callback) {
        this.graphicOverlay = overlay;
        this.resultCallback = callback;
    }

    @Override
    public Tracker<Barcode> create(Barcode item) {
        BarcodeGraphic graphic = new BarcodeGraphic(this.graphicOverlay);
        // The callback fires here, once per newly tracked barcode; the tracker's update path never
        // calls it.
        this.resultCallback.onResult(item.rawValue);
        return new BarcodeTracker(this.graphicOverlay, graphic, this.resultCallback);
    }
}
