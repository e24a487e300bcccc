/*
 * Connects the host SDK's app-market plugin hooks to LdSdkManger for consent-gated initialization,
 * login, payment, role reporting and exit dialogs. Login does not verify the token here: the uid
 * and token from the login view are packed with the app key into JSON and handed to the login
 * callback along with a third-party login path. The hooks share state: init and login store the
 * activity that reportedData uses, a successful login stores the uid sent with role reports, and
 * reportedData stores the server name that pay forwards. So init or login should come before role
 * reports, and a role report before pay.
 */
package com.lanneza.lib.appmarket.leidian;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.hzwx.sy.sdk.core.SyGlobalUtils;
import com.hzwx.sy.sdk.core.entity.Report;
import com.hzwx.sy.sdk.core.entity.RoleMessage;
import com.hzwx.sy.sdk.core.fun.pay.PayResult;
import com.hzwx.sy.sdk.core.listener.InitCallback;
import com.hzwx.sy.sdk.core.listener.LogoutCallback;
import com.hzwx.sy.sdk.core.plugin.am.AbstractAppMarketFactory;
import com.hzwx.sy.sdk.core.plugin.am.AmExitAppCallback;
import com.hzwx.sy.sdk.core.plugin.am.AmLoginInfoNew;
import com.hzwx.sy.sdk.core.plugin.am.AppMarketLoginCallback;
import com.hzwx.sy.sdk.core.plugin.am.LoginResult;
import com.hzwx.sy.sdk.core.plugin.am.LoginType;
import com.hzwx.sy.sdk.core.plugin.am.ThirdPayInfo;
import com.hzwx.sy.sdk.core.plugin.am.ThirdPayResultListener;
import com.ld.sdk.LdGameInfo;
import com.ld.sdk.LdInfo;
import com.ld.sdk.LdPayInfo;
import com.ld.sdk.LdSdkManger;
import com.ld.sdk.account.api.EntryCallback;
import com.ld.sdk.account.api.ExitCallBack;
import com.ld.sdk.account.api.InitCallBack;
import com.ld.sdk.account.api.LoginCallBack;
import com.ld.sdk.account.api.PayCallback;
import com.ld.sdk.account.api.UserEmpowerCallback;

import org.json.JSONObject;

public class LeiDianPlugins extends AbstractAppMarketFactory {

    private static final String TAG = "sy_am_leidian";

    /**
     * Activity from the latest init or login call. reportedData passes it to enterGame, so it is
     * null until one of those has run.
     */
    private Activity activity;

    /**
     * Kept here as well as in the superclass so that the login view's loginLogout callback can
     * invoke it. It is null until setLogoutCallback is called.
     */
    private LogoutCallback logoutCallback;

    /**
     * Listener from the most recent pay call. The charge callbacks read this field when they fire,
     * so a newer pay call receives the results of an older pending one.
     */
    private ThirdPayResultListener payListener;

    /**
     * Server name from the latest role report. pay forwards it, or a fixed label while it is null
     * or empty.
     */
    private String serverName;

    /**
     * uid from the latest successful login, sent as LdGameInfo.uid in role reports. It is null
     * before any login succeeds.
     */
    private String userId;

    @Override
    public void initApplication(Application application) {
        Log.w(TAG, "initApplication: ");
    }

    @Override
    public void init(Activity activity, InitCallback initCallback) {
        Log.w(TAG, "init: ");
        this.activity = activity;

        // LdInfo is filled from metadata read through activity(). LD_GAME_ID is the same key that
        // thirdAppId returns.
        LdInfo ldInfo = new LdInfo();
        ldInfo.gameId = activity().getMetaData("LD_GAME_ID");
        ldInfo.channel = activity().getMetaData("CHANNEL_ID");
        ldInfo.sunChannel = activity().getMetaData("SUN_CHANNEL_ID");
        ldInfo.appSecret = activity().getMetaData("AM_VM_THUNDER_APP_SE");

        // LD initialization starts only after checkUserEmpower reports consent.
        // initCallback.initFinish is reached only through onSuccess, while onFail only logs.
        LdSdkManger.getInstance().checkUserEmpower(activity, null, new UserEmpowerCallback() {
            @Override
            public void callback(boolean empower) {
                if (empower) {
                    LdSdkManger.getInstance().init(activity, ldInfo, new InitCallBack() {
                        @Override
                        public void onSuccess() {
                            Log.i(TAG, "LD SDK init Succ");
                            initCallback.initFinish();
                        }

                        @Override
                        public void onFail(String desc) {
                            //渠道初始化失败
                            Log.i(TAG, "init fail: " + desc);
                        }
                    });
                } else {
                    // When consent is declined, the activity is finished and the process is then
                    // ended with System.exit(0).
                    activity.finish();
                    System.exit(0);
                }
            }
        });

    }

