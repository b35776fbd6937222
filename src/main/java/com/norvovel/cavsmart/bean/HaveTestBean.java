package com.norvovel.cavsmart.bean;

/**
 * Reply of knowledgeTestList.
 */
public class HaveTestBean extends BaseResponse {
}
