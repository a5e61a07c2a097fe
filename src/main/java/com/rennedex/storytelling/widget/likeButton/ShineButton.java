/*
 * Draws a checkable circle that is filled in one colour when checked and outlined in a grey when
 * not. A user click flips the state, redraws, runs the normal click handling and then reports the
 * new state to the listener. Code that sets the state through setChecked or toggle only redraws.
 */
package com.rennedex.storytelling.widget.likeButton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A checkable like button, drawn as a circle: filled when checked, an outline when not. A tap
 * toggles the state and tells the listener; setChecked only shows a state and tells nobody, so
 * showing the server's state sends no request.
 */
public class ShineButton extends View implements Checkable {

    private static final int COLOR_CHECKED = 0xFFFF8C1A;
    private static final int COLOR_NORMAL = 0xFFBBBBBB;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private OnCheckedChangeListener listener;

    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShineButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // Clickable so that taps reach performClick.
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Goes through setChecked, so it does not notify the listener either.
        setChecked(!checked);
    }

    public void setOnCheckStateChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick, so a plain OnClickListener already sees the
        // new state.
        checked = !checked;
        invalidate();
        boolean handled = super.performClick();
        if (listener != null) {
            // Called after the click listeners with the new state. With no listener set, the state
            // still flips.
            listener.onCheckedChanged(this, checked);
        }
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        // Inset by the full stroke width so the outline stays inside the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View view, boolean checked);
    }
}
