package com.hzwx.fx.sdk;

import com.hzwx.fx.sdk.core.FxSdkController;

/**
 * Stand-in for the publishing SDK's entry point (not served): hands out its one controller.
 */
public final class FWxSDK {
    private static final FxSdkController CONTROLLER = new FxSdkController();

    private FWxSDK() {
    }

    public static FxSdkController getInstance() {
        return CONTROLLER;
    }
}
