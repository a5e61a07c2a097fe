// Stand-in for MobTech MobSDK (com.mob), the vendor SDK base. It keeps the user's answer to the
// privacy policy, which the SecVerify stand-in requires.
package com.mob;

public class MobSDK {
    private static boolean sPolicyGranted;

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        sPolicyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    public static boolean isPolicyGranted() {
        return sPolicyGranted;
    }
}
