package com.hzwx.fx.sdk.core.entity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Stand-in for the publishing SDK's role report (not served): the fields the demo fills.
 */
public class RoleMessage {
    private String roleId;

    private String roleName;

    private String serverId;

    private String serverName;

    private int level;

    private String guild;

    private BigDecimal money;

    private Long battlePower;

    private BigDecimal totalRecharge;

    private int vipLevel;

    private Date serverCreatedTime;

    private int turnLevel;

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

    public void setLevel(int level) {
        this.level = level;
    }

    public void setGuild(String guild) {
        this.guild = guild;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public void setBattlePower(Long battlePower) {
        this.battlePower = battlePower;
    }

    public void setTotalRecharge(BigDecimal totalRecharge) {
        this.totalRecharge = totalRecharge;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setServerCreatedTime(Date serverCreatedTime) {
        this.serverCreatedTime = serverCreatedTime;
    }

    public void setTurnLevel(int turnLevel) {
        this.turnLevel = turnLevel;
    }
}
