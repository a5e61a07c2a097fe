/*
 * Draws a circular progress indicator: a faint full ring and, over it, an arc that starts at the
 * top and sweeps clockwise in proportion to a clamped 0 to 100 value. The setters only store the
 * colour or value and invalidate, and onDraw works out the ring from the view's current size on
 * every draw.
 */
package com.rennedex.storytelling.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A progress ring: a light full circle with an arc over it from the top, clockwise, for the
 * percentage (0 to 100).
 */
public class CircularProgressView extends View {

    private static final int COLOR_BACKGROUND = 0x33000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progColor = 0xFFFF8C1A;
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        // A 2 dp stroke, converted to pixels.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Takes a colour resource id, e.g. R.color.app_org.
     */
    public void setProgColor(int colorRes) {
        progColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped so the arc never sweeps backwards or past a full turn: 150 becomes 100 and -5
        // becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by the stroke width so the stroke, which is centred on the circle's path, stays
        // inside the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setColor(COLOR_BACKGROUND);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(progColor);
        // -90 degrees is 12 o'clock, and a progress of 25 sweeps 25 * 360 / 100 = 90 degrees, a
        // quarter turn.
        canvas.drawArc(oval, -90, progress * 360 / 100f, false, paint);
    }
}
