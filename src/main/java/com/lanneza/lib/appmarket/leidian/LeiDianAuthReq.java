/*
 * Request body for the body overload of LeiDianApi.oauth. Each setter returns this so a request
 * can be built in one chained expression, and the Gson annotations give each field the same key
 * the form overload uses.
 */
package com.lanneza.lib.appmarket.leidian;

import com.google.gson.annotations.SerializedName;

public class LeiDianAuthReq {

    @SerializedName("appkey")
    private String appKey;

    @SerializedName("usertoken")
    private String token;


    @SerializedName("useruid")
    private String userId;

    public String getAppKey() {
        return appKey;
    }

    public LeiDianAuthReq setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getToken() {
        return token;
    }

    public LeiDianAuthReq setToken(String token) {
        this.token = token;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public LeiDianAuthReq setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
