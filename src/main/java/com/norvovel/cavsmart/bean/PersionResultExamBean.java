/*
 * Models an exam result response: an ExamResultBean with summary counts, plus a list of
 * ExamTestResultListBean entries with one per question. Each nested class is plain mutable state
 * behind getters and setters. Nothing here computes the summary from the list or checks that the
 * two agree. An entry keeps up to eight options in fixed fields, along with the right answer and
 * the person's answer, all as strings, so any scoring or comparison happens outside this class.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

public class PersionResultExamBean extends BaseResponse {

  /**
   * examResult : {"countTestNum":2,"answerTestNum":0,"rightTestNum":0,"rightRatio":"0.0"}
   * examTestResultList : [{"personExamTestId":"uuid","personExamId":"虚拟考试id","examId":"考试id","examTestId":"试题id","examTestName":"题目","examTestOption1":"测试选项1","examTestOption2":"测试选项2","examTestOption3":null,"examTestOption4":null,"examTestOption5":null,"examTestOption6":null,"examTestOption7":null,"examTestOption8":null,"examTestRightAnswer":"测试答案","examTestResult":"提交考试时计算，若答对，则为1","examTestNum":14,"insertPersonId":"插入人id，用户id","examTestPersonAnswer":"测试回答答案"},{"personExamTestId":"uuid","personExamId":"虚拟考试id","examId":"考试id","examTestId":"试题id","examTestName":"题目","examTestOption1":"测试选项1","examTestOption2":"测试选项2","examTestOption3":null,"examTestOption4":null,"examTestOption5":null,"examTestOption6":null,"examTestOption7":null,"examTestOption8":null,"examTestRightAnswer":"测试答案","examTestResult":"提交考试时计算，若答对，则为1","examTestNum":15,"insertPersonId":"插入人id，用户id","examTestPersonAnswer":"测试回答答案"}]
   */

  private ExamResultBean examResult;
  /**
   * The same list reference goes in and comes out. It is null until set, so callers must check it
   * before iterating.
   */
  private List<ExamTestResultListBean> examTestResultList;

  public ExamResultBean getExamResult() {
    return examResult;
  }

  public void setExamResult(ExamResultBean examResult) {
    this.examResult = examResult;
  }

  public List<ExamTestResultListBean> getExamTestResultList() {
    return examTestResultList;
  }

  public void setExamTestResultList(
      List<ExamTestResultListBean> examTestResultList) {
    this.examTestResultList = examTestResultList;
  }

  /**
   * The counts are ints that default to 0, while rightRatio is a string set on its own. For
   * example, setting rightTestNum to 1 with countTestNum at 2 leaves rightRatio unchanged rather
   * than making it 0.5.
   */
  public static class ExamResultBean {

    /**
     * countTestNum : 2
     * answerTestNum : 0
     * rightTestNum : 0
     * rightRatio : 0.0
     */

    private int countTestNum;
    private int answerTestNum;
    private int rightTestNum;
    /**
     * Text, so its number format is whatever was stored. Parse it before doing any arithmetic.
     */
    private String rightRatio;

    public int getRightTestNum() {
      return rightTestNum;
    }

    public void setRightTestNum(int rightTestNum) {
      this.rightTestNum = rightTestNum;
    }

    public String getRightRatio() {
      return rightRatio;
    }

    public void setRightRatio(String rightRatio) {
      this.rightRatio = rightRatio;
    }

    public int getAnswerTestNum() {
      return answerTestNum;
    }

    public void setAnswerTestNum(int answerTestNum) {
      this.answerTestNum = answerTestNum;
    }

    public int getCountTestNum() {
      return countTestNum;
    }

    public void setCountTestNum(int countTestNum) {
      this.countTestNum = countTestNum;
    }
  }

  /**
   * Holds one question's outcome. Unused options stay null, so code that lists them must skip null
   * fields rather than assume all eight are present.
   */
  public static class ExamTestResultListBean {

    /**
     * personExamTestId : uuid
     * personExamId : 虚拟考试id
     * examId : 考试id
     * examTestId : 试题id
     * examTestName : 题目
     * examTestOption1 : 测试选项1
     * examTestOption2 : 测试选项2
     * examTestOption3 : null
     * examTestOption4 : null
     * examTestOption5 : null
     * examTestOption6 : null
     * examTestOption7 : null
     * examTestOption8 : null
     * examTestRightAnswer : 测试答案
     * examTestResult : 提交考试时计算，若答对，则为1
     * examTestNum : 14
     * insertPersonId : 插入人id，用户id
     * examTestPersonAnswer : 测试回答答案
     */

    private String personExamTestId;
    private String personExamId;
    private String examId;
    private String examTestId;
    private String examTestName;
    /**
     * Options are numbered fields, not a list. A ninth option would need a new field with its own
     * getter and setter.
     */
    private String examTestOption1;
    private String examTestOption2;
    private String examTestOption3;
    private String examTestOption4;
    private String examTestOption5;
    private String examTestOption6;
    private String examTestOption7;
    private String examTestOption8;
    /**
     * Stored as text, and nothing here compares it with examTestPersonAnswer. The right-or-wrong
     * outcome is not derived in this class; examTestResult holds it as a separate string.
     */
    private String examTestRightAnswer;
    /**
     * A string rather than a boolean or number, so checks against it compare text.
     */
    private String examTestResult;
    /**
     * An int that reads 0 when the value was never set.
     */
    private int examTestNum;
    private String insertPersonId;
    /**
     * Has a getter and setter like the other fields but no entry in the sample comment above.
     */
    private String insertTime;
    private String examTestPersonAnswer;

    public String getExamTestName() {
      return examTestName;
    }

    public void setExamTestName(String examTestName) {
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
