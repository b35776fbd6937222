package com.norvovel.cavsmart.bean;

/**
 * Reply of getBusinessTrade.
 */
public class TradeListBean extends BaseResponse {
}
