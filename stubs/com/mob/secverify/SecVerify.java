// Stand-in for MobTech SecVerify (com.mob.secverify), the operator one-tap sign-in. There is no
// operator here and no sign-in page opens: verify answers at once with this device's number, read
// from the system property secverify.phone (default 13800138000), as the token, a fresh random
// opToken, and the operator from secverify.operator (default CMCC). Both calls fail until the
// privacy policy was granted through MobSDK.submitPolicyGrantResult.
package com.mob.secverify;

import com.mob.MobSDK;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

import java.util.UUID;

public class SecVerify {
    private static final String NOT_GRANTED = "privacy policy not granted";

    public static void preVerify(OperationCallback callback) {
        if (MobSDK.isPolicyGranted()) {
            callback.onComplete(null);
        } else {
            callback.onFailure(new VerifyException(NOT_GRANTED));
        }
    }

    public static void verify(VerifyCallback callback) {
        if (!MobSDK.isPolicyGranted()) {
            callback.onFailure(new VerifyException(NOT_GRANTED));
            return;
        }
        String phone = System.getProperty("secverify.phone", "13800138000");
        String operator = System.getProperty("secverify.operator", "CMCC");
        callback.onComplete(new VerifyResult(UUID.randomUUID().toString(), phone, operator));
    }

    /**
     * No sign-in page is opened here, so there is none to close.
     */
    public static void finishOAuthPage() {
    }
}
