/*
 * Holds one trade's fields and turns them into string maps for server requests. Gson serializes
 * the whole object for TransDbHelper storage and for toString. getServerData always emits the same
 * 14 keys, and getRequestOrderData adds currency and remark on top, so both maps are fully filled
 * on every call. id, payurl, retryCount and isSDKOrder travel only in the JSON form, never in
 * either map.
 */
package com.dh.platform.entities;

import com.dh.framework.utils.DHJsonUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 一笔交易的数据，下单与验单时发给服务端，未完成前保存在本地数据库
 */
public class DHTransData {
    /**
     * Row id in TransDbHelper, set from _id when a trade is read back.
     */
    private long id;
    private String gameid;
    private String areaid;
    private String userid;
    private String username;
    private String roleid;
    private String proid;
    private String proname;
    private String pronum;
    private String price;
    private String channel;
    private String memo;
    private String sdkmemo;
    private String payurl;
    public int retryCount;
    public String currency;
    public String remark;
    /**
     * Sent as decimal text; when unset it is 0.
     */
    public int region;
    public String dhorder;
    public boolean isSDKOrder;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public void setPronum(String pronum) {
        this.pronum = pronum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setSdkmemo(String sdkmemo) {
        this.sdkmemo = sdkmemo;
    }

    public String getPayurl() {
        return payurl;
    }

    public void setPayurl(String payurl) {
        this.payurl = payurl;
    }

    /**
     * 下单请求的参数
     */
    public ConcurrentHashMap<String, String> getRequestOrderData() {
        // Starts from getServerData, so each call builds a new map that callers may change without
        // affecting others.
        ConcurrentHashMap<String, String> map = getServerData();
        // Null becomes empty text because ConcurrentHashMap rejects null values.
        map.put("currency", currency == null ? "" : currency);
        map.put("remark", remark == null ? "" : remark);
        return map;
    }

    /**
     * 支付、验单请求的参数
     */
    public ConcurrentHashMap<String, String> getServerData() {
        ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>();
        put(map, "gameid", gameid);
        put(map, "areaid", areaid);
        put(map, "userid", userid);
        put(map, "username", username);
        put(map, "roleid", roleid);
        put(map, "proid", proid);
        put(map, "proname", proname);
        put(map, "pronum", pronum);
        put(map, "price", price);
        put(map, "channel", channel);
        put(map, "memo", memo);
        put(map, "sdkmemo", sdkmemo);
        put(map, "dhorder", dhorder);
        // Example: region 3 gives "3".
        put(map, "region", String.valueOf(region));
        return map;
    }

    /**
     * Every map value passes through here, so no key is ever missing and no null reaches the map.
     */
    private static void put(ConcurrentHashMap<String, String> map, String key, String value) {
        map.put(key, value == null ? "" : value);
    }

    @Override
    public String toString() {
        return DHJsonUtils.toJson(this);
    }
}
