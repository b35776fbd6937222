/*
 * Models a payment record response: one ExtractPaymentDetailBean holding the payment and its audit
 * fields, a state string, and a list of UpdateRecordsList entries that each hold one change
 * record. All of it is plain mutable state behind getters and setters. Nothing converts, validates
 * or links the three parts to one another. The field names match the keys in the sample comment
 * below. Because the class extends BaseResponse, it also carries whatever that base class
 * declares.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

public class PayRecordInfoBean extends BaseResponse {

  /**
   * extractPaymentDetail : {"extractPaymentId":"取现付款主键id","workflowDefineId":"工作流id","paymentName":"付款名称","paymentMoney":"付款金额","paymentTime":"付款日期","paymentTimeStr":"付款日期的字符串格式","paymentRemarks":"付款备注","businessId":"业务id","insertPersonId":"插入人id","insertPersonName":"插入人姓名","insertTime":"插入时间","insertTimeStr":"插入时间的字符串格式","updatePersonId":"修改人id","updatePersonName":"修改人名称","updateTime":"修改时间","updateTimeStr":"修改时间的字符串格式"}
   * state : null
   * updateRecordsList : [{"extractPaymentRecordsId":"取现记录主键id","extractPaymentId":"取现id","updateContent":"内容","businessId":"业务id","insertPersonId":"插入人id","insertPersonName":"插入人姓名","insertTime":"插入时间","insertTimeStr":"插入时间的字符串格式"}]
   */

  private ExtractPaymentDetailBean extractPaymentDetail;
  /**
   * Stays null until set, and no allowed values are checked here.
   */
  private String state;
  /**
   * The setter stores this list reference and the getter returns the same one, so changes made
   * through the returned list show up in this object. It is null until set, so callers must check
   * it before iterating.
   */
  private List<UpdateRecordsList> updateRecordsList;


  public ExtractPaymentDetailBean getExtractPaymentDetail() {
    return extractPaymentDetail;
  }

  public void setExtractPaymentDetail(
      ExtractPaymentDetailBean extractPaymentDetail) {
    this.extractPaymentDetail = extractPaymentDetail;
  }

  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }

  public List<UpdateRecordsList> getUpdateRecordsList() {
    return updateRecordsList;
  }

  public void setUpdateRecordsList(
      List<UpdateRecordsList> updateRecordsList) {
    this.updateRecordsList = updateRecordsList;
  }

  /**
   * Holds the detail of one payment. Each time is kept twice, as a long and as a string, and each
   * setter writes only its own field, so setting paymentTime to 1000 leaves paymentTimeStr as it
   * was.
   */
  public static class ExtractPaymentDetailBean {

    private String extractPaymentId;
    private String workflowDefineId;
    private String paymentName;
    /**
     * Kept as text, so any sum or comparison needs parsing first. A value such as "12.50" is never
     * checked here.
     */
    private String paymentMoney;
    /**
     * Defaults to 0 when never set, which cannot be told apart from a real zero.
     */
    private long paymentTime;
    private String paymentTimeStr;

    public String getExtractPaymentId() {
      return extractPaymentId;
    }

    public void setExtractPaymentId(String extractPaymentId) {
      this.extractPaymentId = extractPaymentId;
    }

    public String getWorkflowDefineId() {
      return workflowDefineId;
    }

    public void setWorkflowDefineId(String workflowDefineId) {
      this.workflowDefineId = workflowDefineId;
    }

    public String getPaymentName() {
      return paymentName;
    }

    public void setPaymentName(String paymentName) {
      this.paymentName = paymentName;
    }

    public String getPaymentMoney() {
      return paymentMoney;
    }

    public void setPaymentMoney(String paymentMoney) {
      this.paymentMoney = paymentMoney;
    }

    public long getPaymentTime() {
      return paymentTime;
    }

    public void setPaymentTime(long paymentTime) {
      this.paymentTime = paymentTime;
    }

    public String getPaymentTimeStr() {
      return paymentTimeStr;
    }

    public void setPaymentTimeStr(String paymentTimeStr) {
      this.paymentTimeStr = paymentTimeStr;
    }

    public String getPaymentRemarks() {
      return paymentRemarks;
    }

    public void setPaymentRemarks(String paymentRemarks) {
      this.paymentRemarks = paymentRemarks;
    }

    public String getBusinessId() {
      return businessId;
    }

    public void setBusinessId(String businessId) {
      this.businessId = businessId;
    }

    public String getInsertPersonId() {
      return insertPersonId;
    }

    public void setInsertPersonId(String insertPersonId) {
      this.insertPersonId = insertPersonId;
    }

    public String getInsertPersonName() {
      return insertPersonName;
    }

    public void setInsertPersonName(String insertPersonName) {
      this.insertPersonName = insertPersonName;
    }

    public long getInsertTime() {
      return insertTime;
    }

    public void setInsertTime(long insertTime) {
      this.insertTime = insertTime;
    }

    public String getInsertTimeStr() {
      return insertTimeStr;
    }

    public void setInsertTimeStr(String insertTimeStr) {
      this.insertTimeStr = insertTimeStr;
    }

    public String getUpdatePersonId() {
      return updatePersonId;
    }

    public void setUpdatePersonId(String updatePersonId) {
      this.updatePersonId = updatePersonId;
    }

    public String getUpdatePersonName() {
      return updatePersonName;
    }

    public void setUpdatePersonName(String updatePersonName) {
      this.updatePersonName = updatePersonName;
    }

    public long getUpdateTime() {
      return updateTime;
    }

    public void setUpdateTime(long updateTime) {
      this.updateTime = updateTime;
    }

    public String getUpdateTimeStr() {
      return updateTimeStr;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
      this.updateTimeStr = updateTimeStr;
    }

    /**
     * These fields back the getters above. Declaring them after the methods has no effect in Java.
     */
    private String paymentRemarks;
    private String businessId;
    private String insertPersonId;
    private String insertPersonName;
    /**
     * Like paymentTime, this long reads 0 when unset and is independent of insertTimeStr.
     */
    private long insertTime;
    private String insertTimeStr;
    private String updatePersonId;
    private String updatePersonName;
    /**
     * Paired the same way as insertTime: setting it leaves updateTimeStr unchanged.
     */
    private long updateTime;
    private String updateTimeStr;
  }

  /**
   * Despite its plural name, one instance is one change record, and the outer updateRecordsList
   * holds many. Its extractPaymentId field has the same name as the detail bean's, but nothing
   * here checks that the two match.
   */
  public static class UpdateRecordsList {

    private String extractPaymentRecordsId;
    private String extractPaymentId;
    /**
     * Free text, with no length or format rule applied here.
     */
    private String updateContent;

    public String getExtractPaymentRecordsId() {
      return extractPaymentRecordsId;
    }

    public void setExtractPaymentRecordsId(String extractPaymentRecordsId) {
      this.extractPaymentRecordsId = extractPaymentRecordsId;
    }

    public String getExtractPaymentId() {
      return extractPaymentId;
    }

    public void setExtractPaymentId(String extractPaymentId) {
      this.extractPaymentId = extractPaymentId;
    }

    public String getUpdateContent() {
      return updateContent;
    }

    public void setUpdateContent(String updateContent) {
      this.updateContent = updateContent;
    }

    public String getBusinessId() {
      return businessId;
    }

    public void setBusinessId(String businessId) {
      this.businessId = businessId;
    }

    public String getInsertPersonId() {
      return insertPersonId;
    }

    public void setInsertPersonId(String insertPersonId) {
      this.insertPersonId = insertPersonId;
    }

    public String getInsertPersonName() {
      return insertPersonName;
    }

    public void setInsertPersonName(String insertPersonName) {
      this.insertPersonName = insertPersonName;
    }

    public String getInsertTimeStr() {
      return insertTimeStr;
    }

    public void setInsertTimeStr(String insertTimeStr) {
      this.insertTimeStr = insertTimeStr;
    }

    public long getInsertTime() {
      return insertTime;
    }

    public void setInsertTime(long insertTime) {
      this.insertTime = insertTime;
    }

    /**
     * Backing fields for the getters above. Declaring them after the methods does not change
     * behaviour.
     */
    private String businessId;
    private String insertPersonId;
    private String insertPersonName;
    private String insertTimeStr;
    /**
     * Defaults to 0 when unset. Setting it does not update insertTimeStr, and setting
     * insertTimeStr does not update it.
     */
    private long insertTime;
  }
}
