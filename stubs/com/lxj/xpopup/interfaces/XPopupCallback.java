// Stand-in for XPopup (com.lxj.xpopup.interfaces): told when a popup shows and when it is dismissed.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onShow();

    void onDismiss();
}
