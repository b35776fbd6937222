/*
 * Describes one workflow entry as a flat set of string properties plus an untyped step definition
 * and an untyped record list, each stored and returned unchanged through getter and setter pairs.
 * Unlike the sibling beans, it neither extends BaseResponse nor implements Serializable. No field
 * is derived from another and no method checks values. Related pairs such as useCarTime and
 * useCarTimeStr, or createDate and insertTime, stay in step only if callers set both.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

public class FlowListBean {

    private String flowName;
    /**
     * leaveDateLength is text; any duration arithmetic needs the caller to parse it, and a
     * non-numeric value will fail that parse.
     */
    private String leaveDateLength;
    private String insertTime;
    private String createDate;
    private String applicantName;
    private String applicantId;
    /**
     * state, is_see and onlyone are opaque strings here; no method tests their values, so their
     * accepted codes live with whoever writes and reads them.
     */
    private String state;
    private String defineId;
    private String showName;
    private String customerId;
    /**
     * referenceFlowName, referenceFlowShowName and referenceFlowId are held separately; changing
     * the id does not refresh either name.
     */
    private String referenceFlowName;
    private String referenceFlowShowName;
    private String is_see;
    private String onlyone;
    private String workflowNameList;
    private String workContent;
    /**
     * reimbursementMoney is a string, so sums need parsing, and parsing to double can introduce
     * rounding: 0.1 + 0.2 as doubles gives 0.30000000000000004.
     */
    private String reimbursementMoney;
    private String customerInfo;
    private String reimbursementItemsName;
    private String referenceFlowId;
    private String relatedCarName;
    /**
     * useCarTimeStr and useCarTime are independent; setting one leaves the other as it was.
     */
    private String useCarTimeStr;
    private String useCarName;
    private String useCarTime;
    private String useCarId;

    public String getReferenceFlowName() {
        return referenceFlowName;
    }

    public void setReferenceFlowName(String referenceFlowName) {
        this.referenceFlowName = referenceFlowName;
    }

    public String getUseCarId() {
        return useCarId;
    }

    public void setUseCarId(String useCarId) {
        this.useCarId = useCarId;
    }

    public String getWorkContent() {
        return workContent;
    }

    public void setWorkContent(String workContent) {
        this.workContent = workContent;
    }

    public String getWorkflowNameList() {
        return workflowNameList;
    }

    public void setWorkflowNameList(String workflowNameList) {
        this.workflowNameList = workflowNameList;
    }

    public String getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(String customerInfo) {
        this.customerInfo = customerInfo;
    }

    public String getOnlyone() {
        return onlyone;
    }

    public void setOnlyone(String onlyone) {
        this.onlyone = onlyone;
    }

    public String getReimbursementItemsName() {
        return reimbursementItemsName;
    }

    public void setReimbursementItemsName(String reimbursementItemsName) {
        this.reimbursementItemsName = reimbursementItemsName;
    }

    public String getReimbursementMoney() {
        return reimbursementMoney;
    }

    public void setReimbursementMoney(String reimbursementMoney) {
        this.reimbursementMoney = reimbursementMoney;
    }

    public String getIs_see() {
        return is_see;
    }

    public void setIs_see(String is_see) {
        this.is_see = is_see;
    }

    public String getReferenceFlowShowName() {
        return referenceFlowShowName;
    }

    public void setReferenceFlowShowName(String referenceFlowShowName) {
        this.referenceFlowShowName = referenceFlowShowName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getApplicantId() {
        return applicantId;
    }

    public void setApplicantId(String applicantId) {
        this.applicantId = applicantId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLeaveDateLength() {
        return leaveDateLength;
    }

    public void setLeaveDateLength(String leaveDateLength) {
        this.leaveDateLength = leaveDateLength;
    }

    public String getUseCarName() {
        return useCarName;
    }

    public void setUseCarName(String useCarName) {
        this.useCarName = useCarName;
    }

    public String getUseCarTime() {
        return useCarTime;
    }

    public void setUseCarTime(String useCarTime) {
        this.useCarTime = useCarTime;
    }

    public String getDefineId() {
        return defineId;
    }

    public void setDefineId(String defineId) {
        this.defineId = defineId;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getReferenceFlowId() {
        return referenceFlowId;
    }

    public void setReferenceFlowId(String referenceFlowId) {
        this.referenceFlowId = referenceFlowId;
    }

    public String getRelatedCarName() {
        return relatedCarName;
    }

    public void setRelatedCarName(String relatedCarName) {
        this.relatedCarName = relatedCarName;
    }

    public String getUseCarTimeStr() {
        return useCarTimeStr;
    }

    public void setUseCarTimeStr(String useCarTimeStr) {
        this.useCarTimeStr = useCarTimeStr;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    /**
     * stepDefine is typed as Object, so readers must check its type and cast it; it returns null
     * if never set.
     */
    public Object getStepDefine() {
        return stepDefine;
    }

    public void setStepDefine(Object stepDefine) {
        this.stepDefine = stepDefine;
    }

    /**
     * Returns the stored list reference itself, with wildcard elements, so callers can read
     * elements only as Object, and changes made through it affect this bean.
     */
    public List<?> getRecorkList() {
        return recorkList;
    }

    public void setRecorkList(List<?> recorkList) {
        this.recorkList = recorkList;
    }

    /**
     * These two fields sit after the methods; with no initializers their position changes nothing,
     * and both start as null.
     */
    private Object stepDefine;
    private List<?> recorkList;
}
