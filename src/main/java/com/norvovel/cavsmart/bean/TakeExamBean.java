/*
 * Holds one person's exam session: a detail record, a state string, and the list of questions.
 * Each question has up to eight option slots, the person's answer, a result and the right answer.
 * Fields mirror the sample keys, except examDateStr and insertTime on the detail and
 * personExamTestId on each question, which do not appear in the sample and stay null unless set.
 * Both nested classes carry personExamId and examId, so a question can be matched to its detail by
 * comparing strings; nothing here checks that they agree. The only logic is plain accessors.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Extends the shared response base with the exam detail, a state string and the question list.
 */
public class TakeExamBean extends BaseResponse {


    /**
     * personExamDetail : {"examId":"a5e9e88301c54695bb869b1d91a8ab5b","examType":"","insertPersonId":"测试员2","examDateLength":500000,"personExamId":"5e2bdf54501d41db994f1d42efbecd8e","examState":"1","examName":"测试考试时间修改","insertPersonName":"测试员","isSureAnswer":"0","answerStartTime":1504601137463}
     * state : 0
     * examTestList : [{"examTestOption7":"","examTestOption6":"","examTestPersonAnswer":"","examTestOption8":"","examTestResult":"","insertPersonId":"测试员1","examTestId":"4","examTestNum":4,"personExamId":"5e2bdf54501d41db994f1d42efbecd8e","examTestOption1":"","insertTime":"","examTestOption3":"3","examTestOption2":"1","examTestOption5":"","examTestOption4":"","examId":"a5e9e88301c54695bb869b1d91a8ab5b","examTestName":"题目内容1","examTestRightAnswer":""},{"examTestOption7":"","examTestOption6":"","examTestPersonAnswer":"","examTestOption8":"","examTestResult":"","insertPersonId":"测试员2","examTestId":"33111da478de406ead7380fcc689d850","examTestNum":0,"personExamId":"5e2bdf54501d41db994f1d42efbecd8e","examTestOption1":"","insertTime":"2017-09-05 13:33:30","examTestOption3":"3","examTestOption2":"1","examTestOption5":"","examTestOption4":"","examId":"a5e9e88301c54695bb869b1d91a8ab5b","examTestName":"3333","examTestRightAnswer":"233"},{"examTestOption7":null,"examTestOption6":null,"examTestPersonAnswer":"","examTestOption8":null,"examTestResult":"","insertPersonId":"","examTestId":"5","examTestNum":5,"personExamId":"5e2bdf54501d41db994f1d42efbecd8e","examTestOption1":"1","insertTime":"","examTestOption3":"","examTestOption2":"","examTestOption5":null,"examTestOption4":null,"examId":"a5e9e88301c54695bb869b1d91a8ab5b","examTestName":"","examTestRightAnswer":"32"}]
     */

    private PersonExamDetailBean personExamDetail;
    /**
     * The sample value is "0"; compare as text.
     */
    private String state;
    /**
     * List order is response order. The sample's examTestNum values run 4, 0, 5, so showing them
     * by number needs an explicit sort.
     */
    private List<ExamTestListBean> examTestList;

    public PersonExamDetailBean getPersonExamDetail() {
        return personExamDetail;
    }

