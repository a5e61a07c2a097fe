// Stand-in for XPopup (com.lxj.xpopup.interfaces): an XPopupCallback that does nothing until overridden.
package com.lxj.xpopup.interfaces;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
    }
}
