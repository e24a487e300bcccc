package com.ld.sdk.account.api;

/**
 * Stand-in for a callback of LeiDian's SDK (not served).
 */
public interface EntryCallback {
    void callback(int code, String message);
}
