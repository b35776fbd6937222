/*
 * Holds one combined snapshot of money data: a summary of double totals, one detail record of
 * String fields, five lists whose element types are defined elsewhere in the package
 * (ArapLaborCostBean and ArapReceivablesBean among them), and a list of nested in/out record rows.
 * No method computes or checks anything: each getter returns the field's current reference and
 * each setter replaces it. Every object and list field starts null and stays null until its setter
 * runs, so callers must check before use. The three nested classes are static, so their instances
 * can be built apart from any outer instance.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Extends BaseResponse, so an instance carries whatever that parent declares as well as the fields
 * below; this class declares no constructor and relies on the implicit no-argument one.
 */
public class ArapInfoBean extends BaseResponse {

    /**
     * Free-form String whose values are not checked or interpreted anywhere in this class.
     */
    private String state;
    /**
     * A single summary object rather than a list; it is null until set, so callers must null-check
     * it before reading any of its totals.
     */
    private RevenueAndExpenditureAnalysisBean revenueAndExpenditureAnalysis;
    /**
     * Detail record with the same field names as ArapListBean.DataBean, but its getters return raw
     * values, without the "0" fallback that DataBean applies to turnover and receivablesMoney.
     */
    private ReceivablePayableInfoBean receivablePayableInfo;
    /**
     * Each list field below is null, not empty, until its setter is called, so code iterating one
     * must handle both null and an empty list.
     */
    private List<ArapCommissionBean> payableCommissionList;
    private List<ArapLaborCostBean> laborCostList;
    private List<ArapReferralBean> referralCommissionList;
    /**
     * The element type ArapReceivablesBean keeps receivablesMoney as a raw String, so a caller
     * summing this list must handle null or empty amounts itself.
     */
    private List<ArapReceivablesBean> receivablesList;
    private List<ArapTurnOverBean> turnoverList;
    /**
     * Rows of the nested InAndOutRecordsListBean, which is declared inside this class rather than
     * in its own file.
     */
    private List<InAndOutRecordsListBean> inAndOutRecordsList;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * bean's contents; the same holds for every list getter here.
     */
    public List<ArapTurnOverBean> getTurnoverList() {
        return turnoverList;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through this bean.
     */
    public void setTurnoverList(List<ArapTurnOverBean> turnoverList) {
        this.turnoverList = turnoverList;
    }

    public List<ArapReferralBean> getReferralCommissionList() {
        return referralCommissionList;
    }

    public void setReferralCommissionList(List<ArapReferralBean> referralCommissionList) {
        this.referralCommissionList = referralCommissionList;
    }

    public List<ArapReceivablesBean> getReceivablesList() {
        return receivablesList;
    }

    public void setReceivablesList(List<ArapReceivablesBean> receivablesList) {
        this.receivablesList = receivablesList;
    }

    public List<ArapLaborCostBean> getLaborCostList() {
        return laborCostList;
    }

    public void setLaborCostList(List<ArapLaborCostBean> laborCostList) {
        this.laborCostList = laborCostList;
    }

    public List<ArapCommissionBean> getPayableCommissionList() {
        return payableCommissionList;
    }

    public void setPayableCommissionList(List<ArapCommissionBean> payableCommissionList) {
        this.payableCommissionList = payableCommissionList;
    }

    /**
     * May return null when no summary was set; the primitive totals inside are reachable only
     * after a null check.
     */
    public RevenueAndExpenditureAnalysisBean getRevenueAndExpenditureAnalysis() {
        return revenueAndExpenditureAnalysis;
    }

    public void setRevenueAndExpenditureAnalysis(RevenueAndExpenditureAnalysisBean revenueAndExpenditureAnalysis) {
        this.revenueAndExpenditureAnalysis = revenueAndExpenditureAnalysis;
    }

    public ReceivablePayableInfoBean getReceivablePayableInfo() {
        return receivablePayableInfo;
    }

    public void setReceivablePayableInfo(ReceivablePayableInfoBean receivablePayableInfo) {
        this.receivablePayableInfo = receivablePayableInfo;
    }

    public List<InAndOutRecordsListBean> getInAndOutRecordsList() {
        return inAndOutRecordsList;
    }

    public void setInAndOutRecordsList(List<InAndOutRecordsListBean> inAndOutRecordsList) {
        this.inAndOutRecordsList = inAndOutRecordsList;
    }

    /**
     * Totals are held as primitive doubles, so an unset total reads 0.0 and cannot be told apart
     * from a real zero. Each number is stored as given: grossProfit is not derived from turnover
     * and the cost fields, and nothing here keeps them consistent.
     */
    public static class RevenueAndExpenditureAnalysisBean {

        /**
         * Unlike the decimal Strings in ArapLaborCostBean, these amounts are binary doubles, so
         * any arithmetic a caller does on them is floating-point, not BigDecimal.
         */
        private double laborCostMoney;
        private double productCost;
        private double payableCommissionMoney;
        private double receivablesTotalMoney;
        private double referralCommissionMoney;
        private double turnover;
        /**
         * Kept as its own stored value; setting turnover or a cost afterwards leaves it unchanged.
         */
        private double grossProfit;

        public double getLaborCostMoney() {
            return laborCostMoney;
        }

        public void setLaborCostMoney(double laborCostMoney) {
            this.laborCostMoney = laborCostMoney;
        }

        public double getProductCost() {
            return productCost;
        }

        public void setProductCost(double productCost) {
            this.productCost = productCost;
        }

        public double getPayableCommissionMoney() {
            return payableCommissionMoney;
        }

        public void setPayableCommissionMoney(double payableCommissionMoney) {
            this.payableCommissionMoney = payableCommissionMoney;
        }

        public double getReceivablesTotalMoney() {
            return receivablesTotalMoney;
        }

        public void setReceivablesTotalMoney(double receivablesTotalMoney) {
            this.receivablesTotalMoney = receivablesTotalMoney;
        }

        public double getReferralCommissionMoney() {
            return referralCommissionMoney;
        }

        public void setReferralCommissionMoney(double referralCommissionMoney) {
            this.referralCommissionMoney = referralCommissionMoney;
        }

        public double getTurnover() {
            return turnover;
        }

        public void setTurnover(double turnover) {
            this.turnover = turnover;
        }

        public double getGrossProfit() {
            return grossProfit;
        }

        public void setGrossProfit(double grossProfit) {
            this.grossProfit = grossProfit;
        }
    }

    /**
     * Every field, amounts and dates included, is a String that callers must parse themselves; no
     * getter substitutes a default, so any of them may return null or an empty string.
     */
    public static class ReceivablePayableInfoBean {

        /**
         * insertTime and insertTimeStr are separate fields set independently, and neither is
         * derived from the other; the same is true of updateTime and updateTimeStr.
         */
        private String insertTime;
        private String insertPersonId;
        private String constructionDistrict;
        private String customerId;
        /**
         * Amount kept as text; a caller converting it with new BigDecimal or Double.parseDouble
         * must handle null and empty first, since both conversions throw on those inputs.
         */
        private String receivablesMoney;
        private String signingSystem;
        private String updatePersonId;
        private String updateTime;
        private String customerName;
        private String updatePersonName;
        private String defineId;
        private String receivablePayableId;
        /**
         * A String here, while RevenueAndExpenditureAnalysisBean holds a turnover as a double; the
         * two are separate fields, and nothing here copies one into the other.
         */
        private String turnover;
        private String customerTel;
        private String customerInfo;
        private String updateTimeStr;
        private String insertTimeStr;
        private String firstSigningDate;
        private String businessId;
        private String insertPersonName;
        private String remarks;
        private String defineInfo;
        /**
         * Wildcard list: its elements read back only as Object, and no non-null element can be
         * added through this reference, so callers must cast each element themselves.
         */
        private List<?> defineList;
        private String customerAdd;

        public String getCustomerAdd() {
            return customerAdd;
        }

        public void setCustomerAdd(String customerAdd) {
            this.customerAdd = customerAdd;
        }

        public String getUpdatePersonName() {
            return updatePersonName;
        }

        public void setUpdatePersonName(String updatePersonName) {
            this.updatePersonName = updatePersonName;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getCustomerInfo() {
            return customerInfo;
        }

        public void setCustomerInfo(String customerInfo) {
            this.customerInfo = customerInfo;
        }

        public String getConstructionDistrict() {
            return constructionDistrict;
        }

        public void setConstructionDistrict(String constructionDistrict) {
            this.constructionDistrict = constructionDistrict;
        }

        public String getSigningSystem() {
            return signingSystem;
        }

        public void setSigningSystem(String signingSystem) {
            this.signingSystem = signingSystem;
        }

        public String getInsertTimeStr() {
            return insertTimeStr;
        }

        public void setInsertTimeStr(String insertTimeStr) {
            this.insertTimeStr = insertTimeStr;
        }

        /**
         * Returns null or empty when unset, unlike ArapListBean.DataBean.getTurnover, which
         * answers "0" in both cases.
         */
        public String getTurnover() {
            return turnover;
        }

        public void setTurnover(String turnover) {
            this.turnover = turnover;
        }

        public String getUpdateTimeStr() {
            return updateTimeStr;
        }

        public void setUpdateTimeStr(String updateTimeStr) {
            this.updateTimeStr = updateTimeStr;
        }

        public String getDefineId() {
            return defineId;
        }

        public void setDefineId(String defineId) {
            this.defineId = defineId;
        }

        public String getReceivablePayableId() {
            return receivablePayableId;
        }

        public void setReceivablePayableId(String receivablePayableId) {
            this.receivablePayableId = receivablePayableId;
        }

        /**
         * Raw value: an unset amount comes back as null here, while
         * ArapListBean.DataBean.getReceivablesMoney would return "0" for the same state.
         */
        public String getReceivablesMoney() {
            return receivablesMoney;
        }

        public void setReceivablesMoney(String receivablesMoney) {
            this.receivablesMoney = receivablesMoney;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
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

        public String getDefineInfo() {
            return defineInfo;
        }

        public void setDefineInfo(String defineInfo) {
            this.defineInfo = defineInfo;
        }

        public String getInsertPersonName() {
            return insertPersonName;
        }

        public void setInsertPersonName(String insertPersonName) {
            this.insertPersonName = insertPersonName;
        }

        public String getFirstSigningDate() {
            return firstSigningDate;
        }

        public void setFirstSigningDate(String firstSigningDate) {
            this.firstSigningDate = firstSigningDate;
        }

        public String getCustomerTel() {
            return customerTel;
        }

        public void setCustomerTel(String customerTel) {
            this.customerTel = customerTel;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getUpdatePersonId() {
            return updatePersonId;
        }

        public void setUpdatePersonId(String updatePersonId) {
            this.updatePersonId = updatePersonId;
        }

        public List<?> getDefineList() {
            return defineList;
        }

        /**
         * Accepts a list of any element type, since the parameter is List<?>; the reference is
         * stored, not copied.
         */
        public void setDefineList(List<?> defineList) {
            this.defineList = defineList;
        }
    }

    /**
     * Field names use underscores, and each getter and setter repeats the name exactly
     * (getWorkflow_id for workflow_id), so renaming a field means renaming its pair of accessors
     * too. Most fields are Strings; product_purchase_price is a double and settle_up_flag is an
     * int.
     */
    public static class InAndOutRecordsListBean {

        private String id;
        private String business_id;
        private String product_id;
        private String product_position_id;
        private String product_name;
        private String product_company;
        /**
         * Primitive double, so an unset price reads 0.0, the same as a real zero price.
         */
        private double product_purchase_price;
        /**
         * change, before_change and after_change are three independent Strings; no method here
         * derives after_change from the other two.
         */
        private String change;
        private String remark;
        private String receive_person_id;
        private String receive_user_id;
        private String receive_person_name;
        /**
         * insert_time and operate_time are separate Strings, with no parsing or ordering check
         * between them.
         */
        private String insert_time;
        private String insert_person_id;
        private String operate_time;
        private String change_type;
        private String workflow_id;
        private String workflow_description;
        private String product_offer;
        private String product_classification_name;
        private String customer_id;
        private String customer_description;
        private String before_change;
        private String after_change;
        /**
         * Primitive int that defaults to 0 when never set; its other values are not interpreted
         * anywhere in this class.
         */
        private int settle_up_flag;
        private String insert_user_id;

        public String getWorkflow_id() {
            return workflow_id;
        }

        public void setWorkflow_id(String workflow_id) {
            this.workflow_id = workflow_id;
        }

        public String getInsert_user_id() {
            return insert_user_id;
        }

        public void setInsert_user_id(String insert_user_id) {
            this.insert_user_id = insert_user_id;
        }

        public String getCustomer_description() {
            return customer_description;
        }

        public void setCustomer_description(String customer_description) {
            this.customer_description = customer_description;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }

        public String getWorkflow_description() {
            return workflow_description;
        }

        public void setWorkflow_description(String workflow_description) {
            this.workflow_description = workflow_description;
        }

        public String getChange_type() {
            return change_type;
        }

        public void setChange_type(String change_type) {
            this.change_type = change_type;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getProduct_offer() {
            return product_offer;
        }

        public void setProduct_offer(String product_offer) {
            this.product_offer = product_offer;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getReceive_user_id() {
            return receive_user_id;
        }

        public void setReceive_user_id(String receive_user_id) {
            this.receive_user_id = receive_user_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the raw int, which is 0 both when never set and when explicitly set to 0.
         */
        public int getSettle_up_flag() {
            return settle_up_flag;
        }

        public void setSettle_up_flag(int settle_up_flag) {
            this.settle_up_flag = settle_up_flag;
        }

        public String getOperate_time() {
            return operate_time;
        }

        public void setOperate_time(String operate_time) {
            this.operate_time = operate_time;
        }

        public String getProduct_classification_name() {
            return product_classification_name;
        }

        public void setProduct_classification_name(String product_classification_name) {
            this.product_classification_name = product_classification_name;
        }

        public String getChange() {
            return change;
        }

        public void setChange(String change) {
            this.change = change;
        }

        public String getProduct_position_id() {
            return product_position_id;
        }

        public void setProduct_position_id(String product_position_id) {
            this.product_position_id = product_position_id;
        }

        public String getReceive_person_id() {
            return receive_person_id;
        }

        public void setReceive_person_id(String receive_person_id) {
            this.receive_person_id = receive_person_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getAfter_change() {
            return after_change;
        }

        public void setAfter_change(String after_change) {
            this.after_change = after_change;
        }

        public String getProduct_company() {
            return product_company;
        }

        public void setProduct_company(String product_company) {
            this.product_company = product_company;
        }

        public double getProduct_purchase_price() {
            return product_purchase_price;
        }

        /**
         * Stores the double exactly as passed, with no rounding to cents and no range check, so
         * negative or NaN values are kept.
         */
        public void setProduct_purchase_price(double product_purchase_price) {
            this.product_purchase_price = product_purchase_price;
        }

        public String getInsert_person_id() {
            return insert_person_id;
        }

        public void setInsert_person_id(String insert_person_id) {
            this.insert_person_id = insert_person_id;
        }

        public String getReceive_person_name() {
            return receive_person_name;
        }

        public void setReceive_person_name(String receive_person_name) {
            this.receive_person_name = receive_person_name;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getBefore_change() {
            return before_change;
        }

        public void setBefore_change(String before_change) {
            this.before_change = before_change;
        }

        public String getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(String business_id) {
            this.business_id = business_id;
        }
    }
}
