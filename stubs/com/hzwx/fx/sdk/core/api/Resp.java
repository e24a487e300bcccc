package com.hzwx.fx.sdk.core.api;

/**
 * Stand-in for the publishing SDK's server reply (not served): ret 1 is success.
 */
public class Resp<T> {
    private int ret;

    private String msg;

    private T content;

    public int getRet() {
        return ret;
    }

    public T getContent() {
        return content;
    }
}
