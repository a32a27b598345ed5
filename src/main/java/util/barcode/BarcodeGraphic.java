/*
 * Draws one detected barcode on a camera overlay as a stroked box, with its raw value written at
 * the box's lower-left corner. Each instance takes its box and text color from a shared
 * three-entry palette when it is built. A barcode handed in through setBarcode triggers a redraw,
 * and draw maps its bounding box into view coordinates.
 */
package util.barcode;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.barcode.Barcode;

import util.overlay.GraphicOverlay;
import util.overlay.GraphicOverlay.OverlayGraphic;

public class BarcodeGraphic extends OverlayGraphic {
    private static final int[] COLORS;
    /**
     * Shared by all instances and starts at 0, so the first graphic gets COLORS[1], the next
     * COLORS[2], then COLORS[0], and the cycle repeats.
     */
    private static int colorIndex;
    /**
     * Volatile because setBarcode and draw may run on different threads; draw reads it once into a
     * local so one frame sees one barcode.
     */
    private volatile Barcode barcode;
    private Paint boxPaint;
    private int rotation;
    private Paint textPaint;

    static {
        int[] colors = new int[3];
        colors[0] = -16776961;
        colors[1] = -16711681;
        colors[2] = -16711936;
        COLORS = colors;
    }

    BarcodeGraphic(GraphicOverlay overlay) {
        super(overlay);
        // Each new graphic takes the next color in turn.
        int index = (colorIndex + 1) % COLORS.length;
        colorIndex = index;
        int selectedColor = COLORS[index];
        this.boxPaint = new Paint();
        this.boxPaint.setColor(selectedColor);
        this.boxPaint.setStyle(Paint.Style.STROKE);
        this.boxPaint.setStrokeWidth(4.0f);
        this.textPaint = new Paint();
        this.textPaint.setColor(selectedColor);
        this.textPaint.setTextSize(36.0f);
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public Barcode getBarcode() {
        return this.barcode;
    }

    public int getRotation() {
        return this.rotation;
    }

    void setBarcode(Barcode barcode) {
        this.barcode = barcode;
        invalidateView();
    }

    @Override
    public void draw(Canvas canvas) {
        Barcode current = this.barcode;
        if (current != null) {
            // Copies the bounding box, then moves each edge through the overlay's translate
            // methods into view coordinates.
            RectF translatedRect = new RectF(current.getBoundingBox());
            translatedRect.left = translateX(translatedRect.left);
            translatedRect.top = translateY(translatedRect.top);
            translatedRect.right = translateX(translatedRect.right);
            translatedRect.bottom = translateY(translatedRect.bottom);
            canvas.drawRect(translatedRect, this.boxPaint);
            canvas.drawText(current.rawValue, translatedRect.left, translatedRect.bottom, this.textPaint);
        }
    }
}