    public void setPersonExamDetail(PersonExamDetailBean personExamDetail) {
        this.personExamDetail = personExamDetail;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<ExamTestListBean> getExamTestList() {
        return examTestList;
    }

    public void setExamTestList(List<ExamTestListBean> examTestList) {
        this.examTestList = examTestList;
    }

    /**
     * One exam as taken by one person, keyed by examId and personExamId.
     */
    public static class PersonExamDetailBean {
        /**
         * examId : a5e9e88301c54695bb869b1d91a8ab5b
         * examType :
         * insertPersonId : 测试员2
         * examDateLength : 500000
         * personExamId : 5e2bdf54501d41db994f1d42efbecd8e
         * examState : 1
         * examName : 测试考试时间修改
         * insertPersonName : 测试员
         * isSureAnswer : 0
         * answerStartTime : 1504601137463
         */

        private String examId;
        /**
         * Empty in the sample; treat "" and null alike.
         */
        private String examType;
        private String insertPersonId;
        /**
         * An int; the sample value 500000 fits well below the int limit of 2147483647.
         */
        private int examDateLength;
        private String personExamId;
        /**
         * The sample value is "1"; compare as text.
         */
        private String examState;
        private String examName;
        private String insertPersonName;
        /**
         * The sample value is "0"; compare as text.
         */
        private String isSureAnswer;
        /**
         * A long, because the sample value 1504601137463 is above the int limit of 2147483647 and
         * would not fit in an int.
         */
        private long answerStartTime;
        private String examDateStr;//考试日期
        private String insertTime;//插入的时间

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public String getExamDateStr() {
            return examDateStr;
        }

        public void setExamDateStr(String examDateStr) {
            this.examDateStr = examDateStr;
        }

        public String getPersonExamId() {
            return personExamId;
        }

        public void setPersonExamId(String personExamId) {
            this.personExamId = personExamId;
        }

        public String getExamState() {
            return examState;
        }

        public void setExamState(String examState) {
            this.examState = examState;
        }

        public String getExamName() {
            return examName;
        }

        public void setExamName(String examName) {
            this.examName = examName;
        }

        public String getInsertPersonName() {
            return insertPersonName;
        }

        public void setInsertPersonName(String insertPersonName) {
            this.insertPersonName = insertPersonName;
        }

        public String getIsSureAnswer() {
            return isSureAnswer;
        }

        public void setIsSureAnswer(String isSureAnswer) {
            this.isSureAnswer = isSureAnswer;
        }

        /**
         * Returns 0 when the key was absent, so 0 cannot be told apart from a missing value.
         */
        public long getAnswerStartTime() {
            return answerStartTime;
        }

        public void setAnswerStartTime(long answerStartTime) {
            this.answerStartTime = answerStartTime;
        }

        public String getExamId() {
            return examId;
        }

        public void setExamId(String examId) {
            this.examId = examId;
        }

        public String getExamType() {
            return examType;
        }

        public void setExamType(String examType) {
            this.examType = examType;
        }

        public String getInsertPersonId() {
            return insertPersonId;
        }

        public void setInsertPersonId(String insertPersonId) {
            this.insertPersonId = insertPersonId;
        }

        /**
         * Returns 0 when the key was absent.
         */
        public int getExamDateLength() {
            return examDateLength;
        }

        public void setExamDateLength(int examDateLength) {
            this.examDateLength = examDateLength;
        }
    }

    /**
     * One question row with its eight option slots, the person's answer, the result and the right
     * answer.
     */
    public static class ExamTestListBean {
        /**
         * examTestOption7 :
         * examTestOption6 :
         * examTestPersonAnswer :
         * examTestOption8 :
         * examTestResult :
         * insertPersonId : 测试员1
         * examTestId : 4
         * examTestNum : 4
         * personExamId : 5e2bdf54501d41db994f1d42efbecd8e
         * examTestOption1 :
         * insertTime :
         * examTestOption3 : 3
         * examTestOption2 : 1
         * examTestOption5 :
         * examTestOption4 :
         * examId : a5e9e88301c54695bb869b1d91a8ab5b
         * examTestName : 题目内容1
         * examTestRightAnswer :
         * examTestPersonAnswer : "" //人员填写的答案1,2,3,4
         * examTestResult : ""   //0 表示提交空答案  1,0（表示正确和错误） 表示提交的答案
         */

        private String examTestOption7;
        /**
         * Option slots appear as "" in some sample rows and as null in the third, so check both
         * before showing a slot.
         */
        private String examTestOption6;
        private String examTestPersonAnswer;
        private String examTestOption8;
        private String examTestResult;
        private String insertPersonId;
        /**
         * Not uniformly numeric: the sample has "4", "5" and a long token, so keep it as an opaque
         * string.
         */
        private String examTestId;
        /**
         * An int, so 0 is both the default for a missing key and a real sample value; the two
         * cases look the same.
         */
        private int examTestNum;
        private String personExamId;
        /**
         * In the third sample row only this slot is filled ("1") while slots 2 and 3 are empty, so
         * filled slots need not be contiguous.
         */
        private String examTestOption1;
        /**
         * Kept as text, either "" or a date-time string in the sample; it is never parsed here.
         */
        private String insertTime;
        private String examTestOption3;
        private String examTestOption2;
        private String examTestOption5;
        private String examTestOption4;
        private String examId;
        private String examTestName;
        /**
         * Sample values are "", "233" and "32"; an empty value is possible, and nothing here
         * compares it with the person's answer.
         */
        private String examTestRightAnswer;

        /**
         * Not in the sample, so it stays null unless a caller or a response sets it.
         */
        private String personExamTestId;
        public  String getExamTestName() {
            return examTestName;
        }

        public  void setExamTestName(String examTestName) {
            this.examTestName = examTestName;
        }

        public String getPersonExamTestId() {
            return personExamTestId;
        }

        public void setPersonExamTestId(String personExamTestId) {
            this.personExamTestId = personExamTestId;
        }

        public String getExamTestOption7() {
            return examTestOption7;
        }

        public void setExamTestOption7(String examTestOption7) {
            this.examTestOption7 = examTestOption7;
        }

        public String getExamTestOption6() {
            return examTestOption6;
        }

        public void setExamTestOption6(String examTestOption6) {
            this.examTestOption6 = examTestOption6;
        }

        public String getExamTestOption8() {
            return examTestOption8;
        }

        public void setExamTestOption8(String examTestOption8) {
            this.examTestOption8 = examTestOption8;
        }

        public String getExamTestPersonAnswer() {
            return examTestPersonAnswer;
        }

        public void setExamTestPersonAnswer(String examTestPersonAnswer) {
            this.examTestPersonAnswer = examTestPersonAnswer;
        }

        public String getExamTestResult() {
            return examTestResult;
        }

        public void setExamTestResult(String examTestResult) {
            this.examTestResult = examTestResult;
        }

        public String getInsertPersonId() {
            return insertPersonId;
        }

        public void setInsertPersonId(String insertPersonId) {
            this.insertPersonId = insertPersonId;
        }

        public String getExamTestId() {
            return examTestId;
        }

        public void setExamTestId(String examTestId) {
            this.examTestId = examTestId;
        }

        /**
         * Returns 0 both for a missing key and for an explicit 0.
         */
        public int getExamTestNum() {
            return examTestNum;
        }

        public void setExamTestNum(int examTestNum) {
            this.examTestNum = examTestNum;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public String getExamTestOption1() {
            return examTestOption1;
        }

        public void setExamTestOption1(String examTestOption1) {
            this.examTestOption1 = examTestOption1;
        }

        public String getPersonExamId() {
            return personExamId;
        }

        public void setPersonExamId(String personExamId) {
            this.personExamId = personExamId;
        }

        public String getExamTestOption3() {
            return examTestOption3;
        }

        public void setExamTestOption3(String examTestOption3) {
            this.examTestOption3 = examTestOption3;
        }

        public String getExamTestOption2() {
            return examTestOption2;
        }

        public void setExamTestOption2(String examTestOption2) {
            this.examTestOption2 = examTestOption2;
        }

        public String getExamTestOption5() {
            return examTestOption5;
        }

        public void setExamTestOption5(String examTestOption5) {
            this.examTestOption5 = examTestOption5;
        }

        public String getExamTestOption4() {
            return examTestOption4;
        }

        public void setExamTestOption4(String examTestOption4) {
            this.examTestOption4 = examTestOption4;
        }

        public String getExamId() {
            return examId;
        }

        public void setExamId(String examId) {
            this.examId = examId;
        }

        public String getExamTestRightAnswer() {
            return examTestRightAnswer;
        }

        public void setExamTestRightAnswer(String examTestRightAnswer) {
            this.examTestRightAnswer = examTestRightAnswer;
        }
    }
}
