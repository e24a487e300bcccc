package com.hzwx.sy.sdk.core.entity;

/**
 * Stand-in for the SY SDK's report types (not served).
 */
public enum Report {
    SELECT_SERVER_PAGE, CREATE_ROLE_PAGE, CREATE_ROLE, ENTER_GAME, UPGRADE_LEVEL
}
