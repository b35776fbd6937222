package com.norvovel.cavsmart.bean;

/**
 * Reply of selExamPersonExamList.
 */
public class ExamListBean extends BaseResponse {
}
