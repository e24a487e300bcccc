package com.hzwx.sy.sdk.core;

import android.app.Activity;

import com.hzwx.fx.sdk.core.utils.AppUtil;
import com.hzwx.sy.sdk.core.http.ReqServer;

/**
 * Stand-in for the SY SDK's global helpers (not served). A server's address is the setting named
 * after it (a system property: SY_SERVER), pointing at this machine.
 */
public final class SyGlobalUtils {
    private static final SyGlobalUtils UTILS = new SyGlobalUtils();

    private final Http http = new Http();

    public static SyGlobalUtils syUtil() {
        return UTILS;
    }

    public Http http() {
        return http;
    }

    /**
     * Finishes the activity; the stand-in never ends the process.
     */
    public void exitApp(Activity activity) {
        AppUtil.exitApp(activity);
    }

    public static final class Http {
        public <T> T create(ReqServer server, Class<T> service) {
            return AppUtil.makeRetrofit(System.getProperty(server.name(), "http://127.0.0.1:8081/")).create(service);
        }
    }
}
