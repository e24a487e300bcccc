package com.ld.sdk.account.api;

/**
 * Stand-in for a callback of LeiDian's SDK (not served).
 */
public interface ExitCallBack {
    void onFinish(int code, String desc);
}
