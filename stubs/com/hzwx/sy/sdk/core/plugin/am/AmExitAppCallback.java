package com.hzwx.sy.sdk.core.plugin.am;

/**
 * Stand-in for the SY SDK's exit callback for app-market plug-ins (not served).
 */
public interface AmExitAppCallback {
    void exit();
}
