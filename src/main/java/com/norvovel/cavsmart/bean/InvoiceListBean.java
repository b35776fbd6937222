/*
 * Holds a page of invoice summaries. Each row keeps its id, title, amount, type and status as
 * text, so the status codes must be compared as strings such as "1", not as ints. The same row
 * shape is read after a save.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of invoiceManagement/list (one page of the company's invoice applications) and of
 * invoiceManagement/save. processingStatus: "1" pending, "2" posted, "3" refused.
 */
public class InvoiceListBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String invoiceId;
        private String invoiceBusinessName;
        private String invoiceAmount;
        private String invoiceType;
        /**
         * For example, "3" means refused, but a test against the string "3" matches neither "03"
         * nor a missing value.
         */
        private String processingStatus;
        private String insertTime;

        public String getInvoiceId() {
            return invoiceId;
        }

        public String getInvoiceBusinessName() {
            return invoiceBusinessName;
        }

        public String getInvoiceAmount() {
            return invoiceAmount;
        }

        public String getInvoiceType() {
            return invoiceType;
        }

        public String getProcessingStatus() {
            return processingStatus;
        }

        public String getInsertTime() {
            return insertTime;
        }
    }
}
