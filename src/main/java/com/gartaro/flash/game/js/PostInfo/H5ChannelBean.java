/*
 * Holds a channel number and an order id, which DHJS fills and serializes with Gson into the memo
 * entry of a payment request.
 */
package com.gartaro.flash.game.js.PostInfo;

/**
 *
 * @ClassName: H5ChannelBean
 * @Description: 支付回调参数memo
 */
public class H5ChannelBean {
    private int h5channel;

    private String cporder;

    public int getH5channel() {
        return h5channel;
    }

    public void setH5channel(int h5channel) {
        this.h5channel = h5channel;
    }

    public String getCporder() {
        return cporder;
    }

    public void setCporder(String cporder) {
        this.cporder = cporder;
    }
}
