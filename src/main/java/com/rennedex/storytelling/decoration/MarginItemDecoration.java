/*
 * Gives every item the same pixel margin on both sides of the scroll axis: top and bottom when the
 * LinearLayoutManager is vertical, left and right when it is horizontal. The margin is fixed at
 * construction, and any other layout manager makes getItemOffsets throw.
 */
package com.rennedex.storytelling.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MarginItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Raw pixels, used as given. Neighbours each add it, so the gap between two items is double,
     * e.g. 8 gives 16.
     */
    private int marginPx;

    public MarginItemDecoration(int marginPx) {
        this.marginPx = marginPx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (requireLinearLayoutManager(parent).getOrientation() == LinearLayoutManager.VERTICAL) {
            outRect.bottom = outRect.top = marginPx;
        } else {
            outRect.right = outRect.left = marginPx;
        }
    }

    /**
     * GridLayoutManager extends LinearLayoutManager and so passes this check. A null or other
     * manager throws IllegalStateException.
     */
    private LinearLayoutManager requireLinearLayoutManager(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return (LinearLayoutManager) layoutManager;
        }
        throw new IllegalStateException("The layoutManager must be LinearLayoutManager");
    }
}
