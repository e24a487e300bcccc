package com.hzwx.sy.sdk.core.http;

/**
 * Stand-in for the SY server's reply wrapper (not served).
 */
public class SyResp<T> {
    private T data;

    public T getData() {
        return data;
    }
}