    @Override
    public String thirdAppId(Context context) {
        // Same LD_GAME_ID metadata value that init puts into LdInfo.gameId.
        return activity().getMetaData("LD_GAME_ID");
    }

    @Override
    public String getDefaultUrlParam() {
        Log.i(TAG, "getDefaultUrlParam: vm_thunder");
        // Returned as a ready query string that begins with '?'.
        return "?thirdPlatform=vm_thunder";
    }

    /**
     * Does nothing; a logout started in the LD login view arrives through loginLogout instead.
     */
    @Override
    public void logout(boolean gameLogout) {
    }

    @Override
    public boolean login(Activity activity, LoginType loginType, AppMarketLoginCallback loginCallback) {
        Log.w(TAG, "login: ");
        this.activity = activity;

        // new Handler() attaches to the calling thread's Looper, so login must be called from a
        // thread that has one. The login view opens 1500 ms later on that thread.
        new Handler().postDelayed(() -> {
            LdSdkManger.getInstance().showLoginView(activity, new LoginCallBack() {
                @Override
                public void loginSuccess(String uid, String username, String token) {
                    Log.e(TAG, "showLoginView loginSuccess: " + uid);
                    // The uid is stored for later role reports before uid and token go on to
                    // checkLogin.
                    userId = uid;
                    checkLogin(uid, token);
                }

                @Override
                public void loginFail(String message) {
                    Log.e(TAG, "showLoginView loginFail: " + message);
                    if (getLoginCallback() != null) {
                        // The failure goes to the registered login callback, when there is one,
                        // carrying the LD error message.
                        getLoginCallback().done(LoginResult.FAILURE, new AmLoginInfoNew(0).setErrorMsg(message));
                    }
                }

                @Override
                public void loginLogout() {
                    Log.e(TAG, "showLoginView loginLogout");
                    // A logout from the LD view is forwarded to the callback stored by
                    // setLogoutCallback, if any.
                    if (logoutCallback != null) {
                        logoutCallback.logout();
                    }
                }

                @Override
                public void exitGame() {
                    Log.i(TAG, "exitGame");
                    // An exit request from the login view goes straight to the host SDK's exitApp,
                    // without showing showExitView.
                    SyGlobalUtils.syUtil().exitApp(activity);
                }

                @Override
                public void accountCancellation() {

                }
            });
        }, 1500);


        // Returns before the delayed view even opens; the login outcome only arrives later through
        // the callbacks above.
        return false;
    }

