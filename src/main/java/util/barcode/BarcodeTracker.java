/*
 * Keeps one barcode graphic on the overlay in step with the detector's reports on one tracked
 * barcode. Each update adds the graphic and hands it the latest barcode, and a missing or finished
 * report removes it.
 */
package util.barcode;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

import util.callback.ResultCallback2;
import util.overlay.GraphicOverlay;

class BarcodeTracker extends Tracker<Barcode> {
    private BarcodeGraphic graphic;
    private GraphicOverlay<BarcodeGraphic> graphicOverlay;
    ResultCallback2 resultCallback;

    BarcodeTracker(GraphicOverlay<BarcodeGraphic> overlay, BarcodeGraphic cameraGraphic, ResultCallback2 callback) {
        this.graphicOverlay = overlay;
        this.graphic = cameraGraphic;
        this.resultCallback = callback;
    }

    @Override
    public void onNewItem(int rotation, Barcode item) {
        // Rotation is recorded only when the item first appears, not on later updates.
        this.graphic.setRotation(rotation);
    }

    @Override
    public void onUpdate(Detector.Detections<Barcode> detectionResults, Barcode item) {
        // Added on every update, so a graphic removed by onMissing returns once the barcode is
        // seen again.
        this.graphicOverlay.add(this.graphic);
        this.graphic.setBarcode(item);
    }

    @Override
    public void onMissing(Detector.Detections<Barcode> detectionResults) {
        this.graphicOverlay.remove(this.graphic);
    }

    @Override
    public void onDone() {
        this.graphicOverlay.remove(this.graphic);
    }
}
