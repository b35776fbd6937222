package com.norvovel.cavsmart.bean;

/**
 * Reply of getScoreList.
 */
public class IntegalListBean extends BaseResponse {
}
