// Stand-in for Tencent Bugly (com.tencent.bugly.beta), the upgrade and hot-patch service. There is
// no service here: settings are kept, no patch ever arrives and an upgrade check finds none.
package com.tencent.bugly.beta;

import android.util.Log;

import com.tencent.bugly.beta.interfaces.BetaPatchListener;

public class Beta {
    public static long initDelay;
    public static boolean autoCheckUpgrade;
    public static long upgradeCheckPeriod;
    public static boolean enableHotfix;
    public static boolean canAutoDownloadPatch;
    public static boolean canAutoPatch;
    public static boolean canNotifyUserRestart;
    public static BetaPatchListener betaPatchListener;
    public static String strNotificationDownloading = "正在下载";

    public static void installTinker() {
        Log.i("Beta", "hot patching off (stand-in)");
    }

    public static void checkUpgrade() {
        Log.i("Beta", "upgrade check: no upgrade (stand-in)");
    }

    public static void unInit() {
        betaPatchListener = null;
    }
}
