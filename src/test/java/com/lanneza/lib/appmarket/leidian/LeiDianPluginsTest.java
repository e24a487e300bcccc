/*
 * Checks LeiDianPlugins together with LdSdkManger.getInstance() under Robolectric, using a plain
 * Activity. setUp attaches the plug-in with login and logout callbacks that append text to host,
 * sets the manager's pay and exit answers and calls init, so every test starts with initFinish
 * recorded. The tests then drive login, pay, role reports and exit, and compare host or the
 * ShadowLog lines with exact expected strings.
 */
package com.lanneza.lib.appmarket.leidian;

import android.app.Activity;

import com.google.gson.Gson;
import com.hzwx.sy.sdk.core.entity.Report;
import com.hzwx.sy.sdk.core.entity.RoleMessage;
import com.hzwx.sy.sdk.core.plugin.am.LoginType;
import com.hzwx.sy.sdk.core.plugin.am.ThirdPayInfo;
import com.lanneza.fx.leidian.AppStart;
import com.lanneza.servers.StubServers;
import com.ld.sdk.LdSdkManger;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeiDianPluginsTest {
    private final LdSdkManger ld = LdSdkManger.getInstance();

    private final LeiDianPlugins plugin = new LeiDianPlugins();

    /**
     * Holds everything handed back to the host, in call order. setUp's init leaves initFinish
     * first, so the tests' indexes count from it unless host.clear() runs.
     */
    private final List<String> host = new ArrayList<>();

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The login callback records the result followed by the Gson JSON of the info, which is
        // the form the login test compares.
        plugin.attach(activity.getApplication(), (result, info) -> host.add(result + " " + new Gson().toJson(info)));
        plugin.setLogoutCallback(() -> host.add("logout"));
        // These answers are the starting values; a test that needs another answer sets it itself.
        ld.setPayAnswer("unpaid");
        ld.setExitAnswer(0);
        plugin.init(activity, () -> host.add("initFinish"));
    }

    private String logs() {
        return ShadowLog.getLogs().toString();
    }

    @Test
    public void initFinishesOnlyWithAGameId() {
        assertEquals("[initFinish]", host.toString());
        assertEquals("ld2002", plugin.thirdAppId(activity));
        assertEquals("?thirdPlatform=vm_thunder", plugin.getDefaultUrlParam());
        // Once LD_GAME_ID is removed from the package's meta-data, a second init must not call the
        // finish callback, so host keeps one entry, and it must log why.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData.remove("LD_GAME_ID");
        plugin.init(activity, () -> host.add("initFinish"));
        assertEquals(1, host.size());
        assertTrue(logs().contains("init fail: LdInfo.gameId 为空"));
    }

    @Test
    public void loginHandsTheExchangeToTheHostAndForwardsTheLoginView() throws Exception {
        host.clear();
        // login returns false and records nothing at once. The exchange result arrives later on
        // the main looper, so settle waits until host has an entry.
        assertFalse(plugin.login(activity, LoginType.DEFAULT, null));
        assertTrue(host.isEmpty());
        AppStart.settle(() -> !host.isEmpty());
        assertEquals("SUCCESS {\"status\":1,\"url\":\"/third-service/thirdlogin/44\",\"params\":"
                + "\"{\\\"usertoken\\\":\\\"dbdbb6b6\\\",\\\"appkey\\\":\\\"sy-demo-appkey\\\",\\\"useruid\\\":\\\"ch01_ld2002\\\"}\"}", host.get(0));
        // getLoginCallBack gives back what the plug-in registered with the manager, so calling it
        // plays the SDK's side. loginLogout must reach the logout callback, and exitGame must
        // finish the activity.
        ld.getLoginCallBack().loginLogout();
        assertEquals("logout", host.get(1));
        ld.getLoginCallBack().exitGame();
        assertTrue(activity.isFinishing());
        // After DoRelease, a login must reach the host as FAILURE with status 0 and the plug-in's
        // message.
        ld.DoRelease(activity);
        plugin.login(activity, LoginType.DEFAULT, null);
        AppStart.settle(() -> host.size() > 2);
        assertEquals("FAILURE {\"status\":0,\"errorMsg\":\"雷电 SDK 未初始化\"}", host.get(2));
    }

    @Test
    public void theExchangeSendsTheSameValuesAsFormOrJson() throws Exception {
        // The same exchange is sent once as three separate values and once as a LeiDianAuthReq,
        // and both must get the same answer. finally stops the server even when an assertion
        // fails.
        HttpServer syServer = StubServers.syServer();
        try {
            LeiDianApi api = LeiDianApi.get();
            LeiDianAuthReq req = new LeiDianAuthReq().setAppKey("k").setToken("t").setUserId("u");
            for (LeiDianAuthResp resp : new LeiDianAuthResp[]{api.oauth("k", "t", "u").execute().body().getData(),
                    api.oauth(req).execute().body().getData()}) {
                assertEquals(200, (int) resp.getCode());
                assertEquals("登录成功：u", resp.getMessage());
            }
            // A missing token or app key must be named in the reply's message. setAppKey(null)
            // changes req itself, which has no later use.
            assertEquals("缺少参数：usertoken", api.oauth("k", null, "u").execute().body().getData().getMessage());
            assertEquals("缺少参数：appkey", api.oauth(req.setAppKey(null)).execute().body().getData().getMessage());
        } finally {
            syServer.stop(0);
        }
    }

    /**
     * Every pay uses the same order o1 of 600 and appends the result and message to host.
     */
    private void pay() {
        plugin.pay(activity, new Gson().fromJson("{orderSn:'o1',totalFee:600}", ThirdPayInfo.class), (result, msg) -> host.add(result + " " + msg));
    }

    @Test
    public void payAnswersEachWayWithTheLastReportedServer() {
        pay();
        // No role has been reported yet, so the pay request names no server. After an
        // UPGRADE_LEVEL report with S9, the next pay must carry S9, so the last reported server is
        // kept even from a report that is not forwarded.
        assertTrue(logs().contains("\"amount\":\"600\",\"productId\":\"12\",\"serverName\":\"未指定\""));
        plugin.reportedData(Report.UPGRADE_LEVEL, new Gson().fromJson("{serverName:'S9'}", RoleMessage.class));
        ld.setPayAnswer("paid");
        pay();
        assertTrue(logs().contains("\"serverName\":\"S9\""));
        ld.setPayAnswer("cancel");
        pay();
        // The answers unpaid, paid and cancel must come back in order as FAILURE, SUCCESS and
        // CANCEL.
        assertEquals("[initFinish, FAILURE 支付失败, SUCCESS 支付成功, CANCEL 支付取消]", host.toString());
    }

    @Test
    public void onlyEnterGameAndCreateRoleReachTheSdk() {
        // battlePower 3000000000 is larger than an int can hold, and the expected record sends
        // powerNum 0 for it. The roleId and money, which are not given, are expected as empty
        // strings.
        RoleMessage role = new Gson().fromJson("{roleName:'R',serverId:'s1',serverName:'S1',level:3,guild:'G',battlePower:3000000000}", RoleMessage.class);
        plugin.reportedData(Report.UPGRADE_LEVEL, role);
        assertFalse(logs().contains("登录角色"));
        plugin.reportedData(Report.ENTER_GAME, role);
        assertTrue(logs().contains("登录角色, code(0) desc:{\"serverId\":\"s1\",\"serverName\":\"S1\",\"roleId\":\"\",\"roleName\":\"R\","
                + "\"roleType\":\"\",\"level\":\"3\",\"money\":\"\",\"partyName\":\"G\",\"vipLevel\":0,\"powerNum\":0}"));
        plugin.reportedData(Report.CREATE_ROLE, role);
        // Splitting on the log text counts how often it appears: ENTER_GAME and CREATE_ROLE give
        // three parts, so two, and UPGRADE_LEVEL adds none.
        assertEquals(2, logs().split("登录角色").length - 1);
    }

    @Test
    public void exitRunsOnlyWhenTheUserConfirms() {
        // With answer 1, exitApp still returns true, but the exit callback must not run and back
        // must not finish the activity. With answer 0, the callback runs once and back finishes
        // it.
        ld.setExitAnswer(1);
        assertTrue(plugin.exitApp(activity, () -> host.add("exit")));
        plugin.onBackPressed(activity);
        assertFalse(activity.isFinishing());
        ld.setExitAnswer(0);
        plugin.exitApp(activity, () -> host.add("exit"));
        assertEquals("[initFinish, exit]", host.toString());
        plugin.onBackPressed(activity);
        assertTrue(activity.isFinishing());
    }
}
