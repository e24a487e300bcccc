package com.hzwx.sy.sdk.core.entity;

/**
 * Stand-in for the SY SDK's role report (not served); the host fills it from the game's JSON.
 */
public class RoleMessage {
    private String roleId;

    private String roleName;

    private String serverId;

    private String serverName;

    private int level;

    private String guild;

    private Long battlePower;

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public int getLevel() {
        return level;
    }

    public String getGuild() {
        return guild;
    }

    public Long getBattlePower() {
        return battlePower;
    }
}
