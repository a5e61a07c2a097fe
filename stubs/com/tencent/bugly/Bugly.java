// Stand-in for Tencent Bugly (com.tencent.bugly), the crash-report and upgrade service. There is
// no service here: init only records that it was called.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
        Log.i("Bugly", "crash reporting off (stand-in), app id " + appId + ", debug " + isDebug);
    }
}
