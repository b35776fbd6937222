/*
 * Models a workflow detail response and decodes its nested JSON on demand. The outer bean receives
 * leave entries, a reimbursement record, sign records and the workflow itself as a raw JSON
 * string, and getBean turns that string into a WorkFlow with a default Gson. WorkFlow keeps some
 * of its data, such as two product lists and a signing confirmation, as embedded JSON text that
 * its helper getters decode on each call. Invoice, extract, step-define and approval-record data
 * arrive as nested objects that Gson fills directly. The classes hold plain mutable fields and
 * share no state, so the only ordering need is that a JSON text field is set before its decoding
 * getter is read.
 */
package com.norvovel.cavsmart.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson maps JSON keys onto these field names and sets the fields directly, so the getters and
 * setters play no part in parsing. Unless the parsing Gson is given a naming policy, renaming a
 * field means its key is silently skipped and the field stays null.
 */
public class WorkflowDefineBean extends BaseResponse {


    /**
     * Left null, not empty, when the response has no leaveInfoList key, so check for null before
     * iterating.
     */
    private List<Leave> leaveInfoList;
    /**
     * Decoded straight into a typed ReimMent, unlike the reimbursement field inside WorkFlow,
     * which is an untyped Object.
     */
    private ReimMent reimbursement;
    /**
     * Holds the workflow as JSON text rather than as an object. It is decoded only when getBean is
     * called, and setting it has no effect on any WorkFlow already returned.
     */
    private String workflowDefine;
    private List<SignInfo> signInfoList;

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this bean.
     */
    public List<Leave> getLeaveInfoList() {
        return leaveInfoList;
    }

    public void setLeaveInfoList(List<Leave> leaveInfoList) {
        this.leaveInfoList = leaveInfoList;
    }

    public ReimMent getReimbursement() {
        return reimbursement;
    }

    public void setReimbursement(ReimMent reimbursement) {
        this.reimbursement = reimbursement;
    }

    public String getWorkflowDefine() {
        return workflowDefine;
    }

    public void setWorkflowDefine(String workflowDefine) {
        this.workflowDefine = workflowDefine;
    }

    public List<SignInfo> getSignInfoList() {
        return signInfoList;
    }

    public void setSignInfoList(List<SignInfo> signInfoList) {
        this.signInfoList = signInfoList;
    }

    /**
     * Parses workflowDefine afresh on every call, creating a new Gson and a new WorkFlow each
     * time. Edits to a returned WorkFlow are therefore not seen by the next call, and the parsing
     * cost repeats, so keep the result if it is needed more than once. Null, empty or blank text
     * gives null, and text that is not a fitting JSON object throws JsonSyntaxException. For
     * example, {"maxRow":2,"state":"1"} yields maxRow 2 and state "1", with every other field left
     * at null, 0 or 0.0f.
     */
    public WorkFlow getBean() {
        return new Gson().fromJson(workflowDefine, WorkFlow.class);
    }


    /**
     * Reimbursement record in which every value, money, litres and mileage included, is kept as
     * text, so any arithmetic needs parsing first. Gson accepts a JSON number for these String
     * fields and stores its literal text, so 12.5 becomes "12.5".
     */
    public static class ReimMent {

        /**
         * Money is kept as the text received. Comparing such strings is not numeric, since "9"
         * sorts after "10", so parse before sorting or summing.
         */
        private String reimbursementMoney;
        private String reimbursementId;
        /**
         * relatedCarId and relatedCarName are filled from separate keys, and nothing here keeps
         * them in step. Setting one leaves the other as it was.
         */
        private String relatedCarId;
        /**
         * Litres and mileage are also text, so a blank or non-numeric value only surfaces when a
         * caller parses it.
         */
        private String refuelingLiters;
        private String workflowDefineId;
        /**
         * Like the car pair, reimbursementItemsId and reimbursementItemsName are independent
         * fields, with no check that the name belongs to the id.
         */
        private String reimbursementItemsId;
        private String refuelingMileage;
        private String relatedCarName;
        private String insertPersonId;
        private String reimbursementItemsName;
        private String insertTime;

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public String getRelatedCarId() {
            return relatedCarId;
        }

        public void setRelatedCarId(String relatedCarId) {
            this.relatedCarId = relatedCarId;
        }

        public String getWorkflowDefineId() {
            return workflowDefineId;
        }

        public void setWorkflowDefineId(String workflowDefineId) {
            this.workflowDefineId = workflowDefineId;
        }

        public String getReimbursementItemsName() {
            return reimbursementItemsName;
        }

        public void setReimbursementItemsName(String reimbursementItemsName) {
            this.reimbursementItemsName = reimbursementItemsName;
        }

        public String getRelatedCarName() {
            return relatedCarName;
        }

        public void setRelatedCarName(String relatedCarName) {
            this.relatedCarName = relatedCarName;
        }

        public String getRefuelingMileage() {
            return refuelingMileage;
        }

        public void setRefuelingMileage(String refuelingMileage) {
            this.refuelingMileage = refuelingMileage;
        }

        public String getReimbursementMoney() {
            return reimbursementMoney;
        }

        public void setReimbursementMoney(String reimbursementMoney) {
            this.reimbursementMoney = reimbursementMoney;
        }

        public String getRefuelingLiters() {
            return refuelingLiters;
        }

        public void setRefuelingLiters(String refuelingLiters) {
            this.refuelingLiters = refuelingLiters;
        }

