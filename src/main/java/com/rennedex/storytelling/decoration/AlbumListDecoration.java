package com.rennedex.storytelling.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rennedex.storytelling.R;

/**
 * The album's story list: the "play all" header (type 12) and the story rows (type 20) all get
 * margin_normal on both sides. The header gets margin_small above it and each story row
 * margin_medium below it.
 */
public class AlbumListDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int viewType = parent.getChildViewHolder(view).getItemViewType();
        int bigMargin = view.getContext().getResources().getDimensionPixelOffset(R.dimen.margin_normal);
        int minMargin = view.getContext().getResources().getDimensionPixelOffset(R.dimen.margin_small);
        int mediumMargin = view.getContext().getResources().getDimensionPixelOffset(R.dimen.margin_medium);

        outRect.left = bigMargin;
        outRect.right = bigMargin;
        if (viewType == 12) {
            outRect.top = minMargin;
        } else {
            outRect.bottom = mediumMargin;
        }
    }
}
