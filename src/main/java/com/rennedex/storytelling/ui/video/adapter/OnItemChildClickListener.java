/*
 * Callback reporting which child view in a row was clicked, with that row's bound position.
 */
package com.rennedex.storytelling.ui.video.adapter;

import android.view.View;

public interface OnItemChildClickListener {
    void onItemChildClick(View view, int position);
}
