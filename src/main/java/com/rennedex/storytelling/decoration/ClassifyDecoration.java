package com.rennedex.storytelling.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennedex.storytelling.R;

/**
 * Spacing for the three-column classify grid. A title (full row) gets margin_normal on both
 * sides. The labels get margin_normal at the outer edges and margin_small between neighbours;
 * every label gets the same left plus right total, so the columns stay equally wide.
 */
public class ClassifyDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int bigMargin = view.getContext().getResources().getDimensionPixelOffset(R.dimen.margin_normal);
        int minMargin = view.getContext().getResources().getDimensionPixelOffset(R.dimen.margin_small);

        if (lp.getSpanSize() >= spanCount) {
            outRect.left = bigMargin;
            outRect.right = bigMargin;
            outRect.top = bigMargin;
        } else {
            // With 3 columns, 16 outside and 8 between: each label gets 16 in total, split 16+0,
            // 8+8 and 0+16.
            int each = (2 * bigMargin + (spanCount - 1) * minMargin) / spanCount;
            outRect.left = bigMargin + lp.getSpanIndex() * (minMargin - each);
            outRect.right = each - outRect.left;
        }
        outRect.bottom = minMargin;
    }
}
