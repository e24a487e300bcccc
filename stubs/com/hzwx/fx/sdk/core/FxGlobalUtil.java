package com.hzwx.fx.sdk.core;

import android.app.Activity;
import android.content.Context;

import com.hzwx.fx.sdk.core.listener.DebugConfig;

/**
 * Stand-in for the publishing SDK's global helper (not served). The game server's address is the
 * setting FX_HOST (a system property), pointing at this machine.
 */
public class FxGlobalUtil {
    private static final FxGlobalUtil INSTANCE = new FxGlobalUtil();

    private Context context;

    public static FxGlobalUtil instance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getHost() {
        return System.getProperty("FX_HOST", "http://127.0.0.1:8080/");
    }

    public DebugConfig getDebugConfig() {
        return new DebugConfig(context, "fx_host");
    }

    public DebugConfig getPlatformDebugConfig() {
        return new DebugConfig(context, "platform_host");
    }

    public void showPlatformTip(Activity activity) {
        FxSdkController.tip(activity, "平台提示");
    }
}
