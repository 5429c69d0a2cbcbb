/*
 * Read-only payment parameters: an account id, the amount as an int, an order id and a subject.
 * There are getters but no setters.
 */
package com.gartaro.flash.game.js.GetInfo;

/**
 * 页面发起渠道支付的参数
 */
public class GetChannelPayment {
    private String accountId;
    private int amount;
    private String cpOrderId;
    private String subject;

    public String getAccountId() {
        return accountId;
    }

    public int getAmount() {
        return amount;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getSubject() {
        return subject;
    }
}
