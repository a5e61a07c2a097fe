// Stand-in for MobTech SecVerify (com.mob.secverify): the answer to preVerify.
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;

public abstract class OperationCallback {
    public abstract void onComplete(Object result);

    public abstract void onFailure(VerifyException e);
}
