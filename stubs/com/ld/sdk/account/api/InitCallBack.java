package com.ld.sdk.account.api;

/**
 * Stand-in for a callback of LeiDian's SDK (not served).
 */
public interface InitCallBack {
    void onSuccess();

    void onFail(String desc);
}
