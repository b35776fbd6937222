package com.norvovel.cavsmart.bean;

/**
 * Reply of the receiving address list.
 */
public class ReceivingAddressListBean extends BaseResponse {
}
