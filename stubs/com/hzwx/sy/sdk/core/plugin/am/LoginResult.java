package com.hzwx.sy.sdk.core.plugin.am;

/**
 * Stand-in for the SY SDK's login results (not served).
 */
public enum LoginResult {
    SUCCESS, FAILURE
}
