package com.norvovel.cavsmart.bean;

/**
 * Reply of order/deliver/list.
 */
public class DeliverListBean extends NewResponse {
}
