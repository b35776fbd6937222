/*
 * Summarizes one graded self-test with two integer totals, a ready-made percentage string and one
 * row per question that pairs the chosen op with rightAnswer. The percentage is never recomputed
 * from count and okCount here, so show bili as it comes.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of knowledgeTestRstList. bili is a percentage in text form such as "85%".
 */
public class HaveTestResultBean extends BaseResponse {
    private String bili;
    private int count;
    private int okCount;
    private List<RstListBean> rstList;

    public String getBili() {
        return bili;
    }

    public int getCount() {
        return count;
    }

    public int getOkCount() {
        return okCount;
    }

    public List<RstListBean> getRstList() {
        return rstList;
    }

    /**
     * isOk is the text "true" or "false".
     */
    public static class RstListBean {
        /**
         * Compare with "true".equals(isOk), since the value is text, not a boolean. That form also
         * gives false for null.
         */
        private String isOk;
        private String op;
        private String rightAnswer;
        private String testTitle;

        public String getIsOk() {
            return isOk;
        }

        public String getOp() {
            return op;
        }

        public String getRightAnswer() {
            return rightAnswer;
        }

        public String getTestTitle() {
            return testTitle;
        }
    }
}
