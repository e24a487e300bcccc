package com.hzwx.sy.sdk.core.listener;

/**
 * Stand-in for the SY SDK's logout callback (not served).
 */
public interface LogoutCallback {
    void logout();
}
