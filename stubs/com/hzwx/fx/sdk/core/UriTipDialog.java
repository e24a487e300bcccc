package com.hzwx.fx.sdk.core;

import android.app.Activity;

/**
 * Stand-in for the publishing SDK's splash/URI tip (not served): a plain dialog.
 */
public class UriTipDialog {
    public static void show(Activity activity) {
        FxSdkController.tip(activity, "URI 提示");
    }
}
