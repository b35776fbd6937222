package com.norvovel.cavsmart.bean;

/**
 * Reply of selAllPersonExamResult.
 */
public class AllPersionExamResultBean extends BaseResponse {
}
