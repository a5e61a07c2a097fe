// Stand-in for XPopup (com.lxj.xpopup.core): the options that XPopup.Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    /** Dims what lies under the popup. */
    public boolean hasShadowBg = true;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    /** Focuses the popup's first text field and opens the keyboard when shown. */
    public boolean autoOpenSoftInput;
    /** Lifts the popup above the keyboard where they would overlap. */
    public boolean moveUpToKeyboard = true;
    /** The view that an attached popup shows beside, and its vertical offset in pixels. */
    public View atView;
    public int offsetY;
    public XPopupCallback xPopupCallback;
}
