/*
 * Carries one turnover record as plain string fields: ids of related records, signing details,
 * price figures, remarks and creator data. Every getter returns its field unchanged, and it may be
 * null, except getTurnoverAmount, which turns an empty amount into "0". No value here is computed
 * from another. turnoverAmount is stored as given and is not derived from originalPrice and
 * discount. Each raw date or time field and its text twin are set separately, with no conversion
 * between them.
 */
package com.norvovel.cavsmart.bean;

import android.text.TextUtils;

public class ArapTurnOverBean {
    private String turnoverId;//周转单id
    private String receivablePayableId;//销售立项id
    private String customerId;//主体id
    private String signingDate;//签约日期
    /**
     * Kept apart from signingDate; setting one does not update the other, so a caller that changes
     * the date must also set this text.
     */
    private String signingDateStr;//签约日期文字
    /**
     * The code and its display name, in signingSystem and signingSystemName, are set separately,
     * and nothing here checks that they match; the same holds for the signing workflow id and
     * name.
     */
    private String signingSystem;//制式
    private String signingSystemName;//制式名称
    /**
     * The price figures are strings that are never parsed here, so their format is whatever the
     * setter receives.
     */
    private String originalPrice;//原价
    private String discount;//折扣
    private String turnoverAmount;//周转金额
    private String signingWorkflowId;//签约流程
    private String signingWorkflowName;//签约流程名称
    private String remarks;//备注
    private String businessId;//总表id
    private String insertPersonId;//创建人员id
    private String insertPersonName;//创建人员名称
    private String insertTime;//创建时间
    /**
     * Like signingDateStr, this text is set independently of insertTime.
     */
    private String insertTimeStr;//创建时间文字

    public String getTurnoverId() {
        return turnoverId;
    }

    public void setTurnoverId(String turnoverId) {
        this.turnoverId = turnoverId;
    }

    public String getReceivablePayableId() {
        return receivablePayableId;
    }

    public void setReceivablePayableId(String receivablePayableId) {
        this.receivablePayableId = receivablePayableId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getSigningDate() {
        return signingDate;
    }

    public void setSigningDate(String signingDate) {
        this.signingDate = signingDate;
    }

    public String getSigningDateStr() {
        return signingDateStr;
    }

    public void setSigningDateStr(String signingDateStr) {
        this.signingDateStr = signingDateStr;
    }

    public String getSigningSystem() {
        return signingSystem;
    }

    public void setSigningSystem(String signingSystem) {
        this.signingSystem = signingSystem;
    }

    public String getSigningSystemName() {
        return signingSystemName;
    }

    public void setSigningSystemName(String signingSystemName) {
        this.signingSystemName = signingSystemName;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * An empty or null amount reads as "0", so it can be parsed or shown without a null check; the
     * stored field keeps its raw value.
     */
    public String getTurnoverAmount() {
        return TextUtils.isEmpty(turnoverAmount) ? "0" : turnoverAmount;
    }

    public void setTurnoverAmount(String turnoverAmount) {
        this.turnoverAmount = turnoverAmount;
    }

    public String getSigningWorkflowId() {
        return signingWorkflowId;
    }

    public void setSigningWorkflowId(String signingWorkflowId) {
        this.signingWorkflowId = signingWorkflowId;
    }

    public String getSigningWorkflowName() {
        return signingWorkflowName;
    }

    public void setSigningWorkflowName(String signingWorkflowName) {
        this.signingWorkflowName = signingWorkflowName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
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

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getInsertTimeStr() {
        return insertTimeStr;
    }

    public void setInsertTimeStr(String insertTimeStr) {
        this.insertTimeStr = insertTimeStr;
    }
}
