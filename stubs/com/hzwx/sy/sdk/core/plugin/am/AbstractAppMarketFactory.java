package com.hzwx.sy.sdk.core.plugin.am;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.hzwx.fx.sdk.core.utils.AppUtil;
import com.hzwx.sy.sdk.core.entity.Report;
import com.hzwx.sy.sdk.core.entity.RoleMessage;
import com.hzwx.sy.sdk.core.listener.InitCallback;
import com.hzwx.sy.sdk.core.listener.LogoutCallback;

/**
 * Stand-in for the SY SDK's app-market plug-in base (not served). The SY SDK is the host that
 * loads plug-ins; it hands a plug-in the app's context and its login callback through attach.
 * The hooks a plug-in calls through super do nothing here.
 */
public abstract class AbstractAppMarketFactory {
    private final Host host = new Host();

    private Context context;

    private AppMarketLoginCallback loginCallback;

    public void attach(Context context, AppMarketLoginCallback loginCallback) {
        this.context = context;
        this.loginCallback = loginCallback;
    }

    protected AppMarketLoginCallback getLoginCallback() {
        return loginCallback;
    }

    protected Host activity() {
        return host;
    }

    protected Host base() {
        return host;
    }

    public abstract void initApplication(Application application);

    public abstract void init(Activity activity, InitCallback initCallback);

    public abstract String thirdAppId(Context context);

    public abstract String getDefaultUrlParam();

    public abstract void logout(boolean gameLogout);

    public abstract boolean login(Activity activity, LoginType loginType, AppMarketLoginCallback loginCallback);

    public abstract void pay(Activity activity, ThirdPayInfo thirdPayInfo, ThirdPayResultListener payListener);

    public abstract boolean exitApp(Activity activity, AmExitAppCallback exitAppCallback);

    public void reportedData(Report report, RoleMessage roleMessage) {
    }

    public void setLogoutCallback(LogoutCallback logoutCallback) {
    }

    public void onBackPressed(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    /**
     * What the host knows of the app: its meta-data, and the SY app key (meta-data SY_APP_KEY).
     */
    public class Host {
        public String getMetaData(String key) {
            return AppUtil.getMetaData(context, key, null);
        }

        public String appKey() {
            return getMetaData("SY_APP_KEY");
        }
    }
}
