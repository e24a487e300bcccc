/*
 * Takes LeiDianPlugins through one whole session the way a host would: attach, initApplication,
 * init, login, resume, an ENTER_GAME report, pay, pause, exit, back, logout and destroy, printing
 * each return value and callback. loginDone sends the plug-in's params to the server started by
 * StubServers.syServer through LeiDianApi. The example waits in AppStart.settle until that
 * exchange answers or fails before going on. The role and order JSON can be replaced through the
 * role and order system properties.
 */
package com.lanneza.lib.appmarket.leidian;

import android.app.Activity;

import com.google.gson.Gson;
import com.hzwx.sy.sdk.core.entity.Report;
import com.hzwx.sy.sdk.core.entity.RoleMessage;
import com.hzwx.sy.sdk.core.http.SyResp;
import com.hzwx.sy.sdk.core.plugin.am.AmLoginInfoNew;
import com.hzwx.sy.sdk.core.plugin.am.LoginResult;
import com.hzwx.sy.sdk.core.plugin.am.LoginType;
import com.hzwx.sy.sdk.core.plugin.am.ThirdPayInfo;
import com.lanneza.fx.leidian.AppStart;
import com.lanneza.servers.StubServers;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The plug-in's example, doing the SY host's part: it hands LeiDianPlugins the context and a login
 * callback that performs the exchange, calls its jobs and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class LeiDianExample {
    /**
     * Holds the exchange's data, or the Throwable if it failed. It is volatile so that the value
     * written in the Retrofit callback is seen by the settle condition, and static because
     * loginDone is a static method.
     */
    private static volatile Object exchanged;

    @Test
    public void example() throws Exception {
        ShadowLog.stream = System.out;
        HttpServer syServer = StubServers.syServer();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            LeiDianPlugins plugin = new LeiDianPlugins();
            // The same loginDone is given here and again as login's own callback below.
            plugin.attach(activity.getApplication(), LeiDianExample::loginDone);
            plugin.setLogoutCallback(() -> System.out.println("host: logout callback"));
            plugin.initApplication(activity.getApplication());
            plugin.init(activity, () -> System.out.println("host: initFinish"));
            System.out.println("host: thirdAppId " + plugin.thirdAppId(activity) + ", url param " + plugin.getDefaultUrlParam());
            // login's boolean is printed as soon as it returns. The result comes later through the
            // callback, so settle polls exchanged, for up to ten seconds.
            System.out.println("host: login returned " + plugin.login(activity, LoginType.DEFAULT, LeiDianExample::loginDone));
            AppStart.settle(() -> exchanged != null);
            plugin.onResume(activity);
            // Gson reads this lenient JSON with unquoted names and single quotes. A role property
            // replaces the whole default, not single fields.
            plugin.reportedData(Report.ENTER_GAME, new Gson().fromJson(System.getProperty("role",
                    "{roleId:'r1',roleName:'雷电勇士',serverId:'s1',serverName:'雷电一服',level:12,guild:'雷霆',battlePower:123456}"),
                    RoleMessage.class));
            plugin.pay(activity, new Gson().fromJson(System.getProperty("order",
                    "{orderSn:'SY0001',totalFee:600,body:'60 钻石',product:'钻石',appRoleId:'r1',appRoleName:'雷电勇士',serverId:'s1'}"),
                    ThirdPayInfo.class), (result, msg) -> System.out.println("host: pay " + result + " " + msg));
            plugin.onPause(activity);
            System.out.println("host: exitApp returned " + plugin.exitApp(activity, () -> System.out.println("host: exit callback")));
            plugin.onBackPressed(activity);
            // Printing isFinishing after onBackPressed shows whether the plug-in let back close
            // the activity.
            System.out.println("host: after onBackPressed the activity is finishing: " + activity.isFinishing());
            plugin.logout(true);
            plugin.onDestroy(activity);
        } finally {
            syServer.stop(0);
        }
    }

    /**
     * The host's login callback: on success it sends the plug-in's params to the SY server.
     */
    private static void loginDone(LoginResult result, AmLoginInfoNew info) {
        System.out.println("host: login " + result + " " + new Gson().toJson(info));
        // Only a successful login starts the exchange; other results are printed and go no
        // further.
        if (result != LoginResult.SUCCESS) {
            return;
        }
        // info.getParams() is a JSON string read into LeiDianAuthReq. enqueue returns at once, and
        // the answer comes in one of the two methods below.
        LeiDianApi.get().oauth(new Gson().fromJson(info.getParams(), LeiDianAuthReq.class)).enqueue(new Callback<>() {
            @Override
            public void onResponse(Call<SyResp<LeiDianAuthResp>> call, Response<SyResp<LeiDianAuthResp>> response) {
                // Setting exchanged, with data here or the Throwable in onFailure, ends the wait
                // in example.
                exchanged = response.body().getData();
                System.out.println("host: exchange answered " + new Gson().toJson(exchanged));
            }

            @Override
            public void onFailure(Call<SyResp<LeiDianAuthResp>> call, Throwable t) {
                exchanged = t;
                System.out.println("host: exchange failed " + t);
            }
        });
    }
}
