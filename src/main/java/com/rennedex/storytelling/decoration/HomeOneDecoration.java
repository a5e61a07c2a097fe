package com.rennedex.storytelling.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rennedex.storytelling.R;

/**
 * Horizontal cards nested in a home row. The first card gets margin_normal on the left and every
 * card margin_small on the right, so neighbours sit one margin_small apart.
 */
public class HomeOneDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        int bigMargin = view.getContext().getResources().getDimensionPixelOffset(R.dimen.margin_normal);
        int minMargin = view.getContext().getResources().getDimensionPixelOffset(R.dimen.margin_small);
        if (position == 0) {
            outRect.left = bigMargin;
        }
        outRect.right = minMargin;
    }
}
