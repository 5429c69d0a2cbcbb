/*
 * Read-only role record with getters only. DHPlatformPayInfo.setGameUserInfo copies its area and
 * role ids, and IDHPlatformUnion.setGameUserInfo receives it together with a method string.
 */
package com.dh.platform.entities;

/**
 * 游戏角色信息
 */
public class DHPlatformGameUserInfo {
    public static final String CREATE_ROLE = "createRole";
    public static final String LEVEL_UP = "levelUp";
    public static final String LOGIN_GAME = "loginGame";

    private int roleId;
    private String roleName;
    private long roleLevel;
    private long roleCTime;
    private int areaId;
    private String areaName;

    public int getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public long getRoleLevel() {
        return roleLevel;
    }

    public long getRoleCTime() {
        return roleCTime;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
