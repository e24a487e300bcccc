package com.hzwx.sy.sdk.core.listener;

/**
 * Stand-in for the SY SDK's init callback (not served).
 */
public interface InitCallback {
    void initFinish();
}
