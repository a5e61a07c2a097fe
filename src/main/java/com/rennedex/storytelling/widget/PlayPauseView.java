/*
 * Draws a circular play/pause control: a grey ring, an orange arc over it, and a filled icon in
 * the middle. play, pause, setProgress and setLoading only store state and invalidate, and onDraw
 * reads that state on each draw. While loading is set, onDraw draws a quarter arc at a moving
 * angle and schedules its own next redraw, so the arc keeps turning until setLoading(false).
 */
package com.rennedex.storytelling.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round play/pause button with a progress ring. While playing it shows two pause bars, otherwise
 * a play triangle. The ring shows the played fraction; while loading a short arc turns around it
 * instead.
 */
public class PlayPauseView extends View {

    private static final int COLOR_RING = 0xFFEEEEEE;
    private static final int COLOR_PROGRESS = 0xFFFF8C1A;
    private static final int COLOR_ICON = 0xFF222222;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF oval = new RectF();
    private boolean playing;
    private boolean loading;
    private float progress;
    /**
     * Start angle of the loading arc, stepped by onDraw and kept from 0 up to, but not including,
     * 360.
     */
    private float loadingAngle;

    public PlayPauseView(Context context) {
        this(context, null);
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayPauseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the playing state (pause bars).
     */
    public void play() {
        playing = true;
        invalidate();
    }

    /**
     * Shows the paused state (play triangle).
     */
    public void pause() {
        playing = false;
        invalidate();
    }

    /**
     * The played fraction, 0 to 1. A fraction from a zero duration (NaN or infinite) shows as 0.
     */
    public void setProgress(float progress) {
        // NaN would pass through Math.min and Math.max unchanged, and an infinite value is shown
        // as 0 rather than as a full ring.
        if (Float.isNaN(progress) || Float.isInfinite(progress)) {
            progress = 0;
        }
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = paint.getStrokeWidth();
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(COLOR_RING);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(COLOR_PROGRESS);
        if (loading) {
            canvas.drawArc(oval, loadingAngle, 90, false, paint);
            // Each frame moves the arc by 10 degrees, so with a redraw every 30 ms one turn takes
            // 36 frames, about 1.1 seconds.
            loadingAngle = (loadingAngle + 10) % 360;
            // Schedules the next frame. Only this branch posts a redraw, so the loop ends on the
            // first draw after loading is cleared.
            postInvalidateDelayed(30);
        } else {
            // Starts at 12 o'clock, so a progress of 0.5 sweeps 180 degrees.
            canvas.drawArc(oval, -90, progress * 360, false, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR_ICON);
        // The icon spans half the radius. For example, radius 40 gives size 20, so the bars are 20
        // / 2.5 = 8 px wide and centred 10 px to either side of the centre.
        float size = radius / 2;
        if (playing) {
            float barWidth = size / 2.5f;
            canvas.drawRect(cx - size / 2 - barWidth / 2, cy - size / 2, cx - size / 2 + barWidth / 2, cy + size / 2, paint);
            canvas.drawRect(cx + size / 2 - barWidth / 2, cy - size / 2, cx + size / 2 + barWidth / 2, cy + size / 2, paint);
        } else {
            path.reset();
            // The triangle points right, with its tip at the centre height and its flat side at cx
            // - size/2.
            path.moveTo(cx - size / 2, cy - size / 2);
            path.lineTo(cx + size / 2, cy);
            path.lineTo(cx - size / 2, cy + size / 2);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
