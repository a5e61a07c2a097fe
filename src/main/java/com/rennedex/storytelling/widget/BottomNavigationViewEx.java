/*
 * Extends the material bottom navigation bar with one call that resizes the icon of every item,
 * converting dp sizes to pixels with the screen density and writing them into each icon's layout
 * params.
 */
package com.rennedex.storytelling.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * BottomNavigationView whose item icons can be given a width and a height of their own.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets every item's icon to width × height, both in dp.
     */
    public void setIconSize(float width, float height) {
        ViewGroup menuView = (ViewGroup) getMenuView();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < menuView.getChildCount(); i++) {
            // Each item's icon is found by the material library's own icon id inside that item's
            // view.
            View icon = menuView.getChildAt(i).findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view);
            ViewGroup.LayoutParams lp = icon.getLayoutParams();
            // The cast truncates, so 25 dp at density 2.75 gives 68.75, stored as 68 pixels.
            lp.width = (int) (width * density);
            lp.height = (int) (height * density);
            // Setting the params again requests a new layout, so the new size shows.
            icon.setLayoutParams(lp);
        }
    }
}
