package com.hzwx.fx.sdk.core.entity;

/**
 * Stand-in for the publishing SDK's result codes (not served).
 */
public enum FxResult {
    SUCCESS, FAILURE, CANCEL
}
