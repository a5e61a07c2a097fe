package com.rennedex.storytelling.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list inside a vertical list inside a ViewPager2. A mostly horizontal drag stays
 * with this list while it can still scroll that way; any other drag goes back to the parents.
 */
public class RecyclerViewAtViewPager2 extends RecyclerView {

    private float startX;
    private float startY;

    public RecyclerViewAtViewPager2(Context context) {
        super(context);
    }

    public RecyclerViewAtViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewAtViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - startX;
                float dy = ev.getY() - startY;
                // A finger moving left scrolls the content towards its end (direction 1).
                boolean keep = Math.abs(dx) > Math.abs(dy) && canScrollHorizontally(dx < 0 ? 1 : -1);
                getParent().requestDisallowInterceptTouchEvent(keep);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
