package com.hzwx.sy.sdk.core.plugin.am;

import com.google.gson.Gson;

/**
 * Stand-in for the SY SDK's order for app-market plug-ins (not served); the host fills it from its
 * server's JSON.
 */
public class ThirdPayInfo {
    private String orderSn;

    private int totalFee;

    private String body;

    private String product;

    private String appRoleId;

    private String appRoleName;

    private String serverId;

    public String getOrderSn() {
        return orderSn;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public String getBody() {
        return body;
    }

    public String getProduct() {
        return product;
    }

    public String getAppRoleId() {
        return appRoleId;
    }

    public String getAppRoleName() {
        return appRoleName;
    }

    public String getServerId() {
        return serverId;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
