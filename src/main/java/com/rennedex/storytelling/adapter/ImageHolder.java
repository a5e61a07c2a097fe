/*
 * Holds a row whose root view must itself be an ImageView; any other view fails the cast with
 * ClassCastException.
 */
package com.rennedex.storytelling.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public ImageHolder(View itemView) {
        super(itemView);
        imageView = (ImageView)itemView;
    }
}
