/*
 * Models a response that lists payment methods, each a PaymentMethodSubListBean of plain getters
 * and setters. Each entry implements OnnShowListener by returning its paymentMethodName from
 * show(), so a list of them can be passed wherever OnnShowListener items are expected, with the
 * name as the string each gives. The outer list is stored and returned as the same reference and
 * is null until set.
 */
package com.norvovel.cavsmart.bean;

import com.norvovel.cavsmart.interfaces.OnnShowListener;

import java.util.List;

public class PaymentMethodListBean extends BaseResponse {
  private List<PaymentMethodSubListBean> paymentMethodList;

  public List<PaymentMethodSubListBean> getPaymentMethodList() {
    return paymentMethodList;
  }

  public void setPaymentMethodList(List<PaymentMethodSubListBean> paymentMethodList) {
    this.paymentMethodList = paymentMethodList;
  }

  /**
   * Every field here is a string except paymentMethodSort, including the time fields. This differs
   * from the long times in PayRecordInfoBean.
   */
  public static class PaymentMethodSubListBean implements OnnShowListener {
    public String getUpdatePersonName() {
      return updatePersonName;
    }

    public void setUpdatePersonName(String updatePersonName) {
      this.updatePersonName = updatePersonName;
    }

    /**
     * isDelete : null
     * businessId : 业务id
     * updateTime : null
     * paymentMethodName : 支付方式名称
     * insertPersonId : 插入人id
     * insertTime : 插入时间
     * paymentMethodId : 付款方式id
     * insertPersonName : 插入人名称
     * insertTimeStr : 插入时间字符串
     * paymentMethodSort : 排序
     * updatePersonId : 修改人id
     * updateTimeStr : 修改时间字符串
     */

    private String updatePersonName;
    /**
     * A string, not a boolean, so any delete check must compare text. It is null until set.
     */
    private String isDelete;
    private String businessId;
    private String updateTime;
    private String paymentMethodName;
    private String insertPersonId;
    private String insertTime;
    private String paymentMethodId;
    private String insertPersonName;
    private String insertTimeStr;
    /**
     * Defaults to 0 when unset, so an entry without a sort value ties with one whose value really
     * is 0. Nothing in this class sorts by it.
     */
    private int paymentMethodSort;
    private String updatePersonId;
    private String updateTimeStr;

    public String getIsDelete() {
      return isDelete;
    }

    public void setIsDelete(String isDelete) {
      this.isDelete = isDelete;
    }

    public String getBusinessId() {
      return businessId;
    }

    public void setBusinessId(String businessId) {
      this.businessId = businessId;
    }

    public String getUpdateTime() {
      return updateTime;
    }

    public void setUpdateTime(String updateTime) {
      this.updateTime = updateTime;
    }

    public String getPaymentMethodName() {
      return paymentMethodName;
    }

    public void setPaymentMethodName(String paymentMethodName) {
      this.paymentMethodName = paymentMethodName;
    }

    public String getInsertPersonId() {
      return insertPersonId;
    }

    public void setInsertPersonId(String insertPersonId) {
      this.insertPersonId = insertPersonId;
    }

    public String getInsertTime() {
      return insertTime;
    }

    public void setInsertTime(String insertTime) {
      this.insertTime = insertTime;
    }

    public String getPaymentMethodId() {
      return paymentMethodId;
    }

    public void setPaymentMethodId(String paymentMethodId) {
      this.paymentMethodId = paymentMethodId;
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

    public int getPaymentMethodSort() {
      return paymentMethodSort;
    }

    public void setPaymentMethodSort(int paymentMethodSort) {
      this.paymentMethodSort = paymentMethodSort;
    }

    public String getUpdatePersonId() {
      return updatePersonId;
    }

    public void setUpdatePersonId(String updatePersonId) {
      this.updatePersonId = updatePersonId;
    }

    public String getUpdateTimeStr() {
      return updateTimeStr;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
      this.updateTimeStr = updateTimeStr;
    }

    @Override
    public String show() {
      return  paymentMethodName;
    }
  }
}
