/*
 * Reuses QuestionListBean.DataBean for each row, so self-test questions and ordinary questions
 * share one model and parse the same way.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of knowledgeTestList: the self-test questions of one knowledge course, rows of the same
 * question table getTests reads (test_id, test_title, option1..option8, right_answer ...).
 */
public class HaveTestBean extends BaseResponse {
    private List<QuestionListBean.DataBean> data;

    public List<QuestionListBean.DataBean> getData() {
        return data;
    }
}