        public String getInsertPersonId() {
            return insertPersonId;
        }

        public void setInsertPersonId(String insertPersonId) {
            this.insertPersonId = insertPersonId;
        }

        public String getReimbursementId() {
            return reimbursementId;
        }

        public void setReimbursementId(String reimbursementId) {
            this.reimbursementId = reimbursementId;
        }

        public String getReimbursementItemsId() {
            return reimbursementItemsId;
        }

        public void setReimbursementItemsId(String reimbursementItemsId) {
            this.reimbursementItemsId = reimbursementItemsId;
        }
    }

    /**
     * Decoded form of the workflowDefine text. Its fields are grouped by name prefixes such as
     * leave, patchCard, useCar, outgoingWarehousing, customer and middle_receivables, so one class
     * holds data for many kinds of request. Keys absent from the JSON leave objects null and int
     * or float fields at 0, so a 0 cannot be told apart from a missing value. Several values
     * appear twice, once as JSON text and once in parsed form.
     */
    public static class WorkFlow {

        /**
         * An int field: Gson accepts 3 or the quoted "3". A fractional value such as 2.5 cannot be
         * held exactly, and it makes the whole getBean parse throw JsonSyntaxException.
         */
        private int maxColumn;
        private String updateDate;
        /**
         * Product list as JSON text, decoded by getSureProductList. It is separate from products,
         * which getProductList decodes, so the two lists can differ.
         */
        private String confirmProducts;
        private String applicantId;
        private String outgoingWarehousingPositionId;
        private String businessId;
        /**
         * Flags such as this one are Strings, not booleans. Gson still accepts a JSON boolean and
         * stores its text, so true arrives as "true" and a number 1 arrives as "1". Compare
         * against the exact text the sender uses.
         */
        private String isChangeConfirm;
        /**
         * Underscored names like this one map to JSON keys spelled the same way, underscores
         * included, under default Gson naming.
         */
        private String program_engineer_id;
        private String outgoingWarehousingPersonName;
        private String isArrivalScene;
        /**
         * Ids are held as one text value. This class never splits it or checks it against the
         * products list.
         */
        private String productIds;
        /**
         * A float keeps only about seven significant digits. For example, 12345678.91 parses to
         * 12345679.0, shown as 1.2345679E7, so larger sums lose their cents.
         */
        private float middle_receivables_money;
        private String seePid;
        private String customerTel;
        private String technic_engineer_id;
        private String rouseState;
        private String middle_receivables_date;
        private String updatePersonId;
        private String is_middle_receivables;
        private String selBusinessId;
        /**
         * Product list as JSON text. getProductList decodes it, while getProducts returns the raw
         * text unchanged.
         */
        private String products;
        private String productSourcesName;
        private String customerId;
        private String dealProgrammeId;
        private String patchCardTypeName;
        private String insertDate;
        /**
         * Gson reads the declared element type from this generic field and builds an SHMan for
         * each array entry. The list is null when the key is missing.
         */
        private List<SHMan> stepDefineList;
        private String leaveType;
        private String dealProgrammeName;
        private String workflowReadersName;
        private String updatePersonName;
        private String customerInfo;
        private String onlyone;
        private String applicantUserId;
        /**
         * Approval records in the order of the JSON array. The field is null when the key is
         * absent and empty when the array is [].
         */
        private List<RecorkBean> recorkList;
        /**
         * This field is a float here but a String in Leave, so the same JSON value is read two
         * ways. The value 1.5 gives 1.5f here and "1.5" there. A non-numeric text such as "abc" is
         * kept by Leave but makes this parse throw JsonSyntaxException.
         */
        private float leaveDateLength;
        private String programmeState;
        /**
         * patchCardDateString and patchCardDate are separate fields filled from their own keys,
         * and no code here derives one from the other.
         */
        private String patchCardDateString;
        private String updateTime;
        private String leaveAmOrPm;
        private String technic_engineer_name;
        private String referenceFlowInfo;
        private String customerDistrict;
        private String patchCardType;
        /**
         * Typed as Object, so a default Gson fills it with generic values: maps for JSON objects,
         * lists for arrays and Double for numbers, never a ReimMent. Casting it to ReimMent throws
         * ClassCastException.
         */
        private Object reimbursement;
        private String state;
        private String outgoingWarehousingTime;
        private String customerName;
        private String workContent_img;
        private String customerAdd;
        private String referenceFlowId;
        private String isSeeCustomer;
        private String patchCardDate;
        private String useCarName;
        private String workflowReaders;
        private String program_engineer_name;
        private String nowApprovers;
        private String customerAgreement;
        private String productOutgoingReasonName;
        /**
         * A typed field, so Gson builds an InvoiceBean from the nested invoiceApplication object.
         * It is null when the key is absent.
         */
        private InvoiceBean invoiceApplication;
        private String leaveEndDate;
        private String leaveStartTime;
        private String leaveEndTime;
        private String applicantName;
        /**
         * Raw text under extractJson. It is independent of the extract field, which Gson fills
         * from its own key, and no code here parses one into the other.
         */
        private String extractJson;
        private String confirmProductIds;
        private String personIdentity;
        /**
         * Signing confirmation as JSON text, decoded into a new SigningSureBean by
         * getSigingSureist on each call.
         */
        private String confirmExtractJson;
        private String productSources;
        private String leaveStartDate;
        private String useCarTime;
        private String outgoingWarehousingPersonId;
        private String myApprovalState;
        /**
         * useCarTimeStr and useCarTime are filled from separate keys, and updating one does not
         * change the other.
         */
        private String useCarTimeStr;
        private String insertTime;
        private String outgoingWarehousingPositionName;
        private String middle_receivables_time;
        private int maxRow;
        /**
         * Object-typed like reimbursement, so it holds generic maps, lists or Double values. The
         * typed step list lives in stepDefineList.
         */
        private Object stepDefine;
        private String defineId;
        private ExtractBean extract;
        private String isMyCustomer;
        private String leaveTypeName;
        private String productOutgoingReason;
        /**
         * showAgreel, showDel and showReturn are set only by the JSON or by their setters. Nothing
         * in this class derives them from state or myApprovalState.
         */
        private String showAgreel;
        private String showDel;
        private String showReturn;
        private String useCarId;
        private String workContent;

