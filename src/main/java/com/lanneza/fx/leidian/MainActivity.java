/*
 * Demo screen that drives one FxSdkController: onCreate registers lifecycle tracking, starts SDK
 * init and wires each button to a single controller call such as login, pay, data reporting,
 * floating window or rewarded ad. Login outcomes come back through this class's LoginCallback
 * implementation. On success, loginResult signs the auth fields, posts them to the host's
 * oauth/token endpoint through the AccessToken Retrofit interface, and passes the returned token
 * to initUserInfo. Role, pay and ad data are rebuilt on every click from fixed test values plus
 * the two text inputs. Activity results, permission results, configuration changes and new intents
 * are all forwarded to the same controller.
 */
package com.lanneza.fx.leidian;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.annotations.SerializedName;
import com.hzwx.fx.sdk.FWxSDK;
import com.hzwx.fx.sdk.core.FxGlobalUtil;
import com.hzwx.fx.sdk.core.FxSdkController;
import com.hzwx.fx.sdk.core.UriTipDialog;
import com.hzwx.fx.sdk.core.api.EntityCallback;
import com.hzwx.fx.sdk.core.api.Resp;
import com.hzwx.fx.sdk.core.entity.FxAuthInfo;
import com.hzwx.fx.sdk.core.entity.FxInitConfig;
import com.hzwx.fx.sdk.core.entity.FxResult;
import com.hzwx.fx.sdk.core.entity.PayParams;
import com.hzwx.fx.sdk.core.entity.Report;
import com.hzwx.fx.sdk.core.entity.RequestParams;
import com.hzwx.fx.sdk.core.entity.RoleMessage;
import com.hzwx.fx.sdk.core.listener.DebugConfig;
import com.hzwx.fx.sdk.core.listener.LoginCallback;
import com.hzwx.fx.sdk.core.utils.AppUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class MainActivity extends AppCompatActivity implements LoginCallback {// (1)请继承LoginCallback
    public static final String TAG = "sy-main-demo";

    /**
     * One controller reference shared by every handler, callback and forwarded activity event in
     * this class.
     */
    private final FxSdkController instance = FWxSDK.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w(TAG, "onCreate: ");
        setContentView(R.layout.wxfx_activity_main);
        // Lifecycle tracking is registered before init is started and before any button is wired.
        instance.registerLifecycle(this);//注册声明周期监听.(2)
        // The lambda is where SDK info is queried and logged; initFun runs as soon as init
        // returns, without waiting for this callback.
        instance.init(this, new FxInitConfig(), () -> {
            instance.getSDkInfo((flag, sdkInfo, msg) -> Log.d(TAG, "loadMsg: " + sdkInfo.toString()));
        });//(3)
        initFun();
    }

    @Override
    public void onBackPressed() {
        // Back press goes to the SDK's exitApp; super is not called, so the default finish never
        // happens here.
        instance.exitApp(this);
    }

    /**
     * 初始化点击事件
     */
    private void initFun() {
        Log.i(TAG, "initFun: ");
        // The callback is set before the login and switch-account buttons are wired, so any login
        // they start reports to loginResult.
        instance.setLoginCallback(this);//(3.1) 设置登录回调, 用于处理登录状态返回.
        Button btn_host_show = findViewById(R.id.btn_host_show);
        // Both environment buttons open the same switchSdkConfig dialog; they differ only in which
        // DebugConfig they pass, the SDK one here and the platform one below.
        btn_host_show.setOnClickListener(v -> switchSdkConfigOnClick(FxGlobalUtil.instance().getDebugConfig(), v));
        btn_host_show.setText(R.string.sy_demo_btn_release);

        Button btn_host_show_platform = findViewById(R.id.btn_host_show_platform);
        btn_host_show_platform.setOnClickListener(v -> switchPlatformSdkConfigOnClick(FxGlobalUtil.instance().getPlatformDebugConfig(), v));
        btn_host_show_platform.setText(R.string.sy_demo_btn_platform_release);


        findViewById(R.id.btn_splash).setOnClickListener(v -> UriTipDialog.show(this));
        findViewById(R.id.btn_config_switch_platform).setOnClickListener(v -> FxGlobalUtil.instance().showPlatformTip(this));

        findViewById(R.id.btn_logout).setOnClickListener(v -> instance.logout(false));//(6)注销
        findViewById(R.id.btn_login).setOnClickListener(v -> instance.login(MainActivity.this));//(5)启动登录
        // isVIP answers through a callback with a Boolean, which is turned into a toast.
        findViewById(R.id.btn_vip_check).setOnClickListener(v ->
                instance.isVIP(o -> Toast.makeText(MainActivity.this, String.format("当前账号 %s VIP", o ? "是" : "不是"), Toast.LENGTH_SHORT).show()));//(7) 判断当前账号是否VIP 返回Boolean类型.
        findViewById(R.id.btn_vip).setOnClickListener(v -> instance.showVIPCustomerWindow(this));
        findViewById(R.id.btn_switch_account).setOnClickListener(v -> instance.switchingAccount(this));
        findViewById(R.id.btn_pay).setOnClickListener(v -> {
            // makePayInfo is called at click time, so the current edit_money text is used; the
            // result callback only toasts and logs.
            instance.pay(MainActivity.this, makePayInfo(), (result, msg) -> {
                //支付结果回调.
                Toast.makeText(this, "demo:" + msg, Toast.LENGTH_SHORT).show();
                Log.d(TAG, String.format("payResult: %s(%s)", result, msg));
            });
        });

        findViewById(R.id.btn_float_show).setOnClickListener(v -> instance.showFloat(this));
        findViewById(R.id.btn_float_dismiss).setOnClickListener(v -> instance.dismissFloat());

        // reportAll checks login first, while the single report buttons below send their event
        // without that check.
        findViewById(R.id.btn_report).setOnClickListener(v -> reportAll());
        findViewById(R.id.btn_report_server_page).setOnClickListener(v -> {
            instance.reportedData(Report.SELECT_SERVER_PAGE, makeRoleMessage());
        });
        findViewById(R.id.btn_report_create_role_page).setOnClickListener(v -> {
            instance.reportedData(Report.CREATE_ROLE_PAGE, makeRoleMessage());
        });
        findViewById(R.id.btn_report_create_role).setOnClickListener(v -> {
            instance.reportedData(Report.CREATE_ROLE, makeRoleMessage());
        });
        findViewById(R.id.btn_report_enter_game).setOnClickListener(v -> {
            instance.reportedData(Report.ENTER_GAME, makeRoleMessage());
        });


        findViewById(R.id.btn_report_upgrade_level).setOnClickListener(v -> {
            instance.reportedData(Report.UPGRADE_LEVEL, makeRoleMessage());
        });

        // reqParams is rebuilt per click, so the ad code is read from meta-data each time.
        findViewById(R.id.btn_stimulate_ad).setOnClickListener(v -> instance.showStimulateAd(MainActivity.this, reqParams()));
    }

    private void switchSdkConfigOnClick(DebugConfig debugConfig, View v) {
        // Delegates to switchSdkConfig with the SDK environment config.
        switchSdkConfig(debugConfig);
    }

    private void switchPlatformSdkConfigOnClick(DebugConfig debugConfig, View v) {
        // Delegates to switchSdkConfig with the platform environment config.
        switchSdkConfig(debugConfig);
    }

    /**
     * (4)
     * 请将提交的参数填入该参数对应的行对象
     * 此处以激励广告的code为例子.
     */
    private RequestParams reqParams() {
        final RequestParams requestParams = new RequestParams();
        // The ad code comes from the manifest meta-data key TT_PANGOLIN_AD_CODE and is logged
        // before it is set.
        String adCode = AppUtil.getMetaData(this, "TT_PANGOLIN_AD_CODE", null);
        Log.d(TAG, "广告ID：" + adCode);
        requestParams.setAdCodeId(adCode);//广告id
        requestParams.setRoleId("1");//游戏人物id
        requestParams.setRoleName("test Role");// 游戏人物角色名
        requestParams.setServerId("0");//游戏服务器id
        requestParams.setServerName("test server");//游戏服务器名
        return requestParams;
    }


    /**
     * 构造角色信息
     */
    private RoleMessage makeRoleMessage() {
        // All fields are fixed test values except the VIP level, which edit_level may replace
        // below.
        RoleMessage roleMessage = new RoleMessage();
        roleMessage.setRoleId("1");//角色id
        roleMessage.setRoleName("Role Test");//角色名称
        roleMessage.setServerId("0");//服务器id
        roleMessage.setServerName("0");//服务器名称
        roleMessage.setLevel(10);//角色等级
        roleMessage.setGuild("0");//角色公会名称
        roleMessage.setMoney(BigDecimal.ZERO);//角色金额
        roleMessage.setBattlePower(0L);//角色战力
        roleMessage.setTotalRecharge(BigDecimal.ZERO);//总充值
        roleMessage.setVipLevel(1);//角色VIP等级
        // Server creation time is set to the current time on every call.
        roleMessage.setServerCreatedTime(new Date(System.currentTimeMillis()));//服务器创建日期
        roleMessage.setTurnLevel(0);//转生等级.
        // A non-empty edit_level overrides the default VIP level 1: typing 5 gives VIP level 5,
        // while an empty field keeps 1.
        TextInputLayout edit_level = findViewById(R.id.edit_level);
        Editable text = edit_level.getEditText().getText();
        if (null != text) {
            String s = text.toString();

            if (!TextUtils.isEmpty(s)) {
                roleMessage.setVipLevel(Integer.parseInt(s));//输入框中的VIP等级.
            }
        }
        return roleMessage;
    }

    //做的一个集成的测试功能.
    private void reportAll() {
        // Without a login nothing is reported; only a toast is shown.
        if (!instance.isLogin()) {
            Toast.makeText(this, "还未登录", Toast.LENGTH_SHORT).show();
        } else {
            // One RoleMessage is reused for all five events, sent in the order server page,
            // create-role page, create role, enter game, level up.
            RoleMessage roleMessage = makeRoleMessage();
            instance.reportedData(Report.SELECT_SERVER_PAGE, roleMessage);//(8)
            instance.reportedData(Report.CREATE_ROLE_PAGE, roleMessage);//(8)
            instance.reportedData(Report.CREATE_ROLE, roleMessage);//(8)
            instance.reportedData(Report.ENTER_GAME, roleMessage);//(8)
            instance.reportedData(Report.UPGRADE_LEVEL, roleMessage);//(8)
        }
    }


    private void switchSdkConfig(DebugConfig debugConfig) {
        List<DebugConfig.Config> debugConfigSet = debugConfig.getDebugConfigSet();
        // The adapter holds a copy of the config list as an array, in the same order as
        // getDebugConfigSet.
        ArrayAdapter<DebugConfig.Config> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, debugConfigSet.toArray(new DebugConfig.Config[0]));

        // seq stays 0 when no item matches the active config, so the spinner then preselects the
        // first entry.
        int seq = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            DebugConfig.Config item = adapter.getItem(i);
            // An item matches when its config equals the config inside the currently active entry.
            if (debugConfig.getConfig().getConfig().equals(item.getConfig())) {
                seq = i;
                break;
            }

        }

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        final Spinner spinner = new Spinner(this);
        spinner.setAdapter(adapter);
        spinner.setSelection(seq);
        // The spinner is read only when the positive button is pressed; the neutral button does
        // nothing beyond closing the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(spinner)
                .setTitle("环境切换（切换后需要重新启动）")
                .setPositiveButton("确认切换并退出应用", (dialog1, which) -> {
                    DebugConfig.Config selectedItem = adapter.getItem(spinner.getSelectedItemPosition());
                    // Picking the already active config just shows a toast and returns, so nothing
                    // is written and no exit is scheduled.
                    if (selectedItem.getConfig().equals(debugConfig.getConfig().getConfig())) {
                        Toast.makeText(this, "配置没有变化", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The new config is written before the exit is scheduled.
                    debugConfig.setConfig(selectedItem.getConfig());
                    Toast.makeText(this, String.format("修改配置为(%s)，并已清除浏览器缓存， 稍后会退出游戏", selectedItem), Toast.LENGTH_SHORT).show();

                    // Exit runs 1000 ms later so the toast can show first; the Handler posts to
                    // the looper of the thread running this listener, the UI thread.
                    new Handler().postDelayed(() -> AppUtil.exitApp(this), 1000);
                })
                .setNeutralButton("取消", (d, w) -> {
                }).create();

        dialog.show();
    }


    /**
     * 创建一个支付信息.此处方便查看 该产品所有字段.
     *
     * @return 所需要的支付信息.
     */
    private PayParams makePayInfo() {
        PayParams payParams = new PayParams();
        // The trade number is the current time in milliseconds, so each click gets a new value.
        payParams.setCpTradeNo(String.valueOf(System.currentTimeMillis()));//游戏订单号.
        payParams.setServerID("1");//区ID.
        payParams.setServerName("server_name");//区名 可以使用中文字符.
        payParams.setRoleID("role_id_test");//角色ID
        payParams.setAccessToken("fd30163ckpr1echovbg");//TODO: 暂时不知道作用.
        payParams.setRoleLevel("111");//角色等级
        payParams.setRoleVipLevel("1");//角色VIP等级
        payParams.setRoleName("role_name_中文_test");//角色昵称 可以使用中文字符.
        // Default amount of 1; a non-empty edit_money replaces it below.
        payParams.setMoney(1);//人民币 分单位.
        payParams.setRate(100);// 充值比例.
        payParams.setProductDesc("春节优惠包");//产品描述.
        payParams.setProductID("6");//产品ID.
        payParams.setProductName("test_月卡_2");//产品名
        payParams.setProductNumber("1");//购买数量
        // The notify URL is the SDK host plus a fixed path; loginResult uses the same host for
        // token verification.
        payParams.setNotifyUrl(FxGlobalUtil.instance().getHost() + "pay/demoNotify");//回调地址

        TextInputLayout edit_money = findViewById(R.id.edit_money);
        Editable money = edit_money.getEditText().getText();
        if (null != money) {
            String s = money.toString();
            if (!TextUtils.isEmpty(s)) {
                // The text is parsed as a double and truncated by intValue: input 12.9 becomes 12,
                // input 100 stays 100.
                payParams.setMoney(BigDecimal.valueOf(Double.parseDouble(s)).intValue());//计算分单位.
            }
        }
        return payParams;
    }


    @Override
    public void loginResult(FxResult fxResult, FxAuthInfo fxAuthInfo, String msg, boolean isSwitchAccount) {
        Log.d(TAG, String.format("登录结果：[%s](%s) ", fxResult, msg));
        // CANCEL and FAILURE only show a toast; only SUCCESS starts the verification request, and
        // values not listed do nothing.
        switch (fxResult) {
            case CANCEL:
                Toast.makeText(this, "登录取消", Toast.LENGTH_SHORT).show();
                break;
            case FAILURE:
                Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
                break;
            case SUCCESS:
                String authorizeCode = fxAuthInfo.getAuthorizeCode();
                String gameId = fxAuthInfo.getGameId();
                String gameSecret = fxAuthInfo.getGameSecret();
                String channel = fxAuthInfo.getChannel();
                String extInfo = fxAuthInfo.getExtInfo();
                String localIpAddress = AppUtil.getLocalIpAddress();
                // Time is in whole seconds, from integer division: 12345678 ms becomes "12345".
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                // Sign text is the seven fields as key=value joined by &, in alphabetical key
                // order; gameSecret is signed but is never sent as a request field, and a null
                // value is concatenated as "null".
                String signContent = "authorize_code=" + authorizeCode + "&channel=" + channel
                        + "&ext_info=" + extInfo
                        + "&ip=" + localIpAddress
                        + "&time=" + time
                        + "&xx_game_id=" + gameId
                        + "&xx_game_secret=" + gameSecret;
                // The lower-case md5 hex of that text becomes the sign field; the ip and time
                // passed to accessVerify are the same values that were signed.
                String sign = AppUtil.md5(signContent).toLowerCase();
                // 密钥不写入日志
                Log.d(TAG, String.format("sign :\n" +
                                "authorize_code=%s\n" +
                                "channel=%s\n" +
                                "ext_info=%s\n" +
                                "ip=%s\n" +
                                "time=%s\n" +
                                "xx_game_id=%s\n" +
                                "xx_game_secret=%s",
                        authorizeCode, channel, extInfo, localIpAddress, time, gameId, "***"));


                String baseUrlFx = FxGlobalUtil.instance().getHost();
                Log.d(TAG, "AccessToken baseUrl:  " + baseUrlFx);
                // A new Retrofit instance is built on every successful login, pointed at the SDK
                // host.
                Retrofit demoRetrofit = AppUtil.makeRetrofit(baseUrlFx);
                AccessToken accessTokenApi = demoRetrofit.create(AccessToken.class);
                Call<Resp<AccessToken.AccountTokenMessage>>
                        accessTokenCall = accessTokenApi.accessVerify(gameId, authorizeCode, localIpAddress, extInfo, channel, time, sign);
                // enqueue is asynchronous, so loginResult returns before the verification answer
                // arrives.
                accessTokenCall.enqueue(new EntityCallback<Resp<AccessToken.AccountTokenMessage>>() {

                    @Override
                    public void onResponse(Call<Resp<AccessToken.AccountTokenMessage>> call, Resp<AccessToken.AccountTokenMessage> resp) throws Exception {
                        //获取 Token.
                        if (1 != resp.getRet()) {
                            throw new Exception("发行二次验证异常 :" + AppUtil.toJson(resp));
                        }
                        AccessToken.AccountTokenMessage token = resp.getContent();
                        Log.d(TAG, "onResponse: Fx二验成功 " + AppUtil.toJson(resp));

                        // Token, user id and user name from the verification response are passed
                        // to the controller together with this activity.
                        instance.initUserInfo(MainActivity.this, token.getAccessToken(), token.getUserId(), token.getUserName());//传入发行二次验证后获取的Token等参数.(3.1)
                    }

                    @Override
                    public void onFailure(Call<Resp<AccessToken.AccountTokenMessage>> call, Throwable t) {
                        // After the base handling, the error message is toasted on the UI thread,
                        // and logout(false) is called so the SDK does not keep the login whose
                        // verification failed.
                        super.onFailure(call, t);
                        runOnUiThread(() -> Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show());
                        instance.logout(false);
                    }
                });
                break;
        }
    }

    //注意请添加下面代码. (4) 添加位置 Activity内
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the controller receives the same request code, result code and
        // intent.
        instance.onActivityResult(this, requestCode, resultCode, data);
    }

    //注意请添加下面代码. (5) 添加位置 Activity内
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first, then the controller receives the same permission results.
        instance.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    //注意请添加下面代码. (6) 添加位置 Activity内
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // super runs first, then the controller receives the new configuration.
        instance.onConfigurationChanged(this, newConfig);
    }

    //注意请添加下面代码. (7) 添加位置 Activity内
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // super runs first, then the controller receives the new intent.
        this.instance.onNewIntent(this, intent);
    }

    /**
     * 逻辑服务器校验参数服务
     */
    public interface AccessToken {
        //向demo服务器发起校验请求. 使用Form提交.
        @POST("oauth/token")
        @FormUrlEncoded
        Call<Resp<AccountTokenMessage>> accessVerify(
                @Field("xx_game_id") String fxGameId, //wx渠道分配的游戏id.
                @Field("authorize_code") String authorizeCode, //wx sdk提供的授权码
                @Field("ip") String ip, //ip
                @Field("ext_info") String extInfo, //额外信息
                @Field("channel") String channel, //渠道
                @Field("time") String time, //当前的秒级时间戳
                @Field("sign") String sign //签名
        );

        //返回的实体类
        class AccountTokenMessage implements Serializable {
            //获得账号Token,用于登录游戏验证
            @SerializedName("access_token")
            private String accessToken;
            //wx提供的账号ID.
            @SerializedName("user_id")
            private String userId;
            //wx提供的账号名
            @SerializedName("user_name")
            private String userName;

            public String getUserId() {
                return userId;
            }

            /**
             * Setters return this so several fields can be set in one chained call.
             */
            public AccountTokenMessage setUserId(String userId) {
                this.userId = userId;
                return this;
            }

            public String getUserName() {
                return userName;
            }

            public AccountTokenMessage setUserName(String userName) {
                this.userName = userName;
                return this;
            }

            public String getAccessToken() {
                return accessToken;
            }

            public AccountTokenMessage setAccessToken(String accessToken) {
                this.accessToken = accessToken;
                return this;
            }
        }

    }
}
