package com.hzwx.sy.sdk.core.plugin.am;

/**
 * Stand-in for the SY SDK's login callback for app-market plug-ins (not served).
 */
public interface AppMarketLoginCallback {
    void done(LoginResult result, AmLoginInfoNew info);
}
