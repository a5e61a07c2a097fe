// Stand-in for MobTech SecVerify (com.mob.secverify.ui.component): the SDK's one progress dialog.
package com.mob.secverify.ui.component;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class CommonProgressDialog {
    private static ProgressDialog sDialog;
    private static Context sOwner;

    public static void showProgressDialog(Context context) {
        dismissProgressDialog();
        sOwner = context;
        sDialog = new ProgressDialog(context);
        sDialog.setCancelable(false);
        sDialog.show();
    }

    /**
     * Closes the dialog if one is up; one whose activity is gone went with it.
     */
    public static void dismissProgressDialog() {
        if (sDialog == null) return;
        boolean ownerGone = sOwner instanceof Activity && ((Activity) sOwner).isDestroyed();
        if (!ownerGone && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        sDialog = null;
        sOwner = null;
    }
}
