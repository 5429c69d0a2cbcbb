/*
 * Read-only result of a server order or verification call, exposed through getters and delivered
 * by PayResultCallback.
 */
package com.dh.platform.entities;

/**
 * 服务端下单、验单结果
 */
public class DHPlatformOrderResult {
    private int result;
    private String dh_order;
    private String notify_url;
    private int price;
    private String sig;

    public int getResult() {
        return result;
    }

    public String getDh_order() {
        return dh_order;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public int getPrice() {
        return price;
    }

    public String getSig() {
        return sig;
    }
}
