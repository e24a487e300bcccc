package com.ld.sdk.account.api;

/**
 * Stand-in for a callback of LeiDian's SDK (not served).
 */
public interface PayCallback {
    void paySuccess(String sdkOrderId, String extendparams, String amount);

    void payFail(String message);

    void payCancel();
}
