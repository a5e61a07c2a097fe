/*
 * Sets margins for a two-column grid: outer edges get margin_normal and inner edges margin_small,
 * so the columns sit inset from the sides with a narrower gutter between them. Every item also
 * gets margin_small above and margin_medium below.
 */
package com.rennedex.storytelling.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennedex.storytelling.R;

public class ResultDecoration extends RecyclerView.ItemDecoration {

    /**
     * outRect 四周的margin
     * view 某一项布局
     * parent item布局的parent: RecyclerView
     * state 状态
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        // Assumes a GridLayoutManager: any other manager throws ClassCastException, and a null
        // manager fails on the next line.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        int bigMargin = view.getContext().getResources().getDimensionPixelOffset(R.dimen.margin_normal);
        int minMargin = view.getContext().getResources().getDimensionPixelOffset(R.dimen.margin_small);
        int mediumMargin = view.getContext().getResources().getDimensionPixelOffset(R.dimen.margin_medium);

        // Always computed for 2 spans, whatever span count the manager holds. With the default
        // lookup, position 5 gives 5 % 2 = 1, the right column.
        int spanIndex = spanSizeLookup.getSpanIndex(position, 2);
        // 0 is the left column and 1 the right, so the gutter between columns is minMargin +
        // minMargin. Any other index leaves left and right unset.
        switch (spanIndex){
            case 0:
                outRect.left = bigMargin;
                outRect.right = minMargin;
                break;
            case 1:
                outRect.left = minMargin;
                outRect.right = bigMargin;
                break;
        }
        outRect.top = minMargin;
        outRect.bottom = mediumMargin;
    }
}
