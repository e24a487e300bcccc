package com.hzwx.fx.sdk.core.listener;

import com.hzwx.fx.sdk.core.entity.FxAuthInfo;
import com.hzwx.fx.sdk.core.entity.FxResult;

/**
 * Stand-in for the publishing SDK's login callback (not served).
 */
public interface LoginCallback {
    void loginResult(FxResult fxResult, FxAuthInfo fxAuthInfo, String msg, boolean isSwitchAccount);
}
