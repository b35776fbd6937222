package com.norvovel.cavsmart.bean;

/**
 * Reply of searchDetail (feedback detail).
 */
public class AdviceInfoBean extends BaseResponse {
}
