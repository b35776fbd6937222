/*
 * Request body for confirming receipt: the confirming user's name and a delivery id, both plain
 * strings with no checks. The sample shows the id as a bare number 2, yet it is stored as text.
 */
package com.norvovel.cavsmart.bean;

/**
 * 确认已经收到货物的请求数据
 */


public class SureDeliverBean {

    /**
     * confirmReceiptUserName : demo_user
     * orderDeliverId : 2
     */

    private String confirmReceiptUserName;
    private String orderDeliverId;

    public String getConfirmReceiptUserName() {
        return confirmReceiptUserName;
    }

    public void setConfirmReceiptUserName(String confirmReceiptUserName) {
        this.confirmReceiptUserName = confirmReceiptUserName;
    }

    public String getOrderDeliverId() {
        return orderDeliverId;
    }

    public void setOrderDeliverId(String orderDeliverId) {
        this.orderDeliverId = orderDeliverId;
    }
}
