/*
 * Sets offsets for a grid treated as having two spans. Items in the first span get dp_30 on the
 * left and margin_normal on the right, items in other spans get no side offsets, and all items get
 * margin_normal below.
 */
package com.rennedex.storytelling.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennedex.storytelling.R;

public class SearchDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        // A non-grid manager throws ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        int bigMargin = view.getContext().getResources().getDimensionPixelOffset(R.dimen.margin_normal);
        int bigMarginLeft = view.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_30);

        // With the default lookup, position 3 gives 3 % 2 = 1, so that item's left and right are
        // not set by this method.
        int spanIndex = spanSizeLookup.getSpanIndex(position, 2);
        switch (spanIndex){
            case 0:
                outRect.left = bigMarginLeft;
                outRect.right = bigMargin;
                break;
        }
        outRect.bottom = bigMargin;
    }
}
