package com.hzwx.sy.sdk.core.plugin.am;

import com.hzwx.sy.sdk.core.fun.pay.PayResult;

/**
 * Stand-in for the SY SDK's pay listener for app-market plug-ins (not served).
 */
public interface ThirdPayResultListener {
    void result(PayResult result, String msg);
}
