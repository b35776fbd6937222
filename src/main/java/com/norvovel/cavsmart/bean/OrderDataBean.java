/*
 * Wraps one OrderBean under data for the single-order reply.
 */
package com.norvovel.cavsmart.bean;

/**
 * Reply of order/agent/get.
 */
public class OrderDataBean extends NewResponse {
    private OrderBean data;

    public OrderBean getData() {
        return data;
    }
}
