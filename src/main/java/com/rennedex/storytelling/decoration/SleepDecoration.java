/*
 * Offsets only the sides of items. Position 0 gets margin_normal on both left and right, and every
 * other position gets it on the right only, so each gap between neighbours is one margin_normal.
 * No top or bottom offset is set.
 */
package com.rennedex.storytelling.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rennedex.storytelling.R;

public class SleepDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        int bigMargin = view.getContext().getResources().getDimensionPixelOffset(R.dimen.margin_normal);
        switch (position) {
            case 0:
                outRect.left = bigMargin;
                outRect.right = bigMargin;
                break;
            default:
                outRect.right = bigMargin;
                break;
        }
    }
}
