package com.hzwx.fx.sdk.core.listener;

import com.hzwx.fx.sdk.core.entity.FxAuthInfo;

/**
 * Stand-in for the publishing SDK's SDK-info callback (not served).
 */
public interface SdkInfoCallback {
    void onResult(boolean flag, FxAuthInfo sdkInfo, String msg);
}
