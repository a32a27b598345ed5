/*
 * Computes and paints the darkened frame around a centered square hole in a camera preview.
 * calculateRectangle must run before drawMask, which otherwise dereferences a null rectangle. The
 * rectangle and the screen size are each computed once and then cached, so later calls with other
 * dimensions change nothing. The paint object and mask color are set up in the constructor and
 * reused on every draw.
 */
package com.dratarel.ipqr.mobile.sdk.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.dratarel.ipqr.mobile.sdk.R;

public class CameraMask {

    private final Context context;

    private MaskRectangle maskRectangle;
    private Point screenResolution;
    private final int          maskColor;
    private final Paint        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CameraMask(final Context context) {
        this.context  = context;
        maskColor     = context.getColor(R.color.colorQrCameraViewMask);
    }

    // rounds to the nearest even number; ties round down
    private int getClosestIntegerDividableByTwo(final int n) {
        // Example: 757 gives down 756 and up 758, which is a tie, so the result is 756; an even
        // 756 returns itself.
        final int remainder = n % 2;
        final int down      = n - remainder;
        final int up        = n + 2 - remainder;

        if ((n - down) > (up - n)) {
            return up;
        } else {
            return down;
        }
    }

    public void calculateRectangle(final int width, final int height) {
        if (maskRectangle != null) return;

        // The side is 70% of the width, truncated: width 1080 and height 1920 give 756, left 162
        // and top 582, so the hole spans 162 to 918 across and 582 to 1338 down.
        final int circleSize = (int) ((double)width * 0.7);

        final int circleSizeDividable = getClosestIntegerDividableByTwo(circleSize);
        final int leftRectangle       = (width - circleSizeDividable) / 2;
        final int topRectangle        = (height - circleSizeDividable) / 2;

        maskRectangle = new MaskRectangle(leftRectangle, width - leftRectangle, topRectangle, height - topRectangle);
    }

    public void calculateScreenResolution() {
        if (screenResolution != null) return;

        final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        screenResolution = size;
    }

    /**
     * Top and bottom bands span the full width while the side bands cover only the rows between
     * them, so no pixel is painted twice.
     */
    public void drawMask(final int width, final int height, final Canvas canvas) {
        paint.setColor(maskColor);

        // top - background
        canvas.drawRect(0, 0, width, maskRectangle.top, paint);
        // bottom - background
        canvas.drawRect(0, maskRectangle.bottom, width, height, paint);
        // left - background
        canvas.drawRect(0, maskRectangle.top, maskRectangle.left, maskRectangle.bottom, paint);
        // right - background
        canvas.drawRect(maskRectangle.right, maskRectangle.top, width, maskRectangle.bottom, paint);
    }

    private static class MaskRectangle {
        int left;
        int right;
        int top;
        int bottom;

        public MaskRectangle(final int left, final int right, final int top, final int bottom) {
            this.left   = left;
            this.right  = right;
            this.top    = top;
            this.bottom = bottom;
        }
    }
}
