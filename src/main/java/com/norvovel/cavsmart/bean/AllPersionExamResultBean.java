/*
 * A list of rows, one per person per exam. Counts are ints while the state and the ratio stay as
 * text.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of selAllPersonExamResult: every person's result of the company's exams, one row per
 * person-exam. examState "2" means submitted; rightRatio is the right-answer rate as text such
 * as "85.0" (the same as examResult.rightRatio of selPersonExamResult).
 */
public class AllPersionExamResultBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String personExamId;
        private String examId;
        private String examName;
        private String examDateStr;
        private String personId;
        private String personName;
        private String headPic;
        /**
         * Compare with "2".equals(examState); the value is text, not a number.
         */
        private String examState;
        /**
         * The ratio is not recomputed here. By the documented meaning, 17 right of 20 questions
         * gives rightRatio "85.0".
         */
        private int countTestNum;
        private int rightTestNum;
        /**
         * Text, so it must be parsed, for example with Double.parseDouble, before comparing or
         * sorting by score.
         */
        private String rightRatio;

        public String getPersonExamId() {
            return personExamId;
        }

        public String getExamId() {
            return examId;
        }

        public String getExamName() {
            return examName;
        }

        public String getExamDateStr() {
            return examDateStr;
        }

        public String getPersonId() {
            return personId;
        }

        public String getPersonName() {
            return personName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getExamState() {
            return examState;
        }

        public int getCountTestNum() {
            return countTestNum;
        }

        public int getRightTestNum() {
            return rightTestNum;
        }

        public String getRightRatio() {
            return rightRatio;
        }
    }
}
