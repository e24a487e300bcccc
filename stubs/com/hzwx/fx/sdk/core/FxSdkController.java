package com.hzwx.fx.sdk.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hzwx.fx.sdk.core.entity.FxAuthInfo;
import com.hzwx.fx.sdk.core.entity.FxInitConfig;
import com.hzwx.fx.sdk.core.entity.FxResult;
import com.hzwx.fx.sdk.core.entity.PayParams;
import com.hzwx.fx.sdk.core.entity.Report;
import com.hzwx.fx.sdk.core.entity.RequestParams;
import com.hzwx.fx.sdk.core.entity.RoleMessage;
import com.hzwx.fx.sdk.core.listener.LoginCallback;
import com.hzwx.fx.sdk.core.listener.SdkInfoCallback;
import com.hzwx.fx.sdk.core.utils.AppUtil;

import java.util.Arrays;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Stand-in for the publishing SDK's controller (not served): sign-in always succeeds, billing
 * answers unpaid and no ad is shown; only a test's own setVip or setPaid changes an answer.
 */
public class FxSdkController {
    private static final String TAG = "fx-sdk";

    private LoginCallback loginCallback;

    private FxAuthInfo sdkInfo;

    private String userId;

    private boolean vip;

    private boolean paid;

    private View floatView;

    public void registerLifecycle(Activity activity) {
        Log.i(TAG, "registerLifecycle: " + activity.getLocalClassName());
    }

    public void init(Activity activity, FxInitConfig config, Runnable initCallback) {
        sdkInfo = new FxAuthInfo(null, activity);
        Log.i(TAG, "init: " + sdkInfo);
        initCallback.run();
    }

    public void getSDkInfo(SdkInfoCallback callback) {
        callback.onResult(true, sdkInfo, "ok");
    }

    public void setLoginCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    public void login(Activity activity) {
        login(activity, false);
    }

    private void login(Activity activity, boolean isSwitchAccount) {
        String authorizeCode = AppUtil.md5(activity.getPackageName() + System.nanoTime()).substring(0, 16);
        loginCallback.loginResult(FxResult.SUCCESS, new FxAuthInfo(authorizeCode, activity), "登录成功", isSwitchAccount);
    }

    public void switchingAccount(Activity activity) {
        logout(false);
        login(activity, true);
    }

    public void initUserInfo(Activity activity, String accessToken, String userId, String userName) {
        Log.i(TAG, "initUserInfo: " + userId + " (" + userName + ")");
        this.userId = userId;
    }

    public boolean isLogin() {
        return userId != null;
    }

    public void logout(boolean gameLogout) {
        Log.i(TAG, "logout: " + userId);
        userId = null;
    }

    public void isVIP(Consumer<Boolean> callback) {
        callback.accept(vip);
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void showVIPCustomerWindow(Activity activity) {
        tip(activity, "VIP 客服");
    }

    public void pay(Activity activity, PayParams payParams, BiConsumer<FxResult, String> callback) {
        String order = "订单 " + payParams.getCpTradeNo() + "，金额 " + payParams.getMoney() + " 分";
        if (paid) {
            callback.accept(FxResult.SUCCESS, "已支付：" + order);
        } else {
            callback.accept(FxResult.FAILURE, "未支付：" + order);
        }
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void showFloat(Activity activity) {
        dismissFloat();
        TextView view = new TextView(activity);
        view.setText("悬浮窗");
        view.setTag("fx_float");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF6200EE);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        floatView = view;
        Log.i(TAG, "showFloat");
    }

    public void dismissFloat() {
        if (floatView != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
            floatView = null;
            Log.i(TAG, "dismissFloat");
        }
    }

    public void reportedData(Report report, RoleMessage roleMessage) {
        Log.i(TAG, "reportedData: " + report + " " + AppUtil.toJson(roleMessage));
    }

    public void showStimulateAd(Activity activity, RequestParams requestParams) {
        Log.i(TAG, "showStimulateAd: " + AppUtil.toJson(requestParams) + ", no ad is shown");
    }

    public void exitApp(Activity activity) {
        AppUtil.exitApp(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult: " + requestCode + " " + resultCode + " " + data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult: " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged: " + newConfig);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent: " + intent);
    }

    static void tip(Activity activity, String title) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage("发行 SDK 替身：" + title)
                .setPositiveButton("确定", null).show();
    }
}
