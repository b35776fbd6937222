/*
 * Wraps a list of invoice companies, each an InvoiceCompanyListSubBean with an ID, a name, a sort
 * order, a delete flag and insert/update audit fields. Each sub-bean implements OnnShowListener,
 * and its show() returns the company name, so code that works against that interface gets the name
 * of each entry. Apart from show(), every member is a plain getter or setter. The outer class
 * extends BaseResponse and adds only the list.
 */
package com.norvovel.cavsmart.bean;

import com.norvovel.cavsmart.interfaces.OnnShowListener;

import java.util.List;

public class InvoiceCompanyListBean extends BaseResponse {
    /**
     * Null until set, and the getter hands back that same list instance rather than a copy.
     */
    private List<InvoiceCompanyListSubBean> invoiceCompanyList;

    public List<InvoiceCompanyListSubBean> getInvoiceCompanyList() {
        return invoiceCompanyList;
    }

    public void setInvoiceCompanyList(List<InvoiceCompanyListSubBean> invoiceCompanyList) {
        this.invoiceCompanyList = invoiceCompanyList;
    }

    /**
     * Every field defaults to null except invoiceCompanySort, which defaults to 0.
     */
    public static class InvoiceCompanyListSubBean implements OnnShowListener{
        private String invoiceCompanyId;
        private String updatePersonName;
        /**
         * Kept as a string and never read inside this class, so entries are not filtered on it
         * here.
         */
        private String isDelete;
        private String businessId;
        /**
         * The only int field; nothing in this class orders entries by it.
         */
        private int invoiceCompanySort;
        /**
         * updateTime and updateTimeStr, like insertTime and insertTimeStr, are separate fields set
         * independently, and no conversion keeps each pair in step.
         */
        private String updateTime;
        private String insertPersonId;
        private String insertTime;
        private String insertPersonName;
        private String insertTimeStr;
        private String invoiceCompanyName;
        private String updatePersonId;
        private String updateTimeStr;

        public String getInvoiceCompanyId() {
            return invoiceCompanyId;
        }

        public void setInvoiceCompanyId(String invoiceCompanyId) {
            this.invoiceCompanyId = invoiceCompanyId;
        }

        public String getUpdatePersonName() {
            return updatePersonName;
        }

        public void setUpdatePersonName(String updatePersonName) {
            this.updatePersonName = updatePersonName;
        }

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

        public int getInvoiceCompanySort() {
            return invoiceCompanySort;
        }

        public void setInvoiceCompanySort(int invoiceCompanySort) {
            this.invoiceCompanySort = invoiceCompanySort;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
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

        public String getInvoiceCompanyName() {
            return invoiceCompanyName;
        }

        public void setInvoiceCompanyName(String invoiceCompanyName) {
            this.invoiceCompanyName = invoiceCompanyName;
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

        /**
         * Returns invoiceCompanyName exactly as stored, which is null if it was never set.
         */
        @Override
        public String show() {
            return invoiceCompanyName;
        }
    }
}
