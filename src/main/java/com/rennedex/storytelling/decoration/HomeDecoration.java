package com.rennedex.storytelling.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennedex.storytelling.R;

/**
 * Spacing for the two-column home grid. A full-width row (span 2) gets margin_normal on both
 * sides; two half rows side by side get margin_normal outside and margin_small inside. The span
 * index and size come from the child's layout params, which the grid sets before asking for
 * offsets.
 */
public class HomeDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int bigMargin = view.getContext().getResources().getDimensionPixelOffset(R.dimen.margin_normal);
        int minMargin = view.getContext().getResources().getDimensionPixelOffset(R.dimen.margin_small);
        int mediumMargin = view.getContext().getResources().getDimensionPixelOffset(R.dimen.margin_medium);

        if (lp.getSpanSize() >= spanCount) {
            outRect.left = bigMargin;
            outRect.right = bigMargin;
        } else {
            switch (lp.getSpanIndex()) {
                case 0:
                    outRect.left = bigMargin;
                    outRect.right = minMargin;
                    break;
                default:
                    outRect.left = minMargin;
                    outRect.right = bigMargin;
                    break;
            }
        }
        outRect.bottom = mediumMargin;
    }
}
