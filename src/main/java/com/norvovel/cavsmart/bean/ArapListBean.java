/*
 * Carries a list-style result: a count, a receivables total, and rows of the nested DataBean, each
 * holding one record's customer, signing and audit fields as Strings. Nothing here ties count or
 * receivablesTotal to the rows; all three are stored exactly as set. DataBean has the same field
 * names as ArapInfoBean.ReceivablePayableInfoBean, but its turnover and receivablesMoney getters
 * answer "0" for null or empty values, so callers can parse them without a separate check.
 */
package com.norvovel.cavsmart.bean;

import android.text.TextUtils;

import java.util.List;

public class ArapListBean extends BaseResponse {

    /**
     * Primitive int, so it reads 0 when never set; it is not computed from data.size(), and the
     * two may hold different numbers.
     */
    private int count;
    /**
     * Returned raw, with no "0" fallback, and never recomputed from the rows' receivablesMoney
     * values.
     */
    private String receivablesTotal;
    /**
     * Null until setData runs; getData returns this same list, not a copy.
     */
    private List<DataBean> data;

    public String getReceivablesTotal() {
        return receivablesTotal;
    }

    public void setReceivablesTotal(String receivablesTotal) {
        this.receivablesTotal = receivablesTotal;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested row type; every field is a String except defineList, and only the turnover and
     * receivablesMoney getters change what is stored before returning it.
     */
    public static class DataBean {

        /**
         * insertTime and insertTimeStr, like updateTime and updateTimeStr, are set independently;
         * neither value is produced from the other here.
         */
        private String insertTime;
        private String insertPersonId;
        private String constructionDistrict;
        private String customerId;
        private String receivablesMoney;
        private String signingSystem;
        private String updatePersonId;
        private String updateTime;
        private String customerName;
        private String updatePersonName;
        private String defineId;
        private String receivablePayableId;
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
         * Wildcard list whose elements can be read only as Object.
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

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getInsertTimeStr() {
            return insertTimeStr;
        }

        public void setInsertTimeStr(String insertTimeStr) {
            this.insertTimeStr = insertTimeStr;
        }

        /**
         * Declared among the methods rather than with the other fields; its position has no effect
         * on behavior.
         */
        private String turnover;

        /**
         * Substitutes "0" only on read, so a null or "" field still holds that value. A string of
         * spaces is not empty to TextUtils.isEmpty and comes back unchanged; for example, " "
         * returns " ".
         */
        public String getTurnover() {
            return TextUtils.isEmpty(turnover) ? "0" : turnover;
        }

        /**
         * Stores the value as given, null included; the "0" fallback lives only in the getter.
         */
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

        /**
         * The same field name is used by ArapReceivablesBean, though nothing in this class looks
         * up records by it.
         */
        public String getReceivablePayableId() {
            return receivablePayableId;
        }

        public void setReceivablePayableId(String receivablePayableId) {
            this.receivablePayableId = receivablePayableId;
        }

        /**
         * Same rule as getTurnover: null or "" returns "0", and any other text, numeric or not, is
         * returned as stored.
         */
        public String getReceivablesMoney() {
            return TextUtils.isEmpty(receivablesMoney) ? "0" : receivablesMoney;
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

        public String getSigningSystem() {
            return signingSystem;
        }

        public void setSigningSystem(String signingSystem) {
            this.signingSystem = signingSystem;
        }
    }
}
