package com.ld.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ld.sdk.account.api.EntryCallback;
import com.ld.sdk.account.api.ExitCallBack;
import com.ld.sdk.account.api.InitCallBack;
import com.ld.sdk.account.api.LoginCallBack;
import com.ld.sdk.account.api.PayCallback;
import com.ld.sdk.account.api.UserEmpowerCallback;

/**
 * Stand-in for LeiDian's SDK (not served): the user grants and confirms exit, sign-in answers an
 * account made from the LdInfo, billing answers unpaid. Only a test's own call changes an answer.
 */
public class LdSdkManger {
    private static final LdSdkManger MANAGER = new LdSdkManger();

    private LdInfo ldInfo;

    private LoginCallBack loginCallBack;

    private String payAnswer = "unpaid";

    private int exitAnswer;

    public static LdSdkManger getInstance() {
        return MANAGER;
    }

    public void checkUserEmpower(Activity activity, String tip, UserEmpowerCallback callback) {
        callback.callback(true);
    }

    public void init(Activity activity, LdInfo ldInfo, InitCallBack callBack) {
        if (TextUtils.isEmpty(ldInfo.gameId)) {
            callBack.onFail("LdInfo.gameId 为空");
        } else {
            this.ldInfo = ldInfo;
            callBack.onSuccess();
        }
    }

    public void showLoginView(Activity activity, LoginCallBack callBack) {
        loginCallBack = callBack;
        if (ldInfo == null) {
            callBack.loginFail("雷电 SDK 未初始化");
        } else {
            String uid = ldInfo.channel + "_" + ldInfo.gameId;
            callBack.loginSuccess(uid, "ld_" + uid, Integer.toHexString((uid + ldInfo.appSecret).hashCode()));
        }
    }

    public LoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    public void showChargeView(Activity activity, LdPayInfo payInfo, PayCallback callback) {
        Log.i("ld-sdk", "showChargeView: " + new Gson().toJson(payInfo));
        if ("paid".equals(payAnswer)) {
            callback.paySuccess("ld_" + payInfo.orderId, "", payInfo.amount);
        } else if ("cancel".equals(payAnswer)) {
            callback.payCancel();
        } else {
            callback.payFail("未支付：订单 " + payInfo.orderId + "，金额 " + payInfo.amount);
        }
    }

    /**
     * "paid", "cancel", or anything else for unpaid.
     */
    public void setPayAnswer(String payAnswer) {
        this.payAnswer = payAnswer;
    }

    public void showExitView(Activity activity, ExitCallBack callBack) {
        callBack.onFinish(exitAnswer, exitAnswer == 0 ? "确认退出" : "取消退出");
    }

    public void setExitAnswer(int exitAnswer) {
        this.exitAnswer = exitAnswer;
    }

    public void DoRelease(Activity activity) {
        Log.i("ld-sdk", "DoRelease");
        ldInfo = null;
    }

    public void enterGame(Activity activity, LdGameInfo gameInfo, EntryCallback callback) {
        callback.callback(0, new Gson().toJson(gameInfo));
    }
}
