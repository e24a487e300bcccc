package com.hzwx.sy.sdk.core.http;

/**
 * Stand-in for the SY SDK's server names (not served).
 */
public enum ReqServer {
    SY_SERVER
}