        public int getMaxColumn() {
            return maxColumn;
        }

        public void setMaxColumn(int maxColumn) {
            this.maxColumn = maxColumn;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getConfirmProducts() {
            return confirmProducts;
        }

        /**
         * Decodes products into a new list of ProductInfoBean on every call, and the list is never
         * written back, so changes to it do not reach products; store fresh JSON with setProducts
         * instead. TextUtils.isEmpty treats null and "" alike, and both give null rather than an
         * empty list. The text "[]" gives an empty list, and text that is not a JSON array throws
         * JsonSyntaxException.
         */
        public List<ProductInfoBean> getProductList() {
            if (TextUtils.isEmpty(products)) return null;
            // The anonymous TypeToken subclass keeps the List<ProductInfoBean> element type at
            // runtime. With a plain List.class, Gson would fill the list with generic maps instead
            // of ProductInfoBean objects.
            return new Gson().fromJson(products, new TypeToken<List<ProductInfoBean>>() {
            }.getType());
        }

        /**
         * Works like getProductList but reads confirmProducts. For example, with products holding
         * a two-element array and confirmProducts null, getProductList returns two items while
         * this returns null.
         */
        public List<ProductInfoBean> getSureProductList() {
            if (TextUtils.isEmpty(confirmProducts)) return null;
            return new Gson().fromJson(confirmProducts, new TypeToken<List<ProductInfoBean>>() {
            }.getType());
        }

        public void setConfirmProducts(String confirmProducts) {
            this.confirmProducts = confirmProducts;
        }

        public String getApplicantId() {
            return applicantId;
        }

        public void setApplicantId(String applicantId) {
            this.applicantId = applicantId;
        }

        public String getOutgoingWarehousingPositionId() {
            return outgoingWarehousingPositionId;
        }

        public void setOutgoingWarehousingPositionId(String outgoingWarehousingPositionId) {
            this.outgoingWarehousingPositionId = outgoingWarehousingPositionId;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getIsChangeConfirm() {
            return isChangeConfirm;
        }

        public void setIsChangeConfirm(String isChangeConfirm) {
            this.isChangeConfirm = isChangeConfirm;
        }

        public String getProgram_engineer_id() {
            return program_engineer_id;
        }

        public void setProgram_engineer_id(String program_engineer_id) {
            this.program_engineer_id = program_engineer_id;
        }

        public String getOutgoingWarehousingPersonName() {
            return outgoingWarehousingPersonName;
        }

        public void setOutgoingWarehousingPersonName(String outgoingWarehousingPersonName) {
            this.outgoingWarehousingPersonName = outgoingWarehousingPersonName;
        }

        public String getIsArrivalScene() {
            return isArrivalScene;
        }

        public void setIsArrivalScene(String isArrivalScene) {
            this.isArrivalScene = isArrivalScene;
        }

        public String getProductIds() {
            return productIds;
        }

        public void setProductIds(String productIds) {
            this.productIds = productIds;
        }

        public float getMiddle_receivables_money() {
            return middle_receivables_money;
        }

        public void setMiddle_receivables_money(float middle_receivables_money) {
            this.middle_receivables_money = middle_receivables_money;
        }

        public String getSeePid() {
            return seePid;
        }

        public void setSeePid(String seePid) {
            this.seePid = seePid;
        }

        public String getCustomerTel() {
            return customerTel;
        }

        public void setCustomerTel(String customerTel) {
            this.customerTel = customerTel;
        }

        public String getTechnic_engineer_id() {
            return technic_engineer_id;
        }

        public void setTechnic_engineer_id(String technic_engineer_id) {
            this.technic_engineer_id = technic_engineer_id;
        }

        public String getRouseState() {
            return rouseState;
        }

        public void setRouseState(String rouseState) {
            this.rouseState = rouseState;
        }

        public String getMiddle_receivables_date() {
            return middle_receivables_date;
        }

        public void setMiddle_receivables_date(String middle_receivables_date) {
            this.middle_receivables_date = middle_receivables_date;
        }

        public String getUpdatePersonId() {
            return updatePersonId;
        }

        public void setUpdatePersonId(String updatePersonId) {
            this.updatePersonId = updatePersonId;
        }

        public String getIs_middle_receivables() {
            return is_middle_receivables;
        }

        public void setIs_middle_receivables(String is_middle_receivables) {
            this.is_middle_receivables = is_middle_receivables;
        }

        public String getSelBusinessId() {
            return selBusinessId;
        }

        public void setSelBusinessId(String selBusinessId) {
            this.selBusinessId = selBusinessId;
        }

        public String getProducts() {
            return products;
        }

        public void setProducts(String products) {
            this.products = products;
        }

        public String getProductSourcesName() {
            return productSourcesName;
        }

        public void setProductSourcesName(String productSourcesName) {
            this.productSourcesName = productSourcesName;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getDealProgrammeId() {
            return dealProgrammeId;
        }

        public void setDealProgrammeId(String dealProgrammeId) {
            this.dealProgrammeId = dealProgrammeId;
        }

        public String getPatchCardTypeName() {
            return patchCardTypeName;
        }

        public void setPatchCardTypeName(String patchCardTypeName) {
            this.patchCardTypeName = patchCardTypeName;
        }

        public String getInsertDate() {
            return insertDate;
        }

        public void setInsertDate(String insertDate) {
            this.insertDate = insertDate;
        }

        public String getLeaveType() {
            return leaveType;
        }

        public void setLeaveType(String leaveType) {
            this.leaveType = leaveType;
        }

        public String getDealProgrammeName() {
            return dealProgrammeName;
        }

        public void setDealProgrammeName(String dealProgrammeName) {
            this.dealProgrammeName = dealProgrammeName;
        }

        public String getWorkflowReadersName() {
            return workflowReadersName;
        }

        public void setWorkflowReadersName(String workflowReadersName) {
            this.workflowReadersName = workflowReadersName;
        }

        public String getUpdatePersonName() {
            return updatePersonName;
        }

        public void setUpdatePersonName(String updatePersonName) {
            this.updatePersonName = updatePersonName;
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

        public String getApplicantUserId() {
            return applicantUserId;
        }

        public void setApplicantUserId(String applicantUserId) {
            this.applicantUserId = applicantUserId;
        }

        public float getLeaveDateLength() {
            return leaveDateLength;
        }

        public void setLeaveDateLength(float leaveDateLength) {
            this.leaveDateLength = leaveDateLength;
        }

        public String getProgrammeState() {
            return programmeState;
        }

        public void setProgrammeState(String programmeState) {
            this.programmeState = programmeState;
        }

        public String getPatchCardDateString() {
            return patchCardDateString;
        }

        public void setPatchCardDateString(String patchCardDateString) {
            this.patchCardDateString = patchCardDateString;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getLeaveAmOrPm() {
            return leaveAmOrPm;
        }

        public void setLeaveAmOrPm(String leaveAmOrPm) {
            this.leaveAmOrPm = leaveAmOrPm;
        }

        public String getTechnic_engineer_name() {
            return technic_engineer_name;
        }

        public void setTechnic_engineer_name(String technic_engineer_name) {
            this.technic_engineer_name = technic_engineer_name;
        }

        public String getReferenceFlowInfo() {
            return referenceFlowInfo;
        }

        public void setReferenceFlowInfo(String referenceFlowInfo) {
            this.referenceFlowInfo = referenceFlowInfo;
        }

        public String getCustomerDistrict() {
            return customerDistrict;
        }

        public void setCustomerDistrict(String customerDistrict) {
            this.customerDistrict = customerDistrict;
        }

        public String getPatchCardType() {
            return patchCardType;
        }

        public void setPatchCardType(String patchCardType) {
            this.patchCardType = patchCardType;
        }

        public Object getReimbursement() {
            return reimbursement;
        }

        public void setReimbursement(Object reimbursement) {
            this.reimbursement = reimbursement;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getOutgoingWarehousingTime() {
            return outgoingWarehousingTime;
        }

        public void setOutgoingWarehousingTime(String outgoingWarehousingTime) {
            this.outgoingWarehousingTime = outgoingWarehousingTime;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getWorkContent_img() {
            return workContent_img;
        }

        public void setWorkContent_img(String workContent_img) {
            this.workContent_img = workContent_img;
        }

        public String getCustomerAdd() {
            return customerAdd;
        }

        public void setCustomerAdd(String customerAdd) {
            this.customerAdd = customerAdd;
        }

        public String getReferenceFlowId() {
            return referenceFlowId;
        }

        public void setReferenceFlowId(String referenceFlowId) {
            this.referenceFlowId = referenceFlowId;
        }

        public String getIsSeeCustomer() {
            return isSeeCustomer;
        }

        public void setIsSeeCustomer(String isSeeCustomer) {
            this.isSeeCustomer = isSeeCustomer;
        }

        public String getPatchCardDate() {
            return patchCardDate;
        }

        public void setPatchCardDate(String patchCardDate) {
            this.patchCardDate = patchCardDate;
        }

        public String getUseCarName() {
            return useCarName;
        }

        public void setUseCarName(String useCarName) {
            this.useCarName = useCarName;
        }

        public String getWorkflowReaders() {
            return workflowReaders;
        }

        public void setWorkflowReaders(String workflowReaders) {
            this.workflowReaders = workflowReaders;
        }

        public String getProgram_engineer_name() {
            return program_engineer_name;
        }

        public void setProgram_engineer_name(String program_engineer_name) {
            this.program_engineer_name = program_engineer_name;
        }

        public String getNowApprovers() {
            return nowApprovers;
        }

        public void setNowApprovers(String nowApprovers) {
            this.nowApprovers = nowApprovers;
        }

        public String getCustomerAgreement() {
            return customerAgreement;
        }

        public void setCustomerAgreement(String customerAgreement) {
            this.customerAgreement = customerAgreement;
        }

        public String getProductOutgoingReasonName() {
            return productOutgoingReasonName;
        }

        public void setProductOutgoingReasonName(String productOutgoingReasonName) {
            this.productOutgoingReasonName = productOutgoingReasonName;
        }

        public String getLeaveEndDate() {
            return leaveEndDate;
        }

        public void setLeaveEndDate(String leaveEndDate) {
            this.leaveEndDate = leaveEndDate;
        }

        public String getLeaveStartTime() {
            return leaveStartTime;
        }

        public void setLeaveStartTime(String leaveStartTime) {
            this.leaveStartTime = leaveStartTime;
        }

        public String getLeaveEndTime() {
            return leaveEndTime;
        }

        public void setLeaveEndTime(String leaveEndTime) {
            this.leaveEndTime = leaveEndTime;
        }

        public String getApplicantName() {
            return applicantName;
        }

        public void setApplicantName(String applicantName) {
            this.applicantName = applicantName;
        }

        public String getExtractJson() {
            return extractJson;
        }

        public void setExtractJson(String extractJson) {
            this.extractJson = extractJson;
        }

        public String getConfirmProductIds() {
            return confirmProductIds;
        }

        public void setConfirmProductIds(String confirmProductIds) {
            this.confirmProductIds = confirmProductIds;
        }

        public String getPersonIdentity() {
            return personIdentity;
        }

        public void setPersonIdentity(String personIdentity) {
            this.personIdentity = personIdentity;
        }

        public String getConfirmExtractJson() {
            return confirmExtractJson;
        }

        public void setConfirmExtractJson(String confirmExtractJson) {
            this.confirmExtractJson = confirmExtractJson;
        }

        public String getProductSources() {
            return productSources;
        }

        public void setProductSources(String productSources) {
            this.productSources = productSources;
        }

        public String getLeaveStartDate() {
            return leaveStartDate;
        }

        public void setLeaveStartDate(String leaveStartDate) {
            this.leaveStartDate = leaveStartDate;
        }

        public String getUseCarTime() {
            return useCarTime;
        }

        public void setUseCarTime(String useCarTime) {
            this.useCarTime = useCarTime;
        }

        public String getOutgoingWarehousingPersonId() {
            return outgoingWarehousingPersonId;
        }

        public void setOutgoingWarehousingPersonId(String outgoingWarehousingPersonId) {
            this.outgoingWarehousingPersonId = outgoingWarehousingPersonId;
        }

        public String getMyApprovalState() {
            return myApprovalState;
        }

        public void setMyApprovalState(String myApprovalState) {
            this.myApprovalState = myApprovalState;
        }

        public String getUseCarTimeStr() {
            return useCarTimeStr;
        }

        public void setUseCarTimeStr(String useCarTimeStr) {
            this.useCarTimeStr = useCarTimeStr;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public String getOutgoingWarehousingPositionName() {
            return outgoingWarehousingPositionName;
        }

        public void setOutgoingWarehousingPositionName(String outgoingWarehousingPositionName) {
            this.outgoingWarehousingPositionName = outgoingWarehousingPositionName;
        }

        public String getMiddle_receivables_time() {
            return middle_receivables_time;
        }

        public void setMiddle_receivables_time(String middle_receivables_time) {
            this.middle_receivables_time = middle_receivables_time;
        }

        public int getMaxRow() {
            return maxRow;
        }

        public void setMaxRow(int maxRow) {
            this.maxRow = maxRow;
        }

        public Object getStepDefine() {
            return stepDefine;
        }

        public void setStepDefine(Object stepDefine) {
            this.stepDefine = stepDefine;
        }

        public InvoiceBean getInvoiceApplication() {
            return invoiceApplication;
        }

        public void setInvoiceApplication(InvoiceBean invoiceApplication) {
            this.invoiceApplication = invoiceApplication;
        }

        /**
         * Decodes confirmExtractJson each time it is called, and null or empty text gives null.
         * The result is a new object every call, so edits to it never change confirmExtractJson;
         * text of the wrong shape throws JsonSyntaxException.
         */
        public SigningSureBean getSigingSureist() {
            if (TextUtils.isEmpty(confirmExtractJson)) return null;
            return new Gson().fromJson(confirmExtractJson, SigningSureBean.class);
        }

        public List<RecorkBean> getRecorkList() {
            return recorkList;
        }

        public void setRecorkList(List<RecorkBean> recorkList) {
            this.recorkList = recorkList;
        }

        public List<SHMan> getStepDefineList() {
            return stepDefineList;
        }

        public void setStepDefineList(List<SHMan> stepDefineList) {
            this.stepDefineList = stepDefineList;
        }

        public String getDefineId() {
            return defineId;
        }

        public void setDefineId(String defineId) {
            this.defineId = defineId;
        }

        public ExtractBean getExtract() {
            return extract;
        }

        public void setExtract(ExtractBean extract) {
            this.extract = extract;
        }

        public String getIsMyCustomer() {
            return isMyCustomer;
        }

        public void setIsMyCustomer(String isMyCustomer) {
            this.isMyCustomer = isMyCustomer;
        }

        public String getLeaveTypeName() {
            return leaveTypeName;
        }

        public void setLeaveTypeName(String leaveTypeName) {
            this.leaveTypeName = leaveTypeName;
        }

        public String getProductOutgoingReason() {
            return productOutgoingReason;
        }

        public void setProductOutgoingReason(String productOutgoingReason) {
            this.productOutgoingReason = productOutgoingReason;
        }

        public String getShowAgreel() {
            return showAgreel;
        }

        public void setShowAgreel(String showAgreel) {
            this.showAgreel = showAgreel;
        }

        public String getShowDel() {
            return showDel;
        }

        public void setShowDel(String showDel) {
            this.showDel = showDel;
        }

        public String getShowReturn() {
            return showReturn;
        }

        public void setShowReturn(String showReturn) {
            this.showReturn = showReturn;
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

        public static class ExtractBean {

            private String companyId;
            /**
             * Unlike customerNameX and customerIdX, this field has no annotation, so it binds to
             * the key customerAdd by its own name.
             */
            private String customerAdd;
            /**
             * Typed list of sale rows filled by Gson, separate from saleExtractJson below. Nothing
             * here keeps the list and that text in agreement.
             */
            private List<SaleExtractListBean> saleExtractList;
            private String appointmentPaymentTime;
            private String totalMoney;
            private String introducer;
            private String workflowDefineId;
            /**
             * Money amounts in this class, like totalMoney, turnover and saleDiscount, are text.
             * Sums or comparisons need parsing first, and a blank value must be handled by the
             * caller.
             */
            private String firstReceivablesMoney;
            private String saleDiscount;
            private String registrationTime;
            private String turnover;
            private String extractId;
            private String firstReceivablesTime;
            private String introducerExtract;
            private String saleExtractJson;
            private String firstReceivablesDate;
            private String appointmentPaymentDate;
            /**
             * Dates and times come in separate pairs, such as signingDate and signingTime or
             * registrationDate and registrationTime. Each is its own key, and nothing here joins
             * or checks them.
             */
            private String signingTime;
            private String firstReceivablesMode;
            private String sysId;
            private String registrationDate;
            private String sysName;
            private String signingDate;

            public String getRegistrationTime() {
                return registrationTime;
            }

            public void setRegistrationTime(String registrationTime) {
                this.registrationTime = registrationTime;
            }

            public String getSaleExtractJson() {
                return saleExtractJson;
            }

            public void setSaleExtractJson(String saleExtractJson) {
                this.saleExtractJson = saleExtractJson;
            }

            /**
             * Reads the customerAdd field despite the X suffix. Because Gson uses fields, the key
             * stays customerAdd and the accessor names have no effect on parsing.
             */
            public String getCustomerAddX() {
                return customerAdd;
            }

            public void setCustomerAddX(String customerAdd) {
                this.customerAdd = customerAdd;
            }

            public String getIntroducer() {
                return introducer;
            }

            public void setIntroducer(String introducer) {
                this.introducer = introducer;
            }

            public String getSysId() {
                return sysId;
            }

            public void setSysId(String sysId) {
                this.sysId = sysId;
            }

            public String getSigningDate() {
                return signingDate;
            }

            public void setSigningDate(String signingDate) {
                this.signingDate = signingDate;
            }

            public String getWorkflowDefineId() {
                return workflowDefineId;
            }

            public void setWorkflowDefineId(String workflowDefineId) {
                this.workflowDefineId = workflowDefineId;
            }

            public String getFirstReceivablesMode() {
                return firstReceivablesMode;
            }

            public void setFirstReceivablesMode(String firstReceivablesMode) {
                this.firstReceivablesMode = firstReceivablesMode;
            }

            public String getAppointmentPaymentDate() {
                return appointmentPaymentDate;
            }

            public void setAppointmentPaymentDate(String appointmentPaymentDate) {
                this.appointmentPaymentDate = appointmentPaymentDate;
            }

            public String getExtractId() {
                return extractId;
            }

            public void setExtractId(String extractId) {
                this.extractId = extractId;
            }

            public String getIntroducerExtract() {
                return introducerExtract;
            }

            public void setIntroducerExtract(String introducerExtract) {
                this.introducerExtract = introducerExtract;
            }

            public String getAppointmentPaymentTime() {
                return appointmentPaymentTime;
            }

            public void setAppointmentPaymentTime(String appointmentPaymentTime) {
                this.appointmentPaymentTime = appointmentPaymentTime;
            }

            /**
             * Reads customerIdX, which its annotation binds to the JSON key customerId. For
             * example, {"customerId":"42"} makes this return "42".
             */
            public String getCustomerIdX() {
                return customerIdX;
            }

            public void setCustomerIdX(String customerIdX) {
                this.customerIdX = customerIdX;
            }

            public String getRegistrationDate() {
                return registrationDate;
            }

            public void setRegistrationDate(String registrationDate) {
                this.registrationDate = registrationDate;
            }

            public String getSysName() {
                return sysName;
            }

            public void setSysName(String sysName) {
                this.sysName = sysName;
            }

            public String getTurnover() {
                return turnover;
            }

            public void setTurnover(String turnover) {
                this.turnover = turnover;
            }

            public String getFirstReceivablesDate() {
                return firstReceivablesDate;
            }

            public void setFirstReceivablesDate(String firstReceivablesDate) {
                this.firstReceivablesDate = firstReceivablesDate;
            }

            public String getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(String totalMoney) {
                this.totalMoney = totalMoney;
            }

            public String getCustomerNameX() {
                return customerNameX;
            }

            public void setCustomerNameX(String customerNameX) {
                this.customerNameX = customerNameX;
            }

            public String getSigningTime() {
                return signingTime;
            }

            public void setSigningTime(String signingTime) {
                this.signingTime = signingTime;
            }

            public String getFirstReceivablesTime() {
                return firstReceivablesTime;
            }

            public void setFirstReceivablesTime(String firstReceivablesTime) {
                this.firstReceivablesTime = firstReceivablesTime;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public String getSaleDiscount() {
                return saleDiscount;
            }

            public void setSaleDiscount(String saleDiscount) {
                this.saleDiscount = saleDiscount;
            }

            public String getFirstReceivablesMoney() {
                return firstReceivablesMoney;
            }

            public void setFirstReceivablesMoney(String firstReceivablesMoney) {
                this.firstReceivablesMoney = firstReceivablesMoney;
            }

            public List<SaleExtractListBean> getSaleExtractList() {
                return saleExtractList;
            }

            public void setSaleExtractList(List<SaleExtractListBean> saleExtractList) {
                this.saleExtractList = saleExtractList;
            }

            @SerializedName("customerName")
            private String customerNameX;
            /**
             * Gson throws IllegalArgumentException when one class has two fields with the same
             * JSON name. Adding another field named customerId, or annotated with that key, would
             * therefore stop this class from parsing at all.
             */
            @SerializedName("customerId")
            private String customerIdX;

            /**
             * One row of saleExtractList, pairing a staff id and name with extract and
             * registration values, all held as text exactly as received.
             */
            public static class SaleExtractListBean {

                private String companyId;
                private String staffId;
                private String extractId;
                private String registrationTime;
                /**
                 * Held as text, so it is not checked against the enclosing extract's
                 * introducerExtract or any total.
                 */
                private String introducerExtract;
                private String saleExtractId;
                private String registrationDate;
                private String staffName;

                public String getRegistrationTime() {
                    return registrationTime;
                }

                public void setRegistrationTime(String registrationTime) {
                    this.registrationTime = registrationTime;
                }

                public String getExtractId() {
                    return extractId;
                }

                public void setExtractId(String extractId) {
                    this.extractId = extractId;
                }

                public String getCompanyId() {
                    return companyId;
                }

                public void setCompanyId(String companyId) {
                    this.companyId = companyId;
                }

                public String getIntroducerExtract() {
                    return introducerExtract;
                }

                public void setIntroducerExtract(String introducerExtract) {
                    this.introducerExtract = introducerExtract;
                }

                public String getSaleExtractId() {
                    return saleExtractId;
                }

                public void setSaleExtractId(String saleExtractId) {
                    this.saleExtractId = saleExtractId;
                }

                public String getRegistrationDate() {
                    return registrationDate;
                }

                public void setRegistrationDate(String registrationDate) {
                    this.registrationDate = registrationDate;
                }

                public String getStaffName() {
                    return staffName;
                }

                public void setStaffName(String staffName) {
                    this.staffName = staffName;
                }

                public String getStaffId() {
                    return staffId;
                }

                public void setStaffId(String staffId) {
                    this.staffId = staffId;
                }
            }
        }
    }

    /**
     * One approval record in WorkFlow.recorkList: approver id and name, their opinion, the
     * programme and its state, an image URL and insert date and time. Every value is text,
     * including the state, so checks on it compare strings.
     */
    public static class RecorkBean {
        /**
         * Stored as received, with nothing here checking that it is a well-formed URL.
         */
        private String imgUrl;
        private String insertTime;
        private String programmeId;
        private String recordId;
        /**
         * State text for this record alone. It is kept apart from WorkFlow.programmeState, and no
         * code here compares the two.
         */
        private String recordProgrammeState;
        private String approverId;
        /**
         * Text id for the workflow the record belongs to. This class does no lookup with it.
         */
        private String workflowDefineId;
        private String insertDate;
        private String programmeName;
        private String approvalOpinion;
        private String approverName;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public String getProgrammeId() {
            return programmeId;
        }

        public void setProgrammeId(String programmeId) {
            this.programmeId = programmeId;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getRecordProgrammeState() {
            return recordProgrammeState;
        }

        public void setRecordProgrammeState(String recordProgrammeState) {
            this.recordProgrammeState = recordProgrammeState;
        }

        public String getApproverId() {
            return approverId;
        }

        public void setApproverId(String approverId) {
            this.approverId = approverId;
        }

        public String getWorkflowDefineId() {
            return workflowDefineId;
        }

        public void setWorkflowDefineId(String workflowDefineId) {
            this.workflowDefineId = workflowDefineId;
        }

        public String getInsertDate() {
            return insertDate;
        }

        public void setInsertDate(String insertDate) {
            this.insertDate = insertDate;
        }

        public String getProgrammeName() {
            return programmeName;
        }

        public void setProgrammeName(String programmeName) {
            this.programmeName = programmeName;
        }

        public String getApprovalOpinion() {
            return approvalOpinion;
        }

        public void setApprovalOpinion(String approvalOpinion) {
            this.approvalOpinion = approvalOpinion;
        }

        public String getApproverName() {
            return approverName;
        }

        public void setApproverName(String approverName) {
            this.approverName = approverName;
        }
    }


    /**
     * Invoice application nested under WorkFlow.invoiceApplication. invoiceAmount, paymentAmount
     * and amountInWords are independent text fields, with nothing here checking that they agree.
     */
    public static class InvoiceBean {

        private String address;
        private String sendMode;
        private String amountInWords;
        private String invoiceCompanyName;
        private String contactNumber;
        private String contacts;
        private String noteType;
        /**
         * Account, tax and phone numbers are Strings, so leading zeros and letters survive. A
         * numeric type would drop leading zeros, and a digit run past nineteen digits would
         * overflow a long.
         */
        private String bankAccount;
        private String bankOfDeposit;
        /**
         * Amounts arrive as text. A JSON number is stored as its literal digits, so 100.00 becomes
         * "100.00" with trailing zeros kept.
         */
        private String invoiceAmount;
        private String paymentAmount;
        private String receivingAddress;
        private String applicationCompanyName;
        private String paymentMethodName;
        /**
         * Kept as text because such identifiers may mix digits and letters.
         */
        private String taxpayerIdentificationNumber;
        private String telephone;

        public String getNoteType() {
            return noteType;
        }

        public void setNoteType(String noteType) {
            this.noteType = noteType;
        }

        public String getApplicationCompanyName() {
            return applicationCompanyName;
        }

        public void setApplicationCompanyName(String applicationCompanyName) {
            this.applicationCompanyName = applicationCompanyName;
        }

        public String getTaxpayerIdentificationNumber() {
            return taxpayerIdentificationNumber;
        }

        public void setTaxpayerIdentificationNumber(String taxpayerIdentificationNumber) {
            this.taxpayerIdentificationNumber = taxpayerIdentificationNumber;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getBankOfDeposit() {
            return bankOfDeposit;
        }

        public void setBankOfDeposit(String bankOfDeposit) {
            this.bankOfDeposit = bankOfDeposit;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public String getInvoiceAmount() {
            return invoiceAmount;
        }

        public void setInvoiceAmount(String invoiceAmount) {
            this.invoiceAmount = invoiceAmount;
        }

        public String getAmountInWords() {
            return amountInWords;
        }

        public void setAmountInWords(String amountInWords) {
            this.amountInWords = amountInWords;
        }

        public String getPaymentAmount() {
            return paymentAmount;
        }

        public void setPaymentAmount(String paymentAmount) {
            this.paymentAmount = paymentAmount;
        }

        public String getPaymentMethodName() {
            return paymentMethodName;
        }

        public void setPaymentMethodName(String paymentMethodName) {
            this.paymentMethodName = paymentMethodName;
        }

        public String getInvoiceCompanyName() {
            return invoiceCompanyName;
        }

        public void setInvoiceCompanyName(String invoiceCompanyName) {
            this.invoiceCompanyName = invoiceCompanyName;
        }

        public String getSendMode() {
            return sendMode;
        }

        public void setSendMode(String sendMode) {
            this.sendMode = sendMode;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public String getReceivingAddress() {
            return receivingAddress;
        }

        public void setReceivingAddress(String receivingAddress) {
            this.receivingAddress = receivingAddress;
        }
    }

    /**
     * One entry in leaveInfoList, holding only text fields. Its leaveDateLength is a String, so
     * values the float field in WorkFlow would reject are kept here as they are.
     */
    public static class Leave {

        private String leaveDateLength;
        private String leaveTypeName;
        private String leaveType;
        private String applicantName;
        private String leaveEndTime;
        private String applicantId;
        /**
         * Shares its key name with WorkFlow.defineId, but nothing here ties a Leave to a WorkFlow.
         */
        private String defineId;
        private String workContent;
        private String leaveStartTime;

        public String getDefineId() {
            return defineId;
        }

        public void setDefineId(String defineId) {
            this.defineId = defineId;
        }

        public String getLeaveType() {
            return leaveType;
        }

        public void setLeaveType(String leaveType) {
            this.leaveType = leaveType;
        }

        public String getLeaveStartTime() {
            return leaveStartTime;
        }

        public void setLeaveStartTime(String leaveStartTime) {
            this.leaveStartTime = leaveStartTime;
        }

        public String getWorkContent() {
            return workContent;
        }

        public void setWorkContent(String workContent) {
            this.workContent = workContent;
        }

        public String getLeaveTypeName() {
            return leaveTypeName;
        }

        public void setLeaveTypeName(String leaveTypeName) {
            this.leaveTypeName = leaveTypeName;
        }

        public String getApplicantName() {
            return applicantName;
        }

        public void setApplicantName(String applicantName) {
            this.applicantName = applicantName;
        }

        public String getApplicantId() {
            return applicantId;
        }

        public void setApplicantId(String applicantId) {
            this.applicantId = applicantId;
        }

        public String getLeaveEndTime() {
            return leaveEndTime;
        }

        public void setLeaveEndTime(String leaveEndTime) {
            this.leaveEndTime = leaveEndTime;
        }

        /**
         * Returns the text as received, such as "1.5". Callers must parse it before any
         * arithmetic, and a blank value fails that parse.
         */
        public String getLeaveDateLength() {
            return leaveDateLength;
        }

        public void setLeaveDateLength(String leaveDateLength) {
            this.leaveDateLength = leaveDateLength;
        }
    }

    /**
     * Sign record with recordTime and recordTimeString filled from separate keys. No code here
     * derives one from the other, so setting recordTime does not update recordTimeString.
     */
    public static class SignInfo {

        private String recordType;
        /**
         * Held as text in whatever form the sender uses, so ordering records by it compares
         * strings, not instants.
         */
        private String recordTime;
        private String recordTimeString;

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public String getRecordType() {
            return recordType;
        }

        public void setRecordType(String recordType) {
            this.recordType = recordType;
        }

        public String getRecordTimeString() {
            return recordTimeString;
        }

        public void setRecordTimeString(String recordTimeString) {
            this.recordTimeString = recordTimeString;
        }
    }
}
