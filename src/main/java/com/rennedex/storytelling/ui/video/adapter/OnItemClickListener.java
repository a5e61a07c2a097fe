/*
 * Callback reporting a click on a whole row by its bound position.
 */
package com.rennedex.storytelling.ui.video.adapter;

public interface OnItemClickListener {
    void onItemClick(int position);
}
