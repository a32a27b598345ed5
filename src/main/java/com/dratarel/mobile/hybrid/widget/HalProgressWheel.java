package com.dratarel.mobile.hybrid.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A countdown wheel: an arc of the given degrees (0..360) with a text (the value left) inside.
 */
public class HalProgressWheel extends View {

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private String text = "";

    public HalProgressWheel(Context context) {
        this(context, null);
    }

    public HalProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.DKGRAY);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int degrees) {
        progress = degrees;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws inside the top-left square whose side is the shorter view side.
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a twelfth of the side, and the arc is inset by it. For example, a 120 px
        // side gives a 10 px stroke on a 10..110 box.
        float stroke = size / 12;
        arcPaint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, size - stroke, size - stroke);
        // Starts at 12 o'clock and runs clockwise for progress degrees; 360 draws a full ring.
        canvas.drawArc(bounds, -90, progress, false, arcPaint);
        textPaint.setTextSize(size / 4);
        // Centres the text vertically: the baseline moves down by half of -(ascent + descent),
        // since ascent is negative.
        canvas.drawText(text, size / 2, size / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
