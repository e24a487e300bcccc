/*
 * Application subclass that adds nothing; all behaviour comes from WxFxApplication.
 */
package com.lanneza.fx.leidian;

import com.hzwx.fx.sdk.wx.WxFxApplication;

public class FX_ThunderApplication extends WxFxApplication {
}
