package com.hzwx.fx.sdk.core.entity;

import android.content.Context;

import com.hzwx.fx.sdk.core.utils.AppUtil;

/**
 * Stand-in for the publishing SDK's sign-in info (not served): an authorize code with the app's FX
 * settings from its meta-data; the secret comes only with a sign-in.
 */
public class FxAuthInfo {
    private final String authorizeCode;

    private final String gameId;

    private final String gameSecret;

    private final String channel;

    private final String extInfo = "";

    public FxAuthInfo(String authorizeCode, Context context) {
        this.authorizeCode = authorizeCode;
        this.gameId = AppUtil.getMetaData(context, "FX_GAME_ID", null);
        this.gameSecret = authorizeCode == null ? null : AppUtil.getMetaData(context, "FX_GAME_SECRET", null);
        this.channel = AppUtil.getMetaData(context, "FX_CHANNEL", null);
    }

    public String getAuthorizeCode() {
        return authorizeCode;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameSecret() {
        return gameSecret;
    }

    public String getChannel() {
        return channel;
    }

    public String getExtInfo() {
        return extInfo;
    }

    @Override
    public String toString() {
        return AppUtil.toJson(this);
    }
}
