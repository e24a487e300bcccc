package com.hzwx.fx.sdk.wx;

import android.app.Application;

import com.hzwx.fx.sdk.core.FxGlobalUtil;

/**
 * Stand-in for the publishing SDK's Application (not served): hands the SDK the app's context.
 */
public class WxFxApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FxGlobalUtil.instance().init(this);
    }
}
