package com.hzwx.sy.sdk.core.plugin.am;

/**
 * Stand-in for the SY SDK's login types (not served).
 */
public enum LoginType {
    DEFAULT
}
