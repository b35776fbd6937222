/*
 * Holds the settings of one flow definition on top of BaseResponse as plain string properties and
 * one int sort key, each exposed through an unchecked getter and setter. Fields that look related,
 * such as referenceFlow, referenceFlowId and referenceFlowName, or insertTime and insertData, are
 * independent. No method copies or derives one from another, so callers must set each field they
 * rely on.
 */
package com.norvovel.cavsmart.bean;

public class FlowSysBean extends BaseResponse {

    private String insertTime;
    private String updateTime;
    private String showName;
    /**
     * notOnlyone1 and notOnlyone2 are two unrelated slots here; neither is compared with onlyone
     * or with the other.
     */
    private String notOnlyone1;
    private String referenceFlowId;
    private String insertData;
    private String updateData;
    /**
     * authorityId and businessId are opaque identifiers; nothing here checks that they are set or
     * well formed.
     */
    private String authorityId;
    private String businessId;
    /**
     * onlyone and usingFlag are stored as strings, so any flag test by a caller compares exact
     * text: "1" and " 1" differ.
     */
    private String onlyone;
    private String updatePersonName;
    private String usingFlag;
    private String insertPersonId;
    private String insertPersonName;
    private String updatePersonId;
    /**
     * sort is an int defaulting to 0, so an unset definition sorts alongside any explicitly set to
     * 0, and ties among equal values are not broken here.
     */
    private int sort;
    private String notOnlyone2;
    private String referenceFlow;
    private String referenceFlowName;

    public String getReferenceFlowName() {
        return referenceFlowName;
    }

    public void setReferenceFlowName(String referenceFlowName) {
        this.referenceFlowName = referenceFlowName;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getUpdatePersonName() {
        return updatePersonName;
    }

    public void setUpdatePersonName(String updatePersonName) {
        this.updatePersonName = updatePersonName;
    }

    public String getUpdateData() {
        return updateData;
    }

    public void setUpdateData(String updateData) {
        this.updateData = updateData;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getReferenceFlowId() {
        return referenceFlowId;
    }

    public void setReferenceFlowId(String referenceFlowId) {
        this.referenceFlowId = referenceFlowId;
    }

    public String getOnlyone() {
        return onlyone;
    }

    public void setOnlyone(String onlyone) {
        this.onlyone = onlyone;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * insertData is a field distinct from insertTime; reading one never falls back to the other.
     */
    public String getInsertData() {
        return insertData;
    }

    public void setInsertData(String insertData) {
        this.insertData = insertData;
    }

    public String getInsertPersonId() {
        return insertPersonId;
    }

    public void setInsertPersonId(String insertPersonId) {
        this.insertPersonId = insertPersonId;
    }

    public String getUsingFlag() {
        return usingFlag;
    }

    public void setUsingFlag(String usingFlag) {
        this.usingFlag = usingFlag;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getAuthorityId() {
        return authorityId;
    }

    public void setAuthorityId(String authorityId) {
        this.authorityId = authorityId;
    }

    public String getInsertPersonName() {
        return insertPersonName;
    }

    public void setInsertPersonName(String insertPersonName) {
        this.insertPersonName = insertPersonName;
    }

    public String getNotOnlyone1() {
        return notOnlyone1;
    }

    public void setNotOnlyone1(String notOnlyone1) {
        this.notOnlyone1 = notOnlyone1;
    }

    public String getNotOnlyone2() {
        return notOnlyone2;
    }

    public void setNotOnlyone2(String notOnlyone2) {
        this.notOnlyone2 = notOnlyone2;
    }

    public String getUpdatePersonId() {
        return updatePersonId;
    }

    public void setUpdatePersonId(String updatePersonId) {
        this.updatePersonId = updatePersonId;
    }

    public String getReferenceFlow() {
        return referenceFlow;
    }

    public void setReferenceFlow(String referenceFlow) {
        this.referenceFlow = referenceFlow;
    }
}
