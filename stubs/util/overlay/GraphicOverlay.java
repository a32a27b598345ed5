// Stands in for the Vision barcode sample's GraphicOverlay (not in the tree): the graphics it holds and their view mapping.
package util.overlay;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public class GraphicOverlay<T extends GraphicOverlay.OverlayGraphic> {
    private final List<T> graphics = new ArrayList<>();

    public void add(T graphic) {
        graphics.add(graphic);
    }

    public void remove(T graphic) {
        graphics.remove(graphic);
    }

    public abstract static class OverlayGraphic {
        public OverlayGraphic(GraphicOverlay overlay) {
        }

        /**
         * Returns x unscaled here, unlike the sample, which scales to view size.
         */
        public float translateX(float x) {
            return x;
        }

        public float translateY(float y) {
            return y;
        }

        public void invalidateView() {
        }

        public abstract void draw(Canvas canvas);
    }
}