    /**
     * Builds the credential JSON with the same keys as LeiDianApi.oauth and reports SUCCESS with
     * that endpoint's path, so whoever handles the login callback performs the actual token
     * exchange. A JSON error is rethrown unchecked.
     */
    private void checkLogin(String oauthId, String token) {
        Log.w(TAG, "checkLogin: ");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("usertoken", token);
            jsonObject.put("appkey", base().appKey());
            jsonObject.put("useruid", oauthId);
            getLoginCallback().done(LoginResult.SUCCESS, new AmLoginInfoNew(1).setUrl("/third-service/thirdlogin/44").setParams(jsonObject.toString()));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void pay(Activity activity, ThirdPayInfo thirdPayInfo, ThirdPayResultListener payListener) {
        this.payListener = payListener;
        Log.w(TAG, "pay: " + thirdPayInfo.toString());

        // Copies order, amount, product and role fields from ThirdPayInfo. The amount is the total
        // fee passed through String.valueOf, and productId is a fixed value rather than one taken
        // from the order.
        LdPayInfo ldPayInfo = new LdPayInfo();
        ldPayInfo.orderId = thirdPayInfo.getOrderSn();
        ldPayInfo.amount = String.valueOf(thirdPayInfo.getTotalFee());
        ldPayInfo.productId = "12";
        ldPayInfo.productDesc = thirdPayInfo.getBody();
        ldPayInfo.productName = thirdPayInfo.getProduct();
        ldPayInfo.roleId = thirdPayInfo.getAppRoleId();
        ldPayInfo.roleName = thirdPayInfo.getAppRoleName();
        ldPayInfo.serverId = thirdPayInfo.getServerId();
        // serverName is only set by reportedData, so a payment made before any role report sends
        // the fixed label instead.
        if (TextUtils.isEmpty(serverName)) {
            ldPayInfo.serverName = "未指定";
        } else {
            ldPayInfo.serverName = serverName;
        }

        LdSdkManger.getInstance().showChargeView(activity, ldPayInfo, new PayCallback() {
            @Override
            public void paySuccess(String sdkOrderId, String extendparams, String amount) {
                Log.i(TAG, "paySuccess");
                // Each outcome maps to the matching PayResult with a fixed message. The LD order
                // id, extra params and amount are not passed on.
                LeiDianPlugins.this.payListener.result(PayResult.SUCCESS, "支付成功");
            }

            @Override
            public void payFail(String message) {
                LeiDianPlugins.this.payListener.result(PayResult.FAILURE, "支付失败");
            }

            @Override
            public void payCancel() {
                LeiDianPlugins.this.payListener.result(PayResult.CANCEL, "支付取消");
            }
        });

    }

    @Override
    public boolean exitApp(Activity activity, AmExitAppCallback exitAppCallback) {
        LdSdkManger.getInstance().showExitView(activity, (code, message) -> {
            // Only code 0 releases the LD SDK and notifies exitAppCallback; any other code closes
            // nothing, and the app keeps running.
            if (code == 0) {
                LdSdkManger.getInstance().DoRelease(activity);
                exitAppCallback.exit();
            }
        });

        return true;
    }

    @Override
    public void reportedData(Report report, RoleMessage roleMessage) {
        super.reportedData(report, roleMessage);
        Log.d(TAG, "reportedData: " + report);
        // This runs for every report type, so pay sees the newest server name even when the report
        // is not forwarded below.
        serverName = roleMessage.getServerName();
        //Vip等级
        int vipLevel = 0;
        //获取角色战力
        int power = 0;
        try {
            // A battle power of null or 0 gives 0. Math.toIntExact throws for values outside int
            // range, for example 3000000000L, and the catch then resets power to 0.
            if (roleMessage.getBattlePower() != null && roleMessage.getBattlePower() != 0L) {
                power = Math.toIntExact(roleMessage.getBattlePower());
            } else {
                power = 0;
            }
        } catch (Exception e) {
            vipLevel = 0;
            power = 0;
            e.printStackTrace();
        }


        LdGameInfo ldGameInfo = new LdGameInfo();
        try {
            ldGameInfo.uid = userId; //用户账户id
            ldGameInfo.serverId = roleMessage.getServerId();  //服务器id
            ldGameInfo.serverName = serverName; //服务器名称
            // An empty role id, name or guild becomes an empty string, so these LdGameInfo fields
            // are not left null. vipLevel stays 0 as set above.
            ldGameInfo.roleId = TextUtils.isEmpty(roleMessage.getRoleId()) ? "" : roleMessage.getRoleId();  //角色id
            ldGameInfo.roleName = TextUtils.isEmpty(roleMessage.getRoleName()) ? "" : roleMessage.getRoleName(); //角色名字
            ldGameInfo.roleType = "";//角色类型
            ldGameInfo.level = TextUtils.isEmpty(String.valueOf(roleMessage.getLevel())) ? "" : String.valueOf(roleMessage.getLevel()); //角色等级
            ldGameInfo.money = ""; //角色货币
            ldGameInfo.partyName = !TextUtils.isEmpty(roleMessage.getGuild()) ? roleMessage.getGuild() : "";//帮派
            ldGameInfo.vipLevel = vipLevel;//VIP等级
            ldGameInfo.powerNum = power;//战力
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Only entering the game or creating a role is sent to the LD SDK, using the stored
        // activity rather than a parameter. Other report types only refresh serverName.
        switch (report) {
            case ENTER_GAME:
            case CREATE_ROLE:
                LdSdkManger.getInstance().enterGame(activity, ldGameInfo, new EntryCallback() {
                    @Override
                    public void callback(int code, String message) {
                        // The enterGame result code is only logged and does not change any state.
                        Log.i(TAG, "登录角色, code(" + code + ") desc:" + message);
                    }
                });
                break;
            default:
                break;
        }

    }

    @Override
    public void setLogoutCallback(LogoutCallback logoutCallback) {
        // Stores the callback locally for loginLogout and still hands it to the superclass.
        this.logoutCallback = logoutCallback;
        super.setLogoutCallback(logoutCallback);
    }

    @Override
    public void onBackPressed(Activity activity) {
        super.onBackPressed(activity);
        // After the superclass handling, every back press opens the LD exit dialog. Code 0
        // releases the SDK and finishes only this activity, whereas exitApp notifies
        // exitAppCallback.
        LdSdkManger.getInstance().showExitView(activity, new ExitCallBack() {
            @Override
            public void onFinish(int code, String desc) {
                if (code == 0) {
                    LdSdkManger.getInstance().DoRelease(activity);
                    activity.finish();
                }
            }
        });
    }

    @Override
    public void onResume(Activity activity) {
        Log.w(TAG, "onResume: ");
        super.onResume(activity);

    }

    @Override
    public void onPause(Activity activity) {
        Log.w(TAG, "onPause: ");
        super.onPause(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        Log.w(TAG, "onDestroy: ");
    }
}
