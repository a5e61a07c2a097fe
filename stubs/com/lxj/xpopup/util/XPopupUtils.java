// Stand-in for XPopup (com.lxj.xpopup.util): sizes that popups use.
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {

    /** The height of the display, in pixels. */
    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
