package com.hzwx.sy.sdk.core.fun.pay;

/**
 * Stand-in for the SY SDK's pay results (not served).
 */
public enum PayResult {
    SUCCESS, FAILURE, CANCEL
}
