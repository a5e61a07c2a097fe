/*
 * Adds spacing around RecyclerView items by filling outRect, reading margin_normal and
 * margin_medium from the view's resources on every call.
 */
package com.rennedex.storytelling.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rennedex.storytelling.R;

public class LabelDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        int bigMargin = view.getContext().getResources().getDimensionPixelOffset(R.dimen.margin_normal);
        int mediumMargin = view.getContext().getResources().getDimensionPixelOffset(R.dimen.margin_medium);

        // Position 0 gets bigMargin on both left and right, and each later item gets it on the
        // right only, so neighbours are one bigMargin apart. A view with no layout position (-1)
        // falls into the default branch.
        switch (position) {
            case 0:
                outRect.left = bigMargin;
                outRect.right = bigMargin;
                break;
            default:
                outRect.right = bigMargin;
                break;
        }
        // Applies to every position, the first included.
        outRect.bottom = mediumMargin;
    }
}
