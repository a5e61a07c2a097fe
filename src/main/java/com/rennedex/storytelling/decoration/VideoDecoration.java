/*
 * Gives each item margin_normal on left, right and bottom, and on top only for position 0, so the
 * gap above the first item equals the gap between any two items.
 */
package com.rennedex.storytelling.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rennedex.storytelling.R;

public class VideoDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        int bigMargin = view.getContext().getResources().getDimensionPixelOffset(R.dimen.margin_normal);

        if (position == 0) {
            outRect.top = bigMargin;
        }
        outRect.left = bigMargin;
        outRect.right = bigMargin;
        outRect.bottom = bigMargin;
    }
}
