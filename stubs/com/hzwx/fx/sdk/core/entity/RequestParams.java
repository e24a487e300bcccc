package com.hzwx.fx.sdk.core.entity;

/**
 * Stand-in for the publishing SDK's ad request (not served): the fields the demo fills.
 */
public class RequestParams {
    private String adCodeId;

    private String roleId;

    private String roleName;

    private String serverId;

    private String serverName;

    public void setAdCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
