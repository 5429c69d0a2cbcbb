/*
 * Payment request data passed to IDHPlatformUnion.pay and read through getters. Apart from the
 * sdk_memo setter, the only mutator is setGameUserInfo, which copies area and role ids from a
 * DHPlatformGameUserInfo.
 */
package com.dh.platform.entities;

/**
 * 支付参数
 */
public class DHPlatformPayInfo {
    private String uid;
    private String uname;
    private int price;
    private int areaId;
    private int roleId;
    private String proId;
    private String proName;
    /**
     * Quantity defaults to 1 when none is given.
     */
    private int proNum = 1;
    private String memo;
    private String sdk_memo;
    private String cpOrderId;
    private String currency;
    private String remark;
    /**
     * Stays -1 until a region is supplied.
     */
    private int region = -1;

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public int getPrice() {
        return price;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getRoleId() {
        return roleId;
    }

    public String getProId() {
        return proId;
    }

    public String getProName() {
        return proName;
    }

    public int getProNum() {
        return proNum;
    }

    public String getMemo() {
        return memo;
    }

    public String getSdk_memo() {
        return sdk_memo;
    }

    public void setSdk_memo(String sdk_memo) {
        this.sdk_memo = sdk_memo;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getRemark() {
        return remark;
    }

    public int getRegion() {
        return region;
    }

    /**
     * A null argument leaves areaId and roleId as they were. Role name and level are never copied.
     */
    public void setGameUserInfo(DHPlatformGameUserInfo gameUserInfo) {
        if (gameUserInfo != null) {
            areaId = gameUserInfo.getAreaId();
            roleId = gameUserInfo.getRoleId();
        }
    }
}
