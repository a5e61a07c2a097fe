package com.rennedex.storytelling.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rennedex.storytelling.R;

/**
 * The album introduction: the text row (type 14) gets margin_normal around it. The image rows
 * (type 15) are scaled to the screen width, so they get no side offsets and sit edge to edge.
 */
public class AlbumDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int viewType = parent.getChildViewHolder(view).getItemViewType();
        int bigMargin = view.getContext().getResources().getDimensionPixelOffset(R.dimen.margin_normal);

        if (viewType == 14) {
            outRect.left = bigMargin;
            outRect.right = bigMargin;
            outRect.top = bigMargin;
            outRect.bottom = bigMargin;
        }
    }
}
