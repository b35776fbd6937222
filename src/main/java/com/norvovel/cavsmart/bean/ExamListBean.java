/*
 * Reuses TakeExamBean's person-exam detail type for every row, so this list and startExam share
 * one model, and any change to that type affects both replies.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of selExamPersonExamList: the signed-in person's exams, one row per person-exam, with the
 * same keys as the personExamDetail of startExam (personExamId, examId, examName, examDateStr,
 * examDateLength, examType, examState, insertPersonName ...). examState: "0" not started, "1"
 * started, "2" submitted.
 */
public class ExamListBean extends BaseResponse {
    private List<TakeExamBean.PersonExamDetailBean> data;

    public List<TakeExamBean.PersonExamDetailBean> getData() {
        return data;
    }
}
