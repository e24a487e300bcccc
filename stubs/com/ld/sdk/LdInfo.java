package com.ld.sdk;

/**
 * Stand-in for LeiDian's SDK settings (not served).
 */
public class LdInfo {
    public String gameId;

    public String channel;

    public String sunChannel;

    public String appSecret;
}
