// Stand-in for MobTech SecVerify (com.mob.secverify): a failed one-tap sign-in step.
package com.mob.secverify.common.exception;

public class VerifyException extends Exception {

    public VerifyException(String message) {
        super(message);
    }
}
