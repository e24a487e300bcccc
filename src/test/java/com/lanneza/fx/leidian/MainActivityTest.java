/*
 * Drives MainActivity under Robolectric by tapping its views and checks the toasts, dialogs, log
 * lines and the login state that sdk then reports. Each test gets a fresh HttpServer from
 * StubServers.gameServer, a logged-out sdk and a newly set-up activity, and tearDown stops the
 * server. Taps go through AppStart.tap and are followed by AppStart.settle, so queued main-looper
 * work and server replies are handled before anything is asserted. State kept on sdk, such as the
 * VIP flag, is put back by the test that changes it.
 */
package com.lanneza.fx.leidian;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.Button;

import com.hzwx.fx.sdk.FWxSDK;
import com.hzwx.fx.sdk.core.FxGlobalUtil;
import com.hzwx.fx.sdk.core.FxSdkController;
import com.hzwx.fx.sdk.core.entity.FxResult;
import com.lanneza.servers.StubServers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setUp calls logout(false) on this before the activity is built, so each test begins logged
     * out whatever an earlier test left.
     */
    private final FxSdkController sdk = FWxSDK.getInstance();

    /**
     * failedLoginsSaySo replaces this server. tearDown stops whatever the field holds at the end,
     * so a test that swaps the server must store the new one here.
     */
    private HttpServer gameServer;

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The login tests expect this secret to be accepted by the second verification, and
        // failedLoginsSaySo expects another-secret to be refused.
        gameServer = StubServers.gameServer("fx-demo-secret");
        sdk.logout(false);
        // setup() creates, starts and resumes the activity and makes it visible, so its buttons
        // are shown and its start-up logging is already done when a test begins.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        gameServer.stop(0);
    }

    /**
     * The settle after each tap has a condition that is already true. It makes one pass over the
     * main looper's tasks, sleeps 20 ms and makes one more pass, without waiting for a server
     * reply.
     */
    private void tap(String... taps) throws Exception {
        for (String tap : taps) {
            AppStart.tap(activity, tap);
            AppStart.settle(() -> true);
        }
    }

    /**
     * ShadowLog holds every line logged in this test, or since the last ShadowLog.clear, so checks
     * search the whole history as one string.
     */
    private String logs() {
        return ShadowLog.getLogs().toString();
    }

    /**
     * Waits until isLogin() is true or a line containing onFailure is logged, whichever comes
     * first, within settle's limit; the caller then asserts which one happened.
     */
    private void login() throws Exception {
        tap("btn_login");
        AppStart.settle(() -> sdk.isLogin() || logs().contains("onFailure"));
    }

    @Test
    public void launchShowsEveryButtonAndInitialisesTheSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FX_ThunderApplication);
        Set<CharSequence> labels = new HashSet<>();
        // Each field name of R.id is looked up as an id resource, and only Buttons that are
        // currently shown add their text. The labels go into a Set, so two buttons with the same
        // text count once and 19 is the number of distinct shown labels.
        for (java.lang.reflect.Field id : R.id.class.getFields()) {
            View view = activity.findViewById(activity.getResources().getIdentifier(id.getName(), "id", activity.getPackageName()));
            if (view instanceof Button && view.isShown()) {
                labels.add(((Button) view).getText());
            }
        }
        assertEquals(19, labels.size());
        assertTrue(labels.contains(activity.getText(R.string.sy_demo_btn_release)));
        // Only the start of the JSON is matched, so fields after gameId and channel may change
        // without breaking this check.
        assertTrue(logs().contains("loadMsg: {\"gameId\":\"fx1001\",\"channel\":\"leidian\""));
    }

    @Test
    public void loginIsVerifiedByTheGameServer() throws Exception {
        login();
        assertTrue(sdk.isLogin());
        // The success line must be logged, and the secret given to the server must never appear in
        // any log line.
        assertTrue(logs().contains("Fx二验成功"));
        assertFalse(logs().contains("fx-demo-secret"));
        tap("btn_logout");
        assertFalse(sdk.isLogin());
        // Switching account must end logged in again, so settle waits for isLogin() to turn true.
        tap("btn_switch_account");
        AppStart.settle(sdk::isLogin);
        assertTrue(sdk.isLogin());
    }

    @Test
    public void failedLoginsSaySo() throws Exception {
        // Restarting the server with a different secret makes the second verification fail, which
        // the app must report in a toast rather than by logging in.
        gameServer.stop(0);
        gameServer = StubServers.gameServer("another-secret");
        login();
        assertFalse(sdk.isLogin());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("发行二次验证异常"));
        // With no server running the request itself fails. The log is cleared first so the
        // onFailure check cannot match a line left from the previous attempt.
        gameServer.stop(0);
        ShadowLog.clear();
        login();
        assertFalse(sdk.isLogin());
        assertTrue(logs().contains("onFailure"));
        // loginResult is called directly to reach the cancel and failure branches, which the taps
        // above do not produce, and to check the toast for each.
        activity.loginResult(FxResult.CANCEL, null, "", false);
        assertEquals("登录取消", ShadowToast.getTextOfLatestToast());
        activity.loginResult(FxResult.FAILURE, null, "", false);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipCheckAndTheSdkDialogs() throws Exception {
        tap("btn_vip_check");
        assertEquals("当前账号 不是 VIP", ShadowToast.getTextOfLatestToast());
        // The flag is set back to false right after the second tap and before the assertion, so
        // later tests see the default answer.
        sdk.setVip(true);
        tap("btn_vip_check");
        sdk.setVip(false);
        assertEquals("当前账号 是 VIP", ShadowToast.getTextOfLatestToast());
        // Each pair is a button id and the title of the dialog it must open. button1 is found
        // through AppStart.tap's fallback to the android ids, and pressing it closes the dialog
        // before the next pair.
        String[][] dialogs = {{"btn_vip", "VIP 客服"}, {"btn_splash", "URI 提示"}, {"btn_config_switch_platform", "平台提示"}};
        for (String[] dialog : dialogs) {
            tap(dialog[0]);
            assertEquals(dialog[1], AppStart.title(ShadowDialog.getLatestDialog()).toString());
            tap("button1");
        }
    }

    @Test
    public void payAndReportsTakeWhatIsTyped() throws Exception {
        tap("btn_pay");
        // With nothing typed, the amount is 1 and the order number only has to be digits.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("demo:未支付：订单 \\d+，金额 1 分"));
        // A name=value tap types the value into that field, so this pay carries 250.
        tap("edit_money=250", "btn_pay");
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("金额 250 分"));
        // The typed level must come out as the report's vipLevel, beside fixed roleId and roleName
        // values.
        tap("edit_level=7", "btn_report_create_role");
        assertTrue(logs().contains("reportedData: CREATE_ROLE {\"roleId\":\"1\",\"roleName\":\"Role Test\""));
        assertTrue(logs().contains("\"vipLevel\":7"));
        tap("btn_stimulate_ad");
        assertTrue(logs().contains("showStimulateAd: {\"adCodeId\":\"ad945671\",\"roleId\":\"1\""));
    }

    @Test
    public void reportAllNeedsLogin() throws Exception {
        // Before login, the report button only gives a toast. After login one tap must log five
        // reports in this order; (?s) lets the pattern cross line breaks, and the space after
        // CREATE_ROLE keeps it from matching CREATE_ROLE_PAGE.
        tap("btn_report");
        assertEquals("还未登录", ShadowToast.getTextOfLatestToast());
        login();
        tap("btn_report");
        assertTrue(logs().matches("(?s).*SELECT_SERVER_PAGE.*CREATE_ROLE_PAGE.*CREATE_ROLE .*ENTER_GAME.*UPGRADE_LEVEL.*"));
    }

    @Test
    public void floatShowsThenGoes() throws Exception {
        tap("btn_float_show");
        // The view is looked up by its fx_float tag from the decor view, so it is found wherever
        // in the window it was added.
        assertNotNull(activity.getWindow().getDecorView().findViewWithTag("fx_float"));
        tap("btn_float_dismiss");
        assertNull(activity.getWindow().getDecorView().findViewWithTag("fx_float"));
    }

    @Test
    public void environmentSwitchKeepsTheChoiceAndExits() throws Exception {
        // Confirming the first dialog with no change keeps the activity open. In the platform
        // dialog, select=2 picks the spinner's third entry, and confirming must save it as dev,
        // finish the activity and leave getDebugConfig at release.
        tap("btn_host_show", "button1");
        assertEquals("配置没有变化", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        tap("btn_host_show_platform", "select=2", "button1");
        assertTrue(activity.isFinishing());
        assertEquals("dev", FxGlobalUtil.instance().getPlatformDebugConfig().getConfig().getConfig());
        assertEquals("release", FxGlobalUtil.instance().getDebugConfig().getConfig().getConfig());
    }

    @Test
    public void forwardsReachTheSdkAndBackExits() {
        // Each forward gets distinct values, and the log must show them unchanged: RESULT_OK
        // prints as -1 and the null intent as null.
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        activity.onRequestPermissionsResult(8, new String[]{"android.permission.CAMERA"}, new int[]{0});
        activity.onConfigurationChanged(new Configuration());
        activity.onNewIntent(new Intent("demo.NEW"));
        assertTrue(logs().contains("onActivityResult: 7 -1 null"));
        assertTrue(logs().contains("onRequestPermissionsResult: 8 [android.permission.CAMERA] [0]"));
        assertTrue(logs().contains("onConfigurationChanged: "));
        assertTrue(logs().contains("onNewIntent: Intent { act=demo.NEW }"));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
