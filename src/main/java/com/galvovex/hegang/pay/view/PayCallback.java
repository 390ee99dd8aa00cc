/*
 * Reports whether a payment succeeded, together with a message for the caller.
 */
package com.galvovex.hegang.pay.view;

public interface PayCallback {

    void payCallback(boolean isSuccess, String msg);
}
